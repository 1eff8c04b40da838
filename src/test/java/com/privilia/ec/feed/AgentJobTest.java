/*
 * Checks the agent job end to end: the seeded books are written to the first agent items page with
 * their stock, and the main directory links to that page.
 */
package com.privilia.ec.feed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privilia.ec.feed.constants.TemplateConstants;
import com.privilia.ec.feed.service.agent.AgentService;

import java.io.IOException;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class AgentJobTest extends JobTestSupport {

	@Autowired
	private AgentService agentService;

	@Test
	public void documentListsTheBooksInventory() throws IOException {
		// Two products of sort 11001 and one of sort 12001; only the first two are expected on the
		// page.
		product(12345, 11001, "book", 0);
		product(2, 11001, "another book", 0);
		product(3, 12001, "pencil", 0);

		agentService.createDocument(TemplateConstants.MAIN_DIRECTORY);

		String page = read("output/agent/items/0.xml");
		// Quantity 7 is the fixed avaliblequantity that JobTestSupport stores for every product.
		assertTrue(page.contains("<product><id>12345</id><quantity>7</quantity></product>"));
		assertTrue(page.contains("<product><id>2</id><quantity>7</quantity></product>"));
		assertFalse(page.contains("<id>3</id>"));
		assertTrue(read("output/agent/main_directory.xml").contains(
				"<item_url>http://www.example.com/agent/0.xml</item_url></root>"));
	}
}
