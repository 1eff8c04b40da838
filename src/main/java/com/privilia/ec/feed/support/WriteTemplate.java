package com.privilia.ec.feed.support;

import com.privilia.ec.feed.model.template.FeedTemplate;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

@Component
public class WriteTemplate {

	@Autowired
	private Configuration freeMarkerConfiguration;

	/**
	 * Renders the named template with its data and writes it to the write path. Template and IO
	 * errors are thrown on as IllegalStateException.
	 */
	public void processTemplateIntoFile(FeedTemplate feedTemplate) {
		try {
			Template template = freeMarkerConfiguration.getTemplate(feedTemplate.getTemplateName());
			String content = FreeMarkerTemplateUtils.processTemplateIntoString(template, feedTemplate.getTemplateData());
			new FileWrite().writeXml(content, feedTemplate.getWritePath());
		} catch (TemplateException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
