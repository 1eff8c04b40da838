/*
 * Starts a Spring context from conf/applicationContext.xml on the classpath, looks up the
 * agentService bean and runs createDocument once with the main template constant.
 */
package com.privilia.ec.feed.service.agent.test;

import com.privilia.ec.feed.constants.TemplateConstants;
import com.privilia.ec.feed.service.agent.AgentService;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 测试类
 */
public class TestCast {

	public static void main(String[] args) {
		ApplicationContext ctx = new ClassPathXmlApplicationContext(
		           "conf/applicationContext.xml");
		
		AgentService agentService = (AgentService)ctx.getBean("agentService"); 
		agentService.createDocument(TemplateConstants.MAIN_DIRECTORY);
	}
}
