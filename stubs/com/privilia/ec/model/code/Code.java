package com.privilia.ec.model.code;

/**
 * Stand-in for the shop platform's codes, which no registry serves: only the one the feed reads.
 */
public class Code {

	/**
	 * 图书的商品类别
	 */
	public static final Long PRODUCT_SORT_BOOK = 11001L;
}
