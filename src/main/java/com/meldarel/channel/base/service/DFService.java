/*
 * Declares the df pay operations; the dispatcher routes dfpay, dfpay_query and df_banlace_query to
 * pay, query and balanceQuery.
 */
package com.meldarel.channel.base.service;

import com.ielpm.pay.common.Results;

import java.util.Map;

public interface DFService {

	public Results pay(Map reqMap, String channelNo);
	public Results query(Map reqMap,String channelNo);
	public Results balanceQuery(Map reqMap,String channelNo);
	public Results notify(Map reqMap,String channelNo);
	public Results getResponseMessageToUpstream(Map reqMap,String channelNo);
}
