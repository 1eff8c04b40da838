/*
 * Declares a single operation, createFullIndex, which takes no arguments.
 */
package com.privilia.ec.feed.service.douban;

/**
 *豆瓣业务类
 */
public interface DoubanService {

	public void createFullIndex();
	
}
