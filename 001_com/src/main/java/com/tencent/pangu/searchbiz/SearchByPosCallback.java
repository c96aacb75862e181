/*
 * Base class for receivers of position-search results. Its constructor calls nativeNew to set up
 * the native side, subclasses implement onResult with the request and a SearchPoiResult, and
 * onCanceled does nothing by default.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchByPosCallback extends NativeClassBase implements CallbackBase<SearchByPosParam, SearchPoiResult> {

    @Override
    public native void nativeNew();

    public SearchByPosCallback() {
        this.nativeNew();
    }

    @Override
    public abstract void onResult(ReturnMessage message, int requestId, SearchByPosParam inParam, SearchPoiResult outParam);

    @Override
    public void onCanceled(final int requestId, final boolean isClientRequest, final ReturnMessage message) {
        return;
    }
}
