/*
 * Checks date-time conversion between the compact and the dashed-and-colon forms in both
 * directions. It also checks amount conversion between fen, a whole number of hundredths, and
 * yuan.
 */
package com.meldarel.channel.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataFormatConverterTest {

	@Test
	public void convertsDateTimesBothWays() throws Exception {
		assertEquals("2024-01-31 12:30:05", DataFormatConverter.stdDateTime2ch("20240131123005"));
		assertEquals("20240131123005", DataFormatConverter.chDateTime2std("2024-01-31 12:30:05"));
	}

	@Test
	public void convertsAmountsBetweenFenAndYuan() {
		assertEquals("12.05", DataFormatConverter.fenAmount2YuanAmount("1205"));
		// The yuan form always has two decimals, so "1230" gives "12.30", not "12.3".
		assertEquals("12.30", DataFormatConverter.fenAmount2YuanAmount("1230"));
		assertEquals("1205", DataFormatConverter.yuanAmount2FenAmount("12.05"));
	}
}
