package com.tencent.navicommon.service.adapter.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TTS优先级
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TTSPriority {
    /**
     * 普通优先级
     */
    int TTS_PRIORITY_P0 = 0;
    /**
     * 高优先级，如果有消息正在播报，该消息播完后播
     * * 如果有消息排队，该消息不排队，保证该消息尽快播报
     */
    int TTS_PRIORITY_P1 = 1;
}
