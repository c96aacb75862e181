/*
 * Provides a FrameLayout that also carries the ExView fields, which are filled from XML attributes
 * when the view is inflated.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser

/**
 * 承载FrameLayout
 */
open class ExFrameLayout constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ExView {
    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = false
    override var imgUrl: String? = ""
    /**
     * Runs after the property initializers above, so values the parser sets on these fields are
     * kept rather than reset to their defaults.
     */
    init {
        ExAttributeParser.parse(this, attrs)
    }

}
