/*
 * Keeps process-wide session state in static fields: a session id that stays null until
 * refreshUuid first runs, and an int mode that callers set and read.
 */
package com.tencent.aai.task.net;

import java.util.UUID;

/**
 * sessionId持有者
 *
 */
public class SessionIdHolder {

    /**
     * sessionId，可通过refreshUuid重新生成
     */
    public static volatile String uuid;

    /**
     * 用户识别
     */
    public static String uuidHash = String.valueOf(UUID.randomUUID().hashCode());

    public static int getMode() {
        return mode;
    }

    public static String getUuid() {
        return uuid;
    }

    /**
     * 重新生成uuid，并返回uuid
     */
    public static String refreshUuid() {
        // Each call replaces the shared id, so getUuid then returns the new value.
        uuid = UUID.randomUUID().toString();
        return uuid;
    }

    /**
     * 初始化模式
     */
    public static volatile int mode;

    public static void setMode(int mode) {
        SessionIdHolder.mode = mode;
    }

}
