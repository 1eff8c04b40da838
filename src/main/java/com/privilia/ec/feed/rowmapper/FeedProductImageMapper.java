/*
 * Maps one JDBC row into an Image, taking the owning product id from the product column and the
 * URL unchanged; unlike the other mappers, no characters are filtered and a NULL url stays null.
 */
package com.privilia.ec.feed.rowmapper;

import com.privilia.ec.feed.model.etao.Image;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component("FeedProductImageMapper")
public class FeedProductImageMapper implements RowMapper<Image> {

	@Override
	public Image mapRow(ResultSet rs, int rowNum) throws SQLException {

		Image image = new Image();
		image.setPid(rs.getLong("product"));
		image.setUrl(rs.getString("url"));
		
		return image;
	}

}
