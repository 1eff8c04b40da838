package com.privilia.ec.service.product;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the shop platform's product service, which no registry serves: FeedProductSaleMapper
 * autowires it and calls nothing.
 */
@Service("productService")
public class ProductService {
}
