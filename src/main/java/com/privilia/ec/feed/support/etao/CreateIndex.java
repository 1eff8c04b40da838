/*
 * Drives the feed builds: each entry point collects Outer records, one per written item file, into
 * a BaseIndex and renders that into an index file through WriteTemplate. createFullIndex pages by
 * last psid through CreateProductInfo.run. createFullIndexForDouban pages by fixed offsets worked
 * out from a count. createIncrementIndex writes one file per product changed since getUpdateTime,
 * using CreateIncrementProduct. Helper beans are fetched by name from BeanLocator for every page
 * or product rather than injected once.
 */
package com.privilia.ec.feed.support.etao;

import com.privilia.ec.feed.constants.TemplateConstants;
import com.privilia.ec.feed.dao.douban.DoubanDao;
import com.privilia.ec.feed.dao.etao.EtaoDao;
import com.privilia.ec.feed.model.etao.BaseIndex;
import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.model.etao.Outer;
import com.privilia.ec.feed.model.template.FeedTemplate;
import com.privilia.ec.feed.support.BeanLocator;
import com.privilia.ec.feed.support.WriteTemplate;
import com.privilia.ec.feed.support.config.SystemConfig;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("createIndex")
public class CreateIndex implements Serializable {
	
	protected static final long serialVersionUID = -6408625238630505971L;
	private static final Log LOG = LogFactory.getLog(CreateIndex.class);
	private static final Long ONE_THOUSAND = TemplateConstants.ONE_THOUSAND;
	
	@Autowired
	private SystemConfig systemConfig;
	@Autowired
	private WriteTemplate writeTemplate;
	@Autowired
	private BaseIndexData baseIndexData;
	@Autowired
	private EtaoDao etaoDao;
	@Autowired
	private DoubanDao doubanDao;
	@Autowired
	private BeanLocator beanLocator;
	
