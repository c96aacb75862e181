/*
 * Holds shadow data and draws it through a child drawable built on the first draw. The child is an
 * inner-shadow drawable sharing these bounds, or an outer-shadow drawable sized from the bounds'
 * width and height. Setting new data, invalidateSelf or a bounds change clears the flag, so the
 * child is rebuilt on the next prepare.
 */
package com.tencent.tdf.core.node.shadow

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class TDFShadowDrawable : Drawable() {
    private var cacheDrawable: Drawable? = null
    private var isCalculated = false

    var shadowData: TDFShadowData? = null
        set(value) {
            // TDFShadowData is a plain class, so this compares references: a new instance with
            // equal values still triggers a rebuild.
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    /**
     * The child drawable is built once from the current bounds and shadow data, and is built again
     * only after invalidateSelf or a bounds change.
     */
    fun prepare() {
        if (isCalculated) {
            return
        }
        isCalculated = true
        doPrepare()
    }

    private fun doPrepare() {
        // shadowData must be set before prepare or draw runs.
        val shadowData = shadowData!!
        cacheDrawable = if (shadowData.inset) {
            TDFInsetShadowDrawable(shadowData).apply {
                bounds = this@TDFShadowDrawable.bounds
            }
        } else {
            val shadowWidth = this@TDFShadowDrawable.bounds.width()
            val shadowHeight = this@TDFShadowDrawable.bounds.height()
            // Only the size is passed; the outer child positions itself from the origin.
            TDFOutsetShadowDrawable(shadowData, shadowWidth, shadowHeight)
        }
    }

    private fun doDraw(canvas: Canvas) {
        cacheDrawable?.draw(canvas)
    }

    override fun draw(canvas: Canvas) {
        this.prepare()
        this.doDraw(canvas)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(cf: ColorFilter?) {}

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "PixelFormat.OPAQUE",
            "android.graphics.PixelFormat"
        )
    )
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun invalidateSelf() {
        isCalculated = false
        super.invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        isCalculated = false
    }

    /**
     * Before the first prepare there is no child, so the Drawable default is returned.
     */
    override fun getIntrinsicWidth(): Int {
        return cacheDrawable?.intrinsicWidth ?: super.getIntrinsicWidth()
    }

    override fun getIntrinsicHeight(): Int {
        return cacheDrawable?.intrinsicHeight ?: super.getIntrinsicHeight()
    }
}
