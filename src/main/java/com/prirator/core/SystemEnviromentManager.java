/*
 * Loads a properties file from a Spring Resource once, at bean initialization, and exposes its
 * entries through static getters so code can read settings without holding the bean. The Resource
 * must be set through setEnviromentResource before the @PostConstruct method runs. Every static
 * getter reads the shared static Properties that this method fills, so they rely on initialization
 * having already happened.
 */
package com.prirator.core;

import com.prirator.core.utils.PropertyUtils;

import java.io.IOException;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.springframework.core.io.Resource;

public class SystemEnviromentManager {

	private Resource enviromentResource = null;

	/**
	 * This field is static and shared by all instances, so any instance initialized later replaces
	 * it with its own file.
	 */
	private static Properties enviromentProperty;

	@PostConstruct
	public synchronized void afterPropertiesSet() throws IOException {
		// Uses the one-argument notNull, so the failure message is the fixed text, not a resource
		// key.
		Assert.notNull(this.enviromentResource);
		enviromentProperty = PropertyUtils.readFromResource(this.enviromentResource);
	}
	

	public static String getEnviromentProperty(String key) {
		return enviromentProperty.getProperty(key);
	}


	public static String getEnviromentProperty(String key, String defaultValue) {
		return enviromentProperty.getProperty(key, defaultValue);
	}

	public static boolean getBooleanEnviromentProperty(String key, boolean defaultValue) {
		return PropertyUtils.getBooleanProperty(enviromentProperty, key, defaultValue);
	}

	public static boolean getBooleanEnviromentProperty(String key) {
		return PropertyUtils.getBooleanProperty(enviromentProperty, key);
	}


	public static int getIntEnviromentProperty(String key, int defaultValue) {
		return PropertyUtils.getIntProperty(enviromentProperty, key, defaultValue);
	}
	public static int getIntEnviromentProperty(String key) {
		return PropertyUtils.getIntProperty(enviromentProperty, key);
	}

	public Resource getEnviromentResource() {
		return enviromentResource;
	}

	public void setEnviromentResource(Resource enviromentResource) {
		this.enviromentResource = enviromentResource;
	}


}
