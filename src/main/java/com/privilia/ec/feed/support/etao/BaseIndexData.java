/*
 * Spring bean that reads feed settings from properties and copies them into each new BaseIndex it
 * builds. The one-argument newBaseIndex adds a write path on top of the no-argument one.
 */
package com.privilia.ec.feed.support.etao;

import com.privilia.ec.feed.model.etao.BaseIndex;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("baseIndexConfig")
public class BaseIndexData {
	
	/**
	 * Fixed value set as the sell id of every BaseIndex built here.
	 */
	private static final String SELL_ID = "样例商城官方";
	
	@Value("${etao.feed.catUrl}")
	private String catUrl;
	
	@Value("${etao.feed.dir}")
	private String dir;
	
	@Value("${etao.feed.version}")
	private String version;
	
	/**
	 * Injected here but copied into BaseIndex by neither factory method.
	 */
	@Value("${etao.item.filepath}")
	private String itemFilePath;
	
	@Value("${douban.feed.dir}")
	private String doubanDir;

	public String getDoubanDir() {
		return doubanDir;
	}

	public void setDoubanDir(String doubanDir) {
		this.doubanDir = doubanDir;
	}

	public String getCatUrl() {
		return catUrl;
	}

	public void setCatUrl(String catUrl) {
		this.catUrl = catUrl;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getItemFilePath() {
		return itemFilePath;
	}

	public void setItemFilePath(String itemFilePath) {
		this.itemFilePath = itemFilePath;
	}
	
	/**
	 * Returns a fresh object on each call, so callers can set outers, brand and write path without
	 * affecting one another; the write path is left unset.
	 */
	public BaseIndex newBaseIndex(){
		BaseIndex bi = new BaseIndex();
		bi.setCatUrl(catUrl);
		bi.setVersion(version);
		bi.setSellId(SELL_ID);
		bi.setDir(dir);
		bi.setDoubanDir(doubanDir);
		return bi;
	}
	
	public BaseIndex newBaseIndex(String writePath){
		BaseIndex bi = this.newBaseIndex();
		bi.setWritePath(writePath);
		return bi;
	}
}
