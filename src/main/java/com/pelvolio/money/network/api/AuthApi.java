/*
 * Retrofit declaration of the authentication endpoints, built into calls by AuthRepository. Each
 * section pairs a GET that loads the saved data as a typed response with a POST on the same path.
 * The POST sends an edit body and answers a plain StringResult. The final check takes no body, and
 * its outcome is read from the string data alone.
 */
package com.pelvolio.money.network.api;

import com.pelvolio.money.network.bean.requestbody.AuthEditBankInfoBody;
import com.pelvolio.money.network.bean.requestbody.AuthEditContactInfoBody;
import com.pelvolio.money.network.bean.requestbody.EditIdentityInfoBody;
import com.pelvolio.money.network.bean.requestbody.EditPersonInfoBody;
import com.pelvolio.money.network.response.PersonInfoReponse;
import com.pelvolio.money.network.response.auth.AuthBankInfoResponse;
import com.pelvolio.money.network.response.auth.AuthContactInfoResponse;
import com.pelvolio.money.network.response.auth.AuthIdentityInfoResponse;
import com.dalranix.module_base.network.StringResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 认证中心接口: the edits answer data "100" on success.
 */
public interface AuthApi {

    /** 个人信息 */
    @GET("/api/auth/person")
    Observable<PersonInfoReponse> getPersonInfo();

    /**
     * Same path as getPersonInfo; only the HTTP method separates reading from writing.
     */
    @POST("/api/auth/person")
    Observable<StringResult> editPersonInfo(@Body EditPersonInfoBody body);

    /** 身份信息 */
    @GET("/api/auth/identity")
    Observable<AuthIdentityInfoResponse> getIdentityInfo();

    /**
     * The photo fields in the body hold keys, so the images are uploaded before this is posted.
     */
    @POST("/api/auth/identity")
    Observable<StringResult> editIdentityInfo(@Body EditIdentityInfoBody body);

    /** 收款银行卡 */
    @GET("/api/auth/bank")
    Observable<AuthBankInfoResponse> getBankInfo();

    /**
     * Named update rather than edit, but it follows the same GET/POST-on-one-path pattern as the
     * other sections.
     */
    @POST("/api/auth/bank")
    Observable<StringResult> updateBankInfo(@Body AuthEditBankInfoBody body);

    /** 紧急联系人 */
    @GET("/api/auth/contact")
    Observable<AuthContactInfoResponse> getContactInfo();

    /**
     * Sends the whole contact list in one body, never a single contact.
     */
    @POST("/api/auth/contact")
    Observable<StringResult> editContactInfo(@Body AuthEditContactInfoBody body);

    /** 提交认证: data "8001" 认证成功 */
    @GET("/api/auth/check")
    Observable<StringResult> isAuth();
}
