/*
 * Base fragment that subclasses extend for shared UI helpers: a title bar bound by initTitle, one
 * lazily created progress dialog and one list-picker dialog that are reused across calls, and
 * error display. Failures enter through showErrorMessage(Throwable) or
 * showErrorMessage(ErrorBundle) and are turned into text by ErrorMessageFactory. They end in a
 * short toast only when that text is non-empty. The progress dialog is closed in onDestroy so it
 * does not outlive the fragment. Dialogs are built from getActivity(), so the fragment must be
 * attached when each one is first created.
 */
package com.dalranix.module_base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.example.webdemo.exception.DefaultErrorBundle;
import com.example.webdemo.exception.ErrorBundle;
import com.example.webdemo.exception.ResponseException;
import com.dalranix.module_base.bean.SimpleStrItemBean;
import com.dalranix.module_base.network.ErrorMessageFactory;
import com.dalranix.module_base.utils.RouterUtils;
import com.dalranix.module_base.widget.dialog.CustomDialog;
import com.dalranix.module_base.widget.dialog.MProgressDialog;
import com.dalranix.module_base.widget.dialog.SimpleListDialog;
import com.utils.ToastUtils;

import java.util.List;

public abstract class BaseFragment extends Fragment
{


    public List<SimpleStrItemBean> simpleItemBeans;
    private MProgressDialog mProgressDialog;
    private SimpleListDialog mSimpleListDialog;
    public CustomDialog mCustomDialog;
    public TextView tvTitle;
    public ImageView ivBack;

    /**
     * Returns whatever Fragment's default produces; subclasses override it to inflate their own
     * layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Dismisses a still-showing progress dialog once the fragment is destroyed, so it is not
        // left over the activity.
        closeProgress();
    }

    /**
     * Until this runs, tvTitle and ivBack stay null and setTitle does nothing; either field is
     * also null if the given root lacks that id.
     */
    public void initTitle(View view)
    {
        tvTitle = view.findViewById(R.id.tv_title);
        ivBack = view.findViewById(R.id.iv_title_back);
    }

    public void setTitle(String str)
    {
        if (tvTitle!=null)
        {
            tvTitle.setText(str);
        }
    }

    public void setVisibility(View view,boolean show)
    {
        if (view!=null)
        {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void loadProgress()
    {
        if (mProgressDialog==null)
        {
            mProgressDialog = new MProgressDialog(getActivity());
        }
        // The same instance is reused, and dismissing before show leaves exactly one showing of it
        // when loadProgress is called twice in a row.
        mProgressDialog.dismiss();
        mProgressDialog.show();
    }

    public void closeProgress()
    {
        // Checks isShowing, so it can run from onDestroy whether or not loadProgress was ever
        // called.
        if (mProgressDialog!=null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
        }
    }

    public void showSimpleListDialog(List<SimpleStrItemBean> list)
    {
        if (mSimpleListDialog==null)
        {
            mSimpleListDialog = new SimpleListDialog(getActivity());
        }
        // Each call replaces the list data but reuses the dialog, so a title set earlier by
        // showSimpleListTitle is kept.
        mSimpleListDialog.setListDatas(list);
        mSimpleListDialog.show();
    }

    /**
     * Creates the dialog if needed but does not show it, so it can be called before
     * showSimpleListDialog.
     */
    public void showSimpleListTitle(String title)
    {
        if (mSimpleListDialog==null)
        {
            mSimpleListDialog = new SimpleListDialog(getActivity());
        }
        mSimpleListDialog.setTitle(title);
    }

    public void dimissSimpleListDialog()
    {
        if (mSimpleListDialog!=null && mSimpleListDialog.isShowing())
        {
            mSimpleListDialog.dismiss();
        }
    }

    /**
     * mSimpleListDialog must already exist, so showSimpleListDialog or showSimpleListTitle has to
     * be called first.
     */
    public void setSimpleListCallBack(OnItemClickListener onItemListener)
    {
        mSimpleListDialog.setOnItemListener(onItemListener);
    }

    public void logD(String msg)
    {
        Log.d("fragment",msg);
    }
    public void logD(String key,String msg)
    {
        Log.d(key,msg);
    }

    public void showErrorMessage(Throwable throwable)
    {
        // The throwable is cast to Exception before it is wrapped, so it must be an Exception
        // subclass.
        showErrorMessage(new DefaultErrorBundle((Exception) throwable));
    }

    public void showErrorMessage(ErrorBundle errorBundle)
    {
        if (errorBundle.getException() instanceof ResponseException)
        {
            // A 403 status opens the login screen through RouterUtils and still toasts the mapped
            // message.
            if(403 == ((ResponseException) errorBundle.getException()).getStatusCode()){
                RouterUtils.startLoginActivity();
                String errorMessage = ErrorMessageFactory.create(getActivity(),
                        errorBundle.getException());
                showErrorMessage(errorMessage);
            }
            else if ( 209 != ((ResponseException) errorBundle.getException()).getStatusCode())
            {
                String errorMessage = ErrorMessageFactory.create(getActivity(),
                        errorBundle.getException());
                showErrorMessage(errorMessage);
            }
        }
        else
        {
            String errorMessage = ErrorMessageFactory.create(getActivity(),
                    errorBundle.getException());
            showErrorMessage(errorMessage);
        }
    }

    protected void showErrorMessage(String errorMessage)
    {
        // Empty or null text is dropped, so SSL and certificate failures, which
        // ErrorMessageFactory maps to an empty string, produce no toast.
        if (!TextUtils.isEmpty(errorMessage))
        {
            ToastUtils.showShortToast(getActivity(), errorMessage);
        }
    }

    /**
     * 判断对象是否为空
     */
    public boolean isNull(Object obj)
    {
        if (obj == null) return true;
        return false;
    }

    public boolean isEmpty(String str)
    {
        return TextUtils.isEmpty(str);
    }

    public void showToast(String errorMsg)
    {
        // Toasts the text without the emptiness check that showErrorMessage(String) applies.
        Toast.makeText(getActivity(),errorMsg,Toast.LENGTH_SHORT).show();
    }
}
