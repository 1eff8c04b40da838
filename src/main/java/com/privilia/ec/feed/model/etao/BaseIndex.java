/*
 * Mutable holder of the values that go into one index file: several string settings, a total count
 * and an ordered list of Outer entries. Entries are appended with addOuter. getOuterList hands out
 * the live list, so callers see and change the same entries the holder keeps.
 */
package com.privilia.ec.feed.model.etao;

import java.util.ArrayList;
import java.util.List;

/**
 * 索引文件的数据
 */
public class BaseIndex {

	private String catUrl;

	private String version;

	private String sellId;

	private String dir;

	private String doubanDir;

	private String writePath;

	private String brand;

	/**
	 * Stays 0 until setTotalNum is called.
	 */
	private int totalNum;

	/**
	 * Starts empty, so addOuter works without a prior setOuterList. Setting it to null makes later
	 * addOuter calls throw NullPointerException.
	 */
	private List<Outer> outerList = new ArrayList<Outer>();

	public void addOuter(Outer outer) {
		outerList.add(outer);
	}

	public String getCatUrl() {
		return catUrl;
	}

	public void setCatUrl(String catUrl) {
		this.catUrl = catUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSellId() {
		return sellId;
	}

	public void setSellId(String sellId) {
		this.sellId = sellId;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getDoubanDir() {
		return doubanDir;
	}

	public void setDoubanDir(String doubanDir) {
		this.doubanDir = doubanDir;
	}

	public String getWritePath() {
		return writePath;
	}

	public void setWritePath(String writePath) {
		this.writePath = writePath;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public List<Outer> getOuterList() {
		return outerList;
	}

	public void setOuterList(List<Outer> outerList) {
		this.outerList = outerList;
	}
}
