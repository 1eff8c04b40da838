/*
 * Writes one page of product sales to an XML file and returns that page's Outer record. A caller
 * first calls setBaseIndex with the page number, then a write-path setter. It then calls
 * run(lastId), which reads the page after a key, or createXmlForDouban, which reads 1000 rows at
 * an offset and also fills breadcrumbs. Both paths render through writeFeedProductSaleToXml, and
 * the Outer they return is the same object already held in baseindex's outer list.
 */
package com.privilia.ec.feed.support.etao;

import com.privilia.ec.feed.constants.TemplateConstants;
import com.privilia.ec.feed.dao.douban.DoubanDao;
import com.privilia.ec.feed.dao.etao.EtaoDao;
import com.privilia.ec.feed.model.etao.BaseIndex;
import com.privilia.ec.feed.model.etao.FeedProductCategory;
import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.model.etao.Outer;
import com.privilia.ec.feed.model.template.FeedTemplate;
import com.privilia.ec.feed.support.WriteTemplate;
import com.privilia.ec.feed.support.config.SystemConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.drools.core.util.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 
 * <p>
 * <b>商品数据xml生成类</b>
 * <p>
 */
@Component("createProductInfo")
public class CreateProductInfo{
	
	private static final Log LOG = LogFactory.getLog(CreateProductInfo.class);
	private static final Long ONE_THOUSAND = TemplateConstants.ONE_THOUSAND;
	
	/**
	 * Page size for run; createXmlForDouban always reads ONE_THOUSAND rows instead.
	 */
	@Value("${feed.pagesize}")
	private Long pagesize;
	@Autowired
	private EtaoDao etaoDao;
	@Autowired
	private DoubanDao doubanDao;
	@Autowired
	private SystemConfig systemConfig;
	@Autowired
	private BaseIndexData baseIndexData;
	@Autowired
	private WriteTemplate writeTemplate;
	/**
	 * Per-page state set by setBaseIndex, which the write-path setters and both page methods need
	 * set first.
	 */
	private  BaseIndex baseindex;
	private  Outer outer;
	
	public BaseIndex getBaseindex() {
		return baseindex;
	}
	
	/**
	 * The page number becomes an offset string, e.g. page 3 gives index 3000, which names the file
	 * and, for createXmlForDouban, is also the query offset.
	 */
	public void setBaseIndex(int index){
		this.outer = new Outer();
		this.outer.setAction("upload");
		this.outer.setIndex(index*ONE_THOUSAND+"");
		this.baseindex = baseIndexData.newBaseIndex();
		this.baseindex.addOuter(this.outer);
		this.baseindex.setBrand("样例商城,样例集团,样例连锁,样例商城官方");
		
	}
	
	public void setWritePathForEtao(){
		baseindex.setWritePath(systemConfig.getItemFilePath()+"/"+this.outer.getIndex()+TemplateConstants.XML_EXTENSION);
	}
	
	public void setWritePathForDouban(){
		baseindex.setWritePath(systemConfig.getItemFilePathForDouban()+"/"+this.outer.getIndex()+TemplateConstants.XML_EXTENSION);
	}
	
	public Outer run(long lastId) {
		
		LOG.info(Thread.currentThread().getName() + " execute!");
		Long start = System.currentTimeMillis();
		List<FeedProductSale> result = etaoDao.findProductSale(lastId,pagesize);
		// An empty page returns null, which ends the loop in CreateIndex.createProductInfo.
		if (result == null || result.isEmpty() ){
			return null;
		}
		
		// Storing the last row's psid lets the next page resume after it.
		this.outer.setLastId(result.get(result.size()-1).getPsid());
		Outer outer = this.writeFeedProductSaleToXml(result);
		LOG.info("create item " + this.outer.getIndex() + " time:"+ (System.currentTimeMillis() - start));
		return outer;
	
	}
	
	/**
	 * Builds each sale's breadcrumb from the category full name, or the category name when the
	 * full name is empty, followed by the product name. Product ids are joined for the query, e.g.
	 * pids 5 and 7 become 5,7. The map is filled from the end of the list, so for a product id
	 * listed twice the first entry wins. A sale with no category falls back to its sell name, and
	 * if no categories come back at all no breadcrumb is set.
	 */
	private void getCategory(List<FeedProductSale> result){
		if(result == null || result.isEmpty()){
			return;
		}
		StringBuilder sb = new StringBuilder();
		for(FeedProductSale feedProductSale : result){
			sb.append(",").append(feedProductSale.getPid());
		}
		String sqlIn = sb.toString();
		if(sqlIn.startsWith(","))
			sqlIn = sqlIn.substring(1);
		List<FeedProductCategory> cateList = etaoDao.getProductCategory(sqlIn);
		if(cateList == null || cateList.isEmpty()){
			return;
		}
		Map<Long,FeedProductCategory> map = new HashMap<Long,FeedProductCategory>();
		for (int i = cateList.size()-1 ; i>=0; i--) {
			map.put(cateList.get(i).getProductID(), cateList.get(i));
		}
		for (FeedProductSale feedProductSale : result) {
			if(map.containsKey(feedProductSale.getPid())){
				FeedProductCategory feedProductCategory = map.get(feedProductSale.getPid());
				if(!StringUtils.isEmpty(feedProductCategory.getCategoryFullName())){
					feedProductSale.setBreadCrumb("样例商城/" + feedProductCategory.getCategoryFullName() + "/" +feedProductCategory.getProductName());
				}else{
					feedProductSale.setBreadCrumb("样例商城/" + feedProductCategory.getCategoryName() + "/" +feedProductCategory.getProductName());
				}
			}else{
				feedProductSale.setBreadCrumb("样例商城/" + feedProductSale.getSellName());
			}
		}
	}

	/**
	 * An empty page returns the outer unchanged and writes no file; otherwise num is set to the
	 * row count, which CreateIndex sums into totalNum.
	 */
	private Outer writeFeedProductSaleToXml(List<FeedProductSale> result){
		if (result == null || result.isEmpty()){
			LOG.info("not data:"+outer.getIndex()+","+pagesize);
			return this.outer;
		}
		
		HashMap<String,Object> model = new HashMap<String, Object>();
		model.put("indexModel", baseindex);
		model.put("pslist", result);
		model.put("outerid", this.outer.getIndex());
		this.outer.setNum(result.size());
		FeedTemplate feedTemplate = new FeedTemplate();
		feedTemplate.setTemplateData(model);
		feedTemplate.setTemplateName(TemplateConstants.PRODUCT_INFO);
		feedTemplate.setWritePath(baseindex.getWritePath());
		writeTemplate.processTemplateIntoFile(feedTemplate);
		result = null;
		return this.outer;
	}

	/**
	 * Unlike run, this returns an Outer even for an empty page, so the fixed page count in
	 * CreateIndex gets one record for every page.
	 */
	public Outer createXmlForDouban(){
		List<FeedProductSale> result = this.findFeedProductSaleForDouban();
		this.getCategory(result);
		return this.writeFeedProductSaleToXml(result);
	}
	
	private List<FeedProductSale> findFeedProductSaleForDouban(){
		return doubanDao.findProductSale(Long.valueOf(this.outer.getIndex()), ONE_THOUSAND);
	}
	
}
