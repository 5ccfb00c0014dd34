/*
 * Use case with no parameters that orders the member-fee payment. It calls PayApi directly,
 * wrapped in RepositoryUtils.extractData, with no repository in between.
 */
package com.pelvolio.money.network.usecase.payment;

import com.dalranix.module_base.network.RetrofitClient;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;
import com.dalranix.module_base.network.payment.PayApi;
import com.example.webdemo.repository.RepositoryUtils;

import io.reactivex.Observable;

/**
 * 下单支付会员费，data 为支付页
 */
public class PayMemberUseCase extends UseCase<StringResult> {

    /**
     * Builds the PayApi proxy on each run; the resulting StringResult data is what
     * PayMemberView.paymentResult receives.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return RepositoryUtils.extractData(RetrofitClient.create(PayApi.class).payMember());
    }
}
