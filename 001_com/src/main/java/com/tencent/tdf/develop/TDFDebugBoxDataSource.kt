/*
 * Tracks the most recently resumed activity of the application and forwards script exceptions to
 * the debug box event bus. Construction registers the instance for activity lifecycle callbacks
 * and with the exception handler, so tracking begins as soon as it is created. Only
 * onActivityResumed and onExceptionOccur do any work.
 */
package com.tencent.tdf.develop

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.tdf.develop.util.ActivityHelper
import com.tencent.tdf.view.TDFCardView
import com.tencent.selritra.vnutil.exception.ExceptionFrom
import com.tencent.selritra.vnutil.exception.IVLExceptionWatcher
import com.tencent.selritra.vnutil.exception.VLExceptionHandler

class TDFDebugBoxDataSource(val application: Application): Application.ActivityLifecycleCallbacks,
    IVLExceptionWatcher {
    private val activityHelper = ActivityHelper(application)

    init {
        application.registerActivityLifecycleCallbacks(this)
        VLExceptionHandler.watch(this)
    }

    /**
     * Returns an empty set when no activity has been resumed yet. Otherwise it returns the cards
     * that TDFDevCardTrace finds for that activity.
     */
    fun getCardsByTopActivity(): Set<TDFCardView> {
        return getTopActivity()?.let {
            TDFDevCardTrace.findCardsByActivity(it)
        } ?: emptySet()
    }

    fun getTopActivity(): Activity? {
        return activityHelper.getTopActivity()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Only a resume marks the top activity, not a create or a start, so the latest foreground
        // activity wins.
        this.activityHelper.setTopActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onExceptionOccur(e: Throwable, from: ExceptionFrom) {
        // Exceptions from other sources are ignored. A script exception reaches the manager's
        // js_exception handler as its localized message, and a null message is dropped there
        // because that handler accepts only a String.
        if (from == ExceptionFrom.SCRIPT) {
            TDFDebugBox.emit("js_exception", e.localizedMessage)
        }
    }
}
