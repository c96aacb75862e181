/*
 * ViewModel that disposes every subscription added to disposables when the ViewModel is cleared.
 */
package com.tencent.navicommon.base.mvvm;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Returns a new instance with default settings.
     */
    public <T> UnPeekLiveData<T> createUnPeekLiveData() {
        return new UnPeekLiveData<>();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
