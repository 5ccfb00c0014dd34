package com.pelvolio.money.network.usecase.user;

import com.pelvolio.money.network.repository.MyDataRepository;
import com.pelvolio.money.network.response.user.UserInfoResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:获取用户信息 (isMember, isAuth)
 */
public class UserInfoUseCase extends UseCase<UserInfoResponse> {

    @Override
    protected Observable<UserInfoResponse> buildUseCaseObservable() {
        return MyDataRepository.getInstance().getUserInfo();
    }
}
