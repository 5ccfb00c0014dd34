/*
 * Tests the borrow tab of MainActivity under Robolectric against a stubbed backend: each test
 * first shapes the server state through HTTP calls and the server.borrow stub (login, bank card,
 * membership, applications, withdrawals, lending), then starts the tab and checks what it shows.
 * Screens opened from it are never launched by Robolectric itself; each test reads the started
 * Intent, asserts its target class and extras, and builds that activity by hand to go on. Every
 * MainActivity built by start() is recorded so the @After hook can tear it down. List rows are
 * only reachable after a forced measure and layout, which the pick and row helpers do.
 */
package com.pelvolio.money.view.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalranix.module_base.utils.EventBusUtils;
import com.dalranix.module_base.utils.UserUtils;
import com.dalranix.module_base.widget.CarouselUpDownView;
import com.dalranix.module_login.LoginActivity;
import com.pelvolio.AppTestBase;
import com.pelvolio.R;
import com.pelvolio.money.view.MWebViewActivity;
import com.pelvolio.money.view.MainActivity;
import com.pelvolio.money.view.SelectPayMethodActivity;
import com.pelvolio.money.view.authcenter.AuthCenterActivity;
import com.pelvolio.money.view.other.SettingActivity;
import com.pelvolio.money.view.payment.PaymentConfirmActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BorrowRoutes;

