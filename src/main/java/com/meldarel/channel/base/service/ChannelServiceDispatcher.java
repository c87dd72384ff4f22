/*
 * Routes each channel call to one of five service implementations by the method_name in metaMap
 * and, for several methods, by the last two characters of bankChannelNo. A single shared instance
 * is created lazily, and its service fields stay null until the setters are called, so they must
 * be wired before handle runs. handle returns the chosen service's Results, or a failure Results
 * with attachment 9999 when the method name is unknown or an exception is thrown.
 */
package com.meldarel.channel.base.service;

import com.meldarel.common.util.Strings;
import com.ielpm.pay.common.Results;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelServiceDispatcher {
	private static final Logger LOGGER = LoggerFactory.getLogger(ChannelServiceDispatcher.class);
	private static final String TAG = "【通道服务接口】";

	/**
	 * Channel-number suffixes: a channel ending in 06 goes to the H5 gateway service, one ending
	 * in 04, 05, 07 or 09 to the scan-pay service, and 02 to the quick-pay service, but only in
	 * the branches that test them.
	 */
	private static final String h5payTypeChannelCode = "06";
	private static final String wechat_pay = "04";
	private static final String ali_pay = "05";
	private static final String tencent_pay="07";
	private static final String union_pay="09";
	private static final String quick_pay="02";
	private GWService gwService;// 网关支付实现类
	private H5GWService h5GWService;// H5网关支付实现类
	private SMService smService;// sm支付实现类
	private DFService dfService;//代付实现类
	private KJService kjService;//快捷支付服务类

	private ChannelServiceDispatcher() {

	}

	/**
	 * Holder idiom: the instance is built when the holder class is first loaded, on the first
	 * getInstance call, and class initialisation makes that creation run once.
	 */
	private static class SingletonHolder {
		static ChannelServiceDispatcher instance = new ChannelServiceDispatcher();
	}

	public static ChannelServiceDispatcher getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * Both maps are raw; metaMap carries the routing keys, while reqMap is handed to the service,
	 * with query and convert_callback also reading tranSerialNum or version from it.
	 */
	public Results handle(Map reqMap, Map metaMap) {
		Results results = new Results();
		try {
			String methodName = Strings.safeToString(metaMap.get("method_name"));
			String channelNo = Strings.safeToString(metaMap.get("bankChannelNo"));
			LOGGER.info(TAG + "接收到参数 method_name:" + methodName + "\t bankChannelNo:" + channelNo);
			if ("pay".equals(methodName)) {
				results = gwService.pay(reqMap, channelNo);
			}else if ("h5pay".equals(methodName)) {
				results = h5GWService.pay(reqMap, channelNo);
			}
			else if ("check_sign_callback".equals(methodName)) {
				// Example: bankChannelNo "1000106" ends with 06, so the callback sign check goes
				// to the H5 service; "1000101" falls through to the gateway service.
				if(channelNo.endsWith(h5payTypeChannelCode)){
					results = h5GWService.checkSignOfCallback(reqMap, channelNo);
				}else{
					results = gwService.checkSignOfCallback(reqMap, channelNo);
				}
			} else if ("convert_callback".equals(methodName)) {
				String version = Strings.safeToString(reqMap.get("version"));
				if(channelNo.endsWith(h5payTypeChannelCode)){
					results = h5GWService.convertCallback(reqMap, channelNo, version);
				}else{
					results = gwService.convertCallback(reqMap, channelNo, version);
				}
			} else if ("get_response_message_to_upstream".equals(methodName)) {
				// Uses neither the channel number nor the request map; the gateway service answers
				// for every channel.
				results = gwService.getResponseMessageToUpstream();
			} else if ("notify".equals(methodName)) {
				if(channelNo.endsWith(h5payTypeChannelCode)){
					results = h5GWService.notify(reqMap, channelNo);
				}else if(channelNo.endsWith(wechat_pay)||channelNo.endsWith(ali_pay)||channelNo.endsWith(tencent_pay)||channelNo.endsWith(union_pay)){
					results = smService.notify(reqMap, channelNo);
				}else{
					results = gwService.notify(reqMap, channelNo);
				}
			} else if ("query".equals(methodName)) {
				// The gateway and H5 services query by serial number alone, while the scan-pay and
				// quick-pay services receive the whole request map.
				String tranSerialNum = Strings.safeToString(reqMap.get("tranSerialNum"));
				if(channelNo.endsWith(h5payTypeChannelCode)){
					results = h5GWService.query(tranSerialNum, channelNo);
				}else if(channelNo.endsWith(wechat_pay)||channelNo.endsWith(ali_pay)||channelNo.endsWith(tencent_pay)||channelNo.endsWith(union_pay)){
					results = smService.query(reqMap, channelNo);
				}else if(channelNo.endsWith(quick_pay)){
					results=kjService.payQuery(reqMap, channelNo);
				}
				else{
					results = gwService.query(tranSerialNum, channelNo);
				}
			}else if ("scan_pay".equals(methodName)) {//扫码支付
				results = smService.pay(reqMap, channelNo);
			}else if ("dfpay".equals(methodName)) {//代付支付
				results = dfService.pay(reqMap, channelNo);
			}else if ("dfpay_query".equals(methodName)) {//代付查询
				results = dfService.query(reqMap, channelNo);
			}else if ("df_banlace_query".equals(methodName)) {
				results=dfService.balanceQuery(reqMap, channelNo);
			}
			//绑定服务接口
			else if ("quick_pay_bind".equals(methodName)) {
				results=kjService.bind(reqMap, channelNo);
			}else if ("quick_pay_bind_send_sms".equals(methodName)) {
				results=kjService.bindSend(reqMap, channelNo);
			}else if ("quick_pay_bind_confirm".equals(methodName)) {
				results=kjService.bindVertify(reqMap, channelNo);
			}else if ("quick_pay".equals(methodName)) {
				results=kjService.pay(reqMap, channelNo);
			}else if ("send_quick_pay_sms".equals(methodName)) {
				results=kjService.paySend(reqMap, channelNo);
			}else if ("confirm_quick_pay".equals(methodName)) {
				results=kjService.payVertify(reqMap, channelNo);
			}else if ("quick_pay_notify".equals(methodName)) {
				results=kjService.payNotify(reqMap, channelNo);
			}else if("quick_pay_unbind".equals(methodName)){
				results=kjService.unbind(reqMap, channelNo);
			}else {
				results.setSuccess(false);
				results.setAttachment("9999");
				results.setMsg("unkown method name");
			}
		} catch (Exception e) {
			LOGGER.info(TAG, e);
			results.setSuccess(false);
			results.setAttachment("9999");
			results.setMsg("服务器错误");
		}

		return results;
	}

	public GWService getGwService() {
		return gwService;
	}

	public void setGwService(GWService gwService) {
		this.gwService = gwService;
	}

	public H5GWService getH5GWService() {
		return h5GWService;
	}

	public void setH5GWService(H5GWService h5gwService) {
		h5GWService = h5gwService;
	}

	public SMService getSmService() {
		return smService;
	}

	public void setSmService(SMService smService) {
		this.smService = smService;
	}

	public DFService getDfService() {
		return dfService;
	}

	public void setDfService(DFService dfService) {
		this.dfService = dfService;
	}

	public KJService getKjService() {
		return kjService;
	}

	public void setKjService(KJService kjService) {
		this.kjService = kjService;
	}
}
