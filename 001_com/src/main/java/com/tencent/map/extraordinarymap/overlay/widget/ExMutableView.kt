/*
 * Lets a view expose a Surface and an AnimationDescription through nullable getters and setters.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.view.Surface
import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription

interface ExMutableView {
    fun getExSurface(): Surface?

    fun setExSurface(surface: Surface?)

    fun getAnimationDescription(): AnimationDescription?

    fun setAnimationDescription(animationDescription: AnimationDescription?)
}
