package com.tencent.wecarnavi.ai.core;

/**
 * Each value has a same-named value in VoiceStateEnum; adding one here without mapping it in
 * NaviAIService.convertVoiceState turns it into IDLE.
 */
public enum VoiceState {
    IDLE,                  // 空闲状态
    WAKEUP,                // 唤醒状态
    RECOGNIZING,           // 识别中
    PROCESSING,            // 处理中
    INTENT_RECOGNIZED,     // 意图已识别
    CHATTING,              // 聊天交互中
    ORDERING,              // 点单交互中
    UNKNOWN_SKILL          // 未识别技能
}
