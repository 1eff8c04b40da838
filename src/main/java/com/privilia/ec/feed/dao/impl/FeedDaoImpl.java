/*
 * Reads feed source data over JDBC: available categories, one category by id, a per-sort product
 * count, pages of product sales and product images. Both sale queries page by keyset: they return
 * rows with psid greater than the caller's last seen psid, capped at pageSize, so the caller
 * passes the largest psid of one page to get the next. Every sale list passes through the
 * inherited getCategoryCode, which rewrites category ids and breadcrumbs in place before it is
 * returned.
 */
package com.privilia.ec.feed.dao.impl;

import com.privilia.ec.feed.dao.FeedDao;
import com.privilia.ec.feed.dao.support.CommonSupport;
import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.model.etao.Image;
import com.privilia.ec.feed.rowmapper.CategoryRowMapper;
import com.privilia.ec.feed.rowmapper.FeedProductImageMapper;
import com.privilia.ec.feed.rowmapper.FeedProductSaleMapper;
import com.privilia.ec.model.category.Category;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component("feedDao")
public class FeedDaoImpl extends CommonSupport implements FeedDao {

	private static final Log LOG = LogFactory.getLog(FeedDaoImpl.class);

	/**
	 * Only categories flagged available = 1 are returned.
	 */
	private static final String FIND_CATEGORY_SQL = "SELECT c.id,c.code,c.name from category c  where c.available = 1";
	private static final String GET_CATEGORY_SQL = "SELECT c.id,c.`code`,c.`name` from category c  where c.id = ?";
	/**
	 * Counts search_index rows whose sort column equals the given id.
	 */
	private static final String PRODUCT_COUNT_SQL = "select count(*) from search_index  as si where  si.sort =?";
	
	/**
	 * Grouping and LIMIT run in the inner query, so the limit counts products by psid. A product's
	 * categories are joined into '|'-separated code, full name and name columns. Only then is the
	 * type 9 image left-joined as image9, which is null when the product has none.
	 */
	private static final String GET_PRODUCT_SALE_SQL = " SELECT " + 
			"	si.*,pi.url image9 " + 
			"FROM " + 
			"	( " + 
			"		SELECT " + 
			"			si.psid, " + 
			"			si.pid, " + 
			"			si.sort, " + 
			"			si.content, " + 
			"			si.totalsale, " + 
			"			si.totalcomment, " + 
			"			si.avaliblequantity, " + 
			"			si.manufacturer, " + 
			"			si.imageurl, " + 
			"			si.author, " + 
			"			si.`name`, " + 
			"			si.listprice, " + 
			"			si.saleprice, " + 
			"			si.producturl, " + 
			"			si.barcode, " + 
			"			si.storagetype, " + 
			"			si.salestatus, " + 
			"			si.supplytype, " + 
			"			GROUP_CONCAT(ca.`code` SEPARATOR '|') catcode, " + 
			"			GROUP_CONCAT(ca.fullname SEPARATOR '|') catfullname, " + 
			"			GROUP_CONCAT(ca.`name` SEPARATOR '|') catname " + 
			"		FROM " + 
			"			search_index AS si USE INDEX (psid), " + 
			"			product_category AS pc, " + 
			"			category AS ca " + 
			"		WHERE " + 
			"			si.psid > ? " + 
			"		AND si.pid = pc.product " + 
			"		AND pc.category = ca.id " + 
			"		GROUP BY " + 
			"			si.psid " + 
			"		LIMIT ? " + 
			"	) si LEFT JOIN product_image pi ON pi.type = 9 AND si.pid = pi.product";
	