	/**
	 * The current time shifted by timePoints hours and formatted as yyyy-MM-dd HH:mm:ss, e.g. -2
	 * at 14:00 gives 12:00.
	 */
	private String getUpdateTime(){
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, systemConfig.getTimePoints() );
        return format.format(calendar.getTime());
	}
	
	/**
	 * Order matters: old product files are cleared before processIncrementProduct writes new ones
	 * into the same directory, and the index is rendered last so that it lists every Outer.
	 */
	public void createIncrementIndex(){
		LOG.info("etao incremetn index start...\n");
		BaseIndex indexModel = baseIndexData.newBaseIndex(systemConfig.getIncrementIndexPath());
		this.clearFile(systemConfig.getIncrementFilePath());
		indexModel.setDir(systemConfig.getIncrementDir());
		indexModel.setOuterList(this.processIncrementProduct());
		HashMap<String,Object> model = new HashMap<String, Object>();
		model.put("indexModel", indexModel);
		FeedTemplate feedTemplate = new FeedTemplate();
		feedTemplate.setTemplateData(model);
		feedTemplate.setTemplateName(TemplateConstants.INCREMENT_INDEX);
		feedTemplate.setWritePath(indexModel.getWritePath());
		writeTemplate.processTemplateIntoFile(feedTemplate);
		indexModel = null;
		LOG.info("etao incremetn index end...\n");
	}
	public void createFullIndex(){
		LOG.info("etao full index start...\n");
		this.processTemplate(systemConfig.getFullIndexPath(), TemplateConstants.FULLINDEX_FTL, this.createProductInfo());
		LOG.info("etao full index end...\n");
	}
	public void createFullIndexForDouban(){
		LOG.info("douban full index start...\n");
		this.processTemplate(systemConfig.getFullIndexPathForDouban(), TemplateConstants.FULLINDEXFORDOUBAN_FTL, this.createProductInfoForDouban());
		LOG.info("douban full index end...\n");
	}
	public void createSellerCats(){
		CreateSellerCats createSellerCats = (CreateSellerCats) this.beanLocator.getBean("createSellerCats");
		createSellerCats.run();
	}
	
	/**
	 * totalNum is the sum of the outers' num values, e.g. pages of 1000, 1000 and 250 rows give
	 * 2250.
	 */
	private void processTemplate(String path, String tempName,ArrayList<Outer> outerList){
		int total = 0;
		for(Outer outer : outerList){
			total =total+outer.getNum();
		}
		BaseIndex indexModel = baseIndexData.newBaseIndex(path);
		indexModel.setOuterList(outerList);
		indexModel.setBrand("样例商城,样例集团,样例连锁,样例商城官方");
		indexModel.setTotalNum(total);
		HashMap<String,Object> model = new HashMap<String, Object>();
		model.put("indexModel", indexModel);
		FeedTemplate feedTemplate = new FeedTemplate();
		feedTemplate.setTemplateData(model);
		feedTemplate.setTemplateName(tempName);
		feedTemplate.setWritePath(indexModel.getWritePath());
		writeTemplate.processTemplateIntoFile(feedTemplate);
		// Empties the caller's list after rendering, so that list holds nothing afterwards.
		outerList.clear();
		outerList = null;
	}
	
	private ArrayList<Outer> processIncrementProduct(){
		ArrayList<Outer> outerList = new ArrayList<Outer>(); 
		String updateTime = this.getUpdateTime();
		LOG.info(updateTime);
		// Integer division gives the last page number, and the loop runs up to it inclusively:
		// 2500 rows give count 2 and offsets 0, 1000 and 2000, while 0 rows still run one query at
		// offset 0.
		Long  count = etaoDao.incrementCount(updateTime)/ONE_THOUSAND;
		LOG.info("pagecount : "+(count+1));
		for (int i = 0 ; i<=count; i++){
			List<FeedProductSale> result = etaoDao.findProductSaleByTime(updateTime, i*ONE_THOUSAND, ONE_THOUSAND);
			for (FeedProductSale feedProductSale : result) {
				CreateIncrementProduct createIncrementProduct = (CreateIncrementProduct) this.beanLocator.getBean("createIncrementProduct");
				createIncrementProduct.setFeedProductSale(feedProductSale);
				Outer outer = createIncrementProduct.run();
				outerList.add(outer);
			}
		}
		return outerList;
	}
	
	private ArrayList<Outer> createProductInfoForDouban(){
		ArrayList<Outer> outerList = new ArrayList<Outer>();
		// Pages use fixed steps of 1000: page i is read from offset i*1000 and written to file
		// i*1000.xml. A count of 0 gives no page.
		Long totalPage = (this.getDoubanFullIndexProductNum()+ONE_THOUSAND-1)/ONE_THOUSAND;
		// totalPage is rounded up, so 2500 products give (2500 + 999) / 1000 = 3 pages.
		for(int i=0; i<totalPage; i++){
			CreateProductInfo createProductInfo =(CreateProductInfo) this.beanLocator.getBean("createProductInfo");
			createProductInfo.setBaseIndex(i);
			createProductInfo.setWritePathForDouban();
			Outer outer = createProductInfo.createXmlForDouban();
			outerList.add(outer);
		}
		return outerList;
	}
	
	private int getDoubanFullIndexProductNum(){
		return doubanDao.searchIndexCount().intValue();
	}
	
	/**
	 * Pages by key rather than by offset: each run starts after the lastId of the previous page,
	 * beginning at -1, and the loop stops at the first page for which run returns null. Files are
	 * named 0, 1000, 2000 and so on by page number, whatever feed.pagesize is.
	 */
	private ArrayList<Outer> createProductInfo(){
		ArrayList<Outer> outerList = new ArrayList<Outer>();
		int i=0;
		long lastId = -1;
		while(true){
			CreateProductInfo createProductInfo =(CreateProductInfo) this.beanLocator.getBean("createProductInfo");
			createProductInfo.setBaseIndex(i++);
			createProductInfo.setWritePathForEtao();
			Outer outer = createProductInfo.run(lastId);
			if (outer == null){
				break;
			}else{
				lastId = outer.getLastId();
				outerList.add(outer);
			}
		}
		return outerList;
	}
	
	/**
	 * Deletes only the directory's direct entries, and does nothing when the path does not exist.
	 */
	private void clearFile(String path){
		File file = new File(path);
		if (file.exists()) {
			String[] names = file.list();
			for (String name : names) {
				new File(path + "/" + name).delete();
			}
		}
	}
}
