/*
 * Shows one help answer: the "title" extra becomes the screen title and the "answer" extra fills
 * the detail text view.
 */
package com.pelvolio.money.view.helpcenter;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolio.R;
import com.dalranix.module_base.BaseActivity;

public class HelpQuestionDetailActivity extends BaseActivity {

    private String answer;
    private String title;
    private TextView tvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_question_detail);
        // Both values come from the intent that started this screen, and a missing extra reads as
        // null.
        title = getIntent().getStringExtra("title");
        answer = getIntent().getStringExtra("answer");

        initTitle();
        setTitle(title);
        tvDetail = findViewById(R.id.tv_detail);
        // The text is set only when answer is not null; otherwise the layout's own
        // text stays.
        if (!isNull(answer)) {
            tvDetail.setText(answer);
        }

    }
}
