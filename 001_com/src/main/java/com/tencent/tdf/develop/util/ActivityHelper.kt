package com.tencent.tdf.develop.util

import android.app.Activity
import android.app.Application
import java.lang.ref.WeakReference

/**
 * Remembers the activity that was resumed last, without keeping it alive.
 */
class ActivityHelper(val application: Application) {

    private var topActivity: WeakReference<Activity>? = null

    fun getTopActivity(): Activity? = topActivity?.get()

    fun setTopActivity(activity: Activity?) {
        topActivity = activity?.let { WeakReference(it) }
    }
}
