package com.galdaria.jj.utils;

/**
 * Settings shared by the parsers, views and activities that implement it.
 */
public interface ApplicationConfigs {
	/**
	 * Base address of the market web service, ending in "/". The system property
	 * jj.service.url points a run at another server, such as a stand-in on this machine.
	 */
	String SERVICE_URL = System.getProperty("jj.service.url", "http://203.0.113.10/jj_project/");
}
