/*
 * Checks three derived getters of FeedProductSale: the post fee step at a sale price of 38, the
 * default tags and the plain-text intro.
 */
package com.privilia.ec.feed.model.etao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

public class FeedProductSaleTest {

	@Test
	public void postFeeIsFreeAbove38() {
		FeedProductSale sale = new FeedProductSale();
		sale.setSalePrice(new BigDecimal("38.00"));
		assertEquals(5, sale.getEffectivePostFee());
		sale.setSalePrice(new BigDecimal("38.01"));
		assertEquals(0, sale.getEffectivePostFee());
	}

	@Test
	public void tagsDefaultToTheFirst20CharactersOfTheName() {
		// With no tags set, the first 20 characters of the sell name are used; an empty string
		// that is set explicitly is kept.
		FeedProductSale sale = new FeedProductSale();
		sale.setSellName(StringUtils.repeat("名", 25));
		assertEquals(StringUtils.repeat("名", 20), sale.getTags());
		sale.setTags("");
		assertEquals("", sale.getTags());
	}

	@Test
	public void introStripsTagsAndIsCutTo500Characters() {
		FeedProductSale sale = new FeedProductSale();
		sale.setSellName("name");
		assertEquals("name", sale.getProductIntro());
		sale.setContent("<p class=\"a\">金庸</p>&nbsp;名著\n");
		assertEquals("金庸名著 ", sale.getProductIntro());
		sale.setContent("<b>" + StringUtils.repeat("x", 600) + "</b>");
		assertEquals(StringUtils.repeat("x", 500), sale.getProductIntro());
	}
}
