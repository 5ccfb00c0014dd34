/*
 * Builds the account tab screen: it inflates the layout, wires eight click targets to navigation
 * routes, and switches between a logged-in view (mobile number plus auth status) and a login
 * prompt. When logged in, it asks UserPresenter for the user info. The presenter answers through
 * the UserInfoView callbacks, where the auth flag is shown and also stored through
 * UserUtils.saveAuth. EventBus login and auth events, delivered on the main thread, keep the same
 * views in sync after creation. EventBus registration and the presenter are set up in onCreateView
 * and released in onDetach.
 */
package com.pelvolio.money.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.bean.user.UserInfoBean;
import com.pelvolio.money.moduleview.user.UserInfoView;
import com.pelvolio.money.presenter.UserPresenter;
import com.pelvolio.money.utils.BorrowNavigation;
import com.dalranix.module_base.BaseFragment;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;
import com.dalranix.module_base.utils.RouterUtils;
import com.dalranix.module_base.utils.UserUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the single click listener for every row on the screen and as the UserInfoView the
 * presenter reports back to.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, UserInfoView {

    /**
     * Created in onCreateView and released in onDetach; checkAuth calls it directly.
     */
    private UserPresenter mUserPresenter;

    private LinearLayout layout_mservice;
    private LinearLayout layoutBorrowRecord;
    private LinearLayout layoutAuthCenter;
    private LinearLayout layoutHelpCenter;
    private LinearLayout layoutQuestionFeedback;
    private TextView tvAuthStatus;
    private TextView tvMobile;
    private LinearLayout llSetting;
    private TextView tvLogin;
    private LinearLayout llUpdateBank;

    public MineFragment() {
    }

    /**
     * Attaches no argument Bundle, so everything shown comes from UserUtils and the presenter.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initTitle(view);
        // Hides the back control inherited from BaseFragment on this screen.
        setVisibility(ivBack, false);
        setTitle("我的");
        initView(view);
        setEvent();
        // Registered only after initView has bound the views, because every onEvent branch writes
        // to them; onDetach undoes this.
        EventBusUtils.register(this);

        // Must be assigned before checkAuth() below, which calls into it without a null check.
        mUserPresenter = new UserPresenter(getActivity());

        // The initial state comes from the stored login flag. The logged-in branch shows the
        // stored mobile and then asks the server for the auth status; otherwise only the login
        // prompt stays visible.
        if (UserUtils.isLogin()) {
            tvMobile.setVisibility(View.VISIBLE);
            tvAuthStatus.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            tvMobile.setText(UserUtils.getMobile());
            checkAuth();
        } else {
            tvMobile.setVisibility(View.GONE);
            tvAuthStatus.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Runs on the main thread so it can touch views; each branch handles one event type, and any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Auth events only change the texts; visibility is left as the login branches set it.
        if (MessageEvent.EVENT_AUTH_SUCC == messageEvent.getEventType()) {
            tvMobile.setText(UserUtils.getMobile());
            tvAuthStatus.setText("已认证");
        } else if (MessageEvent.EVENT_AUTH_FAIL == messageEvent.getEventType()) {
            tvMobile.setText("");
            tvAuthStatus.setText("未认证");
        } else if (MessageEvent.EVENT_LOGIN_SUCC == messageEvent.getEventType()) {
            tvMobile.setText(UserUtils.getMobile());
            tvMobile.setVisibility(View.VISIBLE);
            tvAuthStatus.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            checkAuth();
        } else if (MessageEvent.EVENT_LOGIN_FAILE == messageEvent.getEventType()) {
            // Besides switching back to the login prompt, this resets the stored auth flag to "0",
            // so later readers of UserUtils do not see a stale authenticated state.
            tvMobile.setText("");
            tvAuthStatus.setText("未认证");
            UserUtils.saveAuth("0");
            tvMobile.setVisibility(View.GONE);
            tvAuthStatus.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each ID must exist in fragment_mine; a missing one leaves its field null and setEvent then
     * throws.
     */
    private void initView(View view) {
        layoutBorrowRecord = view.findViewById(R.id.layout_borrow_record);
        layoutAuthCenter = view.findViewById(R.id.layout_auth_center);
        layoutHelpCenter = view.findViewById(R.id.layout_help_center);
        layoutQuestionFeedback = view.findViewById(R.id.layout_question_feedback);
        layout_mservice = view.findViewById(R.id.layout_mservice);
        tvAuthStatus = view.findViewById(R.id.tv_auth_status);
        tvMobile = view.findViewById(R.id.tv_phone);
        tvLogin = view.findViewById(R.id.tv_go_login);
        llSetting = view.findViewById(R.id.ll_setting);
        llUpdateBank = view.findViewById(R.id.ll_update_bank);
    }

    /**
     * All eight targets share onClick, which dispatches on the clicked view's id.
     */
    private void setEvent() {
        layoutBorrowRecord.setOnClickListener(this);
        layoutAuthCenter.setOnClickListener(this);
        layoutHelpCenter.setOnClickListener(this);
        layoutQuestionFeedback.setOnClickListener(this);
        layout_mservice.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llUpdateBank.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Starts the request only; the result arrives later in userInfo, or in iError on failure.
     */
    private void checkAuth() {
        mUserPresenter.getUserInfo(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter and stops event delivery, undoing the setup done in onCreateView.
        mUserPresenter.onDestoryPresenter();
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onClick(View v) {
        // Switches on resource IDs; a click from any view not listed does nothing.
        switch (v.getId()) {
            case R.id.layout_auth_center:
                BorrowNavigation.navigationAuthCenter(getActivity());
                break;
            case R.id.layout_borrow_record:
                BorrowNavigation.navigationBorrowRecord(getActivity());
                break;
            case R.id.layout_help_center:
                BorrowNavigation.navigationHelpCenter(getActivity());
                break;
            case R.id.layout_question_feedback:
                BorrowNavigation.navigationEditQuestionFeedBack(getActivity());
                break;
            case R.id.layout_mservice:
                BorrowNavigation.navigationMQServiceChat(getActivity());
                break;
            case R.id.ll_setting:
                BorrowNavigation.navigationBorrowSetting(getActivity());
                break;
            case R.id.ll_update_bank:
                BorrowNavigation.navigationBankCardInfo(getActivity());
                break;
            case R.id.tv_go_login:
                // The login prompt is the only target routed through RouterUtils instead of
                // BorrowNavigation.
                RouterUtils.startLoginActivity();
                break;
        }

    }

    /**
     * Maps the presenter's loading callbacks onto the base-class progress indicator.
     */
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
        // Closes the progress indicator before reporting the error; the auth text keeps whatever
        // it showed before.
        hideLoading();
        showErrorMessage(e);
    }

    @Override
    public void userInfo(UserInfoBean userInfoBean) {
        hideLoading();
        // isAuth = 0没有认证
        if (userInfoBean == null) {
            tvAuthStatus.setText("未认证");
            UserUtils.saveAuth("0");
        } else {
            if (userInfoBean.getIsAuth() == 1) {
                tvAuthStatus.setText("已认证");
                UserUtils.saveAuth("1");
            } else {
                tvAuthStatus.setText("未认证");
                UserUtils.saveAuth("0");
            }
        }
    }
}
