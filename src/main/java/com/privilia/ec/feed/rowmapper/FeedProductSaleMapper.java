/*
 * Maps one JDBC row into a FeedProductSale: text columns pass through filterSpecialChar, prices
 * are normalised to two decimal places, and the salestatus, supplytype and image9 columns are read
 * only when the result set's metadata lists them. One mapper therefore serves queries with
 * different column sets.
 */
package com.privilia.ec.feed.rowmapper;

import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.service.product.ProductService;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component("feedProductSaleMapper")
public class FeedProductSaleMapper implements RowMapper<FeedProductSale> {

	@Autowired
	private ProductService productService;

	@Override
	public FeedProductSale mapRow(ResultSet rs, int rowNum) throws SQLException {
		
		// Both price columns must be non-null, because DecimalFormat.format accepts only a Number;
		// a price of 12.5 is formatted as "12.50" and parsed back, so every price carries scale 2.
		DecimalFormat df = new DecimalFormat("0.00");
		FeedProductSale fps = new FeedProductSale();
		fps.setPsid(rs.getLong("psid"));
		fps.setPid(rs.getLong("pid"));
		// getInt and getLong return 0 for SQL NULL, so a NULL quantity reads as 0 and getAvailable
		// then reports 0.
		fps.setSort(rs.getInt("sort"));
		fps.setContent(filterSpecialChar(rs.getString("content")));
		fps.setAvaliblequantity(rs.getInt("avaliblequantity"));
		fps.setManufacturer(rs.getString("manufacturer"));
		fps.setImageUrl(rs.getString("imageurl"));
		fps.setAuthor(rs.getString("author"));
		fps.setBarcode(filterSpecialChar(rs.getString("barcode")));
		// sellName always ends up non-null, which defaultTags relies on.
		fps.setSellName(filterSpecialChar(rs.getString("name") == null ? "" : rs.getString("name")));
		String price = df.format(rs.getBigDecimal("listprice"));
		fps.setListPrice(new BigDecimal(price));
		price = df.format(rs.getBigDecimal("saleprice"));
		fps.setSalePrice(new BigDecimal(price));
		fps.setProductUrl(rs.getString("producturl"));
		fps.setIsMobile("0");
		fps.setSaleVolume(rs.getInt("totalsale"));
		fps.setCommentCount(rs.getInt("totalcomment"));
		fps.setStoragetype(rs.getInt("storagetype"));
		fps.setCategoryId(filterSpecialChar(rs.getString("catcode")));
		fps.setBreadCrumb(filterSpecialChar(rs.getString("catfullname")));
		fps.setCategoryName(filterSpecialChar(rs.getString("catname")));
		// Only FeedDaoImpl's SQL selects all three of these columns; the etao and Douban SQL lack
		// some of them.
		if (hasColumn(rs, "salestatus"))
			fps.setSalestatus(rs.getLong("salestatus"));
		if (hasColumn(rs, "supplytype"))
			fps.setSupplytype(rs.getLong("supplytype"));
		
		// When image9 is absent the field stays null, and getImage9Url returns the main image
		// instead.
		if (hasColumn(rs, "image9"))
			fps.setImage9Url(rs.getString("image9"));
		
		return fps;
	}

	/**
	 * Matches column labels (aliases), not table column names, ignoring case; indexes run from 1
	 * as JDBC requires, and the metadata scan repeats for each of the three checks on every row.
	 */
	private static boolean hasColumn(ResultSet rs, String column) throws SQLException {
		ResultSetMetaData metaData = rs.getMetaData();
		for (int i = 1; i <= metaData.getColumnCount(); i++) {
			if (column.equalsIgnoreCase(metaData.getColumnLabel(i)))
				return true;
		}
		return false;
	}

	private static String filterSpecialChar(String str) {
		if (str == null) {
			return "";
		}
		return str.replace(">", "").replace("<", "").replace("&", "");
	}
	
}
