/*
 * Hosts the main screen: three bottom tabs, each showing one fragment inside R.id.framelayout.
 * switchTab does all its work in a single transaction. It hides every tab fragment, then finds the
 * chosen one by its tag, or creates and adds it on first use. It then restyles the tab bar and
 * shows and commits the chosen fragment. Fragments are hidden rather than replaced, so each keeps
 * its state between switches. Tabs change on clicks of the three layouts and on EventBus messages;
 * the activity joins the bus in onCreate and leaves it in onDestroy.
 */
package com.pelvolio.money.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvolio.R;
import com.pelvolio.money.presenter.MyPresenter;
import com.pelvolio.money.view.fragment.BorrowMoneyFragment;
import com.pelvolio.money.view.fragment.MineFragment;
import com.pelvolio.money.view.fragment.ReturnMoneyFragment;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main", group = "main")
public class MainActivity extends BaseActivity implements View.OnClickListener  {

    /**
     * switchTab and hideAllFragment find fragments only by these tags, so each value must stay the
     * same in both places.
     */
    private static final String FRAGMENT_TAB_TAB1 = "FRAGMENT_TAB_TAB1";
    private static final String FRAGMENT_TAB_TAB2 = "FRAGMENT_TAB_TAB2";
    private static final String FRAGMENT_TAB_TAB4 = "FRAGMENT_TAB_TAB4";
    private LinearLayout layoutTab1,layoutTab2,layoutTab4;
    private ImageView ivTab1,ivTab2,ivTab4;
    private TextView tvTab1,tvTab2,tvTab4;

    /**
     * These hold the fragment last found or created for each tab; switchTab reads them again from
     * the fragment manager on every switch instead of relying on them.
     */
    private BorrowMoneyFragment mBorrowMoneyFragment;
    private ReturnMoneyFragment mReturnMoneyFragment;
    private MineFragment mMineFragment;

