/*
 * Declares the gateway payment operations on raw maps, each returning a Results; refund alone
 * takes no channel number, and getResponseMessageToUpstream takes no arguments.
 */
package com.meldarel.channel.base.service;

import com.ielpm.pay.common.Results;

import java.util.Map;

public interface GWService {
    Results pay(Map reqMap, String channelNo);

    Results query(String tranSerialNum, String channelNo);

    Results checkSignOfCallback(Map reqMap, String channelNo);

    Results convertCallback(Map reqMap, String channelNo, String version);

    Results notify(Map reqMap, String channelNo);

    Results getResponseMessageToUpstream();

    Results refund(Map reqMap);

    Results refundNotify(Map reqMap, String channelNo);
    Results refundQuery(Map reqMap, String channelNo);	    
}
