package com.tencent.pangu.mapbase.cloudlog;

/**
 * Sends records to the cloud log engine.
 */
public class CloudLogger {
    public static native void sendLog(CloudLogRecord record);
}
