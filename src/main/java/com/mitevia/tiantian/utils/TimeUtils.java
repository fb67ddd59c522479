/*
 * Formats Unix seconds as a date.
 */
package com.mitevia.tiantian.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** Seconds since 1970 to a date, e.g. 2017-08-17. */
    public static String getStrTime(String seconds) {
        // Trims the text, then multiplies by 1000, so " 86400 " becomes 86400000 ms; the device
        // time zone is applied.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
    }
}
