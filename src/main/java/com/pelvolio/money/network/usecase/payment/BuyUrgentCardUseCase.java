/*
 * Use case that orders an urgent card for one order. It calls PayApi directly instead of going
 * through a repository, wrapping the call in RepositoryUtils.extractData as the repositories do.
 */
package com.pelvolio.money.network.usecase.payment;

import com.dalranix.module_base.network.RetrofitClient;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;
import com.dalranix.module_base.network.payment.PayApi;
import com.example.webdemo.repository.RepositoryUtils;

import io.reactivex.Observable;

/**
 * 购买订单的加急卡，data 为支付页
 */
public class BuyUrgentCardUseCase extends UseCase<StringResult> {

    /**
     * Null until setOrderId is called; it is read only when the observable is built.
     */
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Builds the PayApi proxy on each run and sends whatever orderId is stored at that moment.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return RepositoryUtils.extractData(RetrofitClient.create(PayApi.class).buyUrgentAmount(orderId));
    }
}
