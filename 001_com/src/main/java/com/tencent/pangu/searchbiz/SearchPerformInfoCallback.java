/*
 * Abstract receiver for a perform-info search that delivers a SearchPerformInfoResult to onResult.
 * Its only constructor calls the native nativeNew once per instance.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchPerformInfoCallback extends NativeClassBase implements CallbackBase<SearchPerformInfoParam, SearchPerformInfoResult> {
    public abstract void onResult(ReturnMessage returnMessage, int i, SearchPerformInfoParam searchPerformInfoParam, SearchPerformInfoResult searchPerformInfoResult);

    public SearchPerformInfoCallback() {
        nativeNew();
    }

    public native void nativeNew();

    /**
     * Cancellation is ignored unless a subclass overrides this.
     */
    public void onCanceled(int userData, boolean canceledActive, ReturnMessage msg) {
    }
}
