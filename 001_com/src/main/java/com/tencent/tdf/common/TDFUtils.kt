package com.tencent.tdf.common

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

object TDFUtils {

    /**
     * The activity whose context the view was created with, looking through context wrappers.
     */
    fun getActivityByView(view: View?): Activity? {
        var context = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
