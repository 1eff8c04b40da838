package com.privilia.ec.feed.service.agent;

/**
 *创建代销平台文档业务类
 */
public interface AgentService {

	/**
	 * 创建代销平台文档
	 */
	public void createDocument(String template);
}
