/*
 * Spring service bean named doubanService whose only method hands off to the injected
 * CreateIndex's createFullIndexForDouban, inside a transaction that rolls back on any Exception.
 */
package com.privilia.ec.feed.service.douban.impl;

import com.privilia.ec.feed.service.douban.DoubanService;
import com.privilia.ec.feed.support.etao.CreateIndex;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *豆瓣业务类实现
 */
@Service("doubanService")
@Transactional(rollbackFor = Exception.class)
public class DoubanServiceImpl implements DoubanService {

	@Autowired
	private CreateIndex createIndex;
	
	@Override
	public void createFullIndex() {
		createIndex.createFullIndexForDouban();
	}
}
