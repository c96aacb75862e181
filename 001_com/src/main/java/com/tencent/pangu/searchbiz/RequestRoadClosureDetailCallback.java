/*
 * Base class for receiving the result of a road-closure detail request. Subclasses implement
 * onResult, and onCanceled does nothing unless overridden.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class RequestRoadClosureDetailCallback extends NativeClassBase implements CallbackBase<RequestRoadClosureDetailParam, RequestRoadClosureDetailResult> {

    /**
     * Every subclass instance calls the native nativeNew during construction.
     */
    public RequestRoadClosureDetailCallback() {
        nativeNew();
    }

    @Override
    public abstract void onResult(ReturnMessage returnMessage, int requestId, RequestRoadClosureDetailParam requestRoadClosureDetailParam, RequestRoadClosureDetailResult requestRoadClosureDetailResult);

    /**
     * Empty by default, so a subclass only overrides it when it needs to react to cancellation.
     */
    @Override
    public void onCanceled(int requestId, boolean isForced, ReturnMessage returnMessage) {
    }

    @Override
    public native void nativeNew();
}
