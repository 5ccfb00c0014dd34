/*
 * Identity-verification screen that prefills saved identity info, uploads a photo for each side of
 * the card and submits name, ID number and both image keys. A tap on a card image sets isFront and
 * opens the camera dialog. The chosen picture then drives getPicturePath, a token request,
 * getTokenSuccess, uploadBlock and finally the completion handler, which stores the key for the
 * side recorded when that upload began. uploadsPending and uploadSides carry that in-flight state,
 * and editIdentityInfo refuses to submit while any upload is pending or either key is empty.
 */
package com.pelvolio.money.view.authcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.R;
import com.pelvolio.money.bean.auth.AuthIdentityInfoBean;
import com.pelvolio.money.moduleview.auth.AuthIdentityInfoView;
import com.pelvolio.money.moduleview.other.QiNiuYunTokenView;
import com.pelvolio.money.network.bean.requestbody.EditIdentityInfoBody;
import com.pelvolio.money.presenter.AuthPresenter;
import com.pelvolio.money.presenter.OtherPresenter;
import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.utils.UserUtils;
import com.dalranix.module_base.utils.qiniu.QiNiuPresenter;
import com.dalranix.module_base.widget.dialog.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class IdentityInfoActivity extends BaseActivity implements AuthIdentityInfoView, QiNiuYunTokenView {

    private EditText              etName;
    private EditText              etIdentityCard;
    private ImageView             ivIdentityFront;
    private ImageView             ivIdentityReverseSide;
    private TextView              tvSubmit;
    /**
     * Records which card side was tapped last. The image preview, the token request and the upload
     * start all read it.
     */
    private boolean               isFront        = true;
    /**
     * Set only by showIdentityInfo: true when saved info exists. It picks the update-token request
     * over the plain token request in getPicturePath.
     */
    private boolean               isUpdatePic    = false;
    private boolean               uploadSucc     = false;
    /**
     * Last local path delivered by getPicturePath. getTokenSuccess, which runs after the token
     * request returns, uploads this path, and an empty value there stops the upload.
     */
    private String                picturePath    = "";

    /**
     * Storage keys of the front and back images. They start from the existing info and are
     * replaced by each successful upload.
     */
    private String                identityPositive = "";
    private String                identityBack   = "";
    /** The side (true: front) tapped when each upload started, by the upload's key. */
    private final Map<String, Boolean> uploadSides = new HashMap<>();
    /** Uploads started and not completed yet. */
    private int                   uploadsPending = 0;
    private AuthPresenter         mAuthPresenter;
    private OtherPresenter        mOtherPresenter;
    private QiNiuPresenter        mQiNiuPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_info);
        mAuthPresenter = new AuthPresenter(this);
        mOtherPresenter = new OtherPresenter(this);
        mQiNiuPresenter = new QiNiuPresenter(this);
        initTitle();
        setTitle("身份信息");
        initView();
        setEvent();
        // Runs after initView, so the fields exist when showIdentityInfo fills them.
        getIdentityInfo();

        // The key lands on the side the upload was started for, and only when the upload succeeded.
        mQiNiuPresenter.setUpCompletionHandler(new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Without a network the SDK calls this on its own thread, so the work is done on
                // the main thread.
                runOnUiThread(() -> {
                    // Decremented before the result is checked, so a failed upload also releases
                    // the submit gate. On failure the side's previous key, for example one from
                    // saved info, is kept.
                    uploadsPending--;
                    // null for an upload the SDK refused at once, inside uploadBlock
                    Boolean front = uploadSides.remove(key);
                    if (!info.isOK()) {
                        showToast("图片上传失败");
                    } else if (front) {
                        identityPositive = key;
                    } else {
                        identityBack = key;
                    }
                });
            }
        });

    }

    /**
     * 初始化控件
     */
    private void initView(){
        etName = findViewById(R.id.et_name);
        etIdentityCard = findViewById(R.id.et_identity_card);
        ivIdentityFront = findViewById(R.id.iv_identity_front);
        ivIdentityReverseSide = findViewById(R.id.iv_identity_reverse_side);
        tvSubmit = findViewById(R.id.tv_submit);

        // 18 matches the length the submit pattern accepts: 6 + 4 + 2 + 2 + 3 + 1 characters.
        setFilters(etIdentityCard,18);

        //判断认证完成后不能再点击那些控件
        if (UserUtils.isAuth()) {
            findViewById(R.id.ll_submit).setVisibility(View.GONE);
            etName.setEnabled(false);
            etIdentityCard.setEnabled(false);
            ivIdentityFront.setEnabled(false);
            ivIdentityReverseSide.setEnabled(false);

        } else {
            findViewById(R.id.ll_submit).setVisibility(View.VISIBLE);
            etName.setEnabled(true);
            etIdentityCard.setEnabled(true);
            ivIdentityFront.setEnabled(true);
            ivIdentityReverseSide.setEnabled(true);
        }
    }

    private void setEvent(){
        ivIdentityFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens so the picture that arrives later is previewed and
                // uploaded for this side.
                isFront = true;
                showChangeCameraDialog();
            }
        });
        ivIdentityReverseSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFront = false;
                showChangeCameraDialog();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIdentityInfo();
            }
        });
    }

    private void getIdentityInfo(){
        mAuthPresenter.getIdentityInfo(this);
    }

    private void editIdentityInfo(){
        // The name check returns early; the later checks are chained, so only the first failing
        // check shows its message.
        if(isEmpty(etName.getText().toString())){
            showToast("请填写姓名");
            return;
        }
        if(isEmpty(etIdentityCard.getText().toString())){
            showToast("请填写身份证号码");
        }else if(!Pattern.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$", etIdentityCard.getText().toString())){
            showToast("请填写身份证号码");
        }else if(uploadsPending > 0){
            showToast("图片上传中，请稍候");
        }else if(isEmpty(identityPositive) || isEmpty(identityBack)){
            showToast("请上传身份证正反面照片");
        }else{
            EditIdentityInfoBody body = new EditIdentityInfoBody();
            body.setName(etName.getText().toString());
            body.setIdentityId(etIdentityCard.getText().toString());
            // Both image keys are set: no upload is pending and each side has a finished upload.
            body.setIdentityBack(identityBack);
            body.setIdentityPositive(identityPositive);
            mAuthPresenter.editIdentityInfo(this, body);
            Map<String,String> map = new HashMap<>();
            // "1" stands in when the stored mobile is empty, so the event map never carries an
            // empty value.
            map.put("mobile",
                TextUtils.isEmpty(UserUtils.getMobile()) ? "1" : UserUtils.getMobile());
            MobclickAgent.onEvent(this, "userAuth", map);
        }
    }

    private void showChangeCameraDialog() {
        // The dialog is built on first use and reused by later taps. A visible one is dismissed
        // before show so it reopens fresh.
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this);
            View v = LayoutInflater.from(this).inflate(R.layout.layout_select_camera, null, false);
            TextView mTxtCamera = v.findViewById(R.id.tv_camera);
            mTxtCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    camera();
                }
            });
            mCustomDialog.withContentView(v);
            mCustomDialog.cancelable(true);
        }
        if (mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        mCustomDialog.show();
    }

    @Override
    public void closeCamera() {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    @Override
    public void getPicturePath(String picturePath) {
        logD("picturePath: " + picturePath);
        // The token request below is asynchronous, so the path must be held until getTokenSuccess
        // runs.
        this.picturePath = picturePath;
        if (isFront) {
            Glide.with(this).load(picturePath).into(ivIdentityFront);
        } else {
            Glide.with(this).load(picturePath).into(ivIdentityReverseSide);
        }

        // Which token is requested depends on whether saved info existed when the screen loaded.
        if (isUpdatePic) {
            mOtherPresenter.getQiNiuUpdateToken(this);
        } else {
            mOtherPresenter.getQiNiuToken(this);
        }

    }

    @Override
    public void closeDialog() {
        super.closeDialog();
        // Both dismiss and cancel are called, so the dialog is closed whichever one its listeners
        // rely on.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
            mCustomDialog.cancel();
        }
    }

    @Override
    public void showIdentityInfo(AuthIdentityInfoBean identityInfo) {
        if(identityInfo != null){
            // Saved info seeds both keys, so the user can submit without uploading again, and
            // later uploads ask for the update token.
            isUpdatePic = true;
            this.identityPositive = identityInfo.getIdentityPositive();
            this.identityBack = identityInfo.getIdentityBack();
            etName.setText(identityInfo.getName());
            etIdentityCard.setText(identityInfo.getIdentityId());
            // The stored values are handed to Glide directly as image sources.
            Glide.with(this).load(identityInfo.getIdentityPositive()).into(ivIdentityFront);
            Glide.with(this).load(identityInfo.getIdentityBack()).into(ivIdentityReverseSide);
        }else{
            isUpdatePic = false;
        }

    }

    @Override
    public void updateSucc(String code) {
        hideLoading();
        // Only code "100" finishes the screen; any other code just hides loading and leaves the
        // form as it is.
        if("100".equals(code)){
            showToast("提交成功");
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
    public void iError(Throwable e) {
        closeProgress();
        showErrorMessage(e);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAuthPresenter.onDestoryPresenter();
    }

    @Override
    public void getTokenSuccess(String token) {
        // With no path, nothing is uploaded and uploadsPending stays unchanged.
        if(TextUtils.isEmpty(picturePath)){
            showToast("本地图片路径错误");
        }else{
            //上传七牛云
            uploadsPending++;
            mQiNiuPresenter.uploadBlock(picturePath, token);
            // The side is stored under the key getBitmapKey returns after uploadBlock. The handler
            // removes that entry by the completed key, so isFront changing later cannot misroute
            // the result.
            uploadSides.put(mQiNiuPresenter.getBitmapKey(), isFront);
        }
    }
}
