/*
 * Wraps BorrowRepository.getMainInfo as a UseCase with no parameters, emitting the main page data
 * as a raw StringResult.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.repository.BorrowRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class BorrowMainMoneyDataInfoUseCase extends UseCase<StringResult> {

    /**
     * This field has package-private access, and the constructor sets it.
     */
    BorrowRepository mRepository;

    /**
     * Creates a new BorrowRepository for each instance.
     */
    public BorrowMainMoneyDataInfoUseCase() {
        mRepository = new BorrowRepository();
    }


    /**
     * Returns the repository Observable unchanged.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return mRepository.getMainInfo();
    }
}
