/*
 * Renders a scroll node as a Litho ScrollComponent and reports its scrolling to the node's event
 * handler. Position changes from the horizontal or the vertical listener both go through
 * notifyScroll, which turns the new and old positions into deltas. State changes are mapped onto
 * idle, dragging or settling codes. The scroll listeners are attached only when the handler
 * defines "@scroll", while the state listener and the shared ScrollController are always attached,
 * so TDFScrollNode can drive scrolling through getScrollController.
 */
package com.tencent.tdf.core.node.scroll

import androidx.core.widget.NestedScrollView
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.widget.LithoHorizontalScrollView
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.selritra.vnutil.tool.LogUtil
import scrolling.ScrollController
import scrolling.ScrollStateListener
import selritra.scroll.ScrollComponent

class TDFLithoScrollRender(
    renderNode: TDFRenderNode
) : TDFLithoRender(renderNode) {
    companion object {
        private const val TAG = "TDFLithoScrollRender"
        private const val SCROLL_STATE_IDLE = 0
        private const val SCROLL_STATE_DRAGGING = 1
        private const val SCROLL_STATE_SETTLING = 2
    }

    private val scrollController = ScrollController()

    internal fun getScrollController() = scrollController

    private val horizontalScrollListener = LithoHorizontalScrollView.b { _, scrollX, scrollY, oldScrollX, oldScrollY ->
        notifyScroll(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    private val verticalScrollListener = NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
        notifyScroll(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    private fun getHorizontalListener() = getEventHandler()?.hasFunction("@scroll")
        ?.let {
            if (it) horizontalScrollListener
            else null
        }

    private fun getVerticalListener() = getEventHandler()?.hasFunction("@scroll")
        ?.let {
            if (it) verticalScrollListener
            else null
        }

    /**
     * A newState of 0 becomes dragging or settling depending on isDragging, so 0 with isDragging
     * false yields 2. Any other value is reported as idle and also triggers an exposure traversal.
     */
    private val scrollStateListener = ScrollStateListener { _, newState, isDragging ->
        val state = when (newState) {
            0 -> if (isDragging) SCROLL_STATE_DRAGGING else SCROLL_STATE_SETTLING
            else -> {
                getReporter()?.traverseExposure()
                SCROLL_STATE_IDLE
            }
        }
        LogUtil.verbose(TAG, "notify scroll node onScrollStateChanged: newState = $state")
        getEventHandler()?.notifyScrollStateChanged(this, state, 0f, 0f)
    }

    /**
     * Deltas come from the two positions: scrollY 120 with oldScrollY 100 gives dy = 20. The
     * handler receives both the deltas and the absolute position as floats.
     */
    private fun notifyScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val dx = scrollX - oldScrollX
        val dy = scrollY - oldScrollY
        getEventHandler()?.notifyScrolled(this, dx.toFloat(), dy.toFloat(), scrollX.toFloat(), scrollY.toFloat())
        if (LogUtil.level <= 0) {
            LogUtil.verbose(TAG, "notify js horizontal scrollview onScrolled: dy = $dy, dx = $dx")
        }
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        return ScrollComponent.create(componentContext)
            .setHorizontalScrollListener(getHorizontalListener())
            .setVerticalScrollListener(getVerticalListener())
            .setScrollStateListener(scrollStateListener)
            .setScrollController(scrollController)
            .setVisibilityListener(getLithoEventCallback())
    }

    /**
     * Builders of any other type are skipped without error.
     */
    override fun updateChildrenAttribute(lithoBuilder: Component.Builder<*>, childrenBuilders: List<Component.Builder<*>>?) {
        (lithoBuilder as? ScrollComponent.Builder)?.setChildren(childrenBuilders)
    }

    override fun createAttributeVisitor(): TDFLithoScrollVisitor {
        return TDFLithoScrollVisitor(lithoTree)
    }

}
