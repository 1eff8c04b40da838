package com.privilia.ec.feed.service;

public interface FeedIncrementService  {
	
	/**
	 * Builds an incremental index for the given product code.
	 */
	public void createIncrementIndex(String prodCode);
}
