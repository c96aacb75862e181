/*
 * Singleton FeedbackReceiver that routes each feedback Intent either to a one-shot
 * FeedbackCallback or to speech. A registered callback receives the next non-negative feedback and
 * is then dropped, so it must be registered again for each request. A negative code, or no
 * callback at all, makes the FEEDBACK_WORD text be spoken instead.
 */
package com.tencent.wecarnavi.agent.skill.action;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.FeedbackCallback;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.listener.FeedbackReceiver;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class Feedback implements FeedbackReceiver {
    private final String TAG = Feedback.class.getSimpleName();
    private FeedbackCallback mFeedbackCallback;

    private static class InnerHolder {
        private static final Feedback INSTANCE = new Feedback();
    }

    public static Feedback getInstance() {
        return InnerHolder.INSTANCE;
    }

    private Feedback() {

    }

    @Override
    public void onFeedbackReceive(Intent intent) {
        // A null intent is ignored entirely.
        if(intent != null) {
            // FEEDBACK_CODE defaults to 0 when absent, which counts as non-negative and goes to a
            // registered callback.
            int postivecode = intent.getIntExtra("FEEDBACK_CODE", 0);
            if (postivecode < 0 || mFeedbackCallback == null) {
                String word = intent.getStringExtra("FEEDBACK_WORD");
                LogUtils2.debug("Agent", "play tts: " + word);
                if (!TextUtils.isEmpty(word)) {
                    // On the main thread TtsManager speaks directly; from any other thread the
                    // word goes through TMapAutoAgent.playTTS. An empty or missing word is not
                    // spoken.
                    if (ThreadUtils.isMainThread()) {
                        TtsManager.getInstance().speak(word, false);
                    } else {
                        TMapAutoAgent.getInstance().playTTS(word);
                    }
                }
            } else {
                mFeedbackCallback.notify(intent);
                mFeedbackCallback = null;
            }
        }
    }

    public void registerFeedbackCallback(FeedbackCallback callback) {
        mFeedbackCallback = callback;
    }

    public void unregisterFeedbackCallback() {
        mFeedbackCallback = null;
    }
}
