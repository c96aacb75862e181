/*
 * Abstract callback for updating a road book: the constructor calls native nativeNew, and its
 * result method takes only a ReturnMessage, with no response object.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 *路书更新回调
 */

public abstract class TravelGuideUpdateCallback extends NativeClassBase {
    public TravelGuideUpdateCallback() {
        // Runs before subclass field initializers, so nativeNew cannot read subclass state.
        nativeNew();
    }

    /**
     * 通知JAVA路书更新结果
     * @param msg：回调结构体
     */
    public abstract void OnTravelGuideUpdateResult(ReturnMessage msg);

    @Override
    public native void nativeNew();
}
