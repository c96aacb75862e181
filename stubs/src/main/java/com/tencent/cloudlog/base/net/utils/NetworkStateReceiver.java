/**
 * Stand-in for the maker's cloud log SDK: NetworkStateReceiver, which tells its listeners when
 * the default network comes and goes (a_2 is the listener, c registers one).
 */
package com.tencent.cloudlog.base.net.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStateReceiver {
    private static final CopyOnWriteArrayList<a_2> listeners = new CopyOnWriteArrayList<>();
    private static boolean registered;

    public interface a_2 {
        void onAvailable();

        void onUnavailable();
    }

    public static synchronized void c(Context context, a_2 listener) {
        listeners.addIfAbsent(listener);
        if (registered || context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        registered = true;
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                for (a_2 l : listeners) {
                    l.onAvailable();
                }
            }

            @Override
            public void onLost(Network network) {
                for (a_2 l : listeners) {
                    l.onUnavailable();
                }
            }
        });
    }
}
