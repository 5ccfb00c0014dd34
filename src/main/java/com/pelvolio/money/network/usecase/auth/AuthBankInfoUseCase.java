/*
 * Wraps AuthRepository.getBankInfo as a UseCase with no parameters, so a caller can build it
 * straight after construction.
 */
package com.pelvolio.money.network.usecase.auth;

import com.pelvolio.money.network.repository.AuthRepository;
import com.pelvolio.money.network.response.auth.AuthBankInfoResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:获取银行卡信息
 */
public class AuthBankInfoUseCase extends UseCase<AuthBankInfoResponse> {

    /**
     * The constructor sets this, so it is never null when the build runs.
     */
    private AuthRepository mAuthRepository;

    /**
     * Creates a new AuthRepository for each instance instead of calling
     * AuthRepository.getInstance().
     */
    public AuthBankInfoUseCase() {
        mAuthRepository = new AuthRepository();
    }

    /**
     * Passes the repository Observable through unchanged.
     */
    @Override
    protected Observable<AuthBankInfoResponse> buildUseCaseObservable() {
        return mAuthRepository.getBankInfo();
    }

}
