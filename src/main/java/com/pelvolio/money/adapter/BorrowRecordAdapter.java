package com.pelvolio.money.adapter;

import android.content.Context;

import com.pelvolio.R;
import com.pelvolio.money.bean.BorrowOrder;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;
import com.utils.MDateUtils;

import java.text.ParseException;
import java.util.List;

/**
 *
 * 借款记录适配器
 *
 */
public class BorrowRecordAdapter extends CommonAdapter<BorrowOrder>{
    /**
     * The layout id is passed through unchanged, so callers choose the row layout.
     */
    public BorrowRecordAdapter(Context context, List<BorrowOrder> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, BorrowOrder item) {
        try {
            viewHolder.setText(R.id.tv_borrow_title, "借款" + item.getLoanAmount() + "元");
            // If formatting the update time throws ParseException, the status text below is not
            // set for this row; the exception is only printed.
            viewHolder.setText(R.id.tv_borrow_date, MDateUtils.longToString(item.getUpdateTime(), ""));
            viewHolder.setText(R.id.tv_borrow_status, item.getOrderStatus());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
