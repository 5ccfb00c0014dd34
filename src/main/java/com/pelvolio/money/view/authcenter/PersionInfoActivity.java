/*
 * Shows and edits a user's personal profile: living city, marital status, income, QQ, WeChat,
 * education, address, profession and company. On creation it binds the views, then wires click
 * handlers, builds the province/city popup and asks the AuthPresenter for the stored profile,
 * which comes back through showPersonInfo. When UserUtils reports the user as authenticated, the
 * form is locked and the submit bar hidden. Picker dialogs and the popup write the chosen labels
 * into text views and keep the province, city and marital ids in fields that submitBody copies
 * into an EditPersonInfoBody. The presenter's reply arrives in updateSucc, and errors arrive in
 * iError.
 */
package com.pelvolio.money.view.authcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.bean.auth.PersonInfoBean;
import com.pelvolio.money.custom.Widget.pop.ProCityPop;
import com.pelvolio.money.moduleview.auth.EditPersonInfoView;
import com.pelvolio.money.moduleview.auth.PersonInfoView;
import com.pelvolio.money.network.bean.requestbody.EditPersonInfoBody;
import com.pelvolio.money.presenter.AuthPresenter;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.common.utils.util2.util.LogUtils;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.bean.SimpleStrItemBean;
import com.dalranix.module_base.utils.UserUtils;

import java.util.ArrayList;

public class PersionInfoActivity extends BaseActivity implements View.OnClickListener, PersonInfoView, EditPersonInfoView {


    private TextView tvLiveCity;
    private TextView tvMarriageStatus;
    private TextView tvIncome;
    private EditText etQQ;
    private EditText etWeChat;
    private TextView tvEducation;
    private EditText etAddress;
    private EditText etProfession;
    private EditText etCompanyName;
    private TextView tvSubmit;
    private ProCityPop mProCityPop;
    private AuthPresenter mAuthPresenter;
    /**
     * Marital status id sent on submit. It starts as "1", the unmarried entry in
     * showMarriageStatusDialog, so that value is sent if nothing is picked and no profile has
     * loaded. Both the loaded profile and the dialog overwrite it.
     */
    private String marryStatus   = "1";
    /**
     * Province and city ids. They are null until the profile loads or the popup reports a choice,
     * and they go into the request body as they are.
     */
    private String liveProvId;
    private String liveCityId ;

    /**
     * The order matters: initView must run before setEvent and before any profile data arrives,
     * because both use the view fields. initProCityPop must run before a city click can reach
     * showLiveCityDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persion_info);
        initTitle();
        setTitle("个人信息");
        initView();
        setEvent();
        initProCityPop();
        getPersonInfo();
    }

    private void initView() {
        tvLiveCity = findViewById(R.id.tv_live_city);
        tvMarriageStatus = findViewById(R.id.tv_marriage_status);
        tvIncome = findViewById(R.id.tv_income);
        etQQ = findViewById(R.id.et_qq);
        etWeChat = findViewById(R.id.et_wechat);
        tvEducation = findViewById(R.id.tv_education);
        etAddress = findViewById(R.id.et_address);
        etProfession = findViewById(R.id.et_profession);
        etCompanyName = findViewById(R.id.et_company_name);
        tvSubmit = findViewById(R.id.tv_submit);

        // Authenticated users get a read-only form: the submit container is gone and every field
        // is disabled, so their taps never reach the handlers in onClick.
        if (UserUtils.isAuth()){
            findViewById(R.id.ll_submit).setVisibility(View.GONE);

            tvLiveCity.setEnabled(false);
            tvMarriageStatus.setEnabled(false);
            tvIncome.setEnabled(false);
            etQQ.setEnabled(false);
            etWeChat.setEnabled(false);
            tvEducation.setEnabled(false);
            etAddress.setEnabled(false);
            etProfession.setEnabled(false);
            etCompanyName.setEnabled(false);
        }else{
            findViewById(R.id.ll_submit).setVisibility(View.VISIBLE);
            tvLiveCity.setEnabled(true);
            tvMarriageStatus.setEnabled(true);
            tvIncome.setEnabled(true);
            etQQ.setEnabled(true);
            etWeChat.setEnabled(true);
            tvEducation.setEnabled(true);
            etAddress.setEnabled(true);
            etProfession.setEnabled(true);
            etCompanyName.setEnabled(true);
        }
    }

    private void setEvent(){
        tvLiveCity.setOnClickListener(this);
        tvMarriageStatus.setOnClickListener(this);
        tvIncome.setOnClickListener(this);
        tvEducation.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

    }

    /**
     * Besides showPersonInfo, this callback is the only place that sets liveProvId and liveCityId.
     * The label is joined with "-" and no spaces, so "A" and "B" give "A-B".
     */
    private void initProCityPop() {
        mProCityPop = new ProCityPop(this);
        mProCityPop.setChoiceBack(new ProCityPop.ChoiceBack() {
            @Override
            public void choiceResult(String provinceId, String provinceName, String cityId, String cityName) {
                LogUtils.d("provinceId: "+provinceId+", provinceName: "+provinceName+", cityId: "+cityId+", cityName: "+cityName);
                tvLiveCity.setText(provinceName+"-"+cityName);
                liveProvId = provinceId;
                liveCityId = cityId;
            }
        });
    }

