/*
 * Single Retrofit GET for the help-center questions, wrapped by HelpCenterRepository.getAskList.
 */
package com.pelvolio.money.network.api;

import com.pelvolio.money.network.response.HelpCenterAskListResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface HelpCenterApi {

    /** 帮助中心常见问题 */
    @GET("/api/help/questions")
    Observable<HelpCenterAskListResponse> getAskList();
}
