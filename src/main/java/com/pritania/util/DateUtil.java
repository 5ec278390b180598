/*
 * Formats a date by pattern in the default locale, building a new SimpleDateFormat on each call.
 */
package com.pritania.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
