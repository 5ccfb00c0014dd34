/*
 * Submits a withdrawal application through BorrowRepository.applyWithdraw and emits the parsed
 * BorrowMoneyApplyWithdrawResponse. The caller calls setParams first, and the body it stores is
 * read when the Observable is built.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.bean.requestbody.BorrowApplyWithdrawBody;
import com.pelvolio.money.network.repository.BorrowRepository;
import com.pelvolio.money.network.response.borrow.BorrowMoneyApplyWithdrawResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function: 申请提现
 */
public class BorrowApplyWithdrawUseCase extends UseCase<BorrowMoneyApplyWithdrawResponse> {

    /**
     * Holds the body from setParams; it is null before that call.
     */
    private BorrowApplyWithdrawBody body;
    private BorrowRepository mBorrowRepository;

    /**
     * Each instance gets its own BorrowRepository.
     */
    public BorrowApplyWithdrawUseCase() {
        mBorrowRepository = new BorrowRepository();
    }

    /**
     * Stores the caller's body by reference, and a later call replaces it.
     */
    public void setParams(BorrowApplyWithdrawBody body) {
        this.body = body;
    }

    /**
     * The current body, even if null, goes straight to applyWithdraw.
     */
    @Override
    protected Observable<BorrowMoneyApplyWithdrawResponse> buildUseCaseObservable() {
        return mBorrowRepository.applyWithdraw(body);
    }

}
