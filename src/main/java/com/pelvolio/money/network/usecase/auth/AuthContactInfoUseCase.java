/*
 * Wraps AuthRepository.getContactInfo as a UseCase that needs no parameters and keeps no state.
 */
package com.pelvolio.money.network.usecase.auth;

import com.pelvolio.money.network.repository.AuthRepository;
import com.pelvolio.money.network.response.auth.AuthContactInfoResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class AuthContactInfoUseCase extends UseCase<AuthContactInfoResponse> {

    @Override
    protected Observable<AuthContactInfoResponse> buildUseCaseObservable() {
        // Gets the repository from AuthRepository.getInstance() each time it builds, so the class
        // needs no field or constructor.
        return AuthRepository.getInstance().getContactInfo();
    }
}
