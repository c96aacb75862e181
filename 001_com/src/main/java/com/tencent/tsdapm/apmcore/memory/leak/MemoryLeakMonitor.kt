/*
 * Registers for activity lifecycle callbacks from start to stop and hands each destroyed activity,
 * together with its class name, to a WatcherManager. Every other callback does nothing.
 */
package com.tencent.tsdapm.apmcore.memory.leak

import android.app.Activity
import com.tencent.rmonitor.common.lifecycle.IActivityStateCallback
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback
import com.tencent.tsdapm.apmcore.monitor.IMonitor

/**
 * Activity 泄漏监控：页面销毁后交给 [WatcherManager] 观察是否被回收
 */
class MemoryLeakMonitor : IMonitor, IActivityStateCallback {

    /**
     * One manager per monitor, so watched activities are shared across start and stop cycles.
     */
    private val watcherManager = WatcherManager()

    override fun start() {
        LifecycleCallback.register(this)
    }

    override fun stop() {
        LifecycleCallback.unRegister(this)
    }

    override fun onDestroy(activity: Activity) {
        watcherManager.watch(activity, activity.javaClass.name)
    }

    override fun onCreate(activity: Activity) {}

    override fun onPostCreate(activity: Activity) {}

    override fun onStart(activity: Activity) {}

    override fun onResume(activity: Activity) {}

    override fun onPause(activity: Activity) {}

    override fun onStop(activity: Activity) {}

    override fun onForeground() {}

    override fun onBackground() {}
}
