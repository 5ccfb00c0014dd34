/*
 * Fetches an order detail by borrow id through BorrowRepository.getInstance().borrowOrderDetail;
 * the caller sets the id first with setParams.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.repository.BorrowRepository;
import com.pelvolio.money.network.response.borrow.BorrowOrderDetailResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class BorrowOrderDetailUseCase extends UseCase<BorrowOrderDetailResponse> {

    /**
     * This is null until setParams runs.
     */
    private String borrowId;

    /**
     * A later call replaces the stored id.
     */
    public void setParams(String borrowId) {
        this.borrowId = borrowId;
    }

    /**
     * Passes the id as it is, even if null, to borrowOrderDetail.
     */
    @Override
    protected Observable<BorrowOrderDetailResponse> buildUseCaseObservable() {
        return BorrowRepository.getInstance().borrowOrderDetail(borrowId);
    }
}
