/*
 * Each instance is a new FrameLayout that inflates the given layout resource into itself on
 * construction, so the layout's views become its children.
 */
package com.tencent.map.extraordinarymap.overlay.inflator

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * 只能单独每次产生一个frameLayout
 */
class XmlViewContainer(context: Context, @LayoutRes layoutRes: Int) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(layoutRes, this)
    }
}
