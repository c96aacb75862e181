package com.tencent.pangu.mapbase.common.hd;

/**
 * Version of the high-definition data a route was built with.
 */
public class HDVersionInfo {
    public int versionId;
    public String formatVersion;
}
