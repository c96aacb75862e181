package com.tencent.pangu.mapbase.common;

/**
 * One road link of a route.
 */
public class LinkInfo {
    private long linkId;

    public long getLinkId() {
        return linkId;
    }
}
