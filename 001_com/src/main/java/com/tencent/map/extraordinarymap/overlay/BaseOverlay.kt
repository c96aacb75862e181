/*
 * Wraps one native map overlay: an OverlayParam holding position, priority, level range and
 * avoidance settings is handed to the native attachToMap, and the returned handle is stored and
 * passed to every later native call. Most setters write the new value into param and then forward
 * it to a private external function. Native code calls back the @Keep methods, which relay
 * collision and display changes to optional listeners, and canvases that report ready are
 * announced to every registered OnOverlayReadyListener. The handle is 0 before attach and after
 * detach; play, stop, setOverlayAnimationBuilder, setAltitudeEnable, attach and detach test it,
 * while the other setters forward it as it is.
 */
package com.tencent.map.extraordinarymap.overlay

import android.text.TextUtils
import androidx.annotation.Keep
import com.tencent.map.extraordinarymap.overlay.canvas.BaseCanvas
import com.tencent.map.extraordinarymap.overlay.iconfig.IExtraordinaryConfig
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.registry.TMRegistry
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * mapHandler: 底图句柄
 * overlayHandle: overlay句柄
 * onRemoveListener: 删除监听
 * param: overlay的基本绘制参数（经纬度、参与2D避让计算的优先级、最小显示张量等）
 */
