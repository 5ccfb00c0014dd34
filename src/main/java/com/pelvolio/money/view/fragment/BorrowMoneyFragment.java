/*
 * Runs the loan screen. The user picks an amount, a term and a purpose, and an interest estimate
 * is recomputed after each pick. Pull-to-refresh loads carousel tips and, for a logged-in user,
 * the list of activated quotas. Event-bus messages switch the screen between the quota list, an
 * empty panel and a membership panel. Presenters are created lazily with this fragment as their
 * callback, and most callbacks call hideLoading to stop the spinners. Both payment paths first set
 * payType, vipAmount, vipType and possibly quoteId, then call getBankInfo, and showBankInfo hands
 * these shared fields to PaymentConfirmDialog.
 */
package com.pelvolio.money.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.adapter.GetLimitAdapter;
import com.pelvolio.money.bean.MemberShipBean;
import com.pelvolio.money.bean.auth.AuthBankInfoBean;
import com.pelvolio.money.bean.user.UserInfoBean;
import com.pelvolio.money.moduleview.auth.AuthBankInfoView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowActivateInfoView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowApplyWithdrawView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowMainNewListView;
import com.pelvolio.money.moduleview.mborrowmoney.BorrowMoneyMainView;
import com.pelvolio.money.moduleview.mborrowmoney.MemberShipView;
import com.pelvolio.money.moduleview.mborrowmoney.UrgentAmountView;
import com.pelvolio.money.moduleview.user.UserInfoView;
import com.pelvolio.money.network.bean.result.BorrowActivateInfoResult;
import com.pelvolio.money.network.bean.result.BorrowMoneyApplyWithdrawResult;
import com.pelvolio.money.presenter.AuthPresenter;
import com.pelvolio.money.presenter.BorrowPresenter;
import com.pelvolio.money.presenter.UserPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.pelvolio.money.utils.BorrowUtils;
import com.pelvolio.money.widget.dialog.PaymentConfirmDialog;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.dalranix.module_base.BaseFragment;
import com.dalranix.module_base.bean.SimpleStrItemBean;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;
import com.dalranix.module_base.utils.RouterUtils;
import com.dalranix.module_base.utils.UserUtils;
import com.dalranix.module_base.widget.CarouselUpDownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 贷款页面
 */
