/*
 * Checks how getCategoryCode turns a sale's category codes into ids and builds its breadcrumb, one
 * sale per call.
 */
package com.privilia.ec.feed.dao.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privilia.ec.feed.model.etao.FeedProductSale;

import java.util.Collections;

import org.apache.commons.logging.LogFactory;
import org.junit.Test;

public class CommonSupportTest {

	/**
	 * codes, names and bread are |-separated lists, as the sale holds them; the sale is changed in
	 * place and returned.
	 */
	private static FeedProductSale rewrite(String codes, String names, String bread, int storagetype) {
		FeedProductSale sale = new FeedProductSale();
		sale.setCategoryId(codes);
		sale.setCategoryName(names);
		sale.setBreadCrumb(bread);
		sale.setStoragetype(storagetype);
		new CommonSupport().getCategoryCode(Collections.singletonList(sale), LogFactory.getLog(CommonSupportTest.class));
		return sale;
	}

	@Test
	public void categoryIdKeepsTheSecondSegmentOfEachCode() {
		String ids = rewrite("1.23.45|1.67", "a|b", "", 6001).getCategoryId();
		// The order of the ids is not fixed, so both orders are accepted.
		assertTrue(ids.equals("23,67") || ids.equals("67,23"));
		// The repeated segment 23 appears only once.
		assertEquals("23", rewrite("1.23|1.23.9", "a", "", 6001).getCategoryId());
		// Three codes yield only two ids.
		assertEquals(2, rewrite("1.2|1.3|1.4", "a", "", 6001).getCategoryId().split(",").length);
		// For codes without a dot, only 7786 is kept.
		assertEquals("7786", rewrite("7786|7787", "a", "", 6001).getCategoryId());
		// With no codes the id is 7787.
		assertEquals("7787", rewrite("", "", "", 6001).getCategoryId());
	}

	@Test
	public void breadCrumbGetsTheTopCategoryItLacks() {
		// The shop prefix and the top category of code 1 are added, but not a second time when the
		// name already starts with it.
		assertEquals("文轩网/图书/小说", rewrite("1.23", "小说", "", 6001).getBreadCrumb());
		assertEquals("文轩网/图书/小说", rewrite("1.23", "图书/小说", "", 6001).getBreadCrumb());
		assertEquals("文轩网/音像/音乐", rewrite("7786.5", "音乐", "", 6001).getBreadCrumb());
		assertEquals("文轩网/百货/文具", rewrite("7787.9", "文具", "", 6001).getBreadCrumb());
		// Code 9 is no known top category, so only the shop prefix is added.
		assertEquals("文轩网/其他", rewrite("9.1", "其他", "", 6001).getBreadCrumb());
		// A given breadcrumb wins over the names, and only its part before the first | is used.
		assertEquals("文轩网/小说/武侠", rewrite("1.23", "武侠", "小说/武侠|历史", 6001).getBreadCrumb());
		// Empty names leave just the prefix and a slash.
		assertEquals("文轩网/", rewrite("1.23", "", "", 6001).getBreadCrumb());
	}

	@Test
	public void breadCrumbOfStorageType6004IsAnEbook() {
		// Storage type 6004 replaces the book top category with 电子书, even when the breadcrumb
		// writes it without a slash.
		assertEquals("文轩网/电子书/小说", rewrite("1.23", "小说", "", 6004).getBreadCrumb());
		assertEquals("文轩网/电子书/小说", rewrite("1.23", "武侠", "图书/小说", 6004).getBreadCrumb());
		assertEquals("文轩网/电子书/小说", rewrite("1.23", "武侠", "图书小说", 6004).getBreadCrumb());
		// Under code 7786, storage type 6004 changes nothing and the breadcrumb is used as given.
		assertEquals("文轩网/音乐", rewrite("7786.5", "武侠", "音乐", 6004).getBreadCrumb());
	}
}
