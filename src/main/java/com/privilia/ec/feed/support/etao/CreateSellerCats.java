/*
 * Renders the seller category feed: run rebuilds the index settings from the configured
 * seller-categories path, fills a FreeMarker model with that index and the book, media and mall
 * category data, and writes the rendered text to the index's write path. The baseindex field is
 * shared state that each run replaces, so a value passed to setBaseindex is overwritten before
 * rendering.
 */
package com.privilia.ec.feed.support.etao;

import com.privilia.ec.feed.constants.TemplateConstants;
import com.privilia.ec.feed.model.etao.BaseIndex;
import com.privilia.ec.feed.support.FileWrite;
import com.privilia.ec.feed.support.config.SystemConfig;
import com.privilia.ec.model.category.Category;
import com.privilia.ec.service.category.CategoryService;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

@Component("createSellerCats")
public class CreateSellerCats {
	
	private static final Log LOG = LogFactory.getLog(CreateSellerCats.class);
	@Autowired
	private CategoryService categoryService;
	@Autowired
	private Configuration freeMarkerConfiguration;
	@Autowired
	private SystemConfig systemConfig;
	@Autowired
	private BaseIndexData baseIndexData;
	
	private BaseIndex baseindex;
	
	public BaseIndex getBaseindex() {
		return baseindex;
	}

	public void setBaseindex(BaseIndex baseindex) {
		this.baseindex = baseindex;
	}

	/**
	 * Builds a fresh index from the seller-categories path, so the write path reflects the current
	 * configuration.
	 */
	public void init(){
		baseindex = baseIndexData.newBaseIndex(systemConfig.getSellerCatsPath());
	}
	
	public void run(){
		Long start = System.currentTimeMillis();
		// Must come before rendering, because both the model and the output path read baseindex.
		this.init();
		try {
			Template template = freeMarkerConfiguration.getTemplate(TemplateConstants.SELL_CAST);
			HashMap<String, Object> model = new HashMap<String,Object>();
			model.put("indexModel", baseindex);
			model.put("book", categoryService.get(Category.BOOK));
			model.put("media", categoryService.get(Category.MEDIA));
			model.put("mall", categoryService.get(Category.MALL));
			String content = FreeMarkerTemplateUtils.processTemplateIntoString(template, model);
			new FileWrite().writeXml(content, baseindex.getWritePath());
		} catch (TemplateException e) {
			// Template and I/O failures become unchecked exceptions, so callers of run need no
			// throws clause, and the timing log is skipped.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		LOG.debug("create categoryXml time:"+(System.currentTimeMillis() - start));
	}
}
