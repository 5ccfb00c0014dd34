/*
 * Drives the 我的 tab of MainActivity the way a user would. open() clicks the tab and then an entry,
 * checks that the started Intent names the expected screen, and builds that screen from the Intent
 * with Robolectric. The help center test matches the list rows against server.help.questions() in
 * order, then opens the third question and checks its title and answer. The feedback test shows
 * that only real text reaches the server's feedback list, where it is stored with the logged-in
 * mobile. When no one is logged in, every entry toasts 请先登录 and starts LoginActivity instead of
 * its own screen.
 */
package com.pelvolio.money.view.mreturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalranix.module_login.LoginActivity;
import com.pelvolio.AppTestBase;
import com.pelvolio.R;
import com.pelvolio.money.view.MainActivity;
import com.pelvolio.money.view.authcenter.BankCardInfoActivity;
import com.pelvolio.money.view.helpcenter.HelpCenterActivity;
import com.pelvolio.money.view.helpcenter.HelpQuestionDetailActivity;
import com.pelvolio.money.view.question.EditQuestionFeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.HelpRoutes;

/** The help center, the feedback (refund) form and the bank card entry of 我的. */
public class HelpAndFeedbackTest extends AppTestBase {

    @Test
    public void helpCenterListsTheServersQuestionsAndOpensAnAnswer() {
        // Each test logs in with its own number; the feedback test later checks that the server
        // stored this number with the text.
        logIn("13900000011");
        HelpCenterActivity help = open(HelpCenterActivity.class, R.id.layout_help_center);
        assertEquals("帮助中心", text(help, R.id.tv_title));
        List<HelpRoutes.Question> questions = server.help.questions();
        RecyclerView list = help.findViewById(R.id.recycleview);
        // The rows arrive after the screen has loaded, so wait until the adapter holds exactly as
        // many items as the server has questions.
        waitFor("questions", () -> list.getAdapter().getItemCount() == questions.size());
        // Lay the list out at 1080 x 6000 pixels so RecyclerView binds a view holder for each row;
        // without a layout pass findViewHolderForAdapterPosition gives null, and so would a row
        // placed below 6000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < questions.size(); i++) {
            // Each row's itemView is itself the question's TextView, in the server's order.
            assertEquals(questions.get(i).ask, ((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }

        // Clicking position 2 needs the server to hold at least three questions.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = nextStarted(help);
        assertEquals(HelpQuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from the started Intent passes its extras on; the detail must show
        // the ask as its title and the answer in tv_detail.
        HelpQuestionDetailActivity answer = Robolectric.buildActivity(HelpQuestionDetailActivity.class, next).setup().get();
        assertEquals(questions.get(2).ask, text(answer, R.id.tv_title));
        assertEquals(questions.get(2).answer, text(answer, R.id.tv_detail));
    }

    @Test
    public void feedbackSendsTheTextAndShowsTheServersMessage() {
        logIn("13900000012");
        EditQuestionFeedbackActivity form = open(EditQuestionFeedbackActivity.class, R.id.layout_question_feedback);
        assertEquals("退款申请", text(form, R.id.tv_title));

        click(form, R.id.tv_submit);
        // The toast is read right after the click, with no wait: an empty form is refused before
        // any server reply.
        assertEquals("请输入账户信息", ShadowToast.getTextOfLatestToast());
        // blanks pass the form but the server refuses them
        type(form, R.id.edit_feedback, "   ");
        click(form, R.id.tv_submit);
        waitForToast("请输入账户信息");
        // Neither the empty submit nor the blank one added an entry on the server.
        assertTrue(server.help.feedbacks().isEmpty());

        type(form, R.id.edit_feedback, "支付宝 payee@example.com 张三");
        click(form, R.id.tv_submit);
        // The server's reply numbers this as the first application (第1条).
        waitForToast("提交成功，已收到您的第1条申请，我们会尽快处理");
        assertEquals(1, server.help.feedbacks().size());
        assertEquals("支付宝 payee@example.com 张三", server.help.feedbacks().get(0).content);
        assertEquals("13900000012", server.help.feedbacks().get(0).mobile);
    }

    @Test
    public void updateBankCardOpensTheBankCardForm() {
        logIn("13900000013");
        BankCardInfoActivity form = open(BankCardInfoActivity.class, R.id.ll_update_bank);
        assertEquals("收款银行卡", text(form, R.id.tv_title));
        assertEquals("13900000013", text(form, R.id.tv_bank_mobile));
    }

    @Test
    public void loggedOutTheMineEntriesAskForALogin() {
        // This test never calls logIn, so every 我的 entry below must be refused.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_tab4);
        for (int id : new int[] {R.id.layout_borrow_record, R.id.layout_help_center,
                R.id.layout_question_feedback, R.id.ll_update_bank}) {
            // The toast is cleared each round so the check below reads this click's toast, not the
            // previous one.
            ShadowToast.reset();
            click(main, id);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            // The login screen is started through the app, not by MainActivity, which starts
            // nothing for a refused entry.
            assertEquals(LoginActivity.class.getName(), nextStartedFromApp().getComponent().getClassName());
            assertEquals(null, nextStarted(main));
        }
    }

    /** the app's start -> 我的 -> the entry -> the screen it opens */
    private <T extends android.app.Activity> T open(Class<T> screen, int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_tab4);
        click(main, entry);
        Intent next = nextStarted(main);
        // This fails if the entry opened another screen, such as the login screen of a logged-out
        // user.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        waitFor("loaded", () -> true);
        return activity;
    }
}
