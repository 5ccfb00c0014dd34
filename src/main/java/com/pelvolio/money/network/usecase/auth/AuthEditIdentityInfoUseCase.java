/*
 * Sends edited identity details through AuthRepository.editIdentityInfo and emits a StringResult.
 * The caller calls setParams first, and the body it stores is read at build time.
 */
package com.pelvolio.money.network.usecase.auth;

import com.pelvolio.money.network.bean.requestbody.EditIdentityInfoBody;
import com.pelvolio.money.network.repository.AuthRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:编辑身份信息接口
 */
public class AuthEditIdentityInfoUseCase extends UseCase<StringResult> {

    /**
     * Holds the request body from setParams; it is null before that call.
     */
    private EditIdentityInfoBody body;
    private AuthRepository mAuthRepository;

    /**
     * Creates a new AuthRepository for each instance.
     */
    public AuthEditIdentityInfoUseCase() {
        mAuthRepository = new AuthRepository();
    }

    /**
     * Stores the body by reference, so changes made to it before the build are sent.
     */
    public void setParams(EditIdentityInfoBody body) {
        this.body = body;
    }


    /**
     * The current body, even if null, goes straight to editIdentityInfo.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return mAuthRepository.editIdentityInfo(body);
    }
}
