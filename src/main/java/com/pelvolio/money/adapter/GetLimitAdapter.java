package com.pelvolio.money.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.pelvolio.R;
import com.pelvolio.money.bean.BorrowActivateItemBean;
import com.pelvolio.money.utils.BorrowNavigation;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;

import java.util.List;

/**
 *
 * 领取可借额度适配器
 *
 */
public class GetLimitAdapter extends CommonAdapter<BorrowActivateItemBean> {
    /**
     * Optional. The withdraw and card buttons call it only when it is set.
     */
    private IWithDrawListener mWithDrawListener;

    public void setWithDrawListener(IWithDrawListener withDrawListener) {
        mWithDrawListener = withDrawListener;
    }

    public GetLimitAdapter(Context context, List<BorrowActivateItemBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final BorrowActivateItemBean item) {
        viewHolder.setText(R.id.tv_amount, item.getAmount());
        // getCircle must be a numeric string, or parseInt throws. The count hint shows only for a
        // circle of 2 to 10; for example count 1 and circle 3 gives "(需正常借还1/3次)".
        if(Integer.parseInt(item.getCircle()) >= 2 && Integer.parseInt(item.getCircle()) <= 10){
            viewHolder.setVisible(R.id.tv_borrow_num, true);
            viewHolder.setText(R.id.tv_borrow_num, "(需正常借还" + item.getCount() + "/" + item.getCircle() + "次)");
        }else {
            viewHolder.setVisible(R.id.tv_borrow_num, false);
        }

        //2 可提现
        if("2".equals(item.getStatus())){
            // Status "2" shows only the withdraw button. Each branch sets all three buttons'
            // visibility, so a reused row does not keep the last state.
            viewHolder.setBackgroundRes(R.id.rl_borrow_limit_box, R.drawable.bg_borrow_limit_red);
            viewHolder.setTextColor(R.id.tv_money_symbol, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_amount, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_amount_hint, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_borrow_hint, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_borrow_num, Color.parseColor("#ffffff"));
            viewHolder.setVisible(R.id.tv_apply_withdraw, true);
            viewHolder.setVisible(R.id.tv_borrow_status, false);
            viewHolder.setVisible(R.id.tv_borrow_buy_card, false);

            //去还款
        }else if("4".equals(item.getStatus())){
            // Status "4" shows "去还款" on the status label, whose click opens pay method selection.
            viewHolder.setText(R.id.tv_borrow_status, "去还款");
            viewHolder.setText(R.id.tv_borrow_buy_card, "放款卡");
            viewHolder.setVisible(R.id.tv_apply_withdraw, false);
            viewHolder.setVisible(R.id.tv_borrow_status, true);
            viewHolder.setVisible(R.id.tv_borrow_buy_card, false);

            viewHolder.setBackgroundRes(R.id.rl_borrow_limit_box, R.drawable.bg_borrow_limit_red);
            viewHolder.setTextColor(R.id.tv_money_symbol, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_amount, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_amount_hint, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_borrow_hint, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_borrow_num, Color.parseColor("#ffffff"));

        //待放款
        }else if("3".equals(item.getStatus())){
            viewHolder.setText(R.id.tv_borrow_status, "待放款");
            viewHolder.setText(R.id.tv_borrow_buy_card, "放款卡");
            viewHolder.setVisible(R.id.tv_borrow_status, true);
            viewHolder.setVisible(R.id.tv_apply_withdraw, false);

            // In the waiting state the card button is hidden only for the item whose id is "1".
            if("1".equals(item.getId())){
                viewHolder.setVisible(R.id.tv_borrow_buy_card, false);
            }else {
                viewHolder.setVisible(R.id.tv_borrow_buy_card, true);
            }
            viewHolder.setBackgroundRes(R.id.rl_borrow_limit_box, R.drawable.bg_borrow_limit_red);
            viewHolder.setTextColor(R.id.tv_money_symbol, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_amount, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_amount_hint, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_borrow_hint, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_borrow_num, Color.parseColor("#ffffff"));

        }else if("5".equals(item.getStatus())){
            // Status "5" relabels the card button "去还款", and its click goes to pay method
            // selection instead of the listener.
            viewHolder.setText(R.id.tv_borrow_status, item.getOrderStatus());
            viewHolder.setText(R.id.tv_borrow_buy_card, "去还款");
            viewHolder.setVisible(R.id.tv_borrow_buy_card, true);
            viewHolder.setVisible(R.id.tv_borrow_status, true);
            viewHolder.setVisible(R.id.tv_apply_withdraw, false);

            viewHolder.setBackgroundRes(R.id.rl_borrow_limit_box, R.drawable.bg_borrow_limit_red);
            viewHolder.setTextColor(R.id.tv_money_symbol, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_amount, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_amount_hint, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_borrow_hint, Color.parseColor("#ffffff"));
            viewHolder.setTextColor(R.id.tv_borrow_num, Color.parseColor("#ffffff"));
        }else {
            // Any other status shows the order status text on a white background with a red
            // amount.
            viewHolder.setText(R.id.tv_borrow_status, item.getOrderStatus());
            viewHolder.setText(R.id.tv_borrow_buy_card, "放款卡");
            viewHolder.setVisible(R.id.tv_borrow_status, true);
            viewHolder.setVisible(R.id.tv_apply_withdraw, false);
            viewHolder.setVisible(R.id.tv_borrow_buy_card, false);

            viewHolder.setBackgroundRes(R.id.rl_borrow_limit_box, R.drawable.bg_radius_white);
            viewHolder.setTextColor(R.id.tv_money_symbol, Color.parseColor("#ED2022"));
            viewHolder.setTextColor(R.id.tv_amount, Color.parseColor("#ED2022"));
            viewHolder.setTextColor(R.id.tv_amount_hint, Color.parseColor("#999999"));
            viewHolder.setTextColor(R.id.tv_borrow_hint, Color.parseColor("#999999"));
            viewHolder.setTextColor(R.id.tv_borrow_num, Color.parseColor("#999999"));
        }
        // The hint is hidden when the description is null or empty.
        if(TextUtils.isEmpty(item.getDescrib())){
            viewHolder.setVisible(R.id.tv_borrow_hint, false);
        }else {
            viewHolder.setText(R.id.tv_borrow_hint, item.getDescrib());
            viewHolder.setVisible(R.id.tv_borrow_hint, true);
        }

        // Reports the item's own id together with its status.
        viewHolder.setOnClickListener(R.id.tv_apply_withdraw, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWithDrawListener != null){
                    mWithDrawListener.onItemClick(item.getStatus(), item.getId());
                }
            }
        });
        // Status "5" is handled inside the listener check, so nothing happens on this button
        // unless a listener is set. Other statuses report the order id, so getOrder must not be
        // null here.
        viewHolder.setOnClickListener(R.id.tv_borrow_buy_card, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWithDrawListener != null){
                    if("5".equals(item.getStatus())){
                        // The cast requires the adapter to be created with an Activity context.
                        BorrowNavigation.navigationSelectPayMethod((Activity)mContext, String.valueOf(item.getOrder().getId()), item.getOrder().getLendAmount());
                        return;
                    }

                    mWithDrawListener.onItemClick(item.getStatus(), String.valueOf(item.getOrder().getId()));
                }
            }
        });
        // Only status "4" reacts here, and the listener is not consulted.
        viewHolder.setOnClickListener(R.id.tv_borrow_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("4".equals(item.getStatus())){
                    BorrowNavigation.navigationSelectPayMethod((Activity)mContext, String.valueOf(item.getOrder().getId()), item.getOrder().getLendAmount());
                }
            }
        });
    }

    /**
     *
     * 提现监听
     */
    public interface IWithDrawListener{
        /**
         * id is the item id from the withdraw button or the order id from the card button; status
         * tells them apart.
         */
        void onItemClick(String status, String id);
    }
}
