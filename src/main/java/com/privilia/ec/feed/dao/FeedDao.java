/*
 * Declares the reads a feed builder needs: all categories or one by id, a category's product
 * count, product sale records paged by a last id and page size, optionally within start and end
 * time strings, and images by a product id string and image type.
 */
package com.privilia.ec.feed.dao;

import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.model.etao.Image;
import com.privilia.ec.model.category.Category;

import java.util.List;

public interface FeedDao {

	/**
	 * 查找所有类目
	 * 
	 * @return List<Category> 所有的类目
	 */
	List<Category> findCategory();
	
	/**
	 * 查找类目，通过ID
	 * 
	 * @return Category 某个类目
	 */
	Category getCategory(Long id);

	/**
	 * 查找所有一个类目下的商品数目
	 * 
	 * @return Long 返回某个类目下的商品数目
	 */
	Long productCount(Long category);
	
	List<FeedProductSale> findProductSale(Long lastId, Long pageSize);
	
	List<FeedProductSale> findProductSaleByTime(Long lastId, Long pageSize, String startTime, String endTime);
	
	List<Image> findImageByProduct(String pids, long imgType);
}
