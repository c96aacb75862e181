/*
 * Receives each WXPoiDesc passed to WeChatMgrImpl.sendPoi, as the same shared object.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

import com.tencent.car.export.poi.WXPoiDesc;

@Keep
public interface OnWeChatPoiMsgListener {
    void onWeChatPoiMsgChanged(WXPoiDesc wxPoiPoint);
}
