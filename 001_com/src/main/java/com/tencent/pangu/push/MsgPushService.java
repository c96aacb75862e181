/*
 * Java front end of the message push service, where most work is done by native methods. Listener
 * registration keeps a Java-side set in step with the native registry: each add or remove changes
 * the set and then calls the native twin under the same lock. The MQTT transport is supplied with
 * setMQTTClient, init starts the service with user info, and pushLastKm sends a last-kilometre
 * request whose outcome arrives on a LastKmCallback.
 */
package com.tencent.pangu.push;

import com.tencent.pangu.plog.NativeClassBase;

import java.util.HashSet;

public class MsgPushService extends NativeClassBase {

    /**
     * Mirrors the listeners registered natively, keyed by equals and hashCode; it also serves as
     * the lock for register and unregister.
     */
    private final HashSet<IPushMsgListener> mPushListener = new HashSet<>();
    private IMQTTClientCallback mMqttClientCallback;

    /**
     * 初始化
     *
     * @param pushUserInfo 消息推送用户相关信息
     */
    public native void init(PushUserInfo pushUserInfo);

    /**
     * 注册消息推送监听
     *
     * @param msgListener 消息推送监听
     */
    public void registerPushMsgListener(IPushMsgListener msgListener) {
        synchronized (mPushListener) {
            // Null and duplicate listeners are ignored, so the native registration runs at most
            // once per listener while it stays in the set.
            if (msgListener != null && !mPushListener.contains(msgListener)) {
                mPushListener.add(msgListener);
                registerNativePushMsgListener(msgListener);
            }
        }
    }

    private native void registerNativePushMsgListener(IPushMsgListener msgListener);

    /**
     * 取消注册消息推送监听
     *
     * @param msgListener 消息推送监听
     */
    public void unRegisterPushMsgListener(IPushMsgListener msgListener) {
        synchronized (mPushListener) {
            // Only listeners already in the set are removed, so a native unregister is never
            // issued for one that was never registered here.
            if (msgListener != null && mPushListener.contains(msgListener)) {
                mPushListener.remove(msgListener);
                unRegisterNativePushMsgListener(msgListener);
            }
        }
    }

    private native void unRegisterNativePushMsgListener(IPushMsgListener msgListener);

    /**
     * 推送最后一公里的移动信息
     *
     * @param lastKmInfo 最后一公里信息
     * @param callback   最后一公里回调
     */
    public native void pushLastKm(LastKmInfo lastKmInfo, LastKmCallback callback);

    /**
     * 设置 MQTT Client Callback
     *
     * @param mqttClientCallback
     */
    public void setMQTTClient(IMQTTClientCallback mqttClientCallback) {
        // The callback is stored on the Java side before being handed to native code; this method
        // takes no lock.
        mMqttClientCallback = mqttClientCallback;
        setNativeMQTTClient(mqttClientCallback);
    }

    private native void setNativeMQTTClient(IMQTTClientCallback mqttClientCallback);

    /**
     * 设置测试环境相关
     *
     * @param isSetTestEnv 是否设置为测试环境
     * @param toastMsg     toast信息
     */
    public native void setTestEnvironment(boolean isSetTestEnv, String toastMsg);

    /**
     * 给c++ native用，外界不要调用
     */
    public native void destroy();

    /**
     * The constructor is private, so other classes cannot create instances with new.
     */
    private MsgPushService() {
    }
}
