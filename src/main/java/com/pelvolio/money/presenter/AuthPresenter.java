package com.pelvolio.money.presenter;

import android.app.Activity;

import com.dalranix.module_base.moduleview.IBaseModule;

import com.pelvolio.money.moduleview.auth.AuthBankInfoView;
import com.pelvolio.money.moduleview.auth.AuthBankInfoViewImpl;
import com.pelvolio.money.moduleview.auth.AuthContactInfoImpl;
import com.pelvolio.money.moduleview.auth.AuthContactInfoView;
import com.pelvolio.money.moduleview.auth.AuthIdentityInfoView;
import com.pelvolio.money.moduleview.auth.AuthIdentityInfoViewImpl;
import com.pelvolio.money.moduleview.auth.AuthIsAuthImpl;
import com.pelvolio.money.moduleview.auth.AuthIsAuthView;
import com.pelvolio.money.moduleview.auth.AuthUpdateBankInfoImpl;
import com.pelvolio.money.moduleview.auth.AuthUpdateBankInfoView;
import com.pelvolio.money.moduleview.auth.EditPersonInfoView;
import com.pelvolio.money.moduleview.auth.EditPersonInfoViewImpl;
import com.pelvolio.money.moduleview.auth.PersonInfoView;
import com.pelvolio.money.moduleview.auth.PersonInfoViewImpl;
import com.pelvolio.money.network.bean.requestbody.AuthEditBankInfoBody;
import com.pelvolio.money.network.bean.requestbody.AuthEditContactInfoBody;
import com.pelvolio.money.network.bean.requestbody.EditIdentityInfoBody;
import com.pelvolio.money.network.bean.requestbody.EditPersonInfoBody;
import com.dalranix.module_base.presenter.BaseMvpPresenter;

/**
 * 认证中心: runs the auth requests through their module views. Each module view is created on
 * first use; later calls attach the calling screen again, so the callbacks always reach the
 * screen that asked. onDestoryPresenter detaches and releases them.
 */
public class AuthPresenter extends BaseMvpPresenter {

    private static AuthPresenter sInstance;

    private AuthBankInfoViewImpl mBankInfoView;
    private AuthUpdateBankInfoImpl mUpdateBankInfoView;
    private AuthIsAuthImpl mIsAuthView;
    private PersonInfoViewImpl mPersonInfoView;
    private EditPersonInfoViewImpl mEditPersonInfoView;
    private AuthIdentityInfoViewImpl mIdentityInfoView;
    private AuthContactInfoImpl mContactInfoView;

    public AuthPresenter(Activity activity) {
        super(activity);
    }

    /**
     * The shared presenter, now working for the given activity.
     */
    public static AuthPresenter getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new AuthPresenter(activity);
        } else {
            sInstance.setActivity(activity);
        }
        return sInstance;
    }

    /**
     * 收款银行卡信息
     */
    public void getBankInfo(AuthBankInfoView view) {
        if (!reattach(mBankInfoView, view)) {
            mBankInfoView = new AuthBankInfoViewImpl(getActivity(), view);
        }
        mBankInfoView.getBankInfo();
    }

    /**
     * 绑定银行卡
     */
    public void updateBankInfo(AuthUpdateBankInfoView view, AuthEditBankInfoBody body) {
        if (!reattach(mUpdateBankInfoView, view)) {
            mUpdateBankInfoView = new AuthUpdateBankInfoImpl(getActivity(), view);
        }
        mUpdateBankInfoView.updateBankInfo(body);
    }

    /**
     * 提交认证
     */
    public void isAuth(AuthIsAuthView view) {
        if (!reattach(mIsAuthView, view)) {
            mIsAuthView = new AuthIsAuthImpl(getActivity(), view);
        }
        mIsAuthView.isAuth();
    }

    /**
     * 个人信息
     */
    public void getPersonInfo(PersonInfoView view) {
        if (!reattach(mPersonInfoView, view)) {
            mPersonInfoView = new PersonInfoViewImpl(getActivity(), view);
        }
        mPersonInfoView.getPersonInfo();
    }

    /**
     * 编辑个人信息
     */
    public void editPersoniInfo(EditPersonInfoView view, EditPersonInfoBody body) {
        if (!reattach(mEditPersonInfoView, view)) {
            mEditPersonInfoView = new EditPersonInfoViewImpl(getActivity(), view);
        }
        mEditPersonInfoView.editPersonInfo(body);
    }

    /**
     * 身份信息
     */
    public void getIdentityInfo(AuthIdentityInfoView view) {
        if (!reattach(mIdentityInfoView, view)) {
            mIdentityInfoView = new AuthIdentityInfoViewImpl(getActivity(), view);
        }
        mIdentityInfoView.getIdentityInfo();
    }

    /**
     * 编辑身份信息
     */
    public void editIdentityInfo(AuthIdentityInfoView view, EditIdentityInfoBody body) {
        if (!reattach(mIdentityInfoView, view)) {
            mIdentityInfoView = new AuthIdentityInfoViewImpl(getActivity(), view);
        }
        mIdentityInfoView.editIdentityInfo(body);
    }

    /**
     * 紧急联系人
     */
    public void getContactInfo(AuthContactInfoView view) {
        if (!reattach(mContactInfoView, view)) {
            mContactInfoView = new AuthContactInfoImpl(getActivity(), view);
        }
        mContactInfoView.getContactInfo();
    }

    /**
     * 编辑紧急联系人
     */
    public void editContactInfo(AuthContactInfoView view, AuthEditContactInfoBody body) {
        if (!reattach(mContactInfoView, view)) {
            mContactInfoView = new AuthContactInfoImpl(getActivity(), view);
        }
        mContactInfoView.editContactInfo(body);
    }

    /**
     * Attaches an existing module view to this call's screen; false when there is none yet.
     */
    private <V> boolean reattach(IBaseModule<V> module, V view) {
        if (isNull(module)) {
            return false;
        }
        module.attachView(getActivity(), view);
        return true;
    }

    /**
     * Detaches every module view, so replies still on their way reach no screen, and releases
     * them: the next call creates them anew.
     */
    @Override
    public void onDestoryPresenter() {
        super.onDestoryPresenter();
        if (objectIsNotNull(mBankInfoView)) {
            mBankInfoView.onDestoryModuleView();
            mBankInfoView = null;
        }
        if (objectIsNotNull(mUpdateBankInfoView)) {
            mUpdateBankInfoView.onDestoryModuleView();
            mUpdateBankInfoView = null;
        }
        if (objectIsNotNull(mIsAuthView)) {
            mIsAuthView.onDestoryModuleView();
            mIsAuthView = null;
        }
        if (objectIsNotNull(mPersonInfoView)) {
            mPersonInfoView.onDestoryModuleView();
            mPersonInfoView = null;
        }
        if (objectIsNotNull(mEditPersonInfoView)) {
            mEditPersonInfoView.onDestoryModuleView();
            mEditPersonInfoView = null;
        }
        if (objectIsNotNull(mIdentityInfoView)) {
            mIdentityInfoView.onDestoryModuleView();
            mIdentityInfoView = null;
        }
        if (objectIsNotNull(mContactInfoView)) {
            mContactInfoView.onDestoryModuleView();
            mContactInfoView = null;
        }
    }
}
