/*
 * Turns each AuthApi call into the Observable that the use cases consume. Every method gets the
 * API from RetrofitClient.create, invokes the matching endpoint and passes the result through
 * RepositoryUtils.extractData. The Observable is returned unsubscribed, so no request goes out
 * until it is subscribed. The only state held is the instance behind getInstance.
 */
package com.pelvolio.money.network.repository;

import com.pelvolio.money.network.api.AuthApi;
import com.pelvolio.money.network.bean.requestbody.AuthEditBankInfoBody;
import com.pelvolio.money.network.bean.requestbody.AuthEditContactInfoBody;
import com.pelvolio.money.network.bean.requestbody.EditIdentityInfoBody;
import com.pelvolio.money.network.bean.requestbody.EditPersonInfoBody;
import com.pelvolio.money.network.response.PersonInfoReponse;
import com.pelvolio.money.network.response.auth.AuthBankInfoResponse;
import com.pelvolio.money.network.response.auth.AuthContactInfoResponse;
import com.pelvolio.money.network.response.auth.AuthIdentityInfoResponse;
import com.dalranix.module_base.network.RetrofitClient;
import com.dalranix.module_base.network.StringResult;
import com.example.webdemo.repository.RepositoryUtils;

import io.reactivex.Observable;

public class AuthRepository {

    /**
     * Null until the first getInstance call.
     */
    private static AuthRepository instance;

    /**
     * Creates the instance on the first call and returns that same object on every later one.
     */
    public static AuthRepository getInstance() {
        if (instance == null) {
            instance = new AuthRepository();
        }
        return instance;
    }

    /**
     * Takes no parameters and returns the typed record; the edit methods that follow take a body
     * and return StringResult.
     */
    public Observable<PersonInfoReponse> getPersonInfo() {
        return RepositoryUtils.extractData(RetrofitClient.create(AuthApi.class).getPersonInfo());
    }

    /**
     * The body goes through to Retrofit as given, so it is filled in before this call.
     */
    public Observable<StringResult> editPersonInfo(EditPersonInfoBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(AuthApi.class).editPersonInfo(body));
    }

    public Observable<AuthIdentityInfoResponse> getIdentityInfo() {
        return RepositoryUtils.extractData(RetrofitClient.create(AuthApi.class).getIdentityInfo());
    }

    public Observable<StringResult> editIdentityInfo(EditIdentityInfoBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(AuthApi.class).editIdentityInfo(body));
    }

    public Observable<AuthBankInfoResponse> getBankInfo() {
        return RepositoryUtils.extractData(RetrofitClient.create(AuthApi.class).getBankInfo());
    }

    public Observable<StringResult> updateBankInfo(AuthEditBankInfoBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(AuthApi.class).updateBankInfo(body));
    }

    public Observable<AuthContactInfoResponse> getContactInfo() {
        return RepositoryUtils.extractData(RetrofitClient.create(AuthApi.class).getContactInfo());
    }

    public Observable<StringResult> editContactInfo(AuthEditContactInfoBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(AuthApi.class).editContactInfo(body));
    }

    /**
     * The only method here with neither a body nor typed data; its result is read entirely from
     * the StringResult string.
     */
    public Observable<StringResult> isAuth() {
        return RepositoryUtils.extractData(RetrofitClient.create(AuthApi.class).isAuth());
    }
}
