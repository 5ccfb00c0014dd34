/*
 * Opens MWebViewActivity with the extras the app passes it and checks what its WebView loads. The
 * page either loads WEB_URL as a URL, or, when LOAD_DATA is present, treats WEB_URL as markup to
 * load as data. It also checks how the page's WebViewClient handles links to other apps, ordinary
 * links and the payment-success link.
 */
package com.pelvolio.money.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.pelvolio.AppTestBase;
import com.pelvolio.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MWebViewActivityTest extends AppTestBase {

    private MWebViewActivity open(String url, String loadData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MWebViewActivity.class)
                .putExtra("WEB_URL", url).putExtra("WEB_TITLE", "标题");
        if (loadData != null) {
            // LOAD_DATA is added only when given, because its mere presence switches the page from
            // URL mode to data mode.
            intent.putExtra("LOAD_DATA", loadData);
        }
        return Robolectric.buildActivity(MWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsAUrlOrHtmlData() {
        MWebViewActivity page = open("file:///android_asset/auth_center_privacy.html", null);
        WebView web = page.findViewById(R.id.wv_content);
        assertEquals("file:///android_asset/auth_center_privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("标题", text(page, R.id.tv_title));

        // markup as it is: '#' and '%' are no URL syntax here
        String html = "<html><body style=\"color:#c00\">支付 100%</body></html>";
        MWebViewActivity data = open(html, "1");
        WebView dataWeb = data.findViewById(R.id.wv_content);
        // The markup must reach the WebView unchanged; the '#' and '%' in it would be altered if
        // it were treated as a URL.
        assertEquals(html, shadowOf(dataWeb).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void alipayLinksGoOutAndTheSuccessLinkCloses() {
        MWebViewActivity page = open("http://127.0.0.1/pay", null);
        WebView web = page.findViewById(R.id.wv_content);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // An alipays: link is not loaded in the page; it leaves through an ACTION_VIEW intent
        // carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?x=1"));
        Intent out = nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("alipays://platformapi/startapp?x=1", out.getDataString());

        // An ordinary link returns true as well, but the client loads it into the same WebView
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/next"));
        assertEquals("http://127.0.0.1/next", shadowOf(web).getLastLoadedUrl());

        // The borrow:payment.success link posts the payment-success event and finishes the page,
        // so a caller can react to the event after the page has closed.
        assertTrue(client.shouldOverrideUrlLoading(web, "borrow:payment.success"));
        assertTrue(events.contains(MessageEvent.EVENT_FUYOU_PAYMENT_SUCCESS));
        assertTrue(page.isFinishing());
    }
}
