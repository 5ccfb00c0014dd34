package com.pelvolio.money.adapter;

import android.content.Context;

import com.pelvolio.R;
import com.pelvolio.money.bean.BorrowNewOrderDetailBean;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;
import com.utils.MDateUtils;

import java.text.ParseException;
import java.util.List;

/**
 * 申请纪录
 */
public class DetailApplyProgressAdapter extends CommonAdapter<BorrowNewOrderDetailBean.Schedule> {
    /**
     * Compared against each schedule item's status code; the matching row gets the selected icon.
     * It stays "-1" until setStatus is called.
     */
    private String status = "-1";

    public DetailApplyProgressAdapter(Context context, List<BorrowNewOrderDetailBean.Schedule> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Must not be null, because convert calls status.equals on it.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void convert(ViewHolder viewHolder, BorrowNewOrderDetailBean.Schedule item) {
        try {
            // Both icons are set explicitly so a reused row never keeps the previous row's icon.
            if(status.equals(item.getStatusCode())){
                viewHolder.setImageResource(R.id.iv_progress_status, R.drawable.icon_progress_select);
            }else {
                viewHolder.setImageResource(R.id.iv_progress_status, R.drawable.icon_progress_normal);
            }

            viewHolder.setText(R.id.tv_progress_status, item.getStatus());
            viewHolder.setText(R.id.tv_progress_date, MDateUtils.longToString(item.getTime(), ""));
            viewHolder.setText(R.id.tv_progress_hint, item.getDesc());
            // The connecting line is hidden only on the last row, and shown on every other row.
            if(getItemCount()-1 == getPosition(viewHolder)) {
                viewHolder.setVisible(R.id.line, false);
            }else {
                viewHolder.setVisible(R.id.line, true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
