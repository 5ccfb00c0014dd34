/*
 * Tests the repayment flows against the backend server. Each test first builds its data with
 * orders(): the user is authenticated and made a member, then one 2000-yuan, 14-day order is
 * applied for and withdrawn per requested status. Back-office calls (lend, makeOverdue, markPaid)
 * then move each order to its status. Screens are reached as a user would reach them: a click
 * makes an activity start an Intent, and Robolectric builds the next activity from that Intent.
 * row() lays a RecyclerView out before reading a row. The expected amounts follow one pattern:
 * 2000 principal plus 28 interest gives 2028, and a day overdue adds 40, giving 2068.
 */
package com.pelvolio.money.view.mreturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;
import com.dalranix.module_base.utils.UserUtils;
import com.pelvolio.AppTestBase;
import com.pelvolio.R;
import com.pelvolio.money.view.MWebViewActivity;
import com.pelvolio.money.view.MainActivity;
import com.pelvolio.money.view.SelectPayMethodActivity;
import com.pelvolio.money.view.borrow.BorrowRecordActivity;
import com.pelvolio.money.view.detail.BorrowDetailActivity;
import com.pelvolio.money.view.fragment.BorrowMoneyFragment;
import com.pelvolio.money.view.payment.PaymentConfirmActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer;
import stubs.backend.BorrowRoutes;

