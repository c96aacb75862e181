/*
 * Base speech-task callback that records each wakeup's or recognition result's task id on the
 * agent singleton; timeout and interrupt do nothing unless a subclass overrides them.
 */
package com.tencent.wecarnavi.agent.secondsr;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarspeech.clientsdk.interfaces.ISTrvCallback;

public class SecondSTrvCallback implements ISTrvCallback {
    /**
     * Resolves to the runtime subclass's simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onWakeup(long taskId, String id, String word) {
        TMapAutoAgent.getInstance().setTaskId(taskId);
    }

    @Override
    public void onSREvent(long taskId, String semantic) {
        TMapAutoAgent.getInstance().setTaskId(taskId);
    }

    @Override
    public void onTimeout(long taskId, String id) {

    }

    @Override
    public void onInterrupt(long taskId, int errorCode) {

    }
}
