/*
 * Frame layout that renders itself into a Surface supplied from outside instead of the canvas the
 * view system passes in. It also holds an animation description for other code to read back. Until
 * setExSurface gives it a non-null surface, draw renders nothing at all.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view.mutable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import androidx.annotation.Nullable
import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription
import com.tencent.map.extraordinarymap.overlay.widget.ExMutableView
import com.tencent.map.extraordinarymap.overlay.widget.view.ExFrameLayout

open class ExMutableFrameLayout constructor(
    context: Context,
    @Nullable attrs: AttributeSet? = null
) : ExFrameLayout(context, attrs), ExMutableView {
    private var exSurface: Surface? = null
    private var animationDescription: AnimationDescription? = null
    override fun getAnimationDescription(): AnimationDescription? {
        return animationDescription;
    }

    override fun getExSurface(): Surface? {
        return exSurface;
    }

    override fun setAnimationDescription(animationDescription: AnimationDescription?) {
        this.animationDescription = animationDescription
    }

    override fun setExSurface(surface: Surface?) {
        exSurface = surface;
    }

    override fun draw(canvas: Canvas) {
        // The framework canvas is ignored; with no surface attached the view draws nowhere.
        val surface = getExSurface() ?: return
        // A null dirty rect locks the whole surface. This lock must be matched by the
        // unlockCanvasAndPost below.
        val surfaceCanvas = surface.lockCanvas(null)
        // CLEAR mode with a transparent colour wipes every pixel, so nothing from an earlier frame
        // shows through.
        surfaceCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // When INVISIBLE or GONE, the cleared, empty frame is still posted, so the surface goes
        // blank.
        if (visibility == View.VISIBLE) {
            super.draw(surfaceCanvas)
        }
        surface.unlockCanvasAndPost(surfaceCanvas)
    }
}
