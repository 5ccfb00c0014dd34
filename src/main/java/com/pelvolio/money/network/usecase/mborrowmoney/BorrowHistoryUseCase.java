/*
 * Gets the borrow history list by reusing the repository that BorrowDefaultUseCase creates in its
 * constructor.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.response.borrow.BorrowHistoryResponse;

import io.reactivex.Observable;

//获取列表数据
public class BorrowHistoryUseCase extends BorrowDefaultUseCase<BorrowHistoryResponse> {


    /**
     * The super() call creates the mRepository that the build reads.
     */
    public BorrowHistoryUseCase() {
        super();
    }

    /**
     * Replaces the base build, which returns null.
     */
    @Override
    protected Observable<BorrowHistoryResponse> buildUseCaseObservable() {
        return mRepository.getBorrowHistory();
    }
}
