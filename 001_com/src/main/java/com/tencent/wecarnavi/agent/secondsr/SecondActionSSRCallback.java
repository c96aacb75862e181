/*
 * Handles the outcome of one follow-up speech recognition round that SecondSRManager starts. The
 * semantic JSON is reduced to text. Empty text or a cancel word ends the session with a spoken
 * farewell, and the task and voice sprite are released after it plays. Otherwise the text goes to
 * the SRSemanticTextCallback, or, when the bundle asks for it, an address parsed from the raw JSON
 * goes instead. A timeout first asks the manager's TimeOutListener to listen again, up to
 * TRY_TIMES times, then speaks a closing line and releases, while an interrupt releases at once.
 */
package com.tencent.wecarnavi.agent.secondsr;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.WakeUpWord;
import com.tencent.wecarnavi.agent.listener.SRSemanticTextCallback;
import com.tencent.wecarnavi.agent.listener.SimplePlayStateCallback;
import com.tencent.wecarnavi.agent.skill.parser.SRTextParser;
import com.tencent.wecarnavi.agent.skill.parser.SetAddressParser;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.clientsdk.interfaces.ISSRCallback;

public class SecondActionSSRCallback implements ISSRCallback {
    private static final String TAG = SecondActionSSRCallback.class.getSimpleName();

    private SRSemanticTextCallback callback;
    private Bundle bundle;

    /**
     * Counts retries across timeouts. With TRY_TIMES of 1, the first timeout moves tryTimes from 0
     * to 1 and retries, and the second timeout finds 1 < 1 false and ends the session.
     */
    private int tryTimes = 0;
    private SecondSRManager.TimeOutListener timeOutListener;

    public SecondActionSSRCallback(SRSemanticTextCallback callback, Bundle bundle, SecondSRManager.TimeOutListener listener) {
        this.callback = callback;
        this.bundle = bundle;
        this.timeOutListener = listener;
    }

    @Override
    public void onSREvent(final long taskId, String sematicJson) {
        LogUtils.i("Agent", "onSREvent " + sematicJson);
        LogUtils.i("Agent", "taskId " + taskId);
        // Stores the id as both the current task and the follow-up task, so the next
        // SecondSRManager.getTaskId reuses it.
        TMapAutoAgent.getInstance().setTaskId(taskId);
        TMapAutoAgent.getInstance().setSrTaskId(taskId);

        String text = new SRTextParser().parseSemantic(sematicJson);
        LogUtils.i("Agent", "semantic text: " + text);

        if (TextUtils.isEmpty(text)) {
            LogUtils.e("Agent", "semantic text is empty text: " + text);

            playTTSAndReleaseTask(taskId, ContextHolder.getContext().getString(R.string.agent_cancel_quit_word));
            return;
        }

        if (WakeUpWord.CANCEL_SET.contains(text)) {
            playTTSAndReleaseTask(taskId, ContextHolder.getContext().getString(R.string.agent_cancel_quit_word));
            return;
        }

        // Address mode: the address parser's result replaces the plain text unless that result is
        // empty.
        if (bundle != null && bundle.getBoolean("set_address")) {
            SetAddressParser parser = new SetAddressParser();
            String s = parser.parseSemantic(sematicJson);
            text = TextUtils.isEmpty(s) ? text : s;
        }

        if (callback != null) {
            callback.onText(text);
        }

        // When the callback keeps the task, or the callback is null, the task id stays as the
        // follow-up id so that a later round continues on the same task.
        if (callback != null && callback.releaseTaskAfterSR()) {
            releaseTaskAndVrSprite(taskId);
        } else {
            TMapAutoAgent.getInstance().setSrTaskId(taskId);
        }
    }

    @Override
    public void onTimeout(final long taskId, String extens) {
        LogUtils.i("Agent", "onTimeout");
        if (tryTimes < SecondSRManager.TRY_TIMES) {
            tryTimes++;
            // 再尝试一次获取语音输入
            if (timeOutListener != null) {
                timeOutListener.onTimeOut(taskId);
            }
        } else {
            // Second timeout: a closing line is spoken, and the task and sprite are released only
            // once playback completes.
            playTTSAndReleaseTask(taskId, SecondSRManager.getSecondTimeoutTts());
        }
    }

    @Override
    public void onInterrupt(final long taskId, int reason) {
        LogUtils.i("Agent", "onInterrupt reason: " + reason);
        releaseTaskAndVrSprite(taskId);
    }

    private void releaseTaskAndVrSprite(long taskId) {
        TMapAutoAgent.getInstance().releaseTask(taskId);
        TMapAutoAgent.getInstance().releaseVrSprite(taskId);
    }

    /**
     * The release waits for onPlayCompleted. The SimplePlayStateCallback base still reports speech
     * state when playback ends.
     */
    private void playTTSAndReleaseTask(final long taskId, String ttsText) {
        TMapAutoAgent.getInstance().playTTS(ttsText, taskId, new SimplePlayStateCallback() {
            @Override
            public void onPlayCompleted() {
                releaseTaskAndVrSprite(taskId);
            }
        });
    }

}