	/**
	 * Same columns as the paged query plus an inclusive product_sale update-time window; image9 is
	 * a literal null so one row mapper reads both result sets.
	 */
	private static final String GET_PRODUCT_SALE_BY_TIME_SQL = " SELECT " + 
			"	si.psid, " + 
			"	si.pid, " + 
			"	si.sort, " + 
			"	si.content, " + 
			"	si.totalsale, " + 
			"	si.totalcomment, " + 
			"	si.avaliblequantity, " + 
			"	si.manufacturer, " + 
			"	si.imageurl, " + 
			"	si.author, " + 
			"	si.`name`, " + 
			"	si.listprice, " + 
			"	si.saleprice, " + 
			"	si.producturl, " + 
			"	si.barcode, " + 
			"	si.storagetype,  si.salestatus,  si.supplytype, " + 
			"	GROUP_CONCAT(ca.`code` SEPARATOR '|') catcode, " + 
			"	GROUP_CONCAT(ca.fullname SEPARATOR '|') catfullname, " + 
			"	GROUP_CONCAT(ca.`name` SEPARATOR '|') catname,  null image9 " + 
			"FROM " + 
			"	search_index AS si USE INDEX (psid), " + 
			"	product_sale AS ps, " + 
			"	product_category AS pc, " + 
			"	category AS ca " + 
			"WHERE " + 
			"	si.psid > ? " + 
			"AND ps.updatetime >= ? " + 
			"AND ps.updatetime <= ? " + 
			"AND ps.id = si.psid " + 
			"AND si.pid = pc.product " + 
			"AND pc.category = ca.id " + 
			"GROUP BY " + 
			"	si.psid " + 
			"LIMIT ?";
	
	/**
	 * The :pids marker is replaced by findImageByProduct with one ? per id; JdbcTemplate does not
	 * treat it as a named parameter.
	 */
	private static final String	 GET_IMAGE_SQL = "select product, url from product_image where product in (:pids) and type = ?";
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Autowired
	private FeedProductSaleMapper feedProductSaleMapper;
	
	@Autowired
	private FeedProductImageMapper feedProductImageMapper;

	@Override
	public List<Category> findCategory() {
		return jdbcTemplate.query(FIND_CATEGORY_SQL, new CategoryRowMapper());
	}

	@Override
	public Category getCategory(Long id) {
		// queryForObject expects exactly one row, so an unknown id raises a Spring data access
		// exception instead of returning null.
		return jdbcTemplate.queryForObject(GET_CATEGORY_SQL,
				new Object[] { id }, new CategoryRowMapper());
	}

	@Override
	public Long productCount(Long id) {
		return jdbcTemplate.queryForLong(PRODUCT_COUNT_SQL,
				new Object[] { id });
	}

	@Override
	public List<FeedProductSale> findProductSale(Long lastId, Long pageSize) {
		List<FeedProductSale> feedProductSaleList = jdbcTemplate.query(GET_PRODUCT_SALE_SQL,new Object[]{lastId,pageSize},feedProductSaleMapper);
		return getCategoryCode(feedProductSaleList,LOG);
	}

	@Override
	public List<FeedProductSale> findProductSaleByTime(Long lastId,
			Long pageSize, String startTime, String endTime) {
		// Bind order must follow the placeholders: lastId, startTime, endTime, then pageSize for
		// LIMIT.
		List<FeedProductSale> feedProductSaleList = jdbcTemplate.query(GET_PRODUCT_SALE_BY_TIME_SQL,new Object[]{lastId,startTime,endTime,pageSize},feedProductSaleMapper);
		return getCategoryCode(feedProductSaleList,LOG);
	}

	@Override
	public List<Image> findImageByProduct(String pids,long imgType) {
		// 逗号分隔的商品ID逐个绑定为参数
		String[] pidArr = pids.split(",");
		StringBuilder placeholders = new StringBuilder();
		Object[] params = new Object[pidArr.length + 1];
		// Example: "'12', '34'" gives placeholders "?,?" and params ["12", "34", imgType], each id
		// trimmed and then stripped of single quotes. An empty pids string still yields one
		// empty-string parameter.
		for(int i = 0; i < pidArr.length; i++){
			if(i > 0){
				placeholders.append(",");
			}
			placeholders.append("?");
			params[i] = StringUtils.strip(pidArr[i].trim(), "'");
		}
		// The image type fills the last ? after the id list.
		params[pidArr.length] = imgType;
		String sql = GET_IMAGE_SQL.replace(":pids", placeholders.toString());
		return jdbcTemplate.query(sql,params,feedProductImageMapper);
	}
}
