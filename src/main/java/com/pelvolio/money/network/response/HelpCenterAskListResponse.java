/*
 * Response whose data is the help-center question list, each entry a question and its answer.
 */
package com.pelvolio.money.network.response;

import com.pelvolio.money.network.bean.result.HelpCenterAskListBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpCenterAskListResponse extends NetworkResponse {

    /**
     * Holds the JSON "data" array.
     */
    @SerializedName("data")
    public List<HelpCenterAskListBean> data;
}
