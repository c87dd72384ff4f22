/*
 * Declares the H5 gateway operations, shaped like the gateway contract except that refund also
 * takes a channel number; the dispatcher uses it for h5pay and for channels ending in 06.
 */
package com.meldarel.channel.base.service;

import com.ielpm.pay.common.Results;

import java.util.Map;

public interface H5GWService {
    Results pay(Map reqMap, String channelNo);

    Results query(String tranSerialNum, String channelNo);

    Results checkSignOfCallback(Map reqMap, String channelNo);

    Results convertCallback(Map reqMap, String channelNo, String version);

    Results notify(Map reqMap, String channelNo);

    Results getResponseMessageToUpstream();

    Results refund(Map reqMap, String channelNo);

    Results refundNotify(Map reqMap, String channelNo);

	Results refundQuery(Map reqMap, String channelNo);
}
