package com.pelvolio.money.presenter;

import android.app.Activity;

import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.presenter.BaseMvpPresenter;
import com.example.webdemo.DefaultSubscriber;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowActivateInfoView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowActivateInfoViewImpl;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowApplyWithdrawView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowApplyWithdrawViewImpl;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowDetailView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowDetailViewImpl;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowHistoryView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowHistoryViewImpl;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowMainNewListView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowMainNewListViewImpl;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowMoneyMainView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowMoneyMainViewImpl;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowSubmitApplyView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowSubmitApplyViewImpl;
import com.pelvolio.money.moduleview.mborrowmoney.MemberShipView;
import com.pelvolio.money.moduleview.mborrowmoney.UrgentAmountView;
import com.pelvolio.money.network.bean.requestbody.BorrowSubmitApplyBody;
import com.pelvolio.money.network.response.borrow.MemberShipResponse;
import com.pelvolio.money.network.usecase.mborrowmoney.MemberShipUseCase;
import com.pelvolio.money.network.usecase.mborrowmoney.UrgentAmountUsecase;

/**
 * 借款：首页信息、滚动消息、额度列表、提现、申请、记录、详情、会员费和加急卡价格。
 * Each module view or use case is created on first use with the view of that call, reused by
 * later calls and released in onDestoryPresenter.
 */
public class BorrowPresenter extends BaseMvpPresenter {

    private BorrowMoneyMainViewImpl mBorrowMoneyMainView;
    private BorrowMainNewListViewImpl mBorrowMainNewListView;
    private BorrowActivateInfoViewImpl mBorrowActivateInfoView;
    private BorrowApplyWithdrawViewImpl mBorrowApplyWithdrawView;
    private BorrowSubmitApplyViewImpl mBorrowSubmitApplyView;
    private BorrowHistoryViewImpl mBorrowHistoryView;
    private BorrowDetailViewImpl mBorrowDetailView;
    private MemberShipUseCase mMemberShipUseCase;
    private UrgentAmountUsecase mUrgentAmountUsecase;

    public BorrowPresenter(Activity activity) {
        super(activity);
    }

    public void getMainDataInfo(BorrowMoneyMainView view) {
        if (isNull(mBorrowMoneyMainView)) {
            mBorrowMoneyMainView = new BorrowMoneyMainViewImpl(getActivity(), view);
        }
        mBorrowMoneyMainView.getMainDataInfo();
    }

    public void getNewList(BorrowMainNewListView view) {
        if (isNull(mBorrowMainNewListView)) {
            mBorrowMainNewListView = new BorrowMainNewListViewImpl(getActivity(), view);
        }
        mBorrowMainNewListView.getNewList();
    }

    public void getActivateInfoList(BorrowActivateInfoView view) {
        if (isNull(mBorrowActivateInfoView)) {
            mBorrowActivateInfoView = new BorrowActivateInfoViewImpl(getActivity(), view);
        }
        mBorrowActivateInfoView.getActivateList();
    }

    public void applyWithdraw(String quoteId, BorrowApplyWithdrawView view) {
        if (isNull(mBorrowApplyWithdrawView)) {
            mBorrowApplyWithdrawView = new BorrowApplyWithdrawViewImpl(getActivity(), view);
        }
        mBorrowApplyWithdrawView.applyWithdraw(quoteId);
    }

    public void submitApplyBorrow(BorrowSubmitApplyView view, BorrowSubmitApplyBody body) {
        if (isNull(mBorrowSubmitApplyView)) {
            mBorrowSubmitApplyView = new BorrowSubmitApplyViewImpl(getActivity(), view);
        }
        mBorrowSubmitApplyView.submitApply(body);
    }

    public void getBorrowHistoryList(BorrowHistoryView view) {
        if (isNull(mBorrowHistoryView)) {
            mBorrowHistoryView = new BorrowHistoryViewImpl(getActivity(), view);
        }
        mBorrowHistoryView.getBorrowHistory();
    }

    public void getDetail(String borrowId, BorrowDetailView view) {
        if (isNull(mBorrowDetailView)) {
            mBorrowDetailView = new BorrowDetailViewImpl(getActivity(), view);
        }
        mBorrowDetailView.getDetail(borrowId);
    }

    /**
     * 会员费；结果和错误交给 view。
     */
    public void getMemberShip(final MemberShipView view) {
        if (isNull(mMemberShipUseCase)) {
            mMemberShipUseCase = new MemberShipUseCase();
        }
        mMemberShipUseCase.execute(new DefaultSubscriber<MemberShipResponse>() {
            @Override
            public void onNext(MemberShipResponse memberShipResponse) {
                super.onNext(memberShipResponse);
                view.succMemberShip(memberShipResponse.data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.iError(e);
            }
        });
    }

    /**
     * 订单的加急卡价格；quoteId 为订单 id。
     */
    public void getUrgentAmount(final UrgentAmountView view, String quoteId) {
        if (isNull(mUrgentAmountUsecase)) {
            mUrgentAmountUsecase = new UrgentAmountUsecase();
        }
        mUrgentAmountUsecase.setParams(quoteId);
        mUrgentAmountUsecase.execute(new DefaultSubscriber<StringResult>() {
            @Override
            public void onNext(StringResult stringResult) {
                super.onNext(stringResult);
                view.urgentAmountResult(stringResult.data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.iError(e);
            }
        });
    }

    @Override
    public void onDestoryPresenter() {
        super.onDestoryPresenter();
        if (objectIsNotNull(mBorrowMoneyMainView)) {
            mBorrowMoneyMainView.onDestoryModuleView();
            mBorrowMoneyMainView = null;
        }
        if (objectIsNotNull(mBorrowMainNewListView)) {
            mBorrowMainNewListView.onDestoryModuleView();
            mBorrowMainNewListView = null;
        }
        if (objectIsNotNull(mBorrowActivateInfoView)) {
            mBorrowActivateInfoView.onDestoryModuleView();
            mBorrowActivateInfoView = null;
        }
        if (objectIsNotNull(mBorrowApplyWithdrawView)) {
            mBorrowApplyWithdrawView.onDestoryModuleView();
            mBorrowApplyWithdrawView = null;
        }
        if (objectIsNotNull(mBorrowSubmitApplyView)) {
            mBorrowSubmitApplyView.onDestoryModuleView();
            mBorrowSubmitApplyView = null;
        }
        if (objectIsNotNull(mBorrowHistoryView)) {
            mBorrowHistoryView.onDestoryModuleView();
            mBorrowHistoryView = null;
        }
        if (objectIsNotNull(mBorrowDetailView)) {
            mBorrowDetailView.onDestoryModuleView();
            mBorrowDetailView = null;
        }
        if (objectIsNotNull(mMemberShipUseCase)) {
            mMemberShipUseCase.unsubscribe();
            mMemberShipUseCase = null;
        }
        if (objectIsNotNull(mUrgentAmountUsecase)) {
            mUrgentAmountUsecase.unsubscribe();
            mUrgentAmountUsecase = null;
        }
    }
}
