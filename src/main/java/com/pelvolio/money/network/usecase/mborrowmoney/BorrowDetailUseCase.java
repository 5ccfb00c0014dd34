/*
 * Fetches a borrow order detail through BorrowRepository.borrowDetail using a BorrowDetailBody.
 * The caller must call setParams first, because the body is stored and read only when the
 * Observable is built.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.bean.requestbody.BorrowDetailBody;
import com.pelvolio.money.network.repository.BorrowRepository;
import com.pelvolio.money.network.response.borrow.BorrowDetailResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

/**
 * Function: 获取借款详情
 */
public class BorrowDetailUseCase extends UseCase<BorrowDetailResponse> {

    /**
     * This is null until setParams runs.
     */
    private BorrowDetailBody mBody;
    /**
     * The constructor sets this field and nothing reassigns it.
     */
    private BorrowRepository mBorrowRepository;

    /**
     * Creates a new BorrowRepository instead of calling BorrowRepository.getInstance().
     */
    public BorrowDetailUseCase() {
        mBorrowRepository = new BorrowRepository();
    }

    /**
     * Keeps the caller's body by reference, and each call replaces the one before.
     */
    public void setParams(BorrowDetailBody body) {
        mBody = body;
    }

    /**
     * Returns BorrowOrderDetailBean data; BorrowOrderDetailUseCase instead calls borrowOrderDetail
     * with an id string.
     */
    @Override
    protected Observable<BorrowDetailResponse> buildUseCaseObservable() {
        return mBorrowRepository.borrowDetail(mBody);
    }

}
