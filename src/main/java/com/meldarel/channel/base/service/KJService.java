package com.meldarel.channel.base.service;

import com.ielpm.pay.common.Results;

import java.util.Map;

/**
 * 快捷支付接口
 * */
public interface KJService {
	/**
	 * 绑定接口
	 * */
	Results<Map<String, String>> bind(Map<String, String> reqMap,String channelNo);
	
	/**
	 * 绑定发送短信接口
	 * */
	Results<Map<String, String>> bindSend(Map<String, String> reqMap,String channelNo);
	
	/**
	 * 绑定确认
	 * */
	Results<Map<String, String>> bindVertify(Map<String, String> reqMap,String channelNo);
	
	/**
	 * 绑定同步异步通知
	 * */
	Results<Map<String, String>> bindNotify(Map<String, String> reqMap,String channelNo);
	
	/**
	 * 绑定状态查询
	 * */
	Results<Map<String, String>> bindQuery(Map<String, String> reqMap,String channelNo);
	
	
	/**
	 * 支付接口
	 * */
	Results<Map<String, String>> pay(Map<String, String> reqMap,String channelNo);
	
	/**
	 * 支付短信发送接口
	 * */
	Results<Map<String, String>> paySend(Map<String, String> reqMap,String channelNo);
	
	/**
	 * 支付确认
	 * */
	Results<Map<String, String>> payVertify(Map<String, String> reqMap,String channelNo);
	
	/**
	 * 支付结果通知
	 * */
	Results<Map<String, String>> payNotify(Map<String, String> reqMap,String channelNo);
	
	/**
	 * 支付结果查询
	 * */
	Results<Map<String, String>> payQuery(Map<String, String> reqMap,String channelNo);
	
	/**
	 * 绑定解除接口
	 * */
	Results<Map<String, String>> unbind(Map<String, String> reqMap,String channelNo);
	
}
