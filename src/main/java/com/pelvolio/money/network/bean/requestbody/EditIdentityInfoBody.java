/*
 * Body for AuthApi.editIdentityInfo. name and identityId are typed text, while identityPositive
 * and identityBack hold the keys of photos already uploaded. The uploads therefore finish before
 * this body is posted.
 */
package com.pelvolio.money.network.bean.requestbody;

/**
 * 编辑身份信息的请求体: the photo fields carry the upload keys.
 */
public class EditIdentityInfoBody {
    private String name;
    private String identityId;
    private String identityPositive;
    private String identityBack;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setIdentityPositive(String identityPositive) {
        this.identityPositive = identityPositive;
    }

    public void setIdentityBack(String identityBack) {
        this.identityBack = identityBack;
    }
}
