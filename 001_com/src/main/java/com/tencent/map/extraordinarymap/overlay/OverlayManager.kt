/*
 * Keeps per-MapView native overlay state for a map SDK and sends overlay, cluster and
 * level-of-detail calls to JNI functions. A single OverlayManager owns a background HandlerThread.
 * Most mutating entry points post onto it, then look up or lazily build the MapViewHolder for the
 * given MapView and delegate to it. The holder calls the private external functions with its
 * native map handle and observer. Each holder registers itself in two lookup tables when created
 * and removes itself from both when the map reports destruction. Reads such as getScreen,
 * getOverlay and getClusterMaxRad run directly on the caller's thread against whatever holder
 * already exists.
 */
package com.tencent.map.extraordinarymap.overlay

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import com.tencent.map.extraordinarymap.config.ExtraOrdinaryMap
import com.tencent.map.extraordinarymap.overlay.cluster.ClusterInfo
import com.tencent.map.extraordinarymap.overlay.cluster.ClusterListener
import com.tencent.map.extraordinarymap.overlay.cluster.ClusterObject
import com.tencent.map.extraordinarymap.overlay.iconfig.IExtraordinaryConfig
import com.tencent.map.extraordinarymap.overlay.surface.SurfaceManager
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.Reporter
import com.tencent.map.extraordinarymap.utils.watchdog.Notifier
import com.tencent.map.extraordinarymap.utils.watchdog.OnTimeOutCallback
import com.tencent.map.extraordinarymap.utils.watchdog.WatchDog
import com.tencent.map.registry.TMRegistry
import com.tencent.mapsdk2.api.MapView
import com.tencent.mapsdk2.api.listeners.callbacks.CustomerRunable
import com.tencent.mapsdk2.api.listeners.callbacks.IRenderCallback
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicBoolean
import javax.microedition.khronos.opengles.GL10
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * The constructor is private, so the only instance is Holder.INSTANCE, reached through the
 * companion's instance property.
 */
class OverlayManager private constructor() {

    /**
     * This global switch is copied into each overlay's param.enableDynamicScale when the overlay
     * is added. Changing it affects only overlays added afterwards; ones already added keep the
     * value they were given.
     */
    var enableDynamicScale = false
        get() {
            Logger.d(TAG, "getEnableDynamicScale: $field")
            return field
        }
        set(value) {
            field = value
            Logger.d(TAG, "setEnableDynamicScale: $value")
        }

    //MapView到MapViewHolder的映射
    private var mapViews = ConcurrentHashMap<MapView, MapViewHolder>()
    //MapHandle到MapViewHolder的映射
    private var duplicateMapViews = ConcurrentHashMap<Long, MapViewHolder>()

    /**
     * Backed by the OverlayManager HandlerThread, so posted work runs one task at a time in the
     * order it was posted.
     */
    val handler: Handler

    /**
     * Keeping the instance in a nested object means it is built when Holder is first touched,
     * through JVM class initialization.
     */
    object Holder {
        val INSTANCE = OverlayManager()
    }

