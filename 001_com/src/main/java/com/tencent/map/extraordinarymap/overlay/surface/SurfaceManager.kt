/*
 * Keeps, per map handle, reference-counted SurfaceTexture/Surface pairs keyed by GL texture id, so
 * callers asking for the same texture id share one SurfaceTexture. getSurfaceTextureData creates
 * the map's SurfaceTextureDataHolder on first use. Frame-available callbacks queue a texture, and
 * a later updateTexture call for that map latches the queued frames and notifies waiting
 * listeners. Each get is balanced by releaseSurfaceTextureData, while onMapDestroy drops
 * everything for a map at once. A separate table maps caller unique ids to texture ids with its
 * own count.
 */
package com.tencent.map.extraordinarymap.overlay.surface

import android.graphics.SurfaceTexture
import android.view.Surface
import com.tencent.map.extraordinarymap.overlay.iconfig.IExtraordinaryConfig
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.registry.TMRegistry
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 每个Engine里管理的SurfaceTexture
 */
class SurfaceManager private constructor() {

    /**
     * The single instance is created lazily by the JVM when Holder is first initialised through
     * this getter.
     */
    companion object {
        const val TAG = "SurfaceManager"
        val instance: SurfaceManager
            get() = Holder.INSTANCE
    }

    object Holder {
        val INSTANCE = SurfaceManager()
    }
    
    /**
     * Read once, when the singleton is built.
     */
    val isLockConfigOpen: Boolean = isLockSwitchOpen()
    
    interface OnSurfaceTextureReadyListener {
        fun onSurfaceTextureReady(textureId: Int)
    }

    /**
     * refCnt starts at 1 for the creating caller, and each reuse of the same texture id adds one.
     */
    data class SurfaceTextureData(val surfaceTexture: SurfaceTexture,
                                  val surface: Surface, var refCnt:Int = 1, var isReady: Boolean = false)

    /**
     * One holder exists per map handle; data is keyed by texture id, while pending frames and
     * listeners are keyed by the SurfaceTexture's hashCode.
     */
    inner class SurfaceTextureDataHolder(val mapHandle:Long) {
        private val surfaceTextureDataMap = ConcurrentHashMap<Int, SurfaceTextureData>()//key:textureId
        private val updateList = ConcurrentHashMap<Int,SurfaceTexture>()  // key:hashcode , value:SurfaceTexture
        private val surfaceReadyListeners = ConcurrentHashMap<Int, MutableList<Pair<Int, WeakReference<OnSurfaceTextureReadyListener>>>>() // key:hashcode, pair<textureId,listener>


        /**
         * Listeners are held weakly, so this list does not keep a listener alive; several
         * listeners can accumulate for one texture.
         */
        private fun addListener(surfaceTextureHashcode:Int, textureId:Int, listener:OnSurfaceTextureReadyListener) {
            synchronized(surfaceReadyListeners) {
                surfaceReadyListeners[surfaceTextureHashcode].apply {
                    if (this == null) {
                        surfaceReadyListeners[surfaceTextureHashcode] = mutableListOf(textureId to WeakReference(listener))
                    } else {
                        this.add(textureId to WeakReference(listener))
                    }
                }
            }
        }

        /**
         * Only records the texture for the next updateTexture; several frames arriving before an
         * update collapse into one entry.
         */
        private fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
            if (surfaceTexture == null) {
                return
            }
            synchronized(updateList) {
                updateList[surfaceTexture.hashCode()] = surfaceTexture
            }
        }

