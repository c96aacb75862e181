/*
 * Builds the Litho image component for a render node and relays image events back. The listener
 * records the loaded size and the measure specs set on the view. A size change after measuring
 * schedules a relayout. URL resolution comes from the delegate set in setRenderDelegate, which the
 * attribute visitor reaches through getAbsoluteImageUrl. The fields are volatile so writes from
 * listener callbacks are visible to other threads.
 */
package com.tencent.tdf.core.node.image

import android.view.View
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.ITDFRenderDelegate
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.selritra.vlcomponent.image.VLImageComponent
import com.tencent.vectorlayout.vlcomponent.image.VLImageView

class TDFLithoImageRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {

    /**
     * This is null when the render delegate does not implement ITDFImageRenderDelegate.
     */
    internal var imageRenderDelegate: ITDFImageRenderDelegate? = null

    @Volatile
    private var imageWidth: Int = 0

    @Volatile
    private var imageHeight: Int = 0

    @Volatile
    private var widthMeasureSpec: Int? = null

    @Volatile
    private var heightMeasureSpec: Int? = null

    fun getAbsoluteImageUrl(url: String): String {
        // Yields an empty string when no image delegate is set.
        return imageRenderDelegate?.getAbsoluteImageUrl(url) ?: ""
    }

    private val imageLoader = object : VLImageView.ImageLoadListener {
        override fun onImageLoad(view: View?, success: Boolean, width: Int, height: Int) {
            // Load results go to the event handler only when one exists.
            getEventHandler()?.notifyImageLoad(this@TDFLithoImageRender, success, width, height)
        }

        override fun onImageSizeChanged(width: Int, height: Int) {
            imageWidth = width
            imageHeight = height
            // 已经测量过时才需要重新布局
            if (widthMeasureSpec != null && heightMeasureSpec != null) {
                // The invalidate call runs as a task on the card's DOM scheduler rather than on
                // the calling thread.
                renderNode.cardContext.domTaskScheduler.executeTask {
                    renderNode.invalidate(1)
                }
            }
        }

        override fun onSetMeasureSpec(widthSpec: Int, heightSpec: Int) {
            this@TDFLithoImageRender.widthMeasureSpec = widthSpec
            this@TDFLithoImageRender.heightMeasureSpec = heightSpec
        }
    }

    /**
     * The builder reads the size fields at creation time, so a rebuild after invalidate picks up
     * the latest reported size.
     */
    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        return VLImageComponent.create(componentContext).apply {
            setImageSource(getLithoEventCallback())
            setImageLoadListener(imageLoader)
            setWidth(imageWidth)
            setFadeDuration(imageHeight)
        }
    }

    override fun setRenderDelegate(delegate: ITDFRenderDelegate) {
        super.setRenderDelegate(delegate)
        // Using as? leaves imageRenderDelegate null for delegates without image support.
        imageRenderDelegate = delegate as? ITDFImageRenderDelegate
    }

    override fun createAttributeVisitor(): TDFLithoImageVisitor = TDFLithoImageVisitor(lithoTree)

}
