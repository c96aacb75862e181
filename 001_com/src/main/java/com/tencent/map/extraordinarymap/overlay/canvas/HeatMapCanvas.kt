/*
 * Heat map canvas that holds heat points until its native canvas exists, then packs them into a
 * direct double buffer for native code. attachToOverlay stores the map and overlay handles,
 * creates the native canvas from the shader text, and sends any held list. detachFromOverlay
 * destroys the native canvas and sets all three handles to 0. While nativeHandler is 0,
 * setHeatInfo only keeps the latest list, replacing any earlier one.
 */
package com.tencent.map.extraordinarymap.overlay.canvas

import com.tencent.map.extraordinarymap.overlay.HeatMapOverlay
import com.tencent.map.extraordinarymap.utils.dp2px
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.DoubleBuffer
import java.util.ArrayList

internal class HeatMapCanvas(
    private val shaderText: String,
    onCanvasReadyListener: BaseCanvas.OnCanvasReadyListener
) : BaseCanvas(0, onCanvasReadyListener) {
    private var mapHandle: Long = 0
    private var overlayHandle: Long = 0

    // Holds data set before the native canvas exists
    private var tempDataList: List<HeatMapOverlay.HeatInfo> = ArrayList()

    internal fun attachToOverlay(mapHandle: Long, overlayHandle: Long) {
        this.mapHandle = mapHandle
        this.overlayHandle = overlayHandle
        this.nativeHandler = createCanvas(shaderText, mapHandle, overlayHandle)
        if (tempDataList.isNotEmpty()) {
            setHeatInfo(tempDataList)
            // Cleared after sending, so a later detach and attach does not resend old points.
            tempDataList = emptyList()
        }
    }

    internal fun detachFromOverlay() {
        onDestroy(nativeHandler)
        mapHandle = 0
        overlayHandle = 0
        this.nativeHandler = 0
    }

    internal fun setHeatInfo(info: List<HeatMapOverlay.HeatInfo>) {
        if (this.nativeHandler == 0L) {
            tempDataList = info
            return
        }
        // Four doubles per point. For example, 3 points take 3*4*8 = 96 bytes; an empty list gives
        // an empty buffer, which is still passed on.
        val bb: ByteBuffer = ByteBuffer.allocateDirect(
            (Double.SIZE_BYTES * 4 * info.size)
        )
        // Native byte order lets the native side read the doubles without swapping bytes.
        bb.order(ByteOrder.nativeOrder())
        val directDouble = bb.asDoubleBuffer()
        info.forEach {
            directDouble.put(it.lng)
            directDouble.put(it.lat)
            directDouble.put(it.intensity)
            // Radius is converted from dp to pixels before it is stored.
            directDouble.put(dp2px(it.radius).toDouble())
        }
        // Rewind sets the position back to 0, so the reader starts at the first point.
        directDouble.rewind()
        setHeatInfo(this.nativeHandler, directDouble)
    }

    private external fun createCanvas(shaderText: String, mapHandle: Long, overlayHandle: Long): Long

    private external fun onDestroy(nativeHandler: Long)

    private external fun setHeatInfo(nativeHandler: Long, info: DoubleBuffer)
}
