/*
 * Lets the user type text and submit it through FeedBackUseCase. A tap on submit checks that the
 * text is not empty, then submitFeedback wraps it in a FeedBackBody, shows progress and runs the
 * use case with a subscriber. On success the server message in StringResult.data is shown as a
 * toast; on error the error is shown; both paths close the progress. onDestroy unsubscribes so
 * that a late result does not reach a destroyed screen.
 */
package com.pelvolio.money.view.question;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.network.bean.requestbody.FeedBackBody;
import com.pelvolio.money.network.usecase.other.FeedBackUseCase;
import com.example.webdemo.DefaultSubscriber;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.network.StringResult;

public class EditQuestionFeedbackActivity extends BaseActivity {

    private TextView tvSubmit;
    private EditText etFeedback;
    private FeedBackUseCase mFeedBackUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_question_feedback);
        initTitle();
        setTitle("退款申请");
        etFeedback = findViewById(R.id.edit_feedback);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmpty(etFeedback.getText().toString())) {
                    showToast("请输入账户信息");
                } else {
                    submitFeedback();
                }
            }
        });

    }

    private void submitFeedback() {
        if (mFeedBackUseCase == null) {
            // The use case is created once and reused on later submits, with new params set each
            // time.
            mFeedBackUseCase = new FeedBackUseCase();
        }
        loadProgress();
        FeedBackBody fb = new FeedBackBody();
        fb.setContent(etFeedback.getText().toString());
        mFeedBackUseCase.setParams(fb);
        mFeedBackUseCase.execute(new DefaultSubscriber<StringResult>() {
            @Override
            public void onNext(StringResult stringResult) {
                // super is called first so DefaultSubscriber's own handling runs before the toast.
                super.onNext(stringResult);

                showToast(stringResult.data);
                closeProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrorMessage(e);
                closeProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The use case exists only if a submit happened, hence the null check before
        // unsubscribing.
        if (!isNull(mFeedBackUseCase)) {
            mFeedBackUseCase.unsubscribe();
        }
    }
}
