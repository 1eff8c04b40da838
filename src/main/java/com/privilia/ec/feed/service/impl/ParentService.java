/*
 * Shared steps for the full and incremental feed services: reading a named configuration,
 * rendering item and index files through WriteTemplate, formatting times and attaching image URLs
 * to product rows. buildConfig turns a configuration into a ConfigInstance with one
 * ConfigChildInstance per valid child. Subclasses call it first, then write item files with
 * itemWrite2Xml while appending Outer entries, and finally call buildIndex, which totals those
 * entries into each child's index file. The child instances hold the state shared across these
 * steps: buffers, Outer lists, paths and constants.
 */
package com.privilia.ec.feed.service.impl;

import com.privilia.ec.feed.conf.FeedConfig;
import com.privilia.ec.feed.constants.TemplateConstants;
import com.privilia.ec.feed.dao.FeedDao;
import com.privilia.ec.feed.model.ConfigChildInstance;
import com.privilia.ec.feed.model.ConfigInstance;
import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.model.etao.Image;
import com.privilia.ec.feed.model.etao.Outer;
import com.privilia.ec.feed.model.template.FeedTemplate;
import com.privilia.ec.feed.support.WriteTemplate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.drools.core.util.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * 业务父类
 */
public class ParentService {

	private static final Log LOG = LogFactory.getLog(ParentService.class);

	/**
	 * Being private, this is the instance itemWrite2Xml and buildIndex use, whatever fields
	 * subclasses declare.
	 */
	@Autowired
	private WriteTemplate writeTemplate;

	@Autowired
	private FeedDao feedDao;

