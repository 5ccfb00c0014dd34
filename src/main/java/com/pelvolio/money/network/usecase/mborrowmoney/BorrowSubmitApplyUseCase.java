/*
 * Submits a borrow application through BorrowRepository.submitBorrowApply and emits a
 * BorrowSubmitApplyResponse. The caller calls setParams before the build, and the stored body is
 * sent as it is.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.bean.requestbody.BorrowSubmitApplyBody;
import com.pelvolio.money.network.repository.BorrowRepository;
import com.pelvolio.money.network.response.borrow.BorrowSubmitApplyResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class BorrowSubmitApplyUseCase extends UseCase<BorrowSubmitApplyResponse> {

    /**
     * Holds the body from setParams; it is null before that call.
     */
    private BorrowSubmitApplyBody body;
    /**
     * The constructor sets this field and nothing reassigns it.
     */
    private BorrowRepository mRepository;

    /**
     * Each instance makes its own BorrowRepository.
     */
    public BorrowSubmitApplyUseCase() {
        mRepository = new BorrowRepository();
    }

    /**
     * Stores a reference to the caller's body, and a later call replaces it.
     */
    public void setParams(BorrowSubmitApplyBody body) {
        this.body = body;
    }

    /**
     * If setParams was never called, submitBorrowApply receives null.
     */
    @Override
    protected Observable<BorrowSubmitApplyResponse> buildUseCaseObservable() {
        return mRepository.submitBorrowApply(body);
    }
}
