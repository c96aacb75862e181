/*
 * Wraps a native rendering engine whose handle is created at construction. Callers bind it to an
 * AndroidDevice with initWithDevice, attach a Scene with setScene and then call draw. screenShot
 * returns a rectangle's pixels as bytes, and destroy frees the engine. The static setAdapter gives
 * the native side an EngineAdapter, which it can use to fetch images and bytes by URL.
 */
package com.tencent.map.extraordinarymap.render

import android.graphics.Bitmap
import androidx.annotation.Keep

class RenderEngine {

    private var handler: Long

    init {
        handler = createEngine()
    }

    val nativeHandler: Long
        get() {
            return handler
        }


    fun initWithDevice(device: AndroidDevice): Boolean {
        return initWithDevice(handler, device.nativeHandler)
    }

    fun setScene(scene: Scene): Boolean {
        return setScene(handler, scene.nativeHandler)
    }

    fun draw() {
        draw(handler)
    }

    fun screenShot(x: Int, y: Int, width: Int, height: Int, viewHeight: Int): ByteArray {
        return screenShot(handler, x, y, width, height, viewHeight)
    }

    fun destroy() {
        destroy(handler)
    }

    private external fun createEngine(): Long

    private external fun initWithDevice(handler: Long, deviceHandler: Long): Boolean

    private external fun setScene(handler: Long, sceneHandler: Long): Boolean

    private external fun draw(handler: Long)

    private external fun screenShot(handler: Long, x: Int, y: Int, width: Int, height: Int, viewHeight: Int): ByteArray

    private external fun destroy(handler: Long)

    companion object {
        @JvmStatic
        external fun setAdapter(adapter: EngineAdapter)
    }

    @Keep
    interface EngineAdapter {
        fun getImageFromURL(url: String): Bitmap?
        fun getByteFromURL(url: String): ByteArray?
    }
}
