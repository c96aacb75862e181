/*
 * Base render bound to a TDFRenderNode. It forwards click, long-click and layout-change events to
 * the delegate's event handler, and it tracks visibility for a lifecycle callback. Queries that go
 * through the delegate return false, null or an empty id when no delegate is set. onVisible and
 * onInvisible notify the callback only on a real state change. release drops the callback, so
 * later transitions notify nothing.
 */
package com.tencent.tdf.core.node.render

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.selritra.core.widget.LifecycleCallback2

abstract class TDFBaseRender<T>(
    override val renderNode: TDFRenderNode,
) : ITDFRender<T> {

    private var lifecycleCallback: LifecycleCallback2? = null

    override var delegate: ITDFRenderDelegate? = null

    final override var isVisible: Boolean = false
        private set

    override var isHidden: Boolean = false

    fun isClickable(): Boolean {
        return getEventHandler()?.isClickable ?: false
    }

    fun isLongClickable(): Boolean {
        return getEventHandler()?.isLongClickable ?: false
    }

    fun isRegisterLayoutChange(): Boolean {
        return getEventHandler()?.isRegisterLayoutChange ?: false
    }

    fun isReportable(): Boolean {
        return getReporter()?.needReport() ?: false
    }

    fun needLifeCallback(): Boolean {
        return lifecycleCallback != null
    }

    /**
     * Logs the click with the card URL before forwarding. The handler receives this render as the
     * source.
     */
    fun onClick(href: String?) {
        TDFLogger.i(
            "TDFBaseRender",
            "onClick() ",
            this,
            "; href=",
            href,
            "; ",
            renderNode.cardContext.cardUrl
        )
        getEventHandler()?.notifyClicked(this, href)
    }

    fun onLongClick(href: String?) {
        getEventHandler()?.notifyLongClicked(this, href)
    }

    fun onLayoutChanged(width: Int, height: Int) {
        getEventHandler()?.onLayoutChanged(this, width, height)
    }

    override fun setLifecycleCallback(callback: LifecycleCallback2) {
        lifecycleCallback = callback
    }

    /**
     * Repeated calls while already visible return early, so the callback sees strictly alternating
     * onVisible and onInvisible.
     */
    internal fun onVisible() {
        if (isVisible) {
            return
        }
        isVisible = true
        lifecycleCallback?.onVisible()
    }

    internal fun onInvisible() {
        if (!isVisible) {
            return
        }
        isVisible = false
        lifecycleCallback?.onInvisible()
    }

    override fun release() {
        lifecycleCallback = null
    }

    override fun getReporter(): TDFReportController? {
        return delegate?.reporter
    }

    val id
        get() = delegate?.id ?: ""

}