    init {
        val handlerThread = HandlerThread("OverlayManager")
        // The thread must be started before its looper is read, because a HandlerThread's looper
        // exists only once the thread runs.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    /**
     * Filled in and returned by the native getScreen; both coordinates start at 0.0.
     */
    class ScreenPt {
        var x = 0.0
        var y = 0.0
    }

    private external fun addCluster(observer: Long, group: String, config: String)

    /**
     * Posted so that the holder lookup and any holder creation happen on the manager thread. A
     * MapViewHolder built here registers itself in mapViews only when its MapView has a map, so
     * later calls find it.
     */
    fun addCluster(mapView: MapView, group: String, config: String) {
        handler.post {
            val mapViewHolder = mapViews[mapView]
            if (null != mapViewHolder) {
                mapViewHolder.addCluster(group, config)
            } else {
                MapViewHolder(mapView).addCluster(group, config)
            }
        }
    }

    /**
     * block runs on the manager thread after the listener has been added, which lets callers
     * sequence follow-up work after registration.
     */
    fun addClusterListener(mapView: MapView, listener: ClusterListener, block:() -> Unit) {
        handler.post {
            val mapViewHolder = mapViews[mapView]
            if (null != mapViewHolder) {
                mapViewHolder.addClusterListener(listener)
            } else {
                MapViewHolder(mapView).addClusterListener(listener)
            }
            block()
        }
    }

    /**
     * updateCluster is nullable. Only an explicit true triggers the native cluster refresh after
     * the batch is observed; null behaves like false.
     */
    fun addGroupOverlays(mapView: MapView, overlays: List<BaseOverlay>, updateCluster: Boolean? = false) {
        Logger.i(TAG, "addGroupOverlays: ${overlays.size}")
        handler.post {
            val mapViewHolder = mapViews[mapView]
            if (null != mapViewHolder) {
                mapViewHolder.addGroupOverlay(overlays, null, updateCluster)
            } else {
                MapViewHolder(mapView).addGroupOverlay(overlays, null, updateCluster)
            }
        }
    }

    @JvmOverloads
    fun addOverlay(mapView: MapView, overlay: BaseOverlay, isLazy: Boolean = false) {
        Logger.d(TAG ,"addOverlay: id:${overlay.param.id} ,priority ${overlay.param.priority}" +
                " ,group ${overlay.param.group}")
        handler.post {
            val mapViewHolder = mapViews[mapView]
            if (null != mapViewHolder) {
                mapViewHolder.addOverlay(overlay, isLazy)
            } else {
                MapViewHolder(mapView).addOverlay(overlay, isLazy)
            }
        }
    }

    private external fun createMap(mapHandle: Long) : Long

    /**
     * Takes the SDK map's own mapHandle and returns the native handle the holder stores as handle.
     * duplicateMapViews is keyed by that returned value, not by the argument.
     */
    fun  createMapHandle(mapViewHandle: Long): Long  {
        return createMap(mapViewHandle)
    }

    private external fun getClusterMaxRad(observer: Long, group: String): Double
    /**
     * Runs on the caller's thread and never creates a holder; returns null when the MapView has
     * none yet.
     */
    fun getClusterMaxRad(mapView: MapView, group: String): Double? {
        var ret: Double? = null
        val mapViewHolder = mapViews[mapView]
        if (null != mapViewHolder) {
            ret = mapViewHolder.getClusterMaxRad(group)
        }
        return ret
    }

    /**
     * Scans every holder for one whose group/id entry exists and returns the owning MapView's SDK
     * map handle, not the holder's native handle. Returns 0 when no holder contains it. Matching
     * uses group and id only, so a different object with the same keys also matches.
     */
    internal fun getMapHandle(overlay: BaseOverlay): Long {
        val iterator: Iterator<MutableMap.MutableEntry<MapView, MapViewHolder>> = mapViews.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            val f = value.findOverlay(overlay.param.group, overlay.param.id)
            if (f != null) {
                return key.map.mapHandle
            }
        }
        return 0
    }

    /**
     * A missing holder is created on the OverlayManager thread, so it is never built concurrently
     * with posted work for the same MapView.
     */
    fun getMapViewHandle(mapView: MapView): Long {
        val mapViewHolder = mapViews[mapView]
        return if (null != mapViewHolder) {
            mapViewHolder.handle
        } else {
            // Looks the table up again on the manager thread, because a task posted earlier may
            // have created the holder since the first lookup.
            val task = FutureTask<Long> { (mapViews[mapView] ?: MapViewHolder(mapView)).handle }
            // Running inline when already on the manager thread avoids posting to a queue that the
            // blocking get below would keep from ever running.
            if (Looper.myLooper() == handler.looper) task.run() else handler.post(task)
            // Blocks the caller until the task has run; an exception thrown in the task comes back
            // from get wrapped in an ExecutionException.
            task.get()
        }
    }


