/*
 * Retrofit declarations of the login endpoints; both answer with a StringResult.
 */
package com.dalranix.module_login.network.api;

import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_login.network.bean.LoginBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each path starts with a slash, so Retrofit resolves it from the host of the base URL and drops
 * any path the base URL has.
 */
public interface LoginApi {

    /** 发送登录验证码，data 为提示信息 */
    @POST("/api/user/code")
    Observable<StringResult> getCode(@Query("mobile") String mobile);

    /** 验证码登录，data 为 token */
    @POST("/api/user/login")
    Observable<StringResult> login(@Body LoginBody body);
}
