/*
 * A scroll-container node that builds its child nodes and exposes scroll control to scripts. Child
 * expansion recreates every child from nodeInfo, expands each one recursively, and hands the
 * renderable children to the view render. The script element registers scrollTo, scrollBy and
 * getScrollOffset. These convert between script units and pixels through the style sheet's CSS
 * context and reach the ScrollController owned by TDFLithoScrollRender.
 */
package com.tencent.tdf.core.node.scroll

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.ThreadManager2
import scrolling.ScrollController

class TDFScrollNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFRenderNode(
    cardContext = cardContext,
    forContext = forContext,
    nodeInfo= nodeInfo,
    parentNode = parentNode,
    parentRenderNode = parentRenderNode
) {

    /**
     * Runs block only when viewRender is a TDFLithoScrollRender. Otherwise it returns null and
     * does nothing, which is why getScrollOffset falls back to 0.
     */
    private fun <T> getScrollController(block: (ScrollController) -> T) = (viewRender as? TDFLithoScrollRender)
        ?.getScrollController()?.let(block)

    override fun onCreateScriptElement(): TDFRenderNodeScriptElement = ScrollScriptElement(this)

    private fun createChildNode(childNodeInfo: TDFNodeInfo): TDFNode? =
        cardContext.createNode(
            nodeInfo = childNodeInfo,
                forContext = this@TDFScrollNode.forContext,
                parentRenderNode = this@TDFScrollNode,
                parentNode = this@TDFScrollNode
            )

    override fun performChildrenNodeTreeExpansion() {
        // The list is cleared first so repeated expansion does not append duplicates. Child infos
        // for which createNode returns null are skipped.
        childrenNode.clear()
        for (childNodeInfo in nodeInfo.children) {
            val child = createChildNode(childNodeInfo)
            if (child != null) {
                val childNode = child
                childNode.performNodeTreeExpansion()
                childrenNode.add(childNode)
            }
        }
        // Children are handed to the render only after every child has been expanded.
        viewRender.setChildren(getRenderableChildren())
        invalidate(2)
    }

    inner class ScrollScriptElement(node: TDFRenderNode) : TDFRenderNodeScriptElement(node) {

        private fun getScrollOffset() =
            getScrollController { it.getScrollOffset() } ?: 0

        private fun scrollBy(offset: Int, isSmooth: Boolean) {
            if (isSmooth)
                getScrollController { it.smoothScrollBy(offset) }
            else
                getScrollController { it.scrollBy(offset) }
        }

        private fun scrollTo(offset: Int, isSmooth: Boolean) {
            if (isSmooth)
                getScrollController { it.smoothScrollTo(offset) }
            else
                getScrollController { it.scrollTo(offset) }
        }

        override fun onScriptApiRegister() {
            super.onScriptApiRegister()
            // Both arguments are read and their handles released before the work is posted, so the
            // main-thread lambda captures only the converted number and boolean. The call expects
            // at least two params.
            registerScriptApi("scrollTo") { _, params ->
                val offsetValue = params[0]
                val offset = ScriptContext.toNumber(offsetValue)
                val smoothValue = params[1]
                val isSmooth = ScriptContext.toBoolean(smoothValue)
                ScriptContext.releaseIfHandle(offsetValue)
                ScriptContext.releaseIfHandle(smoothValue)
                // Scrolling is posted to the main thread and the API returns null at once, so the
                // script gets no result and the scroll may not have happened yet.
                ThreadManager2.getInstance()
                    .runOnMain {
                        scrollTo(cardContext.styleSheet.cssContext.target2Px(offset), isSmooth)
                    }
                null
            }
            registerScriptApi("scrollBy") { _, params ->
                val offsetValue = params[0]
                val offset = ScriptContext.toNumber(offsetValue)
                val smoothValue = params[1]
                val isSmooth = ScriptContext.toBoolean(smoothValue)
                ScriptContext.releaseIfHandle(offsetValue)
                ScriptContext.releaseIfHandle(smoothValue)
                ThreadManager2.getInstance()
                    .runOnMain {
                        scrollBy(cardContext.styleSheet.cssContext.target2Px(offset), isSmooth)
                    }
                null
            }
            // Unlike the scroll calls, this reads on the calling thread. It returns the pixel
            // offset converted back to script units, or the conversion of 0 when there is no
            // controller.
            registerScriptApi("getScrollOffset") { _, _ ->
                cardContext.styleSheet.cssContext.px2Target(getScrollOffset().toFloat())
            }
        }
    }
}
