/*
 * Adapter over the speech SDK's play-state callback in which every event is empty except play end
 * and completion. Subclasses must supply onPlayCompleted. onPlayEnd always reports speech state 4
 * with 18 to the agent singleton, so subclasses that override it lose that report.
 */
package com.tencent.wecarnavi.agent.listener;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarspeech.clientsdk.interfaces.IPlayStateCallback;

public abstract class SimplePlayStateCallback extends IPlayStateCallback {
    @Override
    public void onProgress(int progress, int total) {

    }

    @Override
    public abstract void onPlayCompleted();

    @Override
    public void onPlayBegin() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onPlayInterrupted(int err) {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPlayEnd() {
        TMapAutoAgent.getInstance().setSpeechState(4, 18);
    }
}
