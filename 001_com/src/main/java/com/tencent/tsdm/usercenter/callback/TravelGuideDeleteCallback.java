/*
 * Abstract callback for deleting a road book: the constructor calls native nativeNew, and
 * subclasses implement OnTravelGuideDeleteResult with a ReturnMessage and a TravelGuideDeleteRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDeleteRsp;

/**
 * 路书删除回调
 */
public abstract class TravelGuideDeleteCallback extends NativeClassBase {
    public TravelGuideDeleteCallback() {
        // Runs before any subclass constructor body, so subclass fields are still defaults when
        // nativeNew executes.
        nativeNew();
    }

    /**
     * 通知JAVA路书删除结果
     * @param msg：回调结构体
     * @param rsp：返回结果
     */
    public abstract void OnTravelGuideDeleteResult(ReturnMessage msg, TravelGuideDeleteRsp rsp);

    @Override
    public native void nativeNew();
}
