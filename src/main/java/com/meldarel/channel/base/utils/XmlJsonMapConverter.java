/*
 * Parses XML with org.json, keeping values as strings rather than coercing numbers or booleans,
 * and returns the result as a fastjson object or as nested Java maps.
 */
package com.meldarel.channel.base.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.json.XML;

/**
 * xml 到 json 或 map转换的封装
 */
public class XmlJsonMapConverter {

	public static JSONObject convertXmlToJson(String xmlStr) {
		org.json.JSONObject jsonObj = XML.toJSONObject(xmlStr, true);
		return JSON.parseObject(jsonObj.toString());
	}

	public static Map<String, Object> convertXmlToMap(String xmlStr) {
		org.json.JSONObject jsonObj = XML.toJSONObject(xmlStr, true);
		return jsonObj.toMap();
	}
}
