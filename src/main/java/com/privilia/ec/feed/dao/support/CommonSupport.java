/*
 * Normalizes the category ids and breadcrumbs of fetched product sales in place. Each sale's
 * '|'-separated dotted category codes are reduced to the second segment of each code, deduplicated
 * and capped at two comma-separated ids. The breadcrumb comes from the first existing breadcrumb
 * entry or, failing that, the first category name; it gets a label chosen by storage type 6004 or
 * the leading code, and finally a fixed root label.
 */
package com.privilia.ec.feed.dao.support;

import com.privilia.ec.feed.model.etao.FeedProductSale;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * 对分类操作
 */
public class CommonSupport {

	/**
	 * Mutates and returns the same list.
	 */
	public List<FeedProductSale> getCategoryCode(List<FeedProductSale> feedProductSales, Log log) {
		for(FeedProductSale feedProductSale : feedProductSales){
			String cateId = feedProductSale.getCategoryId();
			// A missing id is also written back to the sale as 7787; having no dot, it survives
			// the reduction unchanged.
			if(StringUtils.isEmpty(cateId)){//分类为空时，给一个默认的值
				feedProductSale.setCategoryId("7787");
				log.info(feedProductSale.getPid()+" category does not exist,set default value 7787");
				cateId = "7787";
			}
			String newCateId = "";
			String[] cateArr = cateId.split("\\|");
			// Example: "1.23.45|1.67" collects ",23,67", cut below to "23,67"; codes without a dot
			// add nothing.
			for(int i = 0; i < cateArr.length;i++){
				String[] catidArr = cateArr[i].split("\\.");
				if(catidArr.length >= 2){
					newCateId+=","+catidArr[1];
				}
			}
			// When no code had a dot, the first segment up to any dot is kept.
			if(StringUtils.isEmpty(newCateId)){
				String[] catidArr = cateArr[0].split("\\.");
				newCateId = catidArr[0];
			}
			if(newCateId.startsWith(",")){
				newCateId = newCateId.substring(1);
			}
			feedProductSale.setCategoryId(removeRepeat(newCateId));
			String newBread = "";
			String bread = feedProductSale.getBreadCrumb();
			if(StringUtils.isEmpty(bread)){
				if(!StringUtils.isEmpty(feedProductSale.getCategoryName())){
					String[] breadArr = feedProductSale.getCategoryName().split("\\|");
					// These checks use cateId as it was before reduction, so prefixes like "1."
					// still match; a label is skipped if the name already starts with it.
					if(feedProductSale.getStoragetype() == 6004 && !breadArr[0].startsWith("电子书")){
						newBread = "电子书/" +breadArr[0];
					}else if(cateId.startsWith("1.") && !breadArr[0].startsWith("图书")){
						newBread = "图书/" +breadArr[0];
					}else if(cateId.startsWith("7786.") && !breadArr[0].startsWith("音像")){
						newBread = "音像/" +breadArr[0];
					}else if(cateId.startsWith("7787.") && !breadArr[0].startsWith("百货")){
						newBread = "百货/" +breadArr[0];
					}else{
						newBread = feedProductSale.getCategoryName();
					}
				}
			}else{
				String[] breadArr = bread.split("\\|");
				// For storage type 6004, a leading 图书 label becomes 电子书: substring(3) drops "图书/",
				// substring(2) drops the bare label.
				if(feedProductSale.getStoragetype() == 6004 && breadArr[0].startsWith("图书")){
					if(breadArr[0].startsWith("图书/")){
						newBread = "电子书/" +breadArr[0].substring(3);
					}else{
						newBread = "电子书/" +breadArr[0].substring(2);
					}
					
				}else{
					newBread = breadArr[0];
				}
			}
			// With neither breadcrumb nor category name, only the root label and "/" remain.
			feedProductSale.setBreadCrumb("文轩网/"+newBread);
			
		}
		return feedProductSales;
	}
	
	/**
	 * Keeps at most two distinct ids in HashSet iteration order, which need not match input order.
	 * For example, "23,23" gives "23", and a single id is returned as given.
	 */
	private String removeRepeat(String code){
		String result = null;
		// The test is > 0 because leading commas were already cut off.
		if(code.indexOf(",") > 0){
			String[] ids = StringUtils.split(code, ",");
			Set<String> set = new HashSet<String>();
			for(int i=0;i<ids.length;i++){
				set.add(ids[i]);
			}
			if(set.size()>=2){
				result = StringUtils.join(set.toArray(),",",0, 2);
			}else{
				result = StringUtils.join(set.toArray(), ",");
			}
		}else{
			result = code;
		}
		
		return result;
	}
}
