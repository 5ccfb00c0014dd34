/*
 * Use case with no parameters that fetches the upload token for a new image from MyDataRepository.
 */
package com.pelvolio.money.network.usecase.other;

import com.pelvolio.money.network.repository.MyDataRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:获取七牛上传 token (新上传); data is the token
 */
public class QiNiuTokenUseCase extends UseCase<StringResult> {

    /**
     * Delegates to getQiNiuToken; QiNiuUpdateTokenUseCase is the same shape but calls the update
     * endpoint.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return MyDataRepository.getInstance().getQiNiuToken();
    }
}
