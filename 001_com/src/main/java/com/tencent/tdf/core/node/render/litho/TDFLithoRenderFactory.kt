/*
 * Maps each render node to a Litho render object, and also supplies one shared hidden render, one
 * shared Litho ComponentContext and the Litho render manager for a card. Callers reach it through
 * the TDFRenderFactory overrides. createRender picks a render by the node's exact class.
 * hiddenRender returns the single hidden render. createRenderManager builds a
 * TDFLithoRenderManager, which later uses sRenderContext when it makes component trees. Both
 * companion values are created on first access under a lock and are then shared by every factory
 * instance.
 */
package com.tencent.tdf.core.node.render.litho

import android.os.Looper
import app.units.ContextHolder2
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.cell.TDFCellNode
import com.tencent.tdf.core.node.cell.TDFLithoCellRender
import com.tencent.tdf.core.node.custom.TDFLithoNativeRender
import com.tencent.tdf.core.node.custom.TDFNativeNode
import com.tencent.tdf.core.node.image.TDFImageNode
import com.tencent.tdf.core.node.image.TDFLithoImageRender
import com.tencent.tdf.core.node.list.TDFListFooterNode
import com.tencent.tdf.core.node.list.TDFListHeaderNode
import com.tencent.tdf.core.node.list.TDFListNode
import com.tencent.tdf.core.node.list.TDFLithoFooterRender
import com.tencent.tdf.core.node.list.TDFLithoHeaderRender
import com.tencent.tdf.core.node.list.TDFLithoListRender
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderFactory
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.scroll.TDFLithoScrollRender
import com.tencent.tdf.core.node.scroll.TDFScrollNode
import com.tencent.tdf.core.node.text.TDFLithoTextRender
import com.tencent.tdf.core.node.text.TDFTextNode
import com.tencent.tdf.core.node.tile.TDFLithoTileViewRender
import com.tencent.tdf.core.node.tile.TDFTileViewNode
import com.tencent.tdf.core.node.view.TDFLithoViewRender
import com.tencent.tdf.core.node.view.TDFViewNode
import com.tencent.tdf.core.node.viewpager.TDFLithoViewPagerRender
import com.tencent.tdf.core.node.viewpager.TDFViewPagerNode
import com.tencent.tdf.core.surface.ITDFSurfaceProvider

/**
 * litho渲染模块工厂
 */
class TDFLithoRenderFactory : TDFRenderFactory() {
    companion object {
        /**
         * There is one instance per process, and hiddenRender hands out this same object every
         * time, so every caller shares whatever state it holds.
         */
        internal val sHiddenRender: ITDFRender<*> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TDFLithoHiddenRender()
        }

        /**
         * Built once from ContextHolder2's context on first use; TDFLithoRenderManager and
         * TDFLithoTree both create their Litho objects against this same context.
         */
        val sRenderContext: ComponentContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ComponentContext(ContextHolder2.getContext())
        }
    }

    /**
     * Matches on the exact runtime class rather than with is checks, so a subclass of a listed
     * node falls through to the else branch; for example, a subclass of TDFTextNode gets a
     * TDFLithoViewRender, not a TDFLithoTextRender.
     */
    private val sRenderCreator: (TDFRenderNode) -> ITDFRender<*> = {
        when (it.javaClass) {
            TDFViewNode::class.java -> {
                TDFLithoViewRender(it)
            }
            TDFTextNode::class.java -> {
                TDFLithoTextRender(it)
            }
            TDFViewPagerNode::class.java -> {
                TDFLithoViewPagerRender(it)
            }
            TDFListNode::class.java -> {
                // Only the list and native branches cast the node, because their renders are given
                // the concrete node type while the others receive it as a TDFRenderNode.
                TDFLithoListRender(it as TDFListNode)
            }
            TDFNativeNode::class.java -> {
                TDFLithoNativeRender(it as TDFNativeNode)
            }
            TDFImageNode::class.java -> {
                TDFLithoImageRender(it)
            }
            TDFCellNode::class.java -> {
                TDFLithoCellRender(it)
            }
            TDFScrollNode::class.java -> {
                TDFLithoScrollRender(it)
            }
            TDFTileViewNode::class.java -> {
                TDFLithoTileViewRender(it)
            }
            TDFListHeaderNode::class.java -> {
                TDFLithoHeaderRender(it)
            }
            TDFListFooterNode::class.java -> {
                TDFLithoFooterRender(it)
            }
            else -> {
                // Any node class not listed above, including subclasses of listed ones, is
                // rendered as a generic view.
                TDFLithoViewRender(it)
            }
        }
    }

    override fun hiddenRender(): ITDFRender<*> {
        return sHiddenRender
    }

    /**
     * Builds a new render on every call with no caching per node, unlike hiddenRender, which
     * always returns the same shared object.
     */
    override fun createRender(node: TDFRenderNode): ITDFRender<*> {
        return sRenderCreator.invoke(node)
    }

    /**
     * Each call makes a new manager, and the factory keeps no reference to it.
     */
    override fun createRenderManager(domLooper: Looper, cardToken: Any, renderProvider: ITDFRenderProvider, surfaceProvider: ITDFSurfaceProvider): TDFLithoRenderManager {
        return TDFLithoRenderManager(domLooper, cardToken, renderProvider, surfaceProvider)
    }
}
