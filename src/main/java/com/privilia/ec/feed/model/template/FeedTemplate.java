package com.privilia.ec.feed.model.template;

import java.util.Map;

/**
 * A template name, the data it renders and the file it is written to.
 */
public class FeedTemplate {

	private String templateName;

	private Map<String, Object> templateData;

	private String writePath;

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public Map<String, Object> getTemplateData() {
		return templateData;
	}

	public void setTemplateData(Map<String, Object> templateData) {
		this.templateData = templateData;
	}

	public String getWritePath() {
		return writePath;
	}

	public void setWritePath(String writePath) {
		this.writePath = writePath;
	}
}
