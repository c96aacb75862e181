/*
 * Keeps the individual markers of one overlay group in step with the map engine's clustering,
 * hiding items absorbed into a cluster, creating cluster markers for them, and restoring items
 * when a cluster splits. createCluster must run first, because it sets the group and the
 * ClusterParam that every later callback relies on. The engine then reports aggregate, segregate,
 * create, display, update and remove events through ClusterListener, and events for any other
 * group are ignored. Each transition is recorded per id in overlayStatus and applied by
 * refreshOverlayByManner. This happens when the overlay reports ready, or when a camera move
 * finishes and checkOverlayStatus retries entries whose overlay was not yet available.
 * rootOverlays, guarded by a read/write lock, holds what is currently shown at top level, and
 * isVisible, enableDynamicScale and click routing all depend on it.
 */
package com.tencent.map.extraordinarymap.overlay

import android.view.View
import android.widget.TextView

import com.tencent.map.extraordinarymap.overlay.cluster.ClusterInfo
import com.tencent.map.extraordinarymap.overlay.cluster.ClusterListener
import com.tencent.map.extraordinarymap.overlay.cluster.ClusterObject
import com.tencent.map.extraordinarymap.overlay.cluster.ClusterParam
import com.tencent.map.extraordinarymap.overlay.model.LatLng
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.utils.ContextHolder
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.mapsdk2.api.MapView
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener
import com.tencent.mapsdk2.api.models.data.CameraPosition

import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Acts as the click listener of every overlay it manages, so clicks arrive in onViewClick. It also
 * acts as the ClusterListener registered in createCluster, so engine cluster events arrive in the
 * onCluster* methods.
 */
