/*
 * Read-only model of the identity record, filled by Gson by field name. Every value, including the
 * ID number and both photo fields, is a string and stays null when absent.
 */
package com.pelvolio.money.bean.auth;

/**
 * 身份信息: name, ID number and the storage keys of the front and back photos.
 */
public class AuthIdentityInfoBean {
    private String name;
    private String identityId;
    private String identityPositive;
    private String identityBack;

    public String getName() {
        return name;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getIdentityPositive() {
        return identityPositive;
    }

    public String getIdentityBack() {
        return identityBack;
    }
}
