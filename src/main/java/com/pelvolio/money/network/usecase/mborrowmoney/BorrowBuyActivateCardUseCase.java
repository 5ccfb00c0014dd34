/*
 * Buys an activation card for an order through BorrowRepository.buyActivateCard. setParams wraps
 * an order id in a new request body, which the build then sends.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.bean.requestbody.BuyActivateCardBody;
import com.pelvolio.money.network.repository.BorrowRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class BorrowBuyActivateCardUseCase extends UseCase<StringResult> {

    /**
     * This is null until setParams runs, and then it holds only the order id.
     */
    private BuyActivateCardBody body;
    private BorrowRepository mRepository;

    /**
     * Creates a new BorrowRepository for each instance.
     */
    public BorrowBuyActivateCardUseCase() {
        mRepository = new BorrowRepository();
    }

    /**
     * Builds a fresh body on each call, so no earlier order id carries over.
     */
    public void setParams(String orderId) {
        body = new BuyActivateCardBody();
        body.setOrderId(orderId);
    }


    /**
     * If setParams was never called, buyActivateCard receives null.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return mRepository.buyActivateCard(body);
    }


}
