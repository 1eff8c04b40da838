/*
 * Holds one static, mutable map from Long ids to Category objects, shared by the whole process.
 */
package com.privilia.ec.feed.support.cache;

import com.privilia.ec.model.category.Category;

import java.util.HashMap;

public class Cache {
	
	public static HashMap<Long,Category> CACHE_CATEGORY = new HashMap<Long,Category>();
	
}
