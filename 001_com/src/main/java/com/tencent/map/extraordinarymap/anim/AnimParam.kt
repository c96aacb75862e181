/*
 * Describes one animation as per-property keyframe lists plus optional timing settings. The
 * constructor is private, so instances come only from the nested Builder. Each Builder setter
 * stores one value and returns the builder itself, so calls chain. build() then carries every
 * value into a new AnimParam, and any setting never given stays null.
 */
package com.tencent.map.extraordinarymap.anim

import android.animation.Keyframe

class AnimParam private constructor() {

    /**
     * Maps a Property's propName, such as "alpha", to the keyframes given for it; empty when no
     * property animation was added.
     */
    var keyframes: Map<String, List<Keyframe>> = HashMap()

    /**
     * For duration, interpolator, delay, playCount and autoPlay, null means the builder never set
     * that value.
     */
    var duration: Long? = null
    var interpolator: Interpolator? = null
    var delay: Long? = null

    /**
     * 执行次数
     */
    var playCount: Int? = null

    var autoPlay: Boolean? = null

    /**
     * propName is the string used as the key in keyframes; for example, SCALE_X gives "scaleX".
     */
    enum class Property(val propName: String) {
        ALPHA("alpha"),
        TRANSLATION_X("translationX"),
        TRANSLATION_Y("translationY"),
        SCALE_X("scaleX"),
        SCALE_Y("scaleY"),
        ROTATION_X("rotationX"),
        ROTATION_Y("rotationY"),
        ROTATION("rotation");
    }

    /**
     * dslName is the text name for each interpolator; three use easing names such as "ease-in",
     * while LinearInterpolator uses its own name.
     */
    enum class Interpolator(val dslName: String) {
        LinearInterpolator("LinearInterpolator"),
        AccelerateDecelerateInterpolator("ease"),
        AccelerateInterpolator("ease-in"),
        DecelerateInterpolator("ease-out")
    }

    class Builder {
        private var duration: Long? = null
        private var interpolator: Interpolator? = null
        private var delay: Long? = null
        private var playCount: Int? = null
        private var autoPlay: Boolean? = null
        private var propsKeyFrame: MutableMap<String, List<Keyframe>> = HashMap()

        /**
         * Calling this again with the same property replaces its earlier keyframes, since the map
         * is keyed by propName; passing no keyframes stores an empty list.
         */
        fun addPropAnim(property: Property, vararg keyframes: Keyframe) =
                apply { propsKeyFrame[property.propName] = keyframes.toList() }

        fun duration(duration: Long) = apply { this.duration = duration }

        fun interpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }

        fun delay(delay: Long) = apply { this.delay = delay }

        fun playCount(playCount: Int) = apply { this.playCount = playCount }

        fun autoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }

        /**
         * Creates a fresh AnimParam through the private constructor and copies each builder value
         * across, nulls included.
         */
        fun build() = AnimParam().apply {
            this.duration = this@Builder.duration
            this.interpolator = this@Builder.interpolator
            this.delay = this@Builder.delay
            this.playCount = this@Builder.playCount
            this.autoPlay = this@Builder.autoPlay
            this.keyframes = this@Builder.propsKeyFrame
        }
    }

}
