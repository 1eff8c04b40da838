/*
 * Checks ParentService.buildConfig against prefixes that class setup adds to the FeedConfig
 * properties. buildConfig should return null for an empty, unknown or incomplete prefix. For the
 * others it should fill in defaults for pagesize, retrospect minutes, constants and filters.
 */
package com.privilia.ec.feed.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.privilia.ec.feed.conf.FeedConfig;
import com.privilia.ec.feed.model.ConfigInstance;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class ParentServiceTest {

	private final ParentService parentService = new ParentService();

	/**
	 * Adds prefixes beside the shipped ones to the properties that FeedConfig loaded.
	 */
	@BeforeClass
	public static void configure() throws Exception {
		// A key is read first so that FeedConfig has loaded its properties before the static field
		// is taken by reflection.
		FeedConfig.getString("shop.name");
		Field field = FeedConfig.class.getDeclaredField("properties");
		field.setAccessible(true);
		Properties properties = (Properties) field.get(null);
		// broken names children a and b, but a lacks its item template and b has only an item
		// template, so neither child is complete.
		properties.setProperty("broken.name", "a|b");
		properties.setProperty("broken.a.index.path", "index.xml");
		properties.setProperty("broken.a.index.tmplate.name", "feedindex.ftl");
		properties.setProperty("broken.a.item.path", "items/");
		properties.setProperty("broken.b.item.tmplate.name", "productinfo.ftl");
		properties.setProperty("plain.name", "a");
		// plain sets pagesize 0 and retrospect -5, yet the test expects 1000 and -60 instead.
		properties.setProperty("plain.pagesize", "0");
		properties.setProperty("plain.retrospect.minutes", "-5");
		// incrementSet sets 50 and -5, and these are expected to be kept.
		properties.setProperty("incrementSet.pagesize", "50");
		properties.setProperty("incrementSet.retrospect.minutes", "-5");
		// The loop also rewrites plain.name, to the same value a.
		for (String prefix : new String[] { "plain", "incrementPlain", "incrementSet" }) {
			properties.setProperty(prefix + ".name", "a");
			properties.setProperty(prefix + ".a.index.path", "index.xml");
			properties.setProperty(prefix + ".a.index.tmplate.name", "feedindex.ftl");
			properties.setProperty(prefix + ".a.item.path", "items/");
			properties.setProperty(prefix + ".a.item.tmplate.name", "productinfo.ftl");
			// A constant and a filter that both lack a value; the test expects both to be dropped.
			properties.setProperty(prefix + ".a.const1", "title");
			properties.setProperty(prefix + ".a.filter1", "sort|=");
		}
	}

	@Test
	public void buildConfigIsNullWithoutAPrefixANameOrACompleteChild() {
		assertNull(parentService.buildConfig(""));
		assertNull(parentService.buildConfig("nosuchprefix"));
		assertNull(parentService.buildConfig("broken"));
	}

	@Test
	public void buildConfigDefaultsPagesizeAndRetrospectMinutes() {
		ConfigInstance plain = parentService.buildConfig("plain");
		assertEquals(1000, plain.getPagesize());
		assertEquals(-60, plain.getRetrospectMinutes());
		assertEquals(0, plain.getConfigChildInstanceList().get(0).getConstMap().size());
		assertEquals(0, plain.getConfigChildInstanceList().get(0).getFilterList().size());
		// incrementPlain has no retrospect setting and gets -60.
		assertEquals(-60, parentService.buildConfig("incrementPlain").getRetrospectMinutes());
		ConfigInstance set = parentService.buildConfig("incrementSet");
		assertEquals(50, set.getPagesize());
		assertEquals(-5, set.getRetrospectMinutes());
	}
}
