/*
 * Use case that asks the server to send a login code to a mobile number.
 */
package com.dalranix.module_login.network.usecase;

import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;
import com.dalranix.module_login.network.repository.LoginRepository;

import io.reactivex.Observable;

/**
 * 获取登录验证码
 */
public class GetCodeUseCase extends UseCase<StringResult> {
    /**
     * Read only when buildUseCaseObservable runs, so setParams must be called first; an unset
     * value is passed on as null.
     */
    private String mobile;

    public void setParams(String mobile) {
        this.mobile = mobile;
    }

    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return LoginRepository.getInstance().getCode(mobile);
    }
}
