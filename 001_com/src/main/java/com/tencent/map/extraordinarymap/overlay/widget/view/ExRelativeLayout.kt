/*
 * A RelativeLayout that joins the overlay widget system by carrying the ExView fields and filling
 * them from XML through ExAttributeParser.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser

@SuppressLint("AppCompatCustomView")
open class ExRelativeLayout(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), ExView {
    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    /**
     * Defaults to not mutable, while ExPagView defaults to mutable.
     */
    override var isMutable: Boolean? = false
    override var imgUrl: String? = ""

    init {
        ExAttributeParser.parse(this, attrs)
    }
}
