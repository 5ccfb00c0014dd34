/*
 * Boots the whole app under Robolectric for manual inspection rather than for assertions. It first
 * starts the BackendServer and the QiniuUploadServer and publishes their addresses as system
 * properties, because the app reads pelvolio.baseUrl and pelvolio.qiniuHost. It then builds
 * MainActivity and turns the main looper for a while so startup requests can answer. Finally it
 * prints every visible text in the view tree and draws the decor view into a PNG. Both servers are
 * stopped in a finally block even when a step throws.
 */
package com.pelvolio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.money.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.backend.BackendServer;
import stubs.qiniu.QiniuUploadServer;

/**
 * The app's start under Robolectric (its host here), not a test: starts the backend and Qiniu
 * upload replacements, starts the app from its Application and launcher activity, prints the texts of
 * the first screen and writes a PNG of it to target/start-screen.png. Run with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // backend.port pins the backend to a chosen port when the property is set; otherwise 0
        // lets the system pick a free one.
        BackendServer server = new BackendServer().start(Integer.getInteger("backend.port", 0));
        System.setProperty("pelvolio.baseUrl", server.baseUrl());
        QiniuUploadServer qiniu = new QiniuUploadServer().start(0);
        System.setProperty("pelvolio.qiniuHost", qiniu.host());
        System.out.println("backend replacement on " + server.baseUrl() + ", Qiniu upload replacement on " + qiniu.host());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs 100 rounds of idle plus a 10 ms sleep, about one second, so answers that arrive
            // on other threads can post back and reach the screen.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("first screen: " + activity.getClass().getName());
            printTexts(root);
            // The qualifiers give a screen of 360 by 640 dp at xxhdpi, which is a density factor
            // of 3, so the decor view should measure 1080 by 1920 pixels. A size of 0 would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream fails when the
            // target directory does not exist.
            try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                // PNG is lossless, so the quality of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/start-screen.png");
        } finally {
            server.stop();
            qiniu.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops here and prints
        // none of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, such as a button or an edit field, is printed when its text is
        // non-empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
