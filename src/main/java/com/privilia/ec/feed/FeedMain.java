/*
 * Starts one batch job picked by the first command-line argument. It loads the Spring context from
 * conf/applicationContext.xml, fetches the matching service bean and calls that bean's entry
 * method. The two feed jobs also receive the second argument as a prefix. An unknown or missing
 * job prints the usage text to standard error and exits with status 1.
 */
package com.privilia.ec.feed;

import com.privilia.ec.feed.constants.TemplateConstants;
import com.privilia.ec.feed.service.FeedIncrementService;
import com.privilia.ec.feed.service.FeedService;
import com.privilia.ec.feed.service.agent.AgentService;
import com.privilia.ec.feed.service.douban.DoubanService;
import com.privilia.ec.feed.service.etao.EtaoService;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 启动类: runs the job named by the first argument.
 */
public class FeedMain {

	private static final String USAGE = "jobs: etaoFull | etaoIncrement | etaoSellerCats | doubanFull | agent"
			+ " | feedFull <prefix> | feedIncrement <prefix>";

	public static void main(String[] args) {
		// With no arguments the job name is empty, so it matches no branch and ends in the usage
		// message.
		String job = args.length > 0 ? args[0] : "";
		// Only feedFull and feedIncrement read the prefix, and it is null when the second argument
		// is missing.
		String prefix = args.length > 1 ? args[1] : null;
		// The context is built before the job name is checked, so even a usage error loads the
		// whole context.
		ApplicationContext ctx = new ClassPathXmlApplicationContext(
				"conf/applicationContext.xml");

		if ("etaoFull".equals(job)) {
			ctx.getBean(EtaoService.class).createFullIndex();
		} else if ("etaoIncrement".equals(job)) {
			ctx.getBean(EtaoService.class).createIncrement();
		} else if ("etaoSellerCats".equals(job)) {
			ctx.getBean(EtaoService.class).createSellerCats();
		} else if ("doubanFull".equals(job)) {
			ctx.getBean(DoubanService.class).createFullIndex();
		} else if ("agent".equals(job)) {
			ctx.getBean(AgentService.class).createDocument(TemplateConstants.MAIN_DIRECTORY);
		} else if ("feedFull".equals(job)) {
			ctx.getBean(FeedService.class).createFullIndex(prefix);
		} else if ("feedIncrement".equals(job)) {
			ctx.getBean(FeedIncrementService.class).createIncrementIndex(prefix);
		} else {
			System.err.println(USAGE);
			System.exit(1);
		}
	}
}
