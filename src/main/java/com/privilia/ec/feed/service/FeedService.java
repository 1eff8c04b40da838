package com.privilia.ec.feed.service;

public interface FeedService {

	/**
	 * Returns the product count for the given psid.
	 */
	public Long productCount(Long psid);
	
	public Long bookCount();
	
	/**
	 * Builds the full index for the given product code.
	 */
	public void createFullIndex(String prodCode);

}