open class BaseOverlay internal constructor(val param: OverlayParam, val isLayer: Boolean, val isOes: Boolean) :
    BaseCanvas.OnCanvasReadyListener {

    /**
     * Called by detachOverlayFromMap with param.id, after the native detach and before the handle
     * is cleared.
     */
    interface OnRemoveListener {
        fun onRemove(id: String)
    }

    /**
     * Receives the state passed to onCollision3D.
     */
    interface OnAvoid3dListener {
        fun onAvoid3d(avoid3d: Boolean)
    }

    /**
     * Receives the value passed to onDisplayChange.
     */
    interface OnDisplayChangeListener {
        fun onDisplayChange(display: Boolean)
    }

    companion object {
        const val TAG = "BaseOverlay"

        // 无避让，完全按照overlay优先级绘制
        const val AVOID_NONE = 0

        // 和当前overlay相关的对象都参与避让
        const val AVOID_ALL = 1

        // 仅在本小类参与避让
        const val AVOID_SUB_ONLY = 2

        // 动态避让，参见dynamicAvoidPriority参数
        const val AVOID_DYNAMIC_ALL = 3

        // 动态避让，同样的优先级不参与避让
        const val AVOID_DYNAMIC_SUB_ONLY = 4

        // 锚点位置，默认center
        const val ANCHOR_CENTER = 0
        const val ANCHOR_RIGHT = 1
        const val ANCHOR_TOP = 2
        const val ANCHOR_BOTTOM = 3
        const val ANCHOR_LEFT = 4
        const val ANCHOR_LEFT_TOP = 5
        const val ANCHOR_LEFT_BOTTOM = 6
        const val ANCHOR_RIGHT_TOP = 7
        const val ANCHOR_RIGHT_BOTTOM = 8

        /**
         * Values for OverlayParam.avoid3dType; the param default is AVOID_3D_NONE.
         */
        const val AVOID_3D_DEFAULT = 0
        const val AVOID_3D_WITH_POIID = 1
        const val AVOID_3D_NONE = 2

        /**
         * Values passed as aniType to play and stop, and reported back through onAnimateFinish.
         */
        const val ANIMATION_TYPE_INIT = 0
        const val ANIMATION_TYPE_EXIT = 1
        const val ANIMATION_TYPE_CLUSTER = 2
        const val ANIMATION_TYPE_UNCLUSTER = 3

        // Canvas的位置类型：中心、左边、上方、右边、下方
        const val CANVAS_CENTER = 0
        const val CANVAS_LEFT = 1
        const val CANVAS_TOP = 2
        const val CANVAS_RIGHT = 3
        const val CANVAS_BOTTOM = 4
    }

    /**
     * group: Merge类型的ID
     * avoidType: 避让的Merge类型
     * id: 在native侧的匹配ID
     * uniqueId: Java层ID
     * animateInfo: Java层动画
     * dynamicAvoidPriority： DYNAMIC_AVOID类型的参与的避让range数组
     */
    @Keep
    data class OverlayParam(
        var longitude: Double, var latitude: Double, var altitude: Double = 0.0,
        val group: String = "default", var anchor: Int = BaseOverlay.ANCHOR_CENTER,
        var priority: Int = 1, var minLevel: Int = 0, var maxLevel: Int = 30,
        val avoidType: Int = BaseOverlay.AVOID_NONE, var id: String = "", var animateInfo: String = "",
        var uniqueId: String = "",
        var dynamicAvoidPriority: IntArray = intArrayOf(4, 1, 3, 2),
        var avoidAnnotation: Boolean = true, var avoidAnnotationMinLevel: Int = 0, var avoidAnnotationMaxLevel: Int = 30,
        var over3d: Boolean = false, var opacity: Float = 1.0f, var avoid3d: Boolean = false,
        var avoid3dType: Int = AVOID_3D_NONE, var avoid3dAttachPoiid: String = "", var enableTripleClick: Boolean = false,
        var onTop: Boolean = false, var aboveLocator: Boolean = false, var enableDynamicScale: Boolean = false
    ) {
        /**
         * Runs after every constructor property is assigned, so hashCode() sees the final field
         * values. For group "bus" at 116.3, 39.9 the id becomes "bus_116.3_39.9_" plus
         * "bus".hashCode(), so two params in the same non-default group at the same coordinates
         * get equal ids. For group "default" the hash of the whole param is appended; it is
         * computed while id already holds the partly built string.
         */
        init {
            if (TextUtils.isEmpty(id)) {
                id = "${group}_${longitude}_${latitude}_${group.hashCode()}"
                if (group.contentEquals("default")) {
                    id += "_${hashCode()}"
                }
            }
        }

        /**
         * Compares only a subset of the fields: altitude, uniqueId, opacity, the avoid3d and
         * avoidAnnotation fields, onTop, aboveLocator, enableTripleClick and enableDynamicScale
         * are ignored. dynamicAvoidPriority is compared by content, whereas a data class's
         * generated equals would compare the array by reference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as OverlayParam

            if (longitude != other.longitude) return false
            if (latitude != other.latitude) return false
            if (group != other.group) return false
            if (anchor != other.anchor) return false
            if (priority != other.priority) return false
            if (minLevel != other.minLevel) return false
            if (maxLevel != other.maxLevel) return false
            if (avoidType != other.avoidType) return false
            if (id != other.id) return false
            if (animateInfo != other.animateInfo) return false
            if (!dynamicAvoidPriority.contentEquals(other.dynamicAvoidPriority)) return false
            return over3d == other.over3d
        }

        /**
         * Uses exactly the fields equals compares, so equal params hash equally. priority is
         * mutable and is changed by setPriority, so the hash of a param changes after that call.
         */
        override fun hashCode(): Int {
            var result = longitude.hashCode()
            result = 31 * result + latitude.hashCode()
            result = 31 * result + group.hashCode()
            result = 31 * result + anchor
            result = 31 * result + priority
            result = 31 * result + minLevel
            result = 31 * result + maxLevel
            result = 31 * result + avoidType
            result = 31 * result + id.hashCode()
            result = 31 * result + animateInfo.hashCode()
            result = 31 * result + dynamicAvoidPriority.contentHashCode()
            result = 31 * result + over3d.hashCode()
            return result
        }

        override fun toString(): String {
            return "OverlayParam(longitude=$longitude, latitude=$latitude, group='$group', anchor=$anchor, " +
                "priority=$priority, minLevel=$minLevel, maxLevel=$maxLevel, avoidType=$avoidType, id='$id', " +
                "avoidAnnotation='$avoidAnnotation', avoidAnnotationMinLevel='$avoidAnnotationMinLevel', " +
                "avoidAnnotationMaxLevel='$avoidAnnotationMaxLevel', enableDynamicScale='$enableDynamicScale')"
        }
    }

    /**
     * Sent as an array to the native setOverlayAnimationBuilder; the meaning of key, from and to
     * is left to the native side.
     */
    data class AnimationBuilderInfo(
        var key: String = "",
        var from: Double = 0.0,
        val to: Double = 0.0
    )

    /**
     * Set by attachOverlayToMap and not reset on detach.
     */
    var mapHandler: Long = 0L
    /**
     * Zero means not attached.
     */
    var overlayHandle: Long = 0L
    var onRemoveListener: OnRemoveListener? = null
    var onDisplayChangeListener: OnDisplayChangeListener? = null
    /**
     * Replaced by a ConcurrentHashMap in init when the registry config asks for it.
     */
    var canvas: MutableMap<Int, BaseCanvas> = LinkedHashMap()
    /**
     * Captured once at construction, so setAltitudeEnable can restore the original altitude after
     * param.altitude has been set to 0.
     */
    private val cacheAltitude = param.altitude

    /**
     * Copy-on-write, so onCanvasReady can iterate while listeners are added or removed from inside
     * a callback.
     */
    private var onOverlayReadyListenerList: MutableList<OnOverlayReadyListener> = CopyOnWriteArrayList()

    interface OnOverlayReadyListener {
        fun onOverlayReady(pos: Int, overlay: BaseOverlay)
    }

    var onAvoid3dListener: OnAvoid3dListener? = null

    @Keep
    fun onCollision2D(state: Boolean) {
    }

    @Keep
    fun onCollision3D(state: Boolean) {
        onAvoid3dListener?.onAvoid3d(state)
    }

    @Keep
    fun onDisplayChange(display: Boolean) {
        onDisplayChangeListener?.onDisplayChange(display)
    }

    /**
     * The contains check keeps one entry per listener, so each ready canvas notifies it once.
     */
    fun addOnOverlayReadyListener(listener: OnOverlayReadyListener) {
        if (!onOverlayReadyListenerList.contains(listener)) {
            onOverlayReadyListenerList.add(listener)
        }
    }

    /**
     * Before attach this returns without calling aniListener.
     */
    fun play(aniType: Int, aniListener: OverlayAnimateListener? = null) {
        if (overlayHandle == 0L) {
            return
        }
        play(overlayHandle, aniType, aniListener)
    }

    fun removeOnOverlayReadyListener(listener: OnOverlayReadyListener) {
        if (onOverlayReadyListenerList.contains(listener)) {
            onOverlayReadyListenerList.remove(listener)
        }
    }

    fun setAboveLocator(isAboveLocator: Boolean) {
        param.aboveLocator = isAboveLocator
        setAboveLocator(overlayHandle, isAboveLocator)
    }

    /**
     * An overlay created with altitude 0 has nothing to toggle. With cacheAltitude 50, enable
     * false sets param.altitude to 0 and, if attached, moves the overlay to (longitude, latitude,
     * 0); enable true puts it back at 50.
     */
    fun setAltitudeEnable(enable: Boolean) {
        if (cacheAltitude == 0.0) {
            return
        }
        if (enable) {
            param.altitude = cacheAltitude
        } else {
            param.altitude = 0.0
        }
        if (overlayHandle != 0L) {
            setPosition(param.longitude, param.latitude, param.altitude)
        }
    }

    fun setEnableDynamicScale(enable: Boolean) {
        param.enableDynamicScale = enable
        setEnableDynamicScale(overlayHandle, enable)
    }

    fun setOnTop(isOnTop: Boolean) {
        param.onTop = isOnTop
        setOnTop(overlayHandle, isOnTop)
    }

    fun setOpacity(opacity: Float) {
        param.opacity = opacity
        setOpacity(overlayHandle, opacity)
    }

    /**
     * Does not write param.over3d; returns whatever the native call reports.
     */
    fun setOver3d(b: Boolean): Boolean {
        return setOver3d(overlayHandle, b)
    }

    /**
     * Returns false only when not attached; true means the call was forwarded, not that the native
     * side accepted it.
     */
    fun setOverlayAnimationBuilder(name: String, info: Array<AnimationBuilderInfo>): Boolean {
        if (overlayHandle == 0L) {
            return false
        }
        setOverlayAnimationBuilder(overlayHandle, name, info)
        return true
    }

    /**
     * Does not write the new position into param.
     */
    fun setPosition(longitude: Double, latitude: Double, altitude: Double = 0.0) {
        setPosition(overlayHandle, longitude, latitude, altitude)
    }

    fun setPriority(priority: Int) {
        param.priority = priority
        setPriority(overlayHandle, priority)
    }

    open fun setVisibility(visible: Boolean) {
        setVisibility(overlayHandle, visible)
    }

    fun stop(aniType: Int, aniListener: OverlayAnimateListener? = null) {
        if (overlayHandle == 0L) {
            return
        }
        stop(overlayHandle, aniType, aniListener)
    }

    /**
     * A second attach while a handle is held is ignored, so one instance maps to at most one
     * native overlay at a time. The whole param object is passed to native code.
     */
    internal open fun attachOverlayToMap(handle: Long) {
        if (overlayHandle != 0L) {
            return
        }
        mapHandler = handle
        overlayHandle = attachToMap(handle, param, isLayer)
    }

    /**
     * Native detach comes first, then the remove listener, then the handle is cleared, so the
     * listener still sees a non-zero overlayHandle. A repeat call returns early, so the listener
     * fires once per attach.
     */
    internal open fun detachOverlayFromMap(handle: Long) {
        Logger.i(TAG, "detachOverlayFromMap, overlayHandle = $overlayHandle")
        if (overlayHandle == 0L) {
            return
        }
        detachFromMap(overlayHandle, handle)
        onRemoveListener?.onRemove(param.id)
        overlayHandle = 0L
    }

    fun getOver3d(): Boolean {
        return getOver3d(overlayHandle)
    }

    /**
     * Map teardown takes the same path as an explicit detach, including the remove callback.
     */
    internal open fun onMapDestroy(handle: Long) {
        detachOverlayFromMap(handle)
    }

    @Keep
    open fun onAttached() {
    }

    /**
     * Queries native code on every read; nothing is cached.
     */
    val isVisible: Boolean
        get() = isVisible(overlayHandle)

    /**
     * Forwards the position reported by the canvas together with this overlay to each listener.
     */
    override fun onCanvasReady(pos: Int) {
        onOverlayReadyListenerList.forEach { listener ->
            listener.onOverlayReady(pos, this)
        }
    }

    /**
     * Stays false when no registered config could be instantiated.
     */
    var changeConcurrentHashMap = false

    init {
        // Uses the first config implementation that can be instantiated
        for (configClass in TMRegistry.getClassesImplements(IExtraordinaryConfig::class.java)) {
            // An exception from instantiation, the cast or needChangeConcurrentHashMap is logged
            // and the next class is tried; the break is reached only after a successful read.
            try {
                val config = configClass.newInstance() as IExtraordinaryConfig
                changeConcurrentHashMap = config.needChangeConcurrentHashMap()
            } catch (e: Exception) {
                Logger.i(TAG, "initApolloConfig error:${e.message}")
                continue
            }
            break
        }
        // Runs after the property initializers, so the map is swapped before this class adds any
        // canvas. ConcurrentHashMap does not keep the insertion order that LinkedHashMap keeps.
        if (changeConcurrentHashMap) {
            val concurrentHashMap = ConcurrentHashMap<Int, BaseCanvas>()
            canvas = concurrentHashMap
        }
    }

    /**
     * Native implementations; each takes the handle as its first argument.
     */
    private external fun setOnTop(handle: Long, isOnTop: Boolean)

    private external fun setAboveLocator(handle: Long, isAboveLocator: Boolean)

    private external fun setEnableDynamicScale(handle: Long, enable: Boolean)

    private external fun setOpacity(handle: Long, opacity: Float)

    private external fun setOver3d(handle: Long, b: Boolean): Boolean

    private external fun getOver3d(handle: Long): Boolean

    private external fun setPriority(handle: Long, priority: Int)

    private external fun setVisibility(handle: Long, visible: Boolean)

    private external fun attachToMap(mapHandle: Long, param: OverlayParam, isLayer: Boolean): Long

    private external fun detachFromMap(overlayHandle: Long, mapHandle: Long)

    private external fun isVisible(overlayHandle: Long): Boolean

    private external fun setPosition(overlayHandle: Long, longitude: Double, latitude: Double, altitude: Double)

    /**
     * Public, so callers can pass any handle directly without the zero check done by the wrapper
     * methods.
     */
    external fun play(overlayHandle: Long, aniType: Int, aniListener: OverlayAnimateListener?)

    external fun setOverlayAnimationBuilder(
        overlayHandle: Long,
        name: String,
        info: Array<AnimationBuilderInfo>
    )

    external fun stop(overlayHandle: Long, aniType: Int, aniListener: OverlayAnimateListener?)

    /**
     * Passed through play and stop to native code; onAnimateFinish receives the animation type
     * that finished.
     */
    interface OverlayAnimateListener {
        fun onAnimateFinish(aniType: Int)
    }

}
