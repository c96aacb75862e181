/*
 * Renders a custom node through a Litho component by building a VLNativeComponent that carries the
 * node's custom creator, event callback and this object as mount interceptor. Measured sizes from
 * setMeasuredDimension are stored and written as minimum sizes onto the most recent builder. They
 * are applied again whenever a new builder is created.
 */
package com.tencent.tdf.core.node.custom

import com.facebook.litho.ComponentContext
import com.facebook.litho.Component
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import nativecomponent.VLNativeComponent

/**
 * 自定义节点 TDFNativeRender 实现
 *
 */
class TDFLithoNativeRender(node: TDFNativeNode) : TDFLithoRender(node), Component.c_2 {

    @Volatile
    private var mMeasuredWidth: Int? = null
    @Volatile
    private var mMeasuredHeight: Int? = null
    @Volatile
    private var mLithoBuilder: VLNativeComponent.Builder? = null

    val creator = node.customNode

    override fun createAttributeVisitor(): TDFLithoAttributesVisitor {
        return TDFLithoAttributesVisitor(lithoTree)
    }

    override fun shouldBypassUpdateContent(): Boolean {
        return true
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): VLNativeComponent.Builder {
        val builder = VLNativeComponent.create(componentContext)
        builder.setViewEventListener(getLithoEventCallback())
        builder.setCreator(creator)
        builder.setMountInterceptor(this)

        mMeasuredWidth?.let {
            builder.setMinHeight(it)
        }
        mMeasuredHeight?.let {
            builder.setMinWidth(it)
        }

        // Kept so that later setMeasuredDimension calls can update this builder in place. Values
        // stored before the builder existed are applied just above.
        mLithoBuilder = builder
        return builder
    }

    fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int) {
        mMeasuredWidth = measuredWidth
        mMeasuredHeight = measuredHeight
        mLithoBuilder?.let {
            it.setMinHeight(measuredWidth)
            it.setMinWidth(measuredHeight)
        }
    }


}