/** The 还款 tab, the borrow records, the borrow detail and repaying. */
public class RepaymentTest extends AppTestBase {
    /**
     * Milliseconds in a day, 86,400,000. Because it is long, daysFromNow * DAY in day() is
     * computed in long; in int, 25 days (2,160,000,000 ms) would already overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void returnTabListsTheOrdersToRepayAndOpensTheDetail() throws IOException {
        logIn("13900000001");
        // ids[0] is lent, ids[1] is a day overdue and ids[2] is only withdrawn. The tab counts 2,
        // so the withdrawn order, which has not been lent yet, is not listed as due.
        int[] ids = orders(4, 5, 3);
        MainActivity main = start();
        click(main, R.id.layout_tab2);
        waitFor("count", () -> "2".equals(text(main, R.id.tv_return_count)));
        RecyclerView list = main.findViewById(R.id.recycle_return_money);
        // newest first: the overdue order, then the one due in 14 days
        View overdue = row(list, 0);
        assertEquals("已逾期1天", rowText(overdue, R.id.tv_return_date1));
        // makeOverdue leaves the due date at yesterday, which matches 已逾期1天.
        assertEquals(day("MM-dd", -1), rowText(overdue, R.id.tv_return_date));
        // 2068 = 2000 principal + 28 interest + 40 overdue interest.
        assertEquals("2068", rowText(overdue, R.id.tv_return_money));
        assertEquals("40", rowText(overdue, R.id.tv_overdue_interest));
        View due = row(list, 1);
        assertEquals("待还款", rowText(due, R.id.tv_return_date1));
        assertEquals(day("MM-dd", 14), rowText(due, R.id.tv_return_date));
        // 2028 = 2000 + 28; the overdue row has no such split.
        assertEquals("2028", rowText(due, R.id.tv_return_money));
        assertEquals("2000", rowText(due, R.id.tv_return_amount));
        assertEquals("28", rowText(due, R.id.tv_return_interest));

        due.performClick();
        Intent detail = nextStarted(main);
        assertEquals(BorrowDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The due row is the status 4 order, ids[0]; the detail gets its id as the string extra
        // borrowId.
        assertEquals(String.valueOf(ids[0]), detail.getStringExtra("borrowId"));
    }

    @Test
    public void borrowRecordsListTheOrdersAndOpenTheDetail() throws IOException {
        logIn("13900000002");
        // Rows are newest first, so row 0 is the repaid order ids[1] and row 1 is the withdrawn
        // ids[0], which is still waiting to be lent.
        int[] ids = orders(3, 6);
        BorrowRecordActivity records = records(start());
        RecyclerView list = records.findViewById(R.id.recycle_borrow_record);
        waitFor("records", () -> list.getAdapter().getItemCount() == 2);
        View paid = row(list, 0);
        assertEquals("借款2000元", rowText(paid, R.id.tv_borrow_title));
        // The order was created just now, so its date is today, followed by a time as HH:mm.
        assertTrue(rowText(paid, R.id.tv_borrow_date).matches(day("yyyy-MM-dd", 0) + " \\d\\d:\\d\\d"));
        assertEquals("已还款", rowText(paid, R.id.tv_borrow_status));
        assertEquals("待放款", rowText(row(list, 1), R.id.tv_borrow_status));

        row(list, 1).performClick();
        Intent detail = nextStarted(records);
        assertEquals(BorrowDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(ids[0]), detail.getStringExtra("borrowId"));
    }

    @Test
    public void detailFollowsTheStatusAndOffersRepaymentFor4And5() throws IOException {
        logIn("13900000003");
        int[] ids = orders(3, 4, 5, 6);
        BorrowRecordActivity records = records(start());
        RecyclerView list = records.findViewById(R.id.recycle_borrow_record);
        waitFor("records", () -> list.getAdapter().getItemCount() == 4);
        // rows newest first: status 6, 5, 4, 3
        String[] marked = {"已还款", "已逾期", "待还款", "待放款"};
        // These are the numbers of schedule steps for statuses 6, 5, 4 and 3. Repaid and overdue
        // both show 5 steps, and only the last step is marked.
        int[] steps = {5, 5, 4, 3};
        for (int i = 0; i < 4; i++) {
            // Row i holds status 6 - i, which is ids[3 - i]; for example, row 2 is status 4,
            // ids[1].
            int status = 6 - i;
            int count = steps[i];
            row(list, i).performClick();
            BorrowDetailActivity detail = Robolectric.buildActivity(BorrowDetailActivity.class, nextStarted(records)).setup().get();
            RecyclerView schedule = detail.findViewById(R.id.recycle_apply_progress);
            waitFor("detail " + status, () -> schedule.getAdapter().getItemCount() == count);
            assertEquals("14天", text(detail, R.id.tv_borrow_days));
            assertEquals("28元", text(detail, R.id.tv_borrow_insterest));
            assertEquals("工商银行（6222020000000001）", text(detail, R.id.tv_bank_card));
            // Visibility grows with the status: the success block from 4 on, the overdue block
            // from 5, the payment block only at 6, and the pay button only at 4 and 5.
            assertEquals(status >= 4, shown(detail, R.id.ll_apply_success));
            assertEquals(status >= 5, shown(detail, R.id.ll_overdue));
            assertEquals(status == 6, shown(detail, R.id.ll_payment));
            assertEquals(status == 4 || status == 5, shown(detail, R.id.tv_right));
            assertEquals(marked[i], rowText(row(schedule, count - 1), R.id.tv_progress_status));
            for (int s = 0; s < count; s++) {
                ImageView icon = row(schedule, s).findViewById(R.id.iv_progress_status);
                // Only the last step uses the selected icon; the drawable's shadow tells which
                // resource it was created from.
                assertEquals(s == count - 1 ? R.drawable.icon_progress_select : R.drawable.icon_progress_normal,
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            if (status == 5) {
                assertEquals("2068元", text(detail, R.id.tv_lend_amount));
                assertEquals("40元", text(detail, R.id.tv_overdue_pay_amount));
                assertEquals("1天", text(detail, R.id.tv_overdue_days));
            } else if (status == 4) {
                assertEquals("2028元", text(detail, R.id.tv_lend_amount));
                assertEquals(day("yyyy-MM-dd", 14), text(detail, R.id.tv_lend_date));
                assertEquals("立即还款", text(detail, R.id.tv_right));
                click(detail, R.id.tv_right);
                Intent pay = nextStarted(detail);
                assertEquals(SelectPayMethodActivity.class.getName(), pay.getComponent().getClassName());
                // The status 4 row is ids[1], as traced above; payAmount is the bare 2028, without
                // 元.
                assertEquals(String.valueOf(ids[1]), pay.getStringExtra("orderId"));
                assertEquals("2028", pay.getStringExtra("payAmount"));
            } else if (status == 6) {
                assertEquals("2028元", text(detail, R.id.tv_payment_amount));
            }
        }
    }

    @Test
    public void repayByAlipayOrByBankCard() throws IOException {
        logIn("13900000004");
        int orderId = orders(4)[0];
        BorrowDetailActivity detail = detailFromReturnTab();
        SelectPayMethodActivity method = payMethod(detail);

        // Alipay: the server's page, and the account copied
        click(method, R.id.rl_alipay);
        ReturnAlipayInfoActivity alipay = Robolectric.buildActivity(ReturnAlipayInfoActivity.class, nextStarted(method)).setup().get();
        String page = shadowOf((WebView) alipay.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The Alipay screen loads the server's /zfb page rather than showing the account itself.
        assertEquals(server.baseUrl() + "/zfb", page);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) alipay.findViewById(R.id.wv_content)).getSettings().getMixedContentMode());
        // The page is fetched directly so the test can check that the account it names is the one
        // copied below.
        assertTrue(get(page).contains(BorrowRoutes.ALIPAY_ACCOUNT));
        click(alipay, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) alipay.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BorrowRoutes.ALIPAY_ACCOUNT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // bank card: confirm -> payment page -> success link
        PaymentConfirmActivity confirm = bankConfirm(method);
        assertEquals("2028", text(confirm, R.id.tv_payment_amount));
        assertEquals("还款总额", text(confirm, R.id.tv_payment_type));
        assertEquals("工商银行（6222020000000001）", text(confirm, R.id.tv_payment_info));
        click(confirm, R.id.btn_payment);
        // A local that a lambda captures cannot be reassigned, so a one-element array carries the
        // Intent out of the waitFor condition.
        Intent[] next = new Intent[1];
        waitFor("payment page", () -> started(confirm, next));
        // The confirm screen finishes itself once the payment page starts.
        assertTrue(confirm.isFinishing());
        MWebViewActivity web = Robolectric.buildActivity(MWebViewActivity.class, next[0]).setup().get();
        WebView webView = web.findViewById(R.id.wv_content);
        // MWebViewActivity shows the server's payment page through loadDataWithBaseURL. The HTML
        // is also the assertion message, so a failure prints the page.
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("还款（订单" + orderId + "）") && html.contains("2028元") && html.contains("未支付"));
        // The payment the server created must belong to this order.
        String paymentId = server.borrow.lastPaymentId();
        assertEquals(orderId, server.borrow.payment(paymentId).orderId);

        // The payment is marked paid before the success link is followed, so the detail's reload
        // then finds status 6.
        server.borrow.markPaid(paymentId);
        // The app must take over this link (true): it posts the payment success event and closes
        // the web and pay-method screens.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "borrow:payment.success"));
        assertTrue(events.contains(MessageEvent.EVENT_FUYOU_PAYMENT_SUCCESS));
        assertTrue(web.isFinishing());
        assertTrue(method.isFinishing());
        waitFor("repaid", () -> shown(detail, R.id.ll_payment));
        assertEquals("2028元", text(detail, R.id.tv_payment_amount));
        assertFalse(shown(detail, R.id.tv_right));
    }

    @Test
    public void aClosedDetailNoLongerAnswersThePaymentSuccess() throws Exception {
        logIn("13900000008");
        orders(4);
        BorrowRecordActivity records = records(start());
        RecyclerView list = records.findViewById(R.id.recycle_borrow_record);
        waitFor("records", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // The controller is kept so that the detail's lifecycle can be ended by hand.
        ActivityController<BorrowDetailActivity> detail = Robolectric.buildActivity(BorrowDetailActivity.class, nextStarted(records)).setup();
        waitFor("detail", () -> shown(detail.get(), R.id.tv_right));
        detail.pause().stop().destroy();
        // Destroying the detail must take it off EventBus; otherwise the event below would still
        // reach it.
        assertFalse(EventBus.getDefault().isRegistered(detail.get()));

        AtomicInteger requests = new AtomicInteger();
        // From here on, any order info request is counted and answered with an error, so a reload
        // by the closed detail would show up in the count.
        server.route("GET", "/api/loans/order/info", true, ex -> {
            requests.incrementAndGet();
            throw new BackendServer.ApiError(1, "closed");
        });
        EventBusUtils.eventWhat(MessageEvent.EVENT_FUYOU_PAYMENT_SUCCESS);
        // The sleep gives a background request, if any, time to reach the server before the count
        // is read.
        Thread.sleep(500);
        waitFor("requests", () -> true);
        assertEquals(0, requests.get());
    }

    @Test
    public void emptyStatesAndTheLoginAndLogoutEvents() throws IOException {
        logIn("13900000005");
        MainActivity main = start();
        click(main, R.id.layout_tab2);
        // The user has no orders yet, so only the empty layout shows.
        waitFor("empty", () -> shown(main, R.id.layout_no_borrow));
        assertFalse(shown(main, R.id.layout_have_borrow));

        // a new login reloads the list, the logout clears it
        orders(4);
        // The orders are created first, so the reload that the login event triggers finds one.
        EventBusUtils.eventLoginSuccess();
        waitFor("reloaded", () -> "1".equals(text(main, R.id.tv_return_count)) && shown(main, R.id.layout_have_borrow));
        // EVENT_LOGIN_FAILE acts as the logout here: it empties the adapter and brings back the
        // empty layout.
        EventBusUtils.eventWhat(MessageEvent.EVENT_LOGIN_FAILE);
        waitFor("cleared", () -> shown(main, R.id.layout_no_borrow));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycle_return_money)).getAdapter().getItemCount());
        // The empty view's link switches MainActivity to a visible BorrowMoneyFragment.
        click(main, R.id.tv_apply_limit);
        waitFor("borrow tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BorrowMoneyFragment && !f.isHidden()));

        // no borrow records: the empty view's link goes back to borrowing
        logIn("13900000006");
        BorrowRecordActivity records = records(main);
        waitFor("no records", () -> shown(records, R.id.ll_no_data));
        // The list of events is cleared so that only the event sent by this click is checked.
        events.clear();
        click(records, R.id.tv_go_borrow);
        assertTrue(events.contains(MessageEvent.EVENT_CHANGE_TAB1));
        assertTrue(records.isFinishing());
    }

    @Test
    public void repayingAnOrderThatIsNoLongerDueIsRefused() throws IOException {
        logIn("13900000007");
        int orderId = orders(4)[0];
        BorrowDetailActivity detail = detailFromReturnTab();
        SelectPayMethodActivity method = payMethod(detail);
        PaymentConfirmActivity confirm = bankConfirm(method);
        // meanwhile the order is repaid another way
        repay(orderId);
        click(confirm, R.id.btn_payment);
        waitForToast("该订单无需还款");
        // The server refuses the payment, so no payment page starts and the confirm screen stays
        // open.
        assertEquals(null, nextStarted(confirm));
        assertFalse(confirm.isFinishing());
    }

    // ---- helpers ----

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("start", () -> true);
        return main;
    }

    /** 还款 tab -> its one order -> the detail, loaded */
    private BorrowDetailActivity detailFromReturnTab() {
        MainActivity main = start();
        click(main, R.id.layout_tab2);
        RecyclerView list = main.findViewById(R.id.recycle_return_money);
        // This helper needs the user to have exactly one order on the 还款 tab.
        waitFor("orders", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        BorrowDetailActivity detail = Robolectric.buildActivity(BorrowDetailActivity.class, nextStarted(main)).setup().get();
        // The pay button shows only once the detail has loaded a status 4 or 5 order.
        waitFor("pay button", () -> shown(detail, R.id.tv_right));
        return detail;
    }

    /** 立即还款 -> the pay-method screen */
    private static SelectPayMethodActivity payMethod(BorrowDetailActivity detail) {
        click(detail, R.id.tv_right);
        return Robolectric.buildActivity(SelectPayMethodActivity.class, nextStarted(detail)).setup().get();
    }

    /** 银行卡还款 -> the payment confirm screen (after the saved card is loaded) */
    private static PaymentConfirmActivity bankConfirm(SelectPayMethodActivity method) {
        click(method, R.id.rl_payment_of_bank);
        Intent[] next = new Intent[1];
        // The confirm screen starts only after the saved card has loaded, so the start is waited
        // for.
        waitFor("payment confirm", () -> started(method, next));
        return Robolectric.buildActivity(PaymentConfirmActivity.class, next[0]).setup().get();
    }

    /** 我的 -> 借款记录 */
    private BorrowRecordActivity records(MainActivity main) {
        click(main, R.id.layout_tab4);
        click(main, R.id.layout_borrow_record);
        Intent intent = nextStarted(main);
        assertEquals(BorrowRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BorrowRecordActivity.class, intent).setup().get();
    }

    /** whether the activity started another (kept in next[0]; waitFor asks twice) */
    private static boolean started(Activity activity, Intent[] next) {
        // The first Intent found is kept, and a later check does not call nextStarted again.
        if (next[0] == null) {
            next[0] = nextStarted(activity);
        }
        return next[0] != null;
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static View row(RecyclerView list, int position) {
        // The same layout pass as in the help test: without it the holder at the position is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String day(String pattern, int daysFromNow) {
        // The pattern is formatted in the default locale, from now plus the given number of whole
        // days (negative for the past).
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(System.currentTimeMillis() + daysFromNow * DAY));
    }

    /**
     * Test data through the server's routes and back-office calls: the logged-in user
     * authenticated and a member, then a 2000-yuan 14-day order per status (3 withdrawn, 4 lent,
     * 5 a day overdue, 6 repaid). Returns the order ids.
     */
    private int[] orders(int... statuses) throws IOException {
        // The four authentication steps come before the check, and the check must answer 8001
        // before any loan is applied for.
        call("POST", "/api/auth/person", "{\"income\":\"5000\"}");
        call("POST", "/api/auth/identity", "{\"name\":\"张三\",\"identityId\":\"110101199001011234\"}");
        call("POST", "/api/auth/bank", "{\"bank\":\"工商银行\",\"cardId\":\"6222020000000001\"}");
        call("POST", "/api/auth/contact", "{\"info\":[{\"contactName\":\"李四\",\"contactMobile\":\"13700000000\"}]}");
        assertEquals("8001", call("GET", "/api/auth/check", null).get("data").getAsString());
        // becomeMember is skipped for a user who is already a member.
        if (!server.user(UserUtils.getMobile()).member) {
            becomeMember();
        }
        int[] ids = new int[statuses.length];
        for (int i = 0; i < statuses.length; i++) {
            // Applying gives a quote id; withdrawing with that id gives the order id. A status 3
            // order stops after this step.
            String quota = call("POST", "/api/loans/apply", "{\"amount\":\"2000\",\"loanDays\":\"14\",\"consumptionType\":\"购物\"}")
                    .getAsJsonObject("data").get("id").getAsString();
            ids[i] = call("POST", "/api/loans/withdraw", "{\"quoteId\":\"" + quota + "\"}")
                    .getAsJsonObject("data").get("id").getAsInt();
            // Statuses 5 and 6 are lent first too, then made overdue or repaid.
            if (statuses[i] >= 4) {
                server.borrow.lend(ids[i]);
            }
            if (statuses[i] == 5) {
                server.borrow.makeOverdue(ids[i]);
            } else if (statuses[i] == 6) {
                repay(ids[i]);
            }
        }
        return ids;
    }

    private void repay(int orderId) throws IOException {
        // This asks for a repayment of the order and then marks the server's latest payment paid,
        // so it relies on this call having created that payment.
        call("GET", "/api/loans/repay/custom?orderId=" + orderId, null);
        server.borrow.markPaid(server.borrow.lastPaymentId());
    }

    private static String get(String url) throws IOException {
        return read(new URL(url).openStream());
    }
}
