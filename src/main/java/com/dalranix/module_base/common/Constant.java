/*
 * Shared constants: distinct int request codes for picking, taking and cropping a picture, plus
 * string key names for the token, user id, mobile number and auth flag.
 */
package com.dalranix.module_base.common;

/**
 * 常量
 */
public class Constant {

    /**
     * 请求打开本地相册中的某一图片id
     **/
    public final static int IMPORT_IMG = 1;
    /**
     * 请求打开相机中的图片id
     **/
    public final static int TAKE_PHOTO = 2;
    /**
     * 裁剪图片的id
     **/
    public final static int CROP_IMAGE = 3;



    public static final String TOKEN = "access_token";
    public static final String USER_ID = "user_id";
    public static final String USER_MOBILE = "login_mobile";
    public static final String USER_AUTH = "user_auth_flag";



}
