/*
 * Shows the repayment tab: a pull-to-refresh list of orders to repay, or an empty-state panel with
 * a button when there are none. Pull-to-refresh, which also fires automatically on creation, and
 * login-success events both call getReturnOrderList, which creates ReturnPresenter on first use.
 * The presenter answers through showOrderList, iError and the loading callbacks. hideLoading ends
 * both the progress dialog and the refresh animation, and both result callbacks call it. On login
 * failure the list is cleared and the empty panel shown; onDetach releases the presenter and the
 * EventBus registration.
 */
package com.pelvolio.money.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.adapter.ReturnMoneyAdapter;
import com.pelvolio.money.bean.ReturnOrderBean;
import com.pelvolio.money.moduleview.mreturnmoney.ReturnOrderLsitView;
import com.pelvolio.money.presenter.ReturnPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.dalranix.module_base.BaseFragment;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnMoneyFragment extends BaseFragment implements ReturnOrderLsitView {
    private LinearLayout llNoOrder;
    private LinearLayout llOrder;
    private TextView tvApplyLimit;
    private RecyclerView mRecyclerView;
    private TextView tvReturnCount;

    private SmartRefreshLayout refreshLayout;
    private ReturnMoneyAdapter mReturnMoneyAdapter;
    /**
     * Created lazily in getReturnOrderList, so it stays null until the first refresh; this is why
     * onEvent and onDetach check it.
     */
    private ReturnPresenter mReturnPresenter;

    public ReturnMoneyFragment() {
    }

    public static ReturnMoneyFragment newInstance() {
        ReturnMoneyFragment fragment = new ReturnMoneyFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_return_money, container, false);
        initTitle(view);
        initView(view);
        setEvent();
        EventBusUtils.register(this);
        // autoRefresh fires the OnRefreshListener set in setRefreshLayout, so the first load also
        // goes through getReturnOrderList. It must come after initView, which binds refreshLayout.
        refreshLayout.autoRefresh();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == MessageEvent.EVENT_LOGIN_SUCC) {
            // Clears the presenter's use flag before reloading; showOrderList sets it back to true
            // once a list arrives.
            if (mReturnPresenter != null)
                mReturnPresenter.setUseFlag(false);
            getReturnOrderList();
        } else if (messageEvent.getEventType() == MessageEvent.EVENT_LOGIN_FAILE) {
            // Shows the empty panel and drops the adapter's data, so orders loaded earlier are no
            // longer listed.
            llOrder.setVisibility(View.GONE);
            llNoOrder.setVisibility(View.VISIBLE);
            mReturnMoneyAdapter.clearDatas();
        }

    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        llNoOrder = view.findViewById(R.id.layout_no_borrow);
        llOrder = view.findViewById(R.id.layout_have_borrow);
        tvApplyLimit = view.findViewById(R.id.tv_apply_limit);
        mRecyclerView = view.findViewById(R.id.recycle_return_money);
        tvReturnCount = view.findViewById(R.id.tv_return_count);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setRefreshLayout();
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("还款");
        // The adapter starts with no data; showOrderList fills it through setDatas.
        mReturnMoneyAdapter = new ReturnMoneyAdapter(getActivity(), null, R.layout.item_return_money);
        mRecyclerView.setAdapter(mReturnMoneyAdapter);
        mReturnMoneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object o, int position) {
                // Casts the clicked item to ReturnOrderBean and passes its id as a string; for
                // example, id 42 becomes "42".
                BorrowNavigation.navigationBorrowDetail(getActivity(), String.valueOf(((ReturnOrderBean) o).getId()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object o, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

    }

    private void setEvent() {
        tvApplyLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state button does not navigate itself; it posts EVENT_CHANGE_TAB1 with
                // no payload for whichever subscriber switches tabs.
                EventBusUtils.eventWhat(MessageEvent.EVENT_CHANGE_TAB1, null);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mReturnPresenter != null)
            mReturnPresenter.onDestoryPresenter();
        EventBusUtils.unRegister(this);
    }

    /**
     * One presenter is reused for every later refresh; isNull comes from BaseFragment.
     */
    private void getReturnOrderList() {
        if (isNull(mReturnPresenter)) {
            mReturnPresenter = new ReturnPresenter(getActivity());
        }
        mReturnPresenter.getReturnOrderList(this);
    }

    @Override
    public void showOrderList(List<ReturnOrderBean> orderList) {
        // Ends the dialog and the refresh animation first, then sets the use flag back to true.
        hideLoading();
        mReturnPresenter.setUseFlag(true);

        // Null and empty lists both lead to the empty panel, and in that case the adapter keeps
        // its previous data. With three orders, for example, the count reads "3".
        if (orderList != null && orderList.size() > 0) {
            tvReturnCount.setText(String.valueOf(orderList.size()));
            mReturnMoneyAdapter.setDatas(orderList);
            llOrder.setVisibility(View.VISIBLE);
            llNoOrder.setVisibility(View.GONE);
        } else {
            llOrder.setVisibility(View.GONE);
            llNoOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        loadProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
        // Without finishRefresh the pull-down header would keep spinning after the result arrives.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void iError(Throwable e) {
        showErrorMessage(e);
        hideLoading();
        // Any error switches to the empty panel, even if orders were shown before; the adapter's
        // data is not cleared.
        llOrder.setVisibility(View.GONE);
        llNoOrder.setVisibility(View.VISIBLE);
    }

    private void setRefreshLayout() {
        // Load-more is turned off, so each pull-down reloads the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getReturnOrderList();
            }
        });
    }
}
