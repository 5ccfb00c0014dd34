package com.pelvolio.money.network.response.user;

import com.pelvolio.money.bean.user.UserInfoBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

public class UserInfoResponse extends NetworkResponse {


    /**
     * User info payload under "data"; the annotation, not the field name, fixes the key.
     */
    @SerializedName("data")
    public UserInfoBean data;
}
