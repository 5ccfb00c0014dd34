package com.pelvolio.money.adapter;

import android.content.Context;

import com.pelvolio.R;
import com.pelvolio.money.network.bean.result.HelpCenterAskListBean;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;

import java.util.List;

/**
 *
 * 帮助中心常见问题列表项适配器
 *
 */
public class HelpCentrAskListAdapter extends CommonAdapter<HelpCenterAskListBean> {
    public HelpCentrAskListAdapter(Context context, List<HelpCenterAskListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Each row shows only the question text from getAsk.
     */
    @Override
    public void convert(ViewHolder viewHolder, HelpCenterAskListBean item) {
        viewHolder.setText(R.id.tv_simple_str, item.getAsk());
    }
}
