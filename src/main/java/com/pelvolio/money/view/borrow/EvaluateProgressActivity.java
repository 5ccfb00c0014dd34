/*
 * Fills a progress bar from 0 to 100 with a Runnable that keeps reposting itself on a Handler,
 * then closes the screen. onDestroy cancels any pending post and broadcasts the amount received in
 * the intent, whether or not the bar finished.
 */
package com.pelvolio.money.view.borrow;

import android.os.Bundle;
import android.os.Handler;

import com.pelvolio.R;
import com.pelvolio.money.widget.MProgressBar;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;

public class EvaluateProgressActivity extends BaseActivity {
    private MProgressBar progress_bar;
    private Handler mHandler = new Handler();
    private int count = 0;
    private String amount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_progress);
        amount = getIntent().getStringExtra("amount");
        progress_bar = findViewById(R.id.progress_bar);
        initTitle("信用评估");
        mHandler.post(mRunnable);
    }

    private Runnable mRunnable = new Runnable() {

        @Override

        public void run() {
            // Traced from count 0: the last branch shows 0 and moves to 1. The 1-second branch
            // then goes 1→5→9→13, and the 400 ms branch goes 13→30→47→64→81→98. The last branch
            // then shows 98, 99 and 100, 100 ms apart, and at 101 the loop stops.
            if (count > 100) {
                mHandler.removeCallbacks(mRunnable);
                finish();
            } else if (count > 0 && count <= 10) {
                count = count + 4;
                progress_bar.setProgress(count);
                mHandler.postDelayed(mRunnable, 1000);
            } else if (count > 10 && count <= 90) {
                count = count + 17;
                progress_bar.setProgress(count);
                mHandler.postDelayed(mRunnable, 400);
            } else {
                if (count<=100){
                    progress_bar.setProgress(count++);
                }

                mHandler.postDelayed(mRunnable, 100);
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps a pending run from touching the bar after the activity is
        // gone.
        mHandler.removeCallbacks(mRunnable);
        // event 10001: evaluation finished, carries the applied amount
        EventBusUtils.eventWhat(MessageEvent.EVENT_APPLY_MONEY_SUCC , amount);
    }
}
