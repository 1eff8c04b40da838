/*
 * Spring component that keeps the application context it is handed at startup and lets other code
 * fetch beans by name.
 */
package com.privilia.ec.feed.support;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Looks beans up by name in the application context.
 */
@Component
public class BeanLocator implements ApplicationContextAware {

	private ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	/**
	 * Works only after Spring has set the context; before that the field is null and this throws
	 * NullPointerException. An unknown name makes the context throw a BeansException.
	 */
	public Object getBean(String name) {
		return applicationContext.getBean(name);
	}
}
