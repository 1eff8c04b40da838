/*
 * Builds full feed files over every product-sale row and also exposes product counts, which
 * AgentServiceImpl uses for its book paging. createFullIndex reads the named configuration, then
 * buildItemIndex pages through the rows by psid. Each child filters every batch into its own
 * buffer and writes an item file whenever that buffer reaches the page size. The end flush and the
 * final buildIndex call follow the same steps as the incremental service, but no time window is
 * applied, no item directory is cleared and getImage is not called.
 */
package com.privilia.ec.feed.service.impl;

import com.privilia.ec.feed.dao.FeedDao;
import com.privilia.ec.feed.model.ConfigChildInstance;
import com.privilia.ec.feed.model.ConfigInstance;
import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.model.etao.Outer;
import com.privilia.ec.feed.service.FeedService;
import com.privilia.ec.feed.support.FeedFilter;
import com.privilia.ec.feed.support.WriteTemplate;
import com.privilia.ec.model.code.Code;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service("feedService")
public class FeedServiceImpl extends ParentService implements FeedService {
	private static final Log LOG = LogFactory.getLog(FeedServiceImpl.class);

	@Autowired
	private FeedDao feedDao;

	@Autowired
	private WriteTemplate writeTemplate;

	@Autowired
	private FeedFilter feedFilter;

	public Long productCount(Long id) {
		return feedDao.productCount(id);
	}

	/**
	 * AgentServiceImpl rounds this count up to thousands to decide how many inventory pages to
	 * write.
	 */
	public Long bookCount() {
		return feedDao.productCount(Code.PRODUCT_SORT_BOOK);
	}

	public void createFullIndex(String conf) {
		LOG.info("\n");
		LOG.info("feed full index start ...... : " + conf);

		ConfigInstance confIns = buildConfig(conf);
		// buildConfig logs the reason on every null path, so only the end marker is logged here.
		if (confIns == null) {
			LOG.error("build config error");
			LOG.error("feed full index end ......:" + conf);
			return;
		}

		// buildIndex depends on the Outer entries that buildItemIndex appends, so the order of
		// these two calls must stay.
		buildItemIndex(confIns);
		buildIndex(confIns);

		LOG.info("feed full index end ......:" + conf);
		return;
	}

	private void buildItemIndex(ConfigInstance confIns) {
		long lastId = -1;
		while (true) {
			LOG.info("");
			LOG.info(Thread.currentThread().getName() + " execute!");
			LOG.info("lastId : " + lastId);
			Long start = System.currentTimeMillis();

			// Only lastId and pagesize are passed, so unlike the incremental query there is no
			// time bound.
			List<FeedProductSale> result = feedDao.findProductSale(lastId,
					confIns.getPagesize());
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

			// The last row's psid keys the next query. A short batch does not end the loop, so one
			// more query always runs and returns empty before the end flush.
			lastId = result.get(result.size() - 1).getPsid();
			LOG.info("get data time : " + (System.currentTimeMillis() - start));

			for (ConfigChildInstance childIns : confIns
					.getConfigChildInstanceList()) {
				List<FeedProductSale> filterResult = feedFilter
						.filterProduct(result, childIns);
				List<FeedProductSale> cacheList = childIns
						.getCacheProductList();
				cacheList.addAll(filterResult);

				// Each child keeps its own buffer, so a single batch may complete a file for one
				// child and none for another.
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
}
