/*
 * Abstract callback for an app scan-to-bind result: the constructor calls native nativeNew, and
 * subclasses implement OnScanBindResult with a ReturnMessage and an AppScanBindRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.loginconstansts.AppScanBindRsp;

/**
 * APP扫码绑定
 */

public abstract class FetchScanBindCallback extends NativeClassBase {
    public FetchScanBindCallback() {
        // Throws UnsatisfiedLinkError here if the native library holding nativeNew is not loaded
        // yet.
        nativeNew();
    }

    /**
     * 通知JAVAAPP扫码绑定结果
     * @param msg：回调结构体
     * @param rsp：返回结果
     */
    public abstract void OnScanBindResult(ReturnMessage msg, AppScanBindRsp rsp);

    @Override
    public native void nativeNew();
}
