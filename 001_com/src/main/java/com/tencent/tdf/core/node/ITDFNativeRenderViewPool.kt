/*
 * Declares a per-widget-class pool of Android views for reuse; a lookup may return null.
 */
package com.tencent.tdf.core.node

import android.view.View

interface ITDFNativeRenderViewPool {

    fun getPooledView(widgetClass: Class<*>): View?

    fun recycleView(widgetClass: Class<*>, view: View)
}
