/*
 * Holds one process-wide Context in a companion field; appContext reads it as non-null and throws
 * NullPointerException if nothing was set, and getActivity returns it only when it is an Activity.
 */
package com.tencent.map.extraordinarymap.utils

import android.app.Activity
import android.content.Context

class ContextHolder {
    companion object {
        @JvmStatic
        var context: Context? = null

        var appContext: Context
            get() {
                val ctx = context
                return ctx!!
            }
            set(value) {
                context = value
            }

        /**
         * The held context when it is an Activity, else null.
         */
        @JvmStatic
        fun getActivity(): Activity? = context as? Activity
    }
}
