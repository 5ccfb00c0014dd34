/*
 * Binds a list of items to RecyclerView rows that all use one layout. onCreateViewHolder inflates
 * the layout and attaches click and long-click handlers. onBindViewHolder passes each row's item
 * to the subclass's convert. setDatas and clearDatas replace the list and refresh the rows. The
 * list is the shared state that binding, counting and the click handlers all read, and the single
 * OnItemClickListener receives every row's clicks.
 */
package com.common.lib_adapter.supportadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：每行用同一个布局 layoutId，子类在 convert 里绑定数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * The list is held by reference, not copied, so a list passed in stays the caller's own.
     * Changes the caller makes to it show only after a notify call.
     */
    protected List<T> mDatas;
    protected int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param datas may be null (no rows until setDatas)
     */
    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured when the holder is
                // created, because one recycled holder serves many rows. NO_POSITION, for a row
                // that is being removed or is not yet laid out, is skipped.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                // With no listener the long press is not consumed, so it falls through to normal
                // handling.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The row's position: inside convert the position being bound, later its current adapter
     * position.
     */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        // Returns the layout position, which can differ from the adapter position while updates
        // are pending.
        return viewHolder.getLayoutPosition();
    }

    /**
     * 替换全部数据 (null 即清空)
     */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void clearDatas() {
        // A new list is assigned instead of clearing the old one, so a list the caller passed in
        // is left intact.
        mDatas = new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
