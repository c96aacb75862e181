/*
 * Base class for receivers of route-search results. Its constructor calls nativeNew to set up the
 * native side, subclasses implement onResult with the request and a SearchPoiResult, and
 * cancellation does nothing by default.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchByRouteCallback extends NativeClassBase implements CallbackBase<SearchByRouteParam, SearchPoiResult> {

    @Override
    public native void nativeNew();
    
    public SearchByRouteCallback() {
        this.nativeNew();
    }

    @Override
    public abstract void onResult(ReturnMessage message, int requestId, SearchByRouteParam inParam, SearchPoiResult outParam);

    public void onCanceled(final int requestId, final boolean isClientRequest, final ReturnMessage message) {
        return;
    }
}
