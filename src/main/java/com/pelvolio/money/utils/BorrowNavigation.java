/*
 * Static helpers that open app screens by starting Intents. Values are put in extras under string
 * keys, and the target activity reads them by those same keys. Many helpers first check
 * UserUtils.isLogin. When the user is not logged in, they show a long toast ("please log in
 * first") and open login through RouterUtils instead of the requested screen. The other helpers
 * navigate with no check. One helper builds a chat Intent with client info, and one starts a
 * screen for a result.
 */
package com.pelvolio.money.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pelvolio.module_mservice.MQGlideImageLoader4;
import com.pelvolio.money.view.MWebViewActivity;
import com.pelvolio.money.view.SelectPayMethodActivity;
import com.pelvolio.money.view.authcenter.AuthCenterActivity;
import com.pelvolio.money.view.authcenter.BankCardInfoActivity;
import com.pelvolio.money.view.authcenter.ContactInfoActivity;
import com.pelvolio.money.view.authcenter.IdentityInfoActivity;
import com.pelvolio.money.view.authcenter.MyContactsListActivity;
import com.pelvolio.money.view.authcenter.PersionInfoActivity;
import com.pelvolio.money.view.borrow.BorrowAgreementActivity;
import com.pelvolio.money.view.borrow.BorrowApplyConfirmActivity;
import com.pelvolio.money.view.borrow.BorrowRecordActivity;
import com.pelvolio.money.view.borrow.EvaluateProgressActivity;
import com.pelvolio.money.view.detail.BorrowDetailActivity;
import com.pelvolio.money.view.helpcenter.HelpCenterActivity;
import com.pelvolio.money.view.helpcenter.HelpQuestionDetailActivity;
import com.pelvolio.money.view.mreturn.ReturnAlipayInfoActivity;
import com.pelvolio.money.view.other.SettingActivity;
import com.pelvolio.money.view.payment.PaymentConfirmActivity;
import com.pelvolio.money.view.question.EditQuestionFeedbackActivity;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dalranix.module_base.utils.RouterUtils;
import com.dalranix.module_base.utils.UserUtils;
import com.utils.ToastUtils;

import java.util.HashMap;

public class BorrowNavigation {

