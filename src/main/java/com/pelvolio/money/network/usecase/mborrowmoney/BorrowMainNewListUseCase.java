/*
 * Wraps BorrowRepository.getMainNewList as a UseCase with no parameters; the reply's "data" is an
 * array of strings.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.repository.BorrowRepository;
import com.pelvolio.money.network.response.borrow.BorrowMainNewListResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class BorrowMainNewListUseCase extends UseCase<BorrowMainNewListResponse> {

    /**
     * The constructor sets this field, so it is never null at build time.
     */
    private BorrowRepository mRepository;

    /**
     * Creates a new BorrowRepository instead of calling BorrowRepository.getInstance().
     */
    public BorrowMainNewListUseCase() {
        mRepository = new BorrowRepository();
    }

    /**
     * Passes the repository Observable through unchanged.
     */
    @Override
    protected Observable<BorrowMainNewListResponse> buildUseCaseObservable() {
        return mRepository.getMainNewList();
    }
}
