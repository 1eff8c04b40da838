/*
 * Spring service bean named etaoService that maps each of its three operations onto one method of
 * the injected CreateIndex: full index, seller categories and incremental index. Every call runs
 * in a transaction rolled back on any Exception.
 */
package com.privilia.ec.feed.service.etao.impl;

import com.privilia.ec.feed.service.etao.EtaoService;
import com.privilia.ec.feed.support.etao.CreateIndex;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *一淘业务类实现
 */
@Service("etaoService")
@Transactional(rollbackFor = Exception.class)
public class EtaoServiceImpl implements EtaoService {

	@Autowired
	private CreateIndex createIndex;

	@Override
	public void createFullIndex() {
		createIndex.createFullIndex();
	}

	@Override
	public void createSellerCats() {
		createIndex.createSellerCats();
	}

	@Override
	public void createIncrement() {
		createIndex.createIncrementIndex();
	}
}
