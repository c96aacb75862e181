/*
 * Delivers the push connection state as a bare int code, with no values defined here.
 */
package com.tencent.navicommon.service.adapter.listener;

public interface IPushConnectionStateCallback {
    /**
     * 推送长链接状态
     * 该接口没有区分内外网
     */
    void onPushConnectionStateChanged(int state);


}
