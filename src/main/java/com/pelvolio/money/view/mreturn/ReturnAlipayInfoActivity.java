/*
 * Shows payment instructions from a web page in a WebView and lets the user copy a fixed payee
 * account string. onCreate configures the WebView through initWebview before loading the URL from
 * the "WEB_URL" extra. This puts the JavaScript, scaling and storage settings in place for the
 * first load. saveData is called only from initWebview and turns on the page-side storage
 * features.
 */
package com.pelvolio.money.view.mreturn;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvolio.R;
import com.dalranix.module_base.BaseActivity;

public class ReturnAlipayInfoActivity extends BaseActivity {

    private TextView tvCopy;
    private WebView mWebView;
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_alipay_info);
        initTitle("支付宝还款方式");
        tvCopy = findViewById(R.id.tv_copy);
        mWebView = findViewById(R.id.wv_content);
        initWebview();
        // The URL is read after the settings are applied and is passed to loadUrl as it is.
        webUrl = getIntent().getStringExtra("WEB_URL");

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text is a constant, not read from the page, so a change of payee must
                // be made here.
                onClickCopy("payee@mail.example");
            }
        });

        mWebView.loadUrl(webUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview() {
        WebSettings mWebSettings = mWebView.getSettings();
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading http resources.
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            //设置5.0以上版本的webview 所加载的https和http混合内容的处理方式
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebSettings.setSupportZoom(true); // 支持缩放
        mWebSettings.setLoadWithOverviewMode(true);//自适应屏幕,将图片调整到适合webview的大小
        mWebSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
        mWebSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        mWebSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        // With LOAD_NO_CACHE every visit fetches the page again from the network instead of
        // reusing a cached copy.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载使用缓存,并重写加载
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        saveData(mWebSettings);
    }

    /**
     * HTML5数据存储，缓存路径设为应用缓存目录
     *
     * @param mWebSettings
     */
    private void saveData(WebSettings mWebSettings) {
        mWebSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        mWebSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        mWebSettings.setAppCacheEnabled(true);//开启 Application Caches 功能

        // HTML5 storage goes under the app's private cache directory.
        String cacheDirPath = getCacheDir().getAbsolutePath();
        mWebSettings.setAppCachePath(cacheDirPath);
    }
}
