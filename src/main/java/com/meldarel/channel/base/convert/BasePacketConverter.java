package com.meldarel.channel.base.convert;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 报文转换器基类，提供报文转换的一些抽象方法和公共方法
 * 
 */
public abstract class BasePacketConverter {
	
	/**
	------------------------	支付请求时的报文转换方法	------------------------
	*/
	
	/**
	 * 网关支付请求报文格式转换，从平台内部报文格式->通道报文格式
	 * 通道特有的报文格式转换在子类中实现
	 * 
	 * @param stdReqMap 平台内部报文数据
	 * @return 通道报文的数据
	 */
	public abstract SortedMap<String, String> convertGWPayReqFromStdToCh(Map stdReqMap);

	/**
	 * 网关H5支付请求报文格式转换，从平台内部报文格式->通道报文格式
	 * 通道特有的报文格式转换在子类中实现
	 * 
	 * @param stdReqMap 平台内部报文数据
	 * @return 通道报文的数据
	 */
	public abstract SortedMap<String, String> convertH5GWPayReqFromStdToCh(Map stdReqMap);
	
	/**
	 * 扫码支付请求报文格式转换，从平台内部报文格式->通道报文格式
	 * 通道特有的报文格式转换在子类中实现
	 * 
	 * @param stdReqMap 平台内部报文数据
	 * @return 通道报文的数据
	 */
	public abstract SortedMap<String, String> convertSMPayReqFromStdToCh(Map stdReqMap);
	
	/*
	 *  代付业务请求的格式转换
	 * 
	 * @param stdReqMap @Map 平台内部报文格式
	 * @return @SortedMap 通道对接报文格式
	 */
	public abstract SortedMap<String, String> convertDFPayReqFromStdToCh(Map stdReqMap);
	
	/*
	 *  快捷支付信息的格式转换
	 * 
	 * @param stdReqMap
	 *            @Map 平台内部报文格式
	 *            
	 * @param aes_flag 是否AES加密
	 * 
	 * @return @Map 通道对接报文格式
	 */
	public abstract Map<String, String> convertQuickPayInfo(Map<String, String> stdReqMap, String aes_flag) throws Exception;
	
	/*
	 *  代付查询请求的格式转换
	 * 
	 * @param stdReqMap
	 *            @Map 平台内部报文格式
	 *            
	 * @return @SortedMap 通道对接报文格式
	 */
	public abstract SortedMap<String, String> convertDFPayQryReqFromStdToCh(Map stdReqMap);
	
	
	/*
	-----------------------支付过程中的回注和通知方法 --------------------------
	*/
	
	/**
	 * 网关支付结果通知，通道到平台内部报文格式数据转换
	 * 通道特有的报文格式转换在子类中实现,转换后的通道内部数据
	 * 比较适合放入流水表中的数据，之后一般需要做些处理，比如响应码处理，
	 * 金额格式化处理等。
	 * 
	 * @param chNtfMap 通道的通知数据
	 * @return std_pay_req_info 表格式数据，通道里自定义定义好报文中
	 * 的数据格式，转换为平台内部表名字段名的格式
	 */
	public abstract TreeMap<String, String> convertGWPayNotifyFromChToStd(TreeMap<String, String> chNtfMap);
	
	/**
	 * 网关H5支付结果通知，通道到平台内部报文格式数据转换
	 * 通道特有的报文格式转换在子类中实现,转换后的通道内部数据
	 * 比较适合放入流水表中的数据，之后一般需要做些处理，比如响应码处理，
	 * 金额格式化处理等。
	 *
	 * @param chNtfMap 通道的通知数据
	 * @return std_pay_req_info 表格式数据，通道里自定义定义好报文中
	 * 的数据格式，转换为平台内部表名字段名的格式
	 */
	public abstract TreeMap<String, String> convertH5GWPayNotifyFromChToStd(TreeMap<String, String> chNtfMap);
	
