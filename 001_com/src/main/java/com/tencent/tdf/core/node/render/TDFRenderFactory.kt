/*
 * Selects the render backend for the whole process. The companion holds a single sImpl, which
 * defaults to a TDFLithoRenderFactory, and its createRender, createRenderManager and hiddenRender
 * calls delegate to it. initialize replaces sImpl according to the render core. Renders and
 * managers created before that call come from the previous factory.
 */
package com.tencent.tdf.core.node.render

import android.os.Looper
import com.tencent.tdf.config.ITDFLabConfig
import com.tencent.tdf.core.node.render.litho.TDFLithoRenderFactory
import com.tencent.tdf.core.surface.ITDFSurfaceProvider

abstract class TDFRenderFactory {

    companion object {
        private var sImpl: TDFRenderFactory = TDFLithoRenderFactory()

        fun initialize(renderCore: ITDFLabConfig.RenderCore) {
            // Only LITHO is handled. It still builds a fresh Litho factory, replacing the current
            // instance.
            when (renderCore) {
                ITDFLabConfig.RenderCore.LITHO -> {
                    sImpl = TDFLithoRenderFactory()
                }
            }
        }

        internal fun createRender(node: TDFRenderNode): ITDFRender<*> {
            return sImpl.createRender(node)
        }

        internal fun createRenderManager(
            domLooper: Looper,
            cardToken: Any,
            renderProvider: ITDFRenderProvider,
            surfaceProvider: ITDFSurfaceProvider,
        ): TDFRenderManager<*> {
            return sImpl.createRenderManager(domLooper, cardToken, renderProvider, surfaceProvider)
        }

        internal fun hiddenRender(): ITDFRender<*> {
            return sImpl.hiddenRender()
        }
    }

    internal abstract fun createRender(node: TDFRenderNode): ITDFRender<*>

    internal abstract fun createRenderManager(
        domLooper: Looper,
        cardToken: Any,
        renderProvider: ITDFRenderProvider,
        surfaceProvider: ITDFSurfaceProvider,
    ): TDFRenderManager<*>

    abstract fun hiddenRender(): ITDFRender<*>

}
