package com.tencent.wecarnavi.ai.ui.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * A view that owns a lifecycle of its own, which exists while the view is attached.
 */
public interface ViewLifecycleHost {

    @NonNull
    LifecycleOwner getViewLifecycleOwner();

    @NonNull
    LiveData<LifecycleOwner> getViewLifecycleOwnerLiveData();

    @NonNull
    ViewModelStoreOwner getViewModelStoreOwner();
}
