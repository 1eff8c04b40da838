/*
 * Reads inventory figures, the sale id and available quantity, from search_index for one sort
 * value, one page at a time, through Spring's JdbcTemplate.
 */
package com.privilia.ec.feed.dao.agent.impl;

import com.privilia.ec.feed.dao.agent.AgentDao;
import com.privilia.ec.feed.model.agent.ProductInventory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component("agentDao")
public class AgentDaoImpl  implements AgentDao {
	
	/**
	 * MySQL LIMIT takes the offset first, then the count, so offset 200 with pageSize 100 returns
	 * matching rows 201 to 300.
	 */
	private static final String  FIND_PRODUCT_INVENTORY = "select s.psid,s.avaliblequantity from  search_index as s where s.sort = ?  limit ?,?";
	
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public List<ProductInventory> findAgent(Long sort, Long offset, Long pageSize) {
		
		return jdbcTemplate.query(FIND_PRODUCT_INVENTORY, new Object[]{sort, offset,pageSize}, new RowMapper<ProductInventory>() {

			// Copies each row's psid into the inventory id and avaliblequantity into its quantity;
			// no other field is set.
			public ProductInventory mapRow(ResultSet rs, int rowNum) throws SQLException {
				ProductInventory pi = new ProductInventory();
				pi.setId(rs.getLong("psid"));
				pi.setAvaliblequantity(rs.getInt("avaliblequantity"));
				return pi;
			}
			
		});
	}

}
