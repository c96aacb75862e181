package com.tencent.wecarnavi.ai.core;

/**
 * Errors are grouped by engine: general, wakeup, recognition, intent, chat, order, then visible
 * command.
 */
public enum VoiceErrorType {
    UNKNOWN_ERROR,             // 未知错误
    NETWORK_ERROR,             // 网络相关错误
    TIMEOUT_ERROR,             // 超时错误
    PERMISSION_DENIED,         // 权限不足

    // 唤醒引擎
    WAKEUP_INIT_ERROR,         // 唤醒引擎初始化失败
    WAKEUP_ENGINE_ERROR,       // 唤醒引擎运行时错误

    // 语音识别引擎
    RECOGNITION_INIT_ERROR,    // 语音识别初始化失败
    RECOGNITION_ENGINE_ERROR,  // 语音识别引擎运行时错误
    NO_SPEECH_DETECTED,        // 未检测到语音
    SPEECH_TOO_SHORT,          // 语音时长过短
    SPEECH_TOO_LONG,           // 语音时长超限

    // 意图识别引擎
    INTENT_INIT_ERROR,         // 意图识别引擎初始化失败
    INTENT_ENGINE_ERROR,       // 意图识别引擎运行时错误
    INTENT_PARSE_ERROR,        // 意图解析失败
    INTENT_RECOGNITION_TIMEOUT, // 意图识别超时

    // 语音问答引擎
    CHAT_INIT_ERROR,           // 语音问答引擎初始化失败
    CHAT_ENGINE_ERROR,         // 语音问答引擎运行时错误
    CHAT_RESPONSE_ERROR,       // 语音问答响应错误

    // 语音点单引擎
    ORDER_INIT_ERROR,          // 语音点单初始化失败
    ORDER_ENGINE_ERROR,        // 语音点单引擎运行时错误
    ORDER_PROCESS_ERROR,       // 语音点单处理失败

    // 可视语音引擎
    VISIBLE_COMMAND_INIT_ERROR,   // 可视语音引擎初始化失败
    /**
     * New values must also be handled wherever errors are switched on, which this enum cannot
     * enforce.
     */
    VISIBLE_COMMAND_ENGINE_ERROR  // 可视语音引擎运行时错误
}
