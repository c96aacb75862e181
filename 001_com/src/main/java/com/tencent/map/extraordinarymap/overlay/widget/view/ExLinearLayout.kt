/*
 * A LinearLayout that also carries ExView's id, z-order, click, mutability and image url, with
 * their values read from the XML attributes when it is inflated.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser

/**
 * 承载LinearLayout
 */
@SuppressLint("AppCompatCustomView")
open class ExLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ExView {
    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = false
    override var imgUrl: String? = ""

    /**
     * Kotlin runs property initializers and init blocks in source order, so the parser overwrites
     * the defaults above; placed before them, its values would be reset.
     */
    init {
        ExAttributeParser.parse(this, attrs)
    }
}
