/*
 * Declares how performance monitoring is set up from a context, debug and enable flags, a config
 * and two identifying strings. It also declares app-launch monitoring and native and Java heap
 * dumps.
 */
package com.tencent.navicommon.service.tsdapm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.navicommon.service.IProvider;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;

public interface ITsdapmService extends IProvider {
    void init(@NonNull Context context, boolean isDebug, boolean enable, @NonNull AppPerformanceConfig.TsdapmConfig tsdapmConfig
            , @NonNull String appQua, @NonNull String versionInfo);

    void initTsdapmAppLaunchMonitor(Application application);

    void dumpNativeHeap();

    void dumpJavaHeapByFork();
}
