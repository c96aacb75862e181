/*
 * Callback for a CanvasElement's named animations, with one method per transition, each given the
 * element and the animation name.
 */
package com.tencent.map.extraordinarymap.overlay.canvas

import androidx.annotation.Keep

@Keep
interface CanvasAnimationListener {
    fun onStop(
        animatedCanvas: CanvasElement, animationName: String
    )

    fun onPlay(
        animatedCanvas: CanvasElement, animationName: String
    )

    fun onResume(
        animatedCanvas: CanvasElement, animationName: String
    )

    fun onPause(
        animatedCanvas: CanvasElement, animationName: String
    )
}
