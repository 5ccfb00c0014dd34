/*
 * Use case that ReturnOrderListViewImpl runs to load the repayment list; it adds no parameters of
 * its own.
 */
package com.pelvolio.money.network.usecase.mreturnmoney;

import com.dalranix.module_base.network.UseCase;
import com.pelvolio.money.network.repository.ReturnRepository;
import com.pelvolio.money.network.response.mreturn.ReturnOrderListReponse;

import io.reactivex.Observable;

/**
 * 待还款的订单列表
 */
public class ReturnOrderListUseCase extends UseCase<ReturnOrderListReponse> {

    /**
     * Delegates to ReturnRepository's singleton, which wraps the request in
     * RepositoryUtils.extractData.
     */
    @Override
    protected Observable<ReturnOrderListReponse> buildUseCaseObservable() {
        return ReturnRepository.getInstance().getReturnOrderList();
    }
}
