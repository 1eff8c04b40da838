package com.privilia.ec.feed.service;

public interface FeedService {

	/**
	 * Returns the product count for the given sort code.
	 */
	public Long productCount(Long sort);
	
	public Long bookCount();
	
	/**
	 * Builds the full index for the given config prefix.
	 */
	public void createFullIndex(String conf);

}
