package com.pelvolio.money.adapter;

import android.content.Context;

import com.pelvolio.R;
import com.pelvolio.money.bean.auth.ProCityBean;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;

import java.util.List;

/**
 *
 * 省份选择
 *
 */
public class ProvinceAdapter extends CommonAdapter<ProCityBean> {

    public ProvinceAdapter(Context context) {
        this(context, null, 0);
    }
    /**
     * The layoutId argument is ignored and every row uses pop_layout_province_item, so the
     * one-argument constructor can pass null and 0.
     */
    public ProvinceAdapter(Context context, List<ProCityBean> datas, int layoutId) {
        super(context, datas, R.layout.pop_layout_province_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, ProCityBean item) {
        viewHolder.setText(R.id.tv_province_name, item.getName());
    }
}
