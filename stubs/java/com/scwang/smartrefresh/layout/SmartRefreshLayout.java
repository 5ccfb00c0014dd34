package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x, not served): hands on to the
 * support library's SwipeRefreshLayout. Pull-down and autoRefresh() call the refresh listener,
 * finishRefresh() ends it. It has no load-more footer, so the load-more listener is never called.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // full name: inside a SwipeRefreshLayout, OnRefreshListener names SwipeRefreshLayout's own
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // pull-down
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    private void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // no load-more footer here
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // no load-more footer here, so the listener is never called
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This ends at once; the library's finishRefresh() closes only after a short delay.
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return this;
    }

    /**
     * Shows the refreshing indicator and calls the refresh listener at once.
     */
    @Override
    public boolean autoRefresh() {
        setRefreshing(true);
        notifyRefresh();
        // This is always true here, even while a refresh is already running; the library returns
        // false unless it was idle with refresh enabled.
        return true;
    }
}
