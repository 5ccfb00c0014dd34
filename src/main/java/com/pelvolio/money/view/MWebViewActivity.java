/*
 * Shows a web page with a progress bar and a title that follows the page; the launching intent
 * supplies either an address or HTML markup to render. onCreate reads the intent extras and
 * attaches a chrome client and the shared webViewClient. It then lets the base class set up the
 * view through getWebView, and only then loads the content. The client keeps ordinary links inside
 * the view and hands links with an "alipay" prefix to another app. On the borrow:payment.success
 * link it posts EVENT_FUYOU_PAYMENT_SUCCESS and closes the screen.
 */
package com.pelvolio.money.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelvolio.R;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;
import com.dalranix.module_base.view.web.BaseWebViewActivity;

public class MWebViewActivity extends BaseWebViewActivity {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mLoadData;
    private String mUrl;
    private String mTitle;

    /**
     * Gives the base class the view found in onCreate; it stays null until the findViewById call
     * there has run.
     */
    @Override
    protected WebView getWebView() {
        return this.mWebView;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mweb_view);
        this.initTitle();
        this.mWebView = this.findViewById(R.id.wv_content);
        this.mProgressBar = this.findViewById(R.id.webView_progress);
        // When LOAD_DATA is "1", WEB_URL holds HTML markup instead of an address and is loaded
        // with loadDataWithBaseURL, which takes the markup as it is (no URL decoding).
        this.mLoadData = this.getIntent().getStringExtra("LOAD_DATA");
        this.mUrl = this.getIntent().getStringExtra("WEB_URL");
        this.mTitle = this.getIntent().getStringExtra("WEB_TITLE");
        // The title each page reports is shown at once; onPageFinished may replace it afterwards
        // with mTitle.
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                MWebViewActivity.this.setTitle(title);
            }
        });
        // Both clients are attached before initWebview and the load call, so the first page's
        // start, finish and title events already reach them.
        this.mWebView.setWebViewClient(this.webViewClient);
        this.initWebview();
        // The intent title is shown until the page supplies its own.
        this.setTitle(mTitle);
        if("1".equals(this.mLoadData)) {
            this.mWebView.loadDataWithBaseURL(null, this.mUrl, "text/html", "utf-8", null);
        } else {
            this.mWebView.loadUrl(this.mUrl);
        }

    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("alipays:") && !url.startsWith("alipay")) {
                if (url.startsWith("borrow:payment.success")) {
                    // Returning true stops the view from trying to load this scheme itself;
                    // SelectPayMethodActivity finishes when it receives this event.
                    EventBusUtils.eventWhat(MessageEvent.EVENT_FUYOU_PAYMENT_SUCCESS);
                    finish();
                    return true;
                }
                // Loading the link into the same view and returning true keeps every navigation
                // inside this activity.
                view.loadUrl(url);
                return true;
            }
            try {
                startActivity(new Intent
                        (Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                // Starting the intent throws when no installed app handles the link. The dialog
                // then offers to open a download page in a browser.
                new AlertDialog.Builder(MWebViewActivity.this)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                            }
                        }).setNegativeButton("取消", null).show();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown on each page start and hidden on each finish, so it follows
            // whichever load is current.
            mProgressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            // Example: a 17-character page title falls back to mTitle, while a 5-character one is
            // shown as it is.
            if (view.getTitle().length() > 10) {   //长度判断是显示标题还是显示页面地址
                setTitle(mTitle);
            } else {
                setTitle(view.getTitle());
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the view stop loading any page whose certificate check fails,
            // without asking the user.
            handler.cancel();
        }

    };
}
