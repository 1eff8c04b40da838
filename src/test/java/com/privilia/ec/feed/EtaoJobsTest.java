/*
 * Runs the etao jobs on seeded rows and checks their XML output. It covers full-index paging at
 * 1000 items, with category ids and breadcrumbs rewritten. It also covers the seller category tree
 * and the increment output, which holds only recently updated products.
 */
package com.privilia.ec.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privilia.ec.feed.service.etao.EtaoService;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class EtaoJobsTest extends JobTestSupport {

	@Autowired
	private EtaoService etaoService;

	@Test
	public void fullIndexPagesTheItemsWithTheirRewrittenCategories() throws IOException {
		category(102, "1.23.45", "武侠", "小说/武侠");
		category(301, "7787.9", "文具", null);
		// The 1000 books fill the first page exactly, so the pencil starts a second page named by
		// its offset, 1000.xml.
		for (long psid = 1; psid <= 1000; psid++) {
			product(psid, 11001, "book" + psid, 0, 102);
		}
		// The angle brackets in this name are expected to be stripped from the title.
		product(12345, 12001, "pencil <HB>", 0, 301);
		// A product without a category is absent from the output: the total of 1001 is the 1000
		// books plus the pencil.
		product(20000, 12001, "no category", 0);

		etaoService.createFullIndex();

		String first = read("output/etao/items/0.xml");
		assertEquals(1000, count(first, "<item>"));
		// 50.00 is the list price and 40.00 the sale price that JobTestSupport stores.
		assertTrue(first.contains("<outer_id>1</outer_id><title>book1</title><price>50.00</price><value>40.00</value>"));
		// Category 23 is the second segment of code 1.23.45, and the breadcrumb uses the fullname.
		assertTrue(first.contains("<category>23</category><bread_crumb>文轩网/小说/武侠</bread_crumb>"));
		String second = read("output/etao/items/1000.xml");
		assertEquals(1, count(second, "<item>"));
		assertTrue(second.contains("<outer_id>12345</outer_id><title>pencil HB</title>"));
		// From code 7787.9 the category is 9, and the breadcrumb gains the top category 百货 because
		// the fullname is null.
		assertTrue(second.contains("<category>9</category><bread_crumb>文轩网/百货/文具</bread_crumb>"));
		String index = read("output/etao/fullindex.xml");
		assertTrue(index.contains("<total>1001</total><item_ids><outer_id action=\"upload\" num=\"1000\">0</outer_id>"
				+ "<outer_id action=\"upload\" num=\"1\">1000</outer_id></item_ids>"));
	}

	@Test
	public void sellerCatsListTheTopCategoriesWithTheirChildren() throws IOException {
		// Three top categories plus children. 武侠 sits two levels below 图书, so it must not appear.
		category(1, "1", "图书", null);
		category(7786, "7786", "音像", null);
		category(7787, "7787", "百货", null);
		category(101, "1.23", "小说", null);
		category(102, "1.23.45", "武侠", null);
		category(201, "7786.5", "音乐", null);

		etaoService.createSellerCats();

		String cats = read("output/etao/sellercats.xml");
		assertTrue(cats.contains("<cat><scid>1</scid><name>图书</name><cats><cat><scid>23</scid><name>小说</name></cat></cats></cat>"));
		assertTrue(cats.contains("<cat><scid>7786</scid><name>音像</name><cats><cat><scid>5</scid><name>音乐</name></cat></cats></cat>"));
		assertTrue(cats.contains("<cat><scid>7787</scid><name>百货</name><cats></cats></cat>"));
		assertFalse(cats.contains("武侠"));
	}

	@Test
	public void incrementWritesOneFileARecentProduct() throws IOException {
		category(101, "1.23", "小说", "小说");
		product(1, 11001, "recent", 0, 101);
		product(2, 11001, "old", 5, 101);
		new File("output/etao/increment/99.xml").createNewFile();

		etaoService.createIncrement();

		assertArrayEquals(new String[] { "1.xml" }, new File("output/etao/increment").list());
		assertTrue(read("output/etao/increment/1.xml").contains("<item><outer_id>1</outer_id><title>recent</title>"));
		assertTrue(read("output/etao/incrementindex.xml").contains("<dir>http://www.example.com/etao/increment/</dir>"
				+ "<item_ids><outer_id action=\"upload\">1</outer_id></item_ids>"));
	}
}
