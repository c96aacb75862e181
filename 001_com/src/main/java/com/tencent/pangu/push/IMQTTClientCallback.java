package com.tencent.pangu.push;

import com.tencent.pangu.plog.NativeClassBase;

/**
 * Java side of the MQTT transport: native code calls these methods, and the hashCode ties each
 * request to its PushActionCallback reply.
 */
public abstract class IMQTTClientCallback extends NativeClassBase {

    /**
     * 连接状态
     */
    public abstract @PushConstants.ConnectionStatus int connectionStatus();

    /**
     * 连接远端推送服务
     * @param callback
     */
    public abstract void connect (int hashCode, PushConnectionOptions connectionOptions, PushActionCallback callback);

    /**
     * 断开与推送服务连接
     * @param callback
     */
    public abstract void disconnect (int hashCode, PushActionCallback callback);

    /**
     * 订阅 topic
     * @param topic
     * @param qos
     */
    public abstract void subscribe (int hashCode, String topic, int qos, PushActionCallback callback);

    /**
     * 取消订阅 topic
     * @param topic
     */
    public abstract void unsubscribe (int hashCode, String topic, PushActionCallback callback);

    /**
     * 向 topic 发布消息
     * @param topic
     * @param payload
     * @param qos
     * @param retained
     */
    public abstract void publish (int hashCode, String topic, byte[] payload, int qos, boolean retained, PushActionCallback callback);

    /**
     * Native entry that passes an incoming message back to the native layer; pass the same
     * hashCode the client was called with.
     */
    public native void handleMessageArrived(int hashCode, String topic, byte[] payload);
}
