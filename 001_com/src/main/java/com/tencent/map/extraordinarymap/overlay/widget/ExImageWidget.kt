/*
 * Stores the src property, read through optString, in imgUrl and, on refresh, hands it to the
 * mounted ExImageView, whose setter starts the load; views of other types are ignored.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.view.View
import com.tencent.map.extraordinarymap.overlay.widget.view.ExImageView

/**
 * 图片组件: src 为图片地址，经 ImgLoader 加载
 */
class ExImageWidget : BaseCustomWidget() {
    override val tag: String
        get() = TAG

    override fun onCreateView(context: Context): View {
        return ExImageView(context)
    }

    /**
     * Every property passes through the base handler first; only src is read here.
     */
    override fun onPropUpdate(propertyKey: String, propertyValue: Any) {
        super.onPropUpdate(propertyKey, propertyValue)
        if (propertyKey == PROPERTY_SRC) {
            imgUrl = optString(TAG, propertyKey, propertyValue)
        }
    }

    override fun refreshUI(mountedView: View) {
        super.refreshUI(mountedView)
        val imageView = mountedView as? ExImageView ?: return
        // Only a changed address is loaded again.
        if (imageView.imgUrl != imgUrl) {
            imageView.imgUrl = imgUrl
        }
    }

    companion object {
        private const val TAG = "ExImageWidget"
        private const val PROPERTY_SRC = "src"
    }
}
