/*
 * Request body for code login; Gson serializes it into a JSON object with mobile and codes fields.
 */
package com.dalranix.module_login.network.bean;

/**
 * 验证码登录的请求体
 */
public class LoginBody {
    private String mobile;
    private String codes;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }
}
