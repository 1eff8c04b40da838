package com.privilia.ec.feed.dao.etao;

import com.privilia.ec.feed.model.etao.FeedProductCategory;
import com.privilia.ec.feed.model.etao.FeedProductSale;

import java.util.List;

public interface EtaoDao {

	
	/**
	 * 分页查找商品信息
	 * 
	 * @return List<FeedProductSale> 商品信息
	 */
	List<FeedProductSale> findProductSale( Long lastId, Long pageSize);
	/**
	 * 查找所有的快照数额
	 * @return
	 */
	Long searchIndexCount();
	
	/**
	 * 查找增量的快照数额
	 * @param time 更新时间
	 */
	Long incrementCount(String time);
	
	/**
	 * 根据生成时间和规定量条件获取对应的增量商品信息
	 * @param time
	 * @return
	 */
	List<FeedProductSale> findProductSaleByTime(String time,Long offset,Long pageSize);
	
	List<FeedProductCategory>  getProductCategory(String pids);
	
	
}
