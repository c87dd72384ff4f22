/*
 * Checks the two methods that seed payout answer maps from a request. For each one it checks which
 * request fields are copied, which are added with fixed values, and which start as empty strings.
 */
package com.meldarel.channel.base.convert;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import org.junit.Test;
import org.mockito.Mockito;

public class BasePacketConverterTest {

	/**
	 * CALLS_REAL_METHODS runs the class's real method bodies on a Mockito instance, which skips
	 * constructors, so the test needs no subclass or setup.
	 */
	private final BasePacketConverter converter = Mockito.mock(BasePacketConverter.class, Mockito.CALLS_REAL_METHODS);

	/**
	 * Each of the seven keys maps to its own lower-cased name, so a copied value shows its source;
	 * for example, SETTLEDATE equal to "trandate" means it came from TRANDATE.
	 */
	private static Map<String, String> request() {
		Map<String, String> reqMap = new HashMap<String, String>();
		for (String key : new String[] { "TRANCODE", "TRANFLOW", "TRANDATE", "TRANTIME", "MERCHANTNO",
				"ORITRANDATE", "ORITRANFLOW" }) {
			reqMap.put(key, key.toLowerCase());
		}
		return reqMap;
	}

	/**
	 * The closing size check makes the field list exhaustive. Any key the converter adds beyond
	 * the expected and empty ones fails the test.
	 */
	private static void assertFields(SortedMap<String, String> result, Map<String, String> expected, String... empty) {
		for (Map.Entry<String, String> field : expected.entrySet()) {
			assertEquals(field.getKey(), field.getValue(), result.get(field.getKey()));
		}
		for (String key : empty) {
			assertEquals(key, "", result.get(key));
		}
		assertEquals(expected.size() + empty.length, result.size());
	}

	@Test
	public void startsPayoutReceiptFromRequest() {
		Map<String, String> expected = request();
		// The payout receipt keeps neither original-transaction field, unlike the query result
		// below, which keeps all seven.
		expected.remove("ORITRANDATE");
		expected.remove("ORITRANFLOW");
		// The settlement date is taken from the request's transaction date. The two ids passed as
		// arguments land in AGENTID and BANKMERNUM.
		expected.put("SETTLEDATE", "trandate");
		expected.put("AGENTID", "A1");
		expected.put("BANKMERNUM", "M1");
		expected.put("ISASYNC", "0");
		assertFields(converter.initDFPayRespMap(request(), "A1", "M1"), expected, "BANKRESPCODE",
				"BANKRESPMSG", "BANKRESPTYPE", "RESPCODE", "RESPMSG", "RESPTYPE", "BANKRESPFLOW", "RESV");
	}

	@Test
	public void startsPayoutQueryResultFromQuery() {
		Map<String, String> expected = request();
		// The query result copies all seven request fields and, like the receipt, marks ISASYNC as
		// "0".
		expected.put("ISASYNC", "0");
		assertFields(converter.initDFQueryResult(request()), expected, "BANKRESPTYPE", "BANKRESPCODE",
				"BANKRESPMSG", "RESPCODE", "RESPTYPE", "RESPMSG", "ORIBANKRESPFLOW", "ORICHARGEFEE",
				"ORISETTLEDATE", "ORIBANKRESPTYPE", "ORIBANKRESPCODE", "ORIBANKRESPMSG", "ORIRESPTYPE",
				"ORIRESPCODE", "ORIRESPMSG", "RESV");
	}
}
