/*
 * Keeps only the product sales that pass every filter rule of a config instance. Each rule is a
 * String array of property name, operator and value. The property is read through its JavaBean
 * getter on FeedProductSale and compared as trimmed text, and a product is kept only if no rule
 * rejects it.
 */
package com.privilia.ec.feed.support;

import com.privilia.ec.feed.model.ConfigChildInstance;
import com.privilia.ec.feed.model.etao.FeedProductSale;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class FeedFilter {
	
	private static final Log LOG = LogFactory.getLog(FeedFilter.class);

	/**
	 * Rules are combined with AND: rules ["brand","=","X"] and ["status","in","1,2"] keep a
	 * product only when its brand trims to X and its status trims to 1 or 2. A null property value
	 * rejects the product.
	 */
	public List<FeedProductSale> filterProduct(List<FeedProductSale> productList, ConfigChildInstance childIns){
		List<String[]> filterList = childIns.getFilterList();
		
		// With no rules the same list object is returned, not a copy.
		if(CollectionUtils.isEmpty(filterList))
			return productList;
		
		List<FeedProductSale> newProductList = new ArrayList<FeedProductSale>();
		for(FeedProductSale product : productList){
			boolean isFilter = true;
			for(String[] filter : filterList){
				try{
					Method method =	FeedFilter.getReadMethod(filter[0], FeedProductSale.class);
					Object obj = method.invoke(product);
					if(obj == null){
						isFilter = false;
						break;
					}
					if("=".equals(filter[1])){
						if(!obj.toString().trim().equals(filter[2])){
							isFilter = false;
							break;
						}
					}else if("!=".equals(filter[1])){
						if(obj.toString().trim().equals(filter[2])){
							isFilter = false;
							break;
						}
					}else if("in".equals(filter[1])){
						List<String> tmpList = Arrays.asList(filter[2].split(","));
						if(!tmpList.contains(obj.toString().trim())){
							isFilter = false;
							break;
						}
					}else{
						// An unknown operator is logged and ignored, as is a rule whose getter
						// lookup or call throws, so such a rule never rejects the product.
						LOG.error("filter conifg operator must be '=' , '!=' or 'in'");
					}
				}catch(Exception e){
					LOG.error("filter error", e);
				}
			}
			if(isFilter)
				newProductList.add(product);
		}
		
		int filterNum = productList.size() - newProductList.size(); 
		if(filterNum > 0)
			LOG.info(childIns.getConfigName() + " filter number : " + filterNum);
		
		return newProductList;
	}
	
	private static Method getReadMethod(String fieldName, Class<?> clazz) throws Exception{
		return new PropertyDescriptor(fieldName, clazz).getReadMethod();
	}
}
