package com.tencent.tdf.core.surface

/**
 * TDF 的 Surface 管理者
 */

interface ITDFSurfaceProvider {
    val isPreMountEnable: Boolean
    val isFastMountEnable: Boolean
    /**
     * Returns null when no surface is available.
     */
    fun pickSurface(): ITDFSurface<*>?
}
