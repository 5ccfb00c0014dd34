/*
 * Shows the help-center question list and opens an answer screen for a tapped entry. onCreate
 * builds the RecyclerView with an adapter that starts empty, then getHelpList asks the presenter
 * for the list, passing this activity as the HelpCenterAskListView callback. The presenter reports
 * back through showAskList, showLoading, hideLoading and iError. showAskList fills the adapter and
 * hides the progress indicator. onDestroy releases the presenter, so getHelpList must have created
 * it first.
 */
package com.pelvolio.money.view.helpcenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.R;
import com.pelvolio.money.adapter.HelpCentrAskListAdapter;
import com.pelvolio.money.moduleview.helpcenter.HelpCenterAskListView;
import com.pelvolio.money.network.bean.result.HelpCenterAskListBean;
import com.pelvolio.money.presenter.HelpCenterPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.dalranix.module_base.BaseActivity;

import java.util.List;

public class HelpCenterActivity extends BaseActivity implements HelpCenterAskListView {

    private RecyclerView mRecyclerView;
    private HelpCentrAskListAdapter mAskListAdapter;
    private HelpCenterPresenter mHelpCenterPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        initTitle();
        setTitle("帮助中心");

        mRecyclerView = findViewById(R.id.recycleview);
        // The adapter starts with null data and a single-text row layout, so rows appear only once
        // showAskList hands over the fetched list.
        mAskListAdapter = new HelpCentrAskListAdapter(this, null, R.layout.item_string_simple);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAskListAdapter);
        mAskListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Each item is cast to HelpCenterAskListBean, so the adapter must hold only that
                // type. The answer and the question text go to the detail screen.
                BorrowNavigation.navigationHelpDetail(HelpCenterActivity.this,
                        ((HelpCenterAskListBean) item).getAnswer(),
                        ((HelpCenterAskListBean) item).getAsk());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // Returning false leaves the long press unconsumed, so nothing else happens on it.
                return false;
            }
        });

        getHelpList();
    }

    /**
     * The presenter is created lazily behind the isNull check. onDestroy uses it without a
     * check, so this must run from onCreate.
     */
    private void getHelpList() {
        if (isNull(mHelpCenterPresenter)) {
            mHelpCenterPresenter = new HelpCenterPresenter(this);
        }
        mHelpCenterPresenter.getAskList(this);
    }

    @Override
    public void showAskList(List<HelpCenterAskListBean> lists) {
        mAskListAdapter.setDatas(lists);
        hideLoading();
    }

    @Override
    public void showLoading() {
        loadProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public void iError(Throwable e) {
        // An error only closes the progress indicator: no message is shown and the list keeps
        // whatever it held before.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHelpCenterPresenter.onDestoryPresenter();
    }
}
