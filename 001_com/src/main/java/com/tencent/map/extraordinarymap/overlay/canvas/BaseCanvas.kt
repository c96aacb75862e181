/*
 * Base for canvases, pairing a fixed position with a ready listener and a native handle.
 * CanvasParam carries a canvas's size, level range, offsets and animation names.
 */
package com.tencent.map.extraordinarymap.overlay.canvas

import androidx.annotation.Keep

/**
 * 所有canvas的基类
 * @param pos canvas的位置
 * @param canvasReadyListener canvas的监听，Canvas就绪时会通过Listener通知外部
 */
@Keep
open class BaseCanvas(
    private val pos: Int,
    open val canvasReadyListener: OnCanvasReadyListener
) {

    /**
     * Zero means no native canvas is attached; HeatMapCanvas sets it on attach and clears it on
     * detach.
     */
    internal var nativeHandler: Long = 0


    interface OnCanvasReadyListener {
        fun onCanvasReady(pos: Int)
    }

    @Keep
    data class CanvasParam(
        val width: Int,
        val height: Int,
        val pos: Int,
        val minLevel: Int = 0,
        val maxLevel: Int = 30,
        val offsetX: Int = 0,
        val offsetY: Int = 0,
        val initAnimate: String = "",
        var exitAnimate: String = "",
        var clusterAnimate: String = "cluster",
        var unClusterAnimate: String = "unCluster"
    )
}
