/*
 * Formats an epoch-millisecond time as text with a pattern and the default locale; a null or empty
 * pattern falls back to DEFAULT_FORMAT.
 */
package com.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public final class MDateUtils {
    /** 格式为空时使用 */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";

    private MDateUtils() {
    }

    /**
     * 毫秒时间戳转字符串
     *
     * @param currentTime 毫秒时间戳
     * @param formatType  如 "MM-dd"；为空时用 yyyy-MM-dd HH:mm
     * @throws ParseException 格式不合法时
     */
    public static String longToString(long currentTime, String formatType) throws ParseException {
        String pattern = TextUtils.isEmpty(formatType) ? DEFAULT_FORMAT : formatType;
        SimpleDateFormat format;
        try {
            // A new formatter on each call means no SimpleDateFormat instance is shared between
            // callers.
            format = new SimpleDateFormat(pattern, Locale.getDefault());
        } catch (IllegalArgumentException e) {
            // An invalid pattern surfaces as a ParseException whose message is the pattern and
            // whose error offset is 0.
            throw new ParseException(pattern, 0);
        }
        // Uses the device time zone. For example, 0 with "yyyy" gives 1970, or 1969 in zones west
        // of UTC.
        return format.format(new Date(currentTime));
    }
}
