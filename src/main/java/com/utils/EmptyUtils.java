/*
 * Reports null or a zero-length CharSequence as empty; whitespace-only text and any other object
 * are not.
 */
package com.utils;

/**
 * 判空工具
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * null 或空字符串为空
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || (obj instanceof CharSequence && ((CharSequence) obj).length() == 0);
    }
}
