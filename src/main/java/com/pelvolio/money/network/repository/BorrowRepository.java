/*
 * Turns each BorrowApi call into the Observable the loan use cases consume. Every method creates
 * the API through RetrofitClient.create, calls the endpoint of the same name with its argument
 * unchanged, and wraps the result in RepositoryUtils.extractData. Each request runs only once the
 * returned Observable is subscribed. There are no fields besides the instance that getInstance
 * keeps.
 */
package com.pelvolio.money.network.repository;

import com.dalranix.module_base.network.RetrofitClient;
import com.dalranix.module_base.network.StringResult;
import com.example.webdemo.repository.RepositoryUtils;
import com.pelvolio.money.network.api.BorrowApi;
import com.pelvolio.money.network.bean.requestbody.BorrowApplyWithdrawBody;
import com.pelvolio.money.network.bean.requestbody.BorrowDetailBody;
import com.pelvolio.money.network.bean.requestbody.BorrowSubmitApplyBody;
import com.pelvolio.money.network.bean.requestbody.BuyActivateCardBody;
import com.pelvolio.money.network.response.borrow.BorrowActivateInfoResponse;
import com.pelvolio.money.network.response.borrow.BorrowDetailResponse;
import com.pelvolio.money.network.response.borrow.BorrowHistoryResponse;
import com.pelvolio.money.network.response.borrow.BorrowMainNewListResponse;
import com.pelvolio.money.network.response.borrow.BorrowMoneyApplyWithdrawResponse;
import com.pelvolio.money.network.response.borrow.BorrowOrderDetailResponse;
import com.pelvolio.money.network.response.borrow.BorrowSubmitApplyResponse;
import com.pelvolio.money.network.response.borrow.MemberShipResponse;

import io.reactivex.Observable;

public class BorrowRepository {

    /**
     * Null until getInstance first runs.
     */
    private static BorrowRepository instance;

    /**
     * Creates the instance on first use and returns the same object afterwards.
     */
    public static BorrowRepository getInstance() {
        if (instance == null) {
            instance = new BorrowRepository();
        }
        return instance;
    }

    /**
     * Public, so instances can also be made directly besides getInstance; with no fields they all
     * behave alike.
     */
    public BorrowRepository() {
    }

    /**
     * Returns StringResult, so the home info arrives as one string instead of a typed model.
     */
    public Observable<StringResult> getMainInfo() {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).getMainInfo());
    }

    public Observable<BorrowMainNewListResponse> getMainNewList() {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).getMainNewList());
    }

    public Observable<BorrowActivateInfoResponse> activateInfoList() {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).activateInfoList());
    }

    /**
     * The body is handed over untouched; amount, loanDays and consumptionType are set on it before
     * this is called.
     */
    public Observable<BorrowSubmitApplyResponse> submitBorrowApply(BorrowSubmitApplyBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).submitBorrowApply(body));
    }

    public Observable<BorrowMoneyApplyWithdrawResponse> applyWithdraw(BorrowApplyWithdrawBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).applyWithdraw(body));
    }

    /**
     * The StringResult data is the payment page for the activation card.
     */
    public Observable<StringResult> buyActivateCard(BuyActivateCardBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).buyActivateCard(body));
    }

    public Observable<BorrowDetailResponse> borrowDetail(BorrowDetailBody body) {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).borrowDetail(body));
    }

    /**
     * The orderId travels as a query parameter, unlike borrowDetail, which posts it in a body.
     */
    public Observable<BorrowOrderDetailResponse> borrowOrderDetail(String orderId) {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).borrowOrderDetail(orderId));
    }

    public Observable<BorrowHistoryResponse> getBorrowHistory() {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).getBorrowHistory());
    }

    public Observable<MemberShipResponse> getMemberShip() {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).getMemberShip());
    }

    /**
     * Also keyed by the orderId query; the price comes back as the StringResult string.
     */
    public Observable<StringResult> getUrgentAmount(String orderId) {
        return RepositoryUtils.extractData(RetrofitClient.create(BorrowApi.class).getUrgentAmount(orderId));
    }
}
