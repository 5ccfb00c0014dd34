/*
 * Base for screens that show a WebView. Subclasses return their view from getWebView, and
 * initWebview applies the shared settings; it needs that view to exist, so it must run after
 * setContentView.
 */
package com.dalranix.module_base.view.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalranix.module_base.BaseActivity;

/**
 * 网页 Activity 的基类：子类提供 WebView，initWebview 做通用设置
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    /**
     * 子类布局里的 WebView
     */
    protected abstract WebView getWebView();

    /**
     * 开启 JavaScript 和 DOM storage，页面按屏幕宽度显示
     */
    protected void initWebview() {
        WebSettings settings = getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
