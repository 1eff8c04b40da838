/*
 * Renders one changed product sale into its own increment XML file and returns an Outer holding
 * the sale's psid and the action upload. CreateIndex gets this bean from BeanLocator, calls
 * setFeedProductSale and then run. If no sale was set, run fails with a NullPointerException while
 * building the path.
 */
package com.privilia.ec.feed.support.etao;

import com.privilia.ec.feed.constants.TemplateConstants;
import com.privilia.ec.feed.model.etao.BaseIndex;
import com.privilia.ec.feed.model.etao.FeedProductSale;
import com.privilia.ec.feed.model.etao.Outer;
import com.privilia.ec.feed.model.template.FeedTemplate;
import com.privilia.ec.feed.support.WriteTemplate;
import com.privilia.ec.feed.support.config.SystemConfig;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("createIncrementProduct")
public class CreateIncrementProduct {
	
	private static final long serialVersionUID = -1424622519246648435L;
	@Autowired
	private BaseIndexData baseIndexData;
	@Autowired
	private SystemConfig systemConfig;
	@Autowired
	private WriteTemplate writeTemplate;
	private BaseIndex baseindex;
	
	private FeedProductSale feedProductSale;
	
	public FeedProductSale getFeedProductSale() {
		return feedProductSale;
	}

	public void setFeedProductSale(FeedProductSale feedProductSale) {
		this.feedProductSale = feedProductSale;
	}
	public BaseIndex getBaseindex() {
		return baseindex;
	}

	public void setBaseindex(BaseIndex baseindex) {
		this.baseindex = baseindex;
	}
	
	/**
	 * The write path given to newBaseIndex is replaced on the next line with a per-product file,
	 * e.g. psid 42 gives incrementFilePath/42 followed by XML_EXTENSION.
	 */
	private void initBaseindex(){
		BaseIndex baseIndex = baseIndexData.newBaseIndex(systemConfig.getIncrementIndexPath());
		baseIndex.setWritePath(systemConfig.getIncrementFilePath()+"/"+feedProductSale.getPsid()+TemplateConstants.XML_EXTENSION);
		baseIndex.setBrand("样例商城,样例集团,样例连锁,样例商城官方");
		this.baseindex = baseIndex;
	}
	
	public Outer run(){
		this.initBaseindex();
		// The INCREMENT_PRODUCT template reads the index model, the sale and its psid under these
		// keys.
		HashMap<String,Object> model = new HashMap<String, Object>();
		model.put("indexModel", baseindex);
		model.put("ps", feedProductSale);
		model.put("outerid", feedProductSale.getPsid());
		FeedTemplate feedTemplate = new FeedTemplate();
		feedTemplate.setTemplateData(model);
		feedTemplate.setTemplateName(TemplateConstants.INCREMENT_PRODUCT);
		feedTemplate.setWritePath(baseindex.getWritePath());
		writeTemplate.processTemplateIntoFile(feedTemplate);
		
		// Appending an empty string turns the psid into the String id.
		return new Outer(feedProductSale.getPsid()+"","upload");
	}
}
