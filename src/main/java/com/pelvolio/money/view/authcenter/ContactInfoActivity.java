package com.pelvolio.money.view.authcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.bean.auth.AuthContactInfoBean;
import com.pelvolio.money.moduleview.auth.AuthContactInfoView;
import com.pelvolio.money.network.bean.requestbody.AuthEditContactInfoBody;
import com.pelvolio.money.presenter.AuthPresenter;
import com.pelvolio.money.service.MService;
import com.pelvolio.money.utils.BorrowNavigation;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.bean.SimpleStrItemBean;
import com.dalranix.module_base.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Emergency contacts form. It holds two contacts, each picked from the device contact list, with a
 * relation chosen from a fixed list.
 */
public class ContactInfoActivity extends BaseActivity implements AuthContactInfoView {

    private TextView tvContact1,tvPhone,tvRelation,tvSubmit;
    private TextView tvContact2,tvPhone2,tvRelation2;

    /**
     * Records which slot opened the contact picker, so onActivityResult writes into it. true means
     * the first contact, false the second.
     */
    private boolean isFirstContact = true;
    /**
     * Same idea for the relation dialog: true targets the first relation field, false the second.
     */
    private boolean relationFlag = true;


    private AuthPresenter mAuthPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        initTitle();
        setTitle("紧急联系人");
        initView();
        setEvent();
        mAuthPresenter = AuthPresenter.getInstance(this);
        getContactInfo();
    }

    private void initView() {
        tvContact1 = findViewById(R.id.tv_contact);
        tvPhone = findViewById(R.id.tv_phone);
        tvRelation = findViewById(R.id.tv_relation);
        tvContact2 = findViewById(R.id.tv_contact2);
        tvPhone2 = findViewById(R.id.tv_phone2);
        tvRelation2 = findViewById(R.id.tv_relation2);
        tvSubmit = findViewById(R.id.tv_submit);

        // Authenticated users get the submit area hidden and the contact and relation pickers
        // disabled.
        if(UserUtils.isAuth()){
            findViewById(R.id.ll_submit).setVisibility(View.GONE);
            tvRelation2.setEnabled(false);
            tvContact1.setEnabled(false);
            tvContact2.setEnabled(false);
            tvRelation.setEnabled(false);
        }else{
            findViewById(R.id.ll_submit).setVisibility(View.VISIBLE);
            tvRelation2.setEnabled(true);
            tvContact1.setEnabled(true);
            tvContact2.setEnabled(true);
            tvRelation.setEnabled(true);
        }
    }

    private void setEvent() {
        //联系人1
        tvContact1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstContact = true;
                BorrowNavigation.navigationLocalContactList(ContactInfoActivity.this);
            }
        });
        //联系人2
        tvContact2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstContact = false;
                BorrowNavigation.navigationLocalContactList(ContactInfoActivity.this);
            }
        });
        //关系
        tvRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationFlag = true;
                showRelationDialog();
            }
        });
        //关系2
        tvRelation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationFlag = false;
                showRelationDialog();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                editContactInfo();

            }
        });
    }

    /**
     * 获取联系人信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name and phone extras are read only on result code 1. A cancelled picker returns
        // RESULT_CANCELED (0) and leaves the fields unchanged.
        if(resultCode == 1){

            if(isFirstContact){
                tvContact1.setText(data.getStringExtra("name"));
                tvPhone.setText(data.getStringExtra("phone"));
            }else {
                tvContact2.setText(data.getStringExtra("name"));
                tvPhone2.setText(data.getStringExtra("phone"));
            }
        }
        // Starts MService on every return from another activity, whatever the result code.
        Intent intentService = new Intent(this,MService.class);
        startService(intentService);
    }

    /**
     * 关系弹框
     */
    private void showRelationDialog() {
        // The list is rebuilt on each open. Only the relation text, not its id, ends up in the
        // submitted body.
        simpleItemBeans = new ArrayList<>();
        simpleItemBeans.add(new SimpleStrItemBean("0","父母"));
        simpleItemBeans.add(new SimpleStrItemBean("1","配偶"));
        simpleItemBeans.add(new SimpleStrItemBean("2","情侣"));
        simpleItemBeans.add(new SimpleStrItemBean("3","子女"));
        showSimpleListDialog(simpleItemBeans);
        setSimpleListCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object itemBean, int position) {
                // relationFlag, set by whichever relation field was tapped, decides which view
                // receives the choice.
                if(relationFlag){
                    tvRelation.setText(((SimpleStrItemBean) itemBean).getContent());
                }else {
                    tvRelation2.setText(((SimpleStrItemBean) itemBean).getContent());
                }

                closeDialog();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object itemBean, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAuthPresenter.onDestoryPresenter();
    }

    /**
     * 拉取联系人信息
     */
    private void getContactInfo() {
        mAuthPresenter.getContactInfo(this);
    }

    /**
     * 修改
     */
    private void editContactInfo() {
        // Checks run in order: contact 1, relation 1, contact 2, relation 2. Only the first
        // missing item gets a toast. Both name and phone must be non-empty for a contact to count.
        if(isEmpty(tvContact1.getText().toString())||isEmpty(tvPhone.getText().toString())){
            showToast("请选择联系人");
        }else if(isEmpty(tvRelation.getText().toString())){
            showToast("请选择与联系人关系");
        }else if(isEmpty(tvContact2.getText().toString())||isEmpty(tvPhone2.getText().toString())){
            showToast("请选择联系人");
        }else if(isEmpty(tvRelation2.getText().toString())){
            showToast("请选择与联系人关系");
        }else {
            // List order fixes the slot: index 0 is the first contact and index 1 the second.
            // showContactInfo reads the list back in the same order.
            AuthEditContactInfoBody body = new AuthEditContactInfoBody();
            List<AuthEditContactInfoBody.AuthContact> infos = new ArrayList<>();
            AuthEditContactInfoBody.AuthContact authContact = new AuthEditContactInfoBody.AuthContact();
            authContact.setContactMobile(tvPhone.getText().toString());
            authContact.setContactName(tvContact1.getText().toString());
            authContact.setContactRelationship(tvRelation.getText().toString());
            infos.add(authContact);
            authContact = new AuthEditContactInfoBody.AuthContact();
            authContact.setContactMobile(tvPhone2.getText().toString());
            authContact.setContactName(tvContact2.getText().toString());
            authContact.setContactRelationship(tvRelation2.getText().toString());
            infos.add(authContact);
            body.setInfo(infos);
            mAuthPresenter.editContactInfo(this,body);
        }
    }

    @Override
    public void showContactInfo(List<AuthContactInfoBean> authContactInfoBeans) {
        // This callback marks the end of the fetch, so the progress dialog is closed here.
        hideLoading();
        if(!isNull(authContactInfoBeans)){
            // Fills slots in list order. One entry fills only the first slot, and entries beyond
            // the second are ignored.
            if(authContactInfoBeans.size()>0){
                tvContact1.setText(authContactInfoBeans.get(0).getContactName());
                tvPhone.setText(authContactInfoBeans.get(0).getContactMobile());
                tvRelation.setText(authContactInfoBeans.get(0).getContactRelationship());
                if(authContactInfoBeans.size()>1){
                    tvContact2.setText(authContactInfoBeans.get(1).getContactName());
                    tvPhone2.setText(authContactInfoBeans.get(1).getContactMobile());
                    tvRelation2.setText(authContactInfoBeans.get(1).getContactRelationship());
                }
            }
        }
    }

    @Override
    public void updateSucc(String code) {

        hideLoading();
        // Only "100" finishes the screen. Other codes keep the form open with no message.
        if("100".equals(code)){
            showToast("编辑成功");
            finish();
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
    public void iError(Throwable throwable) {
        showErrorMessage(throwable);
    }
}