    /**
     * Same scan as getMapHandle, but returns the matching holder's native observer, or 0 when
     * nothing matches.
     */
    internal fun getObserverHandle(overlay: BaseOverlay): Long {
        val iterator: Iterator<MutableMap.MutableEntry<MapView, MapViewHolder>> = mapViews.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val value = entry.value
            val f = value.findOverlay(overlay.param.group, overlay.param.id)
            if (f != null) {
                return value.observer
            }
        }
        return 0
    }

    private external fun createObserver(mapHandle: Long) : Long

    private external fun destroyObserver(observer: Long)

    private external fun destroyMap(mapHandle: Long)

    private external fun getScreen(observer: Long, longitude: Double, latitude: Double, altitude: Double) : ScreenPt

    /**
     * Lock-free lookup on the caller's thread; returns null when there is no holder or no overlay
     * under that group and id.
     */
    fun getOverlay(mapView: MapView, group: String, id: String): BaseOverlay? {
        val mapViewHolder = mapViews[mapView]
        return if (null != mapViewHolder) {
            mapViewHolder.findOverlay(group, id)
        } else {
            null
        }
    }

    /**
     * Converts longitude, latitude and altitude to screen coordinates through the holder's
     * observer, on the caller's thread. Returns null when no holder exists and never creates one.
     */
    fun getScreen(mapView: MapView, longitude: Double, latitude: Double, altitude: Double): ScreenPt? {
        val mapViewHolder = mapViews[mapView]
        return if (null != mapViewHolder) {
            getScreen(mapViewHolder.observer, longitude, latitude, altitude)
        } else {
            null
        }
    }

    private external fun ignore(overlay: Long, observer: Long)

    private external fun ignoreBatch(overlay: LongArray, observer: Long)

    /**
     * observe and observeBatch register overlay handles with an observer, and ignore and
     * ignoreBatch unregister them. The holder methods below call ignore whenever an observed
     * overlay is removed or replaced.
     */
    private external fun observe(overlay: Long, observer: Long, isLazy: Boolean)

    private external fun observeBatch(overlay: LongArray, observer: Long, isLazy: Boolean)

    /**
     * Looks the holder up by its native handle rather than by MapView. The runnable is dropped
     * silently when no holder has that handle, or when the map or its render controller is null.
     * Otherwise it is handed to the render controller, wrapped as a CustomerRunable tagged
     * CustomerOverlay.
     */
    internal fun postToGLThread(mapHandle: Long, runnable: Runnable) {
        val mapViewHolder = duplicateMapViews.get(mapHandle)
        if (mapViewHolder != null) {
            val customerRunnable = CustomerRunable(runnable, 0, "CustomerOverlay")
            mapViewHolder.mapView.map?.mapRenderController?.addRunable(customerRunnable)
        }
    }

    private external fun removeCluster(observer: Long, group: String)

    /**
     * A holder is created here if needed even though this is a removal, so the native call always
     * receives an observer.
     */
    fun removeCluster(mapView: MapView, group: String) {
        handler.post {
            val mapViewHolder = mapViews[mapView]
            if (null != mapViewHolder) {
                mapViewHolder.removeCluster(group)
            } else {
                MapViewHolder(mapView).removeCluster(group)
            }
        }
    }

    fun removeClusterListener(mapView: MapView, listener: ClusterListener) {
        handler.post {
            val mapViewHolder = mapViews[mapView]
            if (null != mapViewHolder) {
                mapViewHolder.removeClusterListener(listener)
            } else {
                MapViewHolder(mapView).removeClusterListener(listener)
            }
        }
    }

    /**
     * Unlike the add and cluster calls, these overlay removal and altitude calls never create a
     * holder; with none registered they do nothing.
     */
    fun removeGroupOverlays(mapView: MapView, group: String) {
        handler.post {
            val mapViewHolder = mapViews[mapView]
            mapViewHolder?.removeGroup(group)
        }
    }

    fun removeOverlay(mapView: MapView, overlay: BaseOverlay) {
        Logger.d(TAG, "removeOverlay: id:${overlay.param.id} overlay: $overlay map: $mapView")
        handler.post {
            val mapViewHolder = mapViews[mapView]
            mapViewHolder?.removeOverlay(overlay)
        }
    }

    @JvmOverloads
    fun removeOverlayById(mapView: MapView, id: String, group: String = "default") {
        Logger.d(TAG ,"removeOverlayById: id:$id group: $group map: $mapView")
        handler.post {
            val mapViewHolder = mapViews[mapView]
            mapViewHolder?.removeOverlayById(id, group)
        }
    }

    fun setAltitudeEnable(mapView: MapView, enable: Boolean) {
        handler.post {
            val mapViewHolder = mapViews[mapView]
            mapViewHolder?.setAltitudeEnable(enable)
        }
    }

    private external fun setClusterListener(observer: Long, lister: ClusterListener?)

    private external fun setLodParam(observer: Long, lodParamJson: String)

    /**
     * Runs on the caller's thread and may build a holder there. Each call takes the next key from
     * cur_lod_key and sends a one-entry JSON object mapping that key to lodFactor. For example,
     * the first call sends {"100": lodFactor} and returns 100, and the next call uses 101.
     */
    fun setLodParam(mapView: MapView, lodFactor: Int) : Int {
        val lodKey = cur_lod_key
        cur_lod_key++
        val lod: JSONObject = JSONObject()
        lod.put(lodKey.toString(), lodFactor)
        val mapViewHolder = mapViews[mapView]
        if (null != mapViewHolder) {
            setLodParam(mapViewHolder.observer, lod.toString())
        } else {
            setLodParam(MapViewHolder(mapView).observer, lod.toString())
        }
        return lodKey
    }

    private external fun setOverlayDynamicScaleByLevel(mapHandle: Long, level: IntArray, scale: FloatArray)

    /**
     * Runs on the caller's thread and may build a holder there. Uses the holder's native handle,
     * not its observer, and passes levels and scales through as parallel arrays without checking
     * their lengths.
     */
    fun setOverlayDynamicScaleByLevel(mapView: MapView, levels: IntArray, scales: FloatArray) {
        val mapViewHandle = mapViews.get(mapView)
        if (mapViewHandle != null) {
            setOverlayDynamicScaleByLevel(mapViewHandle.handle, levels, scales)
        } else {
            setOverlayDynamicScaleByLevel(MapViewHolder(mapView).handle, levels, scales)
        }
    }

    private external fun updateCluster(observer: Long)

    fun updateCluster(mapView: MapView) {
        handler.post {
            val mapViewHandle = mapViews.get(mapView)
            if (mapViewHandle != null) {
                mapViewHandle.updateCluster()
            } else {
                MapViewHolder(mapView).updateCluster()
            }
        }
    }

    /**
     * Per-MapView state: the native map handle and observer, overlays indexed first by group and
     * then by id, and the Kotlin cluster listeners. Construction does the native setup and then
     * registers the holder. It is an inner class so it can reach the manager's tables, externals
     * and enableDynamicScale.
     */
    inner class MapViewHolder(internal val mapView: MapView) {
        private val overlays = ConcurrentHashMap<String, ConcurrentHashMap<String, BaseOverlay>>()
        private val clusterListeners = CopyOnWriteArrayList<ClusterListener>()
        /**
         * Set once a frame-begin timeout has been reported, so at most one stack trace is sent per
         * holder.
         */
        private val hasReportFrameBeginTimeOut = AtomicBoolean(false)
        /**
         * Stays 0, as observer does, when the MapView has no map at construction time; such a
         * holder is never registered in either table.
         */
        var handle: Long = 0
            private set
        internal var observer: Long = 0
        /**
         * Set by the map-destroy callback under the holder's lock. addOverlay, addGroupOverlay,
         * removeOverlay and removeOverlayById check it under the same lock and return early once
         * it is set.
         */
        private var destroyed = false
        private var needReportFrameBeginTimeOut = false

        init {
            // initApollo runs first so that needReportFrameBeginTimeOut is set before the render
            // callback can read it.
            initApollo()
            val iMap = mapView.map
            if (iMap != null) {
                handle = createMapHandle(iMap.mapHandle)
                // The observer is created from the new handle, and teardown later destroys this
                // observer before the map it came from.
                observer = createObserver(handle)
                // Native cluster events arrive here and are fanned out to every entry in
                // clusterListeners. Iterating a CopyOnWriteArrayList lets listeners be added or
                // removed during a dispatch without breaking the loop.
                val listener = object : ClusterListener {
                    override fun onClusterAggregate(
                        group: String,
                        clusterInfo: Array<ClusterInfo>,
                        needAnimate: Boolean
                    ) {
                        Log.d(TAG , "onClusterAggregate count:" + clusterInfo.size)
                        aggregate(group, clusterInfo, needAnimate)
                    }

                    override fun onClusterCreate(group: String, clusters: Array<ClusterObject>) {
                        Log.d(TAG, "onClusterCreate count:" + clusters.size)
                        for (listener in clusterListeners) {
                            listener.onClusterCreate(group, clusters)
                        }
                    }

                    override fun onClusterDisplay(group: String, clusters: Array<ClusterObject?>) {
                        Log.d(TAG, "onClusterDisplay sub count:" + clusters.size)

                        for (i in clusters.indices) {
                            Log.d(TAG, "onClusterDisplay sub count:" + clusters[i]?.count())
                        }
                        for (listener in clusterListeners) {
                            listener.onClusterDisplay(group, clusters)
                        }
                    }

                    override fun onClusterRemove(group: String, clusters: Array<ClusterObject>) {
                        Log.d(TAG, "onClusterRemove sub count:" + clusters.size)
                        for (i in clusters.indices) {
                            Log.d(TAG, "onClusterRemove sub count:" + clusters[i].count())
                        }
                        for (listener in clusterListeners) {
                            listener.onClusterRemove(group, clusters)
                        }
                    }

                    override fun onClusterSegregate(
                        group: String,
                        clusterInfo: Array<ClusterInfo>,
                        needAnimate: Boolean
                    ) {
                        segregate(group, clusterInfo, needAnimate)
                    }

                    override fun onClusterUpdate(group: String, clusters: Array<ClusterObject>) {
                        Log.d(TAG, "onClusterUpdate sub count:" + clusters.size)
                        for (i in clusters.indices) {
                            Log.d(TAG, "onClusterUpdate sub count:" + clusters[i].count())
                        }
                        for (l in clusterListeners) {
                            l.onClusterUpdate(group, clusters)
                        }
                    }
                }
                setClusterListener(observer, listener)
                // Teardown runs under the holder's lock. Overlays get onMapDestroy first; an
                // exception is printed and does not stop teardown. Next the observer, the surface
                // state and the native map are released, and finally the holder leaves both tables
                // and is marked destroyed. Later calls with this MapView find no holder and may
                // build a new one.
                iMap.mapRenderController?.setOnMapDestroyListener {
                    synchronized(this@MapViewHolder) {
                        try {
                            for (group in overlays.values) {
                                for (entry in group.entries) {
                                    entry.value.onMapDestroy(handle)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        destroyObserver(observer)
                        SurfaceManager.instance.onMapDestroy(handle)
                        destroyMap(handle)
                        overlays.clear()
                        mapViews.remove(mapView)
                        duplicateMapViews.remove(handle)
                        destroyed = true
                    }
                }
                // Registration happens only after native setup, so a lookup never finds a
                // registered holder that lacks its handle and observer.
                mapViews[mapView] = this
                duplicateMapViews[handle] = this
                iMap.mapRenderController?.addRenderCallback(object : IRenderCallback {
                    override fun onSurfaceCreated() {}
                    override fun onSurfaceChanged(width: Int, height: Int) {}
                    // When reporting is enabled and nothing has been reported yet, a watchdog is
                    // armed around updateTexture. If it fires, the render thread's current stack
                    // is captured and reported once.
                    override fun onDrawFrameBegin(gl: GL10?) {
                        var watchDog: Notifier? = null
                        if (needReportFrameBeginTimeOut && !hasReportFrameBeginTimeOut.get()) {
                            val currentThread = Thread.currentThread()
                            watchDog = WatchDog.watch(1000, object : OnTimeOutCallback {
                                override fun onTimeOut() {
                                    // currentThread is the render thread captured when the
                                    // watchdog was armed, not the thread that runs the timeout
                                    // callback.
                                    val stacks: Array<StackTraceElement> = currentThread.getStackTrace()
                                    val stringBuilder = StringBuilder()
                                    for (element in stacks) {
                                        if (null != element) {
                                            stringBuilder.append(element.toString())
                                            stringBuilder.append("\n")
                                        }
                                    }
                                    val params: HashMap<String, String> = HashMap<String, String>()
                                    params["stackTrace"] = stringBuilder.toString()
                                    Reporter.accumulateTower("extra_map_draw_frame_begin_overtime_trace", params)
                                    Logger.d(TAG, "extra_map_draw_frame_begin_overtime_trace:" + params["stackTrace"])
                                    hasReportFrameBeginTimeOut.set(true)
                                }
                            })
                        }
                        SurfaceManager.instance.updateTexture(handle)
                        // Because the watchdog is cancelled right after updateTexture, only a
                        // stall inside that call can fire the timeout.
                        watchDog?.cancel()
                    }

                    override fun onDrawFrameEnd(gl: GL10?) {}
                })
            }
        }

        /**
         * Instantiates the registered IExtraordinaryConfig implementations in order and takes the
         * flag from the first one that constructs. Implementations that throw are logged and
         * skipped; if none works, the flag stays false.
         */
        private fun initApollo() {
            val classes = TMRegistry.getClassesImplements(IExtraordinaryConfig::class.java)
            for (clazz in classes) {
                try {
                    val config: IExtraordinaryConfig = clazz.newInstance() as IExtraordinaryConfig
                    this.needReportFrameBeginTimeOut = config.needReportFrameBeginTimeOut()
                    break
                } catch (e: Exception) {
                    Logger.i(TAG, "initApolloConfig error:" + e.message)
                    continue
                }
            }
            Logger.i(TAG, "initApolloConfig needReportFrameBeginTimeOut: $needReportFrameBeginTimeOut")
        }

        fun addCluster(group: String, config: String) {
            this@OverlayManager.addCluster(observer, group, config)
        }

        fun addClusterListener(listener: ClusterListener) {
            clusterListeners.add(listener)
        }

        /**
         * Batch form of addOverlay. Index changes and attaching happen under the lock, then a
         * single lazy observeBatch covers all new handles. An empty list or a destroyed holder
         * returns before any native call, including updateCluster.
         */
        fun addGroupOverlay(
            overlays: List<BaseOverlay>,
            listener: BaseOverlay.OnOverlayReadyListener? = null,
            updateCluster: Boolean?
        ) {
            // Handles to observe at the end; it holds only overlays attached during this call.
            val group = mutableListOf<Long>()
            synchronized(this) {
                if (destroyed || overlays.isEmpty()) {
                    return
                }
                for (overlay in overlays) {
                    //设置动态缩放，使用全局参数
                    overlay.param.enableDynamicScale = enableDynamicScale
                    var mapOverlays = this.overlays[overlay.param.group]
                    if (null == mapOverlays) {
                        mapOverlays = ConcurrentHashMap<String, BaseOverlay>()
                        mapOverlays[overlay.param.id] = overlay
                        this.overlays[overlay.param.group] = mapOverlays
                    } else {
                        val previous = mapOverlays.put(overlay.param.id, overlay)
                        if (null != previous) {
                            // An overlay replaced within the same batch was never observed, so its
                            // handle is dropped from the pending list instead of being ignored
                            // natively. Example: adding [A(id 1), B(id 1)] to one group leaves
                            // only B's handle to observe, and A is detached without an ignore
                            // call.
                            if (!group.remove(previous.overlayHandle)) {
                                this@OverlayManager.ignore(previous.overlayHandle, observer)
                            }
                            previous.detachOverlayFromMap(handle)
                        }
                    }
                    //附着在地图上
                    overlay.attachOverlayToMap(handle)
                    group.add(overlay.overlayHandle)
                }
            }
            observeBatch(group.toLongArray(), observer, true)
            if (updateCluster == true) {
                this@OverlayManager.updateCluster(observer)
            }
        }

        /**
         * Replacing an existing id goes through removeOverlay, which re-enters this same monitor.
         * It ignores and detaches the old overlay and may drop the group once it is empty.
         */
        fun addOverlay(overlay: BaseOverlay, isLazy: Boolean) {
            synchronized(this) {
                if (destroyed) {
                    return
                }
                //设置动态缩放，使用全局参数
                overlay.param.enableDynamicScale = enableDynamicScale
                var mapOverlays = this.overlays[overlay.param.group]
                if (null == mapOverlays) {
                    mapOverlays = ConcurrentHashMap<String, BaseOverlay>()
                    mapOverlays[overlay.param.id] = overlay
                    this.overlays[overlay.param.group] = mapOverlays
                } else {
                    //重复添加，之前的删除
                    if (mapOverlays!!.containsKey(overlay.param.id)) {
                        val remove = mapOverlays.get(overlay.param.id)
                        if (null != remove) {
                            removeOverlay(remove)
                        }
                    }
                    mapOverlays[overlay.param.id] = overlay
                    //删除后分组可能已被移除，重新放回
                    this.overlays[overlay.param.group] = mapOverlays
                }
            }
            //附着在地图上
            overlay.attachOverlayToMap(handle)

            //加入监听
            this@OverlayManager.observe(overlay.overlayHandle, observer, isLazy)
        }

        /**
         * Forwards native aggregate events to each registered listener unchanged; segregate below
         * does the same for split events.
         */
        fun aggregate(group: String, info: Array<ClusterInfo>, needAnimate: Boolean) {
            for (listener in clusterListeners) {
                listener.onClusterAggregate(group, info, needAnimate)
            }
        }

        /**
         * Lock-free read of the two-level index; returns null if either the group or the id is
         * absent.
         */
        fun findOverlay(group: String, id: String): BaseOverlay? {
            return overlays[group]?.get(id)
        }

        fun getClusterMaxRad(group: String): Double {
            return this@OverlayManager.getClusterMaxRad(observer, group)
        }

        fun removeCluster(group: String) {
            this@OverlayManager.removeCluster(observer, group)
        }

        fun removeClusterListener(listener: ClusterListener) {
            clusterListeners.remove(listener)
        }

        /**
         * Takes the group out of the index under the lock, then ignores all its handles in one
         * native batch and detaches each overlay outside the lock. It does not check destroyed,
         * and an absent group does nothing.
         */
        fun removeGroup(group: String) {
            var groupOverlay: ConcurrentHashMap<String, BaseOverlay>?
            synchronized(this) {
                groupOverlay = overlays[group]
                overlays.remove(group)
            }
            val groupArr = mutableListOf<Long>()
            groupOverlay?.values?.let {
                for (item in it) {
                    groupArr.add(item.overlayHandle)
                }
            }
            if (groupArr.isNotEmpty()) {
                ignoreBatch(groupArr.toLongArray(), observer)
            }
            groupOverlay?.values?.let {
                for (item in it) {
                    item?.detachOverlayFromMap(handle)
                }
            }
        }

        /**
         * Ignores and detaches before touching the index. It removes whatever entry is stored
         * under this overlay's id, and drops an emptied group so that findOverlay and getMapHandle
         * stop seeing it.
         */
        fun removeOverlay(overlay: BaseOverlay) {
            synchronized(this) {
                if (destroyed) {
                    return
                }
                this@OverlayManager.ignore(overlay.overlayHandle, observer)
                overlay.detachOverlayFromMap(handle)
                val mapOverlays = overlays[overlay.param.group]
                if (null != mapOverlays) {
                    mapOverlays.remove(overlay.param.id)
                    if (mapOverlays.isEmpty()) {
                        overlays.remove(overlay.param.group)
                    }
                }
            }
        }

        /**
         * Removes the entry from the index first, and calls native ignore and detach only when an
         * overlay was actually stored under that id.
         */
        fun removeOverlayById(id: String, group: String) {
            synchronized(this) {
                if (destroyed) {
                    return
                }
                var matched: BaseOverlay? = null
                val mapOverlays = overlays[group]
                if (null != mapOverlays) {
                    matched = mapOverlays.remove(id)
                    if (mapOverlays.isEmpty())  {
                        overlays.remove(group)
                    }
                }
                matched?.let {
                    this@OverlayManager.ignore(it.overlayHandle, observer)
                    it.detachOverlayFromMap(handle)
                }
            }
        }

        fun segregate(group: String, info: Array<ClusterInfo>, needAnimate: Boolean) {
            for (listener in clusterListeners) {
                listener.onClusterSegregate(group, info, needAnimate)
            }
        }

        /**
         * Walks every overlay without taking the lock and without checking destroyed.
         * ConcurrentHashMap iteration tolerates concurrent adds and removes, which may or may not
         * be seen.
         */
        fun setAltitudeEnable(enable: Boolean) {
            val groups: Iterator<ConcurrentHashMap<String, BaseOverlay>> = overlays.values.iterator()
            while (groups.hasNext()) {
                val overlayIterator: Iterator<MutableMap.MutableEntry<String, BaseOverlay>> = groups.next().entries.iterator()
                while (overlayIterator.hasNext()) {
                    overlayIterator.next().value.setAltitudeEnable(enable)
                }
            }
        }

        fun updateCluster() {
            this@OverlayManager.updateCluster(observer)
        }
    }

    companion object {
        /**
         * Source of setLodParam keys; starts at 100 and rises by one per call.
         */
        @Volatile var cur_lod_key = 100

        @JvmStatic
        val instance: OverlayManager
            get() = Holder.INSTANCE

        const val TAG = "OverlayManager"

        /**
         * Runs when the OverlayManager class is initialized, before the singleton or any external
         * call. It loads the native library here only when ExtraOrdinaryMap.lazyLoad is set, and
         * turns a link failure into a RuntimeException that makes class initialization fail.
         */
        init {
            try {
                if (ExtraOrdinaryMap.lazyLoad) {
                    ExtraOrdinaryMap.loadLibrary("extraordinarymap")
                }
            } catch (e: UnsatisfiedLinkError) {
                throw RuntimeException("Native library initialization failed", e)
            }
        }
    }
}
