/*
 * Response whose JSON data field Gson keeps as an untyped Object.
 */
package com.dalranix.module_base.network;

import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

public class BaseResult extends NetworkResponse
{

    @SerializedName("data")
    public Object data;


}
