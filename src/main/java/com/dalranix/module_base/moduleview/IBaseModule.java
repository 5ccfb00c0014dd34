/*
 * Holds an Activity and a view of type V for a module. attachView sets both, detachView clears
 * only the view, and onDestoryModuleView clears both. isUseLoad combines the showLoad flag with
 * whether a view is still attached, so loading UI can be skipped once the view is gone. showToast
 * goes through the stored activity, so it needs that activity to be non-null.
 */
package com.dalranix.module_base.moduleview;

import android.app.Activity;
import android.text.TextUtils;

import com.utils.ToastUtils;

public class IBaseModule<V>
{
    private Activity mActivity;
    /**
     * Defaults to true, so loading is used whenever a view is attached until setShowLoad(false) is
     * called.
     */
    private boolean isShowLoad = true;
    private V mView;

    public IBaseModule(Activity activity, V view)
    {
        mActivity = activity;
        mView = view;
    }

    public void attachView(Activity activity, V view)
    {
        mActivity = activity;
        mView = view;
    }

    public void detachView()
    {
        mView = null;
    }

    public void onDestoryModuleView()
    {
        mActivity = null;
        detachView();
    }


    public boolean isShowLoad()
    {
        return isShowLoad;
    }

    public void setShowLoad(boolean showLoad)
    {
        isShowLoad = showLoad;
    }

    public boolean isUseLoad()
    {
        return (isShowLoad && attachViewIsNotNull());
    }

    public V getModuleView()
    {
        return mView;
    }

    public Activity getActivity()
    {
        return mActivity;
    }

    public void setActivity(Activity activity)
    {
        mActivity = activity;
    }

    public boolean isEmpty(String str)
    {
        return TextUtils.isEmpty(str);
    }

    public void  showToast(String msg){
        ToastUtils.showLongToast(mActivity,msg);
    }

    public boolean isViewDetached()
    {
        return (mView == null);
    }

    public boolean attachViewIsNotNull()
    {
        return (mView != null);
    }

    public boolean objectIsNotNull(Object obj)
    {
        if (obj != null) return true;
        return false;
    }
    /**
     * 判断对象是否为空
     */
    public boolean isEmptyObject(Object obj)
    {
        if (obj == null) return true;
        return false;
    }





}
