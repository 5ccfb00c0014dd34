package com.common.lib_adapter.supportadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击/长按回调 (CommonAdapter)
 */
public interface OnItemClickListener {
    /**
     * @param parent   the RecyclerView
     * @param view     the row's view
     * @param item     the row's data
     * @param position the row's adapter position
     */
    void onItemClick(ViewGroup parent, View view, Object item, int position);

    /**
     * @return true when the long click was consumed
     */
    boolean onItemLongClick(ViewGroup parent, View view, Object item, int position);
}
