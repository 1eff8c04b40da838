/*
 * Plain data holder that pairs a product's id and name with one category's short and full names,
 * filled through setters.
 */
package com.privilia.ec.feed.model.etao;

/**
 * 商品分类
 */
public class FeedProductCategory {

	/**
	 * A Long, so it is null until set, and unboxing that null would throw.
	 */
	private Long productID;

	private String productName;

	private String categoryName;

	private String categoryFullName;

	public Long getProductID() {
		return productID;
	}

	public void setProductID(Long productID) {
		this.productID = productID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryFullName() {
		return categoryFullName;
	}

	public void setCategoryFullName(String categoryFullName) {
		this.categoryFullName = categoryFullName;
	}
}
