/*
 * Loads key/value settings from the classpath resource /conf/feed.properties into one static
 * Properties table the first time any typed getter runs, then answers each getter by reading and
 * parsing a value from that table. A getter checks instance and calls the synchronized
 * getInstance, whose constructor does the load. Missing keys and parse failures give each getter's
 * fixed default instead of an exception.
 */
package com.privilia.ec.feed.conf;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * config
 * 
 */
public class FeedConfig {

	private static FeedConfig instance;
	private static Logger log = Logger.getLogger("FeedConfig");
	private static Properties properties = new Properties();
	private static String configName = "/conf/feed.properties";

	private FeedConfig() {
		// An IOException is only logged; the constructor still returns, so instance is set and the
		// load is not tried again.
		try (InputStream in = getClass().getResourceAsStream(configName)) {
			properties.load(in);
		} catch (IOException e) {
			log.error("load " + configName + " failure", e);
		}
	}

	private synchronized static FeedConfig getInstance() {
		if (null == instance) {
			instance = new FeedConfig();
		}
		return instance;
	}

	/**
	 * 根据key取出int
	 * 
	 * @param key
	 * @return
	 */
	public static int getint(String key) {
		try {
			if (null == instance) {
				getInstance();
			}
			// A missing key gives null, which parseInt rejects with NumberFormatException, so both
			// that case and text like "12a" return 0.
			return Integer.parseInt(properties.getProperty(key));
		} catch (Exception e) {
			return 0;
		}
	}

	public static Integer getInteger(String key) {
		try {
			if (null == instance) {
				getInstance();
			}
			return Integer.parseInt(properties.getProperty(key));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 根据key取出long
	 * 
	 * @param key
	 * @return
	 */
	public static long getlong(String key) {
		try {
			if (null == instance) {
				getInstance();
			}
			return Long.parseLong(properties.getProperty(key));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 根据key取出Long
	 * 
	 * @param key
	 * @return
	 */
	public static Long getLong(String key) {
		try {
			if (null == instance) {
				getInstance();
			}
			return Long.parseLong(properties.getProperty(key));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 根据key取出double
	 * 
	 * @param key
	 * @return
	 */
	public static double getdouble(String key) {
		try {
			if (null == instance) {
				getInstance();
			}
			return Double.parseDouble(properties.getProperty(key));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 根据key取出字符串
	 * 
	 * @param key
	 * @return
	 */
	public static String getString(String key) {
		// A missing key returns null, not "", because getProperty does not throw; "" is only the
		// fallback for an exception.
		try {
			if (null == instance) {
				getInstance();
			}
			return properties.getProperty(key);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 根据key取出boolean
	 * 
	 * @param key
	 * @return
	 */
	public static boolean getBoolean(String key) {
		try {
			if (null == instance) {
				getInstance();
			}
			// parseBoolean is true only for "true" in any letter case, so a missing key or any
			// other text gives false.
			return Boolean.parseBoolean(properties.getProperty(key));
		} catch (Exception e) {
			return false;
		}
	}

}
