/*
 * Turns each MyDataApi call into the Observable the user-centre use cases consume. Each method
 * creates the API through RetrofitClient.create and wraps the call in RepositoryUtils.extractData.
 * Everything except getUserInfo returns StringResult.
 */
package com.pelvolio.money.network.repository;

import com.pelvolio.money.network.api.MyDataApi;
import com.pelvolio.money.network.bean.requestbody.FeedBackBody;
import com.pelvolio.money.network.response.user.UserInfoResponse;
import com.dalranix.module_base.network.RetrofitClient;
import com.dalranix.module_base.network.StringResult;
import com.example.webdemo.repository.RepositoryUtils;

import io.reactivex.Observable;

public class MyDataRepository {

    private static MyDataRepository instance;

    /**
     * Creates the instance on first use and returns the same one afterwards.
     */
    public static MyDataRepository getInstance() {
        if (instance == null) {
            instance = new MyDataRepository();
        }
        return instance;
    }

    public Observable<UserInfoResponse> getUserInfo() {
        return RepositoryUtils.extractData(RetrofitClient.create(MyDataApi.class).getUserInfo());
    }

    /**
     * Used by FeedBackUseCase, which supplies the body it stored through setParams.
     */
    public Observable<StringResult> feedBack(FeedBackBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(MyDataApi.class).feedBack(body));
    }

    public Observable<StringResult> getAppConfig() {
        return RepositoryUtils.extractData(RetrofitClient.create(MyDataApi.class).getAppConfig());
    }

    /**
     * Token for a new upload, used by QiNiuTokenUseCase.
     */
    public Observable<StringResult> getQiNiuToken() {
        return RepositoryUtils.extractData(RetrofitClient.create(MyDataApi.class).getQiNiuToken());
    }

    /**
     * Token for replacing an existing image, used by QiNiuUpdateTokenUseCase.
     */
    public Observable<StringResult> getQiNiuUpdateToken() {
        return RepositoryUtils.extractData(RetrofitClient.create(MyDataApi.class).getQiNiuUpdateToken());
    }
}
