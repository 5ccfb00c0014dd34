/*
 * Chooses the server base URL: IS_TEST selects the test or the production default, and the system
 * property replaces either one when set.
 */
package com.dalranix.module_base.network;

public class BaseApiUrl
{
    //线上环境
    public static final String PRO_URL = "https://203.0.113.1:443";

    //测试环境
    public static final String TEST_URL = "http://203.0.113.2:80";


    /**
     * This is a compile-time false, so the production default applies.
     */
    public static final boolean IS_TEST = false;

    /** The system property pelvolio.baseUrl, when set, points the app at another server. */
    public static String getBaseUrl()
    {
        if (IS_TEST){
            return System.getProperty("pelvolio.baseUrl", TEST_URL);
        }else {
            return System.getProperty("pelvolio.baseUrl", PRO_URL);
        }
    }
}
