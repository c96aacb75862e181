/*
 * Renders a list node as an ElreNorComponent and relays RecyclerView activity to the node's event
 * handler. When the builder is created, each listener is installed only if the event handler
 * reports a matching script function; otherwise null is passed. The scroll, attach/detach and
 * click listeners read the RecyclerView held by recyclerController and derive positions and
 * offsets from it. The scroll listener writes scrollDirection and the attach listener reads it.
 * Two area listeners turn numeric area events into move, refreshing and pull-state notifications
 * through convertState.
 */
package com.tencent.tdf.core.node.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.widget.LinearLayoutInfo
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.selritra.vlcomponent.list.VLLinearLayoutManager
import com.tencent.selritra.vnutil.tool.LogUtil
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory as LayoutFactory
import recycler.RecyclerController
import t3.e_2 as AreaEventListener
import elrenor.PageChangeListener
import elrenor.ElreNorComponent

/**
 * node supplies headerNode, footerNode and the children read by getItemCellRender. scrollDirection
 * holds one SCROLL_DIRECTION_* value; only the scroll listener writes it, and each item-attach
 * event sends it.
 */
class TDFLithoListRender(val node: TDFListNode) : TDFLithoRender(node) {

    // 滚动方向
    private var scrollDirection = SCROLL_DIRECTION_NONE

    // 自定义布局管理器
    private val layoutFactory = LayoutFactory { context, orientation, reverseLayout ->
        val layoutManager = VLLinearLayoutManager(context, orientation, reverseLayout)
        // The factory builds a VLLinearLayoutManager with its measurement cache off and wraps it
        // in a LinearLayoutInfo; the factory itself is handed over through touchHandler.
        layoutManager.isMeasurementCacheEnabled = false
        LinearLayoutInfo(layoutManager)
    }

    /**
     * Passed to the component through itemDecoration. Every listener below reads its recyclerView
     * and returns without notifying while that is null.
     */
    val recyclerController = RecyclerController()

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Returns without touching scrollDirection when there is no RecyclerView or layout
            // manager.
            val directionOffset = getScrollDirectionOffset() ?: return

