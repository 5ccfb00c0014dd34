/*
 * Use case that logs in with a mobile number and the code that was sent to it.
 */
package com.dalranix.module_login.network.usecase;

import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;
import com.dalranix.module_login.network.bean.LoginBody;
import com.dalranix.module_login.network.repository.LoginRepository;

import io.reactivex.Observable;

/**
 * 验证码登录
 */
public class LoginUseCase extends UseCase<StringResult> {
    /**
     * Read only when buildUseCaseObservable runs, so setParams must be called first; otherwise a
     * null body is passed to the repository.
     */
    private LoginBody body;

    public void setParams(LoginBody body) {
        this.body = body;
    }

    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return LoginRepository.getInstance().login(body);
    }
}
