/*
 * Wraps each observer so it is called only for values set after it subscribed. A version counter
 * rises on each protected setValue, and each wrapper remembers the version it saw at registration.
 * mWrappers maps observers to their wrappers, so a repeat registration reuses one wrapper and
 * removal can find it. Null values pass only while isAllowNullValue is true.
 */
package com.tencent.navicommon.base.mvvm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 不回推旧值的LiveData：观察者只收到注册之后设置的值；setValue/postValue只对子类开放.
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {
    protected boolean isAllowNullValue;
    /**
     * Starts at -1, or at 0 when an initial value is given. With an initial value, an observer
     * registered before any setValue gets startVersion 0, so the value LiveData replays on
     * registration is skipped (0 > 0 is false). After one setValue, 1 > 0 lets later values
     * through.
     */
    private int mVersion = -1;
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    public ProtectedUnPeekLiveData(T value) {
        super(value);
        mVersion = 0;
    }

    public ProtectedUnPeekLiveData() {
        super();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.remove(observer);
        if (wrapper == null) {
            // The argument may itself be a wrapper, so it is also removed by value from the map.
            mWrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        Observer<T> existing = mWrappers.get(observer);
        if (existing != null) {
            return existing;
        }
        final int startVersion = mVersion;
        Observer<T> wrapper = value -> {
            // Both checks must pass for a value to reach the observer. A newer version alone is
            // not enough for null, which also needs isAllowNullValue.
            if (mVersion > startVersion && (value != null || isAllowNullValue)) {
                observer.onChanged(value);
            }
        };
        mWrappers.put(observer, wrapper);
        return wrapper;
    }

    @Override
    protected void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    /**
     * 清空当前值
     */
    public void clean() {
        // Calls super.setValue directly, so mVersion is not raised by this null.
        super.setValue(null);
    }
}
