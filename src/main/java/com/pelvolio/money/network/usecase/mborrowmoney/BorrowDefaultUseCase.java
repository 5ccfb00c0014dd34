/*
 * Gives the borrow use cases a shared base that creates a BorrowRepository; BorrowHistoryUseCase
 * extends it and overrides the build.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.repository.BorrowRepository;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class BorrowDefaultUseCase<T> extends UseCase<T> {

    /**
     * This field is public so subclasses can read the repository the constructor creates.
     */
    public BorrowRepository mRepository;

    public BorrowDefaultUseCase() {
        mRepository = new BorrowRepository();
    }

    /**
     * This base returns null; BorrowHistoryUseCase overrides it with a repository call.
     */
    @Override
    protected Observable<T> buildUseCaseObservable() {
        return null;
    }
}
