/*
 * Drives LoginActivity against the BackendServer: a mobile number is typed, a code is requested
 * and then read back from server.account, and that code is typed to log in. The tests check that a
 * code is sent, that input is refused in the order the screen validates it, and that UserUtils,
 * the server's token and the recorded EventBus events agree after a login. A last test follows the
 * agreement link into its WebView page and the bundled HTML asset.
 */
package com.dalranix.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.UserUtils;
import com.pelvolio.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

public class LoginTest extends AppTestBase {
    /**
     * Every test starts on a fresh BackendServer, so each one can reuse this number without
     * meeting an earlier test's codes.
     */
    private static final String MOBILE = "13800000001";

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Waits for the sent-toast before reading the code, because the request runs off the main
     * thread and the server has no code for the number until it answers.
     */
    private String requestCode(LoginActivity login) {
        type(login, R.id.edit_mobile, MOBILE);
        click(login, R.id.tv_get_code);
        waitForToast("验证码已发送");
        return server.account.codeOf(MOBILE);
    }

    @Test
    public void requestCodeStartsTheCountdown() {
        LoginActivity login = open();
        assertNotNull(requestCode(login));
        // The looper has not advanced by a second since the send, so the countdown still shows its
        // first value and the button stays disabled.
        assertEquals("60s", text(login, R.id.tv_get_code));
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
    }

    @Test
    public void emptyMobileSendsNothing() {
        LoginActivity login = open();
        click(login, R.id.tv_get_code);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        // A null code proves that no request reached the server.
        assertNull(server.account.codeOf(MOBILE));
    }

    @Test
    public void loginWithTheServersCodeSavesTheAccount() {
        LoginActivity login = open();
        String code = requestCode(login);
        type(login, R.id.edit_code, code);
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        click(login, R.id.btn_login);
        // The screen finishes only after the server's answer arrives, so the test waits instead of
        // asserting straight away.
        waitFor("login screen closed", login::isFinishing);
        assertEquals(MOBILE, UserUtils.getMobile());
        // Checks that the token saved by the app is one the server issued to this mobile, not just
        // any stored string.
        assertEquals(MOBILE, server.userOfToken(UserUtils.getToken()).mobile);
        assertTrue(events.contains(MessageEvent.EVENT_LOGIN_SUCC));
    }

    @Test
    public void loginIsRefusedWithoutAgreementCodeOrTheRightCode() {
        LoginActivity login = open();
        String code = requestCode(login);
        // The code is correct here, so the first toast can only come from the unticked agreement
        // box.
        type(login, R.id.edit_code, code);
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(false);
        click(login, R.id.btn_login);
        // No waiting is needed for this toast or the next, because both checks are made on the
        // click before any request.
        assertEquals("请同意注册使用协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        type(login, R.id.edit_code, "");
        click(login, R.id.btn_login);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        // Picks a code certain to differ from the server's. For example, a code of "0000" makes
        // the test type "1111"; any other code makes it type "0000".
        type(login, R.id.edit_code, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        LoginActivity login = open();
        click(login, R.id.tv_agreent);
        // The link starts its page from the application context, so the intent is read from the
        // application's shadow.
        Intent next = nextStartedFromApp();
        assertEquals(RegistAgreementActivity.class.getName(), next.getComponent().getClassName());

        // Builds the agreement page from the very intent the link produced, so the extras it
        // carries are the ones the page reads.
        RegistAgreementActivity page = Robolectric.buildActivity(RegistAgreementActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/web/regist_agreement.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("web/regist_agreement.html")) {
            // read() returns -1 for an empty stream, so a positive first byte proves the bundled
            // asset exists and has content.
            assertTrue(in.read() > 0);
        }
    }
}
