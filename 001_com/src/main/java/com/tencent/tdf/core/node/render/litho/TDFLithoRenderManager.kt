/*
 * Turns a Litho render's component into a Litho ComponentTree, creating the tree once and reusing
 * any tree the caller passes back in. The base TDFRenderManager drives it through
 * buildOrRefreshUiTree, giving the render, the previous tree and an optional size spec.
 */
package com.tencent.tdf.core.node.render.litho

import android.os.Looper
import com.facebook.litho.ComponentTree
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderManager
import com.tencent.tdf.core.surface.ITDFSurfaceProvider

/**
 * Litho渲染调度管理
 *
 * 创建 Litho渲染控件管理的LithoTree
 *
 */
class TDFLithoRenderManager(domLooper: Looper, cardToken: Any, renderProvider: ITDFRenderProvider, surfaceProvider: ITDFSurfaceProvider)
    : TDFRenderManager<ComponentTree>(domLooper, cardToken, renderProvider, surfaceProvider) {

    override fun buildOrRefreshUiTree(render: ITDFRender<*>, currentTree: ComponentTree?, forceUpdate: Boolean, sizeSpec: Pair<Int, Int>?): ComponentTree {
        // A render of any other type makes this cast throw ClassCastException; forceUpdate goes to
        // getUITree, and build() turns the resulting TDFLithoTree into a Component.
        val tree = (render as TDFLithoRender).getUITree(forceUpdate).build()
        // A tree is only created when none is given, so the surface provider's isPreMountEnable
        // and isFastMountEnable are read just once per tree and later changes do not reach an
        // existing tree.
        val componentTree = currentTree ?: ComponentTree.create(TDFLithoRenderFactory.sRenderContext)
                .N(surfaceProvider.isPreMountEnable)
                .D(surfaceProvider.isFastMountEnable)
                .build()
        // Without a size spec the root component goes to f1; with one, its first and second values
        // are passed to c1 alongside it.
        if (sizeSpec == null) {
            componentTree.f1(tree)
        } else {
            componentTree.c1(tree, sizeSpec.first, sizeSpec.second)
        }
        return componentTree
    }
}
