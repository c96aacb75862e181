/*
 * Process-wide table of VersionInfo keyed by client uid. A ConcurrentHashMap backs it, so threads
 * can add and read at the same time.
 */
package com.tencent.tai.pal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务端记录的各客户端(按uid)的SDK版本
 */
public final class ClientInfo {

    private static final Map<Integer, VersionInfo> sClientVersions = new ConcurrentHashMap<>();

    private ClientInfo() {
    }

    public static void addClientVersion(int uid, VersionInfo version) {
        // A later add for the same uid replaces the earlier version. A null version throws,
        // because ConcurrentHashMap rejects null values.
        sClientVersions.put(uid, version);
    }

    public static VersionInfo getClientVersion(int uid) {
        // Gives null for a uid that was never added or was removed by clear.
        return sClientVersions.get(uid);
    }

    public static void clear() {
        sClientVersions.clear();
    }
}
