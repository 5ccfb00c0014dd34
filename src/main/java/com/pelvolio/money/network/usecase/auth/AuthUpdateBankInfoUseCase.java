/*
 * Binds bank card details through AuthRepository.updateBankInfo. The caller must call setParams
 * before the build, because the body it stores is sent as it is.
 */
package com.pelvolio.money.network.usecase.auth;

import com.pelvolio.money.network.bean.requestbody.AuthEditBankInfoBody;
import com.pelvolio.money.network.repository.AuthRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function: 绑定银行卡信息
 */
public class AuthUpdateBankInfoUseCase extends UseCase<StringResult> {

    /**
     * This is null until setParams runs.
     */
    private AuthEditBankInfoBody body;
    private AuthRepository mAuthRepository;

    /**
     * Each instance makes its own AuthRepository.
     */
    public AuthUpdateBankInfoUseCase() {
        mAuthRepository = new AuthRepository();
    }

    /**
     * Keeps a reference to the caller's body, and a later call replaces it.
     */
    public void setParams(AuthEditBankInfoBody body) {
        this.body = body;
    }


    /**
     * If setParams was never called, updateBankInfo receives null.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return mAuthRepository.updateBankInfo(body);
    }
}
