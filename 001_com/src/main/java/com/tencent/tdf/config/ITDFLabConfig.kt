/*
 * Exposes a render-core setting that defaults to LITHO, the enum's sole value, and a DEFAULT
 * instance using it.
 */
package com.tencent.tdf.config

interface ITDFLabConfig {

    val renderCore: RenderCore
        get() = RenderCore.LITHO

    enum class RenderCore {
        LITHO
    }

    companion object Singleton {
        val DEFAULT: ITDFLabConfig = object : ITDFLabConfig {}
    }

}
