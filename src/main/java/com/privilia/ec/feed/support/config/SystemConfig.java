/*
 * Spring bean named systemConfig that holds output paths and an hour offset injected from property
 * keys. CreateIndex, CreateProductInfo and CreateIncrementProduct read these values through the
 * getters, and the setters let them be replaced after injection.
 */
package com.privilia.ec.feed.support.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("systemConfig")
public class SystemConfig {

	@Value("${etao.sellercats.path}")
	private String sellerCatsPath;
	
	/**
	 * Write path of the index rendered by CreateIndex.createFullIndex.
	 */
	@Value("${etao.fullindex.path}")
	private String fullIndexPath;

	/**
	 * Write path of the increment index file; it is also passed to newBaseIndex for each increment
	 * product and then replaced there.
	 */
	@Value("${etao.incrementindex.path}")
	private String incrementIndexPath;
	
	/**
	 * Replaces the feed dir on the increment index model.
	 */
	@Value("${etao.feed.increment.dir}")
	private String incrementDir;
	
	/**
	 * Directory of full-feed page files, each named by its offset, e.g. 2000 followed by
	 * XML_EXTENSION.
	 */
	@Value("${etao.item.filepath}")
	private String itemFilePath;
	
	/**
	 * Directory emptied at the start of each increment run and then filled with one file per
	 * changed product psid.
	 */
	@Value("${etao.item.filepath.increment}")
	private String incrementFilePath;
	
	/**
	 * Hours added to the current time to get the increment cutoff, e.g. -1 at 10:30 gives 09:30.
	 */
	@Value("${index.increment.time}")
	private int timePoints;
	
	@Value("${douban.fullindex.path}")
	private String fullIndexPathForDouban;

	@Value("${douban.incrementindex.path}")
	private String incrementIndexPathForDouban;
	
	/**
	 * Directory for the offset-named page files written through setWritePathForDouban.
	 */
	@Value("${douban.item.filepath}")
	private String itemFilePathForDouban;
	
	public String getItemFilePathForDouban() {
		return itemFilePathForDouban;
	}

	public void setItemFilePathForDouban(String itemFilePathForDouban) {
		this.itemFilePathForDouban = itemFilePathForDouban;
	}

	public String getFullIndexPathForDouban() {
		return fullIndexPathForDouban;
	}

	public void setFullIndexPathForDouban(String fullIndexPathForDouban) {
		this.fullIndexPathForDouban = fullIndexPathForDouban;
	}

	public String getIncrementIndexPathForDouban() {
		return incrementIndexPathForDouban;
	}

	public void setIncrementIndexPathForDouban(String incrementIndexPathForDouban) {
		this.incrementIndexPathForDouban = incrementIndexPathForDouban;
	}

	public int getTimePoints() {
		return timePoints;
	}

	public void setTimePoints(int timePoints) {
		this.timePoints = timePoints;
	}

	public String getSellerCatsPath() {
		return sellerCatsPath;
	}

	public void setSellerCatsPath(String sellerCatsPath) {
		this.sellerCatsPath = sellerCatsPath;
	}

	public String getFullIndexPath() {
		return fullIndexPath;
	}

	public void setFullIndexPath(String fullIndexPath) {
		this.fullIndexPath = fullIndexPath;
	}

	public String getIncrementIndexPath() {
		return incrementIndexPath;
	}

	public void setIncrementIndexPath(String incrementIndexPath) {
		this.incrementIndexPath = incrementIndexPath;
	}

	public String getIncrementDir() {
		return incrementDir;
	}

	public void setIncrementDir(String incrementDir) {
		this.incrementDir = incrementDir;
	}

	public String getItemFilePath() {
		return itemFilePath;
	}

	public void setItemFilePath(String itemFilePath) {
		this.itemFilePath = itemFilePath;
	}

	public String getIncrementFilePath() {
		return incrementFilePath;
	}

	public void setIncrementFilePath(String incrementFilePath) {
		this.incrementFilePath = incrementFilePath;
	}
	
	
}
