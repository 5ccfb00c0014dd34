/*
 * Shows the details of one borrowing order, identified by the "borrowId" intent extra, and lets
 * the user start repayment from the title bar. onCreate reads the id, binds the views, and then
 * asks a lazily created BorrowPresenter for the detail. The presenter reports back through the
 * BorrowDetailView callbacks, chiefly showDetail. showDetail fills the text fields and uses the
 * order status to choose which sections and whether the repay button are shown. The payAmount
 * field is shared between showDetail and the repay click handler. A payment-success event on the
 * event bus triggers a fresh fetch, and onDestroy unregisters from the bus and releases the
 * presenter.
 */
package com.pelvolio.money.view.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.adapter.DetailApplyProgressAdapter;
import com.pelvolio.money.bean.BorrowNewOrderDetailBean;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowDetailView;
import com.pelvolio.money.presenter.BorrowPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BorrowDetailActivity extends BaseActivity implements BorrowDetailView{
    private RecyclerView applyProgressView; //申请进度view
    private TextView tvBorrowDays;          //借款天数
    private TextView tvApplyAmount;         //申请金额
    private TextView tvBorrowInsterest;     //借款费用
    private TextView tvApplyTime;           //申请时间
    private TextView tvBankCard;            //银行卡
    private LinearLayout llApplySuccess;    //申请成功layout
    private TextView tvLoanAmount;          //放款金额
    private TextView tvLoanTime;            //放款时间
    private TextView tvLendAmount;          //待还金额
    private TextView tvLendDate;            //还款日期
    private LinearLayout llOverdue;         //逾期layout
    private TextView tvOverduePayAmount;    //逾期还款金额
    private TextView tvOverdueDays;         //逾期天数
    private LinearLayout llPayment;         //还款完成layout
    private TextView tvPayAmount;           //已还金额
    private TextView tvPaymentTime;         //还款时间

    private DetailApplyProgressAdapter mApplyProgressAdapter;   //进度adapter

    private String borrowId;                //借款id
    /**
     * Set only for statuses 4 and 5, to the pending repayment amount; in other cases it stays null
     * or keeps the value from an earlier fetch.
     */
    private String payAmount;               //需要还款金额
    private BorrowPresenter mBorrowPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrrow_detail);
        // Registered before the first fetch, so a payment-success event can trigger a refresh at
        // any time while the screen is alive; onDestroy unregisters it.
        EventBusUtils.register(this);
        // borrowId must be read before getDetail runs and before the repay listener can fire,
        // since both use it.
        getIntentData();
        initView();
        initTitle();
        setTitle("借款详情");
        // The repay button starts hidden; showDetail shows it only for statuses 4 and 5, where
        // payAmount has been filled.
        setRightVisible(false);
        setRightColor(R.color.color_blue2);
        setRightTextBold(true);
        // The listener reads borrowId and payAmount when clicked, not when registered, so it uses
        // whatever the latest showDetail stored.
        setRight("立即还款", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即还款
                BorrowNavigation.navigationSelectPayMethod(BorrowDetailActivity.this,borrowId,payAmount);
            }
        });
        getDetail();
    }

    /**
     * 获取上个界面数据
     */
    private void getIntentData() {
        borrowId = getIntent().getStringExtra("borrowId");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        applyProgressView = findViewById(R.id.recycle_apply_progress);                //申请进度view
        tvBorrowDays = findViewById(R.id.tv_borrow_days);                                 //借款天数
        tvApplyAmount = findViewById(R.id.tv_apply_amount);                               //申请金额
        tvBorrowInsterest = findViewById(R.id.tv_borrow_insterest);                       //借款费用
        tvApplyTime = findViewById(R.id.tv_apply_time);                                   //申请时间
        tvBankCard = findViewById(R.id.tv_bank_card);                                     //银行卡
        llApplySuccess = findViewById(R.id.ll_apply_success);                         //申请成功layout
        tvLoanAmount = findViewById(R.id.tv_loan_amount);                                 //放款金额
        tvLoanTime = findViewById(R.id.tv_loan_time);                                     //放款时间
        tvLendAmount = findViewById(R.id.tv_lend_amount);                                 //待还金额
        tvLendDate = findViewById(R.id.tv_lend_date);                                     //还款日期
        llOverdue = findViewById(R.id.ll_overdue);                                    //逾期layout
        tvOverduePayAmount = findViewById(R.id.tv_overdue_pay_amount);                    //逾期还款金额
        tvOverdueDays = findViewById(R.id.tv_overdue_days);                               //逾期天数
        llPayment = findViewById(R.id.ll_payment);                                    //还款完成layout
        tvPayAmount = findViewById(R.id.tv_payment_amount);                               //已还金额
        tvPaymentTime = findViewById(R.id.tv_payment_time);                               //还款时间
        //申请进度view
        applyProgressView.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; rows arrive through setDatas once showDetail runs.
        mApplyProgressAdapter = new DetailApplyProgressAdapter(this, null, R.layout.item_apply_progress);  //申请进度adapter
        applyProgressView.setAdapter(mApplyProgressAdapter);
        applyProgressView.setHasFixedSize(true);
        applyProgressView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        // The presenter exists only after getDetail has run, hence the check.
        if(!isNull(mBorrowPresenter)){
            mBorrowPresenter.onDestoryPresenter();
        }
    }

    /**
     * 获取借款详情
     */
    private void getDetail() {
        // Created once and reused, so refreshes triggered by onEvent go through the same presenter
        // that onDestroy releases.
        if(mBorrowPresenter == null){
            mBorrowPresenter = new BorrowPresenter(this);
        }
        mBorrowPresenter.getDetail(borrowId,this);
    }

    @Override
    public void showDetail(BorrowNewOrderDetailBean result) {
        hideLoading();
        // Any exception, such as a null extras object, is caught and printed. Fields already set
        // keep their new text, and the progress list is not updated if the failure comes before
        // it.
        try{
            tvBorrowDays.setText(result.getExtras().getLoanDays()+"天");
            tvApplyAmount.setText(result.getExtras().getAmount()+"元");
            tvBorrowInsterest.setText(result.getExtras().getInterest()+"元");
            tvApplyTime.setText(result.getExtras().getApplyTime());
            tvBankCard.setText(result.getExtras().getBank());

            // The status drives the layout. Status 6 shows the loan, overdue and payment sections
            // and hides repay. Status 5 shows loan and overdue with repay. Status 4 shows only
            // loan with repay. Status 3 hides all three sections. Any other value leaves the
            // sections and the button as they were.
            if(6== result.getOrderStauts()){
                //已还款
                llApplySuccess.setVisibility(View.VISIBLE);
                // Numbers get a unit suffix by string concatenation; for example, an amount of 500
                // shows as "500元".
                tvLoanAmount.setText(result.getExtras().getLoanAmount()+"元");
                tvLoanTime.setText(result.getExtras().getLoanTime());
                tvLendAmount.setText(result.getExtras().getLendAmount()+"元");
                tvLendDate.setText(result.getExtras().getLendTime());

                llOverdue.setVisibility(View.VISIBLE);
                tvOverduePayAmount.setText(result.getExtras().getOverdueDelayPayment()+"元");
                tvOverdueDays.setText(result.getExtras().getOverdueDay()+"天");

                llPayment.setVisibility(View.VISIBLE);
                tvPayAmount.setText(result.getExtras().getPaymentAmount()+"元");
                tvPaymentTime.setText(result.getExtras().getPaymentTime());

                setRightVisible(false);
            }else if(5== result.getOrderStauts()){
                //逾期
                llApplySuccess.setVisibility(View.VISIBLE);
                tvLoanAmount.setText(result.getExtras().getLoanAmount()+"元");
                tvLoanTime.setText(result.getExtras().getLoanTime());
                tvLendAmount.setText(result.getExtras().getLendAmount()+"元");
                tvLendDate.setText(result.getExtras().getLendTime());

                llOverdue.setVisibility(View.VISIBLE);
                tvOverduePayAmount.setText(result.getExtras().getOverdueDelayPayment()+"元");
                tvOverdueDays.setText(result.getExtras().getOverdueDay()+"天");

                llPayment.setVisibility(View.GONE);
                // The amount handed to the pay screen is the pending amount, the same value shown
                // in tvLendAmount.
                payAmount = result.getExtras().getLendAmount();
                setRightVisible(true);
            }else if(4== result.getOrderStauts()){
                //待还款
                llApplySuccess.setVisibility(View.VISIBLE);
                tvLoanAmount.setText(result.getExtras().getLoanAmount()+"元");
                tvLoanTime.setText(result.getExtras().getLoanTime());
                tvLendAmount.setText(result.getExtras().getLendAmount()+"元");
                tvLendDate.setText(result.getExtras().getLendTime());
                payAmount = result.getExtras().getLendAmount();
                llOverdue.setVisibility(View.GONE);

                llPayment.setVisibility(View.GONE);
                setRightVisible(true);
            }else if(3== result.getOrderStauts()){
                llApplySuccess.setVisibility(View.GONE);

                llOverdue.setVisibility(View.GONE);

                llPayment.setVisibility(View.GONE);
                setRightVisible(false);
            }
            // The adapter receives the status as a string (for example, 5 becomes "5") along with
            // the schedule list for the progress rows.
            mApplyProgressAdapter.setStatus(String.valueOf(result.getOrderStauts()));
            mApplyProgressAdapter.setDatas(result.getSchedules());
        }catch (Exception e){
            e.printStackTrace();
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
        // Closes the progress indicator before showing the error, so it does not stay on screen
        // after a failed request.
        hideLoading();
        showErrorMessage(e);
    }

    /**
     * Delivered on the main thread because the handler leads to view updates through showDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the payment-success event triggers a refetch. If the order then reports status 6,
        // showDetail hides the repay button.
        if (event.getEventType() == MessageEvent.EVENT_FUYOU_PAYMENT_SUCCESS) {
            getDetail();
        }
    }
}