        /**
         * Example: the first call for texture 5 creates SurfaceTexture(5) sized width×height with
         * refCnt 1. A second call for 5 ignores width and height, raises refCnt to 2, and either
         * calls the listener at once if isReady is set or queues it.
         */
        fun getSurfaceTextureData(textureId: Int,width:Int,height:Int, listener: OnSurfaceTextureReadyListener): SurfaceTextureData {
            synchronized(surfaceTextureDataMap) {
                surfaceTextureDataMap[textureId]?.let {
                    it.refCnt++
                    Logger.d(TAG, "get surfaceData ${it.refCnt} --> textureId=$textureId, surfaceTexture=${it.surfaceTexture.hashCode()}")

                    if (it.isReady){
                        listener.onSurfaceTextureReady(textureId)
                    }else{
                        addListener(it.surfaceTexture.hashCode(), textureId, listener)
                    }
                    return it
                }
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(width, height)
                val surface = Surface(surfaceTexture)

                val data = SurfaceTextureData(surfaceTexture, surface)
                surfaceTexture.setOnFrameAvailableListener {
                    onFrameAvailable(it)
                }
                surfaceTextureDataMap[textureId] = data
                Logger.d(TAG, "new surfaceData --> textureId=$textureId, surfaceTexture=${surfaceTexture.hashCode()}, width=$width, height=$height")

                // A new texture has no frame yet, so its listener waits for the first
                // updateTexture that latches one.
                addListener(data.surfaceTexture.hashCode(), textureId, listener)
                return data
            }
        }

