/*
 * Response for GET /api/auth/identity; the saved identity details sit in data.
 */
package com.pelvolio.money.network.response.auth;

import com.pelvolio.money.bean.auth.AuthIdentityInfoBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Extends NetworkResponse and adds only the typed data field.
 */
public class AuthIdentityInfoResponse extends NetworkResponse {

    /**
     * null until the user has saved it
     */
    @SerializedName("data")
    public AuthIdentityInfoBean data;
}
