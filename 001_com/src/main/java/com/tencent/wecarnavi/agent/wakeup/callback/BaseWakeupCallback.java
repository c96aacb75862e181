/*
 * Shared base for the wakeup callbacks: before any subclass logic it stores the wakeup's task id
 * on the agent singleton, as both the SR task id and the current task id.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import android.support.annotation.CallSuper;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;

public abstract class BaseWakeupCallback implements IWakeupCallback {
    protected final String TAG = getClass().getSimpleName();

    @CallSuper
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        TMapAutoAgent.getInstance().setSrTaskId(taskId);
        TMapAutoAgent.getInstance().setTaskId(taskId);
    }
}
