/*
 * Serves string settings from a service-wide properties file, read once with the shared instance,
 * and from per-channel properties files read on first use and cached by file name. Channel lookups
 * fall back to the service-wide value.
 */
package com.meldarel.channel.base.conf;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.ConfigurationRuntimeException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class ApplicationConfig {

	private static String serviceConfigFileName = "serviceconfig.properties";

	private PropertiesConfiguration serviceConfig;

	private Map<String, PropertiesConfiguration> channelConfigs = new HashMap<String, PropertiesConfiguration>();

	private static class SingletonHolder {
		/**
		 * The holder class is initialised only on the first getInstance call, so the service file
		 * is read then, exactly once.
		 */
		static ApplicationConfig instance = new ApplicationConfig();
	}

	/**
	 * 构造函数，加载默认的service配置文件
	 */
	private ApplicationConfig() {
		try {
			this.serviceConfig = new PropertiesConfiguration(serviceConfigFileName);
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取实例
	 * 
	 * @return 实例
	 */
	public static ApplicationConfig getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * 根据键 从默认的service配置文件获取对应键值
	 * 
	 * @param key
	 *            键
	 * @return 值
	 */
	public String getDefaultVal(String key) {
		return this.serviceConfig.getString(key);
	}

	/**
	 * 根据键 获取对应键值
	 * 
	 * @param channelNo
	 *            通道名称，根据此信息获取相应的通道配置文件为优先配置文件
	 * @param key
	 *            键
	 * @return 值
	 */
	public synchronized String getVal(String channelNo, String key) {
		// Drops the last four characters and appends an underscore plus the first two of them:
		// channelNo "ABC1234" gives "ABC_12", loaded as ABC_12.properties. channelNo needs at
		// least four characters or substring throws.
		String channelFileName = channelNo.substring(0, channelNo.length() - 4) + "_"
				+ channelNo.substring(channelNo.length() - 4, channelNo.length() - 2);
		PropertiesConfiguration channelConfig = this.channelConfigs.get(channelFileName);
		if (channelConfig == null) {
			try {
				channelConfig = new PropertiesConfiguration(channelFileName + ".properties");
				this.channelConfigs.put(channelFileName, channelConfig);
			} catch (ConfigurationException e) {
				// A failed file is never cached, so every call retries it.
				throw new ConfigurationRuntimeException(e);
			}
		}
		String val = channelConfig.getString(key);
		// A missing key, or a value that is empty after trimming, counts as unset and falls back
		// to serviceconfig.properties; a non-blank channel value is returned untrimmed.
		if (val == null || val.trim().isEmpty()) {
			val = getDefaultVal(key);
		}
		return val;
	}

}
