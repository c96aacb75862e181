/*
 * Abstract callback for the road book list: the constructor calls native nativeNew, and subclasses
 * implement OnTravelGuideListResult with a ReturnMessage and a TravelGuideListRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideListRsp;

/**
 *路书列表回调
 */

public abstract class TravelGuideListCallback extends NativeClassBase {
    public TravelGuideListCallback() {
        // Runs ahead of subclass field initializers, so nativeNew must not depend on them.
        nativeNew();
    }

    /**
     * 通知JAVA路书列表结果
     * @param msg：回调结构体
     * @param rsp：返回结果
     */
    public abstract void OnTravelGuideListResult(ReturnMessage msg, TravelGuideListRsp rsp);

    @Override
    public native void nativeNew();
}
