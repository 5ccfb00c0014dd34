/*
 * Holds a user info reply, with the payload under one field that Gson maps into a UserInfoBean.
 */
package com.pelvolio.money.network.response.user;

import com.pelvolio.money.bean.user.UserInfoBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

public class UserInfoResponse extends NetworkResponse {


    /**
     * User info payload under "data".
     */
    @SerializedName("data")
    public UserInfoBean data;
}
