/*
 * Wraps a single HeatMapCanvas, built from a fragment shader string, at canvas key 0 of an overlay
 * anchored at 0,0 with the given priority and level range. Attach and detach call the base first
 * and then forward to the canvas, and updateHeatInfo hands the point list to it.
 */
package com.tencent.map.extraordinarymap.overlay

import com.tencent.map.extraordinarymap.overlay.canvas.HeatMapCanvas

/**
 * 热力图图层
 */
class HeatMapOverlay(
    minLevel: Int,
    maxLevel: Int,
    priority: Int,
    heatmapFragmentShader: String
) :
    BaseOverlay(
        BaseOverlay.OverlayParam(
            longitude = 0.0,
            latitude = 0.0,
            priority = priority,
            minLevel = minLevel,
            maxLevel = maxLevel
        ),
        true,
        false
    ) {

    data class HeatInfo(
        val lng: Double,
        val lat: Double,
        /**
         * 密度
         */
        val intensity: Double,
        /**
         * 半径
         */
        val radius: Int
    )

    companion object {
        private const val TAG = "HeatMapOverlay"
    }

    init {
        // Runs after the superclass constructor, so the inherited canvas map already exists. Key 0
        // is filled for the overlay's whole life, which makes the non-null casts below hold.
        canvas[0] = HeatMapCanvas(heatmapFragmentShader, this)
    }

    override fun attachOverlayToMap(handle: Long) {
        super.attachOverlayToMap(handle)
        val vc = canvas[0] as HeatMapCanvas
        vc.attachToOverlay(handle, overlayHandle)
    }

    override fun detachOverlayFromMap(handle: Long) {
        // The base detach runs before the canvas is detached, the reverse of the attach order.
        super.detachOverlayFromMap(handle)
        val vc = canvas[0] as HeatMapCanvas
        vc.detachFromOverlay()
    }

    fun updateHeatInfo(heatInfo: MutableList<HeatInfo>) {
        val vc = canvas[0] as HeatMapCanvas
        vc.setHeatInfo(heatInfo)
    }
}
