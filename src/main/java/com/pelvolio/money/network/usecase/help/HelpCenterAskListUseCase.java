/*
 * Wraps HelpCenterRepository.getAskList as a UseCase with no parameters that emits the help center
 * question list.
 */
package com.pelvolio.money.network.usecase.help;

import com.pelvolio.money.network.repository.HelpCenterRepository;
import com.pelvolio.money.network.response.HelpCenterAskListResponse;
import com.dalranix.module_base.network.UseCase;

import io.reactivex.Observable;

public class HelpCenterAskListUseCase extends UseCase<HelpCenterAskListResponse> {

    /**
     * The constructor sets this field, so the build never sees null.
     */
    private HelpCenterRepository mRepository;

    /**
     * Creates a new HelpCenterRepository for each instance.
     */
    public HelpCenterAskListUseCase() {
        this.mRepository = new HelpCenterRepository();
    }

    /**
     * Returns the repository Observable without change.
     */
    @Override
    protected Observable<HelpCenterAskListResponse> buildUseCaseObservable() {
        return mRepository.getAskList();
    }
}
