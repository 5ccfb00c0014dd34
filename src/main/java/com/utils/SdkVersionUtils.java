/*
 * Checks whether the running device's API level is at least 23 or 24, so callers can branch on
 * platform features.
 */
package com.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    /** Android 6.0 (23) 及以上 */
    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Android 7.0 (24) 及以上 */
    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
