/*
 * Checks that the singleton store answers each of its four lookups with the matching CSV row as a
 * column-to-value map. It returns null when no row matches the key.
 */
package com.meldarel.channel.base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StdChMappingDataInMemoryStoreTest {

	@Test
	public void looksUpEachCsvRowByItsKeyColumns() {
		StdChMappingDataInMemoryStore store = StdChMappingDataInMemoryStore.getInstance();
		assertEquals("1021", store.getChBankCode("ICBC", "2").get("CH_BANK_CODE"));
		// The first key matches a row but the second does not, so a row is found only when both
		// key columns match.
		assertNull(store.getChBankCode("ICBC", "3"));
		assertEquals("0001", store.getStdRespFromChResp("QUERY", "00").get("STD_CODE"));
		// The channel code exists under another type, which still gives null.
		assertNull(store.getStdRespFromChResp("REFUND", "00"));
		assertEquals("1000", store.getChAreaInfo("110000").get("STD_AREA_ID"));
		assertNull(store.getChAreaInfo("120000"));
		assertEquals("总行", store.getChBranchBankInfo("102100099996").get("BANK_BRANCH_NAME"));
		assertNull(store.getChBranchBankInfo("102100099997"));
	}
}
