/*
 * Supplies product sale rows for full and incremental feeds. It joins search_index with
 * product_category and category, so each psid yields one row whose category codes, full names and
 * names are '|'-joined strings. Full reads page by psid after a last id, incremental reads page by
 * offset after an update time, and both lists pass through the inherited getCategoryCode before
 * they return. Two count queries and a product-and-category lookup by a comma-separated id list
 * complete the class.
 */
package com.privilia.ec.feed.dao.etao.impl;

import com.privilia.ec.feed.dao.etao.EtaoDao;
import com.privilia.ec.feed.dao.support.CommonSupport;
import com.privilia.ec.feed.model.etao.FeedProductCategory;
import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.rowmapper.FeedProductCategoryMapper;
import com.privilia.ec.feed.rowmapper.FeedProductSaleMapper;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component("etaoDao")
public class EtaoDaoImpl extends CommonSupport implements EtaoDao{
	// 取productSale的SQL ，从search_index表中获取数据
	private static final String GET_PRODUCT_SALE_SQL = 
	"SELECT"
  +"	si.psid,"
  +"	si.pid,"
  +"	si.sort,"
  +"	si.content,"
  +"	si.totalsale,"
  +"	si.totalcomment,"
  +"	si.avaliblequantity,"
  +"	si.manufacturer,"
  +"	si.imageurl,"
  +"	si.author,"
  +"	si.`name`,"
  +"	si.listprice,"
  +"	si.saleprice,"
  +"	si.producturl,"
  +"	si.barcode,"
  +"  si.storagetype,"
  +"	GROUP_CONCAT(ca.`code` SEPARATOR '|') catcode,"
  +"	GROUP_CONCAT(ca.fullname SEPARATOR '|') catfullname,"
  +"	GROUP_CONCAT(ca.`name` SEPARATOR '|') catname "
  +" FROM"
  +"	search_index AS si use index(psid),"
  +"	product_category AS pc,"
  +"	category AS ca "
  +" WHERE"
  +"	si.psid > ? "
  +" AND si.pid = pc.product "
  +" AND pc.category = ca.id "
  +" GROUP BY"
  +"	si.psid "
  +" LIMIT ?";
	
	
			 
	/**
	 * Counts every search_index row whose storagetype is not '6004', with no join or grouping.
	 */
	private static final String SEARCH_INDEX_COUNT_SQL	= "select count(*) from search_index si where si.storagetype != '6004'";
	/**
	 * Counts joined product_sale and search_index rows that have a sellname, a storagetype other
	 * than '6004' and an updatetime later than the given time string.
	 */
	private static final String INCREMENT_COUNT_SQL	= "select count(*) from product_sale  ps,search_index si where ps.id = si.psid and ps.sellname is not null and si.storagetype != '6004' and ps.updatetime >?" ;
	
	/**
	 * Unlike GET_PRODUCT_SALE_SQL, this pages by offset (LIMIT offset,count). It takes only rows
	 * whose product_sale updatetime is later than the given time, and only those with a sellname.
	 */
	private static final String INCREMENT_INDEX_SQL = "SELECT si.psid,si.pid,si.sort,si.content,si.totalsale"
			+ ",si.totalcomment,si.avaliblequantity,si.manufacturer,si.imageurl,si.author,si. NAME,si.listprice"
			+ ",si.saleprice,si.producturl,si.barcode,si.storagetype,GROUP_CONCAT(ca.`code` SEPARATOR '|') catcode"
			+ ",GROUP_CONCAT(ca.fullname SEPARATOR '|') catfullname,GROUP_CONCAT(ca.`name` SEPARATOR '|') catname FROM"
			+ " product_sale AS ps,search_index si,product_category pc,category AS ca WHERE ps.id = si.psid AND pc.product = si.pid AND ps.sellname IS NOT NULL" 
			+ " AND ps.updatetime > ? AND ca.id = pc.category GROUP BY si.psid LIMIT ?,?";
	
	
	/**
	 * The single (?) is expanded by getProductCategory into one placeholder per id before the
	 * query runs.
	 */
	private static final String GET_PRODUCT_CATEGORY_SQL = "select p.id,p.name,c.name as catename,c.fullname from product p, category c ,product_category pc where p.id in (?) and pc.product = p.id and pc.category = c.id";
	/**
	 * Handed to getCategoryCode together with each fetched list.
	 */
	private static final Log LOG = LogFactory.getLog(EtaoDaoImpl.class);
	@Autowired
	private JdbcTemplate jdbcTemplate; // Spring提供的JDBC模板
    
	@Autowired
	private FeedProductSaleMapper feedProductSaleMapper;
	
	@Autowired
	private FeedProductCategoryMapper feedProductCategoryMapper;
	
	public List<FeedProductSale> findProductSale(Long lastId, Long pageSize) {
		// Keyset paging takes only psid values above lastId, at most pageSize groups, so the next
		// page uses the largest psid returned as its lastId; use index(psid) directs MySQL to that
		// index.
		List<FeedProductSale> feedProductSaleList =  jdbcTemplate.query(GET_PRODUCT_SALE_SQL,new Object[] { lastId, pageSize }, feedProductSaleMapper);
		// The list and this class's logger go to getCategoryCode from CommonSupport, and its
		// result, not the raw list, is returned.
		return this.getCategoryCode(feedProductSaleList,LOG);
		
	}
	
	public List<FeedProductCategory> getProductCategory(String pids) {
		// 逗号分隔的商品ID逐个绑定为参数
		String[] pidArr = pids.split(",");
		// For pids "3,7,9" the split gives three ids, repeat builds "?,?,?" and the clause becomes
		// p.id in (?,?,?), with each id bound as a string. An empty pids still splits into one
		// element, so one empty-string parameter is bound.
		String sql = GET_PRODUCT_CATEGORY_SQL.replace("(?)", "(" + StringUtils.repeat("?", ",", pidArr.length) + ")");
		return jdbcTemplate.query(sql, pidArr, feedProductCategoryMapper);
	}


	public Long searchIndexCount() {
		return jdbcTemplate.queryForLong(SEARCH_INDEX_COUNT_SQL);
	}


	public Long incrementCount(String time) {
		return jdbcTemplate.queryForLong(INCREMENT_COUNT_SQL,new Object[]{time});
	}


	public List<FeedProductSale> findProductSaleByTime(String time, Long offset, Long pageSize) {
		// The argument order must match the placeholders: time, then row offset, then count.
		List<FeedProductSale> feedProductSaleList =  jdbcTemplate.query(INCREMENT_INDEX_SQL,new Object[] { time, offset,pageSize }, feedProductSaleMapper);
		// Gets the same post-step as findProductSale, so incremental rows reach the caller in the
		// same shape as full ones.
		return this.getCategoryCode(feedProductSaleList,LOG);
	}

}
