/*
 * Declares scan-pay pay, notify and query, each on a raw request map and channel number.
 */
package com.meldarel.channel.base.service;

import com.ielpm.pay.common.Results;

import java.util.Map;

public interface SMService {
	public Results pay(Map reqMap, String channelNo);
	public Results notify(Map reqMap,String channelNo);
	public Results query(Map reqMap,String channelNo);
}
