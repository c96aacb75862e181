/*
 * Builds a card-like context for a component. It reuses its parent context's bundle, player
 * manager, DOM task scheduler, delegates, card config, node-id allocation and surface
 * invalidation. It keeps its own page URL, data source, expression, style sheet, script
 * environment, script object and image cache. Nodes it creates are built by TDFNodeFactory with
 * this context and then passed to its own component node helper.
 */
package com.tencent.tdf.core

import com.tencent.tdf.expression.TDFExpression
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.factory.TDFComponentNodeHelper
import com.tencent.tdf.core.node.factory.TDFNodeFactory
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.expression.ast.TDFAST
import com.tencent.selritra.easyscript.ScriptContext
import app.script.ScriptValue
import app.url.CardPageUrl
import app.url.ImageUrl
import jallera.VLBundleDataSource

class TDFComponentContext internal constructor(
    private val dadContext: TDFCardLikeContext, componentUrl: CardPageUrl,
    dataSource: VLBundleDataSource, expression: TDFExpression,
    sheet: TDFStyleSheet, scriptEnv: ScriptContext, scriptObj: ScriptValue?,
    imageCache: HashMap<String, ImageUrl.ResolvedImage>
) : TDFCardLikeContext(
    dadContext.bundle,
    componentUrl,
    dataSource,
    expression,
    sheet,
    dadContext.playerManager,
    dadContext.domTaskScheduler,
    scriptEnv,
    scriptObj,
    imageCache
) {
    /**
     * Sets slot controllers on the nodes this context creates; it belongs to this component
     * context, not to the parent.
     */
    internal val helper = TDFComponentNodeHelper()
    override val businessDelegate get() = dadContext.businessDelegate

    override val cardConfig get() = dadContext.cardConfig

    override val clickDelegate get() = dadContext.clickDelegate

    override fun hasExpandRootNode() = dadContext.hasExpandRootNode()

    /**
     * Ids come from the parent's allocator instead of a separate counter in this context.
     */
    override fun allocateNodeId() = dadContext.allocateNodeId()

    override fun invalidateSurface() = dadContext.invalidateSurface()

    override fun createNode(
        nodeInfo: TDFNodeInfo,
        forContext: TDFForContext,
        parentNode: TDFNode?,
        parentRenderNode: TDFRenderNode?
    ): TDFNode? {
        val node = TDFNodeFactory.createNode(
            this,
            nodeInfo,
            forContext,
            parentNode,
            parentRenderNode
        )
        // Runs after the factory has built the node, so the helper receives every node before the
        // caller does.
        helper.setSlotController(node)
        return node
    }

}