    /**
     * setEvent registers only the four picker views and the submit button here; the edit texts
     * take typed input and never reach this switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_live_city:
                showLiveCityDialog();
                break;
            case R.id.tv_marriage_status:
                showMarriageStatusDialog();
                break;
            case R.id.tv_income:
                showIncomeDialog();
                break;
            case R.id.tv_education:
                showEducationDialog();
                break;
            case R.id.tv_submit:
                submitBody();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with a toast, so each
     * tap shows at most one message. Profession and company aren't checked and may be sent as
     * empty strings.
     */
    private void submitBody() {
        tvLiveCity = findViewById(R.id.tv_live_city);
        tvMarriageStatus = findViewById(R.id.tv_marriage_status);
        tvIncome = findViewById(R.id.tv_income);
        etQQ = findViewById(R.id.et_qq);
        etWeChat = findViewById(R.id.et_wechat);
        tvEducation = findViewById(R.id.tv_education);
        etAddress = findViewById(R.id.et_address);
        etProfession = findViewById(R.id.et_profession);
        etCompanyName = findViewById(R.id.et_company_name);

        if (isEmpty(tvLiveCity.getText().toString())){
            showToast("请选择居住城市");
        }else if (isEmpty(tvIncome.getText().toString())){
            showToast("请选择收入");
        }else if (isEmpty(etQQ.getText().toString())){
            showToast("请正确填写QQ");
        }else if (isEmpty(etWeChat.getText().toString())){
            showToast("请正确填写微信");
        }else if (isEmpty(tvEducation.getText().toString())){
            showToast("请选择学历");
        }else if (isEmpty(etAddress.getText().toString())){
            showToast("请正确填写详细地址");
        }else{
            // Income and education are sent as the label text shown in the view, such as
            // "5000-10000", not the ids given in their dialogs. Marital status is the only value
            // sent as an id.
            EditPersonInfoBody body = new EditPersonInfoBody();
            body.setAddress(etAddress.getText().toString());
            body.setIncome(tvIncome.getText().toString());
            body.setSocialSoftwareQq(etQQ.getText().toString());
            body.setSocialSoftwareWx(etWeChat.getText().toString());
            body.setEducation(tvEducation.getText().toString());
            body.setCityId(liveCityId);
            body.setProvId(liveProvId);
            body.setProfessional(etProfession.getText().toString());
            body.setMarriageStatus(marryStatus);
            body.setCompany(etCompanyName.getText().toString());
            // The presenter is created lazily here and in getPersonInfo, so whichever runs first
            // creates the single instance that onDestroy later releases.
            if (isNull(mAuthPresenter)){
                mAuthPresenter = new AuthPresenter(this);
            }
            mAuthPresenter.editPersoniInfo(this,body);
        }
    }


    /**
     * Called from onCreate after the views are bound, so the profile that returns through
     * showPersonInfo has fields to fill.
     */
    private void getPersonInfo(){
        if (isNull(mAuthPresenter)){
            mAuthPresenter = new AuthPresenter(this);
        }
        mAuthPresenter.getPersonInfo(this);
    }

    private void showLiveCityDialog() {
        mProCityPop.showPop(findViewById(R.id.ll_box));
    }

