/**
 * Stand-in for the maker's crash and performance monitoring SDK: BuglyBuilder, the settings Bugly.init starts with.
 */
package com.tencent.bugly.library;

import com.tencent.feedback.eup.CrashHandleListener;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class BuglyBuilder {
    public final String appId;
    public final String appKey;
    public int logLevel;
    public String userId;
    public String uniqueId;
    public String appVersionType;
    public String appVersion;
    public String buildNumber;
    public String appChannel;
    public boolean debugMode;
    public boolean enableAllThreadStackAnr;
    public boolean enableAllThreadStackCrash;
    public CrashHandleListener crashHandleListener;
    public final Set<String> monitors = new LinkedHashSet<>(Arrays.asList("looper_metric", "looper_stack",
            "launch_metric", "memory_quantile", "sub_memory_quantile", "activity_leak", "big_bitmap", "net_quality"));

    public BuglyBuilder(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void addMonitor(String name) {
        monitors.add(name);
    }

    public void removeMonitor(String name) {
        monitors.remove(name);
    }

    public void setCrashHandleListener(CrashHandleListener listener) {
        this.crashHandleListener = listener;
    }
}
