/*
 * Sends debug messages to logcat under the one fixed tag LogUtils.
 */
package com.common.utils.util2.util;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
