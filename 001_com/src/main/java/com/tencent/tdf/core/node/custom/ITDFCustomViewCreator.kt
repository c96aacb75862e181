/*
 * Contract for a node that creates its own Android View and takes part in mount and unmount. It
 * also records measure specs and its measured size, says whether it holds children, and exposes a
 * view pool.
 */
package com.tencent.tdf.core.node.custom

import android.content.Context
import android.view.View

import com.tencent.tdf.core.node.ITDFNativeRenderViewPool

interface ITDFCustomViewCreator {
    fun createView(context: Context): View

    fun getPoolingClass(): Class<*>?

    fun mountView(view: View)

    fun unmountView(view: View)

    fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int)

    fun setMeasureSpec(widthSpec: Int, heightSpec: Int)

    fun getWidthMeasureSpec(): Int?

    fun getHeightMeasureSpec(): Int?

    fun isContainer(): Boolean

    fun getNativeRenderViewPool(): ITDFNativeRenderViewPool
}
