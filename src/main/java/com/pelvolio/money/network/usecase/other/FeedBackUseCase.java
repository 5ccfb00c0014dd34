/*
 * Use case that sends feedback text. setParams stores the body, and buildUseCaseObservable passes
 * it to MyDataRepository.feedBack.
 */
package com.pelvolio.money.network.usecase.other;

import com.pelvolio.money.network.bean.requestbody.FeedBackBody;
import com.pelvolio.money.network.repository.MyDataRepository;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function:问题反馈 / 退款申请; data is the server's message
 */
public class FeedBackUseCase extends UseCase<StringResult> {

    /**
     * Null until setParams is called; whatever is stored when the observable is built is what gets
     * sent.
     */
    private FeedBackBody body;

    /**
     * Set before execute: the body is read when the observable is built.
     */
    public void setParams(FeedBackBody body) {
        this.body = body;
    }

    /**
     * Reads body at build time, so a later setParams affects only the next run.
     */
    @Override
    protected Observable<StringResult> buildUseCaseObservable() {
        return MyDataRepository.getInstance().feedBack(body);
    }
}