    /**
     * Built on the first getAppConfig call and reused after that.
     */
    private MyPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBusUtils.register(this);
        initView();
        setEvent();
        // Tab 1 is selected at start. After a recreation, the tagged fragment the fragment manager
        // already holds is reused rather than added a second time.
        switchTab(R.id.layout_tab1);
    }

    private void initView() {
        layoutTab1 = findViewById(R.id.layout_tab1);
        layoutTab2 = findViewById(R.id.layout_tab2);
        layoutTab4 = findViewById(R.id.layout_tab4);
        ivTab1 = findViewById(R.id.iv_tab1);
        tvTab1 = findViewById(R.id.tv_tab1);
        ivTab2 = findViewById(R.id.iv_tab2);
        tvTab2 = findViewById(R.id.tv_tab2);
        ivTab4 = findViewById(R.id.iv_tab4);
        tvTab4 = findViewById(R.id.tv_tab4);

    }

    /**
     * All three layouts share this activity as their listener. onClick passes the clicked view's
     * id straight to switchTab, so these layout ids must match the ids tested there.
     */
    public void setEvent(){
        layoutTab1.setOnClickListener(this);
        layoutTab2.setOnClickListener(this);
        layoutTab4.setOnClickListener(this);
    }

    /**
     * The fragment made visible by the latest switchTab; an id that matches no tab leaves it as it
     * was.
     */
    private Fragment curFragment;

    private void switchTab(int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding everything first, the target included, does no harm. The show call later in the
        // same transaction makes the target visible, so only the chosen tab's fragment ends up
        // visible.
        hideAllFragment(ft);
        if (checkedId == R.id.layout_tab1) {
            // The tag lookup comes before creation, so a fragment added earlier or restored by the
            // fragment manager is reused.
            mBorrowMoneyFragment = (BorrowMoneyFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAB_TAB1);
            if (mBorrowMoneyFragment == null) {
                mBorrowMoneyFragment = BorrowMoneyFragment.newInstance();
                ft.add(R.id.framelayout, mBorrowMoneyFragment, FRAGMENT_TAB_TAB1);
            }
            curFragment = mBorrowMoneyFragment;
        } else if (checkedId == R.id.layout_tab2) {
            mReturnMoneyFragment= (ReturnMoneyFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAB_TAB2);
            if (mReturnMoneyFragment == null) {
                mReturnMoneyFragment = ReturnMoneyFragment.newInstance();
                ft.add(R.id.framelayout, mReturnMoneyFragment, FRAGMENT_TAB_TAB2);
            }
            curFragment = mReturnMoneyFragment;
        } else if (checkedId == R.id.layout_tab4) {
            mMineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAB_TAB4);
            if (mMineFragment == null) {
                mMineFragment =  MineFragment.newInstance();
                ft.add(R.id.framelayout, mMineFragment, FRAGMENT_TAB_TAB4);
            }
            curFragment = mMineFragment;
        }
        // The icons and colours change at once, while the fragment change applies only when the
        // committed transaction runs.
        changeTabStatus(checkedId);
        if (curFragment != null) {
            // commitAllowingStateLoss lets a switch go through even after the activity's state has
            // been saved, for example when an event triggers it, instead of throwing. Such a
            // switch may be lost if the activity is later restored.
            ft.show(curFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Hides whichever of the three tagged fragments exist; a tab never opened has no fragment and
     * is skipped.
     */
    private void hideAllFragment(FragmentTransaction ft) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAB_TAB1);
        if (fragment != null) {
            ft.hide(fragment);
        }
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAB_TAB2);
        if (fragment != null) {
            ft.hide(fragment);
        }
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAB_TAB4);
        if (fragment != null) {
            ft.hide(fragment);
        }

    }


    /**
     * The selected tab gets its plain icon and the select colour; the other two get their "_2"
     * icons and the normal colour. An id that matches none of the tabs leaves the bar unchanged.
     */
    private void changeTabStatus(int checkedId) {

        if (checkedId == R.id.layout_tab1) {
            ivTab1.setImageDrawable(getLocalDrawable(R.mipmap.icon_tab1));
            tvTab1.setTextColor(getLocalColor(R.color.color_main_tab_select));
            ivTab2.setImageDrawable(getLocalDrawable(R.mipmap.icon_tab2_2));
            tvTab2.setTextColor(getLocalColor(R.color.color_main_tab_normal));
            ivTab4.setImageDrawable(getLocalDrawable(R.mipmap.icon_tab4_2));
            tvTab4.setTextColor(getLocalColor(R.color.color_main_tab_normal));
        } else if (checkedId == R.id.layout_tab2) {
            ivTab1.setImageDrawable(getLocalDrawable(R.mipmap.icon_tab1_2));
            tvTab1.setTextColor(getLocalColor(R.color.color_main_tab_normal));
            ivTab2.setImageDrawable(getLocalDrawable(R.mipmap.icon_tab2));
            tvTab2.setTextColor(getLocalColor(R.color.color_main_tab_select));
            ivTab4.setImageDrawable(getLocalDrawable(R.mipmap.icon_tab4_2));
            tvTab4.setTextColor(getLocalColor(R.color.color_main_tab_normal));
        } else if (checkedId == R.id.layout_tab4) {
            ivTab1.setImageDrawable(getLocalDrawable(R.mipmap.icon_tab1_2));
            tvTab1.setTextColor(getLocalColor(R.color.color_main_tab_normal));
            ivTab2.setImageDrawable(getLocalDrawable(R.mipmap.icon_tab2_2));
            tvTab2.setTextColor(getLocalColor(R.color.color_main_tab_normal));
            ivTab4.setImageDrawable(getLocalDrawable(R.mipmap.icon_tab4));
            tvTab4.setTextColor(getLocalColor(R.color.color_main_tab_select));
        }
    }


    @Override
    public void onClick(View view) {
        switchTab(view.getId());
    }

    /**
     * Runs on the main thread, so switchTab can touch views and fragments directly. Only
     * EVENT_CHANGE_TAB1 and EVENT_CHANGE_TAB2 switch tabs; every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventType() == MessageEvent.EVENT_CHANGE_TAB1) {
            switchTab(R.id.layout_tab1);
        } else if(event.getEventType() == MessageEvent.EVENT_CHANGE_TAB2){
            switchTab(R.id.layout_tab2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销事件接受
        EventBus.getDefault().unregister(this);
    }

//===================接口请求===================

    private void getAppConfig() {
        // The progress indicator is shown before the request starts. The presenter is built once
        // with this activity and reused on later calls.
        loadProgress();
        if (mPresenter == null) {
            mPresenter = new MyPresenter(this);
        }
        mPresenter.getAppConfig();
    }
}
