/*
 * Reacts to any broadcast it receives by asking the shared BootManager to cancel the delay, and
 * passes itself so that call can act on this receiver.
 */
package com.tencent.taes.util.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 子进程收到主进程的中断广播后，取消延时加载并注销自己
 */
public class BootDelayBroadcastRecevier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BootManager.getInstance().cancelDelay(this);
    }
}
