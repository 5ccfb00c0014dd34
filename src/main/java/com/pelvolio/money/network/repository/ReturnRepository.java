/*
 * Turns ReturnApi's single call into an Observable through RetrofitClient.create and
 * RepositoryUtils.extractData, behind a lazily created instance.
 */
package com.pelvolio.money.network.repository;

import com.dalranix.module_base.network.RetrofitClient;
import com.example.webdemo.repository.RepositoryUtils;
import com.pelvolio.money.network.api.ReturnApi;
import com.pelvolio.money.network.response.mreturn.ReturnOrderListReponse;

import io.reactivex.Observable;

public class ReturnRepository {

    private static ReturnRepository instance;

    public static ReturnRepository getInstance() {
        if (instance == null) {
            instance = new ReturnRepository();
        }
        return instance;
    }

    /**
     * Read by ReturnOrderListUseCase whenever it builds its observable, so each execute makes a
     * fresh request.
     */
    public Observable<ReturnOrderListReponse> getReturnOrderList() {
        return RepositoryUtils.extractData(RetrofitClient.create(ReturnApi.class).getReturnOrderList());
    }
}
