/*
 * Backs a script-facing list node: it expands the list's children plus any header and footer
 * child, and gives scripts scrolling, position lookup and refresh control. The RecyclerView and
 * cell renders are reachable only when the view render is a TDFLithoListRender. Every script API
 * checks for that first and otherwise returns a default or does nothing. APIs that change the view
 * post their work to the main thread, while read-only queries run on the calling thread.
 */
package com.tencent.tdf.core.node.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFCollectionNode
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vlcomponent.list.PositionScroller
import com.tencent.selritra.vnutil.tool.ThreadManager2
import recycler.RecyclerController

class TDFListNode(cardContext: TDFCardLikeContext,
                  forContext: TDFForContext,
                  nodeInfo: TDFNodeInfo,
                  parentNode: TDFNode?,
                  parentRenderNode: TDFRenderNode?)
    : TDFCollectionNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {

    companion object {
        // Values of the type argument of the script API "getVisiblePosition"
        private const val FIND_FIRST_VISIBLE_ITEM = 0
        private const val FIND_LAST_VISIBLE_ITEM = 1

        /**
         * Compared with each child's tagName during tree expansion to pick out the header and
         * footer children.
         */
        private const val TAG_NAME_HEADER = "header"
        private const val TAG_NAME_FOOTER = "footer"
    }

    /**
     * Set by performNodeTreeExpansion; stays null when there is no header child, or when the
     * created node is not a TDFListHeaderNode, because as? then yields null.
     */
    internal var headerNode: TDFListHeaderNode? = null
    internal var footerNode: TDFListFooterNode? = null

    /**
     * Null when the view render is not a TDFLithoListRender.
     */
    private fun getItemCellRender(pos: Int): ITDFRender<*>? {
        return (viewRender as? TDFLithoListRender)?.getItemCellRender(pos)
    }

    /**
     * Read fresh on every access, so it follows the current view render; it is null whenever that
     * render is not a TDFLithoListRender.
     */
    private val recyclerController: RecyclerController?
        get() {
            return (viewRender as? TDFLithoListRender)?.recyclerController
        }

    /**
     * Runs the base expansion first, then scans the children for header and footer tags. If
     * several children share a tag, each one is created and expanded, and the last one overwrites
     * the field. The list is passed as both the parent node and the parent render node.
     */
    override fun performNodeTreeExpansion() {
        super.performNodeTreeExpansion()
        //展开用于顶底的头部节点
        for (childNodeInfo in nodeInfo.children) {
            if (TAG_NAME_HEADER == childNodeInfo.tagName) {
                headerNode = cardContext.createNode(childNodeInfo, forContext, this, this) as? TDFListHeaderNode
                headerNode?.performNodeTreeExpansion()
            } else if (TAG_NAME_FOOTER == childNodeInfo.tagName) {
                footerNode = cardContext.createNode(childNodeInfo, forContext, this, this) as? TDFListFooterNode
                footerNode?.performNodeTreeExpansion()
            }
        }
    }

    override fun onCreateScriptElement(): TDFRenderNodeScriptElement {
        return ScriptElement(this)
    }

    @Suppress("unused")
    inner class ScriptElement(node: TDFRenderNode) : TDFRenderNodeScriptElement(node) {
        override fun onScriptApiRegister() {
            super.onScriptApiRegister()
            // Optional arguments default to -1 for offset and extraOffset and to false for
            // smoothness. For example, scrollToPosition(5, 20) scrolls to item 5 with offset 20,
            // no animation and extraOffset -1. The scroll is posted to the main thread, and the
            // API returns null at once.
            registerScriptApi("scrollToPosition") { _, args ->
                val paramsCount = args.length()
                val position = args.getInteger(0)
                val offset = if (paramsCount > 1) args.getInteger(1) else -1
                val isSmooth = paramsCount > 2 && ScriptContext.toBoolean(args.get(2))
                val extraOffset = if (paramsCount > 3) args.getInteger(3) else -1
                ThreadManager2.getInstance().runOnMain(Runnable {
                    // Dropped silently if no RecyclerView exists when the posted work runs.
                    val recyclerView = recyclerController?.getRecyclerView()
                            ?: return@Runnable
                    PositionScroller.scrollToPositionWithSnap(recyclerView, position, offset, isSmooth, extraOffset)
                })
                null
            }

            // Returns null when no cell render exists for the index, or when any link down to the
            // script object is missing.
            registerScriptApi("getElementByPosition") { _, args ->
                val cellRender = getItemCellRender(args.getInteger(0))
                cellRender?.getEventHandler()?.scriptObject()?.twin()
            }

            registerScriptApi("getScrollOffset") { _, _ ->
                val recyclerView = recyclerController?.getRecyclerView() ?: return@registerScriptApi (0)
                val layoutManager = recyclerView.layoutManager
                        ?: return@registerScriptApi 0
                // The layout manager decides the axis: the vertical offset when it scrolls
                // vertically, otherwise the horizontal one. The pixel value is then converted to
                // the card's target unit through the CSS context.
                val widgetOffset = if (layoutManager.canScrollVertically()) {
                    recyclerView.computeVerticalScrollOffset().toFloat()
                } else {
                    recyclerView.computeHorizontalScrollOffset().toFloat()
                }
                cardContext.styleSheet.cssContext.px2Target(widgetOffset).toDouble()
            }

            registerScriptApi("getVisiblePosition") { _, args ->
                val recyclerView = recyclerController?.getRecyclerView() ?: return@registerScriptApi -1
                // Only LinearLayoutManager and its subclasses are supported; any other layout
                // manager returns -1, and so does an unknown type argument.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        ?: return@registerScriptApi -1
                when (args.getInteger(0)) {
                    FIND_FIRST_VISIBLE_ITEM -> layoutManager.findFirstVisibleItemPosition()
                    FIND_LAST_VISIBLE_ITEM -> layoutManager.findLastVisibleItemPosition()
                    else -> -1
                }
            }

            // Ignored when called without arguments. The controller is read inside the posted
            // work, so the one current on the main thread is used.
            registerScriptApi("setHeaderRefreshing") { _, args ->
                val argsSize = args.length()
                if (argsSize > 0) {
                    val isRefreshing = ScriptContext.toBoolean(args.get(0))
                    ThreadManager2.getInstance().runOnMain({
                        val recyclerController = recyclerController
                        if (recyclerController != null) {
                            if (isRefreshing) {
                                recyclerController.startHeaderRefreshing()
                            } else {
                                recyclerController.stopHeaderRefreshing()
                            }
                        }
                    })
                }
            }

            // Same pattern as setHeaderRefreshing, but it drives the footer's refresh state.
            registerScriptApi("setFooterRefreshing") { _, args ->
                val argsSize = args.length()
                if (argsSize > 0) {
                    val isRefreshing = ScriptContext.toBoolean(args.get(0))
                    ThreadManager2.getInstance().runOnMain({
                        val recyclerController = recyclerController
                        if (recyclerController != null) {
                            if (isRefreshing) {
                                recyclerController.startFooterRefreshing()
                            } else {
                                recyclerController.stopFooterRefreshing()
                            }
                        }
                    })
                }
            }

            // A call with no arguments changes nothing. The enable flag is applied on the main
            // thread and dropped if no controller exists by then.
            registerScriptApi("setHeaderRefreshingEnabled") { _, args ->
                val argsSize = args.length()
                if (argsSize > 0) {
                    val isEnabled = ScriptContext.toBoolean(args.get(0))
                    ThreadManager2.getInstance().runOnMain({
                        val recyclerController = recyclerController
                        if (recyclerController != null) {
                            recyclerController.setHeaderRefreshingEnabled(isEnabled)
                        }
                    })
                }
            }

            // Footer counterpart of setHeaderRefreshingEnabled.
            registerScriptApi("setFooterRefreshingEnabled") { _, args ->
                val argsSize = args.length()
                if (argsSize > 0) {
                    val isEnabled = ScriptContext.toBoolean(args.get(0))
                    ThreadManager2.getInstance().runOnMain({
                        val recyclerController = recyclerController
                        if (recyclerController != null) {
                            recyclerController.setFooterRefreshingEnabled(isEnabled)
                        }
                    })
                }
            }
        }
    }
}
