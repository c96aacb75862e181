/*
 * Draws this view onto an externally supplied Surface instead of the window canvas. It stores the
 * surface and an animation description set by callers. Each draw locks the surface, clears it to
 * transparent, renders the view only when visible, and posts the frame.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view.mutable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Surface
import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription
import com.tencent.map.extraordinarymap.overlay.widget.view.ExView

/**
 * 作为画布的自定义 View
 */
class ExMutableView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ExView(context, attrs), com.tencent.map.extraordinarymap.overlay.widget.ExMutableView {

    private var exSurface: Surface? = null

    private var animationDescription: AnimationDescription? = null

    override fun getExSurface(): Surface? {
        return exSurface
    }

    override fun setExSurface(surface: Surface?) {
        exSurface = surface
    }

    override fun getAnimationDescription(): AnimationDescription? {
        return animationDescription
    }

    override fun setAnimationDescription(animationDescription: AnimationDescription?) {
        this.animationDescription = animationDescription
    }

    override fun draw(canvas: Canvas) {
        // With no surface, draw does nothing and the given canvas is left untouched.
        val surface: Surface = this.exSurface ?: return
        val holderCanvas = surface.lockCanvas(null)
        // CLEAR wipes the previous frame, so a hidden view leaves a transparent surface instead of
        // stale pixels.
        holderCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        if (visibility == VISIBLE) {
            super.draw(holderCanvas)
        }
        surface.unlockCanvasAndPost(holderCanvas)
    }
}
