/*
 * Uploads personal info through AuthRepository.editPersonInfo. setParams stores the body, and
 * buildUseCaseObservable passes it on, so setParams must run first.
 */
package com.pelvolio.money.network.usecase.auth;

import com.pelvolio.money.network.bean.requestbody.EditPersonInfoBody;
import com.pelvolio.money.network.repository.AuthRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:上传个人信息
 */
public class AuthEditPersonInfoUseCase extends UseCase<StringResult> {

    /**
     * This is null until setParams runs.
     */
    private EditPersonInfoBody body;
    private AuthRepository mAuthRepository;

    /**
     * Each use case gets its own AuthRepository instead of the getInstance() one.
     */
    public AuthEditPersonInfoUseCase() {
        mAuthRepository = new AuthRepository();
    }

    /**
     * Each call replaces any body stored before it.
     */
    public void setParams(EditPersonInfoBody body) {
        this.body = body;
    }


    /**
     * Passes the current body to editPersonInfo unchanged, or passes null if setParams was never
     * called.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return mAuthRepository.editPersonInfo(body);
    }
}
