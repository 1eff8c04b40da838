/*
 * Maps one JDBC row of product id, product name, category name and category full name into a
 * FeedProductCategory, passing the three text columns through filterSpecialChar so that a NULL
 * text column becomes an empty string.
 */
package com.privilia.ec.feed.rowmapper;

import com.privilia.ec.feed.model.etao.FeedProductCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component("feedProductCategoryMapper")
public class FeedProductCategoryMapper implements RowMapper<FeedProductCategory> {
	@Override
	public FeedProductCategory mapRow(ResultSet rs, int rowNum) throws SQLException {

		FeedProductCategory feedProductCategory = new FeedProductCategory();
		feedProductCategory.setProductID(rs.getLong("id"));
		feedProductCategory.setProductName(filterSpecialChar(rs.getString("name")));
		feedProductCategory.setCategoryName(filterSpecialChar(rs.getString("catename")));
		feedProductCategory.setCategoryFullName(filterSpecialChar(rs.getString("fullname")));
			
		return feedProductCategory;
	}
	
	/**
	 * Deletes every '<', '>' and '&' instead of escaping them, so "A&B<1>" becomes "AB1", and null
	 * becomes an empty string.
	 */
	private static String filterSpecialChar(String str) {
		if (str == null) {
			return "";
		}
		return str.replace(">", "").replace("<", "").replace("&", "");
	}

}
