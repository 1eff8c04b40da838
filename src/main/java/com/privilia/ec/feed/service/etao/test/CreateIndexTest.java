/*
 * Starts a Spring context from conf/applicationContext.xml, fetches the etaoService bean and runs
 * only createSellerCats, leaving the other two index operations uncalled.
 */
package com.privilia.ec.feed.service.etao.test;

import com.privilia.ec.feed.service.etao.EtaoService;

import java.io.IOException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 *测试类
 */
public class CreateIndexTest {

	public static void main(String[] args) throws IOException,
			InstantiationException, IllegalAccessException {
		ApplicationContext ctx = new ClassPathXmlApplicationContext(
				"conf/applicationContext.xml");
		
		EtaoService etaoService = (EtaoService)ctx.getBean("etaoService"); 

		etaoService.createSellerCats();
	}
}
