/*
 * Flags for optional warm-up work; preload only reads the named static members, which makes the
 * JVM load and initialize their classes early, and it does nothing when both checked flags are
 * false.
 */
package com.tencent.selritra.vninjector

import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.node.render.litho.TDFLithoRenderFactory

object VLOptConfig {
    @JvmField
    var enableRenderFactoryOpt = false
    @JvmField
    var enablePreloadAttributeTypes = false
    @JvmField
    var enableEventBusLockOpt = false

    fun preload() {
        if (enableRenderFactoryOpt) {
            TDFLithoRenderFactory.sRenderContext
            TDFLithoRenderFactory.sHiddenRender
        }
        if (enablePreloadAttributeTypes) {
            // Using the object as an expression forces its class initialization on the calling
            // thread.
            TDFAttributeTypes
        }
    }
}
