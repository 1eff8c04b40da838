/*
 * Holds shared constants for feed output, mostly template file names plus an XML file extension,
 * and a helper that formats the current time.
 */
package com.privilia.ec.feed.constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TemplateConstants {
	public static final String  FULLINDEX_FTL= "fullindex.ftl";
	
	public static  final String  SELL_CAST= "sellcast.ftl";
	
	public static  final String  PRODUCT_INFO= "productinfo.ftl";
	
	public static  final String  INCREMENT_INDEX= "incrementindex.ftl";
	
	public static  final String  INCREMENT_PRODUCT= "increment_product.ftl";
	
	public static  final String  FULLINDEXFORDOUBAN_FTL= "fullindexfordouban.ftl";
	
	public static  final String BRAND ="示例商城,样例传媒,范例商行,示例商城官网";
	
	public static  final String XML_EXTENSION =".xml";
	
	public static  final  Long ONE_THOUSAND = 1000L;
	
	public static  final String MAIN_DIRECTORY="main_directory.ftl";
	
	public static  final String PRODUCT_INVENTORY = "product_inventory.ftl";
	
	public static String getNowTime(){
		
		// A new SimpleDateFormat is built on every call because that class is not thread-safe; the
		// output uses the default time zone and a 24-hour clock.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar=Calendar.getInstance();
		return format.format(calendar.getTime());
		
	}

}
