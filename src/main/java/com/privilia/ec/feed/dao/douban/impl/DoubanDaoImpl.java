/*
 * Counts and pages douban feed sale rows from search_index joined to product_category. Both
 * queries keep only salestatus '13002', supplytype '13101', sort '11001' or '11002' and any
 * storagetype but '6004', and both group by psid. Each sale therefore appears once however many
 * categories it has, and the count matches the rows the paged query can return.
 */
package com.privilia.ec.feed.dao.douban.impl;

import com.privilia.ec.feed.dao.douban.DoubanDao;
import com.privilia.ec.feed.dao.support.CommonSupport;
import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.rowmapper.FeedProductSaleMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component("doubanDao")
public class DoubanDaoImpl extends CommonSupport implements DoubanDao {
	// 统计豆瓣商品数量的SQL，从search_index表中获取数据
	private static final String SEARCH_INDEX_FOR_DOUBAN_COUNT_SQL = "select count(1) from (select si.psid from search_index as si, product_category as pc where si.pid = pc.product and si.salestatus='13002' and si.storagetype != '6004' and si.supplytype='13101' and si.sort in ('11001', '11002') group by si.psid) as t;";
	//获取豆瓣商品的sql，从search_index表中分页获取
	private static final String GET_PRODUCT_FOR_DOUBAN_SQL = 	"select si.psid,si.pid,si.sort,si.content,si.totalsale,si.totalcomment,si.avaliblequantity,si.manufacturer,si.imageurl,si.author,si.name,si.listprice,si.saleprice,si.producturl,si.barcode,GROUP_CONCAT(CAST(category as char)) catcode, '' catfullname, '' catname,si.storagetype,si.salestatus from search_index as si ,product_category as pc where si.pid = pc.product and si.salestatus='13002' and si.storagetype != '6004' and si.supplytype='13101' and si.sort in ('11001', '11002') group by si.psid limit ?,?";
  
	@Autowired
	private JdbcTemplate jdbcTemplate; // Spring提供的JDBC模板
    
	@Autowired
	private FeedProductSaleMapper feedProductSaleMapper;

	/**
	 * The grouped select is wrapped in a subquery, so count(1) counts psid groups, not joined
	 * category rows.
	 */
	public Long searchIndexCount() {
		return jdbcTemplate.queryForLong(SEARCH_INDEX_FOR_DOUBAN_COUNT_SQL);
	}

	public List<FeedProductSale> findProductSale(Long begin,Long pageSize) {
		// begin is a row offset, not a last id: begin 0 then 500, with pageSize 500, walks the
		// list. catcode holds the comma-joined category ids, and catfullname and catname come back
		// as empty strings.
		return jdbcTemplate.query(GET_PRODUCT_FOR_DOUBAN_SQL,
				new Object[] { begin, pageSize }, feedProductSaleMapper);
		
	}
	
}