	/**
	 * SimpleDateFormat is not thread-safe, so a new one per call keeps this static method from
	 * sharing one between threads.
	 */
	protected static String getNowTime() {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date());
	}

	/**
	 * minutes is added to the current time, so a look-back needs a negative value: -60 gives the
	 * time one hour ago, in the same format as getNowTime.
	 */
	protected String getRetrospectMinutes(int minutes) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, minutes);
		return format.format(calendar.getTime());
	}

	/**
	 * Constants are added to the model last, so a constant named pslist or outerid replaces those
	 * entries. The path is the item path with index and the extension appended directly, so the
	 * item path needs its own trailing separator to name a file inside a directory.
	 */
	protected void itemWrite2Xml(ConfigChildInstance childIns,
			List<FeedProductSale> result, String index) {
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("pslist", result);
		model.put("outerid", index);
		model.putAll(childIns.getConstMap());

		FeedTemplate feedTemplate = new FeedTemplate();
		feedTemplate.setTemplateData(model);
		feedTemplate.setTemplateName(childIns.getItemTemplateName());
		feedTemplate.setWritePath(childIns.getItemPath() + index + TemplateConstants.XML_EXTENSION);

		writeTemplate.processTemplateIntoFile(feedTemplate);
	}

	/**
	 * Returns null when conf or its .name setting is empty, or when no child survives. A child is
	 * skipped with a log entry unless its index path, index template, item path and item template
	 * settings are all present.
	 */
	protected ConfigInstance buildConfig(String conf) {
		if (StringUtils.isEmpty(conf)) {
			LOG.error("conf prefix is null");
			return null;
		}

		String configName = FeedConfig.getString(conf + ".name");
		if (StringUtils.isEmpty(configName)) {
			LOG.error("conf name is null");
			return null;
		}
		LOG.info("task name : " + configName);

		ConfigInstance configInstance = new ConfigInstance();
		configInstance.setPrefix(conf);
		configInstance.setConfigName(configName);

		// pagesize is applied only when it is above zero; otherwise the ConfigInstance default is
		// kept and logged.
		if (FeedConfig.getlong((conf + ".pagesize")) > 0) {
			configInstance.setPagesize(FeedConfig
					.getlong(conf + ".pagesize"));
			LOG.info("set page size : " + configInstance.getPagesize());
		} else {
			LOG.info("set default page size : " + configInstance.getPagesize());
		}
		
		// Only prefixes starting with increment read a retrospect window; other prefixes keep the
		// ConfigInstance default.
		if(conf.startsWith("increment")){
			if (FeedConfig.getInteger(conf + ".retrospect.minutes") != null) {
				configInstance.setRetrospectMinutes(FeedConfig.getInteger(conf + ".retrospect.minutes"));
				LOG.info("set retrospect minutes : "
						+ configInstance.getRetrospectMinutes());
			} else {
				LOG.info("set default retrospect minutes : "
						+ configInstance.getRetrospectMinutes());
			}
		}

		// split takes a regular expression, so the bar is escaped; for example a|b yields two
		// children, a and b.
		String[] nameArray = configName.split("\\|");
		List<ConfigChildInstance> childList = new ArrayList<ConfigChildInstance>();
		for (String name : nameArray) {
			String indexPath = FeedConfig.getString(conf + "." + name
					+ ".index.path");
			String indexTemplateName = FeedConfig.getString(conf + "." + name
					+ ".index.tmplate.name");
			String itemPath = FeedConfig.getString(conf + "." + name
					+ ".item.path");
			String itemTemplateName = FeedConfig.getString(conf + "." + name
					+ ".item.tmplate.name");

			if (StringUtils.isEmpty(indexPath)) {
				LOG.error("indexPath is null, skip : " + name);
			} else if (StringUtils.isEmpty(indexTemplateName)) {
				LOG.error("indexTemplateName is null, skip : " + name);
			} else if (StringUtils.isEmpty(itemPath)) {
				LOG.error("itemPath is null, skip : " + name);
			} else if (StringUtils.isEmpty(itemTemplateName)) {
				LOG.error("itemTemplateName is null, skip : " + name);
			} else {

				Map<String, String> constMap = new HashMap<String, String>();
				// Slots const1 to const20 are scanned, and gaps are allowed. Each value is
				// key|value: only the first two parts count, a value without a bar is ignored, and
				// a later slot with the same key replaces an earlier one.
				for (int i = 1; i <= 20; i++) {
					String configItem = FeedConfig.getString(conf + "." + name
							+ ".const" + i);

					if (!StringUtils.isEmpty(configItem)) {
						String[] itemArray = configItem.split("\\|");
						if (itemArray.length >= 2) {
							constMap.put(itemArray[0], itemArray[1]);
						}
					}
				}

				List<String[]> filterList = new ArrayList<String[]>();
				// Filters use the same 1 to 20 slots but keep every part and need at least three.
				// Because split drops trailing empty parts, a|b| counts as two parts and is
				// dropped with a log entry.
				for (int i = 1; i <= 20; i++) {
					String configItem = FeedConfig.getString(conf + "." + name
							+ ".filter" + i);

					if (!StringUtils.isEmpty(configItem)) {
						String[] itemArray = configItem.split("\\|");

						if (itemArray.length < 3) {
							LOG.error("filter config error : " + configItem);
						} else {
							filterList.add(itemArray);
						}
					}
				}

				ConfigChildInstance configChildInstance = new ConfigChildInstance();
				configChildInstance.setConfigName(name);
				configChildInstance.setIndexPath(indexPath);
				configChildInstance.setIndexTemplateName(indexTemplateName);
				configChildInstance.setItemPath(itemPath);
				configChildInstance.setItemTemplateName(itemTemplateName);

				configChildInstance.setConstMap(constMap);
				configChildInstance.setFilterList(filterList);
				childList.add(configChildInstance);
			}
		}

		if (CollectionUtils.isEmpty(childList)) {
			LOG.error("child config is null");
			return null;
		}
		configInstance.setConfigChildInstanceList(childList);
		return configInstance;
	}

	/**
	 * Writes one index file per child at its index path, even when the child has no Outer entries,
	 * in which case totalNum is 0. For files of 500, 500 and 120 rows, totalNum is 1120.
	 */
	protected void buildIndex(ConfigInstance confIns) {
		LOG.info("");

		for (ConfigChildInstance childIns : confIns
				.getConfigChildInstanceList()) {
			List<Outer> outerList = childIns.getOuterList();

			int total = 0;
			for (Outer outer : outerList) {
				total += outer.getNum();
			}
			LOG.info(childIns.getConfigName() + " total number : " + total);

			Map<String, Object> model = new HashMap<String, Object>();
			model.put("outerList", outerList);
			model.put("totalNum", String.valueOf(total));
			model.put("nowTime", getNowTime());
			model.putAll(childIns.getConstMap());

			FeedTemplate feedTemplate = new FeedTemplate();
			feedTemplate.setTemplateData(model);
			feedTemplate.setTemplateName(childIns.getIndexTemplateName());
			feedTemplate.setWritePath(childIns.getIndexPath());

			writeTemplate.processTemplateIntoFile(feedTemplate);
		}
	}

	/**
	 * Joins the batch's pids into one comma-separated list, so pids 7, 8 and 9 become 7,8,9, and
	 * fetches their images in a single DAO call. Each URL returned is copied onto every row with
	 * that pid. If one pid has several images, the last in the returned list wins, and rows
	 * without a match keep their current value.
	 */
	protected void getImage(List<FeedProductSale> result) {
		if (result == null || result.isEmpty()) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		for (FeedProductSale feedProductSale : result) {
			sb.append(",").append(feedProductSale.getPid());
		}

		String sqlIn = sb.toString();
		if (sqlIn.startsWith(",")) {
			sqlIn = sqlIn.substring(1);
		}

		List<Image> list = feedDao.findImageByProduct(
				sqlIn, 9L);
		if (list == null || list.isEmpty()) {
			return;
		}

		Map<Long, String> map = new HashMap<Long, String>();
		for (Image img : list) {
			map.put(img.getPid(), img.getUrl());
		}

		for (FeedProductSale feedProductSale : result) {
			if (map.containsKey(feedProductSale.getPid())) {
				feedProductSale
						.setImage9Url(map.get(feedProductSale.getPid()));
			}
		}
	}
}
