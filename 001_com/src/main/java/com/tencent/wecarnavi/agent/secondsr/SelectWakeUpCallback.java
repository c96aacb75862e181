/*
 * Reports one fixed option index to the select listener whenever its wakeup fires, ignoring
 * keyword and semantic, so each instance can only report the index it was built with.
 */
package com.tencent.wecarnavi.agent.secondsr;

import android.annotation.SuppressLint;

import com.tencent.wecarnavi.agent.wakeup.callback.BaseWakeupCallback;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class SelectWakeUpCallback extends BaseWakeupCallback {
    int index;
    ISelectListener selectListener;

    public SelectWakeUpCallback(int index, ISelectListener listener) {
        this.index = index;
        this.selectListener = listener;
    }

    /**
     * The lint suppression allows overriding onWakeup without calling the BaseWakeupCallback
     * version, so that class's wakeup handling does not run here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onWakeup(long taskId, String keyword, String semantic) {
        LogUtils2.log("Agent", "onWakeup taskId: " + taskId + " indication: " + keyword + " semantic: " + semantic + " index: " + index);
        selectListener.onSelected(index);
    }

}
