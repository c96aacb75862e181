/*
 * A ScrollView that also carries the ExView fields (id, z-order, clickability, mutability, image
 * url); while it is being built, ExAttributeParser fills them from the XML attributes.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser

@SuppressLint("AppCompatCustomView")
open class ExScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ScrollView(context, attrs) , ExView{

    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean ?= false
    override var imgUrl: String? = ""

    init {
        ExAttributeParser.parse(this, attrs)
        // Puts this view on a software layer, so its drawing goes through a software bitmap
        // instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }

}
