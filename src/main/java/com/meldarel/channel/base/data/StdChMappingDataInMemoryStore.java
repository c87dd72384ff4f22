/*
 * Loads four CSV mapping tables from the classpath into memory once, when the single shared
 * instance is first requested, and answers lookups that translate platform codes to channel codes
 * and channel response codes to platform ones. Each loader reads the header row, turns every later
 * record into a map from column name to cell text, and stores it in an outer map under a key built
 * from one or two of its columns. Load failures are logged, not thrown, so a missing or unreadable
 * file leaves its table empty or partly filled, and the matching lookup then returns null.
 */
package com.meldarel.channel.base.data;

import com.csvreader.CsvReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 平台和通道映射数据内存存储类 用于将平台的编码和通道的编码映射数据，加载到内存中去。
 * 
 */
public class StdChMappingDataInMemoryStore {

	/**
	 * 日志记录器。
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(StdChMappingDataInMemoryStore.class);

	/**
	 * 银行编码数据映射存储，第一维的key为：BANK_ID+"_"+CARD_TYPE
	 */
	private Map<String, Map<String, String>> bankCodeDataMap = new ConcurrentHashMap<String, Map<String, String>>();

	/**
	 * 响应码数据映射存储，第一维的key为：TRANS_TYPE+"_"+CH_CODE
	 */
	private Map<String, Map<String, String>> rspCodeDataMap = new ConcurrentHashMap<String, Map<String, String>>();

	/**
	 * 地区编码数据映射存储，第一维的key为：CH_AREA_ID
	 */
	private Map<String, Map<String, String>> areaCodeDataMap = new ConcurrentHashMap<String, Map<String, String>>();

	/**
	 * 银行支行编码数据映射存储，第一维的key为：BANK_BRANCHE_CODE
	 */
	private Map<String, Map<String, String>> branchBankDataMap = new ConcurrentHashMap<String, Map<String, String>>();

	/**
	 * 银行编码数据csv文件名称。
	 */
	private static final String bankCodeConfigFileName = "bank_id_mapping.csv";

	/**
	 * 返回码数据csv文件名称。
	 */
	private static final String returnCodeConfigFileName = "return_code_mapping.csv";

	/**
	 * 地区映射数据csv文件名称
	 */
	private static final String areaInfoConfigFileName = "area_info.csv";

	/**
	 * 联行号和支行信息数据csv文件名称
	 */
	private static final String bankBranchInfoConfigFileName = "bank_branch_info.csv";

	/**
	 * 单例内部类
	 */
	private static class SingletonHolder {
		/**
		 * 单例对象实例
		 */
		static StdChMappingDataInMemoryStore instance = new StdChMappingDataInMemoryStore();
	}

	/**
	 * 构造函数，加载银行编码，响应码，地区编码和银行支行编码等数据到内存
	 */
	private StdChMappingDataInMemoryStore() {
		// The four loads are independent and each catches its own IO errors, so one bad file does
		// not stop the others.
		LOGGER.info("平台和通道映射数据内存存储类,开始实例化");
		this.loadBankCodeData();
		this.loadRspCodeData();
		this.loadAreaCodeDataMap();
		this.loadBranchBankDataMap();
		LOGGER.info("平台和通道映射数据内存存储类,实例化结束");
	}

	/**
	 * 获取实例
	 * 
	 * @return 实例
	 */
	public static StdChMappingDataInMemoryStore getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * 将存在csv文件中的银行编码数据加载到内存中去
	 */
	private void loadBankCodeData() {
		LOGGER.info("平台和通道映射数据内存存储类,加载银行编码映射数据,开始..");
		try {
			// 获取csv文件的字符输入流
			InputStream in = this.getClass().getClassLoader().getResourceAsStream(bankCodeConfigFileName);
			// getResourceAsStream returns null when the file is not on the classpath; that case is
			// only logged and the map stays empty.
			if (in != null) {
				Reader reader = new InputStreamReader(in, "utf-8");
				CsvReader csv = new CsvReader(reader);

				if (!csv.readHeaders()) {
					// A file with no header row leaves the map empty and skips the closing log
					// line.
					csv.close();
					return;
				}
				// 获取表头作为map的第二维key
				String[] headers = csv.getHeaders();

				while (csv.readRecord()) {
					Map<String, String> rowData = new HashMap<String, String>();
					// Every header becomes a key in the row map, including BANK_ID and CARD_TYPE,
					// so callers read any column by its header name.
					for (int i = 0; i < headers.length; i++) {
						rowData.put(headers[i], csv.get(headers[i]));
					}
					String bankId = csv.get("BANK_ID");
					String cardType = csv.get("CARD_TYPE");
					// Example: BANK_ID "B01" and CARD_TYPE "1" give key "B01_1", the same form
					// getChBankCode builds from its two arguments.
					String key = bankId + "_" + cardType;
					// A later row with the same key replaces an earlier one, so the last matching
					// line in the file wins.
					this.bankCodeDataMap.put(key, rowData);
				}
				csv.close();
			} else {
				LOGGER.info("平台和通道映射数据内存存储类,加载银行编码映射数据,数据文件" + bankCodeConfigFileName + "不存在!");
			}

		} catch (UnsupportedEncodingException e) {
			// An error part way through leaves the rows read so far in the map, and the
			// constructor still goes on to the next file.
			LOGGER.error("平台和通道映射数据内存存储类,加载银行编码映射数据,异常..", e);
		} catch (IOException e) {
			LOGGER.error("平台和通道映射数据内存存储类,加载银行编码映射数据,异常..", e);
		}
		LOGGER.info("平台和通道映射数据内存存储类,加载银行编码映射数据,结束..");
	}

