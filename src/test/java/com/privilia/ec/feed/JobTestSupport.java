/*
 * Base for the job tests. Before each test it empties the six tables the jobs read, deletes the
 * output tree and recreates the directories the jobs write into. It offers helpers that insert
 * categories and products with fixed column values. Other helpers read an output file without its
 * line breaks and count how often a text occurs.
 */
package com.privilia.ec.feed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.FileSystemUtils;

/**
 * Runs a job through the program's own context against MariaDB. Each test works in one
 * transaction, which the jobs join and which is rolled back afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:conf/applicationContext.xml")
@Transactional
public abstract class JobTestSupport {

	private static final String[] TABLES = { "category", "product", "product_sale", "product_category",
			"product_image", "search_index" };

	/**
	 * The jobs write their pages into these directories, so each one is recreated empty before
	 * every test.
	 */
	private static final String[] OUTPUT_DIRS = { "output/etao/items", "output/etao/increment",
			"output/douban/items", "output/agent/items", "output/shop/all/items", "output/shop/book/items",
			"output/shop/increment/items" };

	@Autowired
	protected JdbcTemplate jdbcTemplate;

	@Before
	public void clean() {
		for (String table : TABLES) {
			jdbcTemplate.update("delete from " + table);
		}
		FileSystemUtils.deleteRecursively(new File("output"));
		for (String dir : OUTPUT_DIRS) {
			new File(dir).mkdirs();
		}
	}

	protected void category(long id, String code, String name, String fullname) {
		// available is always 1, so every category inserted here is one the queries that filter on
		// available = 1 can see.
		jdbcTemplate.update("insert into category (id, code, name, fullname, available) values (?, ?, ?, ?, 1)",
				id, code, name, fullname);
	}

	/**
	 * A product sale psid of product psid + 100000, updated hoursAgo hours ago, in the given
	 * categories.
	 */
	protected void product(long psid, int sort, String name, int hoursAgo, long... categories) {
		long pid = psid + 100000;
		// Every product gets the same values: total sale 3, comments 4, quantity 7, list price 50,
		// sale price 40 and storage type 6001.
		jdbcTemplate.update("insert into search_index (psid, pid, sort, name, content, totalsale, totalcomment,"
				+ " avaliblequantity, manufacturer, imageurl, author, listprice, saleprice, producturl, barcode,"
				+ " storagetype, salestatus, supplytype) values (?, ?, ?, ?, 'intro', 3, 4, 7, 'press', ?, 'author',"
				+ " 50, 40, ?, '978', 6001, 13002, 13101)", psid, pid, sort, name, "http://img/" + pid + ".jpg",
				"http://shop/" + psid);
		jdbcTemplate.update("insert into product (id, name) values (?, ?)", pid, name);
		// updatetime is now() minus hoursAgo hours; the increment tests use it to put a product
		// inside or outside the recent window.
		jdbcTemplate.update("insert into product_sale (id, sellname, updatetime) values (?, ?, now() - interval ? hour)",
				psid, name, hoursAgo);
		// With no categories given, no product_category row is written.
		for (long category : categories) {
			jdbcTemplate.update("insert into product_category (product, category) values (?, ?)", pid, category);
		}
	}

	/**
	 * The file's text with the line breaks and the indentation around them removed.
	 */
	protected static String read(String path) throws IOException {
		// For example "<a>\n  <b>" becomes "<a><b>"; spaces inside a line stay.
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8").replaceAll("\\s*\n\\s*", "");
	}

	protected static int count(String text, String part) {
		// The limit -1 keeps trailing empty strings, so a match at the very end still counts:
		// "x<i>y<i>" splits into three parts, giving 2. part is read as a regular expression.
		return text.split(part, -1).length - 1;
	}
}
