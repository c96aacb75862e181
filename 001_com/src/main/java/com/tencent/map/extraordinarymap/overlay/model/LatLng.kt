/*
 * Holds one mutable map coordinate as a longitude and latitude pair.
 */
package com.tencent.map.extraordinarymap.overlay.model

/**
 * Longitude comes first, so positional calls pass lng before lat.
 */
data class LatLng (
        var lng :Double,
        var lat : Double
)