class ClusterOverlayManager(
    internal val mapView: MapView,
    private val overlayListener: ClusterOverlayListener
) : CustomViewOverlay.OnViewClickListener, ClusterListener {

    private val tag = "ClusterOverlayManager"

    /**
     * Records a pending transition for one overlay id. initTime is compared in checkOverlayStatus
     * against a 10,000 ms limit.
     */
    class OverlayStatus(val manner: Manner, val longitude: Double, val latitude: Double, val initTime: Long)

    private var clusterParam: ClusterParam? = null
    /**
     * Holds the plain items passed to createCluster, addItem and addItemList. Cluster markers made
     * by createClusterOverlay never enter this set, and isClusterOverlay relies on that to tell
     * the two apart.
     */
    var overlays = HashSet<BaseOverlay>()
        private set
    /**
     * Holds the overlays currently shown at top level: items not absorbed into a cluster, plus
     * live cluster markers. Aggregation removes items from it and segregation adds them back.
     */
    private val rootOverlays = HashSet<BaseOverlay>()
    private val rootOverlaysLock = ReentrantReadWriteLock()
    /**
     * Stays empty until createCluster copies the group of its first overlay. Every ClusterListener
     * callback compares its group argument against this value.
     */
    private var group = ""

    private var clickListener: ClusterItemClickListener? = null
    /**
     * Maps a cluster key to the level computed when its marker was created. onViewClick reads it,
     * and onClusterSegregate drops it when the cluster splits.
     */
    private var clusterLevels = ConcurrentHashMap<String, Double>()

    /**
     * Maps an overlay id or cluster key to its pending transition. An entry may be written before
     * the overlay exists, so the transition can be applied once the overlay appears.
     */
    internal val overlayStatus = ConcurrentHashMap<String, OverlayStatus>()

    /**
     * Only overlays in rootOverlays are updated, so items absorbed into a cluster stay hidden.
     * They pick up this value later through SEGREGATE_TO or onClusterDisplay.
     */
    var isVisible = true
        set(value) {
            field = value
            runWithRootOverlays("setVisible") {
                it.forEach { overlay ->
                    overlay.setVisibility(isVisible)
                }
            }
        }
    /**
     * Only the finish event does any work: once the camera settles, pending transitions are
     * retried for overlays that the engine has since created.
     */
    private var cameraChangeListener: ICameraChangeListener? = object : ICameraChangeListener {
        override fun onCameraChange(type: Int, camera: CameraPosition?, reason: Int) {

        }

        override fun onCameraChangeFinish(camera: CameraPosition?, reason: Int) {
            checkOverlayStatus()
        }

        override fun onCameraChangeStart(camera: CameraPosition?, reason: Int) {

        }
    }

    /**
     * Returning null from createClusterOverlay means no marker is created or tracked for that
     * cluster.
     */
    interface ClusterOverlayListener {
        fun createClusterOverlay(clusterParam: ClusterParam, group: String, cluster: ClusterObject): CustomViewOverlay?
        fun onClusterUpdate(clusterParam: ClusterParam, group: String, clusters: Array<ClusterObject>)
    }

    interface ClusterItemClickListener {
        fun onClusterMarkerClick(
            itemIds: List<String>?, level: Int, clickPosition: LatLng,
            points: List<LatLng>?
        )

        fun onSingleMarkerClick(view: ExView, pos: Int, clickType: Int, overlay: CustomViewOverlay)
    }

    /**
     * Registered only if the map and its camera controller exist. remove() unregisters it the same
     * way.
     */
    init {
        mapView.map?.cameraController?.addOnCameraChangeListener(cameraChangeListener)
    }

    /**
     * CREATE reconciles a new overlay's visibility. AGGREGATE_FROM marks an item being absorbed
     * into a cluster. SEGREGATE_FROM marks a cluster marker being split. SEGREGATE_TO marks an
     * item released from a cluster.
     */
    enum class Manner {
        CREATE, AGGREGATE_FROM, SEGREGATE_FROM, SEGREGATE_TO,
    }

    /**
     * Takes the read lock when isOnlyRead is true and the write lock otherwise, then runs block on
     * rootOverlays. If block throws an Exception, the stack trace is printed, the lock is still
     * released and null is returned.
     */
    private fun <T> callWithRootOverlays(isOnlyRead: Boolean = false, block: (HashSet<BaseOverlay>) -> T?): T? {
        if (isOnlyRead) {
            rootOverlaysLock.readLock().lock()
        } else {
            rootOverlaysLock.writeLock().lock()
        }
        var result: T? = null
        try {
            val start = System.currentTimeMillis()
            result = block.invoke(rootOverlays)
            Logger.d(tag, "[callWithRootOverlays] cost: ${System.currentTimeMillis() - start}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isOnlyRead) {
            rootOverlaysLock.readLock().unlock()
        } else {
            rootOverlaysLock.writeLock().unlock()
        }
        return result
    }

    /**
     * Same locking as callWithRootOverlays, but returns nothing. By default it takes the write
     * lock, and actionName only labels the timing log.
     */
    private fun runWithRootOverlays(
        actionName: String = "",
        isOnlyRead: Boolean = false, block: (HashSet<BaseOverlay>) -> Unit
    ) {
        if (isOnlyRead) {
            rootOverlaysLock.readLock().lock()
        } else {
            rootOverlaysLock.writeLock().lock()
        }
        try {
            val start = System.currentTimeMillis()
            block.invoke(rootOverlays)
            Logger.d(tag, "[runWithRootOverlays] onAction: $actionName, cost: ${System.currentTimeMillis() - start}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isOnlyRead) {
            rootOverlaysLock.readLock().unlock()
        } else {
            rootOverlaysLock.writeLock().unlock()
        }
    }

    /**
     * As with isVisible, only overlays currently in rootOverlays receive the new setting.
     */
    var enableDynamicScale: Boolean = false
        set(value) {
            Logger.d(tag, "[setEnableDynamicScale] enableDynamicScale:$value")
            field = value
            runWithRootOverlays("setEnableDynamicScale") {
                it.forEach { item ->
                    item.setEnableDynamicScale(value)
                }
            }
        }

    /**
     * Applies each pending transition whose overlay the engine can now return, and drops entries
     * older than 10 s whether or not they were applied. Example: an entry recorded 12 s ago with
     * no overlay yet is dropped unapplied, while one recorded 3 s ago stays for the next camera
     * stop. refreshOverlayByManner is called with false so the map isn't changed mid-iteration;
     * removals happen afterwards through delIds.
     */
    private fun checkOverlayStatus() {
        // The flag makes a camera-finish event that arrives while a check is running return
        // immediately instead of starting a second pass.
        if (isChecking) {
            Logger.d(tag, "[checkOverlayStatus] isChecking")
            return
        }
        if (overlayStatus.size > 0) {
            isChecking = true
            val start = System.currentTimeMillis()
            val delIds = HashSet<String>()
            overlayStatus.forEach {
                val overlay = OverlayManager.instance.getOverlay(mapView, group, it.key)
                // The expiry check comes before the null check, so stale entries are collected
                // even when their overlay never appears.
                if (System.currentTimeMillis() - it.value.initTime > 10 * 1000) {
                    delIds.add(it.key)
                }
                if (overlay == null) {
                    Logger.d(tag, "[checkRestManner] overlay still is null")
                    return@forEach
                }
                delIds.add(it.key)
                Logger.d(tag, "[checkRestManner] refreshOverlayByManner")
                refreshOverlayByManner(overlay, false)
            }
            delIds.forEach {
                overlayStatus.remove(it)
            }
            Logger.d(tag, "[checkOverlayStatus] cost: ${System.currentTimeMillis() - start}")
            isChecking = false
        }
    }

    /**
     * Builds the marker for one cluster but does not put it on the map, because callers batch the
     * results into addGroupOverlays. The level is derived from the screen densityDpi and the
     * group's maximum cluster radius, with 25.0 used when none is returned. The level is stored
     * before the listener is asked for a view, so it stays even when the listener returns null.
     */
    private fun createClusterOverlay(group: String, item: ClusterObject): BaseOverlay? {
        val start = System.currentTimeMillis()
        if (overlayListener == null) {
            return null
        }
        if (clusterParam == null) {
            return null
        }
        val itemID = item.clusterKey
        clusterLevels[itemID] = item.getClusterLevel(
            ContextHolder.appContext.resources.displayMetrics.densityDpi.toDouble(),
            OverlayManager.instance.getClusterMaxRad(mapView, group) ?: 25.0
        )
        // Requires createCluster to have set clusterParam; otherwise the method has already
        // returned null above.
        val newOverlay = overlayListener.createClusterOverlay(clusterParam!!, group, item) ?: return null
        newOverlay.setOnViewClickListener(this@ClusterOverlayManager)
        runWithRootOverlays("add new Cluster") {
            it.add(newOverlay)
        }
        // Removes itself on the first ready event, so the CREATE reconciliation runs once per
        // marker.
        val listener = object : BaseOverlay.OnOverlayReadyListener {
            override fun onOverlayReady(pos: Int, overlay: BaseOverlay) {
                newOverlay.removeOnOverlayReadyListener(this)
                refreshOverlayByManner(overlay, false)
            }
        }
        newOverlay.addOnOverlayReadyListener(listener)
        val latitude = item.latitude
        val longitude = item.longitude
        // Recorded after the ready listener is attached. If the ready event fires synchronously
        // inside addOnOverlayReadyListener, no entry exists yet and the refresh does nothing.
        overlayStatus[itemID] = OverlayStatus(Manner.CREATE, longitude, latitude, System.currentTimeMillis())
        Logger.i(tag, "[createClusterOverlay] cost: ${System.currentTimeMillis() - start}")
        return newOverlay
    }

    /**
     * Looks up the overlay's recorded manner and applies it; an id with no entry falls into else
     * and nothing changes. Every caller passes false, so the entry stays until checkOverlayStatus
     * applies it again and removes it, or until it expires.
     */
    private fun refreshOverlayByManner(overlay: BaseOverlay, needRemoveManner: Boolean = true) {
        val id = overlay.param.id
        val status = overlayStatus[id]?.manner
        when (status) {
            // A marker that is no longer in rootOverlays, for example because it was absorbed
            // before it became ready, is hidden. A marker still in rootOverlays follows the
            // manager-wide isVisible.
            Manner.CREATE -> {
                val temp = callWithRootOverlays(true) {
                    it.contains(overlay)
                }
                val isTopOverlay = temp!!
                if (!isTopOverlay) {
                    if (overlay.isVisible) {
                        overlay.setVisibility(false)
                    }
                } else {
                    if (overlay.isVisible != isVisible) {
                        overlay.setVisibility(isVisible)
                    }
                }
            }

            Manner.AGGREGATE_FROM -> {
                // Stops any running animation of type 2, the type that the cluster callbacks play.
                // Once stopping finishes, the overlay goes back to its param coordinates, so a
                // later un-clustering starts from the real spot.
                overlay.stop(2, object : BaseOverlay.OverlayAnimateListener {
                    override fun onAnimateFinish(aniType: Int) {
                        forceSetOriginPosition(overlay)
                    }
                })
                overlay.setVisibility(false)
                runWithRootOverlays("AGGREGATE_FROM") {
                    it.remove(overlay)
                }
            }

            Manner.SEGREGATE_FROM -> {
                // The split cluster's marker is removed from the map entirely, not merely hidden.
                OverlayManager.instance.removeOverlay(mapView, overlay)
                runWithRootOverlays("SEGREGATE_FROM") {
                    it.remove(overlay)
                }
            }

            Manner.SEGREGATE_TO -> {
                overlay.stop(2, object : BaseOverlay.OverlayAnimateListener {
                    override fun onAnimateFinish(aniType: Int) {
                        forceSetOriginPosition(overlay)
                    }
                })
                // Shown according to the manager-wide flag, not unconditionally, so a hidden
                // manager stays hidden when a cluster splits.
                overlay.setVisibility(isVisible)
                runWithRootOverlays("SEGREGATE_TO") {
                    it.add(overlay)
                }
            }

            else -> {

            }
        }
        if (overlayStatus.containsKey(id) && needRemoveManner) {
            overlayStatus.remove(id)
        }
    }

    /**
     * The overlay must be a CustomViewOverlay, or the cast throws ClassCastException. It becomes a
     * visible root item with a CREATE entry, and it is added to the map last, after its ready
     * listener is attached.
     */
    fun addItem(overlay: BaseOverlay) {
        this.overlays.add(overlay)
        runWithRootOverlays("addItem") {
            it.add(overlay)
        }
        overlayStatus[overlay.param.id] =
            OverlayStatus(Manner.CREATE, overlay.param.longitude, overlay.param.latitude, System.currentTimeMillis())
        (overlay as CustomViewOverlay).setOnViewClickListener(this@ClusterOverlayManager)
        val listener = object : BaseOverlay.OnOverlayReadyListener {
            override fun onOverlayReady(pos: Int, overlay: BaseOverlay) {
                overlay.removeOnOverlayReadyListener(this)
                refreshOverlayByManner(overlay, false)
            }
        }
        overlay.addOnOverlayReadyListener(listener)
        Logger.i(tag, "[addItem] ${overlay.param.id}")
        OverlayManager.instance.addOverlay(mapView, overlay, false)
    }

    /**
     * The whole loop and the batch addGroupOverlays call run while holding the write lock on
     * rootOverlays. Each item gets the same CREATE entry, click listener and one-shot ready
     * listener as in addItem.
     */
    fun addItemList(newOverlays: List<BaseOverlay>) {
        this.overlays.addAll(newOverlays)
        runWithRootOverlays("addItemList") {
            newOverlays.forEach { item ->
                it.add(item)
                overlayStatus[item.param.id] =
                    OverlayStatus(
                        Manner.CREATE,
                        item.param.longitude,
                        item.param.latitude,
                        System.currentTimeMillis()
                    )
                (item as CustomViewOverlay).setOnViewClickListener(this@ClusterOverlayManager)
                item.addOnOverlayReadyListener(object : BaseOverlay.OnOverlayReadyListener {
                    override fun onOverlayReady(pos: Int, overlay: BaseOverlay) {
                        item.removeOnOverlayReadyListener(this)
                        refreshOverlayByManner(item, false)
                    }
                })
            }
            OverlayManager.instance.addGroupOverlays(mapView, newOverlays)
        }
    }

    /**
     * Runs only once per manager: if any item is already tracked, it logs and returns. The list
     * must not be empty, because the group is read from overlays[0]. Cluster settings are
     * serialized to JSON for the engine. Clustering is switched on only when openCluster is true,
     * but the items are added and the listener is registered either way, with the items added from
     * within addClusterListener's callback.
     */
    @Throws(JSONException::class)
    fun createCluster(
        overlays: List<BaseOverlay>,
        clusterParam: ClusterParam,
        openCluster: Boolean
    ) {
        if (this.overlays.isNotEmpty()) {
            Logger.e(tag, "cluster has created")
            return
        }
        this.overlays.addAll(overlays)
        rootOverlays.addAll(overlays)
        this.clusterParam = clusterParam
        this.overlays.forEach { item ->
            overlayStatus[item.param.id] =
                OverlayStatus(Manner.CREATE, item.param.longitude, item.param.latitude, System.currentTimeMillis())
            (item as CustomViewOverlay).setOnViewClickListener(this@ClusterOverlayManager)
            // The shared animation settings replace each item's own animateInfo, so every item
            // animates the same way during aggregation and segregation.
            clusterParam.animationInfo?.let {
                item.param.animateInfo = it
            }
            item.addOnOverlayReadyListener(object : BaseOverlay.OnOverlayReadyListener {
                override fun onOverlayReady(pos: Int, overlay: BaseOverlay) {
                    item.removeOnOverlayReadyListener(this)
                    refreshOverlayByManner(item, false)
                }
            })
        }
        // Every item is assumed to share this group; callbacks for any other group are ignored.
        this.group = overlays[0].param.group
        val jsonObject = JSONObject()
        jsonObject.put("clusterMinLevel", clusterParam.clusterMinLevel)
        jsonObject.put("clusterMaxLevel", clusterParam.clusterMaxLevel)
        jsonObject.put("maxAnimateCount", clusterParam.maxAnimCount)
        jsonObject.put("radius", clusterParam.radius)
        jsonObject.put("clusterType", clusterParam.clusterType)
        val clusterConfig = jsonObject.toString()
        Logger.d(
            tag,
            "[createCluster] addGroupOverlays, size: ${overlays.size}, openCluster:$openCluster, config: $clusterConfig"
        )
        if (openCluster) {
            OverlayManager.instance.addCluster(
                mapView,
                group,
                clusterConfig
            )
        }
        OverlayManager.instance.addClusterListener(mapView, this@ClusterOverlayManager) {
            OverlayManager.instance.addGroupOverlays(mapView, overlays, true)
        }
    }

    /**
     * Writes the same text into whichever of the views at positions 1 through 4 exist, found with
     * findViewById(i, 1). Each found view is cast to TextView and only that position is
     * invalidated. Empty arguments or an unknown id change nothing.
     */
    fun modifyItemText(itemId: String, content: String) {
        if (itemId.isEmpty() || content.isEmpty()) {
            Logger.d(tag, "[modifyItemText] itemId || content is empty")
            return
        }
        val overlay = OverlayManager.instance.getOverlay(mapView, group, itemId)
        if (overlay == null) {
            Logger.d(tag, "[modifyItemText] overlay is null")
            return
        }
        overlay as CustomViewOverlay
        for (i in 1..4) {
            val textView = overlay.findViewById(i, 1)
            if (textView == null) {
                Logger.d(tag, "[modifyItemText] textView is null, pos:$i")
                continue
            }
            textView as TextView
            textView.text = content
            overlay.invalidate(i)
        }
    }

    /**
     * For each cluster that has both a parent and subs, every sub is marked AGGREGATE_FROM first,
     * so subs that don't exist yet are absorbed later when they become ready. Existing subs leave
     * rootOverlays and either animate to the parent point and then hide, or jump there and hide.
     * The parent's marker is then built, and all new markers are added to the map in one batch.
     */
    override fun onClusterAggregate(group: String, clusterInfo: Array<ClusterInfo>, needAnimate: Boolean) {
        if (this.group != group) {
            Logger.d(tag, "[onClusterAggregate] not this group")
            return
        }
        val start = System.currentTimeMillis()
        val clusters = ArrayList<BaseOverlay>()
        // A ClusterInfo with a null parent or null subs is skipped entirely, with no sub absorbed
        // and no marker built.
        clusterInfo.forEach { cluster ->
            val parent = cluster.parent ?: return@forEach
            val sub = cluster.subs ?: return@forEach
            val latitude = parent.latitude
            val longitude = parent.longitude
            Logger.d(tag, "[onClusterAggregate] needAnimate:$needAnimate")
            sub.forEach {
                val clusterKey = it.clusterKey
                Logger.d(tag, "[onClusterAggregateSub] id: $clusterKey")
                val overlay = OverlayManager.instance.getOverlay(mapView, group, clusterKey)
                overlayStatus[clusterKey] =
                    OverlayStatus(Manner.AGGREGATE_FROM, it.longitude, it.latitude, System.currentTimeMillis())
                if (overlay == null) {
                    Logger.d(tag, "[onClusterAggregate] fromOverlay is null: $clusterKey")
                    return@forEach
                }
                overlay.stop(2, object : BaseOverlay.OverlayAnimateListener {
                    override fun onAnimateFinish(aniType: Int) {
                        forceSetOriginPosition(overlay)
                    }
                })
                runWithRootOverlays("aggregate-remove") {
                    it.remove(overlay)
                }
                if (needAnimate) {
                    // The animation runs from the sub's own coordinates to the parent's. Example:
                    // a sub at lon 116.40, lat 39.90 and a parent at lon 116.41, lat 39.91 give
                    // "lon" 116.40→116.41 and "lat" 39.90→39.91.
                    val builderInfoL = BaseOverlay.AnimationBuilderInfo("lon", it.longitude, longitude)
                    val builderInfoM = BaseOverlay.AnimationBuilderInfo("lat", it.latitude, latitude)
                    // Uses the animation name configured on the "center" canvas when there is one,
                    // and falls back to "cluster".
                    val builder = clusterParam?.clusterCanvas?.get("center")?.clusterAnimate ?: "cluster"
                    overlay.setOverlayAnimationBuilder(builder, arrayOf(builderInfoL, builderInfoM))
                    overlay.play(2, object : BaseOverlay.OverlayAnimateListener {
                        override fun onAnimateFinish(aniType: Int) {
                            overlay.setVisibility(false)
                        }
                    })
                } else {
                    overlay.setPosition(longitude, latitude)
                    overlay.setVisibility(false)
                }
            }
            // 创建新的
            val temp = createClusterOverlay(group, parent)
            if (temp != null) {
                clusters.add(temp)
            }
        }
        OverlayManager.instance.addGroupOverlays(mapView, clusters)
        Logger.i(tag, "[onClusterAggregate] cost: ${System.currentTimeMillis() - start}")
    }

    /**
     * Builds markers for clusters the engine reports as new, skipping any the listener declines.
     * It adds the rest to the map in one batch.
     */
    override fun onClusterCreate(group: String, clusters: Array<ClusterObject>) {
        if (this.group != group) {
            Logger.d(tag, "[onClusterCreate] not this group")
            return
        }
        val items = ArrayList<BaseOverlay>()
        clusters.forEach {
            Logger.d(tag, "[onClusterCreate] cluster key:${it.clusterKey}")
            val overlay = createClusterOverlay(group, it)
            if (overlay != null) {
                items.add(overlay)
            }
        }
        OverlayManager.instance.addGroupOverlays(mapView, items)
    }

    /**
     * Null entries and keys with no overlay are skipped. Each found overlay is moved back to its
     * param coordinates and then shown according to isVisible.
     */
    override fun onClusterDisplay(group: String, clusters: Array<ClusterObject?>) {
        // 设置显示
        if (this.group != group) {
            Logger.d(tag, "[onClusterDisplay] not this group")
            return
        }
        clusters.forEach {
            val clusterKey = it?.clusterKey ?: return@forEach
            val overlay = OverlayManager.instance.getOverlay(mapView, group, clusterKey) ?: return@forEach
            Logger.d(tag, "[onClusterDisplay] id: $clusterKey")
            forceSetOriginPosition(overlay)
            overlay.setVisibility(isVisible)
        }
    }

    /**
     * Each cluster's overlay is removed from the map, from overlays and from rootOverlays. Keys
     * with no overlay are skipped.
     */
    override fun onClusterRemove(group: String, clusters: Array<ClusterObject>) {
        if (this.group != group) {
            Logger.d(tag, "[onClusterRemove] not this group")
            return
        }
        clusters.forEach {
            // 移除cluster点
            val clusterKey = it.clusterKey
            val overlay = OverlayManager.instance.getOverlay(mapView, group, clusterKey) ?: return@forEach
            Logger.d(tag, "[onClusterRemove] id: $clusterKey")
            OverlayManager.instance.removeOverlay(mapView, overlay)
            overlays.remove(overlay)
            runWithRootOverlays("onClusterRemove") {
                it.remove(overlay)
            }
        }
    }

    /**
     * For each cluster with a parent and subs, the parent marker, if it exists, is removed from
     * the map and from rootOverlays. Its level is dropped and SEGREGATE_FROM is recorded. Each sub
     * is marked SEGREGATE_TO, then an existing sub is shown, returned to rootOverlays, and either
     * animated outward from the parent point or placed straight at its own coordinates.
     */
    override fun onClusterSegregate(group: String, clusterInfo: Array<ClusterInfo>, needAnimate: Boolean) {
        if (this.group != group) {
            Logger.d(tag, "[onClusterSegregate] not this group")
            return
        }
        clusterInfo.forEach {
            val parent = it.parent ?: return@forEach
            val subs = it.subs ?: return@forEach
            val parentId = parent.clusterKey
            clusterLevels.remove(parentId)
            val parentOverlay = OverlayManager.instance.getOverlay(mapView, group, parentId)
            if (parentOverlay != null) {
                OverlayManager.instance.removeOverlay(mapView, parentOverlay)
                runWithRootOverlays("segregate-remove") {
                    it.remove(parentOverlay)
                }
            }
            val longitude = parent.longitude
            val latitude = parent.latitude
            overlayStatus[parentId] =
                OverlayStatus(Manner.SEGREGATE_FROM, longitude, latitude, System.currentTimeMillis())
            subs.forEach {
                val clusterKey = it.clusterKey
                val overlay = OverlayManager.instance.getOverlay(mapView, group, clusterKey)
                overlayStatus[clusterKey] =
                    OverlayStatus(Manner.SEGREGATE_TO, it.longitude, it.latitude, System.currentTimeMillis())
                if (overlay == null) {
                    return@forEach
                }
                Logger.d(tag, "[onClusterSegregate] add sub: ${overlay.param.id}, visible: $isVisible")
                // When the stop finishes, the sub is placed on the parent point, which is where
                // the outward animation starts.
                overlay.stop(2, object : BaseOverlay.OverlayAnimateListener {
                    override fun onAnimateFinish(aniType: Int) {
                        overlay.setPosition(longitude, latitude)
                    }
                })
                overlay.setVisibility(isVisible)
                runWithRootOverlays("onClusterSegregate") {
                    it.add(overlay)
                }
                if (needAnimate) {
                    // The animation is the reverse of aggregation: from the parent's coordinates
                    // to the sub's own. At the end the sub is snapped back to its param
                    // coordinates.
                    val builderInfoL = BaseOverlay.AnimationBuilderInfo("lon", longitude, it.longitude)
                    val builderInfoM = BaseOverlay.AnimationBuilderInfo("lat", latitude, it.latitude)
                    val builder = clusterParam?.clusterCanvas?.get("center")?.clusterAnimate ?: "cluster"
                    overlay.setOverlayAnimationBuilder(builder, arrayOf(builderInfoL, builderInfoM))
                    overlay.play(2, object : BaseOverlay.OverlayAnimateListener {
                        override fun onAnimateFinish(aniType: Int) {
                            forceSetOriginPosition(overlay)
                        }
                    })
                } else {
                    forceSetOriginPosition(overlay)
                }
            }
        }
    }

    /**
     * Forwarded as-is to the listener. clusterParam!! throws if createCluster has not yet run for
     * this manager.
     */
    override fun onClusterUpdate(group: String, clusters: Array<ClusterObject>) {
        if (this.group != group) {
            Logger.d(tag, "[onClusterUpdate] not this group")
            return
        }
        overlayListener?.onClusterUpdate(clusterParam!!, group, clusters)
    }

    private var isChecking: Boolean = false

    /**
     * The param coordinates are an overlay's home position; animations and setPosition only move
     * where it is drawn. This call puts the drawn position back on the home position.
     */
    private fun forceSetOriginPosition(overlay: BaseOverlay) {
        Logger.d(
            tag,
            "[forceSetOriginPosition] lat: ${overlay.param.latitude} lng:${overlay.param.longitude}"
        )
        overlay.setPosition(overlay.param.longitude, overlay.param.latitude)
    }

    /**
     * Does nothing until setClusterClickListener has been called. A cluster marker reports its
     * stored level, truncated by toInt (13.7 becomes 13), or 10 when no level is stored, with null
     * id and point lists. Any other overlay is passed through to onSingleMarkerClick.
     */
    override fun onViewClick(view: ExView, pos: Int, type: Int, overlay: CustomViewOverlay) {
        if (clickListener == null) {
            return
        }
        val itemId = overlay.param.id
        val latitude = overlay.param.latitude
        val longitude = overlay.param.longitude
        val clickPosition = LatLng(longitude, latitude)
        if (isClusterOverlay(overlay)) {
            val level = clusterLevels[overlay.param.id]
            Logger.d(tag, "[onViewClick] isClusterOverlay, level: $level")
            clickListener!!.onClusterMarkerClick(
                null,
                level?.toInt() ?: 10,
                clickPosition,
                null
            )
        } else {
            clickListener!!.onSingleMarkerClick(view, pos, type, overlay)
        }
    }

    /**
     * A cluster marker is in rootOverlays but was never added to overlays. An item absorbed into a
     * cluster is in overlays, so it is never treated as a cluster marker.
     */
    private fun isClusterOverlay(overlay: BaseOverlay): Boolean {
        return callWithRootOverlays(true) {
            it.contains(overlay)
        }!! && !overlays.contains(overlay)
    }

    /**
     * Clears the group's overlays, the listener registration and the engine cluster, then all
     * local state. The camera listener is detached only when the map and its camera controller are
     * present.
     */
    fun remove() {
        OverlayManager.instance.removeGroupOverlays(mapView, group)
        OverlayManager.instance.removeClusterListener(mapView, this)
        OverlayManager.instance.removeCluster(mapView, group)
        overlays.clear()
        runWithRootOverlays {
            it.clear()
        }
        overlayStatus.clear()
        val cameraController = mapView.map?.cameraController ?: return
        if (cameraChangeListener != null) {
            cameraController.removeOnCameraChangeListener(cameraChangeListener)
        }
    }

    /**
     * Scans overlays linearly and acts on the first item whose id matches. That item is removed
     * from the map inside the loop and from both sets afterwards. An empty id or an unmatched id
     * does nothing.
     */
    fun removeItem(itemId: String) {
        if (itemId.isEmpty()) {
            Logger.d(tag, "[removeItem] itemId is empty")
            return
        }
        var overlay: BaseOverlay? = null
        for (it in overlays) {
            if (itemId == it.param.id) {
                overlay = it
                OverlayManager.instance.removeOverlay(mapView, overlay)
                Logger.d(tag, "[removeItem] $itemId")
                break
            }
        }
        if (overlay != null) {
            overlays.remove(overlay)
            runWithRootOverlays("removeItem") {
                it.remove(overlay)
            }
        }
    }

    fun setClusterClickListener(listener: ClusterItemClickListener) {
        this.clickListener = listener
    }

    /**
     * An empty id or "-1" applies the change to every item; otherwise only the first matching item
     * is changed. Only plain items are affected, not cluster markers, and View.INVISIBLE hides the
     * text while keeping its layout space.
     */
    fun setTextVisible(itemId: String, visible: Boolean) {
        val status = if (visible) View.VISIBLE else View.INVISIBLE
        if (itemId.isEmpty() || "-1" == itemId) {
            this.overlays.forEach {
                setItemTextVisible(it, status)
            }
        } else {
            for (it in overlays) {
                if (itemId == it.param.id) {
                    setItemTextVisible(it, status)
                    break
                }
            }
        }
    }

    /**
     * Applies the visibility to the views found with findViewById at positions 4, 1, 2 and 3. Each
     * position is invalidated even when no view is found there.
     */
    private fun setItemTextVisible(item: BaseOverlay, status: Int) {
        item as CustomViewOverlay
        val titleTextView = item.findViewById(4, 1)
        titleTextView?.visibility = status
        item.invalidate(4)
        val text1TextView = item.findViewById(1, 1)
        text1TextView?.visibility = status
        item.invalidate(1)
        val text2TextView = item.findViewById(2, 1)
        text2TextView?.visibility = status
        item.invalidate(2)
        val text3TextView = item.findViewById(3, 1)
        text3TextView?.visibility = status
        item.invalidate(3)
    }
}
