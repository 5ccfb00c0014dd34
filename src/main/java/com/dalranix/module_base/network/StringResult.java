/*
 * Response whose JSON data field Gson reads as a String.
 */
package com.dalranix.module_base.network;

import com.example.webdemo.model.NetworkResponse;
import com.google.gson.annotations.SerializedName;

public class StringResult extends NetworkResponse
{

    @SerializedName("data")
    public String data;


}
