/*
 * Callback contract for cluster changes, with each call tagged by a group string; aggregate and
 * segregate pass parent-and-subs bundles plus an animation flag.
 */
package com.tencent.map.extraordinarymap.overlay.cluster

import androidx.annotation.Keep

/**
 * cluster listener
 *
 */
@Keep
interface ClusterListener {

    fun onClusterCreate(group: String, clusters: Array<ClusterObject>)
    fun onClusterRemove(group: String, clusters: Array<ClusterObject>,)
    fun onClusterUpdate(group: String, clusters: Array<ClusterObject>)
    fun onClusterAggregate(group: String, clusterInfo: Array<ClusterInfo>, needAnimate: Boolean)
    fun onClusterSegregate(group: String, clusterInfo: Array<ClusterInfo>, needAnimate: Boolean)
    /**
     * Unlike the other callbacks, this array may hold null entries.
     */
    fun onClusterDisplay(group: String, clusters: Array<ClusterObject?>)
}
