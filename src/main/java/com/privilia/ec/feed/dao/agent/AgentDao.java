/*
 * Declares one paged read of product inventory rows selected by a sort value.
 */
package com.privilia.ec.feed.dao.agent;

import com.privilia.ec.feed.model.agent.ProductInventory;

import java.util.List;

public interface AgentDao {

	List<ProductInventory> findAgent(Long sort, Long offset, Long pageSize);

}
