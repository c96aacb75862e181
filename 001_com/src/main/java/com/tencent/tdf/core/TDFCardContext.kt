/*
 * Builds a concrete card context that passes all of its constructor arguments unchanged to
 * TDFCardLikeContext. It creates nodes through TDFNodeFactory with itself as the context. The
 * business delegate, card config, click delegate, root-expansion check and invalidation are all
 * forwarded to the attached TDFCardImpl. attachCard must run before any of those forwarded members
 * is used, because cardImpl is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.tencent.tdf.core

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.IDomTaskScheduler
import com.tencent.tdf.card.TDFCardImpl
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.factory.TDFNodeFactory
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.expression.TDFExpression
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.ConfigHolder
import app.player.PlayerController
import app.render2.ViewRenderer
import app.script.ScriptValue
import app.url.CardPageUrl
import jallera.VLBundleDataSource

class TDFCardContext(
    bundle: TDFBundle,
    cardUrl: CardPageUrl,
    dataSource: VLBundleDataSource,
    expression: TDFExpression,
    styleSheet: TDFStyleSheet,
    playerManager: PlayerController,
    domTaskScheduler: IDomTaskScheduler,
    scriptEnv: ScriptContext,
    scriptObj: ScriptValue?
) : TDFCardLikeContext(
    bundle,
    cardUrl,
    dataSource,
    expression,
    styleSheet,
    playerManager,
    domTaskScheduler,
    scriptEnv,
    scriptObj
) {

    /**
     * Set only by attachCard and read by each of the five forwarding members below.
     */
    private lateinit var cardImpl: TDFCardImpl

    fun attachCard(card: TDFCardImpl) {
        cardImpl = card
    }

    override fun createNode(
        nodeInfo: TDFNodeInfo,
        forContext: TDFForContext,
        parentNode: TDFNode?,
        parentRenderNode: TDFRenderNode?,
    ): TDFNode? {
        // Overrides inherit the abstract declaration's default arguments, so callers may still
        // omit forContext and the parents here.
        return TDFNodeFactory.createNode(this, nodeInfo, forContext, parentNode, parentRenderNode)
    }

    override val businessDelegate: ITDFCardBusinessDelegate?
        get() = cardImpl.getBusinessDelegate()

    override val cardConfig: ConfigHolder<ScriptValue>?
        get() = cardImpl.getCardConfig()

    override val clickDelegate: ViewRenderer?
        get() = cardImpl.getClickDelegate()

    override fun hasExpandRootNode(): Boolean {
        return cardImpl.hasExpandRootNode()
    }

    override fun invalidateSurface() {
        cardImpl.invalidate()
    }


}
