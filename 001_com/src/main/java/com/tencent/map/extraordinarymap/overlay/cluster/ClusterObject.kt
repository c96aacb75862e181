/*
 * Wraps a native cluster through a handle stored by setHandler. Every getter and count passes that
 * handle to a native method and returns its result, so values are fetched again on each access
 * rather than cached.
 */
package com.tencent.map.extraordinarymap.overlay.cluster

import com.tencent.map.extraordinarymap.JNIClass

/**
 * cluster object
 *
 */
class ClusterObject :JNIClass{
    /**
     * Stays zero until setHandler is called, so native calls made before then receive zero.
     */
    private var nativeHandle: Long = 0

    override fun setHandler(handler: Long) {
        nativeHandle = handler
    }

    fun count(): Long {
        return getClusterCount(nativeHandle)
    }

    /**
     * Native code computes the level from this handle together with the given dpi and radius.
     */
    fun getClusterLevel(dpi: Double, rad: Double): Double {
        return getClusterLevel(nativeHandle, dpi, rad)
    }

    val longitude: Double
        get() = getLongitude(nativeHandle)
    val latitude: Double
        get() = getLatitude(nativeHandle)
    val maxSubKey: String
        get() = getMaxSubKey(nativeHandle)
    val clusterKey: String
        get() = getClusterKey(nativeHandle)
    /**
     * Each read makes a new native call, and the returned array may contain null entries.
     */
    val subObjects: Array<ClusterObject?>
        get() = getSubCluster(nativeHandle)

    private external fun getClusterCount(handle: Long): Long
    private external fun getClusterLevel(handle: Long, dpi: Double, rad: Double): Double
    private external fun getLongitude(handle: Long): Double
    private external fun getLatitude(handle: Long): Double
    private external fun getMaxSubKey(handle: Long): String
    private external fun getSubCluster(handle: Long): Array<ClusterObject?>
    private external fun getClusterKey(handle: Long): String
}
