/*
 * List adapter for SimpleStrItemBean rows: CommonAdapter inflates the given row layout and calls
 * convert for each item, which writes the item's content into tv_simple_str.
 */
package com.dalranix.module_base.adapter;

import android.content.Context;

import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;
import com.dalranix.module_base.R;
import com.dalranix.module_base.bean.SimpleStrItemBean;

import java.util.List;

public class SimpleStrAdapter extends CommonAdapter<SimpleStrItemBean>
{

    public SimpleStrAdapter(Context context, List<SimpleStrItemBean> datas, int layoutId)
    {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SimpleStrItemBean simpleStrItemBean)
    {
        holder.setText(R.id.tv_simple_str,simpleStrItemBean.getContent());
    }
}
