package com.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App 信息工具
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * 本 App 的 versionName，取不到时为 null
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
