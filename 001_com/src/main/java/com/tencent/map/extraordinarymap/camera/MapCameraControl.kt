/*
 * Asks native code for the best scale level that fits a set of geographic points around a chosen
 * center. The screen rect, skew, rotation and offsets are passed along too. The public method
 * takes the map from a MapView, converts its map handle through OverlayManager, and hands
 * everything to the native call, returning its Float result.
 */
package com.tencent.map.extraordinarymap.camera

import android.graphics.RectF
import android.util.Log
import com.tencent.map.extraordinarymap.overlay.OverlayManager
import com.tencent.mapsdk2.api.MapView

class MapCameraControl {
    data class Location(
        val latitude: Double,
        val longitude: Double
    )

    private external fun nativeGetBestScaleLevelTargetCenter(
        handler: Long,
        targetCenter: Location,
        geoPoints: Array<Location>,
        screenRect: RectF,
        skew: Float,
        rotate: Float,
        offsetX: Float,
        offsetY: Float
    ): Float

    fun getBestScaleLevelForTargetCenter(
        mapView: MapView,
        targetCenter: Location,
        geoPoints: Array<Location>,
        screenRect: RectF,
        skew: Float,
        rotate: Float,
        offsetX: Float,
        offsetY: Float
    ): Float {
        // Returns 0f without calling native code when the MapView has no map yet.
        val jniMap = mapView.map ?: return 0f
        Log.i("mapdev", "handle = ${jniMap.mapHandle}")
        return nativeGetBestScaleLevelTargetCenter(
            OverlayManager.instance.createMapHandle(jniMap.mapHandle),
            targetCenter,
            geoPoints,
            screenRect,
            skew,
            rotate,
            offsetX,
            offsetY
        )
    }

}
