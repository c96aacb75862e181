package com.tencent.map.extraordinarymap.utils

import android.content.Context

class ContextHolder {
    companion object {
        var context: Context? = null

        /**
         * Reading appContext before any context is set throws a NullPointerException; use context
         * for a nullable read.
         */
        var appContext: Context
            get() {
                val ctx = context
                return ctx!!
            }
            set(value) {
                context = value
            }
    }
}
