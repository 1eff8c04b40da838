package com.privilia.ec.feed.service.etao;

/**
 *一淘业务类
 */
public interface EtaoService {

	/**
	 * 生成全量索引文件
	 */
	public void createFullIndex();
	
	/**
	 * 创建分类索引文件
	 */
	public void createSellerCats();
	
	/**
	 * 创建增量索引
	 */
	public void createIncrement();
}
