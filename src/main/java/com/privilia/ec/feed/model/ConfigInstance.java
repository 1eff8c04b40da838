/*
 * Top-level feed configuration holding a prefix, a document name, a page size defaulting to 1000,
 * a retrospect minute count and the child configurations. It only stores values; its pagesize is
 * separate from each child's pageSize, and nothing here copies one into the other.
 */
package com.privilia.ec.feed.model;

import java.util.List;

public class ConfigInstance {
	
	private String prefix;
	
	private String configName;
	
	private long pagesize = 1000;//批量处理多少记录
	
	/**
	 * Defaults to a negative count, -60; the setter accepts any int.
	 */
	private int retrospectMinutes = -60;
	
	/**
	 * Null until set, unlike the child class's lists, which start empty.
	 */
	private List<ConfigChildInstance> configChildInstanceList;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}

	public long getPagesize() {
		return pagesize;
	}

	public void setPagesize(long pagesize) {
		this.pagesize = pagesize;
	}

	public List<ConfigChildInstance> getConfigChildInstanceList() {
		return configChildInstanceList;
	}

	public void setConfigChildInstanceList(
			List<ConfigChildInstance> configChildInstanceList) {
		this.configChildInstanceList = configChildInstanceList;
	}

	public int getRetrospectMinutes() {
		return retrospectMinutes;
	}

	public void setRetrospectMinutes(int retrospectMinutes) {
		this.retrospectMinutes = retrospectMinutes;
	}
	
}
