/*
 * Base screen that other activities extend for shared setup and helpers. onCreate notifies
 * PushPreseneter and creates the RxPermissions instance that camera() and album() depend on. The
 * title-bar helpers bind views by id and check each for null, so layouts without a title bar still
 * work. Camera, album and crop screens are started with request codes; onActivityResult routes
 * each code to the empty getPicturePath hook for subclasses. Dialogs are created lazily, reused,
 * and dismissed in onDestroy. Errors become toasts, and a 403 server status sends the user to
 * login.
 */
package com.dalranix.module_base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolio.push.service.PushPreseneter;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.example.webdemo.exception.DefaultErrorBundle;
import com.example.webdemo.exception.ErrorBundle;
import com.example.webdemo.exception.ResponseException;
import com.dalranix.module_base.bean.SimpleStrItemBean;
import com.dalranix.module_base.common.Constant;
import com.dalranix.module_base.network.ErrorMessageFactory;
import com.dalranix.module_base.utils.RouterUtils;
import com.dalranix.module_base.view.ClipPictureActivity;
import com.dalranix.module_base.widget.dialog.CustomDialog;
import com.dalranix.module_base.widget.dialog.MProgressDialog;
import com.dalranix.module_base.widget.dialog.SimpleListDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.utils.BitmapUtils;
import com.utils.ContactUtils;
import com.utils.FileUtils;
import com.utils.SdkVersionUtils;
import com.utils.ToastUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;

