package com.tencent.navicommon.service.naviai;

import android.content.Context;

import com.tencent.navicommon.service.IProvider;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.AiSugSearchParam;
import com.tencent.tsdm.ai.bean.ChatContent;
import com.tencent.tsdm.ai.listener.IRecommendQuestionListener;

/**
 * naviai service，对外提供AI服务能力
 */
public interface INaviAIService extends IProvider {
    /**
     * 简单处理返回事件
     */
    boolean onBackPressed();

    /**
     * 释放ai相关资源
     */
    void release();

    /**
     * 打开ai快速上车调试面板
     */
    void openAiFlyToDebugPanel();

    /**
     * 展示小艺内容
     *
     * @param content
     */
    void showAIVoiceAvatarViewWithContent(String content);

    /**
     * 添加Voice交互视图显示的回调
     *
     * @param listener
     */
    void registerAiViewVisibilityListener(AiViewListener listener);

    /**
     * 注销交互视图显示回调
     */
    void unregisterAiViewVisibilityListener();

    /**
     * 是否显示小艺的页面
     *
     * @return
     */
    boolean isShowAiVoiceView();

    /**
     * 获取用户设置信息管理类
     *
     * @return
     */
    IUserSettingContextManager getUserSettingContextManager();

    /**
     * 路线搜索结果回调
     *
     * @param aiRouterRequest
     */
    void onRouteResult(Object aiRouterRequest);

    /**
     * aiChat请求
     *
     * @param aiChatParam
     * @param contnet
     */
    int requestAiChat(AiChatParam aiChatParam, ChatContent contnet);

    /**
     * 判断是否在tts播报中
     *
     * @return boolean
     */
    boolean isTtsPlaying();

    /**
     * 主动取消一次正在交互的语音会话
     */
    void cancelVoiceInteraction();

    /**
     * 设置是否为fly使用测试环境的ai服务
     *
     * @param test   是否测试环境
     * @param appkey 特定的客户端标识
     */
    void setAiServiceTestEnvironment(boolean test, String appkey);

    /**
     * 登录状态变化
     *
     * @param isLogin 是否登录
     */
    void onLoginStatusChanged(boolean isLogin);

    /**
     * 初始化小艺语音交互
     *
     * @param context
     */
    void initVoiceInteraction(Context context);

    /**
     * 当前 app 是否在前台运行
     *
     * @param isForeground true：在前台运行，false: 不在前台运行
     */
    void onAppForegroundStatusChange(boolean isForeground);


    /**
     * 反馈页面是否在录音状态变化，以便决定识别的时候是否暂停小艺唤醒
     * @param isRecording true：正在录音
     */
    void onFeedbackRecord(boolean isRecording);


    /**
     * 小艺聊天页面是否在显示
     */
    boolean isChatPageShowing();

    /**
     * 获取当前语音状态
     */
    VoiceStateEnum getCurrentState();

    /**
     * 请求ai检索
     * @param aiSugSearchParam aiSugSearchParam
     * @param listener listener
     */
    int requestAiSugSearch(AiSugSearchParam aiSugSearchParam, IRecommendQuestionListener listener);

    /**
     * 销毁chat回话，退出聊天页面时调用
     */
    void destroyChat(AiChatParam aiChatParam);

    /**
     * 叮当广场点击叮当语音开/关
     *
     * @param isEnable 叮当是否是开启态
     */
    void onPelveLixVoiceSwitchChanged(boolean isEnable);


    /**
     * Ai view监听类
     */
    interface AiViewListener {
        /**
         * ai view是否显示
         *
         * @param isVisible 是否可见
         */
        void onAiViewVisibilityChange(boolean isVisible);
    }


}
