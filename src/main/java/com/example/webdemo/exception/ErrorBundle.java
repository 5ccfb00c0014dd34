/*
 * Exposes a failure's exception and its display message; BaseActivity reads only getException.
 */
package com.example.webdemo.exception;

/**
 * Interface that represents a error that will be shown in the view.
 * 展示错误信息的接口
 *
 */
public interface ErrorBundle {
  Exception getException();

  String getErrorMessage();
}
