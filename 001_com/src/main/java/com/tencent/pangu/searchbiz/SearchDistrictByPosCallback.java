/*
 * Base class for receivers of district lookups by position. Its constructor calls nativeNew to set
 * up the native side, subclasses implement onResult with the request and a DistrictInfo, and
 * cancellation is ignored by default.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchDistrictByPosCallback extends NativeClassBase implements CallbackBase<SearchDistrictByPosParam, DistrictInfo> {
    public native void nativeNew();

    public SearchDistrictByPosCallback() {
        this.nativeNew();
    }

    abstract public void onResult(ReturnMessage returnMessage, int reqId, SearchDistrictByPosParam requestArg, DistrictInfo info);

    @Override
    public void onCanceled(final int requestId, final boolean isClientRequest, final ReturnMessage message) {
        return;
    }
}
