/*
 * Extends DefaultSubscriber by logging every onNext and onError after the base handling has run.
 * Each log line is tagged with the activity's simple class name.
 */
package com.dalranix.module_base.network;

import android.app.Activity;
import android.util.Log;

import com.example.webdemo.DefaultSubscriber;

/**
 * The base subscriber of a request made for a screen: it holds the screen's activity and does
 * the base handling of every result and error (it logs them); subclasses call super first and
 * then hand the result on to their view or callback.
 */
public class NetworkSubscriber<T> extends DefaultSubscriber<T> {
    private static final String TAG = "NetworkSubscriber";

    private final Activity mActivity;

    public NetworkSubscriber(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onNext(T response) {
        super.onNext(response);
        // A null activity is logged as "-" instead of causing a failure.
        Log.d(TAG, "result for " + (mActivity == null ? "-" : mActivity.getClass().getSimpleName()));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The throwable is appended through its toString, which gives its class and message.
        Log.e(TAG, "error for " + (mActivity == null ? "-" : mActivity.getClass().getSimpleName()) + ": " + e);
    }
}
