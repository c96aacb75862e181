/*
 * Abstract callback for strategy route calculation. Subclasses implement onResult for finished
 * requests and onCanceled for cancelled ones, with parameter and data types fixed by
 * CallbackBase's generics.
 */
package com.tencent.pangu.routebiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * 策略算路回调
 */
public abstract class RouteCalculationCallback extends NativeClassBase implements CallbackBase<RouteCalculationParam, RoutePlanVisitor> {

    /**
     * 算路结果回调
     */
    @Override
    public abstract void onResult(ReturnMessage msg,int finalCode,RouteCalculationParam param,RoutePlanVisitor data) ;

    /**
     * 策略算路被取消
     */
    @Override
    public abstract void onCanceled(int settingId, boolean requestId, ReturnMessage msg);
    /**
     * Declared native, so its body comes from native code rather than Java.
     */
    @Override
    public native void nativeNew();
}
