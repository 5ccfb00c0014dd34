/*
 * Fetches personal info through AuthRepository.getPersonInfo as a UseCase with no parameters,
 * emitting a PersonInfoReponse.
 */
package com.pelvolio.money.network.usecase.auth;

import com.pelvolio.money.network.repository.AuthRepository;
import com.pelvolio.money.network.response.PersonInfoReponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:获取个人信息
 */
public class AuthPersonInfoUseCase extends UseCase<PersonInfoReponse> {

    /**
     * This is set in the constructor and never reassigned.
     */
    private AuthRepository mAuthRepository;

    /**
     * Creates a new AuthRepository for each instance instead of calling
     * AuthRepository.getInstance().
     */
    public AuthPersonInfoUseCase() {
        mAuthRepository = new AuthRepository();
    }

    /**
     * Hands the repository Observable back without any change.
     */
    @Override
    protected Observable<PersonInfoReponse> buildUseCaseObservable() {
        // Nothing needs setting before building.
        return mAuthRepository.getPersonInfo();
    }

}
