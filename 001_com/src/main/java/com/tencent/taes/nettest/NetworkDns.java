/*
 * Returns the active network's DNS server addresses as one semicolon-separated string, cached per
 * network handle. Below Android O, or when the connectivity service, active network, link
 * properties or DNS list is missing, it returns an empty string. A non-empty cached value for the
 * same network is returned at once, while an empty one blocks a new query for that network for 10
 * seconds.
 */
package com.tencent.taes.nettest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;

import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.net.InetAddress;
import java.util.List;

public class NetworkDns {
    public static long lastQueryTime;
    /**
     * -1 stands for no network seen yet, so the first call always queries.
     */
    public static long lastNetworkHandle = -1L;
    public static String cachedDnsServers;

    public static String getDnsServers() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "";
        }
        final Context context = ContextHolder.getContext();
        final Context appContext = context.getApplicationContext();
        final ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return "";
        final Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) return "";
        final long networkHandle = activeNetwork.getNetworkHandle();
        synchronized (NetworkDns.class) {
            final long now = System.currentTimeMillis();
            if (networkHandle == lastNetworkHandle) {
                final String cachedDnsServersFinal = cachedDnsServers;
                if (cachedDnsServersFinal != null && !cachedDnsServersFinal.isEmpty()) {
                    return cachedDnsServersFinal;
                }
                // The same network is not queried again within 10 seconds.
                if ((now >= lastQueryTime) && (now < (lastQueryTime + 10000))) {
                    return "";
                }
            }
            // The cache is cleared and the query time recorded before querying, so other callers
            // for the same network within 10 seconds get an empty string and do not query.
            cachedDnsServers = null;
            lastQueryTime = now;
            lastNetworkHandle = networkHandle;
        }
        LinkProperties linkProperties = cm.getLinkProperties(activeNetwork);
        if (linkProperties == null) return "";
        List<InetAddress> dnsServers = linkProperties.getDnsServers();
        if (dnsServers == null) return "";
        StringBuilder dnsServersBuilder = new StringBuilder(64);
        int i = 0;
        // Addresses are joined with newlines, which are then turned into semicolons, so two
        // servers A and B give "A;B".
        for (InetAddress dnsServerAddress : dnsServers) {
            if (i > 0) dnsServersBuilder.append('\n');
            dnsServersBuilder.append(dnsServerAddress.getHostAddress());
            i++;
        }
        final String result = dnsServersBuilder.toString();
        lastQueryTime = System.currentTimeMillis();
        lastNetworkHandle = networkHandle;
        // The assignment caches the joined string and also returns it.
        return cachedDnsServers = result.replaceAll("\n", ";");
    }
}