	/**
	 * 将存在csv文件中的响应码数据加载到内存中去
	 */
	private void loadRspCodeData() {
		LOGGER.info("平台和通道映射数据内存存储类,加载响应码映射数据,开始..");
		try {
			// 获取csv文件的字符输入流
			InputStream in = this.getClass().getClassLoader().getResourceAsStream(returnCodeConfigFileName);
			if (in != null) {
				Reader reader = new InputStreamReader(in, "utf-8");
				CsvReader csv = new CsvReader(reader);
				// 读取csv的表头，并作为map的第二维key
				if (!csv.readHeaders()) {
					// As in the bank loader, a file without a header row returns early with the
					// map empty and no closing log line.
					csv.close();
					return;
				}
				// 获取表头作为map的第二维key
				String[] headers = csv.getHeaders();
				while (csv.readRecord()) {
					Map<String, String> rowData = new HashMap<String, String>();
					for (int i = 0; i < headers.length; i++) {
						rowData.put(headers[i], csv.get(headers[i]));
					}

					String transType = csv.get("TRANS_TYPE");
					String chCode = csv.get("CH_CODE");
					// Example: TRANS_TYPE "PAY" and CH_CODE "00" give key "PAY_00", matching what
					// getStdRespFromChResp builds.
					String key = transType + "_" + chCode;
					this.rspCodeDataMap.put(key, rowData);
				}
				csv.close();
			} else {
				LOGGER.info("平台和通道映射数据内存存储类,加载银行编码映射数据,数据文件" + returnCodeConfigFileName + "不存在!");
			}

		} catch (UnsupportedEncodingException e) {
			LOGGER.error("平台和通道映射数据内存存储类,加载银行编码映射数据,异常..", e);
		} catch (IOException e) {
			LOGGER.error("平台和通道映射数据内存存储类,加载银行编码映射数据,异常..", e);
		}
		LOGGER.info("平台和通道映射数据内存存储类,加载响应码映射数据,结束..");
	}

	/**
	 * 将存在csv文件中的地区编码数据加载到内存中去
	 */
	private void loadAreaCodeDataMap() {
		LOGGER.info("平台和通道映射数据内存存储类,加载省市编码映射数据,开始..");
		try {
			// 获取csv文件的字符输入流
			InputStream in = this.getClass().getClassLoader().getResourceAsStream(areaInfoConfigFileName);
			if (in != null) {
				Reader reader = new InputStreamReader(in, "utf-8");
				CsvReader csv = new CsvReader(reader);
				// 读取csv的表头，并作为map的第二维key
				if (!csv.readHeaders()) {
					csv.close();
					return;
				}
				// 获取表头作为map的第二维key
				String[] headers = csv.getHeaders();
				while (csv.readRecord()) {
					Map<String, String> rowData = new HashMap<String, String>();
					for (int i = 0; i < headers.length; i++) {
						rowData.put(headers[i], csv.get(headers[i]));
					}
					// Area and branch tables are keyed by a single column, with no separator or
					// second part; repeated codes collapse to the last row.
					String key = csv.get("CH_AREA_ID");
					this.areaCodeDataMap.put(key, rowData);
				}
				csv.close();
			} else {
				// Only this loader logs a missing file at warn level; the other three use info.
				LOGGER.warn("平台和通道映射数据内存存储类,加载省市编码映射数据,数据文件" + areaInfoConfigFileName + "不存在!");
			}

		} catch (UnsupportedEncodingException e) {
			LOGGER.error("平台和通道映射数据内存存储类,加载省市编码映射数据,异常..", e);
		} catch (IOException e) {
			LOGGER.error("平台和通道映射数据内存存储类,加载省市编码映射数据,异常..", e);
		}
		LOGGER.info("平台和通道映射数据内存存储类,加载省市编码映射数据,结束..");
	}

