package com.pelvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.UserUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;
import stubs.qiniu.QiniuUploadServer;

/**
 * Runs each test against a new backend replacement on 127.0.0.1 (the app finds it through the
 * pelvolio.baseUrl setting) and one Qiniu upload replacement for the whole run (QiNiuImageUpload
 * is a singleton that reads pelvolio.qiniuHost once), with ARouter started on this test's
 * Application, and records the MessageEvents the app posts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and started only on first use, so every test in the JVM posts uploads to the same
     * host that the singleton uploader read once.
     */
    protected static QiniuUploadServer qiniu;
    /**
     * Replaced before every test, so no account, code or token carries over from one test to the
     * next.
     */
    protected BackendServer server;
    /**
     * Holds the event types in the order they were posted; tests check membership with contains or
     * emptiness with isEmpty.
     */
    protected final List<Integer> events = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (qiniu == null) {
            qiniu = new QiniuUploadServer().start(0);
            System.setProperty("pelvolio.qiniuHost", qiniu.host());
        }
        // keep the Qiniu SDK's upload statistics off
        com.qiniu.android.collect.Config.isRecord = false;
        com.qiniu.android.collect.Config.isUpload = false;
        // Port 0 lets the system choose a free port, and baseUrl() reports the one that was
        // chosen.
        server = new BackendServer().start(0);
        System.setProperty("pelvolio.baseUrl", server.baseUrl());
        // ARouter keeps static state for the whole JVM; Robolectric makes an Application per test
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        // Registered last, so only events posted while a test runs are recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopBackend() throws Exception {
        // EventBus outlives the test: screens a test leaves open would go on answering the next
        // test's events, so every subscriber is dropped
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The key set is copied first because each unregister call changes the map while the loop
        // walks it. This loop also unregisters the test object itself.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        server.stop();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getEventType());
    }

    /** logs in as a user of the backend replacement, as the login screen would have */
    protected BackendServer.User logIn(String mobile) {
        // Sets the login state directly in UserUtils, and posts no login event; tests that need
        // screens to react post it themselves.
        BackendServer.User user = server.user(mobile);
        UserUtils.saveToken(server.newToken(user));
        UserUtils.saveMobile(mobile);
        return user;
    }

    /**
     * a request of the logged-in user straight to the backend (what the user did before, on other
     * screens or days); the answer, whose code must be 0
     */
    protected JsonObject call(String method, String path, String json) throws IOException {
        // Opens a new connection for each call. The token header carries the currently saved
        // token, so logIn must come first.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty(BackendServer.TOKEN_HEADER, UserUtils.getToken());
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A body is written only when json is non-null; otherwise the request carries no body.
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an HTTP error status, so that case fails before
        // the code check.
        String out = read(c.getInputStream());
        JsonObject answer = JsonParser.parseString(out).getAsJsonObject();
        // Uses the raw body as the assertion message, so a failure shows the server's full answer.
        assertEquals(out, 0, answer.get("code").getAsInt());
        return answer;
    }

    /** the logged-in user pays the membership (GET /api/loans/member/pay) and the payment is marked paid */
    protected void becomeMember() throws IOException {
        call("GET", "/api/loans/member/pay", null);
        // Payment is marked paid on the server by its last payment id, because no real payment
        // page runs.
        server.borrow.markPaid(server.borrow.lastPaymentId());
    }

    protected static String read(InputStream in) throws IOException {
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream a single token. An empty stream has no
            // token, so next() then throws NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** runs the main looper until the condition holds (requests run on other threads) */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Checks once before turning the looper, so a condition that already holds costs a single
        // final idle. For example, waitFor("load", () -> true) skips the loop and just drains
        // posted work once.
        boolean done = condition.getAsBoolean();
        // Runs at most 1000 rounds of 10 ms, about ten seconds, before the assertion reports a
        // timeout.
        for (int i = 0; i < 1000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            done = condition.getAsBoolean();
        }
        // Idles once more even after success, so work posted by the answer that satisfied the
        // condition runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, done);
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so a tap on a dead view
        // fails here.
        assertTrue("not clickable: " + view, view.performClick());
        // Runs what the click posted, such as toasts, dialogs and started intents, so the test can
        // inspect them right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static Intent nextStarted(Activity activity) {
        // Reads intents started through this activity; starts made from the application context
        // only show up in nextStartedFromApp.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent nextStartedFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
