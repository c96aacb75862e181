package com.tencent.rmonitor.base.config;

import com.tencent.bugly.common.meta.UserMeta;

/**
 * Stand-in for the maker's performance monitoring SDK: IssueConfigHelper, with the members the app calls.
 */
public class IssueConfigHelper {
    public static IssueConfigHelper getInstance() {
        return null;
    }

    public void setUserMeta(UserMeta meta) {
    }

    public void setLooper(Looper monitorThreadLooper) {
    }

    public void loadConfig(LoadReason reason) {
    }

    public static class Looper {
    }

    public static class LoadReason {
    }
}