	/**
	 * 扫码支付结果通知，通道到平台内部报文格式数据转换
	 * 通道特有的报文格式转换在子类中实现,转换后的通道内部数据
	 * 比较适合放入流水表中的数据，之后一般需要做些处理，比如响应码处理，
	 * 金额格式化处理等。
	 *
	 * @param chNtfMap 通道的通知数据
	 * @return std_pay_req_info 表格式数据，通道里自定义定义好报文中
	 * 的数据格式，转换为平台内部表名字段名的格式
	 */	
	public abstract TreeMap<String, String> convertSMPayNotifyFromChToStd(TreeMap<String, String> chNtfMap);
	
	
	/**
	------------------------	支付请求结果查询的转换	------------------------
	*/
	
	/**
	 * 网关支付结果查询结果通知，通道到平台内部报文格式数据转换
	 * 通道特有的报文格式转换在子类中实现,转换后的通道内部数据
	 * 比较适合放入流水表中的数据，之后一般需要做些处理，比如响应码处理，
	 * 金额格式化处理等。
	 *
	 * @param chQueryRespMap 通道的查询结果通知数据，已经转换为map
	 * @return std_pay_req_info 表格式数据，通道里自定义定义好报文中
	 * 的数据格式，转换为平台内部表名字段名的格式
	 */
	public abstract SortedMap<String, String> convertGWQueryRespFromChToStd(SortedMap<String, String> chQueryRespMap);
	
	/**
	 * 网关H5支付结果查询结果通知，通道到平台内部报文格式数据转换
	 * 通道特有的报文格式转换在子类中实现,转换后的通道内部数据
	 * 比较适合放入流水表中的数据，之后一般需要做些处理，比如响应码处理，
	 * 金额格式化处理等。
	 *
	 * @param chQueryRespMap 通道的查询结果通知数据，已经转换为map
	 * @return std_pay_req_info 表格式数据，通道里自定义定义好报文中
	 * 的数据格式，转换为平台内部表名字段名的格式
	 */
	public abstract SortedMap<String, String> convertH5GWQueryRespFromChToStd(SortedMap<String, String> chQueryRespMap);
	
	/**
	 * 扫码支付结果查询结果通知，通道到平台内部报文格式数据转换
	 * 通道特有的报文格式转换在子类中实现,转换后的通道内部数据
	 * 比较适合放入流水表中的数据，之后一般需要做些处理，比如响应码处理，
	 * 金额格式化处理等。
	 * 
	 * @param chQueryRespMap 通道的查询结果通知数据，已经转换为map
	 * @return std_pay_req_info 表格式数据，通道里自定义定义好报文中
	 * 的数据格式，转换为平台内部表名字段名的格式
	 */
	public abstract SortedMap<String, String> convertSMQueryRespFromChToStd(SortedMap<String, String> chQueryRespMap);

	/**
	 * 代付业务响应的报文格式转换,通道到平台内部报文格式
	 * 通道特有的报文格式转换在子类中实现
	 * @param chRespMap 通道的响应数据，已经转换为map
	 * @param reqMap 请求数据
	 * @return std_pay_req_info 表格式数据，通道里自定义定义好报文中
	 * 的数据格式
	 */
	public abstract SortedMap<String, String> convertDFPayRespFromChToStd(SortedMap<String, String> chRespMap, SortedMap<String, String> reqMap);
	
