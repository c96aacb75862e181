// Stand-in for the host browser's cloud domain lists (com.tencent.tbs.common, absent here): lists are set
// locally by type; none is set unless the host adds one.
package com.tencent.tbs.common.baseinfo;

import java.util.ArrayList;
import java.util.HashMap;

public class DomainListDataProvider {
    private static final DomainListDataProvider sVideo = new DomainListDataProvider();
    private final HashMap<Integer, ArrayList<String>> lists = new HashMap<>();

    public static DomainListDataProvider getVideoInstance() {
        return sVideo;
    }

    public synchronized void setDomainList(int type, ArrayList<String> domains) {
        lists.put(type, domains);
    }

    public synchronized ArrayList<String> getDomainList(int type) {
        ArrayList<String> list = lists.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Whether the url's host is one of the list's domains or below one. */
    public synchronized boolean isUrlInDomainList(int type, String url) {
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        if (host == null) return false;
        for (String d : getDomainList(type)) {
            if (host.equals(d) || host.endsWith("." + d)) return true;
        }
        return false;
    }
}
