/*
 * Retrofit declaration for the user-centre calls behind MyDataRepository. Apart from getUserInfo,
 * every call returns a StringResult whose data is one string.
 */
package com.pelvolio.money.network.api;

import com.pelvolio.money.network.bean.requestbody.FeedBackBody;
import com.pelvolio.money.network.response.user.UserInfoResponse;
import com.dalranix.module_base.network.StringResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 我的: user info, feedback, app config and the Qiniu upload tokens.
 */
public interface MyDataApi {

    /**
     * The only typed response here.
     */
    @GET("/api/user/info")
    Observable<UserInfoResponse> getUserInfo();

    /** data 为提示信息 */
    @POST("/api/user/feedback")
    Observable<StringResult> feedBack(@Body FeedBackBody body);

    /**
     * The whole config arrives as the single string in StringResult, so any structure inside it is
     * parsed elsewhere.
     */
    @GET("/api/app/config")
    Observable<StringResult> getAppConfig();

    /** 七牛上传 token (新上传) */
    @GET("/api/qiniu/token")
    Observable<StringResult> getQiNiuToken();

    /** 七牛上传 token (更新已有图片) */
    @GET("/api/qiniu/token/update")
    Observable<StringResult> getQiNiuUpdateToken();
}
