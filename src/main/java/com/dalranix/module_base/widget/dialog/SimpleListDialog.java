/*
 * Dialog showing a title, a vertical list of strings from SimpleStrAdapter and a cancel text that
 * dismisses it. Views and the adapter are set up in the constructor, so the title, data and item
 * click listener can be applied any time after construction. The list starts empty until
 * setListDatas hands the adapter its rows.
 */
package com.dalranix.module_base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.dalranix.module_base.R;
import com.dalranix.module_base.adapter.SimpleStrAdapter;
import com.dalranix.module_base.bean.SimpleStrItemBean;

import java.util.List;

public class SimpleListDialog extends Dialog {

    private RecyclerView mRecyclerView;
    private TextView titleText;
    private TextView cancleText;

    private SimpleStrAdapter simpleStrAdapter;

    protected Context context;

    public SimpleListDialog(Context context) {
        // Defaults to the MyDialog style; the themed constructor does all setup.
        this(context, R.style.MyDialog);
    }

    public SimpleListDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public SimpleListDialog initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_default_list, null);
        // Matches the parent width and wraps the height, so the dialog spans the window width and
        // grows with its rows.
        setContentView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleText = contentView.findViewById(R.id.tv_dialog_title);
        mRecyclerView = contentView.findViewById(R.id.rv_dialog_option);
        cancleText = contentView.findViewById(R.id.tv_dialog_cancle);

        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel text dismisses here; item clicks go to the listener given
                // through setOnItemListener.
                SimpleListDialog.this.dismiss();
            }
        });

        // A vertical LinearLayoutManager lays the options out one per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with null data; each row later uses the item_string_simple layout.
        simpleStrAdapter = new SimpleStrAdapter(context, null, R.layout.item_string_simple);
        mRecyclerView.setAdapter(simpleStrAdapter);
        return this;
    }

    public void setListDatas(List<SimpleStrItemBean> list) {
        simpleStrAdapter.setDatas(list);
    }

    public void cancelable(boolean isCancelable) {
        // Returns void, unlike CustomDialog's chained cancelable, so it cannot start a chain.
        setCancelable(isCancelable);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        // The listener is handed straight to the adapter, so it receives the adapter's own item
        // click callbacks.
        simpleStrAdapter.setOnItemClickListener(onItemClickListener);
    }
}
