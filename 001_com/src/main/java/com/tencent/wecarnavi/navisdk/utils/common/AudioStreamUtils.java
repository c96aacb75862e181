/*
 * Hands the stream type unchanged to the TtsManager2 singleton; nothing is checked or stored here.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import app.tts.TtsManager2;

/**
 * 播报使用的音频流类型，交给主版本的TTS设置
 */
public final class AudioStreamUtils {

    private AudioStreamUtils() {
    }

    public static void setStreamType(int streamType) {
        TtsManager2.getInstance().setStreamType(streamType);
    }
}
