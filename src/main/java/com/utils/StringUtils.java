/*
 * Copies a String array into a new mutable ArrayList, so adding or removing entries never touches
 * the array; null gives an empty list.
 */
package com.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 数组转列表 (null 为空列表)
     */
    public static List<String> strToList(String[] strs) {
        if (strs == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(strs));
    }
}
