/*
 * Adapts view events to a TDFLithoRender, passing clicks, clickability and visibility straight
 * through, and forwarding layout changes every time or, when LayoutSwitch.filterLayoutChange is
 * on, only when the size changed.
 */
package com.tencent.tdf.core.node.render.litho

import com.tencent.selritra.vnutil.tool.LayoutSwitch
import event.ViewEventListener

class TDFLithoEventCallback(private val render: TDFLithoRender) : ViewEventListener {
    /**
     * Holds the last forwarded size; it starts at 0 by 0, so while filtering a first report of 0
     * by 0 is dropped.
     */
    private val sizeFilter : SizeFilter = SizeFilter()

    override fun onClick(href: String?) {
        render.onClick(href)
    }

    override fun onLongClick(href: String?) {
        render.onLongClick(href)
    }

    override fun isClickable(): Boolean {
        return render.isClickable()
    }

    override fun isLongClickable(): Boolean {
        return render.isLongClickable()
    }

    override fun onLayoutChanged(width: Int, height: Int) {
        if (LayoutSwitch.filterLayoutChange) {
            // Only forward the change when the size actually differs from the last one
            if (sizeFilter.updateSize(width, height)) {
                render.onLayoutChanged(width, height)
            }
        } else {
           render.onLayoutChanged(width, height)
        }
    }

    override fun onInvisible() {
        render.onInvisible()
    }

    /**
     * The toggleVisible flag is ignored; every traversal report becomes onVisible.
     */
    override fun onTraversalVisible(toggleVisible: Boolean) {
        render.onVisible()
    }

    fun isRegisterLayoutChange(): Boolean {
        return render.isRegisterLayoutChange()
    }
}
