/*
 * Defines the callbacks a push consumer implements to hear about initialisation and incoming sync
 * messages. Instances are handed to the native side through
 * MsgPushService.registerPushMsgListener. The location, travel guide and security warning hooks
 * have empty default bodies, so a subclass overrides only the ones it needs. onInitResult,
 * onNotifyMsgZenmeVioInfo and onNotifyMsgUnBind are abstract and must be implemented.
 */
package com.tencent.pangu.push;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;

/**
 * 消息推送监听
 */
public abstract class IPushMsgListener extends NativeClassBase {

    /**
     * 初始化结果
     * @param res
     */
    public abstract void onInitResult(ReturnMessage res,PushConnectionOptions connectionOptions);

    /**
     * 收到车机地图同步位置信息
     */
    public void onNotifyMsgLocationInfo(int hashCode, String ssid, long timestamp, ZenmeVioLocationInfo info) {}

    /**
     * 收到车机地图同步联程信息
     */
    public void onNotifyMsgTravelGuideInfo(int hashCode, String ssid, long timestamp, ZenmeVioTravelGuideInfo info) {}

    /**
     * 收到安全预警信息
     */
    public void onNotifySecurityWarningInfo(int hashCode, String ssid, long timestamp, byte[] warn) {}

    /**
     * 车机地图同步数据总抽象
     * @param hashCode
     * @param ssid
     * @param timestamp
     * @param zenmeVioInfo
     */
    public abstract void onNotifyMsgZenmeVioInfo(int hashCode, String ssid, long timestamp, MobileZenmeVioInfo zenmeVioInfo);

    /**
     * Unlike the other notifications, this one carries no ssid or payload, only the hash code and
     * timestamp.
     */
    public abstract void onNotifyMsgUnBind(int hashCode, long timestamp);
}
