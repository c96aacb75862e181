/*
 * Builds the Litho pager component for a render node and routes its page-selected and
 * page-scrolled callbacks to the node's event handler. onCreateComponentBuilder must run first,
 * because it keeps the builder it creates and updateChildrenAttribute later adds children to that
 * kept builder. The public pageController is handed to the component, so anything holding this
 * render can drive and query the pager through it.
 */
package com.tencent.tdf.core.node.viewpager

import app.pager.OnPageScrolledListener
import app.pager.OnPageSelectedListener
import app.pager.ViewPagerComponent
import app.pager.ViewPagerEventsController
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender

class TDFLithoViewPagerRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {
    private var lithoBuilder: ViewPagerComponent.Builder? = null
    val pageController = ViewPagerEventsController()

    private val pageChangeListener = OnPageSelectedListener { position ->
        getEventHandler()?.notifyPageChange(this, position)
    }

    private val pageScrolledListener = OnPageScrolledListener { position, offset, pixelOffset ->
        getEventHandler()?.notifyPageScrolled(this, position, offset, pixelOffset)
    }

    private fun getOnScrollListener(): OnPageScrolledListener? {
        return when (getEventHandler()?.hasFunction("@scroll")) {
            true -> pageScrolledListener
            false -> null
            else -> null
        }
    }

    private fun getPageChangeListener(): OnPageSelectedListener? {
        return when (getEventHandler()?.hasFunction("@pagechange")) {
            true -> pageChangeListener
            false -> null
            else -> null
        }
    }

    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: List<Component.Builder<*>>?
    ) {
        // This uses the builder kept by onCreateComponentBuilder, not the parameter, and does
        // nothing if that call has not happened yet.
        this.lithoBuilder?.children(childrenBuilders)
    }

    override fun createAttributeVisitor(): TDFLithoViewPagerVisitor {
        return TDFLithoViewPagerVisitor(lithoTree)
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): ViewPagerComponent.Builder {
        return ViewPagerComponent.create(componentContext)
            .pageSelectedListener(getPageChangeListener())
            .pageScrollListener(getOnScrollListener())
            .pageComponent(pageController)
            .dataSource(getLithoEventCallback()).also {
                lithoBuilder = it
            }
    }
}
