/*
 * Callback base whose onNext and onError do nothing until a subclass overrides them.
 */
package com.example.webdemo;

public abstract class DefaultSubscriber<T> {

    public void onNext(T response) {
    }

    public void onError(Throwable e) {
    }
}
