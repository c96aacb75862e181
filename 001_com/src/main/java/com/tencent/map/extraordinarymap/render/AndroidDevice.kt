/*
 * Wraps a native device whose handle is created on construction. initBuffer binds it to an Android
 * Surface, RenderEngine.initWithDevice takes its handle, and destroy releases it.
 */
package com.tencent.map.extraordinarymap.render

import android.view.Surface

class AndroidDevice {

    private var handler: Long

    init {
        handler = createDevice()
    }

    val nativeHandler: Long
        get() {
            return handler
        }


    fun initBuffer(surface: Surface): Boolean {
        return initBuffer(handler, surface)
    }

    fun destroy() {
        destroy(handler)
    }

    private external fun createDevice(): Long

    private external fun initBuffer(handler: Long, surface: Surface?): Boolean

    private external fun destroy(handler: Long)
}
