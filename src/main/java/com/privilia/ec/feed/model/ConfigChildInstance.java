/*
 * Holds the settings and working state of one child feed: a document name, index and item paths
 * with their template names, constant and filter tables, and a paging counter. getIndex hands out
 * successive row offsets, so every call advances the counter, and setIndex resets it. The cached
 * product list and the outer list start empty and are shared by reference through their getters,
 * so callers can add to them directly.
 */
package com.privilia.ec.feed.model;

import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.model.etao.Outer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigChildInstance {

	private String configName;//xml文档名称
	
	private String indexPath; // 主索引文档
	
	private String itemPath; // 主子索引文档
	
	private String indexTemplateName; //主文档的模板名称
	
	private String itemTemplateName; //子文档的模板名称

	private Map<String, String> constMap;
	/**
	 * key值一般为json的名字，value值为解析规则，一般为 xml的名字+模板里的变量名+_+数据库里的字段名 例：product_pid_id
	 * product为xml中的第一个变量名，pid为xml中product标签上的pid属性，id为表中的字段名
	 */
	
	private List<String[]> filterList;
	
	/**
	 * A page counter, not an offset; getIndex multiplies it by pageSize.
	 */
	private long index = 0;
	
	private long pageSize = 1000;//批量处理多少记录
	
	private List<FeedProductSale> cacheProductList = new ArrayList<FeedProductSale>();//缓存活动或产品
	
	private List<Outer> outerList = new ArrayList<Outer>();

	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}

	public String getIndexPath() {
		return indexPath;
	}

	public void setIndexPath(String indexPath) {
		this.indexPath = indexPath;
	}

	public String getItemPath() {
		return itemPath;
	}

	public void setItemPath(String itemPath) {
		this.itemPath = itemPath;
	}

	public Map<String, String> getConstMap() {
		return constMap;
	}

	public void setConstMap(Map<String, String> constMap) {
		this.constMap = constMap;
	}

	public String getItemTemplateName() {
		return itemTemplateName;
	}

	public void setItemTemplateName(String itemTemplateName) {
		this.itemTemplateName = itemTemplateName;
	}

	public String getIndexTemplateName() {
		return indexTemplateName;
	}

	public void setIndexTemplateName(String indexTemplateName) {
		this.indexTemplateName = indexTemplateName;
	}

	public List<String[]> getFilterList() {
		return filterList;
	}

	public void setFilterList(List<String[]> filterList) {
		this.filterList = filterList;
	}

	public List<FeedProductSale> getCacheProductList() {
		return cacheProductList;
	}

	public void setCacheProductList(List<FeedProductSale> cacheProductList) {
		this.cacheProductList = cacheProductList;
	}

	public List<Outer> getOuterList() {
		return outerList;
	}

	public void setOuterList(List<Outer> outerList) {
		this.outerList = outerList;
	}

	public long getIndex() {
		// Post-increment: with pageSize 1000, successive calls return 0, 1000, 2000. Changing
		// pageSize rescales, so counter 2 with pageSize 500 gives 1000. Any extra call skips a
		// page.
		return index++ * pageSize;
	}

	/**
	 * Sets the page counter rather than an offset; setIndex(0) restarts at offset 0.
	 */
	public void setIndex(long index) {
		this.index = index;
	}

	public long getPageSize() {
		return pageSize;
	}

	public void setPageSize(long pageSize) {
		this.pageSize = pageSize;
	}
	
}
