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
        val rect = Rect()
        view!!.getGlobalVisibleRect(rect)
        // Only the visible width and height are used, placed at the view's own origin. A partly
        // clipped view therefore gets a smaller rounded outline, and a null view or outline
        // throws.
        val selfRect = Rect(
            leftMargin, topMargin,
            rect.right - rect.left - leftMargin, rect.bottom - rect.top - topMargin
        )
        outline!!.setRoundRect(selfRect, mRadius)
    }

}
