/*
 * Use case with no parameters that fetches the upload token for replacing an image from
 * MyDataRepository.
 */
package com.pelvolio.money.network.usecase.other;

import com.pelvolio.money.network.repository.MyDataRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:获取七牛上传 token (更新已有图片); data is the token
 */
public class QiNiuUpdateTokenUseCase extends UseCase<StringResult> {

    /**
     * Differs from QiNiuTokenUseCase only in calling getQiNiuUpdateToken.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return MyDataRepository.getInstance().getQiNiuUpdateToken();
    }
}
