/*
 * Converts timestamps between yyyyMMddHHmmss and yyyy-MM-dd HH:mm:ss text, and amounts between fen
 * and yuan strings, using Joda-Time and BigDecimal.
 */
package com.meldarel.channel.base.utils;

import java.math.BigDecimal;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 常用日期、金额数据格式转换
 */
public class DataFormatConverter {

    private static final DateTimeFormatter format_yyyy_MM_dd_HH_mm_ss = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter format_yyyyMMddHHmmss = DateTimeFormat.forPattern("yyyyMMddHHmmss");

    public static String stdDateTime2ch(String fromDateTime) throws Exception {
        return DateTime.parse(fromDateTime, format_yyyyMMddHHmmss).toString(format_yyyy_MM_dd_HH_mm_ss);
    }

    public static String chDateTime2std(String fromDateTime) {
        return DateTime.parse(fromDateTime, format_yyyy_MM_dd_HH_mm_ss).toString(format_yyyyMMddHHmmss);
    }

    /**
     * Splits integer fen into yuan and remainder and pads a one-digit remainder: "12345" gives 123
     * and 45, so "123.45"; "5" gives 0 and 5, so "0.05".
     */
    public static String fenAmount2YuanAmount(String fromAmount) {
        Integer fenAmount = Integer.valueOf(fromAmount);
        int amountIntYuan = fenAmount / 100;
        int amountFloatYuan = fenAmount % 100;

        if (amountFloatYuan < 10) {
            return amountIntYuan + ".0" + amountFloatYuan;
        } else {
            return amountIntYuan + "." + amountFloatYuan;
        }
    }

    public static String yuanAmount2FenAmount(String fromAmount) {
        BigDecimal amount = new BigDecimal(fromAmount);
        amount = amount.multiply(BigDecimal.valueOf(100));

        // intValue drops any fraction: "12.345" times 100 is 1234.5, returned as "1234".
        return amount.intValue() + "";
    }
}
