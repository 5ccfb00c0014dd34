/*
 * Shows the user registration agreement screen under its own title by loading an HTML page
 * packaged in the app's assets into the layout's WebView.
 */
package com.dalranix.module_login;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalranix.module_base.BaseActivity;

/**
 * 注册使用协议页面
 */
@Route(path = "/user/regist/agreement")
public class RegistAgreementActivity extends BaseActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_agreement);
        initTitle();
        setTitle("用户注册协议");
        webview = findViewById(R.id.webview);
        //加载本地的协议页面
        webview.loadUrl("file:///android_asset/web/regist_agreement.html");
    }
}
