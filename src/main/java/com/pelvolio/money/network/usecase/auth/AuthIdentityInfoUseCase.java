/*
 * Fetches real-name identity info through AuthRepository.getIdentityInfo as a UseCase with no
 * parameters.
 */
package com.pelvolio.money.network.usecase.auth;

import com.pelvolio.money.network.repository.AuthRepository;
import com.pelvolio.money.network.response.auth.AuthIdentityInfoResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:获取实名认证信息
 */
public class AuthIdentityInfoUseCase extends UseCase<AuthIdentityInfoResponse> {

    /**
     * The constructor sets this field and nothing reassigns it.
     */
    private AuthRepository mAuthRepository;

    /**
     * Uses a new AuthRepository instead of AuthRepository.getInstance().
     */
    public AuthIdentityInfoUseCase() {
        mAuthRepository = new AuthRepository();
    }

    /**
     * Returns the repository's Observable unchanged.
     */
    @Override
    protected Observable<AuthIdentityInfoResponse> buildUseCaseObservable() {
        return mAuthRepository.getIdentityInfo();
    }

}
