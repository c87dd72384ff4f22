/*
 * Checks that XML converts to JSON and to maps with the root element as the outer key. Texts stay
 * strings, so "0012" keeps its leading zeros and "1.50" its trailing zero instead of becoming
 * numbers.
 */
package com.meldarel.channel.base.utils;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.Test;

public class XmlJsonMapConverterTest {

	private static final String XML = "<xml><code>0012</code><amount>1.50</amount></xml>";

	@Test
	public void convertsXmlKeepingTextsAsStrings() {
		JSONObject json = XmlJsonMapConverter.convertXmlToJson(XML).getJSONObject("xml");
		assertEquals("0012", json.get("code"));
		assertEquals("1.50", json.get("amount"));
		// The root element's value is itself a map of child names to texts, hence the cast.
		Map<String, Object> xml = (Map<String, Object>) XmlJsonMapConverter.convertXmlToMap(XML).get("xml");
		assertEquals("0012", xml.get("code"));
		assertEquals("1.50", xml.get("amount"));
	}
}
