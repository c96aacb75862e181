/*
 * Abstract callback for saving a road book: the constructor calls native nativeNew, and subclasses
 * implement OnTravelGuideSaveResult with a ReturnMessage and a TravelGuideSaveRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideSaveRsp;

/**
 *路书保存回调
 */

public abstract class TravelGuideSaveCallback extends NativeClassBase {
    public TravelGuideSaveCallback() {
        // Throws UnsatisfiedLinkError here if the native library for nativeNew is not loaded.
        nativeNew();
    }

    /**
     * 通知JAVA路书保存结果
     * @param msg：回调结构体
     * @param rsp：返回结果
     */
    public abstract void OnTravelGuideSaveResult(ReturnMessage msg, TravelGuideSaveRsp rsp);

    @Override
    public native void nativeNew();

}
