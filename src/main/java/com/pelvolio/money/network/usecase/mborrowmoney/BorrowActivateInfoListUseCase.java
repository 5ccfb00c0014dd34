/*
 * Wraps BorrowRepository.activateInfoList as a UseCase with no parameters; Gson maps its reply
 * into BorrowActivateInfoResponse.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.repository.BorrowRepository;
import com.pelvolio.money.network.response.borrow.BorrowActivateInfoResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class BorrowActivateInfoListUseCase extends UseCase<BorrowActivateInfoResponse> {

    /**
     * The constructor sets this field and nothing reassigns it.
     */
    private BorrowRepository mRepository;

    /**
     * Creates a new BorrowRepository instead of calling BorrowRepository.getInstance().
     */
    public BorrowActivateInfoListUseCase() {
        mRepository = new BorrowRepository();
    }


    /**
     * Passes the repository Observable through unchanged.
     */
    @Override
    protected Observable<BorrowActivateInfoResponse> buildUseCaseObservable() {
        return mRepository.activateInfoList();
    }
}
