package com.tencent.pangu.push;

import com.tencent.pangu.plog.NativeClassBase;

/**
 * 一些操作完成后，Native 会进行的回调
 */
public class PushActionCallback extends NativeClassBase {
    /**
     * MQTT 发布消息完成后的回调
     */
    public native void publishDeliveryComplete(int hashCode);

    /**
     * MQTT 订阅成功后的回调
     */
    public native void notifySubscriptionComplete(int hashCode);

    /**
     * MQTT 取消订阅完成后的回调
     */
    public native void notifyUnSubscriptionComplete(int hashCode);

    /**
     * MQTT 连接成功后的回调
     */
    public native void notifyConnected(int hashCode);

    /**
     * MQTT 断开连接成功后的回调
     */
    public native void notifyDisconnected(int hashCode);
}
