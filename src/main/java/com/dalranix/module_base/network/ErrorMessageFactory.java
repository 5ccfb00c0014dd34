/*
 * Turns an exception into the message shown to the user, after logging it and reporting it as a
 * MobclickAgent analytics event. The first matching instanceof branch wins, and an unmatched type
 * keeps the unknown-error default. An SSL or certificate failure yields an empty string, which
 * BaseFragment.showErrorMessage treats as nothing to show.
 */
package com.dalranix.module_base.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.webdemo.exception.NetworkConnectionException;
import com.example.webdemo.exception.NotFoundException;
import com.example.webdemo.exception.ResponseException;
import com.umeng.analytics.MobclickAgent;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.util.HashMap;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class ErrorMessageFactory {
  private static final String TAG = "ErrorMessageFactory";

  private ErrorMessageFactory() {
    //empty
  }

  /**
   * Both arguments must be non-null, because the message is read from the exception and the log
   * names the context's class.
   */
  public static String create(Context context, Exception exception) {
    String errorMessage = "未知错误";
    if (!TextUtils.isEmpty(exception.getMessage())) {
      Log.e(TAG, "错误路径：" + context.getClass().getSimpleName() + ", error: " + exception.getMessage());
    }
    // A failure while reporting is printed and swallowed, so it never stops the message from being
    // built.
    try {
      //上报错误信息到友盟
      if(!TextUtils.isEmpty(exception.getMessage())){
        HashMap<String, String> map = new HashMap<>();
        map.put("errorMsg", exception.getMessage());
        MobclickAgent.onEvent(context, "error", map);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if ((exception instanceof NetworkConnectionException) ||
        (exception instanceof UnknownHostException) || (exception instanceof ConnectException)) {
      errorMessage = "没有网络连接";
    } else if ((exception instanceof SSLHandshakeException) ||
        ((exception instanceof CertPathValidatorException))) {
      errorMessage = "";
    } else if (exception instanceof NotFoundException) {
      errorMessage = "没有数据，请检查您的网络";
    } else if (exception instanceof ResponseException) {
      // Server and HTTP errors show their own message text, which may be null or empty and then
      // yields no toast.
      errorMessage = exception.getMessage();
    } else if (exception instanceof HttpException) {
      errorMessage = exception.getMessage();
    }else if(exception instanceof SocketTimeoutException){
      errorMessage = "连接超时";
    }

    return errorMessage;
  }
}
