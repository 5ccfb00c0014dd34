/*
 * Stores and reads the user's token, mobile number and authentication flag in the SpUtils file
 * named account. Login state comes from the token alone, and clearing that file resets all of it.
 */
package com.dalranix.module_base.utils;

import android.text.TextUtils;

import com.dalranix.module_base.common.Constant;
import com.utils.SpUtils;

public class UserUtils {

    public static String getToken() {
        return SpUtils.getString(Constant.TOKEN, "", "account");
    }

    public static void saveToken(String token) {
        SpUtils.putString(Constant.TOKEN, token, "account");
    }


    public static void saveMobile(String phone) {
        SpUtils.putString(Constant.USER_MOBILE, phone, "account");
    }

    public static String getMobile() {
        return SpUtils.getString(Constant.USER_MOBILE, "", "account");

    }


    /**
     * 保存是否已经通过认证
     *
     * @param auth
     */
    public static void saveAuth(String auth) {
        SpUtils.putString(Constant.USER_AUTH, auth, "account");
    }

    public static boolean isAuth() {
        // Only the stored string 1 counts as authenticated; a missing value defaults to 0, so
        // anything else reads as false.
        return SpUtils.getString(Constant.USER_AUTH, "0", "account").equals("1");
    }


    public static boolean isLogin() {
        // A missing token reads as the default empty string, which counts as logged out.
        return !TextUtils.isEmpty(UserUtils.getToken());
    }

    public static void clearUserInfo(){
        // Wipes every key in the account file, so isLogin and isAuth both return false afterwards.
        SpUtils.clear("account");
    }


}
