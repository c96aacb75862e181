package com.tencent.wecarnavi.agent.agentImpl;

import com.tencent.wecarnavi.agent.TMapAutoAgent;

/**
 * 通过语音客户端播报TTS，播报状态不回调
 */
public class SpeechTTSPlayer {

    public void play(long taskId, String text) {
        TMapAutoAgent.getInstance().playTTS(text, taskId, null);
    }

    public void play(long taskId, String text, int streamType) {
        TMapAutoAgent.getInstance().playTTS(text, taskId, streamType, null);
    }
}
