/*
 * Declares the signing and signature-check contract for the channel, grouped by payment kind:
 * gateway, H5 gateway, scan pay and df pay. Each group pairs sign methods, which return a String,
 * with check methods, which return a boolean, and every method takes the field map plus a second
 * metaMap argument. The df group has no front or back notify checks, only a request sign, a query
 * sign and a query-response check.
 */
package com.meldarel.channel.base.security;

import java.util.Map;

public interface SecurityService {
	
	public String signGWPayParam(Map<String, String> respMap, Map<String, String> metaMap);
	/**
	 * Front and back notify checks are separate methods, so an implementation can verify the two
	 * callback kinds differently.
	 */
	public boolean checkGWPayFrontNotifyParamSign(Map<String, String> respMap, Map<String, String> metaMap);
	public boolean checkGWPayBackNotifyParamSign(Map<String, String> respMap, Map<String, String> metaMap);
	
	public String signGWPayQueryParam(Map<String, String> queryReqJsonParam, Map<String, String> metaMap);
	public boolean checkGWPayQueryRespParamSign(Map<String, String> queryRespJsonParam, Map<String, String> metaMap);
	
	public String signH5GWPayParam(Map<String, String> respMap, Map<String, String> metaMap);
	public boolean checkH5GWPayFrontNotifyParamSign(Map<String, String> respMap, Map<String, String> metaMap);
	public boolean checkH5GWPayBackNotifyParamSign(Map<String, String> respMap, Map<String, String> metaMap);
	
	public String signH5GWPayQueryParam(Map<String, String> queryReqJsonParam, Map<String, String> metaMap);
	public boolean checkH5GWPayQueryRespParamSign(Map<String, String> queryRespJsonParam, Map<String, String> metaMap);
	
	//SM扫码支付
	 public String signScanPayParam(Map<String, String> respMap, Map<String, String> metaMap);
	 
	 public boolean checkScanPayFrontNotifyParamSign(Map<String, String> respMap, Map<String, String> metaMap);
	 
	 public boolean  checkScanPayBackNotifyParamSign(Map<String, String> respMap, Map<String, String> metaMap);
	 
	 public String signScanPayQueryParam(Map<String, String> queryReqJsonParam, Map<String, String> metaMap);
	 
	 public boolean checkScanPayQueryRespParamSign(Map<String, String> queryRespJsonParam, Map<String, String> metaMap);
	 
	//dfpay
	 public String signDfPayParam(Map<String, String> respMap, Map<String, String> metaMap);
	 
	 public String signDfPayQueryParam(Map<String, String> queryReqJsonParam, Map<String, String> metaMap);
	 
	 public boolean checkDfPayQueryRespParamSign(Map<String, String> queryRespJsonParam, Map<String, String> metaMap);

}
