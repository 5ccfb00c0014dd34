package com.pelvolio.money.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolio.R;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;
import com.utils.ContactUtils;

import java.util.List;

/**
 * 本地联系人
 */
public class LocalContactsAdapter extends CommonAdapter<ContactUtils.SimpleContactInfo> {

    public LocalContactsAdapter(Context context, List<ContactUtils.SimpleContactInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ContactUtils.SimpleContactInfo item) {
        // A null or empty name shows a placeholder instead.
        if(TextUtils.isEmpty(item.getName())){
            viewHolder.setText(R.id.tv_last_name, "名称异常");
        }else {
            viewHolder.setText(R.id.tv_last_name, item.getName());
        }

        // The mobile number is preferred, then the telephone number, then a placeholder when both
        // are empty.
        if(TextUtils.isEmpty(item.getPhone())){
            if(TextUtils.isEmpty(item.getTelPhone())){
                viewHolder.setText(R.id.tv_mobile, "电话异常");
            }else {
                viewHolder.setText(R.id.tv_mobile, item.getTelPhone());
            }
        }else {
            viewHolder.setText(R.id.tv_mobile, item.getPhone());
        }
        // An empty address clears the address field, so a reused row keeps no earlier address.
        if(!TextUtils.isEmpty(item.getAddress())){
            viewHolder.setText(R.id.tv_address, item.getAddress());
        }else {
            viewHolder.setText(R.id.tv_address, "");
        }
    }
}
