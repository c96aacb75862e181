/*
 * Exposes TTS playback control on TtsManager and adapts two caller interfaces to its
 * TtsPlayListener callbacks. IAudioFocusHandler is wrapped so focus is requested when playback
 * begins and abandoned on completion or cancellation. ITtsPlayStatusListener is wrapped to receive
 * those same three events as plain notifications. setTtsStreamType goes through AudioStreamUtils
 * rather than TtsManager.
 */
package com.tencent.wecarnavi.openapi;

import com.tencent.wecarnavi.navisdk.api.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.api.tts.TtsPlayListener;
import com.tencent.wecarnavi.navisdk.utils.common.AudioStreamUtils;

/**
 * TTS
 */
public class OpenTtsApi {

    public void setAudioFocusHandler(IAudioFocusHandler audioFocusHandler) {
        TtsManager.getInstance().setAudioFocusListener(new AudioFocusHandlerImpl(audioFocusHandler));
    }

    /**
     * Each call registers another wrapper via addPlayListener, and no earlier wrapper is removed
     * here.
     */
    public void setTtsPlayStatusListener(ITtsPlayStatusListener playStatusListener) {
        TtsManager.getInstance().addPlayListener(new TtsPlayStatusListenerImpl(playStatusListener));
    }

    public void playText(String playText, boolean shouldPrecedence) {
        TtsManager.getInstance().play(playText, shouldPrecedence);
    }

    public void pauseTts() {
        TtsManager.getInstance().pause();
    }

    public void setTtsStreamType(int ttsStreamType) {
        AudioStreamUtils.setStreamType(ttsStreamType);
    }

    private static class AudioFocusHandlerImpl implements TtsPlayListener {
        private IAudioFocusHandler mAudioFocusHandler;

        /**
         * The handler must be non-null, because every callback calls it without a null check.
         */
        public AudioFocusHandlerImpl(IAudioFocusHandler audioFocusHandler) {
            mAudioFocusHandler = audioFocusHandler;
        }

        /**
         * Returns the handler's requestAudioFous result unchanged.
         */
        @Override
        public boolean onPlayBegin() {
            return mAudioFocusHandler.requestAudioFous();
        }

        @Override
        public void onPlayCompleted() {
            mAudioFocusHandler.abandonAudioFocus();
        }

        /**
         * Cancellation releases focus just as completion does, so focus requested in onPlayBegin
         * is given up on either ending.
         */
        @Override
        public void onPlayCancelled() {
            mAudioFocusHandler.abandonAudioFocus();
        }
    }

    private static class TtsPlayStatusListenerImpl implements TtsPlayListener {

        private ITtsPlayStatusListener mStatusListener;

        public TtsPlayStatusListenerImpl(ITtsPlayStatusListener tatusListener) {
            mStatusListener = tatusListener;
        }

        /**
         * Always returns true, so unlike AudioFocusHandlerImpl this wrapper never reports a
         * refusal.
         */
        @Override
        public boolean onPlayBegin() {
            mStatusListener.onPlayBegin();
            return true;
        }

        @Override
        public void onPlayCompleted() {
            mStatusListener.onPlayComplete();
        }

        @Override
        public void onPlayCancelled() {
            mStatusListener.onPlayCancel();
        }
    }

    public interface ITtsPlayStatusListener {

        void onPlayBegin();

        void onPlayComplete();

        void onPlayCancel();
    }

    public interface IAudioFocusHandler {

        boolean requestAudioFous();

        void abandonAudioFocus();

    }

}
