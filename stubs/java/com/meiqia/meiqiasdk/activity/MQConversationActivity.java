/*
 * Shows only a title and the given client info, one line per key in TreeMap order; the SDK's
 * screen, by contrast, runs a live chat with customer service.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Meiqia chat SDK's conversation screen (not served): a plain screen titled
 * 在线客服 that shows the client info it was given, one "key: value" line each. Views are built
 * in code.
 */
public class MQConversationActivity extends Activity {
    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(20);
        root.addView(title);

        Map<String, String> info = new TreeMap<>();
        @SuppressWarnings("unchecked")
        Map<String, String> given = (Map<String, String>) getIntent().getSerializableExtra(CLIENT_INFO);
        if (given != null) {
            info.putAll(given);
        }
        for (Map.Entry<String, String> entry : info.entrySet()) {
            TextView line = new TextView(this);
            line.setText(entry.getKey() + ": " + entry.getValue());
            root.addView(line);
        }
        setContentView(root);
    }
}
