/*
 * Two playback modes for a speech request: one interrupts current speech, and one may be skipped.
 */
package com.tencent.navicommon.service.adapter.constant;

public enum TtsPlayMode {
    /**
     * 打断播报
     */
    INTERRUPT,

    /**
     * 可忽略播报
     */
    IGNORABLE
}
