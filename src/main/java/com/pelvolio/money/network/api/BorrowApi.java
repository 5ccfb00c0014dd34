/*
 * Retrofit declaration of the loan endpoints under /api/loans, turned into calls by
 * BorrowRepository. Reads that need no input are plain GETs. Reads scoped to one order pass its id
 * as the orderId query parameter. Submissions and the detail lookup post JSON bodies. Calls whose
 * answer is a payment page or a single value return StringResult, and the rest map to typed
 * responses.
 */
package com.pelvolio.money.network.api;

import com.dalranix.module_base.network.StringResult;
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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Two order lookups exist and return different types: borrowDetail posts a BorrowDetailBody, while
 * borrowOrderDetail and getUrgentAmount send the id as ?orderId= on a GET.
 */
public interface BorrowApi {

    /** 借款首页信息 */
    @GET("/api/loans/main/info")
    Observable<StringResult> getMainInfo();

    /** 首页滚动的借款消息 */
    @GET("/api/loans/news")
    Observable<BorrowMainNewListResponse> getMainNewList();

    /** 额度列表 */
    @GET("/api/loans/quotas")
    Observable<BorrowActivateInfoResponse> activateInfoList();

    /** 提交借款申请 */
    @POST("/api/loans/apply")
    Observable<BorrowSubmitApplyResponse> submitBorrowApply(@Body BorrowSubmitApplyBody body);

    /** 申请提现 */
    @POST("/api/loans/withdraw")
    Observable<BorrowMoneyApplyWithdrawResponse> applyWithdraw(@Body BorrowApplyWithdrawBody body);

    /** 购买激活卡，data 为支付页 */
    @POST("/api/loans/activate/card")
    Observable<StringResult> buyActivateCard(@Body BuyActivateCardBody body);

    /** 订单详情 */
    @POST("/api/loans/order/detail")
    Observable<BorrowDetailResponse> borrowDetail(@Body BorrowDetailBody body);

    /** 订单详情（状态、进度、金额） */
    @GET("/api/loans/order/info")
    Observable<BorrowOrderDetailResponse> borrowOrderDetail(@Query("orderId") String orderId);

    /** 借款记录 */
    @GET("/api/loans/history")
    Observable<BorrowHistoryResponse> getBorrowHistory();

    /** 会员费 */
    @GET("/api/loans/member/fee")
    Observable<MemberShipResponse> getMemberShip();

    /** 订单的加急卡价格 */
    @GET("/api/loans/urgent/amount")
    Observable<StringResult> getUrgentAmount(@Query("orderId") String orderId);
}
