/*
 * Base for one asynchronous operation: a subclass builds the Observable in buildUseCaseObservable,
 * execute runs it on the io scheduler and delivers results on the Android main thread, and
 * unsubscribe disposes the subscription. Wrapping the build in just(...).flatMap defers it until
 * subscription, so the build itself also runs on the io thread.
 */
package com.dalranix.module_base.network;

import com.example.webdemo.DefaultSubscriber;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public abstract class UseCase<T>
{
    protected Observer<T> mObserver;
    /**
     * Starts as an empty disposable, so unsubscribe needs no null check, and it holds only the
     * subscription from the latest execute.
     */
    private Disposable mDisposable = Disposables.empty();
    protected abstract Observable<T> buildUseCaseObservable();

    protected UseCase()
    {
    }

    public void execute(DefaultSubscriber<T> useCaseSubscriber)
    {
        // retryWhen turns every error straight back into an error, so the source is never
        // resubscribed and the failure reaches onError.
        Observable<T> observable = Observable.just(new Object())
                .flatMap(o -> buildUseCaseObservable())
                .retryWhen(errors -> errors
                        .flatMap(Observable::error))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Only onNext and onError are forwarded; the subscriber is not told about completion.
        mDisposable = observable.subscribe(useCaseSubscriber::onNext, throwable -> useCaseSubscriber.onError(throwable));
    }

    public void execute(DefaultObserver<T> useCaseObserver)
    {
        Observable<T> observable  = Observable.just(new Object())
                .flatMap(o -> buildUseCaseObservable())
                .retryWhen(errors -> errors
                        .flatMap(Observable::error))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        mDisposable = observable.subscribe(useCaseObserver::onNext, throwable -> useCaseObserver.onError(throwable), useCaseObserver::onComplete);

    }

    public void unsubscribe()
    {
        if (!mDisposable.isDisposed())
        {
            mDisposable.dispose();
        }
        if (mObserver != null){
            mObserver = null;
        }
    }
}
