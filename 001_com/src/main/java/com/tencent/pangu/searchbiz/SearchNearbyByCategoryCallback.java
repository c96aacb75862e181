/*
 * Abstract receiver for a nearby-by-category search; its only constructor calls the native
 * nativeNew, so each instance makes that call before any subclass constructor body runs.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchNearbyByCategoryCallback extends NativeClassBase implements CallbackBase<SearchNearbyByCategoryParam, SearchPoiResult> {
    public abstract void onResult(ReturnMessage returnMessage, int i, SearchNearbyByCategoryParam searchNearbyByCategoryParam, SearchPoiResult searchPoiResult);

    public SearchNearbyByCategoryCallback() {
        nativeNew();
    }

    public native void nativeNew();

    /**
     * Cancellation is a no-op by default.
     */
    public void onCanceled(int userData, boolean canceledActive, ReturnMessage msg) {
    }
}
