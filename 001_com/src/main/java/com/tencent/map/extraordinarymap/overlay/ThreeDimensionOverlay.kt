/*
 * Wraps a native 3D model overlay on a map: the companion hands out custom model type numbers and
 * loads model files for a map view, and each instance attaches its model descriptions to a map
 * through external functions. `attachOverlayToMap` stores the native `overlayHandle`, and nearly
 * every other method just passes that handle to a native call, so they only reach a live overlay
 * between attach and detach. Once attached, native draw callbacks update `currentGeo` and
 * `curModelHeight` and relay them, tagged with `param.id`, to any `OnDrawCallback` that is set.
 * The nested builder, enum and interfaces describe the models and the callbacks that native code
 * calls.
 */
package com.tencent.map.extraordinarymap.overlay

import com.tencent.map.extraordinarymap.overlay.ThreeDimensionOverlay.ConstantDisplayStyle.ConstantDisplayGeo
import com.tencent.map.extraordinarymap.overlay.ThreeDimensionOverlay.ConstantDisplayStyle.ConstantDisplayNO
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.mapsdk2.api.MapView
import com.tencent.pangu.mapbase.common.GeoCoordinateZ

/*
 * ThreeDimensionOverlay
 * set3DAboveLocator,则模型在定位点上
 * setMixRatio,setFollow,控制视角
 */
