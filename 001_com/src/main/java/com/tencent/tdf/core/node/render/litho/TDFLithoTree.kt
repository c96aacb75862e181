/*
 * Holds the Litho component builder for one render and turns it into a Component on demand. The
 * builder may be assigned at any time before build, and build supplies a default if none was set.
 * visitBuilder lets code change the builder only when it exists and has the expected type.
 */
package com.tencent.tdf.core.node.render.litho

import com.facebook.litho.g_2
import com.facebook.litho.Component
import com.tencent.tdf.core.node.render.ITDFRender

/**
 * Litho渲染模块
 *
 * 创建lithoRender管理的控件
 * @param lithoRender 当前可视化的渲染模块
 */
class TDFLithoTree(val lithoRender: ITDFRender<TDFLithoTree>) {

    lateinit var lithoBuilder: Component.Builder<*>

    fun build(): Component {
        if (!builderIsInitialized()) {
            // Reading an unassigned lateinit would throw, so a default builder is taken from g_2
            // with the shared render context.
            this.lithoBuilder = g_2.create(TDFLithoRenderFactory.sRenderContext)
        }
        return lithoBuilder.build()
    }

    fun builderIsInitialized() = ::lithoBuilder.isInitialized

    /**
     * Because T is reified this is a checked cast, so asking for the wrong render type throws
     * ClassCastException at the call.
     */
    inline fun <reified T : ITDFRender<TDFLithoTree>> lithoRender() = lithoRender as T


    /**
     * Returns the block's result, or null when no builder is set or it is not a T; a block that
     * itself returns null looks the same to the caller.
     */
    inline fun <reified T : Component.Builder<*>, R> visitBuilder(block: T.() -> R) = if (builderIsInitialized() && this.lithoBuilder is T) {
        val target = this.lithoBuilder as T
        target.block()
    } else {
        null
    }
}
