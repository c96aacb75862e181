/*
 * A plain two-dimensional View that carries the shared widget properties, starting at zero, false
 * or empty, and fills them from its XML attributes on construction.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser

/**
 * 二维View
 */
open class ExView(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet),
    com.tencent.map.extraordinarymap.overlay.widget.ExView {

    override var uniqueId: Int? = 0

    override var zOrder: Int? = 0

    override var isViewClickable: Boolean? = false

    override var isMutable: Boolean? = false

    override var imgUrl: String ?= ""

    init {
        // Runs after the property initializers above, so any values the parser sets replace those
        // defaults.
        ExAttributeParser.parse(this, attributeSet)
    }
}
