/*
 * Keeps one ConnectivityManager callback registered, counting register and unregister calls, and
 * forwards each connectivity change first to NetworkStateHandler and then to
 * NetworkStateDispatcher. The first register installs the callback, and the unregister that brings
 * the count back to zero removes it. Both methods are synchronized, so the count and the system
 * registration change together. A null context makes both methods no-ops.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

/**
 * 地图网络监听器
 *
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkCallbackMonitor implements NetworkMonitor {
    public Context context;
    /**
     * Number of outstanding register calls; the system callback is installed only while this is
     * above zero.
     */
    public int registerCount = 0;
    public ConnectivityManager.NetworkCallback networkCallback = new NetworkChangeCallback();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

        public final void dispatchNetworkState(boolean available) {
            NetworkStateHandler.getInstance().onNetworkChanged(available);
            NetworkStateDispatcher.getInstance().onNetworkChanged(available);
        }

        @Override
        public void onAvailable(@NonNull Network network) {
            // A newly available network is reported as online without further checks.
            super.onAvailable(network);
            TXLogUtil.f("NetWork is available");
            dispatchNetworkState(true);
        }

        @Override
        public void onLost(@NonNull Network network) {
            TXLogUtil.f("NetWork is onLost");
            super.onLost(network);
            boolean available = false;
            // Losing one network does not mean the device is offline, so the other networks are
            // scanned; the lost one is skipped, and the state stays available if any other network
            // reports connected.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            for (Network other : cm.getAllNetworks()) {
                if (!other.equals(network)) {
                    NetworkInfo info = cm.getNetworkInfo(other);
                    if (info != null && info.isConnected()) {
                        available = true;
                        break;
                    }
                }
            }
            dispatchNetworkState(available);
        }
    }

    public NetworkCallbackMonitor(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    @Override
    public synchronized void unregister() {
        Context context = this.context;
        if (context != null) {
            int count = this.registerCount - 1;
            this.registerCount = count;
            if (count == 0) {
                ((ConnectivityManager) context.getSystemService("connectivity")).unregisterNetworkCallback(this.networkCallback);
                TXLogUtil.f("unregister network callback");
            }
        }
    }

    @Override
    public synchronized void register() {
        Context context = this.context;
        if (context != null) {
            if (this.registerCount == 0) {
                ((ConnectivityManager) context.getSystemService("connectivity")).registerNetworkCallback(new NetworkRequest.Builder().build(), this.networkCallback);
                TXLogUtil.f("register network callback");
            }
            this.registerCount++;
        }
    }
}
