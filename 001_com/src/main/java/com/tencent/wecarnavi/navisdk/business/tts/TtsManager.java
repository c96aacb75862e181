/*
 * Speech entry that hands sentences to TtsPlayerManager and wraps each one with a callback that
 * tracks the sentence now playing. pause records that sentence and stops playback. resume then
 * speaks it again from the start with preempt set, so a paused sentence is repeated rather than
 * continued. Both text fields are read and written only under this object's lock.
 */
package com.tencent.wecarnavi.navisdk.business.tts;

import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.wecarnavi.navisdk.api.tts.TtsPlayListener;

import app.tts.TtsPlayerManager;

/**
 * 旧版 SDK 的播报入口，交给主版本的 TtsPlayerManager；
 * 暂停即停止当前播报并记下该句，恢复时重新播报这一句
 */
public class TtsManager {
    private static final TtsManager sInstance = new TtsManager();
    private String mPlayingText;
    private String mPausedText;

    public static TtsManager getInstance() {
        return sInstance;
    }

    public String speak(String text, boolean preempt) {
        return speak(text, preempt, null);
    }

    public String speak(final String text, boolean preempt, final TtsPlayListener listener) {
        ITtsPlayListener l = new ITtsPlayListener() {
            @Override
            public void onPlayBegin() {
                synchronized (TtsManager.this) {
                    mPlayingText = text;
                }
                if (listener != null) {
                    listener.onPlayBegin();
                }
            }

            @Override
            public void onPlayCompleted() {
                clearPlaying(text);
                if (listener != null) {
                    listener.onPlayCompleted();
                }
            }

            @Override
            public void onPlayCancelled() {
                clearPlaying(text);
                if (listener != null) {
                    listener.onPlayCancelled();
                }
            }
        };
        return TtsPlayerManager.getInstance().play(text, preempt, l);
    }

    private synchronized void clearPlaying(String text) {
        // Clears only when the finished sentence is still the recorded one, so a late callback for
        // an earlier sentence does not erase a newer sentence.
        if (text != null && text.equals(mPlayingText)) {
            mPlayingText = null;
        }
    }

    public String play(String text, boolean preempt) {
        return speak(text, preempt, null);
    }

    public String playTts(String text, boolean preempt) {
        return speak(text, preempt, null);
    }

    public void stop() {
        TtsPlayerManager.getInstance().stop();
    }

    public void pause() {
        synchronized (this) {
            // Recorded before stop(), since the cancellation callback may clear mPlayingText. If
            // nothing is playing this records null, and the next resume does nothing.
            mPausedText = mPlayingText;
        }
        stop();
    }

    public void resume() {
        String text;
        synchronized (this) {
            text = mPausedText;
            // Cleared so that a second resume does not repeat the sentence.
            mPausedText = null;
        }
        if (text != null) {
            speak(text, true, null);
        }
    }

    public boolean isPlaying() {
        return TtsPlayerManager.getInstance().isPlaying();
    }
}
