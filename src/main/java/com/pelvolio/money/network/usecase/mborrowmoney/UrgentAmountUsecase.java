/*
 * Requests an urgent amount for a quote id through BorrowRepository.getInstance().getUrgentAmount,
 * emitting a raw StringResult.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.repository.BorrowRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class UrgentAmountUsecase extends UseCase<StringResult> {

    /**
     * This is null until setParams runs.
     */
    private String quoteId;

    /**
     * A later call replaces the stored quote id.
     */
    public void setParams(String quoteId) {
        this.quoteId = quoteId;
    }

    /**
     * Passes the current id, even if null, to getUrgentAmount.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return BorrowRepository.getInstance().getUrgentAmount(quoteId);

    }
}
