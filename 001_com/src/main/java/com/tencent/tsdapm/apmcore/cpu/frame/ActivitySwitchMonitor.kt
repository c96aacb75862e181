/*
 * Turns activity lifecycle events into ActivitySwitch calls once start registers it with
 * LifecycleCallback. It forwards foreground and background switches unchanged. It tracks the
 * simple class name of the last resumed activity and reports it after every resume and destroy.
 */
package com.tencent.tsdapm.apmcore.cpu.frame

import android.app.Activity
import com.tencent.rmonitor.common.lifecycle.IActivityStateCallback
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback

/**
 * 监听 Activity 生命周期的类
 *
 * 负责在 onResume, onDestroy, 前后台切换时触发回调，并维护 LastResumeActivity 的字段
 */
class ActivitySwitchMonitor(private val activitySwitch: ActivitySwitch) : IActivityStateCallback {

    /**
     * Simple class name of the latest resumed activity, or null after that activity is destroyed.
     */
    private var lastResumeActivity: String? = null

    override fun onCreate(activity: Activity) {}

    override fun onPostCreate(activity: Activity) {}

    override fun onStart(activity: Activity) {}

    override fun onResume(activity: Activity) {
        lastResumeActivity = getActivityName(activity)
        activitySwitch.changeLastResumeActivity(lastResumeActivity)
    }
    override fun onPause(activity: Activity) {}

    override fun onStop(activity: Activity) {}

    override fun onDestroy(activity: Activity) {
        // Matching is by simple name, so destroying another instance of the same class also clears
        // it. Destroying a different activity keeps the value, but it is still reported.
        if (lastResumeActivity == getActivityName(activity)) {
            lastResumeActivity = null
        }
        activitySwitch.changeLastResumeActivity(lastResumeActivity)
    }

    override fun onForeground() {
        activitySwitch.onForeground()
    }

    override fun onBackground() {
        activitySwitch.onBackground()
    }

    private fun getActivityName(activity: Activity): String{
        return activity.javaClass.simpleName
    }

    fun start() {
        LifecycleCallback.register(this)
    }

    fun stop() {
        LifecycleCallback.unRegister(this)
    }
}
