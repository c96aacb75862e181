/*
 * Starts a follow-up voice-input round on an existing speech task. It holds the task, and usually
 * the voice sprite, then asks the agent to play a prompt and wait for speech. One variant takes a
 * caller-supplied ISSRCallback. The other wraps an SRSemanticTextCallback in
 * SecondActionSSRCallback, which on a timeout calls back here to hold again when needed and to
 * listen again with a timeout prompt. The task id comes from the agent's follow-up task id, or
 * from its current task id when the follow-up id is 0.
 */
package com.tencent.wecarnavi.agent.secondsr;

import android.os.Bundle;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.SRSemanticTextCallback;
import com.tencent.wecarnavi.agent.listener.SimplePlayStateCallback;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.fastui.asr.listener.ResumeListener;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils;
import com.tencent.wecarspeech.clientsdk.interfaces.IPlayStateCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISSRCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.IStartResultCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.OnStopCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.SessionInterruptListener;
import com.tencent.wecarspeech.clientsdk.interfaces.VrSpriteInterruptedListener;
import com.tencent.wecarspeech.clientsdk.model.SessionParams;
import com.tencent.wecarspeech.clientsdk.model.VoiceParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SecondSRManager {
    private static final String TAG = SecondSRManager.class.getSimpleName();
    private static final String COMPANY = "公司";
    private static final String HOME = "家";
    /**
     * The number of extra listening rounds SecondActionSSRCallback allows after timeouts before it
     * gives up.
     */
    static final int TRY_TIMES = 1;

    /**
     * Prompt pools. getFirstTimeoutTts and getSecondTimeoutTts each pick one entry at random using
     * the shared Random.
     */
    private static String[] FIRST_TIMEOUT_TTS = new String[] {"需要我帮你做些什么么？", "有什么可以帮到你？"};
    private static String[] SECOND_TIMEOUT_TTS = new String[] {"我先退下了，有需要可以重新唤醒我", "我先退下了，有需要可以再叫我"};
    private static Random rand = new Random();

    public interface TimeOutListener {
        void onTimeOut(long taskId);
    }

    /**
     * When voice input fails to start, the agent's task and sprite are released and waiting for
     * voice input is stopped.
     */
    private IStartResultCallback startCallback = new IStartResultCallback() {
        @Override
        public void onStartSuccess() {
            LogUtils.i("Agent", "onStartSuccess");
        }

        @Override
        public void onStartFailed(int errCode, String errMsg) {
            LogUtils.i("Agent", "onStartFailed code: " + errCode + " msg: " + errMsg);
            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
            TMapAutoAgent.getInstance().stopWaitVoiceInput(new OnStopCallback() {
                @Override
                public void onStop() {
                    LogUtils.i("Agent", "onStop");
                }
            });
        }
    };

    /**
     * Play callback whose completion does nothing. Play end still updates the speech state through
     * the base class.
     */
    private IPlayStateCallback playStateCallback = new SimplePlayStateCallback() {
        @Override
        public void onPlayCompleted() {
            // do nothing
        }
    };

    private void holdSecondTask(final long taskId) {
        LogUtils.i("Agent", "holdSecondTask " + taskId);
        // Holds the task with the flag true. An interruption of the session is only logged.
        TMapAutoAgent.getInstance().holdTask(taskId, true, new SessionInterruptListener() {
            @Override
            public void onSessionInterrupt() {
                LogUtils.i("Agent", "onSessionInterrupt");
            }
        });
    }

    private void holdSecondVrSprite(final long taskId) {
        LogUtils.i("Agent", "holdSecondVrSprite " + taskId);
        TMapAutoAgent.getInstance().holdVrSprite(taskId, new VrSpriteInterruptedListener() {
            @Override
            public void onVrSpriteInterrupted(long taskId) {
                LogUtils.i("Agent", "onVrSpriteInterrupted " + taskId);
            }
        });
    }

    /**
     * Semantic-text variant. The same params object is captured by the timeout closure, which
     * overwrites its tts and hints before listening again. A retry therefore keeps the start, play
     * and SSR callbacks and the TTS sequence, but uses the timeout prompt and an empty hint list.
     */
    private void startSecondSR(final long taskId, String firstTTS, final String timeoutTTS, List<String> hints, final SRSemanticTextCallback callback,
            final Bundle bundle) {
        LogUtils.i("Agent", "startSecondSR taskId : " + taskId);
        final VoiceParams params = new VoiceParams();
        params.startCallback = startCallback;
        params.playCallback = playStateCallback;
        params.ssrCallback = new SecondActionSSRCallback(callback, bundle, new TimeOutListener() {
            @Override
            public void onTimeOut(final long timeoutTaskId) {
                LogUtils.i("Agent", "timeout taskId : " + timeoutTaskId);
                // When the round began with task id 0, the timeout's own task id is held, both
                // task and sprite, before listening again.
                if (taskId == 0) {
                    holdSecondTask(timeoutTaskId);
                    holdSecondVrSprite(timeoutTaskId);
                }

                // A null or empty timeoutTTS falls back to a random first-timeout prompt.
                if (timeoutTTS != null && !timeoutTTS.isEmpty()) {
                    params.tts = timeoutTTS;
                } else {
                    params.tts = getFirstTimeoutTts();
                }

                params.hints = new ArrayList<>();
                TMapAutoAgent.getInstance().startWaitVoiceInput(timeoutTaskId, params);
            }
        });

        holdSecondTask(taskId);
        // callback must be non-null here, because it is dereferenced directly. The sprite is held
        // only when the callback asks for it, whereas the ISSRCallback variant always holds it.
        if (callback.holdVrSpriteBeforeSR()) {
            holdSecondVrSprite(taskId);
        }

        params.tts = firstTTS;
        params.ttsSequence = SessionParams.TTSSequence.AFTER;
        params.hints = hints;
        params.requestVuiPolicy = true;
        // In the foreground, listening starts now. Otherwise a one-shot resume listener clears
        // itself and starts listening 1000 ms after the ASR screen resumes.
        if (AsrController.getInstance().isForeground()) {
            TMapAutoAgent.getInstance().startWaitVoiceInput(taskId, params);
        } else {
            LogUtils.i("Agent", "wait onResume");
            AsrController.getInstance().setResumeListener(new ResumeListener() {
                @Override
                public void onResumed() {
                    LogUtils.i("Agent", "onResumed");
                    AsrController.getInstance().setResumeListener(null);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TMapAutoAgent.getInstance().startWaitVoiceInput(taskId, params);
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * Caller-supplied callback variant. It holds both task and sprite and starts listening at once
     * without the foreground check, and any timeout handling is left to the given callback.
     */
    private void startSecondSR(final long taskId, String firstTTS, String timeoutTTS, List<String> hints, ISSRCallback ssrCallback) {
        LogUtils.i("Agent", "startSecondSR " + taskId);
        final VoiceParams params = new VoiceParams();
        params.startCallback = startCallback;
        params.playCallback = playStateCallback;
        params.ssrCallback = ssrCallback;

        holdSecondTask(taskId);
        holdSecondVrSprite(taskId);

        params.tts = firstTTS;
        params.ttsSequence = SessionParams.TTSSequence.AFTER;
        params.hints = hints;
        params.requestVuiPolicy = true;
        TMapAutoAgent.getInstance().startWaitVoiceInput(taskId, params);
    }

    public void startSecondSR(String tts, String timeoutTTS, List<String> hints, ISSRCallback callback) {
        startSecondSR(getTaskId(), tts, timeoutTTS, hints, callback);
    }

    public void startSecondSR(String tts, String timeoutTTS, List<String> hints, SRSemanticTextCallback callback, Bundle bundle) {
        startSecondSR(getTaskId(), tts, timeoutTTS, hints, callback, bundle);
    }

    /**
     * Marks the bundle so that SecondActionSSRCallback parses the result as an address. The bundle
     * must be non-null and is changed in place, and the hint list is empty.
     */
    public void setAddress(String tts, String timeoutTTS, SRSemanticTextCallback callback, Bundle bundle) {
        bundle.putBoolean("set_address", true);
        startSecondSR(getTaskId(), tts, timeoutTTS, new ArrayList<String>(), callback, bundle);
    }

    /**
     * Overloads without a timeoutTTS draw a random first-timeout prompt for it.
     */
    public void startSecondSR(String tts, List<String> hints, ISSRCallback callback) {
        startSecondSR(getTaskId(), tts, getFirstTimeoutTts(), hints, callback);
    }

    public void startSecondSR(String tts, List<String> hints, SRSemanticTextCallback callback, Bundle bundle) {
        startSecondSR(getTaskId(), tts, getFirstTimeoutTts(), hints, callback, bundle);
    }

    public void setAddress(String tts, SRSemanticTextCallback callback, Bundle bundle) {
        setAddress(tts, getFirstTimeoutTts(), callback, bundle);
    }

    /**
     * Prefers the agent's follow-up task id. If that id is 0, the current task id is copied into
     * it first: for example, srTaskId 0 and taskId 42 returns 42 and leaves srTaskId at 42, and if
     * both ids are 0 the result is 0.
     */
    private long getTaskId() {
        long taskId;
        if (TMapAutoAgent.getInstance().getSrTaskId() != 0) {
            taskId = TMapAutoAgent.getInstance().getSrTaskId();
        } else {
            long currentTaskId = TMapAutoAgent.getInstance().getTaskId();
            TMapAutoAgent.getInstance().setSrTaskId(currentTaskId);
            taskId = TMapAutoAgent.getInstance().getSrTaskId();
        }
        return taskId;
    }

    /**
     * nextInt(length) gives an index in [0, length), so either of the two prompts can be chosen.
     */
    public static String getFirstTimeoutTts() {
        return FIRST_TIMEOUT_TTS[rand.nextInt(FIRST_TIMEOUT_TTS.length)];
    }

    public static String getSecondTimeoutTts() {
        return SECOND_TIMEOUT_TTS[rand.nextInt(SECOND_TIMEOUT_TTS.length)];
    }

    public interface StatusListener {
        void onCancel();
    }
}
