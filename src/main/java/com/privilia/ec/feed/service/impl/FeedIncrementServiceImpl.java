/*
 * Builds incremental feed files for product-sale rows that fall in a time window ending now. It
 * reads the named configuration, clears each child's item directory, then pages through the rows
 * by psid. Each batch gets image URLs attached, and every child filters the batch into its own
 * buffer. A child's item file is written once its buffer holds a full page. When no rows remain,
 * the leftover buffers are written, and the inherited buildIndex writes each child's index from
 * the Outer entries collected along the way.
 */
package com.privilia.ec.feed.service.impl;

import com.privilia.ec.feed.dao.FeedDao;
import com.privilia.ec.feed.model.ConfigChildInstance;
import com.privilia.ec.feed.model.ConfigInstance;
import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.model.etao.Outer;
import com.privilia.ec.feed.service.FeedIncrementService;
import com.privilia.ec.feed.support.FeedFilter;
import com.privilia.ec.feed.support.WriteTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class FeedIncrementServiceImpl extends ParentService implements FeedIncrementService {
	private static final Log LOG = LogFactory.getLog(FeedIncrementServiceImpl.class);

	@Autowired
	private FeedDao feedDao;

	@Autowired
	private WriteTemplate writeTemplate;

	/**
	 * Decides, for each child configuration, which rows of a batch go into that child's files.
	 */
	@Autowired
	private FeedFilter feedFilter;

	public void createIncrementIndex(String conf) {
		LOG.info("\n");
		LOG.info("feed increment index start ...... : " + conf);

		// A null result means buildConfig has already logged why; the run stops before any file is
		// cleared or written.
		ConfigInstance confIns = buildConfig(conf);
		if (confIns == null) {
			LOG.error("build config error");
			LOG.error("feed increment index end ......:" + conf);
			return;
		}

		// Item files must come first, because buildIndex reads the Outer entries that
		// buildItemIndex appends to each child.
		buildItemIndex(confIns);
		buildIndex(confIns);

		LOG.info("feed increment index end ......:" + conf);
		return;
	}

	private void buildItemIndex(ConfigInstance confIns) {
		// Both bounds are fixed before paging starts, so every page query uses the same window;
		// getRetrospectMinutes adds the setting to the current time, so a setting of -30 starts
		// the window 30 minutes ago.
		String startTime = getRetrospectMinutes(confIns
				.getRetrospectMinutes());
		String endTime = getNowTime();
		LOG.info("start time is : " + startTime);
		LOG.info("end time is : " + endTime);
		
		for(ConfigChildInstance childIns : confIns.getConfigChildInstanceList()){
			// Old item files are removed first, so leftovers from an earlier run with more pages
			// do not remain beside this run's files.
			clearFile(childIns.getItemPath());
		}

		// lastId is -1 for the first query and afterwards carries the psid of the last row of the
		// previous batch.
		long lastId = -1;
		while (true) {
			LOG.info("");
			LOG.info(Thread.currentThread().getName() + " execute!");
			LOG.info("lastId : " + lastId);
			Long start = System.currentTimeMillis();

			List<FeedProductSale> result = feedDao.findProductSaleByTime(
					lastId, confIns.getPagesize(), startTime, endTime);
			// Only an empty batch ends the loop. Whatever each child still has buffered is then
			// written as one last, possibly shorter file and recorded as an Outer, so buildIndex
			// counts it.
			if (CollectionUtils.isEmpty(result)) {

				for (ConfigChildInstance childIns : confIns
						.getConfigChildInstanceList()) {
					List<FeedProductSale> cacheList = childIns
							.getCacheProductList();

					if (cacheList.size() > 0) {
						String index = String.valueOf(childIns.getIndex());

						Outer outer = new Outer();
						outer.setIndex(index);
						outer.setNum(cacheList.size());
						childIns.getOuterList().add(outer);
						itemWrite2Xml(childIns, cacheList, index);
					}
				}

				return;
			}

			lastId = result.get(result.size() - 1).getPsid();
			LOG.info("get data time : " + (System.currentTimeMillis() - start));
			// Image URLs are set before filtering, so both the filters and the item templates
			// receive rows with them.
			getImage(result);
			LOG.info("get image time : "
					+ (System.currentTimeMillis() - start));

			for (ConfigChildInstance childIns : confIns
					.getConfigChildInstanceList()) {
				List<FeedProductSale> filterResult = feedFilter
						.filterProduct(result, childIns);
				List<FeedProductSale> cacheList = childIns
						.getCacheProductList();
				cacheList.addAll(filterResult);

				// For example, with pagesize 500 and a buffer of 620 rows, the first 500 are moved
				// in order into newList and written, leaving 120 for later batches.
				if (cacheList.size() >= confIns.getPagesize()) {

					List<FeedProductSale> newList = new ArrayList<FeedProductSale>();
					for (int i = 0; i < confIns.getPagesize(); i++) {
						newList.add(cacheList.get(0));
						cacheList.remove(0);
					}

					String index = String.valueOf(childIns.getIndex());

					Outer outer = new Outer();
					outer.setIndex(index);
					outer.setNum(newList.size());
					childIns.getOuterList().add(outer);
					itemWrite2Xml(childIns, newList, index);
				}

				LOG.info(childIns.getConfigName()
						+ " filter and write time : "
						+ (System.currentTimeMillis() - start));
			}
			LOG.info("create total item time : "
					+ (System.currentTimeMillis() - start));
		}
	}

	/**
	 * Deletes the entries directly inside the directory at path and leaves a missing path alone.
	 * The boolean from delete is ignored, so a non-empty subdirectory, which File.delete cannot
	 * remove, stays without any error.
	 */
	private void clearFile(String path) {
		File file = new File(path);

		if (file.exists()) {
			String[] names = file.list();
			for (String name : names) {
				new File(file, name).delete();
			}
		}
	}
}
