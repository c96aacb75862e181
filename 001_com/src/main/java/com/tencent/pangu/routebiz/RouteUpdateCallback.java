/*
 * Abstract callback for route updates. The constructor calls the native nativeNew right after
 * NativeClassBase's constructor, and subclasses implement onResult to receive the message, the
 * error code, the RouteUpdateParam and the RouteUpdateVisitor response.
 */
package com.tencent.pangu.routebiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class RouteUpdateCallback extends NativeClassBase implements CallbackBase<RouteUpdateParam, RouteUpdateVisitor> {
    public RouteUpdateCallback() {
        super();
        nativeNew();
    }

    @Override
    public abstract void onResult(ReturnMessage msg, int errorCode, RouteUpdateParam param, RouteUpdateVisitor response);

    @Override
    public native void nativeNew();
}
