/*
 * Sends edited contact details through AuthRepository.editContactInfo; the caller must call
 * setParams with the body before the Observable is built.
 */
package com.pelvolio.money.network.usecase.auth;

import com.pelvolio.money.network.bean.requestbody.AuthEditContactInfoBody;
import com.pelvolio.money.network.repository.AuthRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class AuthEditContactInfoUseCase extends UseCase<StringResult> {

    /**
     * This stays null until setParams is called.
     */
    private AuthEditContactInfoBody body;

    /**
     * A later call replaces the body from an earlier one.
     */
    public void setParams(AuthEditContactInfoBody body) {
        this.body = body;
    }


    /**
     * If setParams was never called, editContactInfo receives null.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return AuthRepository.getInstance().editContactInfo(body);
    }
}
