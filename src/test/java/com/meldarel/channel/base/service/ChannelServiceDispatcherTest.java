/*
 * Checks how the singleton dispatcher picks a service and method from method_name and the channel
 * number's last two digits. It also checks that unknown names and service exceptions become error
 * results, and that its error output leaves out request and meta values. Because the dispatcher is
 * a singleton, services set by one test stay in place for the next; route therefore replaces all
 * five services before each call.
 */
package com.meldarel.channel.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.mockito.Mockito.when;

import com.ielpm.pay.common.Results;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ChannelServiceDispatcherTest {

	/**
	 * This is the same instance in every test, so each test sets the services it relies on before
	 * calling handle.
	 */
	private final ChannelServiceDispatcher dispatcher = ChannelServiceDispatcher.getInstance();
	private final Map<String, String> reqMap = new HashMap<String, String>();
	private GWService gw;
	private H5GWService h5;
	private SMService sm;
	private DFService df;
	private KJService kj;

	/**
	 * The "T001" value of tranSerialNum is what gateway and H5 queries receive instead of the map.
	 * The version "2.0" is passed to convertCallback as its third argument.
	 */
	public ChannelServiceDispatcherTest() {
		reqMap.put("tranSerialNum", "T001");
		reqMap.put("version", "2.0");
	}

	/**
	 * Hands fresh mocks to the dispatcher, calls it, and checks that only the expected call
	 * reached a service.
	 */
	private void route(String methodName, String channelNo, Runnable expected) {
		// Fresh mocks per call keep earlier routes' interactions out of verifyNoMoreInteractions.
		gw = mock(GWService.class);
		h5 = mock(H5GWService.class);
		sm = mock(SMService.class);
		df = mock(DFService.class);
		kj = mock(KJService.class);
		dispatcher.setGwService(gw);
		dispatcher.setH5GWService(h5);
		dispatcher.setSmService(sm);
		dispatcher.setDfService(df);
		dispatcher.setKjService(kj);
		dispatcher.handle(reqMap, meta(methodName, channelNo));
		expected.run();
		// Fails if the dispatcher called any other method or service besides the one verified, for
		// example two services for one request.
		verifyNoMoreInteractions(gw, h5, sm, df, kj);
	}

	/**
	 * A null name leaves method_name absent, which the error test uses for the missing-name case.
	 */
	private static Map<String, String> meta(String methodName, String channelNo) {
		Map<String, String> metaMap = new HashMap<String, String>();
		if (methodName != null) {
			metaMap.put("method_name", methodName);
		}
		metaMap.put("bankChannelNo", channelNo);
		return metaMap;
	}

	@Test
	public void routesEachMethodAndChannelSuffixToItsService() {
		route("pay", "CH0101", () -> verify(gw).pay(reqMap, "CH0101"));
		route("h5pay", "CH0106", () -> verify(h5).pay(reqMap, "CH0106"));
		// Callback checks and conversions go to the H5 service only for suffix 06. Other suffixes,
		// including scan suffix 04, go to the gateway.
		route("check_sign_callback", "CH0106", () -> verify(h5).checkSignOfCallback(reqMap, "CH0106"));
		route("check_sign_callback", "CH0104", () -> verify(gw).checkSignOfCallback(reqMap, "CH0104"));
		route("convert_callback", "CH0106", () -> verify(h5).convertCallback(reqMap, "CH0106", "2.0"));
		route("convert_callback", "CH0101", () -> verify(gw).convertCallback(reqMap, "CH0101", "2.0"));
		// This one goes to the gateway even for an H5 channel.
		route("get_response_message_to_upstream", "CH0106", () -> verify(gw).getResponseMessageToUpstream());
		route("notify", "CH0106", () -> verify(h5).notify(reqMap, "CH0106"));
		// Suffixes 04, 05, 07 and 09 send notify and query to the scan service with the whole
		// request map.
		for (String scan : new String[] { "CH0104", "CH0105", "CH0107", "CH0109" }) {
			route("notify", scan, () -> verify(sm).notify(reqMap, scan));
			route("query", scan, () -> verify(sm).query(reqMap, scan));
		}
		route("notify", "CH0102", () -> verify(gw).notify(reqMap, "CH0102"));
		// Query arguments differ by service. H5 and gateway get the serial number string, and
		// quick pay's payQuery gets the map.
		route("query", "CH0106", () -> verify(h5).query("T001", "CH0106"));
		route("query", "CH0102", () -> verify(kj).payQuery(reqMap, "CH0102"));
		route("query", "CH0101", () -> verify(gw).query("T001", "CH0101"));
		route("scan_pay", "CH0104", () -> verify(sm).pay(reqMap, "CH0104"));
		route("dfpay", "CH0103", () -> verify(df).pay(reqMap, "CH0103"));
		route("dfpay_query", "CH0103", () -> verify(df).query(reqMap, "CH0103"));
		route("df_banlace_query", "CH0103", () -> verify(df).balanceQuery(reqMap, "CH0103"));
		route("quick_pay_bind", "CH0102", () -> verify(kj).bind(reqMap, "CH0102"));
		route("quick_pay_bind_send_sms", "CH0102", () -> verify(kj).bindSend(reqMap, "CH0102"));
		route("quick_pay_bind_confirm", "CH0102", () -> verify(kj).bindVertify(reqMap, "CH0102"));
		route("quick_pay", "CH0102", () -> verify(kj).pay(reqMap, "CH0102"));
		route("send_quick_pay_sms", "CH0102", () -> verify(kj).paySend(reqMap, "CH0102"));
		route("confirm_quick_pay", "CH0102", () -> verify(kj).payVertify(reqMap, "CH0102"));
		route("quick_pay_notify", "CH0102", () -> verify(kj).payNotify(reqMap, "CH0102"));
		route("quick_pay_unbind", "CH0102", () -> verify(kj).unbind(reqMap, "CH0102"));
	}

	@Test
	public void answersServiceResultsAndErrors() {
		// Only the gateway service is replaced here. Every call uses CH0101 and a gateway method
		// name, so the other services are never reached.
		GWService failing = mock(GWService.class);
		Results paid = new Results();
		when(failing.pay(reqMap, "CH0101")).thenReturn(paid);
		when(failing.notify(reqMap, "CH0101")).thenThrow(new IllegalStateException("down"));
		dispatcher.setGwService(failing);

		// Results defines no equals, so this passes only if the dispatcher returns the very object
		// the service gave.
		assertEquals(paid, dispatcher.handle(reqMap, meta("pay", "CH0101")));
		// An unknown or absent method name gives a failed result with attachment "9999" and this
		// message.
		assertError("unkown method name", dispatcher.handle(reqMap, meta("refund_all", "CH0101")));
		assertError("unkown method name", dispatcher.handle(reqMap, meta(null, "CH0101")));
		// The IllegalStateException from the service does not propagate; it becomes the same
		// "9999" failure with a different message.
		assertError("服务器错误", dispatcher.handle(reqMap, meta("notify", "CH0101")));
	}

	@Test
	public void logsNeitherRequestNorMetaData() {
		// Plants a meta value and relies on the request's "T001"; neither may appear in what is
		// written to standard error.
		Map<String, String> metaMap = meta("refund_all", "CH0101");
		metaMap.put("md5Key", "KEY-9F2A");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Autoflush makes each print land in the buffer before the assertions read it.
		System.setErr(new PrintStream(log, true));
		try {
			dispatcher.handle(reqMap, metaMap);
		} finally {
			// Restored in finally so a throwing handle call cannot leave standard error redirected
			// for other tests.
			System.setErr(err);
		}
		assertTrue(log.toString().contains("refund_all"));
		assertFalse(log.toString().contains("KEY-9F2A"));
		assertFalse(log.toString().contains("T001"));
	}

	private static void assertError(String msg, Results results) {
		assertFalse(results.isSuccess());
		assertEquals("9999", results.getAttachment());
		assertEquals(msg, results.getMsg());
	}
}
