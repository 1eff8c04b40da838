package com.privilia.ec.feed.dao.agent;

import com.privilia.ec.feed.model.agent.ProductInventory;

import java.util.List;

public interface AgentDao {

	/**
	 * In the implementation, pageNum is bound as the MySQL LIMIT offset, so it counts rows, not
	 * pages.
	 */
	List<ProductInventory> findAgent(Long sort, Long pageNum, Long pageSize);

}
