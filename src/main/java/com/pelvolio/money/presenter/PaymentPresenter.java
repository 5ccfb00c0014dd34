/*
 * Sends three kinds of payment request (a member payment, an urgent-card purchase for an order,
 * and a repayment for an order) and reports each outcome to the PayMemberView passed in. Each
 * method creates its use case on first use and then reuses it. It shows loading, then starts the
 * request with a DefaultSubscriber. On success the view gets the result's data and loading is
 * hidden. On error the view only gets iError. onDestoryPresenter unsubscribes whichever use cases
 * exist.
 */
package com.pelvolio.money.presenter;

import android.app.Activity;

import com.pelvolio.money.moduleview.payment.PayMemberView;
import com.pelvolio.money.network.usecase.payment.BuyUrgentCardUseCase;
import com.pelvolio.money.network.usecase.payment.PayMemberUseCase;
import com.pelvolio.money.network.usecase.payment.RepayAmountUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.network.StringResult;
import com.dalranix.module_base.presenter.BaseMvpPresenter;

public class PaymentPresenter extends BaseMvpPresenter {

    /**
     * Created on the first payMember call and kept, so later calls reuse it and onDestoryPresenter
     * can unsubscribe it.
     */
    private PayMemberUseCase mPayMemberUseCase;
    private BuyUrgentCardUseCase mBuyUrgentCardUseCase;
    private RepayAmountUseCase mRepayAmountUseCase;

    public PaymentPresenter(Activity mActivity) {
        super(mActivity);
    }

    public void payMember(final PayMemberView payMemberView) {
        if (mPayMemberUseCase == null) {
            mPayMemberUseCase = new PayMemberUseCase();
        }
        // The view may be null, so every callback checks it again; the request still runs with no
        // view.
        if(payMemberView != null) {
            payMemberView.showLoading();
        }
        mPayMemberUseCase.execute(new DefaultSubscriber<StringResult>() {
            @Override
            public void onNext(StringResult stringResult) {
                // The DefaultSubscriber's own handling runs first, then the view is updated.
                super.onNext(stringResult);
                if(payMemberView != null) {
                    // The view receives stringResult.data unchanged, and loading is hidden only
                    // after the result is delivered.
                    payMemberView.paymentResult(stringResult.data);
                    payMemberView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(payMemberView != null) {
                    // The error path calls only iError; hideLoading is not called here.
                    payMemberView.iError(e);
                }
            }
        });
    }

    public void buyUrgentCard(final PayMemberView payMemberView, String orderId) {
        if (mBuyUrgentCardUseCase == null) {
            mBuyUrgentCardUseCase = new BuyUrgentCardUseCase();
        }
        if(payMemberView != null) {
            payMemberView.showLoading();
        }
        // The order id is set on the shared use case instance before execute, so the next call
        // replaces it.
        mBuyUrgentCardUseCase.setOrderId(orderId);
        mBuyUrgentCardUseCase.execute(new DefaultSubscriber<StringResult>() {
            @Override
            public void onNext(StringResult stringResult) {
                super.onNext(stringResult);
                if(payMemberView != null) {
                    payMemberView.paymentResult(stringResult.data);
                    payMemberView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(payMemberView != null) {
                    payMemberView.iError(e);
                }
            }
        });
    }

    public void repayAmount(final PayMemberView payMemberView, String orderId) {
        if (mRepayAmountUseCase == null) {
            mRepayAmountUseCase = new RepayAmountUseCase();
        }
        if(payMemberView != null) {
            payMemberView.showLoading();
        }
        // As in buyUrgentCard, the id is stored on the reused instance just before the request
        // starts.
        mRepayAmountUseCase.setOrderId(orderId);
        mRepayAmountUseCase.execute(new DefaultSubscriber<StringResult>() {
            @Override
            public void onNext(StringResult stringResult) {
                super.onNext(stringResult);
                if(payMemberView != null) {
                    payMemberView.paymentResult(stringResult.data);
                    payMemberView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(payMemberView != null) {
                    payMemberView.iError(e);
                }
            }
        });
    }

    /**
     * Unsubscribes every use case that has been created, so requests still running stop
     * when the presenter is destroyed. The fields keep their instances.
     */
    @Override
    public void onDestoryPresenter() {
        super.onDestoryPresenter();
        if(!isNull(mPayMemberUseCase)) {
            mPayMemberUseCase.unsubscribe();
        }
        if(!isNull(mBuyUrgentCardUseCase)) {
            mBuyUrgentCardUseCase.unsubscribe();
        }
        if(!isNull(mRepayAmountUseCase)) {
            mRepayAmountUseCase.unsubscribe();
        }
    }
}
