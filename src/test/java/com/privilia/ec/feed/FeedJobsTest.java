/*
 * Runs the configurable feed jobs for the prefixes shop and incrementShop. It checks which
 * products each child output receives and how pages split at 1000 rows. It also checks the type 9
 * image from product_image, the child index files and productCount.
 */
package com.privilia.ec.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privilia.ec.feed.service.FeedIncrementService;
import com.privilia.ec.feed.service.FeedService;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FeedJobsTest extends JobTestSupport {

	@Autowired
	private FeedService feedService;

	@Autowired
	private FeedIncrementService feedIncrementService;

	@Test
	public void fullFeedWritesEachChildsFilteredProducts() throws IOException {
		category(101, "1.23", "小说", "小说");
		for (long psid = 1; psid <= 1000; psid++) {
			product(psid, 11001, "book" + psid, 0, 101);
		}
		// The sort 12001 pencil is expected only in the all child.
		product(2000, 12001, "pencil", 0, 101);
		product(2001, 11001, "ebook", 0, 101);
		// psid 2001 gets storage type 6004. It is expected in the all child but not in the book
		// child, whose total stays 1000.
		jdbcTemplate.update("update search_index set storagetype = 6004 where psid = 2001");
		// An image of type 9 for product 100001, the pid of psid 1, expected as <image9>.
		jdbcTemplate.update("insert into product_image (product, url, type) values (100001, 'http://img/9.jpg', 9)");

		feedService.createFullIndex("shop");

		assertEquals(1000, count(read("output/shop/all/items/0.xml"), "<item>"));
		String rest = read("output/shop/all/items/1000.xml");
		assertTrue(rest.contains("<outer_id>2000</outer_id>") && rest.contains("<outer_id>2001</outer_id>"));
		assertTrue(read("output/shop/book/items/0.xml").contains("<outer_id>1</outer_id><title>book1</title>"
				+ "<price>50.00</price><value>40.00</value><link>http://shop/1</link><image>http://img/100001.jpg</image>"
				+ "<image9>http://img/9.jpg</image9>"));
		// The book child has exactly 1000 rows, so no second page exists.
		assertFalse(new File("output/shop/book/items/1000.xml").exists());
		assertTrue(read("output/shop/all/index.xml").contains("<title>All products</title>"));
		String index = read("output/shop/book/index.xml");
		assertTrue(index.contains("<title>Books</title>"));
		assertTrue(index.contains("<total>1000</total><items><item num=\"1000\">http://www.example.com/shop/book/items/0.xml</item></items>"));
		// The count for sort 11001 is 1001, which includes the storage type 6004 book that the
		// book child leaves out.
		assertEquals(Long.valueOf(1001), feedService.productCount(11001L));
	}

	@Test
	public void incrementFeedWritesTheRecentlyUpdatedProducts() throws IOException {
		category(101, "1.23", "小说", "小说");
		product(1, 11001, "recent", 0, 101);
		product(2, 11001, "old", 5, 101);
		jdbcTemplate.update("insert into product_image (product, url, type) values (100001, 'http://img/9.jpg', 9)");
		// A leftover file that the increment job must remove from the items directory.
		new File("output/shop/increment/items/7000.xml").createNewFile();

		feedIncrementService.createIncrementIndex("incrementShop");

		assertArrayEquals(new String[] { "0.xml" }, new File("output/shop/increment/items").list());
		String items = read("output/shop/increment/items/0.xml");
		assertTrue(items.contains("<outer_id>1</outer_id>") && items.contains("<image9>http://img/9.jpg</image9>"));
		// Product 2, updated five hours ago, falls outside the increment window.
		assertFalse(items.contains("<outer_id>2</outer_id>"));
		assertTrue(read("output/shop/increment/index.xml").contains("<total>1</total>"));
	}
}