public class BorrowTabTest extends AppTestBase {
    /**
     * Bank name and card number saved by authenticated(); the payment screen must echo both, so
     * they are kept in one place.
     */
    private static final String BANK = "招商银行";
    private static final String CARD = "6225880012345678";
    /**
     * Fixed 1080px exact width spec shared by every manual layout, so rows and dialog items get a
     * real width before their view holders are looked up.
     */
    private static final int WIDTH = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY);

    /**
     * Every MainActivity this test started, in order; the last entry is the one start() returns.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /**
     * Builds a fresh MainActivity through create, start and resume, records its controller and
     * hands back the activity.
     */
    private MainActivity start() {
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        // The condition is already true, so this only gives waitFor its one pass before the test
        // continues.
        waitFor("start", () -> true);
        return started.get(started.size() - 1).get();
    }

    /** a tab left open would go on answering the next test's events */
    @After
    public void closeTheApp() {
        // Each controller goes through pause, stop and destroy in that order, the lifecycle order
        // Robolectric expects.
        for (ActivityController<MainActivity> main : started) {
            main.pause().stop().destroy();
        }
    }

    /** the SimpleListDialog just shown: lays it out and clicks its row */
    private static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        // A dialog window is not laid out by the test runner, and RecyclerView creates no view
        // holders until layout, so without this the lookup below would return null; AT_MOST 1920
        // lets the dialog take only the height it needs.
        decor.measure(WIDTH, MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        RecyclerView list = dialog.findViewById(R.id.rv_dialog_option);
        // Position is an adapter index, so pick(4) clicks the fifth option of whatever list the
        // dialog holds.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the main looper's pending work so the click's result, such as a text update on the
        // tab, is visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView quotas(MainActivity main) {
        return main.findViewById(R.id.recycle_apply_limit);
    }

    /** a laid-out row of the quota list */
    private static View row(MainActivity main, int position) {
        RecyclerView list = quotas(main);
        // An UNSPECIFIED height lets the RecyclerView lay out every row rather than only those
        // fitting a screen, so any adapter position has a view holder.
        list.measure(WIDTH, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Measures and lays out the whole list again on every call, so rows reflect adapter
        // changes made since the previous lookup.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(MainActivity main, int position, int id) {
        return ((TextView) row(main, position).findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** an authenticated user with the bank card saved in the auth center */
    private void authenticated(String mobile) throws Exception {
        // logIn returns the logged-in user record; setting auth on it marks the user authenticated
        // before the bank card is posted.
        logIn(mobile).auth = true;
        // Saves the BANK/CARD pair for the current user; the confirm screen later loads it as the
        // bank name and card number.
        call("POST", "/api/auth/bank", "{\"bank\":\"" + BANK + "\",\"cardId\":\"" + CARD + "\"}");
    }

    private void apply(String amount) throws Exception {
        // Applies for a 7-day loan with the fixed use 日常消费; the amount is inserted unquoted, so it
        // must be a numeric string such as "1500".
        call("POST", "/api/loans/apply", "{\"amount\":" + amount + ",\"loanDays\":7,\"consumptionType\":\"日常消费\"}");
    }

    private void withdraw(int quotaId) throws Exception {
        // The JSON key is quoteId; in these tests the first application of a user gets quota 101
        // and the next 102, and withdrawing creates orders 20001, 20002 in that order.
        call("POST", "/api/loans/withdraw", "{\"quoteId\":" + quotaId + "}");
    }

    /** 去申请 on the tab: the confirm screen */
    private BorrowApplyConfirmActivity openConfirm(MainActivity main) {
        click(main, R.id.tv_to_apply);
        Intent next = nextStarted(main);
        // Fails early if the tab opened another screen, such as login or the auth center.
        assertEquals(BorrowApplyConfirmActivity.class, shadowOf(next).getIntentClass());
        // The confirm activity is built from the captured Intent so it sees the same extras the
        // tab sent.
        return Robolectric.buildActivity(BorrowApplyConfirmActivity.class, next).setup().get();
    }

    /** 提交 -> 申请成功 -> the evaluate-progress screen runs to its end and closes */
    private void submitAndEvaluate(BorrowApplyConfirmActivity confirm, String amount) {
        click(confirm, R.id.tv_submit);
        // The confirm screen finishes itself after a successful submit; waiting on that ensures
        // the toast and next Intent exist before they are read.
        waitFor("applied", confirm::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted(confirm);
        assertEquals(EvaluateProgressActivity.class, shadowOf(next).getIntentClass());
        // The evaluate screen receives the submitted amount as a string extra, "1000" in the
        // default case.
        assertEquals(amount, next.getStringExtra("amount"));
        ActivityController<EvaluateProgressActivity> evaluate = Robolectric.buildActivity(EvaluateProgressActivity.class, next).setup();
        // At 4 seconds of looper time the evaluate screen must still be running, and by 7 seconds
        // it must have finished, which pins its close between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(!evaluate.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(evaluate.get().isFinishing());
        // The evaluate screen is torn down here, since it is not in the started list.
        evaluate.pause().stop().destroy();
    }

    /** the payment confirm screen: its texts, then 确认 -> the payment page from the server */
    private MWebViewActivity confirmPayment(Intent next, String amount, String type) {
        assertEquals(PaymentConfirmActivity.class, shadowOf(next).getIntentClass());
        PaymentConfirmActivity pay = Robolectric.buildActivity(PaymentConfirmActivity.class, next).setup().get();
        assertEquals(amount, text(pay, R.id.tv_payment_amount));
        assertEquals(type, text(pay, R.id.tv_payment_type));
        // The payment info line is the bank name followed by the card number in full-width
        // brackets.
        assertEquals(BANK + "（" + CARD + "）", text(pay, R.id.tv_payment_info));
        click(pay, R.id.btn_payment);
        // Pressing 确认 makes the payment screen finish once the server has answered, which is when
        // the web page Intent exists.
        waitFor("payment page", pay::isFinishing);
        Intent web = nextStarted(pay);
        assertEquals(MWebViewActivity.class, shadowOf(web).getIntentClass());
        // LOAD_DATA "1" tells the web screen to render HTML handed to it rather than load a URL,
        // which is why the check below reads loadDataWithBaseURL.
        assertEquals("1", web.getStringExtra("LOAD_DATA"));
        MWebViewActivity page = Robolectric.buildActivity(MWebViewActivity.class, web).setup().get();
        String html = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        // The page must carry the id of the payment the server just created and still show it as
        // unpaid; the whole HTML is the failure message.
        assertTrue(html, html.contains("支付单号：" + server.borrow.lastPaymentId()) && html.contains("未支付"));
        return page;
    }

    @Test
    public void calculatorShowsTheInterestAndTheUse() {
        MainActivity main = start();
        // Default 1000元 for 7 days gives 7.0元; after choosing 2000元 and 14天 below it is 28.0元,
        // both matching 0.1% a day (1000×7×0.001 and 2000×14×0.001).
        assertEquals("7.0元", text(main, R.id.tv_interest));
        click(main, R.id.tv_borrow_moneys);
        pick(4);
        click(main, R.id.tv_borrow_days);
        pick(1);
        assertEquals("2000元", text(main, R.id.tv_borrow_moneys));
        assertEquals("14天", text(main, R.id.tv_borrow_days));
        assertEquals("28.0元", text(main, R.id.tv_interest));
        click(main, R.id.tv_use_type);
        pick(2);
        assertEquals("旅游", text(main, R.id.tv_use_type));
    }

    @Test
    public void newsCarouselShowsTheServersLines() throws Exception {
        // Builds a lent 3000元 loan for this mobile, then logs out locally so the news line must
        // come from the server, not from the current user.
        authenticated("13900001234");
        becomeMember();
        apply("3000");
        withdraw(101);
        server.borrow.lend(20001);
        UserUtils.clearUserInfo();
        MainActivity main = start();
        CarouselUpDownView news = main.findViewById(R.id.carouse_up_down);
        waitFor("news", () -> ((TextView) news.getCurrentView()).getText().length() > 0);
        // The number is masked to its first three and last four digits: 13900001234 becomes
        // 139****1234.
        assertEquals("恭喜用户139****1234成功借款3000元", ((TextView) news.getCurrentView()).getText().toString());
    }

    @Test
    public void applyLeadsToConfirmEvaluationThenMembershipOrQuotas() throws Exception {
        MainActivity main = start();
        click(main, R.id.tv_to_apply);
        // With nobody logged in, 去申请 leads to login, launched from the application context rather
        // than the tab.
        assertEquals(LoginActivity.class, shadowOf(nextStartedFromApp()).getIntentClass());

        authenticated("13800000601");
        BorrowApplyConfirmActivity confirm = openConfirm(main);
        assertEquals("1000", text(confirm, R.id.tv_borrow_moneys));
        assertEquals("7", text(confirm, R.id.tv_borrow_days));
        assertEquals("日常消费", text(confirm, R.id.tv_use_type));
        assertEquals("7.0元", text(confirm, R.id.tv_interest));
        // Amount due is principal plus interest: 1000 + 7.0 = 1007.0.
        assertEquals("1007.0", text(confirm, R.id.tv_lend_amount));
        // The bank card arrives asynchronously from the server, so it is waited for rather than
        // read at once.
        waitFor("bank card", () -> BANK.equals(text(confirm, R.id.tv_bank_name)));
        assertEquals(CARD, text(confirm, R.id.tv_bank_card));
        submitAndEvaluate(confirm, "1000");
        // A non-member's application shows the membership panel with the server's fee and neither
        // the quota list nor the empty state.
        waitFor("membership panel", () -> shown(main, R.id.layout_buy_vip)
                && BorrowRoutes.MEMBER_FEE.equals(text(main, R.id.tv_pay_money)));
        assertEquals("1000元", text(main, R.id.tv_apply_money));
        assertTrue(!shown(main, R.id.recycle_apply_limit) && !shown(main, R.id.layout_no_borrow));

        // a member's application lands in the quota list
        becomeMember();
        // Now a member, the same 1000 application adds a second quota, so the list shows two rows,
        // newest with the activated hint.
        submitAndEvaluate(openConfirm(main), "1000");
        waitFor("quota list", () -> shown(main, R.id.recycle_apply_limit) && quotas(main).getAdapter().getItemCount() == 2);
        assertEquals("额度已激活，可立即提现", rowText(main, 0, R.id.tv_borrow_hint));
    }

    @Test
    public void borrowAgreementOpensFromTheConfirmScreen() throws Exception {
        authenticated("13800000602");
        BorrowApplyConfirmActivity confirm = openConfirm(start());
        click(confirm, R.id.tv_borrow_agreement);
        Intent next = nextStarted(confirm);
        assertEquals(BorrowAgreementActivity.class, shadowOf(next).getIntentClass());
        BorrowAgreementActivity agreement = Robolectric.buildActivity(BorrowAgreementActivity.class, next).setup().get();
        assertEquals("借款咨询服务协议", text(agreement, R.id.tv_title));
        // Only a known clause heading is checked, so the agreement text may otherwise change.
        assertTrue(text(agreement, R.id.tv_agreement_content).contains("第一条：借款信息"));
    }

    @Test
    public void membershipPaymentThenTheQuotaList() throws Exception {
        authenticated("13800000603");
        MainActivity main = start();
        submitAndEvaluate(openConfirm(main), "1000");
        // The fee text is waited on so the click below acts on a panel already filled from the
        // server.
        waitFor("fee", () -> BorrowRoutes.MEMBER_FEE.equals(text(main, R.id.tv_pay_money)));
        click(main, R.id.layout_pay_money);
        waitFor("payment confirm", () -> shadowOf(main).peekNextStartedActivity() != null);
        MWebViewActivity page = confirmPayment(nextStarted(main), BorrowRoutes.MEMBER_FEE, BorrowRoutes.MEMBER_REMARK);

        // Marks the membership payment paid on the server before the page reports success, so the
        // tab's reload finds the quota list.
        server.borrow.markPaid(server.borrow.lastPaymentId());
        WebView web = page.findViewById(R.id.wv_content);
        // Fires the page's success URL by hand, as the page script would; the web screen then
        // finishes and the tab reloads.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "borrow:payment.success");
        assertTrue(page.isFinishing());
        waitFor("quota list", () -> shown(main, R.id.recycle_apply_limit) && !shown(main, R.id.layout_buy_vip));
        // A fresh quota row offers 提现.
        assertEquals(View.VISIBLE, row(main, 0).findViewById(R.id.tv_apply_withdraw).getVisibility());
    }

    @Test
    public void withdrawingAQuotaMakesItWaitForLending() throws Exception {
        authenticated("13800000604");
        becomeMember();
        apply("1500");
        MainActivity main = start();
        waitFor("quota list", () -> shown(main, R.id.recycle_apply_limit));
        assertEquals("1500", rowText(main, 0, R.id.tv_amount));
        // performClick returns true only when a click listener is attached, so this also proves
        // the button is active.
        assertTrue(row(main, 0).findViewById(R.id.tv_apply_withdraw).performClick());
        waitForToast("提现成功");
        waitFor("待放款", () -> "待放款".equals(rowText(main, 0, R.id.tv_borrow_status)));
        assertEquals(View.VISIBLE, row(main, 0).findViewById(R.id.tv_borrow_buy_card).getVisibility());
        // Withdrawing the first quota creates order 20001 on the server.
        assertEquals(20001, server.borrow.loansOf("13800000604").get(0).orderId);
    }

    @Test
    public void urgentCardIsPricedByTheServerAndPaid() throws Exception {
        authenticated("13800000605");
        becomeMember();
        apply("2000");
        withdraw(101);
        MainActivity main = start();
        waitFor("quota list", () -> shown(main, R.id.recycle_apply_limit));
        assertTrue(row(main, 0).findViewById(R.id.tv_borrow_buy_card).performClick());
        waitFor("payment confirm", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = nextStarted(main);
        // payType 1 and the order id of the withdrawn quota select the urgent-card payment for
        // order 20001.
        assertEquals(1, next.getIntExtra("payType", -1));
        assertEquals("20001", next.getStringExtra("orderId"));
        confirmPayment(next, "100", "加急卡");
        // The payment the server just made belongs to the same order, proving the card was priced
        // for it.
        assertEquals(20001, server.borrow.payment(server.borrow.lastPaymentId()).orderId);
    }

    @Test
    public void lentAndOverdueRowsGoToThePayMethodScreen() throws Exception {
        authenticated("13800000606");
        becomeMember();
        apply("1000");
        apply("2000");
        withdraw(101);
        withdraw(102);
        server.borrow.lend(20001);
        server.borrow.lend(20002);
        server.borrow.makeOverdue(20001);
        MainActivity main = start();
        // Two quotas, both withdrawn and lent, with order 20001 then made overdue.
        waitFor("quota list", () -> quotas(main).getAdapter().getItemCount() == 2);
        // newest first: quota 102 (order 20002, 待还款), then quota 101 (order 20001, 已逾期)
        assertEquals("去还款", rowText(main, 0, R.id.tv_borrow_status));
        assertTrue(row(main, 0).findViewById(R.id.tv_borrow_status).performClick());
        Intent lent = nextStarted(main);
        assertEquals(SelectPayMethodActivity.class, shadowOf(lent).getIntentClass());
        assertEquals("20002", lent.getStringExtra("orderId"));
        // A 2000 loan over 7 days at 7 per 1000 owes 2000 + 14 = 2014.
        assertEquals("2014", lent.getStringExtra("payAmount"));

        assertEquals("已逾期", rowText(main, 1, R.id.tv_borrow_status));
        assertEquals("去还款", rowText(main, 1, R.id.tv_borrow_buy_card));
        assertTrue(row(main, 1).findViewById(R.id.tv_borrow_buy_card).performClick());
        Intent overdue = nextStarted(main);
        assertEquals("20001", overdue.getStringExtra("orderId"));
        // The overdue 1000 loan owes 1027, 20 above the 1007 of an on-time 7-day loan of that
        // size.
        assertEquals("1027", overdue.getStringExtra("payAmount"));

        // order 20002 repaid, the list reloads: its row, white now, shows its hint in grey again
        call("GET", "/api/loans/repay/custom?orderId=20002", null);
        // The repay request made the latest payment; paying it and firing the login event makes
        // the tab reload the list.
        server.borrow.markPaid(server.borrow.lastPaymentId());
        EventBusUtils.eventLoginSuccess();
        waitFor("已还款", () -> "已还款".equals(rowText(main, 0, R.id.tv_borrow_status)));
        TextView hint = row(main, 0).findViewById(R.id.tv_borrow_hint);
        assertEquals("已还清2014元", hint.getText().toString());
        // The grey #999999 hint colour marks a repaid row.
        assertEquals(Color.parseColor("#999999"), hint.getCurrentTextColor());
    }

    @Test
    public void loginEventLoadsTheListAndLogoutClearsIt() throws Exception {
        MainActivity main = start();
        // Nobody is logged in, so the tab starts on the empty state.
        assertTrue(shown(main, R.id.layout_no_borrow) && !shown(main, R.id.recycle_apply_limit));

        authenticated("13800000607");
        becomeMember();
        apply("500");
        // The login event alone makes the already open tab load the list; no restart is needed.
        EventBusUtils.eventLoginSuccess();
        waitFor("quota list", () -> shown(main, R.id.recycle_apply_limit));
        assertEquals("500", rowText(main, 0, R.id.tv_amount));
        assertTrue(!shown(main, R.id.layout_no_borrow));

        // Logout happens from the settings screen reached through the fourth tab; the borrow tab
        // must then clear its list and return to the empty state.
        click(main, R.id.layout_tab4);
        click(main, R.id.ll_setting);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(main)).setup().get();
        click(settings, R.id.tv_logout);
        waitFor("list hidden", () -> !shown(main, R.id.recycle_apply_limit));
        assertTrue(shown(main, R.id.layout_no_borrow) && !shown(main, R.id.layout_buy_vip));
        // Clearing empties the adapter, not just hides the list.
        assertEquals(0, quotas(main).getAdapter().getItemCount());
    }

    @Test
    public void emptyListAndSubmitWithoutAuthOpensTheAuthCenter() {
        logIn("13800000608");
        MainActivity main = start();
        waitFor("empty state", () -> shown(main, R.id.layout_no_borrow));
        assertTrue(!shown(main, R.id.recycle_apply_limit) && !shown(main, R.id.layout_buy_vip));

        BorrowApplyConfirmActivity confirm = openConfirm(main);
        // Without a saved bank card the name stays empty.
        assertEquals("", text(confirm, R.id.tv_bank_name));
        click(confirm, R.id.tv_submit);
        waitForToast("请先完成认证");
        waitFor("auth center", confirm::isFinishing);
        assertEquals(AuthCenterActivity.class, shadowOf(nextStarted(confirm)).getIntentClass());
        // A refused submit creates no loan on the server.
        assertEquals(0, server.borrow.loansOf("13800000608").size());
    }

    @Test
    public void staleRowsShowTheServersRefusal() throws Exception {
        authenticated("13800000609");
        becomeMember();
        apply("1000");
        MainActivity main = start();
        waitFor("quota list", () -> shown(main, R.id.recycle_apply_limit));
        // Withdrawing behind the tab's back leaves the row stale, so the click must be refused by
        // the server.
        withdraw(101); // from another device: the row still offers 提现
        assertTrue(row(main, 0).findViewById(R.id.tv_apply_withdraw).performClick());
        waitForToast("该额度当前不可提现");

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("待放款", () -> "待放款".equals(rowText(main, 0, R.id.tv_borrow_status)));
        // Lending the order after the row shows 待放款 makes the urgent-card offer stale too.
        server.borrow.lend(20001); // lent meanwhile: no urgent card to buy
        assertTrue(row(main, 0).findViewById(R.id.tv_borrow_buy_card).performClick());
        waitForToast("该订单无需购买加急卡");
        // The refusal opens no screen.
        assertEquals(null, nextStarted(main));
        // Payment ids count up from P1, so P1 being the latest means no urgent-card payment was
        // created.
        assertEquals("P1", server.borrow.lastPaymentId()); // the membership only
    }
}
