/*
 * Fetches membership info through BorrowRepository.getInstance().getMemberShip as a UseCase with
 * no parameters and no state.
 */
package com.pelvolio.money.network.usecase.mborrowmoney;

import com.pelvolio.money.network.repository.BorrowRepository;
import com.pelvolio.money.network.response.borrow.MemberShipResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class MemberShipUseCase extends UseCase<MemberShipResponse> {

    @Override
    protected Observable<MemberShipResponse> buildUseCaseObservable() {
        // Gets the shared repository each time it builds.
        return BorrowRepository.getInstance().getMemberShip();
    }
}
