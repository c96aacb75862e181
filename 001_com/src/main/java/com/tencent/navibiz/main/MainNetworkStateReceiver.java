/*
 * Broadcast receiver that reacts only to the platform connectivity-change action and forwards it,
 * with no details, to the listener given at construction. A null intent or any other action is
 * ignored.
 */
package com.tencent.navibiz.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

/**
 *
 * Main 页的网络状态监听工具类
 *
 */
public class MainNetworkStateReceiver extends BroadcastReceiver {
    public final ConnectivityListener callback;

    public MainNetworkStateReceiver(@NonNull ConnectivityListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            return;
        }
        if (callback != null) {
            callback.onConnectivityChanged();
        }
    }

    public interface ConnectivityListener {
        /**
         * Carries no state, so a listener has to query connectivity itself.
         */
        void onConnectivityChanged();
    }

}
