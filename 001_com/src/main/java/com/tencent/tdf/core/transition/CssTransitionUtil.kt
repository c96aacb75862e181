/*
 * Turns a parsed CSS transition value into a TransitionSpec for Litho animations. parse fills each
 * missing or mistyped field from that attribute type's initial value and converts the timing
 * function into an Interpolator. createTransitionDesc then maps the CSS property names onto Litho
 * animated properties and wraps a timing animator with the delay. Both lookup tables are built
 * lazily, without synchronization.
 */
package com.tencent.tdf.core.transition

import android.view.animation.Interpolator
import com.facebook.litho.Transition
import com.facebook.litho.animation.AnimatedProperties
import com.facebook.litho.animation.AnimatedProperty
import com.tencent.tdf.core.animation.TDFCssAnimUtil
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.css.value.TDFStringAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.tdf.css.value.TDFTransitionValue
import kotlin.LazyThreadSafetyMode
import selritra.drawable.TransitionSpec

class CssTransitionUtil {
    companion object {
        /**
         * The value all expands to exactly this set. ROTATION and SCALE have no key in propMap, so
         * they can only be animated through all.
         */
        private val allProp: Array<AnimatedProperty> by lazy(LazyThreadSafetyMode.NONE) {
            arrayOf(
                AnimatedProperties.WIDTH, // width
                AnimatedProperties.HEIGHT, // height
                AnimatedProperties.X, // left
                AnimatedProperties.Y, // top
                AnimatedProperties.ALPHA, // alpha
                AnimatedProperties.ROTATION,
                AnimatedProperties.SCALE,
                AnimatedProperties.SCALE_X, // scaleX
                AnimatedProperties.SCALE_Y // scaleY
            )
        }

        /**
         * Keys are attribute type names. Padding animates size and margin or position animates X
         * or Y, so left and right margin both map to X. Names without a key are not animated.
         */
        private val propMap: Map<String, AnimatedProperty> by lazy(LazyThreadSafetyMode.NONE) {
            mapOf(
                TDFAttributeTypes.WIDTH.name to AnimatedProperties.WIDTH,
                TDFAttributeTypes.HEIGHT.name to AnimatedProperties.HEIGHT,
                TDFAttributeTypes.PADDING_LEFT.name to AnimatedProperties.WIDTH,
                TDFAttributeTypes.PADDING_RIGHT.name to AnimatedProperties.WIDTH,
                TDFAttributeTypes.PADDING_TOP.name to AnimatedProperties.HEIGHT,
                TDFAttributeTypes.PADDING_BOTTOM.name to AnimatedProperties.HEIGHT,
                TDFAttributeTypes.MARGIN_LEFT.name to AnimatedProperties.X,
                TDFAttributeTypes.MARGIN_RIGHT.name to AnimatedProperties.X,
                TDFAttributeTypes.MARGIN_TOP.name to AnimatedProperties.Y,
                TDFAttributeTypes.MARGIN_BOTTOM.name to AnimatedProperties.Y,
                TDFAttributeTypes.POSITION_LEFT.name to AnimatedProperties.X,
                TDFAttributeTypes.POSITION_RIGHT.name to AnimatedProperties.X,
                TDFAttributeTypes.POSITION_TOP.name to AnimatedProperties.Y,
                TDFAttributeTypes.POSITION_BOTTOM.name to AnimatedProperties.Y,
                TDFAttributeTypes.ALPHA.name to AnimatedProperties.ALPHA
            )
        }

        private fun createTransitionDesc(
            prop: String,
            duration: Long,
            delay: Long,
            interpolator: Interpolator
        ): TransitionSpec? {
            // A zero or negative duration yields no transition at all.
            if (duration <= 0) {
                return null
            }
            val filteredBAnimProp = if (prop == "all") {
                allProp
            } else {
                // The list is split on commas and each name is trimmed, so a second name after a
                // comma and space still matches. Unknown names are dropped, and if none match, the
                // spec still gets an empty array.
                val propList = prop.split(",").mapNotNull {
                    propMap[it.trim()]
                }
                propList.toTypedArray()
            }
            // Duration reaches the animator as an Int of milliseconds, while delay stays a Long in
            // the spec.
            val transition = Transition.TimingTransitionAnimator(duration.toInt(), interpolator)
            return TransitionSpec(filteredBAnimProp, transition, delay)
        }

        fun parse(executedValue: TDFTransitionValue?): TransitionSpec? {
            // No transition value means no spec.
            executedValue ?: return null
            // Each field falls back to its attribute's initial value; the plain as casts assume
            // those initial values have exactly these types and throw otherwise.
            val prop = (executedValue.property as? TDFStringAttributeValue)?.content
                ?: TDFAttributeTypes.TRANSITION_PROPERTY.initValue as String
            val dura = (executedValue.duration as? TDFTimeUnitValue)?.millis
                ?: (TDFAttributeTypes.TRANSITION_DURATION.initValue as TDFTimeUnitValue).millis
            val delay = (executedValue.delay as? TDFTimeUnitValue)?.millis
                ?: (TDFAttributeTypes.TRANSITION_DELAY.initValue as TDFTimeUnitValue).millis
            val timingFunction = (executedValue.timingFunction as? TDFStringAttributeValue)?.content
                ?: TDFAttributeTypes.TRANSITION_TIMING_FUNCTION.initValue as String
            // The timing function string picks the easing curve used by the timing animator.
            val interpolator = TDFCssAnimUtil.parseInterpolator(timingFunction)
            return createTransitionDesc(prop, dura, delay, interpolator)
        }
    }
}
