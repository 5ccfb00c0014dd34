package com.pelvolio.money.adapter;

import android.content.Context;

import com.pelvolio.R;
import com.pelvolio.money.bean.auth.ProCityBean;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;

import java.util.List;

/**
 *
 * 城市选择
 *
 */
public class CityAdapter extends CommonAdapter<ProCityBean.City> {

    public CityAdapter(Context context) {
        this(context, null, 0);
    }

    /**
     * The layoutId argument is ignored and every row uses pop_layout_city_item, which is why the
     * one-argument constructor can pass null and 0.
     */
    public CityAdapter(Context context, List<ProCityBean.City> datas, int layoutId) {
        super(context, datas, R.layout.pop_layout_city_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, ProCityBean.City item) {
        viewHolder.setText(R.id.tv_city_name, item.getName());
    }
}
