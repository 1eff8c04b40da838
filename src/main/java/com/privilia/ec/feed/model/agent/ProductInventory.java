/*
 * Holds a product id with its available quantity, set either through the two-argument constructor
 * or the setters; the quantity is a primitive int, so it reads 0 until set, while the id stays
 * null.
 */
package com.privilia.ec.feed.model.agent;

/**
 * 图书库存
 * 
 * 
 */
public class ProductInventory {

	/**
	 * ID
	 */
	private Long id;

	/**
	 * avaliblequantity
	 */
	private int avaliblequantity;

	public ProductInventory() {
		super();
	}

	public ProductInventory(Long id, int avaliblequantity) {
		super();
		this.id = id;
		this.avaliblequantity = avaliblequantity;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getAvaliblequantity() {
		return avaliblequantity;
	}

	public void setAvaliblequantity(int avaliblequantity) {
		this.avaliblequantity = avaliblequantity;
	}

	@Override
	public String toString() {
		return "ProductInventory [id=" + id + ", avaliblequantity=" + avaliblequantity + "]";
	}
}
