/*
 * Stands in for the AI service when the feature is off. Void methods either do nothing or write an
 * info log, boolean queries report false, request methods return 0, and the voice state stays
 * IDLE.
 */
package com.tencent.navicommon.service.naviai;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.ai.bean.AiChatParam;
import com.tencent.tsdm.ai.bean.AiSugSearchParam;
import com.tencent.tsdm.ai.bean.ChatContent;
import com.tencent.tsdm.ai.listener.IRecommendQuestionListener;

/**
 * naviai 服务的空实现
 */
public class DefaultNaviAIService implements INaviAIService {

    /**
     * Log tag shared by every info message in this class.
     */
    private static final String TAG = "DefaultNaviAIService";

    @Override
    public void init(Context context) {
        // Logs instead of initialising, so a call leaves nothing behind for release to free.
        TLog.i(TAG, "init failed,ENABLE_NAVI_AI is OFF");
    }

    @Override
    public void showAIVoiceAvatarViewWithContent(String content) {
        TLog.i(TAG, "showAIVoiceAvatarViewWithContent，ENABLE_NAVI_AI is OFF");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void openAiFlyToDebugPanel() {
        TLog.i(TAG, "openAiFlyToDebugPanel ENABLE_NAVI_AI is OFF");
    }

    @Override
    public void registerAiViewVisibilityListener(AiViewListener listener) {

    }

    @Override
    public void unregisterAiViewVisibilityListener() {

    }

    @Override
    public boolean isShowAiVoiceView() {
        return false;
    }

    @Override
    public IUserSettingContextManager getUserSettingContextManager() {
        TLog.i(TAG, "getUserSettingContextManager，ENABLE_NAVI_AI is OFF");
        // Returns null, so any caller of getUserSettingContextManager must check for null before
        // uploading user settings.
        return null;
    }

    @Override
    public void onRouteResult(Object routeVisitor) {

    }

    @Override
    public int requestAiChat(AiChatParam aiChatParam, ChatContent contnet) {
        // Returns 0 without sending anything and without touching aiChatParam or contnet.
        return 0;
    }

    @Override
    public boolean isTtsPlaying() {
        return false;
    }

    @Override
    public void cancelVoiceInteraction() {
    }

    @Override
    public void setAiServiceTestEnvironment(boolean isAiServiceTestEnvironment, String appkey) {

    }

    @Override
    public void onLoginStatusChanged(boolean loginStatus) {
        // Puts the login flag in the message, so the log shows which state change was dropped.
        TLog.i(TAG, "onLoginStatusChanged failed,ENABLE_NAVI_AI is OFF, isLogin: " + loginStatus);
    }

    @Override
    public void initVoiceInteraction(Context context) {
        TLog.i(TAG, "initVoiceInteraction failed,ENABLE_NAVI_AI is OFF");
    }

    @Override
    public void onAppForegroundStatusChange(boolean isForeground) {

    }

    @Override
    public void onFeedbackRecord(boolean isFeedback) {

    }


    @Override
    public boolean isChatPageShowing() {
        return false;
    }

    @Override
    public VoiceStateEnum getCurrentState() {
        // Always reports IDLE, the first enum constant, which stands for no conversation activity.
        return VoiceStateEnum.IDLE;
    }

    @Override
    public int requestAiSugSearch(AiSugSearchParam aiSugSearchParam, IRecommendQuestionListener listener) {
        // Returns 0 and never calls the listener, so a caller waiting on
        // IRecommendQuestionListener gets no callback.
        return 0;
    }

    @Override
    public void destroyChat(AiChatParam aiChatParam) {

    }

    @Override
    public void onPelveLixVoiceSwitchChanged(boolean isChange) {

    }
}
