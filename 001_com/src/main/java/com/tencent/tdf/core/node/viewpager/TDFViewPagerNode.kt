/*
 * Node for a pager collection that exposes setPageIndex and getPageIndex to scripts. Both reach
 * the pager through the page controller of the node's view render. Both yield null when that
 * render is not a TDFLithoViewPagerRender.
 */
package com.tencent.tdf.core.node.viewpager

import app.pager.ViewPagerEventsController
import app.script.ScriptValue
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFCollectionNode
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.selritra.vnutil.tool.ThreadManager

class TDFViewPagerNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
):TDFCollectionNode(cardContext, forContext,nodeInfo,parentNode,parentRenderNode) {

    /**
     * Returns null when the view render is missing or of another type, so callers must accept a
     * null result.
     */
    private fun <T: Any?> runWithPageController(operation: (ViewPagerEventsController) -> T?): T? {
        return (viewRender as? TDFLithoViewPagerRender)?.pageController?.let {
            operation(it)
        }
    }

    inner class ScriptElement(node: TDFRenderNode):TDFRenderNodeScriptElement(node) {
        override fun onScriptApiRegister() {
            super.onScriptApiRegister()
            registerScriptApi("setPageIndex"){ _: ScriptValue, params: ScriptValue ->
                val index = params.getInteger(0)
                // Scrolling is smooth unless a second argument says otherwise
                val smooth = params.length() <= 1 || params.getBoolean(1)
                // The scroll is posted to the main thread and the API returns null right away, so
                // the page may not have changed yet when the script continues.
                ThreadManager.getInstance().runOnMain {
                    runWithPageController { pageController ->
                        pageController.scrollToPage(index, smooth)
                    }
                }
                null
            }
            // Runs on the calling thread and returns the controller's current page, or null when
            // there is no pager render.
            registerScriptApi("getPageIndex") { _: ScriptValue, _: ScriptValue ->
                return@registerScriptApi runWithPageController { pageController ->
                    pageController.currentPage
                }
            }
        }
    }

    override fun onCreateScriptElement(): TDFRenderNodeScriptElement {
        return ScriptElement(this)
    }
}
