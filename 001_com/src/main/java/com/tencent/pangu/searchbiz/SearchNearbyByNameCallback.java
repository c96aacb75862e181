/*
 * Abstract receiver for a nearby-by-name search that delivers a SearchPoiResult to onResult. Its
 * only constructor calls the native nativeNew once per instance.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchNearbyByNameCallback extends NativeClassBase implements CallbackBase<SearchNearbyByNameParam, SearchPoiResult> {
    public abstract void onResult(ReturnMessage returnMessage, int i, SearchNearbyByNameParam searchNearbyByNameParam, SearchPoiResult searchPoiResult);

    public SearchNearbyByNameCallback() {
        nativeNew();
    }

    public native void nativeNew();

    /**
     * Cancellation is a no-op unless a subclass overrides it.
     */
    public void onCanceled(int userData, boolean canceledActive, ReturnMessage msg) {
    }
}
