/*
 * Checks each response from an RxJava stream, letting successes pass on and turning failures into
 * errors.
 */
package com.example.webdemo.repository;

import android.util.Log;

import com.example.webdemo.exception.NetworkConnectionException;
import com.example.webdemo.exception.ResponseException;
import com.example.webdemo.model.NetworkResponse;

import io.reactivex.Observable;

public class RepositoryUtils {
  private static final String TAG = "Response";

  public static <T extends NetworkResponse> Observable<T> extractData(Observable<T> observable) {
    // Null becomes a NetworkConnectionException and any code other than 0 becomes a
    // ResponseException with that code. For example, code 403 becomes a ResponseException with
    // status 403, which BaseActivity.showErrorMessage turns into a login redirect.
    return observable.flatMap(response -> {
      if (response == null) {
        return Observable.error(new NetworkConnectionException());
      }
      // 0 表示服务器返回成功
      if (response.getCode() != 0) {
        Log.e(TAG, "请求失败 code is  " + response.getCode());
        return Observable.error(new ResponseException(response));
      }

      Log.e(TAG, "请求成功 response: code - " + response.getCode() + ", msg - " + response.getMsg());
      return Observable.just(response);
    });
  }
}
