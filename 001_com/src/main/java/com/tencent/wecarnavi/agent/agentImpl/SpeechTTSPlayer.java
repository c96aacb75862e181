/*
 * Plays text as speech through TMapAutoAgent and tags each request with the caller's task id; the
 * second overload also passes an audio stream type.
 */
package com.tencent.wecarnavi.agent.agentImpl;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.SimplePlayStateCallback;

/**
 * 通过语音客户端播报TTS，不关心播报状态
 */
public class SpeechTTSPlayer {

    public void play(long taskId, String text) {
        TMapAutoAgent.getInstance().playTTS(text, taskId, new IgnoreStateCallback());
    }

    public void play(long taskId, String text, int streamType) {
        TMapAutoAgent.getInstance().playTTS(text, taskId, streamType, new IgnoreStateCallback());
    }

    /**
     * Overrides only onPlayCompleted, with an empty body; every other playback state keeps
     * SimplePlayStateCallback's handling.
     */
    private static class IgnoreStateCallback extends SimplePlayStateCallback {
        @Override
        public void onPlayCompleted() {
        }
    }
}
