package com.tencent.map.extraordinarymap.overlay.widget.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

/**
 * TextureView and Canvas 绘制裁剪圆角
 */
class TextureViewOutlineProvider(private var mRadius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        val leftMargin = 0
        val topMargin = 0
        // The view's full width and height are used, placed at the view's own origin, so a
        // partly clipped view keeps its full rounded outline. A null view or outline
        // throws.
        val selfRect = Rect(
            leftMargin, topMargin,
            view!!.width - leftMargin, view.height - topMargin
        )
        outline!!.setRoundRect(selfRect, mRadius)
    }

}
