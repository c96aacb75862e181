package com.tencent.tdf.develop.util

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import java.util.WeakHashMap

/**
 * Draws a translucent box over a part of a view (bounds in screen coordinates) in the view's
 * overlay; one box per view.
 */
object HighlightedOverlay {

    private val highlights = WeakHashMap<View, GradientDrawable>()

    fun setHighlighted(view: View, screenBounds: Rect) {
        removeHighlight(view)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val drawable = GradientDrawable().apply {
            setColor(Color.argb(64, 0, 120, 215))
            setStroke(2, Color.rgb(0, 120, 215))
            setBounds(
                screenBounds.left - location[0], screenBounds.top - location[1],
                screenBounds.right - location[0], screenBounds.bottom - location[1]
            )
        }
        view.overlay.add(drawable)
        highlights[view] = drawable
    }

    fun removeHighlight(view: View) {
        highlights.remove(view)?.let { view.overlay.remove(it) }
    }
}
