/*
 * Observer base whose subscribe, error and complete callbacks do nothing, so subclasses only write
 * onNext. Errors are dropped silently unless onError is overridden.
 */
package com.tencent.taes.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只关心结果的Observer，其余回调默认不处理
 */
public abstract class SingleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
