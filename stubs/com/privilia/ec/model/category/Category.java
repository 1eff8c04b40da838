package com.privilia.ec.model.category;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the shop platform's category, which no registry serves: a category of table
 * category and the categories one level below it.
 */
public class Category {

	/**
	 * The top categories 图书, 音像 and 百货; a top category's id is its code.
	 */
	public static final Long BOOK = 1L;

	public static final Long MEDIA = 7786L;

	public static final Long MALL = 7787L;

	private Long id;

	private String code;

	private String name;

	private List<Category> children = new ArrayList<Category>();

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Category> getChildren() {
		return children;
	}

	public void setChildren(List<Category> children) {
		this.children = children;
	}
}
