/*
 * Holds one shared text string as LiveData for observers; setSharedText uses setValue, so it must
 * run on the main thread, and onCleared resets the value to null.
 */
package com.tencent.navibiz.route;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/* 地图分享: share view model */
public class RaldeTroViewModel extends ViewModel {
    public MutableLiveData<String> sharedText = new MutableLiveData<>();
    
    public LiveData<String> getSharedText() {
        return sharedText;
    }
    
    public void setSharedText(String text) {
        this.sharedText.setValue(text);
    }
    
    @Override
    public void onCleared() {
        super.onCleared();
        this.sharedText.setValue(null);
    }
}
