/*
 * Checks FeedFilter.filterProduct on a book and a pencil. Each filter is a property, an operator
 * and a value joined by |.
 */
package com.privilia.ec.feed.support;

import static org.junit.Assert.assertEquals;

import com.privilia.ec.feed.model.ConfigChildInstance;
import com.privilia.ec.feed.model.etao.FeedProductSale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FeedFilterTest {

	/**
	 * book has sort 11001 and an author; pencil has sort 12001 and a null author.
	 */
	private final FeedProductSale book = sale(1L, 11001, "金庸");

	private final FeedProductSale pencil = sale(2L, 12001, null);

	private static FeedProductSale sale(Long psid, int sort, String author) {
		FeedProductSale sale = new FeedProductSale();
		sale.setPsid(psid);
		sale.setSort(sort);
		sale.setAuthor(author);
		return sale;
	}

	private List<FeedProductSale> filter(String... filters) {
		ConfigChildInstance child = new ConfigChildInstance();
		List<String[]> filterList = new ArrayList<String[]>();
		for (String filter : filters) {
			// split takes a regular expression, so the bar is escaped.
			filterList.add(filter.split("\\|"));
		}
		child.setFilterList(filterList);
		return new FeedFilter().filterProduct(Arrays.asList(book, pencil), child);
	}

	@Test
	public void operatorsKeepTheMatchingProducts() {
		assertEquals(Arrays.asList(book), filter("sort|=|11001"));
		assertEquals(Arrays.asList(pencil), filter("sort|!=|11001"));
		assertEquals(Arrays.asList(pencil), filter("sort|in|13001,12001"));
		// Filters are combined with and, and no product meets both.
		assertEquals(Arrays.asList(), filter("sort|=|11001", "psid|=|2"));
		// With no filters, every product is kept.
		assertEquals(Arrays.asList(book, pencil), filter());
	}

	@Test
	public void nullPropertyDropsAndUnknownOperatorKeeps() {
		// A null property value drops the product, even for !=.
		assertEquals(Arrays.asList(book), filter("author|!=|x"));
		// An unknown operator or an unknown property keeps every product.
		assertEquals(Arrays.asList(book, pencil), filter("sort|>|1"));
		assertEquals(Arrays.asList(book, pencil), filter("nosuchproperty|=|1"));
	}
}
