package com.privilia.ec.feed.dao.douban;

import com.privilia.ec.feed.model.etao.FeedProductSale;

import java.util.List;

public interface DoubanDao {
	
	/**
	 * 查询豆瓣商品数量
	 * 
	 * @return Long 商品数量
	 */
	Long searchIndexCount();
	/**
	 * 豆瓣的全量索引SQL
	 * 
	 * @param begin
	 * @param pageSize
	 */
	List<FeedProductSale> findProductSale(Long begin,Long pageSize);
	

}
