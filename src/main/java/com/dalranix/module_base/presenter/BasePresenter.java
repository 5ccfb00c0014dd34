/*
 * Base presenter holding an Activity for toasts, an int type tag and an optional ICallBackable.
 * Its inner CallBackSubscriber runs NetworkSubscriber's own handling first, then forwards each
 * result's data to succ or reports failure through error. No constructor sets the Activity or
 * callback, so the setters must run before showToast or any subscription relies on them.
 */
package com.dalranix.module_base.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalranix.module_base.network.BaseResult;
import com.dalranix.module_base.network.NetworkSubscriber;

public class BasePresenter {

    private Activity mActivity;
    private ICallBackable mICallBackable;
    public int type;

    /**
     * 上下文
     */
    public Activity getActivity() {
        return mActivity;
    }

    public void showToast(String str) {
        // Uses the stored Activity as the toast context, so setActivity must have been called
        // first.
        Toast.makeText(getActivity(),str,Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断String 是否为空
     */
    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public int getType() {
        return type;
    }

    public ICallBackable getICallBackable() {
        return mICallBackable;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setICallBackable(ICallBackable ICallBackable) {
        mICallBackable = ICallBackable;
    }

    public interface ICallBackable<T> {
        void error();
        void succ(T t);
    }

    /**
     * A non-static inner class, so it reads the presenter's current callback each time an event
     * arrives; swapping the callback affects subscriptions already running.
     */
    public class CallBackSubscriber<T extends BaseResult> extends NetworkSubscriber<T> {

        public CallBackSubscriber(Activity activity) {
            super(activity);
        }

        @Override
        public void onNext(T t) {
            super.onNext(t);
            if (BasePresenter.this.getICallBackable() != null) {
                // The raw ICallBackable receives t.data unchecked, so the callback's type argument
                // has to match the data carried by T.
                mICallBackable.succ(t.data);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (BasePresenter.this.getICallBackable() != null) {
                mICallBackable.error();
            }
        }

    }

}