    /**
     * 跳转到订单详情
     * @param activity 上下文
     * @param borrowId 订单id
     */
    public static void  navigationBorrowDetail(Activity activity,String borrowId) {
        // Login gate: only a logged-in user reaches the detail screen. The order id travels under
        // the key "borrowId".
        if(UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, BorrowDetailActivity.class).putExtra("borrowId", borrowId));
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }
    }

    public static void navigationSelectPayMethod(Activity activity,String orderId,String payAmount) {
        // There is no login check here. The order id and the amount are both passed as strings,
        // under "orderId" and "payAmount".
        activity.startActivity(new Intent(activity, SelectPayMethodActivity.class).putExtra("orderId",orderId).putExtra("payAmount",payAmount));
    }

    public static void navigationBorrowRecord(Activity activity) {
        // This uses the same login gate and fallback as navigationBorrowDetail.
        if(UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, BorrowRecordActivity.class));
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }
    }

    public static void navigationAuthCenter(Activity activity) {
        if(UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, AuthCenterActivity.class));
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }
    }

    public static void navigationHelpCenter(Activity activity) {
        if(UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, HelpCenterActivity.class));
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }

    }

    public static void navigationEditQuestionFeedBack(Activity activity) {
        if(UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, EditQuestionFeedbackActivity.class));
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }
    }

    public static void navigationHelpDetail(Activity activity,String answer, String title) {
        // There is no login gate here. The answer text and the title are passed as extras for the
        // detail screen to show.
        activity.startActivity(new Intent(activity,HelpQuestionDetailActivity.class).putExtra("answer",answer).putExtra("title",title));
    }

    /**
     * 跳转到个人信息
     * @param activity
     */
    public static void navigationPersonInfo(Activity activity) {
        if(UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity,PersionInfoActivity.class));
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }

    }

    /**
     * 身份信息
     * @param activity
     */
    public static void navigationIdentityInfo(Activity activity) {
        if(UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, IdentityInfoActivity.class));
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }
    }

    /**
     * 跳转到银行卡信息
     * @param activity
     */
    public static void navigationBankCardInfo(Activity activity) {
        if(UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, BankCardInfoActivity.class));
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }
    }

    /**
     * 跳转到联系人信息
     * @param activity
     */
    public static void navigationContactInfo(Activity activity) {
        if(UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, ContactInfoActivity.class));
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }
    }

    /**
     * 跳转到手机本地联系人列表
     * @param activity
     */
    public static void navigationLocalContactList(Activity activity) {
        // Started for a result with request code 100, so the calling activity must check for 100
        // in onActivityResult to get what this screen returns.
        activity.startActivityForResult(new Intent(activity,MyContactsListActivity.class),100);
    }

    /**
     * 跳转到借款协议
     * @param activity
     */
    public static void navigationBorrowAgreement(Activity activity) {
        activity.startActivity(new Intent(activity,BorrowAgreementActivity.class));
    }

    /**
     * 借款申请确认
     * @param activity
     */
    public static void navigationBorrowApplyConfirm(Activity activity, String amount, String loanDays,String consumptionType) {
        // All three values are passed as strings, not numbers, under "amount", "loanDays" and
        // "consumptionType".
        activity.startActivity(new Intent(activity,BorrowApplyConfirmActivity.class).putExtra("amount",amount).putExtra("loanDays",loanDays).putExtra("consumptionType",consumptionType));
    }

    /**
     * 跳转到美洽客服
     * @param activity
     */
    public static void navigationMQServiceChat(Activity activity) {
        if(UserUtils.isLogin()) {
            HashMap<String, String> clientInfo = new HashMap<>();
            // If the stored mobile number is empty, tel falls back to "00" and name to a label
            // meaning "not-logged-in user". Otherwise both fields carry the mobile number.
            clientInfo.put("tel", TextUtils.isEmpty(UserUtils.getMobile())?"00":UserUtils.getMobile());
            clientInfo.put("name", TextUtils.isEmpty(UserUtils.getMobile())?"未登录用户":UserUtils.getMobile());
            // The image loader is set on MQImage each time, before the chat Intent is built.
            MQImage.setImageLoader(new MQGlideImageLoader4());
            // MQIntentBuilder builds the chat Intent with the client info map attached, and that
            // Intent is then started like any other.
            Intent intent = new MQIntentBuilder(activity).setClientInfo(clientInfo).build();
            activity.startActivity(intent);
        } else {
            ToastUtils.showLongToast(activity,"请先登录");
            RouterUtils.startLoginActivity();
        }
    }

    /**
     * 设置
     * @param activity
     */
    public static void navigationBorrowSetting(Activity activity) {
        // The settings screen opens with no login check.
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    /**
     * webview
     * @param activity
     */
    public static void navigationOpenWebView(Activity activity, String url, String title) {
        // The URL and the title travel under "WEB_URL" and "WEB_TITLE", the same keys that
        // navigationLoadDataWebView uses.
        activity.startActivity(new Intent(activity,MWebViewActivity.class).putExtra("WEB_URL",url).putExtra("WEB_TITLE",title));
    }

    /**
     * dataWebView
     * @param activity
     */
    public static void navigationLoadDataWebView(Activity activity,String url, String title) {

        // This differs from navigationOpenWebView only by the extra "LOAD_DATA" set to "1". The
        // target screen can read that extra to tell the two cases apart.
        activity.startActivity(new Intent(activity,MWebViewActivity.class).putExtra("LOAD_DATA","1").putExtra("WEB_URL",url).putExtra("WEB_TITLE",title));
    }

    public static void navigationAlipayReturnTypeDesc(Activity activity,String url) {
        // Only the URL is passed, under "WEB_URL".
        activity.startActivity(new Intent(activity, ReturnAlipayInfoActivity.class).putExtra("WEB_URL",url));
    }

    public static void navigationPaymentConfirmActivity(Activity activity,int payType,String amount,String info,String type) {
        // payType goes in as an int extra and the rest as strings. This overload puts no "orderId"
        // extra.
        activity.startActivity(new Intent(activity, PaymentConfirmActivity.class).putExtra("payType",payType).putExtra("amount",amount).putExtra("info",info).putExtra("type",type));
    }

    public static void navigationPaymentConfirmActivity(Activity activity,int payType, String orderId, String amount,String info,String type) {
        // The same as the overload above, plus an "orderId" extra for a payment tied to an
        // existing order.
        activity.startActivity(new Intent(activity, PaymentConfirmActivity.class).putExtra("payType",payType).putExtra("orderId",orderId).putExtra("amount",amount).putExtra("info",info).putExtra("type",type));
    }

    public static void navigationEvaluateProgessActivity(Activity activity, String amount) {
        // The amount is passed as a string under "amount", with no login check.
        activity.startActivity(new Intent(activity, EvaluateProgressActivity.class).putExtra("amount",amount));
    }
}
