/*
 * Holds the Activity a presenter works with, lets callers replace or clear it, and offers two
 * small null checks.
 */
package com.dalranix.module_base.presenter;

import android.app.Activity;

public class BaseMvpPresenter {

    private Activity mActivity;

    public BaseMvpPresenter(Activity activity) {
        mActivity = activity;
    }

    //doThings when activity finished
    public void onDestoryPresenter() {
        // Clearing the reference lets the Activity be garbage-collected; getActivity returns null
        // from here until setActivity is called again.
        mActivity = null;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public boolean isNull(Object obj) {
        return obj == null;
    }

    public boolean objectIsNotNull(Object obj) {
        return obj != null;
    }


}
