/*
 * Checks that the singleton config reads a channel's own properties file and falls back to the
 * default value for a key left blank there. It also checks that asking about a channel with no
 * file raises ConfigurationRuntimeException.
 */
package com.meldarel.channel.base.conf;

import static org.junit.Assert.assertEquals;

import org.apache.commons.configuration.ConfigurationRuntimeException;
import org.junit.Test;

public class ApplicationConfigTest {

	@Test
	public void readsChannelFileAndFallsBackToDefaults() {
		ApplicationConfig config = ApplicationConfig.getInstance();
		assertEquals("https://default.example.invalid/gateway", config.getDefaultVal("gateway_url"));
		// TEST0101 names TEST_01.properties
		assertEquals("https://test.example.invalid/pay", config.getVal("TEST0101", "gateway_url"));
		// blank in the channel file
		assertEquals("30", config.getVal("TEST0101", "timeout"));
	}

	/**
	 * The error surfaces on the first getVal call for the unknown channel, not when the singleton
	 * is created.
	 */
	@Test(expected = ConfigurationRuntimeException.class)
	public void missingChannelFileIsAConfigError() {
		ApplicationConfig.getInstance().getVal("NONE0101", "gateway_url");
	}
}
