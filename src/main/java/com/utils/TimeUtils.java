/*
 * Formats an epoch-millisecond time with the caller's SimpleDateFormat, so the pattern, locale and
 * time zone all come from that format.
 */
package com.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 毫秒时间戳按 format 格式化
     */
    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }
}
