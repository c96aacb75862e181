/*
 * Turns a second-round speech recognition result into text for a subclass and manages the speech
 * task's lifetime on the agent singleton. onSREvent records the task id and parses the semantic
 * payload with SRTextParser. Ordinary text goes to parserSemantic. A cancel word instead notifies
 * the optional status listener, then plays the quit prompt and releases the task. When holdTask is
 * false, the task and VR sprite are released right after parserSemantic returns. onTimeout plays
 * the timeout prompt and releases only once playback completes.
 */
package com.tencent.wecarnavi.agent.secondsr;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.WakeUpWord;
import com.tencent.wecarnavi.agent.listener.SimplePlayStateCallback;
import com.tencent.wecarnavi.agent.skill.parser.SRTextParser;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.clientsdk.interfaces.ISSRCallback;

public abstract class SecondSSRCallback implements ISSRCallback {

    /**
     * When true, a non-cancel result leaves the task and VR sprite held after parserSemantic, so
     * releasing them falls to the subclass or other code.
     */
    private boolean holdTask;
    /**
     * Null when built with the one-argument constructor; onSREvent checks for that before calling
     * onCancel.
     */
    private SecondSRManager.StatusListener statusListener;

    public SecondSSRCallback(boolean holdTask) {
        this.holdTask = holdTask;
    }

    public SecondSSRCallback(boolean holdTask, SecondSRManager.StatusListener statusListener) {
        this.holdTask = holdTask;
        this.statusListener = statusListener;
    }

    @Override
    public void onSREvent(long taskId, String semantic) {
        LogUtils2.log("Agent", "onSREvent " + semantic);
        LogUtils2.log("Agent", "taskId " + taskId);
        // Stored before parsing so that anything parserSemantic triggers on the agent refers to
        // this recognition task.
        TMapAutoAgent.getInstance().setTaskId(taskId);
        String speechContent = new SRTextParser().parseSemantic(semantic);
        // Cancel words end the dialog here and never reach the subclass.
        if (!WakeUpWord.CANCEL_SET.contains(speechContent)) {
            parserSemantic(speechContent);
            LogUtils2.log("Agent", "holdTask " + holdTask);
            // Checked after parserSemantic, so the subclass acts while the task is still open.
            if (!holdTask) {
                TMapAutoAgent.getInstance().releaseTask(taskId);
                TMapAutoAgent.getInstance().releaseVrSprite(taskId);
            }
        } else {
            if (statusListener != null) {
                statusListener.onCancel();
            }
            TMapAutoAgent.getInstance().playTTSAndReleaseTask(ContextHolder.getContext().getString(R.string.agent_cancel_quit_word));
        }
    }

    public abstract void parserSemantic(String semantic);

    @Override
    public void onTimeout(long taskId, String id) {
        // Release waits for the playback-completed callback, so ending the task does not cut the
        // timeout prompt short.
        TMapAutoAgent.getInstance().playTTS(SecondSRManager.getSecondTimeoutTts(), taskId, new SimplePlayStateCallback() {
            @Override
            public void onPlayCompleted() {
                TMapAutoAgent.getInstance().releaseTask(taskId);
                TMapAutoAgent.getInstance().releaseVrSprite(taskId);
            }
        });
    }
}
