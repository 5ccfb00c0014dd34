/*
 * Progress dialog whose layout is inflated in the constructor but attached only in onCreate,
 * matched to the parent size, with outside touches unable to cancel it.
 */
package com.dalranix.module_base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalranix.module_base.R;

public class MProgressDialog extends Dialog {

    private View mView;

    public MProgressDialog(@NonNull Context context) {
        this(context, R.style.MProgressDialog);
        initView();
    }

    public MProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        mView = getLayoutInflater().inflate(R.layout.layout_progress, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so the view inflated earlier is attached
        // then, filling the window.
        setContentView(mView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Only outside taps are blocked; the back key can still cancel while the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }
}
