/*
 * Implements only the pay operation of the gateway service, registers it with the singleton
 * dispatcher, and sends two requests through it. The pay method reads the channel's gateway URL
 * and timeout from the singleton config by channel number. It converts the request's amount from
 * fen to yuan and packs all three values into a successful result's attachment. In main, the "pay"
 * request reaches this class's pay method. The "refund_all" request is not a method name the
 * dispatcher routes, so the dispatcher answers with a failed result and never calls refund.
 */
import com.ielpm.pay.common.Results;
import com.meldarel.channel.base.conf.ApplicationConfig;
import com.meldarel.channel.base.service.ChannelServiceDispatcher;
import com.meldarel.channel.base.service.GWService;
import com.meldarel.channel.base.utils.DataFormatConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * A channel module in miniature: a gateway service for channel DEMO0101, handed to the dispatcher.
 */
public class ChannelExample implements GWService {

	public Results pay(Map reqMap, String channelNo) {
		ApplicationConfig config = ApplicationConfig.getInstance();
		Results<String> results = new Results<String>();
		results.setSuccess(true);
		// For the amount "1205" that main sends, the converter gives "12.05". A channel key left
		// blank in the channel's file falls back to the default value.
		results.setAttachment("gateway " + config.getVal(channelNo, "gateway_url") + ", timeout "
				+ config.getVal(channelNo, "timeout") + ", amount "
				+ DataFormatConverter.fenAmount2YuanAmount((String) reqMap.get("amount")) + " yuan");
		results.setMsg("paid");
		return results;
	}

	/**
	 * Every other operation throws. The dispatcher turns an exception from a service into an error
	 * result, so a request routed here fails instead of crashing the caller.
	 */
	public Results query(String tranSerialNum, String channelNo) { throw new UnsupportedOperationException(); }
	public Results checkSignOfCallback(Map reqMap, String channelNo) { throw new UnsupportedOperationException(); }
	public Results convertCallback(Map reqMap, String channelNo, String version) { throw new UnsupportedOperationException(); }
	public Results notify(Map reqMap, String channelNo) { throw new UnsupportedOperationException(); }
	public Results getResponseMessageToUpstream() { throw new UnsupportedOperationException(); }
	public Results refund(Map reqMap) { throw new UnsupportedOperationException(); }
	public Results refundNotify(Map reqMap, String channelNo) { throw new UnsupportedOperationException(); }
	public Results refundQuery(Map reqMap, String channelNo) { throw new UnsupportedOperationException(); }

	public static void main(String[] args) {
		ChannelServiceDispatcher dispatcher = ChannelServiceDispatcher.getInstance();
		dispatcher.setGwService(new ChannelExample());
		Map<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("amount", "1205");
		Map<String, String> metaMap = new HashMap<String, String>();
		metaMap.put("bankChannelNo", "DEMO0101");
		// The same metaMap is reused, and each pass overwrites method_name while bankChannelNo
		// stays the same.
		for (String methodName : new String[] { "pay", "refund_all" }) {
			metaMap.put("method_name", methodName);
			Results results = dispatcher.handle(reqMap, metaMap);
			System.out.println(methodName + ": success " + results.isSuccess() + ", attachment "
					+ results.getAttachment() + ", msg " + results.getMsg());
		}
	}
}
