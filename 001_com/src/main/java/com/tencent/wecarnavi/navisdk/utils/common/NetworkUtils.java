/*
 * Answers connectivity questions from the ConnectivityManager's active network at call time, and
 * fans connectivity broadcasts out to listeners through one shared instance. The first addListener
 * registers the receiver; each broadcast then re-reads isConnected and getNetworkType and hands
 * both to every listener. The network setting click is a single listener supplied by the host,
 * which the three show methods forward to.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import com.tencent.navicommon.utils.AppUtils;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network state of the device; the listeners hear each connectivity change with the active
 * network's ConnectivityManager type (-1 when none).
 */
public class NetworkUtils {

    public interface NetworkListener {
        void onNetworkChanged(boolean isConnected, int type);
    }

    /** A listener that hears the same change as onNetworkStateChanged. */
    public interface NetworkStateListener extends NetworkListener {
        void onNetworkStateChanged(boolean connected, int networkType);

        /**
         * Bridges the two callbacks, so a NetworkStateListener given to addListener hears each
         * change through onNetworkStateChanged.
         */
        @Override
        default void onNetworkChanged(boolean isConnected, int type) {
            onNetworkStateChanged(isConnected, type);
        }
    }

    private static final NetworkUtils INSTANCE = new NetworkUtils();

    /**
     * Copy-on-write, so the receiver iterates a snapshot: a listener that adds or removes
     * listeners inside its callback does not disturb the loop.
     */
    private final CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private View.OnClickListener networkSettingClickListener;
    private boolean receiverRegistered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // State is read fresh from ConnectivityManager rather than from the intent, and once
            // per broadcast, so every listener gets the same pair.
            boolean connected = isConnected();
            int type = getNetworkType();
            for (NetworkListener listener : listeners) {
                listener.onNetworkChanged(connected, type);
            }
        }
    };

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(NetworkListener listener) {
        // The contains check keeps one entry per listener, so adding it twice still gives one
        // callback per change; null is skipped but still reaches the registration below.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Registers once, guarded by the synchronized method; with no Handler argument, onReceive
        // runs on the main thread.
        if (!receiverRegistered) {
            AppUtils.getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    public void setNetworkSettingClickListener(View.OnClickListener listener) {
        networkSettingClickListener = listener;
    }

    /** Hands the click to the network setting page that the host registered. */
    public void showNetworkPopup(View view) {
        // With no listener set the call does nothing; setNetworkSettingClickListener replaces any
        // earlier listener, and null clears it.
        if (networkSettingClickListener != null) {
            networkSettingClickListener.onClick(view);
        }
    }

    public void showNetworkSetting(View view) {
        showNetworkPopup(view);
    }

    public void showNetworkSettings(View view) {
        showNetworkPopup(view);
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static int getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // Gives the ConnectivityManager type only while connected, for example 1 for Wi-Fi and 0
        // for mobile, and -1 otherwise, so isWifi and isMobile are false when offline.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static String getNetworkName() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "";
    }

    public static boolean isWifi() {
        return getNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected() {
        return isWifi();
    }

    public static boolean isMobile() {
        return getNetworkType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileConnected() {
        return isMobile();
    }
}