            // 计算滚动方向
            scrollDirection =  if (directionOffset.horizontal) {
                // Only the axis the layout manager scrolls on decides the direction, and a zero
                // delta counts as LEFT or UP. For example, dx = 0 on a horizontal list gives LEFT,
                // and dy = 12 on a vertical list gives DOWN.
                if (dx > 0) SCROLL_DIRECTION_RIGHT else SCROLL_DIRECTION_LEFT
            } else {
                if (dy > 0) SCROLL_DIRECTION_DOWN else SCROLL_DIRECTION_UP
            }
            getEventHandler()?.notifyScrolled(this@TDFLithoListRender, dx.toFloat(), dy.toFloat(), directionOffset.offsetX, directionOffset.offsetY)
            // The verbose message is built only when LogUtil.level is 0 or below.
            if (LogUtil.level <= 0) {
                LogUtil.verbose(
                    TAG,
                    "notify js list onScrolled, dx = $dx, dy = $dy, " +
                            "offsetX = ${directionOffset.offsetX}, offsetY = ${directionOffset.offsetY}"
                )
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val offset = getScrollDirectionOffset()
            // Unlike onScrolled, this still reports the state change when offsets can't be read,
            // using 0 for both.
            val offsetX = offset?.offsetX ?: 0.0f
            val offsetY = offset?.offsetY ?: 0.0f
            getEventHandler()?.notifyScrollStateChanged(this@TDFLithoListRender, newState, offsetX, offsetY)
            // The reset comes after the event is sent, so items attached while idle carry NONE.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollDirection = SCROLL_DIRECTION_NONE
            }
            if (LogUtil.level <= 0) {
                LogUtil.verbose(TAG, "notify js list onScrollStateChanged, newState = $newState")
            }
        }
    }

    private val onItemClickListener = PageChangeListener { position ->
        getEventHandler()?.notifyListItemClick(this, position)
        if (LogUtil.level <= 0) {
            LogUtil.verbose(TAG, "notify js list onItemClick, position = $position")
        }
    }

    private val itemStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val recyclerView = recyclerController.recyclerView ?: return
            val position = recyclerView.getChildLayoutPosition(view)
            // getChildLayoutPosition returns a negative value for a view with no layout position.
            // Such views are not reported, and neither are positions that have no child render.
            if (position >= 0) {
                val cellRender = getItemCellRender(position) ?: return
                getEventHandler()?.notifyListItemAttach(this@TDFLithoListRender, position, cellRender, scrollDirection)
                if (LogUtil.level <= 0) {
                    LogUtil.verbose(TAG, "notify js list onItemAttach, position = $position")
                }
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val recyclerView = recyclerController.recyclerView ?: return
            val position = recyclerView.getChildLayoutPosition(view)
            if (position >= 0) {
                val cellRender = getItemCellRender(position) ?: return
                getEventHandler()?.notifyListItemDetach(this@TDFLithoListRender, position, cellRender)
                if (LogUtil.level <= 0) {
                    LogUtil.verbose(TAG, "notify js list onItemDetach, position = $position")
                }
            }
        }
    }

    private val headerEventListener = object : AreaEventListener {

        // Each area listener keeps its own flag, true from an event of type 4 until one of type 5.
        private var staying = false

        override fun onAreaEvent(eventType: Int, currSize: Int) {
            val lastStaying = staying
            when (eventType) {
                // Types 1 and 3 forward currSize through notifyHeaderMoved; types 4 and 5 only
                // change staying.
                1, 3 -> {
                    getEventHandler()?.notifyHeaderMoved(this@TDFLithoListRender, currSize)
                }
                4 -> {
                    staying = true
                }
                5 -> {
                    staying = false
                }
            }

            // This is true only on the event that flips staying from false to true. Trace: a type
            // 4 event sends notifyHeaderRefreshing and state 3. A second type 4 sends nothing,
            // since convertState gives -1. A type 5 clears staying and sends state 4. A type 3
            // sends only a move.
            val refreshing = !lastStaying && staying

            if (refreshing) {
                getEventHandler()?.notifyHeaderRefreshing(this@TDFLithoListRender)
            }
            val curState = convertState(eventType, refreshing)
            if (curState >= 0) {
                getEventHandler()?.notifyHeaderStateChanged(this@TDFLithoListRender, curState)
            }
        }
    }

    /**
     * Same steps as headerEventListener, with its own staying flag, reporting through the footer
     * notifications.
     */
    private val footerEventListener = object : AreaEventListener {

        private var staying = false

        override fun onAreaEvent(eventType: Int, currSize: Int) {
            val lastStaying = staying
            when (eventType) {
                1, 3 -> {
                    getEventHandler()?.notifyFooterMoved(this@TDFLithoListRender, currSize)
                }
                4 -> {
                    staying = true
                }
                5 -> {
                    staying = false
                }
            }

            val refreshing = !lastStaying && staying

            if (refreshing) {
                getEventHandler()?.notifyFooterRefreshing(this@TDFLithoListRender)
            }
            val curState = convertState(eventType, refreshing)
            if (curState >= 0) {
                getEventHandler()?.notifyFooterStateChanged(this@TDFLithoListRender, curState)
            }
        }
    }

    /**
     * Returns null, so nothing is installed, when there is no event handler or none of the three
     * functions exists. The getters below follow the same pattern and are evaluated each time
     * onCreateComponentBuilder runs.
     */
    private fun getFooterEventListener(): AreaEventListener? {
        val async = getEventHandler()?.run {
            hasFunction("@footerrefreshing") || hasFunction("@footermove") || hasFunction("@footerstatechange")
        } ?: return null
        return if (async) footerEventListener else null
    }

    private fun getHeaderEventListener(): AreaEventListener? {
        val async = getEventHandler()?.run {
            hasFunction("@headerrefreshing") || hasFunction("@headermove") || hasFunction("@headerstatechange")
        } ?: return null
        return if (async) headerEventListener else null
    }

    private fun getItemClickListener(): PageChangeListener? {
        val async = getEventHandler()?.run { hasFunction("@itemtap") } ?: return null
        return if (async) onItemClickListener else null
    }

    private fun getItemStateListener(): RecyclerView.OnChildAttachStateChangeListener? {
        val async = getEventHandler()?.run {
            hasFunction("@itemattach") or hasFunction("@itemdetach")
        } ?: return null
        return if (async) itemStateListener else null
    }

    private fun getOnScrollListener(): RecyclerView.OnScrollListener? {
        val async = getEventHandler()?.run {
            hasFunction("@scroll") or
                    hasFunction("@scrollstatechange") or
                    hasFunction("@itemattach")
        } ?: return null
        return if (async) onScrollListener else null
    }

    data class DirectionOffset(
        val horizontal: Boolean,
        val offsetX: Float,
        val offsetY: Float
    )

    /**
     * Measures only the scrollable axis and leaves the other offset at 0; for example, a vertical
     * list scrolled 300 px gives (false, 0, 300). Returns null when the RecyclerView or its layout
     * manager is not set.
     */
    private fun getScrollDirectionOffset(): DirectionOffset? {
        val recyclerView = recyclerController.recyclerView ?: return null
        val layoutManager = recyclerView.layoutManager ?: return null
        val scrollHorizontally = layoutManager.canScrollHorizontally()
        val scrollX = if (scrollHorizontally) recyclerView.computeHorizontalScrollOffset().toFloat() else 0.0f
        val scrollY = if (scrollHorizontally.not()) recyclerView.computeVerticalScrollOffset().toFloat() else 0.0f
        return DirectionOffset(scrollHorizontally, scrollX, scrollY)
    }

    /**
     * Maps every child to its render on each call. Returns the render at position, or null for a
     * negative or out-of-range position or when there are no children.
     */
    fun getItemCellRender(position: Int): ITDFRender<*>? {
        val children = getChildrenList() ?: return null
        val renders = children.map { it.render }
        return renders.takeIf { position >= 0 && it.size > position }?.let { it[position] }
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        return ElreNorComponent.create(componentContext).apply {
            renderContext(getLithoEventCallback())
            touchHandler(layoutFactory)
            scrollListener(getOnScrollListener())
            pageChangeListener(getItemClickListener())
            attachStateListener(getItemStateListener())
            stickyHeaderAnimator(getHeaderEventListener())
            animator(getFooterEventListener())
            itemDecoration(recyclerController)
        }
    }

    override fun createAttributeVisitor(): TDFLithoListVisitor {
        return TDFLithoListVisitor(lithoTree)
    }

    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: List<Component.Builder<*>>?
    ) {
        // Returns without changes when the builder is not an ElreNorComponent.Builder.
        val listBuilder = lithoBuilder as? ElreNorComponent.Builder ?: return
        listBuilder.children(childrenBuilders)
        // 实现List的Header, Footer布局
        var headerNode = node.headerNode
        // Each flag is on only when its node exists and is not hidden. The node's
        // getComponent(false) result goes into the builder next to it, and a missing node passes
        // null.
        listBuilder.pagingEnabled(headerNode != null && !headerNode.isHidden)
        listBuilder.footerComponent(headerNode?.getComponent(false))

        var footerNode = node.footerNode
        listBuilder.snapEnabled(footerNode != null && !footerNode.isHidden)
        listBuilder.headerComponent(footerNode?.getComponent(false))
    }

    companion object {
        private const val TAG = "TDFLithoListRender"

        private const val SCROLL_DIRECTION_NONE = 0
        private const val SCROLL_DIRECTION_UP = 1
        private const val SCROLL_DIRECTION_DOWN = 2
        private const val SCROLL_DIRECTION_LEFT = 3
        private const val SCROLL_DIRECTION_RIGHT = 4

        private const val PULL_STATE_IDLE = 0
        private const val PULL_STATE_DRAGGING = 1
        private const val PULL_STATE_RELEASED = 2
        private const val PULL_STATE_REFRESHING = 3
        private const val PULL_STATE_REFRESHED = 4

        /**
         * Maps an area event to a PULL_STATE_* value. refreshing takes precedence and gives 3.
         * Otherwise 0 gives IDLE, 1 gives DRAGGING, 2 gives RELEASED and 5 gives REFRESHED (4).
         * Any other type, such as 3 or 4, gives -1, which callers skip.
         */
        fun convertState(eventType: Int, refreshing: Boolean): Int = if (refreshing) {
            PULL_STATE_REFRESHING
        } else {
            when (eventType) {
                0 -> PULL_STATE_IDLE
                1 -> PULL_STATE_DRAGGING
                2 -> PULL_STATE_RELEASED
                5 -> PULL_STATE_REFRESHED
                else -> -1
            }
        }
    }
}
