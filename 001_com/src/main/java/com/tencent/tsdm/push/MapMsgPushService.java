package com.tencent.tsdm.push;

import com.tencent.pangu.push.IMQTTClientCallback;
import com.tencent.pangu.push.IPushMsgListener;
import com.tencent.pangu.push.LastKmCallback;
import com.tencent.pangu.push.LastKmInfo;
import com.tencent.pangu.push.PushUserInfo;

/**
 * @brief 地图消息推送SDK
 **/
public interface MapMsgPushService {
    /**
     * @brief 初始化SDK
     * @param userInfo 用户身份信息，用于唯一标识一个用户
     **/
    public void init(PushUserInfo userInfo);

    /**
     * @return 当前SDK的用户身份信息
     **/
    public PushUserInfo getPushUserInfo();

    /**
     * @brief 设置mqtt客户端回调
     * @param mqttClientCallback mqtt客户端回调
     **/
    public void setMQTTClient(IMQTTClientCallback mqttClientCallback);

    /**
     * @brief 推送最后一公里信息
     * @param ptPushParam 推送信息
     * @param cb 回调
     **/
    public void pushLastKm(LastKmInfo ptPushParam, LastKmCallback cb);

    /**
     * @brief 注册消息通知回调，在init之后调用
     * @param pushMsgListener mqtt push message call back
     **/
    public void registerPushMsgListener(IPushMsgListener pushMsgListener);

    /**
     * @brief 注销消息通知回调，在destroy之前调用
     * @param pushMsgListener mqtt push message call back
     **/
    public void unRegisterPushMsgListener(IPushMsgListener pushMsgListener);

    /**
     * @brief 注销SDK
     **/
    public void destroy();

    /**
     * @brief 设置环境。
     * @param bTestEnv true: 测试环境
     * @param version 用于更换不同的测试环境
     **/
    public void setTestEnvironment(boolean bTestEnv, String version);
}
