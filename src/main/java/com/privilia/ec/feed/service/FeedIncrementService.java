package com.privilia.ec.feed.service;

public interface FeedIncrementService  {
	
	/**
	 * Builds an incremental index for the given config prefix.
	 */
	public void createIncrementIndex(String conf);
}
