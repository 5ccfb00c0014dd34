/*
 * Reads and writes strings in named private SharedPreferences files through an application Context
 * that init must set before any other call.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences in named stores (e.g. "account"); App.onCreate gives it the context.
 */
public class SpUtils {

    private static Context sContext;

    private SpUtils() {
    }

    public static void init(Context context) {
        // Keeps the application context, so the static field holds on to no Activity.
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences sp(String spName) {
        // Looks up the named file on every call. MODE_PRIVATE keeps it readable only by this app.
        return sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue, String spName) {
        return sp(spName).getString(key, defaultValue);
    }

    public static void putString(String key, String value, String spName) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // getString already sees the new value.
        sp(spName).edit().putString(key, value).apply();
    }

    public static void clear(String spName) {
        sp(spName).edit().clear().apply();
    }
}
