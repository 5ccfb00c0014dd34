package com.pelvolio.money.adapter;

import android.content.Context;

import com.pelvolio.money.bean.DetailBorrowProgressItemBean;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;

import java.util.List;

/**
 *
 * 借款进度条适配器
 *
 */
public class DetailBorrowProgressAdapter extends CommonAdapter<DetailBorrowProgressItemBean> {
    public DetailBorrowProgressAdapter(Context context, List<DetailBorrowProgressItemBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Binds nothing, so each row shows only what its layout defines.
     */
    @Override
    public void convert(ViewHolder viewHolder, DetailBorrowProgressItemBean item) {

    }
}
