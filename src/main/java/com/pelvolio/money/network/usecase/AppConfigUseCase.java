/*
 * Wraps MyDataRepository.getAppConfig as a UseCase that needs no parameters and emits a
 * StringResult.
 */
package com.pelvolio.money.network.usecase;

import com.pelvolio.money.network.repository.MyDataRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class AppConfigUseCase extends UseCase<StringResult> {

    /**
     * Each instance of the use case makes its own repository.
     */
    private MyDataRepository mRepository;

    public AppConfigUseCase() {
        mRepository = new MyDataRepository();
    }

    /**
     * Returns the repository's Observable as it is, with no transformation.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return mRepository.getAppConfig();
    }
}
