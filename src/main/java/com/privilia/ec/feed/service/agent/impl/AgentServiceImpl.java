/*
 * Writes XML files for book products from FreeMarker templates, using settings read from system
 * configuration group 2. createDocument first calls createItem, which pages through the books 1000
 * rows at a time and renders one inventory file per page. Each file is named by the agent.item
 * setting plus the page's starting offset. Those offsets are then handed to the main template, so
 * the main file, written last to agent.dir, can refer to every page file produced. Both methods
 * share the injected FreeMarker configuration and the same config map.
 */
package com.privilia.ec.feed.service.agent.impl;

import com.privilia.ec.feed.constants.TemplateConstants;
import com.privilia.ec.feed.dao.agent.AgentDao;
import com.privilia.ec.feed.model.agent.ProductInventory;
import com.privilia.ec.feed.service.FeedService;
import com.privilia.ec.feed.service.agent.AgentService;
import com.privilia.ec.feed.support.FileWrite;
import com.privilia.ec.model.code.Code;
import com.privilia.ec.model.config.SystemGroup;
import com.privilia.ec.service.config.SystemConfigService;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

/**
 *创建代销平台文档业务类实现
 */
@Service("agentService")
@Transactional(rollbackFor = Exception.class)
public class AgentServiceImpl implements AgentService{
	
	@Autowired
	private AgentDao agentDao;
	
	@Autowired
	private Configuration freeMarkerConfiguration; 
	
	@Autowired
	private SystemConfigService systemConfigService;
	
	@Autowired
	private FeedService feedService;

	@Override
	public void createDocument(String tempName) {
		//获取数据库配置项
		SystemGroup sg = systemConfigService.getSystemGroup(2L);
		// The keys read from this map later are agent.caturl, agent.dir and agent.item.
		HashMap<String, String> config = systemConfigService.getForHashMap(sg);
		
		// IO and template errors are thrown on, so the transaction rolls back; item files written
		// before a failure stay on disk.
		try {
			//创建代销主文档
			Template  template = freeMarkerConfiguration.getTemplate(TemplateConstants.MAIN_DIRECTORY);
			
			Map<String, Object> model = new HashMap<String, Object>();
			model.put("nowTime", TemplateConstants.getNowTime());
			model.put("dir", config.get("agent.caturl"));
			
			// Page files are written before the main template is rendered, so every offset in
			// items already has a file when the main document is built.
			ArrayList<Long> items = this.createItem(config);
			model.put("items", items);
			
			String content = FreeMarkerTemplateUtils.processTemplateIntoString(template, model);
			FileWrite fileWrite = new FileWrite();
			fileWrite.writeXml(content, config.get("agent.dir"));
			
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (TemplateException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * 创建代销产品清单
	 */
	private ArrayList<Long> createItem(HashMap<String, String> config) throws IOException, TemplateException {
		ArrayList<Long> items = new ArrayList<Long>();
		
		//数据准备
		Template  template = freeMarkerConfiguration.getTemplate(TemplateConstants.PRODUCT_INVENTORY);
		// One model map serves every page; each pass overwrites both keys before rendering, so
		// nothing from the previous page is left in it.
		Map<String, Object> model = new HashMap<String, Object>();
		
		//获取图书分页数
		Long count = (feedService.bookCount() + TemplateConstants.ONE_THOUSAND - 1) / TemplateConstants.ONE_THOUSAND;
		// count is a rounded-up quotient. For example, 2500 books gives pages at offsets 0, 1000
		// and 2000, and 0 books gives none.
		for (int i = 0; i < count; i++) {
			//开始取记录数
			Long nowPage = i * TemplateConstants.ONE_THOUSAND;
			//每一次取1000条记录
			List<ProductInventory> productInventories = agentDao.findAgent(
					Code.PRODUCT_SORT_BOOK, nowPage, TemplateConstants.ONE_THOUSAND);
			
			// The time is taken per page, so pages rendered during a long run carry different
			// timestamps.
			model.put("nowTime", TemplateConstants.getNowTime());
			model.put("productinventories", productInventories);
			
			String content = FreeMarkerTemplateUtils.processTemplateIntoString(template, model);
			FileWrite fileWrite = new FileWrite();
			// For example, with agent.item set to a prefix P, the page at offset 2000 is written
			// to P2000 followed by the XML extension constant.
			fileWrite.writeXml(content, config.get("agent.item") + nowPage + TemplateConstants.XML_EXTENSION);
			
			// Offsets rather than page numbers are returned, such as 0, 1000 and 2000 for three
			// pages, matching the file names above.
			items.add(nowPage);
		}
		return items;
	}
}
