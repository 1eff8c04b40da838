/*
 * Maps one row of a query over table category to a Category.
 */
package com.privilia.ec.feed.rowmapper;

import com.privilia.ec.model.category.Category;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class CategoryRowMapper implements RowMapper<Category> {

	@Override
	public Category mapRow(ResultSet rs, int rowNum) throws SQLException {

		// Only id, code and name are read, so the query must select those three columns; children
		// stay an empty list.
		Category category = new Category();
		category.setId(rs.getLong("id"));
		category.setCode(rs.getString("code"));
		category.setName(rs.getString("name"));

		return category;
	}

}
