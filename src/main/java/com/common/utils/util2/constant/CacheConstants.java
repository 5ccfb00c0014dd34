/*
 * Durations in seconds, each unit built from the one before, so DAY = 86400.
 */
package com.common.utils.util2.constant;

/**
 * Cache缓存过期时间
 */
public interface CacheConstants {
    int SEC = 1;
    int MIN = SEC * 60;
    int HOUR = MIN * 60;
    int DAY = HOUR * 24;


}