    /**
     * Each dialog method replaces the inherited simpleItemBeans list and sets the list callback
     * again, so a tap is handled by the callback of the dialog opened last.
     */
    private void showMarriageStatusDialog(){
        simpleItemBeans = new ArrayList<>();
        simpleItemBeans.add(new SimpleStrItemBean("0","已婚"));
        simpleItemBeans.add(new SimpleStrItemBean("1","未婚"));
        showSimpleListDialog(simpleItemBeans);
        setSimpleListCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                tvMarriageStatus.setText(((SimpleStrItemBean)item).getContent());
                // Only this picker stores an id: "0" is married and "1" unmarried, the same
                // mapping showPersonInfo uses when it sets the label.
                marryStatus = ((SimpleStrItemBean)item).getId();
                closeDialog();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
    }

    private void showIncomeDialog(){
        simpleItemBeans = new ArrayList<>();
        simpleItemBeans.add(new SimpleStrItemBean("0","5000以下"));
        simpleItemBeans.add(new SimpleStrItemBean("1","5000-10000"));
        simpleItemBeans.add(new SimpleStrItemBean("2","10000-20000"));
        simpleItemBeans.add(new SimpleStrItemBean("3","20000-30000"));
        simpleItemBeans.add(new SimpleStrItemBean("4","30000以上"));
        showSimpleListDialog(simpleItemBeans);
        setSimpleListCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Only the label is kept; the id of the chosen income range is dropped.
                tvIncome.setText(((SimpleStrItemBean)item).getContent());
                closeDialog();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
    }


    private void showEducationDialog(){
        simpleItemBeans = new ArrayList<>();
        simpleItemBeans.add(new SimpleStrItemBean("0","小学"));
        simpleItemBeans.add(new SimpleStrItemBean("1","初中"));
        simpleItemBeans.add(new SimpleStrItemBean("2","高中"));
        simpleItemBeans.add(new SimpleStrItemBean("3","大专"));
        simpleItemBeans.add(new SimpleStrItemBean("4","本科及以上"));
        simpleItemBeans.add(new SimpleStrItemBean("5","其他"));
        showSimpleListDialog(simpleItemBeans);
        setSimpleListCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Like income, only the chosen label is kept, and submitBody later sends that
                // text.
                tvEducation.setText(((SimpleStrItemBean)item).getContent());
                closeDialog();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
    }

    /**
     * Fills the form from the server profile and resets the three id fields, so a later submit
     * with no new picks resends the loaded ids.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showPersonInfo(PersonInfoBean personInfo) {
        liveCityId = personInfo.getCityId();
        liveProvId = personInfo.getProvId();
        marryStatus =  personInfo.getMarriageStatus();

        // Province and city are joined with " - " when both are present, so "A" and "B" give "A -
        // B". With an empty province only the city shows, and an empty city leaves "A - ".
        tvLiveCity.setText((isEmpty(personInfo.getProvName()) ? "" : personInfo.getProvName() + " - " ) + (isEmpty(personInfo.getCityName()) ? "" : personInfo.getCityName()));
        // Any value other than "0", including null, shows as unmarried.
        tvMarriageStatus.setText("0".equals(personInfo.getMarriageStatus()) ? "已婚" : "未婚");
        tvIncome.setText(personInfo.getIncome());
        etQQ.setText(personInfo.getSocialSoftwareQq());
        etWeChat.setText(personInfo.getSocialSoftwareWx());
        tvEducation.setText(personInfo.getEducation());
        etAddress.setText(personInfo.getAddress());
        etProfession.setText(isEmpty(personInfo.getProfessional())?"":personInfo.getProfessional());
        etCompanyName.setText(isEmpty(personInfo.getCompany())?"":personInfo.getCompany());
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
        // Hides the progress first so the spinner started by showLoading doesn't stay up behind
        // the error message.
        hideLoading();
        showErrorMessage(e);
    }

    /**
     * The presenter is released only if one was created. The popup is cancelled every time because
     * onCreate always builds it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isNull(mAuthPresenter)){
            mAuthPresenter.onDestoryPresenter();
        }
        mProCityPop.cancle();
    }

    @Override
    public void updateSucc(String resultCode) {
        hideLoading();
        if ("100".equals(resultCode)){
            showToast("提交成功");
             finish();
        }
    }
}
