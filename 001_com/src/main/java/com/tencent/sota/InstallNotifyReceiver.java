/*
 * Relays installer status broadcasts to registered listeners. onReceive accepts only intents with
 * the installer notification action and non-empty package and state extras. It passes state,
 * message and package name to each listener in insertion order. A missing message is turned into
 * an empty string, so listeners never get null for it. When no listener is registered, the
 * broadcast is logged and dropped.
 */
package com.tencent.sota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.sota.utils.log.SotaLogUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 广播接收，具体处理各种状态的回调
 */
public class InstallNotifyReceiver extends BroadcastReceiver {
    /**
     * Filled by the constructor and emptied by clearListeners; onReceive iterates it on each valid
     * broadcast.
     */
    public final Collection<InstallListener> listeners = new ArrayList<>(2);

    public interface InstallListener {
        void onInstallStateChanged(String state, String massage, String pkgName);
    }

    /**
     * 清空去掉所有注册监听器
     */
    public void clearListeners() {
        // Once cleared, valid broadcasts reach no listener and fall through to the error log at
        // the end of onReceive.
        listeners.clear();
    }

    /**
     *
     * @param listener 安装状态回调
     */
    public InstallNotifyReceiver(InstallListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action, or with no action, are rejected before extras are read.
        if (intent == null || intent.getAction() == null
                || !("com.tencent.sotainstaller.notification".equals(intent.getAction()))) {
            SotaLogUtil.d("SOTA_TAES", "NotifyReceive: Err: " + intent);
            return;
        }
        String packageName = intent.getStringExtra("INSTALL_APP_PKG");
        String installState = intent.getStringExtra("INSTALL_APP_STATE");
        String installMessage = intent.getStringExtra("INSTALL_MESSAGE");
        // Both package and state are required; a broadcast with only a message is ignored.
        if(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(installState)){
            SotaLogUtil.d("SOTA_TAES","NotifyReceive: Err: "+intent);
            return;
        }
        if (installMessage == null) {
            installMessage = "";
        }
        //回调监听
        if(!listeners.isEmpty()) {
            for (InstallListener listener : listeners) {
                listener.onInstallStateChanged(installState, installMessage, packageName);
            }
            return;
        }
        SotaLogUtil.d("SOTA_TAES", "NotifyReceive: Err: " + intent);
    }
}
