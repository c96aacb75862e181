package com.tencent.tdf.develop.util

import android.os.Handler
import android.os.Looper

/**
 * Runs the action on the main thread once no new execute call came for delayMs; only the last
 * argument is delivered.
 */
class Debounce<T>(private val action: (T?) -> Unit, private val delayMs: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var lastArg: T? = null
    private val runnable = Runnable { action(lastArg) }

    fun execute(arg: T? = null) {
        lastArg = arg
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delayMs)
    }
}
