/*
 * Receiver for cloud push broadcasts. Only the com.tencent.wecarnavi.wecarcloud.PUSH action,
 * compared without case, passes its push_content string on to PushHandler.handlePush.
 */
package com.tencent.wecarnavi.externalapi.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

/**
 * 接收云端推送广播
 */
public class PushBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = PushBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.log(LOG_TAG, "action = " + action);

        if ("com.tencent.wecarnavi.wecarcloud.PUSH".equalsIgnoreCase(action)) {
            // This extra may be absent and so null. PushHandler then finds no type and dispatches
            // nothing.
            String content = intent.getStringExtra("push_content");
            PushHandler.handlePush(context, content);
        }
    }
}
