/*
 * Runs the douban full-index job on seeded rows and checks the product page and the index that
 * lists it. The cases cover breadcrumbs, leaving out storage type 6004, a run with no matching
 * products, and page size not following CreateProductInfo's pagesize.
 */
package com.privilia.ec.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privilia.ec.feed.service.douban.DoubanService;
import com.privilia.ec.feed.support.etao.CreateProductInfo;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

public class DoubanJobTest extends JobTestSupport {

	@Autowired
	private DoubanService doubanService;

	@Autowired
	private CreateProductInfo createProductInfo;

	@Test
	public void fullIndexWritesTheDoubanProductsWithTheirBreadcrumbs() throws IOException {
		category(102, "1.23.45", "武侠", "图书/小说/武侠");
		// The fullname is null, so the expected breadcrumb uses the name 历史 after the shop prefix.
		category(103, "1.24", "历史", null);
		product(1, 11001, "天龙八部", 0, 102);
		product(2, 11002, "史记", 0, 103);
		product(3, 11001, "电子书", 0, 102);
		// Marks psid 3 with storage type 6004, which the page must leave out; that makes the index
		// total 2 rather than 3.
		jdbcTemplate.update("update search_index set storagetype = 6004 where psid = 3");

		doubanService.createFullIndex();

		String page = read("output/douban/items/0.xml");
		assertTrue(page.contains("<outer_id>1</outer_id>"));
		assertTrue(page.contains("<bread_crumb>样例商城/图书/小说/武侠/天龙八部</bread_crumb>"));
		assertTrue(page.contains("<bread_crumb>样例商城/历史/史记</bread_crumb>"));
		assertFalse(page.contains("<outer_id>3</outer_id>"));
		assertTrue(read("output/douban/fullindex.xml").contains(
				"<dir>http://www.example.com/douban/items/</dir><total>2</total><pages><page num=\"2\">0</page></pages>"));
	}

	@Test
	public void fullIndexWithoutDoubanProductsListsNoPage() throws IOException {
		category(103, "1.24", "历史", null);
		product(1, 12001, "pencil", 0, 103);

		doubanService.createFullIndex();

		assertFalse(new File("output/douban/items/0.xml").exists());
		assertTrue(read("output/douban/fullindex.xml").contains("<total>0</total><pages></pages>"));
	}

	@Test
	public void fullIndexPagesHoldAThousandRowsWhateverThePageSize() throws IOException {
		category(102, "1.23.45", "武侠", null);
		product(1, 11001, "天龙八部", 0, 102);
		product(2, 11001, "史记", 0, 102);
		// pagesize lives in a bean shared by the whole test context. The old value is saved here
		// and restored in the finally block; otherwise later tests would run with a page size of
		// 1.
		Object pagesize = ReflectionTestUtils.getField(createProductInfo, "pagesize");
		ReflectionTestUtils.setField(createProductInfo, "pagesize", 1L);
		try {
			doubanService.createFullIndex();
		} finally {
			ReflectionTestUtils.setField(createProductInfo, "pagesize", pagesize);
		}

		// With pagesize 1, both rows still land in page 0.
		assertEquals(2, count(read("output/douban/items/0.xml"), "<outer_id>"));
		assertTrue(read("output/douban/fullindex.xml").contains("<total>2</total><pages><page num=\"2\">0</page></pages>"));
	}
}