/**
 * Activity 的基类
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Target file for the camera capture; it is deleted when any result comes back not OK or when
     * permission is refused.
     */
    private File mFile;
    /**
     * Uri given to the camera as EXTRA_OUTPUT and read back in the TAKE_PHOTO branch, so it must
     * still be set when the result arrives.
     */
    private Uri outputFileUri;
    private String picturePath;
    /**
     * Created in onCreate; camera() and album() call request on it, so they need onCreate to have
     * run.
     */
    public RxPermissions mRxPermissions;
    public List<SimpleStrItemBean> simpleItemBeans;
    private SimpleListDialog mSimpleListDialog;
    public CustomDialog mCustomDialog;
    private MProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushPreseneter.appStart(this);
        mRxPermissions = new RxPermissions(this);
    }

    public Activity getActivity() {
        return BaseActivity.this;
    }

    /**
     * Dismisses the list dialog and any showing progress dialog before the window goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        closeProgress();
    }

    public TextView tvTitle;
    public ImageView ivBack;

    private TextView tvRight;

    /**
     * Call after setContentView so findViewById searches the inflated layout; any view missing
     * from the layout stays null and the setters below skip it.
     */
    public void initTitle() {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_title_back);
        tvRight = findViewById(R.id.tv_right);
        initBackListener();
    }

    public void initTitle(String title) {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_title_back);
        tvRight = findViewById(R.id.tv_right);
        initBackListener();
        setTitle(title);
    }


    /**
     * Overloads Activity.setTitle rather than overriding it, so a String argument picks this
     * method and only sets the text of tvTitle, never the window title.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    private void initBackListener() {
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Replaces the default back listener, which calls finish().
     */
    private void setBackListener(View.OnClickListener onClickListener) {
        if (ivBack != null) {
            ivBack.setOnClickListener(onClickListener);
        }
    }

    public void setRight(String right, View.OnClickListener onClickListener) {
        if (tvRight != null) {
            tvRight.setText(right);
            tvRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * Takes a color resource id, resolved through getLocalColor, not a packed ARGB value.
     */
    public void setRightColor(int color) {
        if (tvRight != null) {
            tvRight.setTextColor(getLocalColor(color));
        }
    }

    public void setRightTextBold(boolean isBold) {
        if (tvRight != null) {
            tvRight.getPaint().setFakeBoldText(isBold);
        }
    }

    public void setRightVisible(boolean visible) {
        if (tvRight != null) {
            // GONE rather than INVISIBLE, so a hidden right button takes up no space.
            tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Treats the literal text "null" as empty too: "" and "null" give true, while "a" gives false.
     */
    public boolean isEmpty(String msg) {
        return TextUtils.isEmpty(msg) || "null".equals(msg);
    }

    public void logD(String msg) {
        Log.d(getPackageName(), msg);
    }

    public void logE(String msg) {
        Log.d(getPackageName(), msg);
    }

    /**
     * Only RESULT_OK results are routed; every successful branch ends in getPicturePath, except
     * when an exception is thrown or the picked Uri is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.IMPORT_IMG:
                    // With no data Uri the method returns without calling getPicturePath.
                    uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    try {
                        // 获取文件的路径
                        String uriPath = BitmapUtils.getImageAbsolutePath(BaseActivity.this, uri);
                        getPicturePath(uriPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Constant.TAKE_PHOTO:
                    try {
                        // Resolves the camera output through outputFileUri, compresses it at
                        // quality 60 into a new chat file, and passes the new path on rather than
                        // the original; on any exception the hook is not called.
                        String uriPath = BitmapUtils.getImageAbsolutePath(BaseActivity.this, outputFileUri);
                        String imgNewPath = FileUtils.getChatFilePath();
                        BitmapUtils.compressSave(uriPath, new File(imgNewPath), null, 60);
                        getPicturePath(imgNewPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Constant.CROP_IMAGE:
                    // The crop screen returns its result path in the "bitmap" extra; it is kept in
                    // picturePath and may be null if the extra is missing.
                    picturePath = data.getStringExtra("bitmap");
                    getPicturePath(picturePath);
                    break;
                default:
                    break;
            }
        } else {
            // Runs for any request code, so a cancelled album pick also deletes a file left over
            // from an earlier camera call.
            FileUtils.deleteFile(mFile);
        }
    }

    /**
     * When hasMarshmallow() is true, both permissions are requested at runtime and the camera
     * starts in the subscribe callback. closeCamera() at the end can therefore run before the user
     * answers.
     */
    @SuppressLint("CheckResult")
    public void camera() {
        if (SdkVersionUtils.hasMarshmallow()) {
            mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                if (granted) {
                    Intent intent;
                    if (SdkVersionUtils.hasNougat()) {
                        mFile = FileUtils.createImageFile();
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, mFile.getAbsolutePath());
                        outputFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } else {
                        mFile = FileUtils.createImageFile();
                        outputFileUri = Uri.fromFile(mFile);
                    }
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    // The camera is started only if some app handles ACTION_IMAGE_CAPTURE;
                    // otherwise nothing is launched and mFile stays on disk.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, Constant.TAKE_PHOTO);
                    }
                } else {
                    // The non-short-circuit | evaluates both rationale checks. A true rationale
                    // means the user can still be asked again; false means the refusal is
                    // permanent, so the toast points to system settings. Both paths delete mFile.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                            | shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        FileUtils.deleteFile(mFile);
                        showToast("已拒绝权限");
                    } else {
                        FileUtils.deleteFile(mFile);
                        showToast("获取权限失败，需去系统设置中打开");
                    }
                }
            });
        } else {
            // Without runtime permissions, a plain file Uri is used directly.
            mFile = FileUtils.createImageFile();
            logD(mFile == null ? "file is null" : "file is not null");
            outputFileUri = Uri.fromFile(mFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            if (intent.resolveActivity(this.getPackageManager()) != null) {
                startActivityForResult(intent, Constant.TAKE_PHOTO);
            }
        }
        closeCamera();
    }

    /**
     * Contact permissions requested together under request code 0, which
     * onRequestPermissionsResult handles.
     */
    public static String[] permissionsREAD = {
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS"
    };

    @SuppressLint("CheckResult")
    public void album() {
        if (SdkVersionUtils.hasMarshmallow()) {
            mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, Constant.IMPORT_IMG);
                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showToast("已拒绝读取外部存储卡权限");
                    } else {
                        showToast("获取外部存储卡权限失败，需去系统设置中打开");
                    }
                }
            });
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, Constant.IMPORT_IMG);
        }
        closeCamera();
    }

    /**
     * Empty hook that subclasses override; it is called after every camera or album launch
     * attempt, whether or not permission was granted.
     */
    public void closeCamera(){}

    /**
     * Empty hook that receives the final image path from the import, camera or crop branch of
     * onActivityResult.
     */
    public void getPicturePath(String path){}

    /**
     * 剪切图片
     *
     * @param tempPath
     */
    public void clip(String tempPath) {
        // The crop result comes back under CROP_IMAGE, where onActivityResult reads the "bitmap"
        // extra.
        Intent mIntent = new Intent(this, ClipPictureActivity.class);
        mIntent.putExtra("path", tempPath);
        startActivityForResult(mIntent, Constant.CROP_IMAGE);
    }

    /**
     * Dismisses only the list dialog; the progress dialog is handled separately by closeProgress.
     */
    public void closeDialog() {
        if (mSimpleListDialog != null) {
            mSimpleListDialog.dismiss();
        }
    }

    List<ContactUtils.SimpleContactInfo> lists;
    private String contactJson;

    @SuppressLint("CheckResult")
    public String getContactsInfo() throws JSONException {
        if (SdkVersionUtils.hasMarshmallow()) {
            if (lacksPermissions(this, permissionsREAD)) {
                ActivityCompat.requestPermissions(this, permissionsREAD, 0);
            } else {
                contactJson = ContactUtils.getInstance().getContactInfoSimple(this);
            }
        } else {
            contactJson = ContactUtils.getInstance().getContactInfoSimple(this);
        }
        return contactJson;
    }

    @SuppressLint("CheckResult")
    public List<ContactUtils.SimpleContactInfo> getContactsList() throws JSONException {
        if (SdkVersionUtils.hasMarshmallow()) {
            if (lacksPermissions(this, permissionsREAD)) {
                ActivityCompat.requestPermissions(this, permissionsREAD, 0);
            } else {
                lists = ContactUtils.getInstance().getContactListSimple(this);
            }
        } else {
            lists = ContactUtils.getInstance().getContactListSimple(this);
        }
        return lists;
    }


    /**
     * 申请权限的回调方法
     *
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows a success toast for each granted permission up to the first denial, then shows a
        // denial toast and stops. For example, [granted, denied] gives a success toast and then a
        // denied toast; empty arrays from a cancelled request give no toast.
        if (requestCode == 0) {//通讯录权限请求
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    showToast("权限被拒绝");
                    return;
                } else {
                    showToast("权限设置成功");
                }
            }
        }
    }


    /**
     * Returns true as soon as any single permission is denied; an empty array gives false.
     */
    public boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    /**
     * Shows error message to the user.
     *
     */
    public void showErrorMessage(@NonNull Throwable throwable) {
        // The cast requires the throwable to be an Exception.
        showErrorMessage(new DefaultErrorBundle((Exception) throwable));
    }

    /**
     * Shows a {@link Toast} message with the error message.
     *
     * @param errorBundle 异常信息
     */
    public void showErrorMessage(ErrorBundle errorBundle) {
        // ErrorMessageFactory turns the exception into text. Only a ResponseException whose status
        // code, copied from the server response code, is 403 also opens login and finishes this
        // screen.
        String errorMessage = ErrorMessageFactory.create(this, errorBundle.getException());
        showErrorMessage(errorMessage);

        if(errorBundle.getException() instanceof ResponseException &&
                403 == ((ResponseException)errorBundle.getException()).getStatusCode()){
            RouterUtils.startLoginActivity();
            finish();
        }
    }

    /**
     * 展示错误信息
     *
     * @param message 错误信息
     */
    protected void showErrorMessage(String message) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast(this, message);
        }
    }

    /**
     * Creates the dialog once; dismissing before show means repeated calls re-show the same
     * instance instead of stacking new ones.
     */
    public void loadProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new MProgressDialog(this);
        }
        mProgressDialog.dismiss();
        mProgressDialog.show();
    }

    public void closeProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Reuses one dialog and replaces its data on every call.
     */
    public void showSimpleListDialog(List<SimpleStrItemBean> datas) {
        if (mSimpleListDialog == null) {
            mSimpleListDialog = new SimpleListDialog(this);
        }
        mSimpleListDialog.setListDatas(datas);
        mSimpleListDialog.show();
    }

    /**
     * Requires showSimpleListDialog to have run first, since that is where mSimpleListDialog is
     * created.
     */
    public void setSimpleListCallBack(OnItemClickListener onItemClickListener) {
        mSimpleListDialog.setOnItemListener(onItemClickListener);
    }


    /**
     * Resolves a color resource id for this activity's theme.
     */
    public int getLocalColor(int color) {
        return ContextCompat.getColor(BaseActivity.this, color);
    }

    public Drawable getLocalDrawable(int drawableId) {
        return ContextCompat.getDrawable(BaseActivity.this, drawableId);
    }

    public boolean isNull(Object obj) {
        return obj == null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics session covers only the time
        // this screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void setFilters(EditText view, int maxLength){
        // Replaces all existing filters on the EditText with this one length limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        view.setFilters(filters);
    }

    public void onClickCopy(String strCopy) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, strCopy);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }


}
