package com.tencent.map.extraordinarymap.overlay.widget

/**
 * Views that hold players or loaders and release them when their overlay is destroyed.
 */
interface ExLifeCycle {
    fun onDestroy()
}
