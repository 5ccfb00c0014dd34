/*
 * Settings screen that shows the app version and, only for a logged-in user, a logout entry.
 * initView binds the views before setEvent attaches the click handler, because the handler uses
 * tvLogout. Logging out clears the stored user data, sends a logout event and closes the screen.
 */
package com.pelvolio.money.view.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolio.R;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.utils.EventBusUtils;
import com.dalranix.module_base.utils.UserUtils;
import com.utils.AppUtils;

public class SettingActivity extends BaseActivity {

    private TextView tvLogout;
    private TextView tvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitle();
        setTitle("设置");
        initView();
        setEvent();

        if (UserUtils.isLogin()) {
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
        }


    }

    private void initView() {
        tvLogout = findViewById(R.id.tv_logout);
        tvVersionName = findViewById(R.id.tv_version_name);
        // When the version name is empty, the layout's default text stays in place.
        if (!TextUtils.isEmpty(AppUtils.getAppVersionName(this))) {
            tvVersionName.setText(AppUtils.getAppVersionName(this));
        }
    }

    private void setEvent() {
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtils.clearUserInfo();
                // The event is sent after the user info is cleared, so any listener that reads the
                // user state sees it already cleared.
                EventBusUtils.eventLogout();
                tvLogout.setVisibility(View.GONE);
                finish();
            }
        });
    }
}
