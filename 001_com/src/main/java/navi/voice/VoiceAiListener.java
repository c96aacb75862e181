/*
 * Defines the callbacks through which a voice AI session reports to its listener: recognition
 * progress and text, intent and confidence results, chat and router messages, TTS playback,
 * navigation routing, state changes, cancellation and errors.
 */
package navi.voice;

import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.ai.core.VoiceErrorType;
import com.tencent.wecarnavi.ai.core.VoiceState;

/**
 * handleRouterRequest is the only method with a return value, a boolean; every other method is a
 * void notification. onStateChanged receives the new state first and the previous state second.
 */
public interface VoiceAiListener {
    /**
     * 接收到AI聊天消息
     */
    void onChatReply(IAgentChatEngine.ChatMessage message, boolean isLocal);
    /**
     * 接收到AI路由消息
     */
    boolean handleRouterRequest(AiRouterRequest message);
    /**
     * 语音状态变化
     */
    void onStateChanged(VoiceState state, VoiceState from);
    /**
     * 意图结果
     */
    void onIntentResult(IIntentRecognitionEngine.IntentResultCallback routerResult);
    /**
     * 接收到开始录音
     */
    void onRecognitionStart();

    /**
     * 接收到录音完成
     */
    void onFinish();

    /**
     * 录音中间结果回调
     */
    void onPartialText(String text);
    /**
     * 接收到完整结果
     */
    void onIntentRecognized(String partial, IIntentRecognitionEngine.IntentResultCallback callback);
    /**
     * 置信度结果
     */
    void onConfidenceResult(String text, float confidence, String reason);
    /**
     * 开始执行操作
     */
    void onCommandOperation(CraftAiCmdOperationData result, String image);
    /**
     * TTS播放结果
     */
    void onTtsStatus(String status, boolean isStart);
    /**
     * 流式播报
     */
    void onSpeak(String text);
    /**
     * 取消语音交互
     */
    void onCancel();
    /**
     * 出错
     */
    void onError(VoiceErrorType errorType, String errorMsg);
    /**
     * 唤醒成功
     */
    void onWakeUpResult(boolean success, String text);
    /**
     * 接收到路由指令
     */
    void onRouteNavigation(String type, String view, String data);
    /**
     * 修改页面
     */
    void onRouteResult(Object result);

}
