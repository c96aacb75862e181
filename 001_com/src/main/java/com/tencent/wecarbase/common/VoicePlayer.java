/*
 * Speaks text through the speech manager's TTS and returns its result code; playVoice does the
 * same as speak.
 */
package com.tencent.wecarbase.common;

import com.tencent.wecarbase.client.SpeechManager;

/**
 * 通知消息的语音播报，交给语音服务合成播放
 */
public class VoicePlayer {

    public static int speak(String text) {
        return SpeechManager.getInstance().playTts(text);
    }

    public static int playVoice(String text) {
        return speak(text);
    }
}
