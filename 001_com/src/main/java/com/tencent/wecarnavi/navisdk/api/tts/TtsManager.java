/*
 * Public speech entry that hands each sentence to the business-layer TtsManager with its own
 * callback object. When playback begins, the callback first asks the audio-focus listener. A false
 * answer stops playback, and the play listeners never hear of that sentence. Otherwise the focus
 * listener in effect at that moment is kept for the sentence. Replacing it later does not reroute
 * that sentence's completion or cancellation.
 */
package com.tencent.wecarnavi.navisdk.api.tts;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 对外的播报接口：播报交给 business.tts.TtsManager；
 * 开始播报时先问音频焦点监听，焦点被拒绝则停止这一句，再通知各播报状态监听
 */
public class TtsManager {
    private static final TtsManager sInstance = new TtsManager();
    /**
     * Volatile so that a listener set on one thread is seen by callbacks on another. Null means no
     * focus check is made and every sentence proceeds.
     */
    private volatile TtsPlayListener mAudioFocusListener;
    private final CopyOnWriteArrayList<TtsPlayListener> mPlayListeners = new CopyOnWriteArrayList<>();

    public static TtsManager getInstance() {
        return sInstance;
    }

    public void setAudioFocusListener(TtsPlayListener listener) {
        mAudioFocusListener = listener;
    }

    public void addPlayListener(TtsPlayListener listener) {
        mPlayListeners.add(listener);
    }

    public void play(String text, boolean preempt) {
        com.tencent.wecarnavi.navisdk.business.tts.TtsManager.getInstance().speak(text, preempt, new TtsPlayListener() {
            // 焦点被拒绝的一句不再通知任何监听
            private boolean started;
            // Focus listener captured when this sentence began. Completion and cancellation go to
            // it, not to whatever mAudioFocusListener holds by then.
            private TtsPlayListener focus;

            @Override
            public boolean onPlayBegin() {
                TtsPlayListener focusListener = mAudioFocusListener;
                if (focusListener != null && !focusListener.onPlayBegin()) {
                    // Stops the refused sentence; returning false also leaves started unset, so
                    // its later completion or cancellation is swallowed.
                    com.tencent.wecarnavi.navisdk.business.tts.TtsManager.getInstance().stop();
                    return false;
                }
                focus = focusListener;
                started = true;
                for (TtsPlayListener listener : mPlayListeners) {
                    listener.onPlayBegin();
                }
                return true;
            }

            @Override
            public void onPlayCompleted() {
                if (!started) {
                    return;
                }
                if (focus != null) {
                    focus.onPlayCompleted();
                }
                for (TtsPlayListener listener : mPlayListeners) {
                    listener.onPlayCompleted();
                }
            }

            @Override
            public void onPlayCancelled() {
                if (!started) {
                    return;
                }
                if (focus != null) {
                    focus.onPlayCancelled();
                }
                for (TtsPlayListener listener : mPlayListeners) {
                    listener.onPlayCancelled();
                }
            }
        });
    }

    public void pause() {
        com.tencent.wecarnavi.navisdk.business.tts.TtsManager.getInstance().pause();
    }
}
