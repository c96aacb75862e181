package com.tencent.tdf.core.surface

import android.view.View

/**
 * 渲染载体，用来挂载渲染好的任意类型的 UI
 */
interface ITDFSurface<T> {
    /**
     * 挂载UI
     * @param cardToken 卡片 token
     * @param uiTree 与 Surface 渲染相关的 UI 产物
     */
    fun onSurfaceUpdate(cardToken: Any, uiTree: T)

    /**
     * View that hosts the mounted UI tree.
     */
    fun getView(): View
}
