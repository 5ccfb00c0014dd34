/*
 * Shows the user's borrow history. onCreate sets up a RecyclerView with an adapter that starts
 * with no data, then asks BorrowPresenter for the history list. The answer arrives in
 * showBorrowHistory, or in iError on failure. Either callback decides whether the list or the
 * empty placeholder is visible. Tapping a row opens that order's detail by its id. The
 * placeholder's button posts a tab-change event and closes the screen.
 */
package com.pelvolio.money.view.borrow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.adapter.BorrowRecordAdapter;
import com.pelvolio.money.bean.BorrowOrder;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowHistoryView;
import com.pelvolio.money.presenter.BorrowPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;

import java.util.List;

public class BorrowRecordActivity extends BaseActivity implements BorrowHistoryView {
    private BorrowPresenter mBorrowPresenter;
    private BorrowRecordAdapter mBorrowRecordAdapter;
    private RecyclerView mRecyclerView;

    private LinearLayout llNoData;
    private TextView tvGoBorrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_record);
        initTitle();
        setTitle("借款记录");
        initView();
        getBorrowRecord();
    }

    private void initView() {
        llNoData = findViewById(R.id.ll_no_data);
        tvGoBorrow = findViewById(R.id.tv_go_borrow);
        mRecyclerView = findViewById(R.id.recycle_borrow_record);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with null data; rows only appear once showBorrowHistory hands it the
        // fetched list.
        mBorrowRecordAdapter = new BorrowRecordAdapter(this, null, R.layout.item_borrow_record);
        mRecyclerView.setAdapter(mBorrowRecordAdapter);
        mBorrowRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The cast holds because the only data ever set on this adapter is the BorrowOrder
                // list from showBorrowHistory.
                BorrowNavigation.navigationBorrowDetail(BorrowRecordActivity.this, ((BorrowOrder)item).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // Returning false leaves long presses unconsumed, so they have no effect here.
                return false;
            }
        });
        tvGoBorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // event 1: go back to the borrow home page
                EventBusUtils.eventWhat(MessageEvent.EVENT_CHANGE_TAB1 , null);
                // The screen closes right after posting, so the page that handles the tab event is
                // the one the user returns to.
                finish();
            }
        });
    }

    /**
     * The presenter is created lazily on the first load, guarded by the same isNull check as
     * elsewhere.
     */
    private void getBorrowRecord() {
        if (isNull(mBorrowPresenter)) {
            mBorrowPresenter = new BorrowPresenter(this);
        }
        // The activity is passed as the BorrowHistoryView, so the result comes back through
        // showBorrowHistory or iError.
        mBorrowPresenter.getBorrowHistoryList(this);
    }

    @Override
    public void showBorrowHistory(List<BorrowOrder> orderList) {
        hideLoading();
        // Both a null list and an empty list show the placeholder, and the adapter keeps whatever
        // data it had before.
        if (orderList == null || orderList.size() <= 0){
            llNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else{
            // The data is set before the list is made visible, so the RecyclerView never appears
            // empty.
            mBorrowRecordAdapter.setDatas(orderList);
            llNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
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
        showErrorMessage(e);
        hideLoading();
        // On any error the placeholder replaces the list, even if rows were loaded earlier, which
        // gives the user the go-borrow button.
        llNoData.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isNull(mBorrowPresenter)) {
            mBorrowPresenter.onDestoryPresenter();
        }
    }
}
