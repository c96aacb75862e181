/*
 * Handles the public open_bind broadcast by starting the WeChat binding screen with the optional
 * "from" extra. Other actions are only logged.
 */
package com.tencent.wecarbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecarbase.client.TaiAccountEntry;
import com.tencent.wecarbase.utils.LogUtils;

/**
 * 对外的账号广播：open_bind 打开微信绑定页
 */
public class AccountPublicReceiver extends BroadcastReceiver {
    private static final String TAG = "AccountPublicReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.d(TAG, "onReceive " + action);
        // The action must match in full. A missing "from" extra is passed on as null.
        if ("com.tencent.taiservice.wecarbase.open_bind".equals(action)) {
            TaiAccountEntry.startWeChatBindActivity(context, intent.getStringExtra("from"));
        }
    }
}
