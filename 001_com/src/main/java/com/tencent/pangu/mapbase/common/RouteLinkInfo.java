package com.tencent.pangu.mapbase.common;

/**
 * Link ids of the current route, raw and hashed, and whether they came from the online route.
 */
public class RouteLinkInfo {
    private boolean online;
    private long[] linkList;
    private long[] hashLinkList;

    public boolean IsOnline() {
        return online;
    }

    public long[] getLinkList() {
        return linkList;
    }

    public long[] getHashLinkList() {
        return hashLinkList;
    }
}
