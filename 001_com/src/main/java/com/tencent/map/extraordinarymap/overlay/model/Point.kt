package com.tencent.map.extraordinarymap.overlay.model

/**
 * A gradient start or end point, read from the widget's JSON property.
 */
data class Point(
    val x: Float,
    val y: Float
)
