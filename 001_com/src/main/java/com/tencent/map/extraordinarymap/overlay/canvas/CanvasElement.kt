/*
 * Wraps a native canvas element. Each public method forwards its arguments, together with the
 * handle stored by setHandler, to a matching external function. The handle starts at 0, so
 * setHandler has to run before the element adds animations, plays, pauses, resumes or stops them
 * by name, sets a listener or sets texture coordinates. The size-based setTextureCoord works out a
 * centred crop in texture space before forwarding it.
 */
package com.tencent.map.extraordinarymap.overlay.canvas

import androidx.annotation.Keep
import com.tencent.map.extraordinarymap.JNIClass
import com.tencent.map.extraordinarymap.overlay.animation.AnimationAction

@Keep
class CanvasElement: JNIClass {

    private var nativeHandle = 0L

    fun addAnimation(name: String, animation: AnimationAction) {
        addAnimation(nativeHandle, name, animation)
    }

    private external fun addAnimation(handle: Long, name: String, animation: AnimationAction)

    fun getInfo(): Info {
        return getInfo(nativeHandle)
    }

    private external fun getInfo(handle: Long): Info

    fun pause(name: String) {
        pause(nativeHandle, name)
    }

    private external fun pause(handle: Long, name: String)

    fun play(name: String) {
        play(nativeHandle, name)
    }

    private external fun play(handle: Long, name: String)

    fun resume(name: String) {
        resume(nativeHandle, name)
    }

    private external fun resume(handle: Long, name: String)


    fun setAnimationListener(listener: CanvasAnimationListener) {
        setAnimationListener(nativeHandle, listener)
    }

    private external fun setAnimationListener(
        handle: Long,
        listener: CanvasAnimationListener
    )

    override fun setHandler(handler: Long) {
        nativeHandle = handler
    }

    // Crops the texture so that the bitmap keeps its aspect ratio inside the view
    fun setTextureCoord(bitmapWidth: Int, bitmapHeight: Int, viewWidth: Int, viewHeight: Int) {
        val scaleX =
            bitmapWidth.toFloat() / viewWidth.toFloat()
        val scaleY =
            bitmapHeight.toFloat() / viewHeight.toFloat()

        // When scaleX <= scaleY, the bitmap is relatively taller than the view, so v is trimmed
        // equally at top and bottom. For example, a 100x200 bitmap in a 100x100 view gives scaleX
        // 1 and offsetY (1 - 100*1/200)/2 = 0.25, so v runs from 0.25 to 0.75.
        if (scaleX <= scaleY) {
            val offsetY =
                (1 - viewHeight.toFloat() * scaleX / bitmapHeight) / 2
            setTextureCoord(nativeHandle, 0f, 1f, offsetY, 1f - offsetY)
        } else {
            // Otherwise u is trimmed on both sides. For example, a 200x100 bitmap in a 100x100
            // view gives scaleY 1 and offsetX 0.25, so u runs from 0.25 to 0.75 and v stays 0 to
            // 1.
            val offsetX =
                (1 - viewWidth.toFloat() * scaleY / bitmapWidth) / 2
            setTextureCoord(nativeHandle, offsetX, 1f - offsetX, 0f, 1f)
        }
    }
    /**
     * Forwards caller-supplied texture coordinates as given, with no crop calculation.
     */
    fun setTextureCoord(
        uLeftTop: Float,
        uRightTop: Float,
        vLeftTop: Float,
        vRightTop: Float
    ) {
        setTextureCoord(nativeHandle, uLeftTop, uRightTop, vLeftTop, vRightTop)
    }

    private external fun setTextureCoord(
        handle: Long,
        uLeftTop: Float,
        uRightTop: Float,
        vLeftTop: Float,
        vRightTop: Float
    )

    fun stop(name: String) {
        stop(nativeHandle, name)
    }

    private external fun stop(handle: Long, name: String)

    class Info {
        var id = 0
    }
}