public class BorrowMoneyFragment extends BaseFragment implements View.OnClickListener, BorrowMoneyMainView, BorrowMainNewListView,
        BorrowApplyWithdrawView, BorrowActivateInfoView, UserInfoView, MemberShipView, AuthBankInfoView, UrgentAmountView {

    private SmartRefreshLayout refreshLayout;
    private CarouselUpDownView mCarouselUpDownView;
    private RecyclerView mRecyclerView;
    /**
     * Holds text such as "500元". countInsterest and the apply button strip the 元 suffix and expect
     * a whole number, so any text set here must keep that shape.
     */
    private TextView tvBorrowMoneys;
    /**
     * Holds text such as "7天". The 天 suffix is stripped the same way before parsing.
     */
    private TextView tvBorrowDays;
    private TextView tvUseType;
    private TextView tvInterest;
    private TextView tvToApply;

    private LinearLayout layoutCustomerService;
    //没有可申请的额度
    private LinearLayout layoutNoApplyMoney;
    //购买会员
    private LinearLayout layoutBuyVip;
    /**
     * Shows the applied amount on the membership panel. userInfo fills it from the amount field
     * when the user is not a member.
     */
    private TextView tvApplySuccMoney;
    /**
     * Tapping this button starts the membership payment path in onClick.
     */
    private LinearLayout llBuyVip;

    private GetLimitAdapter mGetLimitAdapter;
    /**
     * Created in onCreateView and reused for both membership and urgent-card payments.
     */
    private PaymentConfirmDialog mPaymentConfirmDialog;

    //会员的数额
    private TextView tvVipMoney;

    /**
     * Each presenter is created on first use by whichever request needs it, and is destroyed in
     * onDetach only if it exists.
     */
    private BorrowPresenter mBorrowPresenter;
    private AuthPresenter mAuthPresenter;
    private UserPresenter mUserPresenter;

    //申请到的额度
    private String amount;
    //支付的金额
    private String vipAmount = "188";
    //支付的业务类型
    private String vipType = "会员费";

    /**
     * Stays null until getUrgentAmount stores the selected quote. showBankInfo passes it to the
     * dialog whatever payType is.
     */
    private String quoteId;

    //支付的业务 0 会员  1 加急卡
    private int payType = 0;


    public static BorrowMoneyFragment newInstance() {
        return new BorrowMoneyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order here matters. initView creates the adapter that setEvent attaches a listener
        // to, and setRefreshLayout installs the refresh listener that autoRefresh below triggers.
        // If either were moved later, setEvent would hit a null adapter or the first refresh would
        // do nothing.
        View view = inflater.inflate(R.layout.fragment_borrow_money, container, false);
        initView(view);
        setRefreshLayout();
        setEvent();
        //注册事件
        EventBusUtils.register(this);
        // Built before autoRefresh so that it already exists when a payment callback arrives.
        mPaymentConfirmDialog = new PaymentConfirmDialog(getActivity());
        //首次进入自动刷新
        refreshLayout.autoRefresh();
        return view;
    }


    /**
     * Binds views and sets up the quota list. The adapter starts with null data, and setDatas
     * fills it later. Nested scrolling is turned off so the list scrolls together with the outer
     * refresh layout.
     */
    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mCarouselUpDownView = view.findViewById(R.id.carouse_up_down);
        mRecyclerView = view.findViewById(R.id.recycle_apply_limit);
        tvBorrowMoneys = view.findViewById(R.id.tv_borrow_moneys);
        tvBorrowDays = view.findViewById(R.id.tv_borrow_days);
        tvUseType = view.findViewById(R.id.tv_use_type);
        tvInterest = view.findViewById(R.id.tv_interest);
        tvToApply = view.findViewById(R.id.tv_to_apply);
        layoutCustomerService = view.findViewById(R.id.layout_customer_service);
        layoutNoApplyMoney = view.findViewById(R.id.layout_no_borrow);
        layoutBuyVip = view.findViewById(R.id.layout_buy_vip);
        tvApplySuccMoney = view.findViewById(R.id.tv_apply_money);
        llBuyVip = view.findViewById(R.id.layout_pay_money);
        tvVipMoney = view.findViewById(R.id.tv_pay_money);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGetLimitAdapter = new GetLimitAdapter(getActivity(), null, R.layout.item_get_borrow_limit);
        mRecyclerView.setAdapter(mGetLimitAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Computes the first estimate from the default amount and day texts in the layout, so
        // those defaults must already parse as numbers.
        countInsterest();
    }


    @SuppressLint("SetTextI18n")
    private void countInsterest() {
        // Strips the unit suffixes and parses both texts as int, then passes them with a fixed
        // rate of 0.001 to BorrowUtils.countInsterest and appends 元 to the result. For example,
        // "500元" and "7天" become 500 and 7. Text that is not a whole number after stripping makes
        // parseInt throw NumberFormatException.
        tvInterest.setText(String.valueOf(BorrowUtils.countInsterest(0.001,
                Integer.parseInt(tvBorrowMoneys.getText().toString().replace("元", "")),
                Integer.parseInt(tvBorrowDays.getText().toString().replace("天", "")))) + "元");
    }


    private void setEvent() {
        tvBorrowMoneys.setOnClickListener(this);
        tvBorrowDays.setOnClickListener(this);
        tvUseType.setOnClickListener(this);
        tvToApply.setOnClickListener(this);
        layoutCustomerService.setOnClickListener(this);
        llBuyVip.setOnClickListener(this);

        mGetLimitAdapter.setWithDrawListener(new GetLimitAdapter.IWithDrawListener() {
            @Override
            public void onItemClick(String status, String quoteId) {
                // Only status "2" (withdraw) and status "3" (urgent card) start an action. Any
                // other status from the adapter is ignored.
                if ("2".equals(status)) {
                    // 申请提钱
                    applyWithdraw(quoteId);
                } else if ("3".equals(status)) {
                    // 购买加急卡
                    getUrgentAmount(quoteId);
                    // 统计代码点击
                    HashMap<String, String> map = new HashMap<>();
                    // The analytics map sends "1" instead of the mobile number when no number is
                    // stored.
                    map.put("mobile", TextUtils.isEmpty(UserUtils.getMobile()) ? "1" : UserUtils.getMobile());
                    MobclickAgent.onEvent(getActivity(), "buyVip", map);
                }
            }
        });
    }


    //接受到订阅的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(MessageEvent event) {
        // Runs on the main thread, so it can touch views directly. Login success reloads the quota
        // list. Logout resets the screen to the empty panel and clears the adapter.
        if (event.getEventType() == MessageEvent.EVENT_LOGIN_SUCC) {
            //登陆成功
            getActivateList();
        } else if (event.getEventType() == MessageEvent.EVENT_LOGIN_FAILE) {
            //退出登录
            setVisibility(layoutNoApplyMoney, true);
            setVisibility(layoutBuyVip, false);
            setVisibility(mRecyclerView, false);
            mGetLimitAdapter.clearDatas();
        } else if (event.getEventType() == MessageEvent.EVENT_APPLY_MONEY_SUCC) {
            //是否是会员
            if (event.getObj() != null) {
                // checkMember starts before amount is assigned. The value is read in userInfo,
                // which shows it on the membership panel for non-members. Events with a null
                // payload are skipped entirely.
                checkMember();
                amount = (String) event.getObj();
            }
        } else if (event.getEventType() == MessageEvent.EVENT_FUYOU_PAYMENT_SUCCESS) {
            //支付成功
            showToast("富有支付完成");
            // Rechecking membership after payment lets userInfo switch a member who has just paid
            // back to the quota list.
            checkMember();

            // 统计富友代扣
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", TextUtils.isEmpty(UserUtils.getMobile()) ? "1" : UserUtils.getMobile());
            MobclickAgent.onEvent(getActivity(), "payment", map);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each presenter is null-checked because one is created only if its request actually ran.
        if (!isNull(mBorrowPresenter)) {
            mBorrowPresenter.onDestoryPresenter();
        }
        if (mUserPresenter != null) {
            mUserPresenter.onDestoryPresenter();
        }
        if (!isNull(mAuthPresenter)) {
            mAuthPresenter.onDestoryPresenter();
        }
        //销毁事件
        EventBusUtils.unRegister(this);
    }

    /**
     * 获取初始数据
     */
    private void getDataInfo() {
        // Creates the borrow presenter on first use and requests the main data, with this fragment
        // receiving the result.
        if (mBorrowPresenter == null) {
            mBorrowPresenter = new BorrowPresenter(getActivity());
        }
        mBorrowPresenter.getMainDataInfo(this);
    }


    /**
     * 获取滚动的数据
     */
    private void getUpDownStrList() {
        if (mBorrowPresenter == null) {
            mBorrowPresenter = new BorrowPresenter(getActivity());
        }
        mBorrowPresenter.getNewList(this);
    }


    /**
     * 获取激活的列表
     */
    private void getActivateList() {
        if (mBorrowPresenter == null) {
            mBorrowPresenter = new BorrowPresenter(getActivity());
        }
        mBorrowPresenter.getActivateInfoList(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Ids that are not listed fall through to default and
        // do nothing.
        switch (v.getId()) {
            case R.id.layout_customer_service:
                //联系客服
                BorrowNavigation.navigationMQServiceChat(getActivity());
                break;
            case R.id.layout_pay_money:
                //购买会员
                payType = 0;
                getBankInfo();
                break;
            case R.id.tv_borrow_days:
                showBorrowDaysDialog();
                break;
            case R.id.tv_borrow_moneys:
                showBorrowMoneysDialog();
                break;
            case R.id.tv_to_apply:
                //去申请
                if (UserUtils.isLogin()) {
                    // Passes bare numbers for the amount and the days, and the purpose exactly as
                    // shown. Users who are not logged in go to the login screen instead.
                    BorrowNavigation.navigationBorrowApplyConfirm(getActivity(),
                            tvBorrowMoneys.getText().toString().replace("元", ""),
                            tvBorrowDays.getText().toString().replace("天", ""),
                            tvUseType.getText().toString());
                } else {
                    RouterUtils.startLoginActivity();
                }
                break;
            case R.id.tv_use_type:
                showUseTypeDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 选择申请的额度
     */
    private void showBorrowMoneysDialog() {
        // Each label must end in 元 with an integer before it, because the click handler copies the
        // label into tvBorrowMoneys and countInsterest parses it. The ids are not read by the
        // callback.
        simpleItemBeans = new ArrayList<>();
        simpleItemBeans.add(new SimpleStrItemBean("0", "100元"));
        simpleItemBeans.add(new SimpleStrItemBean("1", "500元"));
        simpleItemBeans.add(new SimpleStrItemBean("2", "1000元"));
        simpleItemBeans.add(new SimpleStrItemBean("3", "1500元"));
        simpleItemBeans.add(new SimpleStrItemBean("4", "2000元"));
        simpleItemBeans.add(new SimpleStrItemBean("5", "2500元"));
        simpleItemBeans.add(new SimpleStrItemBean("6", "3000元"));
        simpleItemBeans.add(new SimpleStrItemBean("7", "3500元"));
        simpleItemBeans.add(new SimpleStrItemBean("8", "4000元"));
        simpleItemBeans.add(new SimpleStrItemBean("9", "4500元"));
        simpleItemBeans.add(new SimpleStrItemBean("10", "5000元"));
        // The callback replaces any earlier one on the shared simple-list dialog, so each dialog
        // gets the handler for its own field.
        showSimpleListDialog(simpleItemBeans);
        setSimpleListCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                tvBorrowMoneys.setText(((SimpleStrItemBean) data).getContent());
                countInsterest();
                dimissSimpleListDialog();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

    }

    /**
     * 选择申请的时间
     */
    private void showBorrowDaysDialog() {
        // Offers two terms, 7 and 14 days. Each label keeps the 天 suffix that countInsterest
        // strips.
        simpleItemBeans = new ArrayList<>();
        simpleItemBeans.add(new SimpleStrItemBean("0", "7天"));
        simpleItemBeans.add(new SimpleStrItemBean("1", "14天"));
        showSimpleListDialog(simpleItemBeans);
        setSimpleListCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                tvBorrowDays.setText(((SimpleStrItemBean) data).getContent());
                countInsterest();
                dimissSimpleListDialog();

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
    }


    /**
     * 选择申请的用途
     */
    private void showUseTypeDialog() {
        // The purpose is stored only as text. It does not affect the interest estimate, so
        // countInsterest is not called on selection.
        simpleItemBeans = new ArrayList<>();
        simpleItemBeans.add(new SimpleStrItemBean("0", "日常消费"));
        simpleItemBeans.add(new SimpleStrItemBean("1", "装修"));
        simpleItemBeans.add(new SimpleStrItemBean("2", "旅游"));
        simpleItemBeans.add(new SimpleStrItemBean("3", "其他"));
        showSimpleListDialog(simpleItemBeans);
        setSimpleListCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                tvUseType.setText(((SimpleStrItemBean) data).getContent());
                dimissSimpleListDialog();

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
    }


    @Override
    public void showInfo() {
        hideLoading();

    }

    @Override
    public void showLoading() {
        loadProgress();
    }

    @Override
    public void hideLoading() {
        // Besides closing the progress dialog, this also ends both refresh animations, so any
        // response or error stops the pull-to-refresh spinner.
        closeProgress();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void iError(Throwable e) {
        // Stops the spinners before reporting the error, so a failed refresh does not stay stuck.
        hideLoading();
        showErrorMessage(e);
    }

    @Override
    public void showNewList(String[] strs) {
        hideLoading();
        // Converts the string array into the list form the carousel expects.
        mCarouselUpDownView.setTipList(StringUtils.strToList(strs));
    }

    @Override
    public void showActivateList(BorrowActivateInfoResult result) {
        hideLoading();
        if (!isNull(result)) {
            if (result.getLqds() != null && result.getLqds().size() > 0) {
                //去显示列表
                mGetLimitAdapter.setDatas(result.getLqds());
                setVisibility(layoutNoApplyMoney, false);
                setVisibility(layoutBuyVip, false);
                setVisibility(mRecyclerView, true);
            } else {
                //暂无额度
                setVisibility(layoutNoApplyMoney, true);
                setVisibility(layoutBuyVip, false);
                setVisibility(mRecyclerView, false);
            }
        } else {

            //暂无额度
            setVisibility(layoutNoApplyMoney, true);
            setVisibility(layoutBuyVip, false);
            setVisibility(mRecyclerView, false);
        }
    }


    /**
     * 申请提现
     */
    private void applyWithdraw(String quoteId) {
        if (mBorrowPresenter == null) {
            mBorrowPresenter = new BorrowPresenter(getActivity());
        }
        mBorrowPresenter.applyWithdraw(quoteId, this);
    }


    /**
     * 获取用户的信息
     */
    private void checkMember() {
        // Requests user info. The userInfo callback then decides between the quota list and the
        // membership panel.
        if (mUserPresenter == null) {
            mUserPresenter = new UserPresenter(getActivity());
        }
        mUserPresenter.getUserInfo(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void userInfo(UserInfoBean userInfo) {
        hideLoading();
        if (userInfo != null && userInfo.getIsMember() == 1) {
            //是VIP
            getActivateList();
        } else {
            //不是会员
            setVisibility(layoutNoApplyMoney, false);
            setVisibility(layoutBuyVip, true);
            setVisibility(mRecyclerView, false);
            //会员申请额度
            tvApplySuccMoney.setText(amount + "元");
            getMemberShip();

        }
    }

    @Override
    public void applyWithdrawResult(BorrowMoneyApplyWithdrawResult result) {
        hideLoading();
        showToast("提现成功");
        getActivateList();

        // 统计提现申请
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", TextUtils.isEmpty(UserUtils.getMobile()) ? "1" : UserUtils.getMobile());
        MobclickAgent.onEvent(getActivity(), "withdraw", map);
    }


    private void setRefreshLayout() {
        // Load-more is disabled, so the empty load-more listener below never does any work.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Carousel tips load on every refresh. The quota list loads only when the user is
                // logged in, because it needs a user.
                getUpDownStrList();
                if (UserUtils.isLogin()) {
                    getActivateList();
                }
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }


    /**
     * 获取会员充值
     */
    private void getMemberShip() {
        // Shows loading explicitly here because this request is not started by a pull-to-refresh.
        // succMemberShip or iError closes it.
        if (isNull(mBorrowPresenter)) {
            mBorrowPresenter = new BorrowPresenter(getActivity());
        }
        showLoading();
        mBorrowPresenter.getMemberShip(this);
    }


    @Override
    public void succMemberShip(MemberShipBean bean) {
        hideLoading();
        // A null bean leaves the price and label unchanged, so a membership payment then uses the
        // previous values, which start at the defaults of 188 and 会员费.
        if (!isNull(bean)) {
            //请求到成功的回调
            tvVipMoney.setText(bean.getValue());
            // Kept in fields because the membership payment reads the price only later, when
            // showBankInfo opens the dialog.
            vipAmount = bean.getValue();
            vipType = bean.getRemark();
        }
    }


    private void getBankInfo() {
        // Reached from the pay button with payType 0 and from urgentAmountResult with payType 1.
        // Both paths need the bound card before the dialog can open.
        if (isNull(mAuthPresenter)) {
            mAuthPresenter = new AuthPresenter(getActivity());
        }
        mAuthPresenter.getBankInfo(this);
    }

    @Override
    public void showBankInfo(AuthBankInfoBean bankInfo) {
        // With a null bank info the dialog is not shown, and this callback does not call
        // hideLoading. Otherwise the card is shown as bank name followed by the card id in
        // full-width brackets.
        if (!isNull(bankInfo)) {
            //信息不为空，则可以去充值
            mPaymentConfirmDialog.showPaymentInfo(vipAmount, vipType, bankInfo.getBank() + "（" + bankInfo.getCardId() + "）", payType, quoteId);
        }
    }

    public void getUrgentAmount(String quoteId) {
        if (mBorrowPresenter == null) {
            mBorrowPresenter = new BorrowPresenter(getActivity());
        }
        // Stored before the request so that showBankInfo can pass the same quote to the dialog
        // after the price arrives.
        this.quoteId = quoteId;
        mBorrowPresenter.getUrgentAmount(this, quoteId);
    }

    @Override
    public void urgentAmountResult(String data) {
        // Switches the shared payment fields to the urgent card, with the price taken from the
        // server. They keep these values until succMemberShip or another urgent result replaces
        // them, because the membership button resets only payType.
        vipAmount = data;
        vipType = "加急卡";
        payType = 1;
        getBankInfo();

        // 统计加急额度购买
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", TextUtils.isEmpty(UserUtils.getMobile()) ? "1" : UserUtils.getMobile());
        MobclickAgent.onEvent(getActivity(), "buyUrgentAmountCard", map);
    }
}
