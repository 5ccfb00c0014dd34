/*
 * Builds a full-screen popup holding two vertical lists side by side. The popup is inflated once
 * in the constructor and reused for every show. By default each list gets its own
 * SimpleStrAdapter, which setLeftList and setRightList fill. In custom mode no adapters are made,
 * and the caller supplies both through setRlAdapter. Tapping the rl_box area or calling dismiss
 * hides the window but keeps it for reuse, whereas cancle drops it for good.
 */
package com.dalranix.module_base.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.dalranix.module_base.R;
import com.dalranix.module_base.adapter.SimpleStrAdapter;
import com.dalranix.module_base.bean.SimpleStrItemBean;

import java.util.List;

/**
 * 双列表选取弹窗
 */

public class DoubleSelectPopupWindow {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private RecyclerView mRecyclerViewLeft;
    private RecyclerView mRecyclerViewRight;
    private SimpleStrAdapter mCommonAdapterLeft;
    private SimpleStrAdapter mCommonAdapterRight;
    private RelativeLayout rlBox;
    /**
     * Must be set before initPop runs, because initView reads it to decide whether to create the
     * default adapters; the second constructor therefore assigns it first.
     */
    private boolean isCustomAdapter = false;//是否自己绑定adapter

    public DoubleSelectPopupWindow(Context context) {
        this.mContext = context;
        initPop(context);

    }

    public DoubleSelectPopupWindow(Context context, boolean isCustomAdapter) {
        this.isCustomAdapter = isCustomAdapter;
        this.mContext = context;
        initPop(context);
    }

    private void initPop(Context context) {
        View popView = LayoutInflater.from(context).inflate(R.layout.common_layout_double_select, null);
        mPopupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);

        initView(popView);
    }

    private void initView(View view) {
        mRecyclerViewLeft = view.findViewById(R.id.rlv_left);
        mRecyclerViewRight = view.findViewById(R.id.rlv_right);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(mContext));

        rlBox = view.findViewById(R.id.rl_box);
        // In custom mode both adapter fields stay null, so setLeftList and setRightList do nothing
        // and the data must come through the adapters given to setRlAdapter.
        if (!isCustomAdapter) {
            mCommonAdapterLeft = new SimpleStrAdapter(mContext, null, R.layout.item_string_simple);
            mRecyclerViewLeft.setAdapter(mCommonAdapterLeft);
            mCommonAdapterRight = new SimpleStrAdapter(mContext, null, R.layout.item_string_simple);
            mRecyclerViewRight.setAdapter(mCommonAdapterRight);
        }

        rlBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow()) {
                    dismiss();
                }
            }
        });
    }


    /**
     * Only swaps what the RecyclerViews display; the adapter fields are not replaced, so
     * setLeftList and setRightList keep feeding the adapters created in initView rather than
     * these.
     */
    public void setRlAdapter(CommonAdapter adapterLeft, CommonAdapter adapterRight) {
        mRecyclerViewLeft.setAdapter(adapterLeft);
        mRecyclerViewRight.setAdapter(adapterRight);
    }

    public void setLeftList(List<SimpleStrItemBean> list) {
        if (mCommonAdapterLeft != null) {
            mCommonAdapterLeft.setDatas(list);
        }
    }

    public void setRightList(List<SimpleStrItemBean> list) {
        if (mCommonAdapterRight != null) {
            mCommonAdapterRight.setDatas(list);
        }
    }




    public void show(View view) {
        // Closing an open window first means every call ends with a fresh display anchored to the
        // given view.
        if (isShow()) {
            dismiss();
        }
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 弹窗消失的监听事件
     */
    private void setOnDismissListener() {
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * 设置背景的透明度
     *
     * @param bgAlpha 0.0为全透明，1.0为不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext is cast to Activity, so this works only when the popup was built with an
        // Activity context; 0.5f, for example, makes the whole host window half transparent.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * 取消弹窗
     */
    public void cancle() {
        // After this, mPopupWindow is null, so show and isShow must not be called on this instance
        // again; dismiss hides the window while keeping it for reuse.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    public boolean isShow() {
        return mPopupWindow.isShowing();
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }


}
