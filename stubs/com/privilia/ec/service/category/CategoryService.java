package com.privilia.ec.service.category;

import com.privilia.ec.feed.rowmapper.CategoryRowMapper;
import com.privilia.ec.model.category.Category;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the shop platform's category service, which no registry serves: reads the
 * available categories of table category.
 */
@Service("categoryService")
public class CategoryService {

	private static final String GET_SQL = "select id, code, name from category where id = ? and available = 1";

	// One level below: code "<parent code>.<n>", without a further dot.
	private static final String CHILDREN_SQL = "select id, code, name from category where code like concat(?, '.%') and code not like concat(?, '.%.%') and available = 1 order by id";

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * The category with its children.
	 */
	public Category get(Long id) {
		Category category = jdbcTemplate.queryForObject(GET_SQL, new Object[] { id }, new CategoryRowMapper());
		category.setChildren(jdbcTemplate.query(CHILDREN_SQL,
				new Object[] { category.getCode(), category.getCode() }, new CategoryRowMapper()));
		return category;
	}
}
