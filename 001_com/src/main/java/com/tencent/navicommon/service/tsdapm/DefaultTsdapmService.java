/*
 * Supplies an ITsdapmService whose methods all return at once and do nothing. Callers can make the
 * monitoring and heap-dump calls without checking whether a working implementation is present.
 */
package com.tencent.navicommon.service.tsdapm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;

public class DefaultTsdapmService implements ITsdapmService {

    @Override
    public void init(@NonNull Context context, boolean isDebug, boolean enable,
                     @NonNull AppPerformanceConfig.TsdapmConfig tsdapmConfig, @NonNull String appQua,
                     @NonNull String versionInfo) {

    }

    /**
     * Overrides the single-context init that ITsdapmService inherits from IProvider; like the
     * other methods here, it does nothing.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void initTsdapmAppLaunchMonitor(Application application) {

    }

    @Override
    public void dumpNativeHeap() {

    }

    @Override
    public void dumpJavaHeapByFork() {

    }
}
