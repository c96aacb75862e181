/*
 * Shows an image loaded from an address through ImgLoader and can clip itself to an oval.
 * Assigning imgUrl stores it and starts a load for a non-empty value; the callback applies its
 * drawable only while imgUrl still equals the address that load was started for, so an earlier
 * slower load cannot overwrite a newer image.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.tencent.map.extraordinarymap.config.inject.IImgLoader
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser
import com.tencent.map.extraordinarymap.utils.ImgLoader

/**
 * 承载ImageView
 */
@SuppressLint("AppCompatCustomView")
open class ExImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs), ExView {
    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = false
    /**
     * Setting a url loads it through ImgLoader and shows the result.
     */
    override var imgUrl: String? = ""
        set(value) {
            field = value
            // A null or empty address only stores the value, and the drawable already shown stays.
            if (!value.isNullOrEmpty()) {
                ImgLoader.loadDrawable(value, object : IImgLoader.NetResLoadListener<Drawable> {
                    override fun onLoadSuccess(source: String, result: Drawable?) {
                        if (imgUrl == value) setImageDrawable(result)
                    }
                })
            }
        }

    /**
     * When true the image is clipped to the oval that fills the view.
     */
    var isCircleShape: Boolean = false
        set(value) {
            field = value
            // Clipping needs both clipToOutline and a provider; switching off returns to the
            // background outline, and invalidateOutline makes the new provider apply at once.
            clipToOutline = value
            outlineProvider = if (value) object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setOval(0, 0, view.width, view.height)
                }
            } else ViewOutlineProvider.BACKGROUND
            invalidateOutline()
        }

    init {
        ExAttributeParser.parse(this, attrs)
    }
}