        /**
         * Releases every entry regardless of refCnt; the pending-frame and listener maps are left
         * untouched.
         */
        fun release() {
            val iterator = surfaceTextureDataMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val value = entry.value
                // The callback is detached first so no frame gets queued for a texture being
                // released.
                value.surfaceTexture.setOnFrameAvailableListener(null)
                value.surface.release()
                value.surfaceTexture.release()
            }
            surfaceTextureDataMap.clear()
        }
        
        /**
         * Unknown texture ids are ignored. Only when the count reaches 0 are the queued frame, the
         * listeners and the native objects dropped; removing from updateList first keeps
         * updateTexture from latching a released texture.
         */
        fun releaseSurfaceTextureData(textureId: Int) {
            synchronized(surfaceTextureDataMap) {
                surfaceTextureDataMap[textureId].also {
                    if (it != null) {
                        it.refCnt--
                        if (it.refCnt == 0) {
                            synchronized(updateList) {
                                updateList.remove(it.surfaceTexture.hashCode())
                            }
                            surfaceReadyListeners.remove(it.surfaceTexture.hashCode())
                            it.surfaceTexture.setOnFrameAvailableListener(null)
                            it.surface.release()
                            it.surfaceTexture.release()
                            surfaceTextureDataMap.remove(textureId)
                        }
                    }
                }
            }
        }

        /**
         * updateTexImage requires the GL context that owns the texture to be current on the
         * calling thread, so this must run where that context is current.
         */
        fun updateTexture() {
            synchronized(updateList) {
                updateList.entries.iterator().apply {
                    while (this.hasNext()) {
                        val entry = this.next()
                        val hashcode = entry.key
                        try {
                            entry.value.updateTexImage()
                            synchronized(surfaceReadyListeners) {
                                // Listeners stay registered until the texture's count reaches 0,
                                // so each is called after every latched frame, not only the first;
                                // cleared weak references are skipped.
                                surfaceReadyListeners[entry.value.hashCode()]?.forEach {
                                    it.second.get()?.onSurfaceTextureReady(it.first)
                                }
                            }
                        } catch (e:Throwable) {
                            Logger.e(TAG, "updateTexture error: $hashcode")
                            Logger.e(TAG, e.localizedMessage, e)
                        }
                    }
                }
                updateList.clear()
            }
        }
    }

    /**
     * This is a plain HashMap, so every access synchronises on it.
     */
    private val surfaceHolderBelongToMap = HashMap<Long,SurfaceTextureDataHolder>() // key:mapHandle

    /**
     * The count in the pair starts at 0 in setTextureId, rises in getTextureId and falls in
     * releaseTextureId.
     */
    private val uniqueId2TextureId = ConcurrentHashMap<Long, HashMap<Int, Pair<Int,Int>>>() // key: mapHandle, value: map --> key:uniqueId, value: pair< textureId,  refCnt>

    /**
     * The first implementation that instantiates decides the result; one that throws is logged and
     * the next is tried. The result is false if none succeeds.
     */
    private fun isLockSwitchOpen():Boolean{
        var ret = false
        for (impl in TMRegistry.getClassesImplements(IExtraordinaryConfig::class.java)) {
            try {
                ret = (impl.newInstance() as IExtraordinaryConfig).isLockSwitchOpen()
                break
            }catch (e:Exception){
                Logger.i(TAG, "isLockSwitchOpen error:${e.message}")
            }
        }
        
        Logger.i(TAG, "isLockSwitchOpen:$ret")
        return ret
    }
    /**
     * The holder is looked up or created under the map lock but used outside it, so per-texture
     * work is serialised by the holder's own lock.
     */
    fun getSurfaceTextureData(mapHandle:Long,textureId: Int,width:Int, height:Int, listener: OnSurfaceTextureReadyListener): SurfaceTextureData {
        var holder: SurfaceTextureDataHolder?
        synchronized(surfaceHolderBelongToMap) {
            holder = surfaceHolderBelongToMap[mapHandle]
            if (holder == null) {
                holder = SurfaceTextureDataHolder(mapHandle)
                surfaceHolderBelongToMap.put(mapHandle,holder!!)
            }

        }

        return holder!!.getSurfaceTextureData(textureId, width,height, listener)
    }

    /**
     * Returns -1 when the map or unique id is unknown; a hit counts as one more reference.
     */
    fun getTextureId(mapHandle:Long, uniqueId:Int):Int {
        synchronized(uniqueId2TextureId) {
            uniqueId2TextureId[mapHandle]?.let { map ->
                map[uniqueId]?.let {
                    map.put(uniqueId, it.first to it.second + 1)
                    return it.first
                }
            }
        }
        return -1
    }

    /**
     * Once the holder is removed, later updateTexture or release calls for this handle find
     * nothing and do nothing.
     */
    fun onMapDestroy(mapHandle: Long){
        val holder = synchronized(surfaceHolderBelongToMap){
            surfaceHolderBelongToMap.remove(mapHandle)
        }
        holder?.release()

        synchronized(uniqueId2TextureId) {
            uniqueId2TextureId.remove(mapHandle)
        }

    }
    
    fun releaseSurfaceTextureData(mapHandle:Long,textureId: Int) {
        val holder = synchronized(surfaceHolderBelongToMap){
            surfaceHolderBelongToMap[mapHandle]
        }
        holder?.releaseSurfaceTextureData(textureId)
    }

    /**
     * Example: setTextureId followed by two getTextureId calls leaves the count at 2, and two
     * releases bring it to 0 and remove the entry. A release straight after set takes it to -1 and
     * also removes it.
     */
    fun releaseTextureId(mapHandle: Long, uniqueId:Int) {
        synchronized(uniqueId2TextureId) {
            uniqueId2TextureId[mapHandle]?.get(uniqueId)?.let {
                uniqueId2TextureId[mapHandle]?.put(uniqueId, it.first to it.second - 1)

                if (uniqueId2TextureId[mapHandle]?.get(uniqueId)?.second ?: 0 <= 0) {
                    uniqueId2TextureId[mapHandle]?.remove(uniqueId)
                }
            }
        }
    }

    /**
     * Overwrites any existing entry for uniqueId and resets its count to 0.
     */
    fun setTextureId(mapHandle:Long,uniqueId: Int, textureId: Int) {
        synchronized(uniqueId2TextureId) {
            uniqueId2TextureId.getOrPut(mapHandle) { HashMap<Int, Pair<Int, Int>>() }
                .put(uniqueId, textureId to 0)
        }
    }

    /**
     * Does nothing if the map has no holder yet or was destroyed.
     */
    fun updateTexture(mapHandle: Long) {
        val holder = synchronized(surfaceHolderBelongToMap){
            surfaceHolderBelongToMap[mapHandle]
        }
        holder?.updateTexture()
    }
    
}
