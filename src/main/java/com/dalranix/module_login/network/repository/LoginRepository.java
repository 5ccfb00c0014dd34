/*
 * Turns the login API calls into observables. Each method makes a fresh LoginApi proxy through
 * RetrofitClient.create, so it always uses the current base URL. It then passes the call's
 * observable through RepositoryUtils.extractData.
 */
package com.dalranix.module_login.network.repository;

import com.dalranix.module_base.network.RetrofitClient;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_login.network.api.LoginApi;
import com.dalranix.module_login.network.bean.LoginBody;
import com.example.webdemo.repository.RepositoryUtils;

import io.reactivex.Observable;

public class LoginRepository {

    private static LoginRepository instance;

    /**
     * The instance is created lazily on the first call and reused afterwards.
     */
    public static LoginRepository getInstance() {
        if (instance == null) {
            instance = new LoginRepository();
        }
        return instance;
    }

    public Observable<StringResult> getCode(String mobile) {
        return RepositoryUtils.extractData(RetrofitClient.create(LoginApi.class).getCode(mobile));
    }

    public Observable<StringResult> login(LoginBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(LoginApi.class).login(body));
    }
}
