/*
 * Pairs a parent cluster object with an array of its sub cluster objects; both stay null until
 * setInfo runs.
 */
package com.tencent.map.extraordinarymap.overlay.cluster

import com.tencent.map.extraordinarymap.utils.Logger

/**
 * cluster info bundle parent and sub objects
 *
 */
class ClusterInfo {
    var parent: ClusterObject? = null
    var subs: Array<ClusterObject>? = null
    /**
     * Sets both fields together and logs the sub count.
     */
    fun setInfo(parent: ClusterObject, subs: Array<ClusterObject>) {
        this.parent = parent
        this.subs = subs
        Logger.d("cluster_dev", "[setInfo] parent:$parent subs count:${subs.size}")
    }
}
