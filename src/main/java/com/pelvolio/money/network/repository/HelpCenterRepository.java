/*
 * Turns HelpCenterApi's single call into an Observable through RetrofitClient.create and
 * RepositoryUtils.extractData, behind a lazily created instance.
 */
package com.pelvolio.money.network.repository;

import com.pelvolio.money.network.api.HelpCenterApi;
import com.pelvolio.money.network.response.HelpCenterAskListResponse;
import com.dalranix.module_base.network.RetrofitClient;
import com.example.webdemo.repository.RepositoryUtils;

import io.reactivex.Observable;

public class HelpCenterRepository {

    private static HelpCenterRepository instance;

    public static HelpCenterRepository getInstance() {
        if (instance == null) {
            instance = new HelpCenterRepository();
        }
        return instance;
    }

    /**
     * Returns the Observable unsubscribed; the question list is requested only when it is
     * subscribed.
     */
    public Observable<HelpCenterAskListResponse> getAskList() {
        return RepositoryUtils.extractData(RetrofitClient.create(HelpCenterApi.class).getAskList());
    }
}