	/**
	 * 代付查询结果通知，通道到平台内部报文格式数据转换
	 * 通道特有的报文格式转换在子类中实现,转换后的通道内部数据
	 * 比较适合放入流水表中的数据，之后一般需要做些处理，比如响应码处理，
	 * 金额格式化处理等。
	 * @param chQueryRespMap 通道的查询结果通知数据，已经转换为map
	 * @param queryReqMap 查询请求数据
	 * @return std_pay_req_info 表格式数据，通道里自定义定义好报文中数据格式，
	 * 转换为平台内部表名字段名的格式
	 */
	public abstract SortedMap<String, String> convertDFPayQryRespFromChToStd(SortedMap<String, String> chQueryRespMap, SortedMap<String, String> queryReqMap);
	
	
	// 初始化：空代付交易回执，响应相关字段置为空
	public SortedMap<String, String> initDFPayRespMap(Map<String, String> reqMap, String agentId, String merchantNo){
		// Starts a payout response with the request's identifying fields copied over and every
		// result field set to "", so a converter only fills what the channel returned. A TreeMap
		// keeps the keys sorted.
		SortedMap<String, String> resultMap = new TreeMap<String, String>();
		resultMap.put("TRANCODE", reqMap.get("TRANCODE"));
		
		resultMap.put("TRANFLOW", reqMap.get("TRANFLOW"));
		resultMap.put("TRANDATE", reqMap.get("TRANDATE"));
		resultMap.put("TRANTIME", reqMap.get("TRANTIME"));
		resultMap.put("MERCHANTNO", reqMap.get("MERCHANTNO"));
		// The settlement date is the request's transaction date here, not a value from the
		// channel.
		resultMap.put("SETTLEDATE", reqMap.get("TRANDATE"));
		resultMap.put("AGENTID", agentId);
		resultMap.put("BANKMERNUM", merchantNo);

		// Empty strings rather than absent keys, so callers reading these fields get "" instead of
		// null before a converter sets them.
		resultMap.put("BANKRESPCODE", "");
		resultMap.put("BANKRESPMSG", "");
		resultMap.put("BANKRESPTYPE", "");
		resultMap.put("RESPCODE", "");
		resultMap.put("RESPMSG", "");
		resultMap.put("RESPTYPE", "");
		resultMap.put("BANKRESPFLOW", "");
		// "0" is the default for every fresh receipt; a subclass must overwrite it when the
		// channel answers asynchronously.
		resultMap.put("ISASYNC", "0");
		resultMap.put("RESV", "");
		return resultMap;
	}
	
	// 初始化：空交易状态查询结果
	public SortedMap initDFQueryResult(Map<String, String> queryReqMap){
		
		// Builds an empty payout query result: the query's own fields and the
		// ORITRANDATE/ORITRANFLOW of the transaction being queried come from the request, and all
		// original-result fields start as "".
		SortedMap<String, String> resultMap = new TreeMap<String, String>();
		resultMap.put("TRANCODE", queryReqMap.get("TRANCODE"));
		resultMap.put("MERCHANTNO", queryReqMap.get("MERCHANTNO"));
		resultMap.put("TRANFLOW", queryReqMap.get("TRANFLOW"));
		resultMap.put("TRANDATE", queryReqMap.get("TRANDATE"));
		resultMap.put("TRANTIME", queryReqMap.get("TRANTIME"));
		resultMap.put("BANKRESPTYPE", "");
		resultMap.put("BANKRESPCODE", "");
		resultMap.put("BANKRESPMSG", "");
		resultMap.put("RESPCODE", "");
		resultMap.put("RESPTYPE", "");
		resultMap.put("RESPMSG", "");
		// Missing request keys are stored as null values, which TreeMap accepts.
		resultMap.put("ORITRANDATE", queryReqMap.get("ORITRANDATE"));
		resultMap.put("ORITRANFLOW", queryReqMap.get("ORITRANFLOW"));
		resultMap.put("ORIBANKRESPFLOW", "");
		resultMap.put("ORICHARGEFEE", "");
		resultMap.put("ORISETTLEDATE", "");
		resultMap.put("ORIBANKRESPTYPE", "");
		resultMap.put("ORIBANKRESPCODE", "");
		resultMap.put("ORIBANKRESPMSG", "");
		resultMap.put("ORIRESPTYPE", "");
		resultMap.put("ORIRESPCODE", "");
		resultMap.put("ORIRESPMSG", "");
		resultMap.put("ISASYNC", "0");
		resultMap.put("RESV", "");
		return resultMap;
	}
}
