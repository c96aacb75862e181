/*
 * Abstract callback for road book details: the constructor calls native nativeNew, and subclasses
 * implement OnTravelGuideDetailResult with a ReturnMessage and a TravelGuideDetailRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDetailRsp;

/**
 *路书详情回调
 */

public abstract class TravelGuideDetailCallback extends NativeClassBase {
    public TravelGuideDetailCallback() {
        // Throws UnsatisfiedLinkError here if the native library holding nativeNew is not loaded
        // yet.
        nativeNew();
    }

    /**
     * 通知JAVA路书详情结果
     * @param msg：回调结构体
     * @param rsp：返回结果
     */
    public abstract void OnTravelGuideDetailResult(ReturnMessage msg, TravelGuideDetailRsp rsp);

    @Override
    public native void nativeNew();
}
