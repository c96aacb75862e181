package com.tencent.tsdm.longlink;

import android.content.Context;

import com.tencent.tsdm.common.AppUserInfo;
import com.tencent.tsdm.common.LongConnLocation;
import com.tencent.tsdm.common.LongConnUpstream;

/**
 * Long-link service facade; init must succeed before sendMessage can build a message, and the test
 * switch only matters if set before init.
 */
public interface ILongLinkService {
    /**
     * 主动断开连接
     */
    void disconnect();

    /**
     * 长连初始化
     *
     * @param context context
     */
    void init(Context context);

    /**
     * 长连初始化
     *
     * @param context     context
     * @param appUserInfo 长连核心参数
     */
    void init(Context context, AppUserInfo appUserInfo);

    /**
     * 长连连接状态
     *
     * @return true 已连接， false 未连接
     */
    boolean isConnected();

    /**
     * 长连接口是否已经初始化
     *
     * @return true 已初始化，false 未初始化
     */
    boolean isInit();

    /**
     * 获取测试开关
     * @return 当前测试开关状态
     */
    boolean isTestSwitch();

    /**
     * 重连
     *
     * @param immediately 重连参数
     */
    void reconnect(boolean immediately);

    /**
     * 当cmd收到来自服务端的 ClientDownMsg 时，进行消息监听
     *
     * @param command  cmd
     * @param listener ILongLinkListener
     */
    void registerMessageListener(Long command, ILongLinkListener listener);

    /**
     * 当长连连接状态变化时，进行状态监听
     *
     * @param listener ILongLinkStatusListener
     */
    void registerStatusListener(ILongLinkStatusListener listener);

    /**
     * 向长连服务器发送上行消息
     *
     * @param upstream         上行对象
     * @param longConnLocation 获取当前定位作为上行定位信息
     * @param callback        发送消息调用回调
     */
    void sendMessage(LongConnUpstream upstream, LongConnLocation longConnLocation, OnMessageSendCallback callback);

    /**
     * 设置 AppUserInfo 的provider，在进行 init 长连操作时，provider将被主动调用以获取 AppUserInfo 实例
     *
     * @param appUserInfoProvider provider
     */
    void setAppUserInfoProvider(AppUserInfoProvider appUserInfoProvider);

    /**
     * 设置reqVersion
     * @param reqVersion 请求版本
     */
    void setReqVersion(int reqVersion);

    /**
     * 设置测试开关
     * <p>
     * [MUST] 若要生效，请在 init 前调用
     * @param testSwitch 测试开关
     */
    void setTestSwitch(boolean testSwitch);

    /**
     * 解除监听
     *
     * @param command  cmd
     * @param listener ILongLinkListener
     */
    void unregisterMessageListener(Long command, ILongLinkListener listener);

    /**
     * 解除监听
     *
     * @param listener ILongLinkStatusListener
     */
    void unregisterStatusListener(ILongLinkStatusListener listener);
}
