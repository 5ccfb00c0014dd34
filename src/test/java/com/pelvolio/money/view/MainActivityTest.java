/*
 * Checks MainActivity's tabs and the 我的 tab's account area against the BackendServer. A tab counts
 * as shown when its fragment is the only one not hidden. Login state comes from logIn, from a
 * token the server does not know, or from a logout in SettingActivity, and the screens learn of
 * changes through EventBus, which is why tab switches and account views are awaited with waitFor.
 * The last test checks that customer service asks for a login first and then passes the account's
 * mobile to the chat screen.
 */
package com.pelvolio.money.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;
import com.dalranix.module_base.utils.UserUtils;
import com.dalranix.module_login.LoginActivity;
import com.pelvolio.AppTestBase;
import com.pelvolio.R;
import com.pelvolio.money.view.fragment.BorrowMoneyFragment;
import com.pelvolio.money.view.fragment.MineFragment;
import com.pelvolio.money.view.fragment.ReturnMoneyFragment;
import com.pelvolio.money.view.other.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MainActivityTest extends AppTestBase {

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition already holds, so this only idles the main looper once so that work posted
        // during setup runs.
        waitFor("start", () -> true);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fails if two fragments are visible at the same time, so the method catches a tab
            // switch that forgot to hide the previous tab.
            if (!f.isHidden()) {
                assertEquals("one tab shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    private static int colorOf(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void startsOnTheBorrowTabAndSwitchesTabs() {
        // Logs in before starting, so the screens start with an account.
        logIn("13800000002");
        MainActivity main = start();
        int select = ContextCompat.getColor(main, R.color.color_main_tab_select);
        int normal = ContextCompat.getColor(main, R.color.color_main_tab_normal);
        assertTrue(shown(main) instanceof BorrowMoneyFragment);
        assertEquals(select, colorOf(main, R.id.tv_tab1));

        click(main, R.id.layout_tab2);
        assertTrue(shown(main) instanceof ReturnMoneyFragment);
        assertEquals(select, colorOf(main, R.id.tv_tab2));
        assertEquals(normal, colorOf(main, R.id.tv_tab1));

        click(main, R.id.layout_tab4);
        assertTrue(shown(main) instanceof MineFragment);
        assertEquals(select, colorOf(main, R.id.tv_tab4));

        // Events may be delivered after a post to the main thread, so each switch is awaited
        // instead of asserted right away.
        EventBusUtils.eventWhat(MessageEvent.EVENT_CHANGE_TAB1);
        waitFor("tab 1", () -> shown(main) instanceof BorrowMoneyFragment);
        EventBusUtils.eventWhat(MessageEvent.EVENT_CHANGE_TAB2);
        waitFor("tab 2", () -> shown(main) instanceof ReturnMoneyFragment);
    }

    @Test
    public void mineTabShowsTheLoginPromptThenTheAccount() {
        MainActivity main = start();
        click(main, R.id.layout_tab4);
        // With no saved account the tab shows the login prompt and hides the phone row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_go_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_phone).getVisibility());
        click(main, R.id.tv_go_login);
        // The prompt starts LoginActivity from the application context, so the intent is read from
        // the application's shadow.
        assertEquals(LoginActivity.class.getName(), nextStartedFromApp().getComponent().getClassName());

        // The server-side user is marked as authenticated before the login event, so the user info
        // fetched in response reports 已认证.
        logIn("13800000003").auth = true;
        // logIn posts no event itself, so the test posts the login-success event that
        // LoginActivity would have posted.
        EventBusUtils.eventLoginSuccess();
        waitFor("auth status", () -> "已认证".equals(text(main, R.id.tv_auth_status)));
        assertEquals("13800000003", text(main, R.id.tv_phone));
        assertEquals(View.GONE, main.findViewById(R.id.tv_go_login).getVisibility());
        // UserUtils takes its auth flag from the same answer that fills the tab.
        assertTrue(UserUtils.isAuth());
    }

    @Test
    public void aTokenTheServerDoesNotKnowOpensLogin() {
        // The server never issued this token, so the user info request on the 我的 tab is refused.
        UserUtils.saveToken("stale-token");
        UserUtils.saveMobile("13800000004");
        MainActivity main = start();
        click(main, R.id.layout_tab4);
        // The login screen opens only after the refused answer arrives, so the intent queue is
        // polled until a LoginActivity start appears.
        waitFor("login opened", () -> {
            Intent next = nextStartedFromApp();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void settingsShowTheVersionAndLogOut() {
        logIn("13800000005");
        MainActivity main = start();
        click(main, R.id.layout_tab4);
        // 未认证 appears only once the user info has loaded, which ensures the tab has finished
        // before settings open.
        waitFor("user info", () -> "未认证".equals(text(main, R.id.tv_auth_status)));
        click(main, R.id.ll_setting);
        Intent next = nextStarted(main);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // The settings screen shows the app's version name, which this build sets to 2.0.0.
        assertEquals("2.0.0", text(settings, R.id.tv_version_name));
        click(settings, R.id.tv_logout);
        // Logout finishes the settings screen, clears the login and posts EVENT_LOGIN_FAILE;
        // MainActivity reacts to that event and shows the prompt again.
        assertTrue(settings.isFinishing());
        assertFalse(UserUtils.isLogin());
        assertTrue(events.contains(MessageEvent.EVENT_LOGIN_FAILE));
        waitFor("login prompt", () -> main.findViewById(R.id.tv_go_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.tv_phone).getVisibility());
    }

    @Test
    public void customerServiceNeedsALogin() {
        MainActivity main = start();
        // Without a login the customer-service tap shows a toast and opens LoginActivity instead
        // of the chat screen.
        click(main, R.id.layout_customer_service);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStartedFromApp().getComponent().getClassName());

        // Logging in here posts no event; the mservice row reads the mobile from UserUtils when it
        // is tapped.
        logIn("13800000006");
        click(main, R.id.layout_tab4);
        click(main, R.id.layout_mservice);
        Intent chat = nextStarted(main);
        // The chat screen is a library activity, checked only by its class name because it is
        // never built here.
        assertEquals("com.meiqia.meiqiasdk.activity.MQConversationActivity", chat.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Map<String, String> info = (Map<String, String>) chat.getSerializableExtra("clientInfo");
        // The client info sent to the chat uses the mobile both as tel and as name.
        assertEquals("13800000006", info.get("tel"));
        assertEquals("13800000006", info.get("name"));
    }
}
