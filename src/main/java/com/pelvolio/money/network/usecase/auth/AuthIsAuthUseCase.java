/*
 * Asks AuthRepository.isAuth whether the user is authenticated and emits the raw StringResult
 * without parsing it here.
 */
package com.pelvolio.money.network.usecase.auth;

import com.pelvolio.money.network.repository.AuthRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:判断是否认证
 */
public class AuthIsAuthUseCase extends UseCase<StringResult> {

    /**
     * Gets the repository from getInstance() at each build, so the class has no state.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return AuthRepository.getInstance().isAuth();
    }
}
