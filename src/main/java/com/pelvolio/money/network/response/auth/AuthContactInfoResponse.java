/*
 * Response for GET /api/auth/contact; data holds the saved contacts as a list.
 */
package com.pelvolio.money.network.response.auth;

import com.pelvolio.money.bean.auth.AuthContactInfoBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends NetworkResponse and adds only data, read in the same slot order that
 * AuthEditContactInfoBody sends.
 */
public class AuthContactInfoResponse extends NetworkResponse {

    /**
     * the saved contacts in slot order; null until the user has saved them
     */
    @SerializedName("data")
    public List<AuthContactInfoBean> data;
}
