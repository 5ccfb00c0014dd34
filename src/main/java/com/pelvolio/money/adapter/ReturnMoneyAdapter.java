package com.pelvolio.money.adapter;

import android.content.Context;

import com.pelvolio.R;
import com.pelvolio.money.bean.ReturnOrderBean;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;
import com.utils.MDateUtils;

import java.text.ParseException;
import java.util.List;

/**
 *
 * 还款计划
 *
 */
public class ReturnMoneyAdapter extends CommonAdapter<ReturnOrderBean> {
    public ReturnMoneyAdapter(Context context, List<ReturnOrderBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ReturnOrderBean item) {
        try {
            // A repay time of 0 means no date and clears the date field. If formatting throws,
            // none of the amounts below are set.
            if(item.getRepayTime() != 0){
                viewHolder.setText(R.id.tv_return_date, MDateUtils.longToString(item.getRepayTime(), "MM-dd"));
            }else {
                viewHolder.setText(R.id.tv_return_date, "");
            }
            viewHolder.setText(R.id.tv_return_date1, item.getDesc());
            viewHolder.setText(R.id.tv_return_money, item.getTotalRepayment());
            viewHolder.setText(R.id.tv_return_amount, item.getCapital());
            viewHolder.setText(R.id.tv_return_interest, item.getInterest());
            viewHolder.setText(R.id.tv_overdue_interest, item.getFees());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
