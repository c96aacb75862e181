/*
 * Base for receiving admin-area search results. Subclasses implement onResult, which gets the
 * original param and a PoiInfo. Construction calls nativeNew, and cancellation is ignored unless
 * overridden.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchAdminAreaInfoCallback extends NativeClassBase implements CallbackBase<SearchAdminAreaInfoParam, PoiInfo> {
    public abstract void onResult(ReturnMessage returnMessage, int i, SearchAdminAreaInfoParam searchAdminAreaInfoParam, PoiInfo poiInfo);

    public SearchAdminAreaInfoCallback() {
        nativeNew();
    }

    public void onCanceled(int taskid, boolean resok, ReturnMessage rm) {
    }

    public native void nativeNew();
}
