/*
 * Response whose data is the personal-info record read from GET /api/auth/person.
 */
package com.pelvolio.money.network.response;

import com.pelvolio.money.bean.auth.PersonInfoBean;
import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Extends NetworkResponse and adds only the typed data field.
 */
public class PersonInfoReponse extends NetworkResponse {

    @SerializedName("data")
    public PersonInfoBean data;
}