	/**
	 * 将存在csv文件中的银行支行编码数据加载到内存中去
	 */
	private void loadBranchBankDataMap() {
		LOGGER.info("平台和通道映射数据内存存储类,加载联行号和支行信息映射数据,开始..");
		try {
			// 获取csv文件的字符输入流
			InputStream in = this.getClass().getClassLoader().getResourceAsStream(bankBranchInfoConfigFileName);
			if (in != null) {
				Reader reader = new InputStreamReader(in, "utf-8");
				CsvReader csv = new CsvReader(reader);
				// 读取csv的表头，并作为map的第二维key
				if (!csv.readHeaders()) {
					csv.close();
					return;
				}
				// 获取表头作为map的第二维key
				String[] headers = csv.getHeaders();
				while (csv.readRecord()) {
					Map<String, String> rowData = new HashMap<String, String>();
					for (int i = 0; i < headers.length; i++) {
						rowData.put(headers[i], csv.get(headers[i]));
					}
					String key = csv.get("BANK_BRANCHE_CODE");
					this.branchBankDataMap.put(key, rowData);
				}
				csv.close();
			} else {
				LOGGER.info("平台和通道映射数据内存存储类,加载联行号和支行信息映射数据,数据文件" + bankBranchInfoConfigFileName + "不存在!");
			}
		} catch (UnsupportedEncodingException e) {
			LOGGER.error("平台和通道映射数据内存存储类,加载联行号和支行信息映射数据,异常..", e);
		} catch (IOException e) {
			LOGGER.error("平台和通道映射数据内存存储类,加载联行号和支行信息映射数据,异常..", e);
		}
		LOGGER.info("平台和通道映射数据内存存储类,加联行号和支行信息映射数据,结束..");
	}

	/**
	 * 刷新内存中的数据，当前不做任何处理。
	 */
	public void refreshDataMap() {
	}

	/**
	 * 根据标准银行编码和卡类型，获取银行映射的数据
	 * 
	 * @param stdBankCode
	 *            平台的银行编码
	 * @param cardType
	 *            卡类型
	 * @return 通道的编码对应的bank_id_mapping.csv文件中的数据，如果找不到就返回null
	 */
	public Map<String, String> getChBankCode(String stdBankCode, String cardType) {
		// Concatenation turns null arguments into the text "null", so this lookup never passes a
		// null key and simply returns null when no row matches.
		return this.bankCodeDataMap.get(stdBankCode + "_" + cardType);
	}

	/**
	 * 根据交易类型和通道响应码，获取标准的相应码和响应消息类型
	 * 
	 * @param tranType
	 *            交易类型
	 * @param chRspCode
	 *            通道的响应码
	 * @return csv文件中相应的标准响应码相关的信息
	 */
	public Map<String, String> getStdRespFromChResp(String tranType, String chRspCode) {
		// Returns the stored row map itself, not a copy, so a caller that changes it changes what
		// later lookups see.
		return this.rspCodeDataMap.get(tranType + "_" + chRspCode);
	}

	/**
	 * 根据标准省市编码，获取通道映射的省市编码的数据
	 * 
	 * @param stdAreaCode
	 *            平台省市地区编码
	 * @return 与通道数据映射的中的相关数据，没找到就返回null
	 */
	public Map<String, String> getChAreaInfo(String stdAreaCode) {
		// Unlike the two concatenating lookups, a null stdAreaCode reaches ConcurrentHashMap.get
		// directly, which throws NullPointerException.
		return this.areaCodeDataMap.get(stdAreaCode);
	}

	/**
	 * 根据标准银行支行编码，获取通道映射的数据
	 * 
	 * @param stdBankCode
	 *            平台银行支行编码
	 * @return 与通道数据映射的中的相关数据，没找到就返回null
	 */
	public Map<String, String> getChBranchBankInfo(String stdBankCode) {
		// Same null rule as getChAreaInfo: a null stdBankCode makes the ConcurrentHashMap throw
		// rather than return null.
		return this.branchBankDataMap.get(stdBankCode);
	}

}
