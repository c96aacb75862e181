/*
 * Abstract receiver for an indoor-info nearby search that delivers a
 * SearchNearbyByIndoorInfoResult to onResult. Its only constructor calls the native nativeNew once
 * per instance.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchNearbyByIndoorInfoCallback extends NativeClassBase implements CallbackBase<SearchNearbyByIndoorInfoParam, SearchNearbyByIndoorInfoResult> {
    public abstract void onResult(ReturnMessage returnMessage, int i, SearchNearbyByIndoorInfoParam searchNearbyByIndoorInfoParam, SearchNearbyByIndoorInfoResult searchNearbyByIndoorInfoResult);

    public SearchNearbyByIndoorInfoCallback() {
        nativeNew();
    }

    public native void nativeNew();

    /**
     * Cancellation is ignored unless a subclass overrides this.
     */
    public void onCanceled(int userData, boolean canceledActive, ReturnMessage msg) {
    }
}