class ThreeDimensionOverlay(minLevel:Int, maxLevel:Int, private val isDisplayOnTop: Boolean,
                            private val modelDescription: Array<ModelDescription>?=null,
                            private val updateInterval:Double = 1.0, private val mixRatio:Float = 1.0f,
    private val id:String = "") : BaseOverlay(OverlayParam(longitude = 0.0, latitude = 0.0, altitude = 0.0, anchor = 0, priority = 0, minLevel = minLevel, maxLevel = maxLevel, avoidType = 0, id = id), false, false) {
    /**
     * Replaced as a whole on each native draw callback, so it holds the default `GeoCoordinateZ()`
     * until the first draw; `getCusPos` returns this same object.
     */
    private var currentGeo: GeoCoordinateZ = GeoCoordinateZ()

    companion object{
        // Fixed model type numbers from 0 to 17; types made by `getInvalidType` start above 999,
        // so they never collide with these.
        const val TYPE_MAIN_CAR = 0
        const val TYPE_CAR = 1
        const val TYPE_BUS = 2
        const val TYPE_TRUCK = 3
        const val TYPE_PICKUP_TRUCK = 4
        const val TYPE_POLICE_CAR = 5
        const val TYPE_AMBULANCE = 6
        const val TYPE_FIRE_CAR = 7
        const val TYPE_HUMAN = 8
        const val TYPE_CYCLIST = 9
        const val TYPE_CONEBARREL = 10
        const val TYPE_FANGZHUANGTONG = 11
        const val TYPE_GELIDUN = 12
        const val TYPE_GELIZHU = 13
        const val TYPE_TOLL_STATION_CHARGE = 14
        const val TYPE_TOLL_STATION_COVER = 15
        const val TYPE_TOLL_STATION_ETC = 16
        const val TYPE_TOLL_STATION_PASS = 17
        const val logTag = "ThreeDimensionOverlay"
        //当前已分配的最大模型类型
        @Volatile
        var cur_max_type = 999

        /**
         * @return 新分配的模型类型
         */
        @JvmStatic
        @Synchronized
        fun getInvalidType() : Int{
            // The increment and read happen under the class lock, so concurrent callers each get a
            // distinct value: the first call returns 1000, the next 1001.
            cur_max_type += 1
            return cur_max_type
        }

        /**
         * 返回新分配的自定义类型，mapView无效时返回-1
         * @param modelFileDescription 模型配置
         */
        @JvmStatic
        fun loadModelFile(map: MapView, modelFileDescription: ModelFileDescription) : Int{
            // A zero handle makes this return -1 before `getInvalidType` runs, so no type number
            // is used up for an unknown map view.
            val mapViewHandle = OverlayManager.instance.getMapViewHandle(map)
            if(mapViewHandle == 0L)
                return -1
            // The new type is written into the caller's description object, so after the call
            // `modelFileDescription.type` equals the returned value.
            val allocatedType = getInvalidType()
            modelFileDescription.type = allocatedType
            val descriptions = arrayOf(modelFileDescription)
            Logger.d(logTag, "loadModelFile,type: ${modelFileDescription.type}, " +
                    "model: ${modelFileDescription.model}")
            // The single description is wrapped in a one-element array so it can share the same
            // native entry point as `loadModelFiles`.
            nativeLoadModelFiles(mapViewHandle, descriptions)
            return allocatedType
        }

        @Deprecated("废弃, 使用loadModelFile")
        @JvmStatic
        fun loadModelFiles(map: MapView, modelFileDescriptions: Array<ModelFileDescription>){
            // Unlike `loadModelFile`, this keeps whatever types the caller already set and returns
            // nothing, even when it bails out on a zero handle.
            val mapViewHandle = OverlayManager.instance.getMapViewHandle(map)
            if(mapViewHandle == 0L)
                return
            for (description in modelFileDescriptions){
                Logger.d(logTag, "loadModelFiles, type: ${description.type}, " +
                        "model: ${description.model}")
            }
            nativeLoadModelFiles(mapViewHandle, modelFileDescriptions)
        }

        @JvmStatic
        private external fun nativeLoadModelFiles(mapViewHandle:Long, descriptions:Array<ModelFileDescription>)
    }
    /**
     * Except for the attach call, which creates and returns the handle, these native functions
     * take the overlay handle as their first argument.
     */
    private external fun nativeAttachOverlayToMap(param: OverlayParam, isDisplayOnTop: Boolean, handle: Long, modelDescription:Array<ModelDescription>?, updateInterval:Double):Long
    private external fun nativeDetachOverlayFromMap(overlayHandle:Long, handle:Long)
    private external fun updatePosition(overlayHandle:Long, longitude:Double, latitude:Double,altitude:Double, angle:Float)
    private external fun nativeUpdateModel(overlayHandle:Long, modelDescription:Array<ModelDescription>)
    private external fun nativeSetDrawCallBack(overlayHandle:Long, callBack:OverlayDrawCallBack)
    private external fun nativeAttachCustomOverlay(overlayHandle:Long, customOverlayHandle:Long)
    private external fun nativeSetFollow(overlayHandle:Long, follow:Boolean)
    private external fun nativeSet3DAboveLocator(overlayHandle:Long, enabled:Boolean)
    private external fun nativeSetMixRatio(overlayHandle:Long, ratio:Float)
    private external fun nativeExecuteSkeletonAction(overlayHandle:Long, repeatAction: String,
                                                     repeatTime:Int, stopAction: String,
                                                     actionListener: SkeletonActionListener)
    private external fun nativeSetLodShowCallBack(overlayHandle:Long, lod:Int, callBack: LodShowCallBack)
    private external fun nativeUpdateDuration(overlayHandle:Long, duration:Double)
    private external fun nativeSetCameraChangedCallBack(overlayHandle:Long, callBack: CameraChangedCallBack?)
    private external fun nativeGetMapOverlayId(overlayHandle:Long):Int
    private external fun nativeSetPauseSkeletonAnim(overlayHandle: Long, pause:Boolean)
    private external fun nativeSetVisibility(overlayHandle: Long, isVisible:Boolean)
    private external fun nativeSetScaleLevelRange(overlayHandle: Long, minScaleLevel:Int, maxScaleLevel:Int)
    private val instanceLogTag = logTag

    /**
     * Written only by the native draw callback, so `getModelHeight` returns 0 until the first
     * draw.
     */
    private var curModelHeight:Float = 0F//当前模型高度

    private var drawCallback: OnDrawCallback? = null
    private var stateListener: OverlayStateListener? = null

    /**
     * Registers an anonymous callback with the native overlay. Each draw stores the reported
     * position and height, then forwards them to `drawCallback` under this overlay's `param.id`.
     */
    private fun setInnerDrawCallback(){
        nativeSetDrawCallBack(
            overlayHandle,
            object : OverlayDrawCallBack {
                override fun onDraw(name: String, longitude: Double, latitude: Double, altitude: Double, modelHeight:Float) {
                    // Altitude arrives as a Double but is stored narrowed to Float.
                    currentGeo = GeoCoordinateZ(longitude, latitude, altitude.toFloat())
                    curModelHeight = modelHeight
                    // `drawCallback` is read on each draw, so it can be set before or after
                    // attach; if it is null, the cached position and height still update.
                    drawCallback?.onDraw(param.id, name, currentGeo, curModelHeight)
                    Logger.d(instanceLogTag, "[nativeSetDrawCallBack] lat: $latitude, lng:$longitude, call: $drawCallback")
                }
            }
        )
    }

    fun setDrawCallBack(listener: OnDrawCallback?){
        drawCallback = listener
    }

    fun attachCustomOverlay(customOverlayHandle:Long){
        nativeAttachCustomOverlay(overlayHandle, customOverlayHandle)
    }

    /**
     * Order matters: the native attach must set `overlayHandle` first, because `setMixRatio` and
     * the draw callback registration both use that handle.
     */
    override fun attachOverlayToMap(handle: Long) {
        Logger.d(instanceLogTag, "[attachOverlayToMap] id: ${param.id}")
        modelDescription?.forEach {
            Logger.d(instanceLogTag, "[attachOverlayToMap] id: ${param.id} " +
                    "type: ${it.type}, desc.id: ${it.id}, " +
                    "scaleX: ${it.scaleX},scaleY: ${it.scaleY}, " +
                    "lat: ${it.latitude}, lng: ${it.longitude}," +
                    "displayType: ${it.displayType}")
        }
        // The constructor's `modelDescription` array is passed as is, including when it is null.
        overlayHandle = nativeAttachOverlayToMap(param, isDisplayOnTop, handle, modelDescription, updateInterval)
        // Re-applies the constructor's `mixRatio` on every attach, so a ratio set through
        // `setMixRatio` is reset if the overlay is attached again.
        setMixRatio(mixRatio)
        stateListener?.onAttach()
        setInnerDrawCallback()
    }

    override fun detachOverlayFromMap(handle: Long) {
        Logger.d(instanceLogTag, "[detachOverlayFromMap] id: ${param.id}")
        // The native detach gets the handle before it is zeroed; afterwards every instance method
        // passes 0 until the next attach.
        nativeDetachOverlayFromMap(overlayHandle, handle)
        overlayHandle = 0L
        stateListener?.onDetach()
    }

    fun updatePositionByMapDrawThread(longitude:Double, latitude:Double,altitude:Double, angle:Float){
        Logger.d(instanceLogTag, "[updatePositionByMapDrawThread] id: ${param.id}, lng: $longitude,lat: $latitude, altitude: $altitude, angle: $angle")
        // Only forwards to the native side; this class does not change `currentGeo`, which is
        // updated only when native code reports a draw.
        updatePosition(overlayHandle, longitude, latitude, altitude, angle)
    }

    /**
     * The new array goes only to native code; the `modelDescription` field is not replaced, so
     * `getModelDescClone` still returns the constructor's models.
     */
    fun updateModel(modelDescription:Array<ModelDescription>){
        modelDescription.forEach {
            Logger.d(instanceLogTag, "[attachOverlayToMap] id: ${param.id} " +
                    "type: ${it.type}, desc.id: ${it.id}, " +
                    "scaleX: ${it.scaleX},scaleY: ${it.scaleY}, " +
                    "lat: ${it.latitude}, lng: ${it.longitude}")
        }
        nativeUpdateModel(overlayHandle, modelDescription)
    }

    fun setFollow(follow:Boolean){
        nativeSetFollow(overlayHandle, follow)
    }

    fun set3DAboveLocator(enabled:Boolean){
        nativeSet3DAboveLocator(overlayHandle, enabled)
    }

    fun setLodShowCallBack(lod:Int, callBack: LodShowCallBack){
        nativeSetLodShowCallBack(overlayHandle, lod, callBack)
    }

    /**
     * The callback is given to native code as is and not kept on the Kotlin side, so clearing it
     * must go through `clearCameraChangedCallBack`.
     */
    fun setCameraChangedCallBack(callBack: CameraChangedCallBack){
        nativeSetCameraChangedCallBack(overlayHandle, callBack)
    }

    fun clearCameraChangedCallBack(){
        // Passing null is how the registered camera callback is removed.
        nativeSetCameraChangedCallBack(overlayHandle, null)
    }

    /**
     * @param ratio  混合比例
     */
    fun setMixRatio(ratio:Float){
        // Also called from `attachOverlayToMap` with the constructor value, so this setting lasts
        // only until the next attach.
        nativeSetMixRatio(overlayHandle, ratio)
    }

    /**
     * 播放骨骼动画
     * @param repeatAction  重复播放的骨骼动画名称
     * @param repeatTime    重复次数
     * @param stopAction    停止时要播放的骨骼动画名称
     * @param actionListener    停播回调
     */
    fun executeSkeletonAction(
        repeatAction: String,
        repeatTime: Int,
        stopAction: String,
        actionListener: SkeletonActionListener
    ) {
        Logger.d(logTag, "[executeSkeletonAction] id: ${param.id}" +
                "repeatAction: $repeatAction, repeatTime: $repeatTime, stopAction: $stopAction")
        // `actionListener` is handed to native code, and its `onStop` reports the model name and
        // the action that ended.
        nativeExecuteSkeletonAction(
            overlayHandle,
            repeatAction,
            repeatTime,
            stopAction,
            actionListener
        )
    }

    /**
     * 暂停骨骼动画播放
     * @param pause 是否暂停
     */
    fun setPauseSkeletonAnim(pause: Boolean){
        Logger.d(logTag, "[setPauseSkeletonAnim] id: ${param.id}" +
                "pause: $pause")
        nativeSetPauseSkeletonAnim(overlayHandle, pause)
    }

    /**
     * @param duration  采样间隔
     */
    fun updateDuration(duration: Double){
        Logger.d(instanceLogTag, "[updateDuration] id: ${param.id}, duration: $duration")
        // `updateInterval` from the constructor goes to native code only at attach time; this call
        // changes the value for the live overlay afterwards.
        nativeUpdateDuration(overlayHandle, duration)
    }

    fun setStateListener(listener: OverlayStateListener){
        stateListener = listener
    }

    /**
     * The array clone is shallow: the `ModelDescription` objects inside are shared and mutable.
     * Returns null if the overlay was built without descriptions.
     */
    fun getModelDescClone() = modelDescription?.clone()

    fun getModelHeight() = curModelHeight

    fun getCusPos() = currentGeo

    /**
     * @return 模型在MapView中的id值
     */
    fun getMapOverlayId() = nativeGetMapOverlayId(overlayHandle)

    /**
     * 设置模型可见性
     * @param visible
     */
    override fun setVisibility(visible: Boolean) {
        Logger.d(instanceLogTag, "[setVisibility] id: ${param.id}, visible: $visible")
        // Overrides `BaseOverlay` by sending the flag to native code; this class keeps no
        // visibility state of its own.
        nativeSetVisibility(overlayHandle, visible)
    }

    fun setScaleLevelRange(minScaleLevel:Int, maxScaleLevel:Int){
        // Both bounds are forwarded unchecked; nothing here requires min to be at most max.
        nativeSetScaleLevelRange(overlayHandle, minScaleLevel, maxScaleLevel)
    }

    /**
     * `value` is the integer used for each style, and `createConstantDisplayStyle` maps integers
     * back to styles.
     */
    enum class ConstantDisplayStyle(val value:Int) {//常显方式
        ConstantDisplayNO(0),//不常显
        ConstantDisplayGeo(1),//点位显示
        ConstantDisplayCenter(2);//屏幕中心点显示

        companion object{
            @JvmStatic
            fun createConstantDisplayStyle(value:Int):ConstantDisplayStyle{
                // Linear search over all constants; an unknown value falls back to
                // `ConstantDisplayGeo`, so 5 yields `ConstantDisplayGeo` while 0 yields
                // `ConstantDisplayNO`.
                for (style in values()) {
                    if(style.value == value)
                       return style
                }
                return ConstantDisplayGeo
            }
        }
    }

    /**
     * 模型描述
     * type:模型类型
     * @param id 模型id
     */
    data class ModelDescription(var longitude:Double, var latitude:Double, var altitude: Double = 0.0,
                                var angle:Float, var pitch:Float=0.0f,
                                var scaleX:Float=1f, var scaleY:Float=1f, var type:Int,
                                var orthoDisplay: Boolean = true, var id:String,
                                var displayType:ConstantDisplayStyle = ConstantDisplayNO)

    /**
     * Its `displayType` defaults to `ConstantDisplayGeo`, whereas `ModelDescription` built
     * directly defaults to `ConstantDisplayNO`, so the two creation paths differ unless a style is
     * set.
     */
    class ModelDescriptionBuilder(private var longitude:Double,
                                  private var latitude:Double, private var angle:Float,
                                  private var type:Int, id:String) {
        private var altitude: Double = 0.0
        private var pitch:Float = 0.0f
        private var scaleX:Float = 1.0f
        private var scaleY:Float = 1.0f
        /**
         * Public, so it can be set directly, but only the `orthoDisplay()` method also updates
         * `displayType` to match.
         */
        var orthoDisplay:Boolean = true
        private var id:String = ""
        private var displayType:ConstantDisplayStyle = ConstantDisplayGeo

        /**
         * The constructor `id` overwrites the empty default here; it is not a property parameter
         * because the field is declared separately.
         */
        init {
            this.id = id
        }

        fun altitude(altitude: Double) = apply { this.altitude = altitude }

        fun pitch(pitch:Float) = apply { this.pitch = pitch }

        fun scaleX(scaleX:Float) = apply { this.scaleX = scaleX }

        fun scaleY(scaleY:Float) = apply { this.scaleY = scaleY }

        @Deprecated("废弃,使用displayType")
        fun orthoDisplay(orthoDisplay: Boolean) = apply {
            // Keeps the deprecated flag and `displayType` in step: true maps to
            // `ConstantDisplayGeo` and false to `ConstantDisplayNO`. A later `displayType()` call
            // overrides this.
            this.orthoDisplay = orthoDisplay
            //兼容处理
            displayType = if(orthoDisplay) ConstantDisplayGeo else ConstantDisplayNO
        }

        fun displayType(displayType: ConstantDisplayStyle) = apply { this.displayType = displayType }

        /**
         * Each call creates a new `ModelDescription` from the current fields, so one builder can
         * be reused to produce variants.
         */
        fun build():ModelDescription{
            Logger.d(logTag, "enumClassSignature : ${ConstantDisplayStyle::class.java.canonicalName}")
            return ModelDescription(longitude, latitude, altitude, angle, pitch, scaleX, scaleY, type, orthoDisplay, id, displayType)
        }
    }

    /**
     * 模型描述
     * json:模型json
     * texture:模型纹理
     * model:模型名
     * type:类型
     */
    data class ModelFileDescription(var json:String,
                                    var texture:String,
                                    var model:String, var type:Int = 21)

    /**
     * Implemented inside `setInnerDrawCallback` and called by native code; outside listeners get
     * the converted data through `OnDrawCallback` instead.
     */
    interface OverlayDrawCallBack{
        /**
         * @param name 模型名字
         * @param longitude 回调经度
         * @param latitude 回调纬度
         * @param altitude 模型高度
         * @param modelHeight 模型高度
         */
        fun onDraw(name: String, longitude: Double, latitude: Double, altitude:Double, modelHeight: Float)
    }

    interface CameraChangedCallBack{
        fun onCameraChanged()
    }

    /**
     * Receives the cached position object itself, so keeping it is fine because each draw replaces
     * `currentGeo` rather than changing it in place.
     */
    interface OnDrawCallback{
        /**
         * @param overlayId overlay的Id
         * @param modelName 模型的名字
         * @param geoCoordinateZ 回调经纬度
         * @param modelHeight 模型高度
         */
        fun onDraw(overlayId:String, modelName:String, geoCoordinateZ: GeoCoordinateZ, modelHeight: Float)
    }

    /**
     * `onAttach` runs after the native handle is stored and the mix ratio is applied but before
     * the draw callback is registered; `onDetach` runs after the handle is zeroed.
     */
    interface OverlayStateListener{
        fun onAttach()
        fun onDetach()
    }

    interface SkeletonActionListener{
        /**
         * 骨骼动画播放结束
         * @param modelName 模型名
         * @param actionName 动画名
         */
        fun onStop(modelName: String, actionName: String)
    }

    /**
     * Native code calls it for the level given to `setLodShowCallBack`, and `far2near` tells which
     * way the level change went.
     */
    interface LodShowCallBack{
        fun onLod(modelName: String, far2near:Boolean)
    }
}
