/*
 * Converts a CSS keyframes rule into one ValueAnimator wrapped in a TDFWrappedAnimator, and
 * compares two animation declarations to find which animation attributes changed. parse walks
 * every keyframe and each of its percentages, resolves property values against the CSS context,
 * and groups Android Keyframe objects under a property key such as "Opacity" or "TranslateX". Each
 * group is sorted by fraction and given 0% and 100% frames where they are missing, and each such
 * gap is reported. The groups then become PropertyValuesHolders whose evaluator depends on the
 * key. parseInterpolator maps CSS timing-function text to an Interpolator, and TranslateEvaluator
 * interpolates values that carry a percent flag.
 */
package com.tencent.tdf.core.animation

import android.animation.ArgbEvaluator
import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.stylesheet.TDFCSSAnimation
import com.tencent.tdf.css.stylesheet.TDFCSSKeyFrames
import com.tencent.tdf.css.stylesheet.toJSON
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.fastToFloatOrNull
import com.tencent.tdf.css.value.TDFTransformOriginValue
import com.tencent.tdf.css.value.TDFTransformValue
import com.tencent.selritra.vnutil.tool.ThreadManager2
import com.tencent.vectorlayout.vnutil.trace.TraceConstants.BigVersion

import app.units.InterpolatorFactory
import app.units.ContextHolder2

import trace.TraceReporter

/**
 * 处理CSS keyframes animation。
 * 封装完以后，对外就是个ValueAnimator
 */
class TDFCssAnimUtil {
    companion object {
        private const val TAG = "TDFCssAnimUtil"

        /**
         * ArgbEvaluator keeps no state, so one instance serves every BackgroundColor holder.
         * Without it, the Int keyframes would be interpolated as plain integers, and the colour
         * channels would bleed into each other.
         */
        private val COLOR_EVALUATOR = ArgbEvaluator()
        /**
         * Keyframes built with Keyframe.ofObject have no default evaluator for AnimTranslateValue,
         * so this shared instance supplies the interpolation.
         */
        private val TRANSLATE_EVALUATOR = TranslateEvaluator()

        /**
         * The key must match the one parse writes for colours; "BackgroundColor" is the only key
         * that gets the ARGB evaluator.
         */
        private fun isColorProp(propName: String): Boolean {
            return propName == "BackgroundColor"
        }

        /**
         * Lists exactly the keys whose keyframes parse builds as AnimTranslateValue objects. A key
         * of that kind left out here would get no evaluator able to interpolate its objects.
         */
        private fun isTranslateProp(propName: String): Boolean {
            return propName == "TranslateX" ||
                    propName == "TranslateY" ||
                    propName == "TranslateZ" ||
                    propName == "PivotX" ||
                    propName == "PivotY"
        }

        /**
         * Adds type to result only when the values differ. Equal values, including both null,
         * return at once. Exactly one null counts as a change. Otherwise only a difference in
         * rawValue counts, so two unequal objects with the same rawValue are not recorded.
         */
        private fun recordWhenDiff(
            before: TDFAttributeValue?,
            after: TDFAttributeValue?,
            type: TDFAttributeType<*>,
            result: MutableList<TDFAttributeType<*>>,
        ) {
            if (before == after) return
            if (before == null || after == null) {
                result.add(type)
            } else if (before.rawValue != after.rawValue) {
                result.add(type)
            }
        }

        /**
         * Reports a keyframe list that lacks its 0% or 100% frame. When ContextHolder2.isEnabled()
         * is true, it throws on the calling thread, which aborts parse. Otherwise the report runs
         * as an IO task through ThreadManager2, so the JSON serialisation of the keyframes happens
         * there rather than on the caller.
         */
        private fun trackFrameLost(lostFirst: Boolean, lostLast: Boolean, info: String, anim: TDFCSSKeyFrames) {
            var msg = info + " lost frame [lostFirst?$lostFirst, lostLast?$lostLast]"

            if (ContextHolder2.isEnabled()) {
                throw RuntimeException(msg)
            }

            ThreadManager2.getInstance().executeIo {
                try {
                    // msg is a var because the IO task appends the raw keyframes to it after the
                    // method has scheduled the task.
                    msg += ", raw keyframes: ${anim.toJSON()}"
                    TraceReporter.reportCreateCardError(BigVersion.V2, "135", msg)
                } catch (e: Exception) {
                    // The same switch applies inside the task: it rethrows when enabled, and
                    // otherwise logs, so a failed report never escapes into the executor silently.
                    if (ContextHolder2.isEnabled()) {
                        throw e
                    } else {
                        TDFLogger.e(TAG, e, "trackFrameLost failed")
                    }
                }
            }

        }

        /**
         * Appends to r the attribute type of each of the eight animation properties that differ
         * between before and after. r is never cleared, so callers can gather several diffs in one
         * list. When one side is null, each field on the other side is compared with null, so only
         * the fields that are non-null there are recorded.
         */
        fun diffAttributeTypes(
            before: TDFCSSAnimation?,
            after: TDFCSSAnimation?,
            r: MutableList<TDFAttributeType<*>>
        ) {
            // A same or equal animation records nothing and skips the eight comparisons.
            if (before == after) return

            recordWhenDiff(
                before = before?.playState,
                after = after?.playState,
                type = TDFAttributeTypes.ANIMATION_PLAY_STATE,
                result = r
            )

            recordWhenDiff(
                before = before?.name,
                after = after?.name,
                type = TDFAttributeTypes.ANIMATION_NAME,
                result = r
            )

            recordWhenDiff(
                before = before?.duration,
                after = after?.duration,
                type = TDFAttributeTypes.ANIMATION_DURATION,
                result = r
            )

            recordWhenDiff(
                before = before?.delay,
                after = after?.delay,
                type = TDFAttributeTypes.ANIMATION_DELAY,
                result = r
            )

            recordWhenDiff(
                before = before?.iterationCount,
                after = after?.iterationCount,
                type = TDFAttributeTypes.ANIMATION_ITERATION_COUNT,
                result = r
            )

            recordWhenDiff(
                before = before?.direction,
                after = after?.direction,
                type = TDFAttributeTypes.ANIMATION_DIRECTION,
                result = r
            )

            recordWhenDiff(
                before = before?.timingFunction,
                after = after?.timingFunction,
                type = TDFAttributeTypes.ANIMATION_TIMING_FUNCTION,
                result = r
            )

            recordWhenDiff(
                before = before?.fillMode,
                after = after?.fillMode,
                type = TDFAttributeTypes.ANIMATION_FILL_MODE,
                result = r
            )

        }

        /**
         * Returns a wrapper holding animName, the set of animated keys, the animator and the
         * keyframe map. parse sets no duration, delay, repeat or interpolator on the animator; it
         * only builds the keyframes.
         */
        fun parse(animName: String, anim: TDFCSSKeyFrames,
            ctx:   ITDFCssContext,
        ): TDFWrappedAnimator {
            // Each key becomes the property name given to PropertyValuesHolder.ofKeyframe. Each
            // list holds one property's keyframes in the order they were met, until the sort
            // below.
            val map = HashMap<String, MutableList<Keyframe>>()

            // A keyframe with several selectors yields one Keyframe per progress. For example,
            // "0%, 50%" with opacity 0.5 adds two entries to "Opacity", at 0f and 0.5f.
            anim.frames.forEach { kf ->
              kf.progresses.forEach { progress ->
                val percentage = progress / 100f

                val alphaValue = kf.properties[TDFAttributeTypes.ALPHA.name]
                val bgColorValue = kf.properties[TDFAttributeTypes.BACKGROUND_COLOR.name]

                // The as? casts drop values of any other type, so those properties are treated as
                // absent without an error.
                val transformValue =
                    kf.properties[TDFAttributeTypes.TRANSFORM.name] as?
                            TDFTransformValue
                val textureXValue = kf.properties[TDFAttributeTypes.TEXTURE_X.name]
                val textureYValue = kf.properties[TDFAttributeTypes.TEXTURE_Y.name]
                val transformOrigin =
                    kf.properties[TDFAttributeTypes.TRANSFORM_ORIGIN.name] as?
                            TDFTransformOriginValue
                // Fixed values use their precomputed executedValue, and all others are evaluated
                // against ctx. A result that is not a Number adds no keyframe. The alpha attribute
                // is stored under the key "Opacity".
                if (alphaValue is TDFNumberValue) {
                    (if (alphaValue.isFixed()) alphaValue.executedValue else alphaValue.execute(ctx, -1))?.let { number ->
                        (number as? Number)?.let {
                            Keyframe.ofFloat(percentage, it.toFloat()).also {
                                map.getOrPut("Opacity") { mutableListOf() }.add(it)
                            }
                        }
                    }

                }

                // The colour must resolve to a TDFColorValue and is packed to an Int with
                // toIntColor. It is stored with ofInt so that COLOR_EVALUATOR can be applied
                // later.
                if (bgColorValue is TDFColorValue) {
                    (if (bgColorValue.isFixed()) bgColorValue.executedValue else bgColorValue.execute(ctx, -1))?.let { color ->
                        (color as? TDFColorValue)?.let {
                            Keyframe.ofInt(percentage, it.toIntColor()).also {
                                map.getOrPut("BackgroundColor") { mutableListOf() }
                                        .add(it)
                            }
                        }
                    }
                }

                // The transform is resolved once, and then each component is resolved on its own.
                // A component missing from a frame adds nothing for that property, which can later
                // trigger the 0%/100% padding.
                transformValue?.let { tv -> if (tv.isFixed()) tv.executedValue else tv.execute(ctx, -1) }?.let { transform ->
                    (transform as? TDFTransformValue)?.let {
                        // Only the number and whether the unit is PERCENT are kept. A length in
                        // any other unit is carried as its bare number.
                        it.translateX?.let { translateX ->
                            (if (translateX.isFixed()) translateX.executedValue else translateX.execute(ctx, -1))?.let { tx ->
                                (tx as? TDFLengthUnitValue)?.let { lengthValue ->
                                    val floatValue = lengthValue.numValue.toFloat()
                                    val isPercent = lengthValue.unitType  == TDFLengthUnitType.PERCENT
                                    Keyframe.ofObject(
                                        percentage,
                                        AnimTranslateValue(floatValue, isPercent)
                                    ).also {
                                        map.getOrPut("TranslateX") { mutableListOf() }
                                                .add(it)
                                    }
                                }

                            }
                        }

                        it.translateY?.let { translateY ->
                            (if (translateY.isFixed()) translateY.executedValue else translateY.execute(ctx, -1))?.let { ty ->
                                (ty as?
                                        TDFLengthUnitValue
                                )?.let { lengthValue ->
                                    val floatValue = lengthValue.numValue.toFloat()
                                    val isPercent = lengthValue.unitType  == TDFLengthUnitType.PERCENT
                                    Keyframe.ofObject(
                                        percentage,
                                        AnimTranslateValue(floatValue, isPercent)
                                    ).also {
                                        map.getOrPut("TranslateY") { mutableListOf() }
                                                .add(it)
                                    }
                                }
                            }
                        }
                        it.translateZ?.let { translateZ ->
                            (if (translateZ.isFixed()) translateZ.executedValue else translateZ.execute(ctx, -1))?.let {  tz ->
                                (tz as?
                                        TDFLengthUnitValue
                                )?.let { lengthValue ->
                                    val floatValue = lengthValue.numValue.toFloat()
                                    val isPercent = lengthValue.unitType  == TDFLengthUnitType.PERCENT
                                    Keyframe.ofObject(
                                        percentage,
                                        AnimTranslateValue(floatValue, isPercent)
                                    ).also {
                                        map.getOrPut("TranslateZ") { mutableListOf() }
                                                .add(it)
                                    }
                                }
                            }
                        }
                        // Scale components must resolve to a Number, or the frame adds nothing for
                        // that axis.
                        it.scaleX?.let { scaleX ->

                            (if (scaleX.isFixed()) scaleX.executedValue else scaleX.execute(ctx, -1))?.let { sx ->
                                (sx as? Number)?.let {
                                    Keyframe.ofFloat(percentage, it.toFloat()).also {
                                        map.getOrPut("ScaleX") { mutableListOf() }.add(it)
                                    }
                                }
                            }

                        }
                        it.scaleY?.let { scaleY ->


                            (if (scaleY.isFixed()) scaleY.executedValue else scaleY.execute(ctx, -1))?.let {sy ->
                                (sy as? Number)?.let {
                                    Keyframe.ofFloat(percentage, it.toFloat()).also {
                                        map.getOrPut("ScaleY") { mutableListOf() }.add(it)
                                    }
                                }
                            }

                        }
                        // Rotate must resolve to a String. "45deg" gives 45f, while text without a
                        // "deg" suffix, or with an unparsable number, gives 0f and still adds a
                        // keyframe.
                        it.rotate?.let { rotate ->

                            (if (rotate.isFixed()) rotate.executedValue else rotate.execute(ctx, -1))?.let { r ->
                                (r as? String)?.let { str ->
                                    val floatValue = if (str.endsWith("deg")) {
                                        str.substring(0, str.length - 3).fastToFloatOrNull() ?: 0f
                                    } else {
                                        0f
                                    }
                                    Keyframe.ofFloat(percentage, floatValue).also {
                                        map.getOrPut("Rotate") { mutableListOf() }.add(it)
                                    }
                                }
                            }
                        }

                    }
                }


                // Texture values use rawValue directly and are not resolved against ctx like the
                // other properties.
                textureXValue?.rawValue?.let {float->
                    Keyframe.ofFloat(percentage, float.toFloat()).also {
                        // The X texture keyframes are stored under "textureX", separate from the
                        // Y texture block below.
                        map.getOrPut("textureX") { mutableListOf() }.add(it)
                    }
                }

                textureYValue?.rawValue?.let { float->
                    Keyframe.ofFloat(percentage, float.toFloat()).also {
                        map.getOrPut("textureY") { mutableListOf() }.add(it)
                    }

                }

                // The transform-origin x and y values are stored under "PivotX" and "PivotY" as
                // AnimTranslateValue objects, which is why isTranslateProp includes those keys.
                transformOrigin?.let { tov -> if (tov.isFixed()) tov.executedValue else tov.execute(ctx, -1) }?.let { origin->
                    (origin as?
                            TDFTransformOriginValue
                    )?.let { tfo ->
                        tfo.x?.let { x ->
                            (if (x.isFixed()) x.executedValue else x.execute(ctx, -1))?.let {
                                (it as?
                                        TDFLengthUnitValue
                                )?.let { lengthValue ->
                                    val floatValue = lengthValue.numValue.toFloat()
                                    val isPercent = lengthValue.unitType  == TDFLengthUnitType.PERCENT
                                    Keyframe.ofObject(
                                        percentage,
                                        AnimTranslateValue(floatValue, isPercent)
                                    ).also {
                                        map.getOrPut("PivotX") { mutableListOf() }
                                                .add(it)
                                    }
                                }
                            }
                        }
                        tfo.y?.let { y->

                            (if (y.isFixed()) y.executedValue else y.execute(ctx, -1))?.let {
                                (it as?
                                        TDFLengthUnitValue
                                )?.let { lengthValue ->
                                    val floatValue = lengthValue.numValue.toFloat()
                                    val isPercent = lengthValue.unitType  == TDFLengthUnitType.PERCENT
                                    Keyframe.ofObject(
                                        percentage,
                                        AnimTranslateValue(floatValue, isPercent)
                                    ).also {
                                        map.getOrPut("PivotY") { mutableListOf() }
                                                .add(it)
                                    }
                                }
                            }
                        }
                    }
                }
              }
            }
            // A frame with several percentages adds its keyframes together, so each list is put in
            // fraction order; the sort is stable, so equal fractions keep declaration order.
            map.values.forEach { list -> list.sortBy { it.fraction } }

            // 检查动画帧是否有丢失
            map.forEach { (key, value) ->
                val sb = StringBuilder(animName)
                sb.append(" > ").append(key).append("[")
                // Both flags start true and are cleared only when a frame at that exact end is
                // seen.
                var lostFirst = true
                var lostLast = true
                // Only fractions exactly 0f and 1f count as present; a keyframe at 0.001 still
                // leaves lostFirst true.
                value.forEach { kf ->
                    if (kf.fraction == 0f) {
                        lostFirst = false
                    } else if (kf.fraction == 1f) {
                        lostLast = false
                    }
                    // Each frame is printed as fraction:value in the report text.
                    sb.append(" ").append(kf.fraction).append(":").append(kf.value).append(" ")
                }
                sb.append("]")

                // 报告丢帧问题
                if (lostFirst || lostLast) {
                    // The report comes first. When ContextHolder2 is enabled it throws, so the
                    // padding below never runs.
                    trackFrameLost(lostFirst, lostLast, sb.toString(), anim)
                    if (lostFirst) {
                        // The list is sorted, so value[0] holds the smallest fraction; cloning it
                        // at 0f holds that value from the start. For example, frames at 0.5 and 1
                        // become frames at 0, 0.5 and 1.
                        val newFrame = value[0].clone().apply { fraction = 0.0f }
                        value.add(0, newFrame)
                    }
                    if (lostLast) {
                        // After any insert at index 0, the last element still has the largest
                        // fraction, and it is cloned at 1f. A single frame at 0.5 becomes three
                        // frames at 0, 0.5 and 1, all with the same value.
                        val newFrame = value[value.size - 1].clone().apply { fraction = 1.0f }
                        value.add(newFrame)
                    }
                }
            }

            // Collects every property key that gets a holder, so the wrapper can tell which
            // properties this animation drives.
            val keySet = HashSet<String>()

            val holders =
                ArrayList<PropertyValuesHolder>().apply {
                    map.forEach { (key, value) ->
                        val holder =
                            value.toTypedArray().let {
                                // Keyframes are passed in fraction order, as sorted above.
                                PropertyValuesHolder.ofKeyframe(key, *it)
                            }
                        // Other keys, namely Opacity, ScaleX, ScaleY, Rotate, textureX and
                        // textureY, keep the default float handling of their ofFloat keyframes.
                        if (isColorProp(key)) {
                            holder.setEvaluator(COLOR_EVALUATOR)
                        } else if (isTranslateProp(key)) {
                            holder.setEvaluator(TRANSLATE_EVALUATOR)
                        }
                        add(holder)
                        keySet.add(key)
                    }
                }
                        .toTypedArray()

            // One animator drives all holders on a shared timeline, and each property's value is
            // looked up by its key name.
            val animator = ValueAnimator.ofPropertyValuesHolder(*holders)

            return TDFWrappedAnimator(animName, keySet, animator, map)
        }

        /**
         * A null name becomes empty and falls to the default ease curve, as does any unknown
         * keyword. "cubic-bezier(0.1, 0.7, 1.0, 0.1)" yields a path interpolator with those four
         * control values. If a number fails to parse, the exception is printed and the
         * cubic-bezier name reaches the else branch, so the result is ease.
         */
        fun parseInterpolator(funcName: String?): Interpolator {
            val name = (funcName ?: "").trim()

            if (name.startsWith("cubic-bezier")) {
                // Takes the text between the first "(" and the first ")" and splits it on commas.
                // A count other than four skips straight to the keyword mapping.
                val params = name.substring(name.indexOf("(") + 1, name.indexOf(")")).split(",").toTypedArray()
                if (params.size == 4) {
                    try {
                        return InterpolatorFactory.createPathInterpolator(params[0].trim().toFloat(), params[1].trim().toFloat(), params[2].trim().toFloat(), params[3].trim().toFloat())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The keyword control points are the standard CSS definitions of these timing
            // functions.
            return when (name) {
                "ease" -> InterpolatorFactory.createPathInterpolator(0.25f, 0.1f, 0.25f, 1f)
                "ease-in" -> InterpolatorFactory.createPathInterpolator(0.42f, 0f, 1f, 1f)
                "ease-out" -> InterpolatorFactory.createPathInterpolator(0f, 0f, 0.58f, 1f)
                "ease-in-out" -> InterpolatorFactory.createPathInterpolator(0.42f, 0f, 0.58f, 1f)
                "linear" -> LinearInterpolator()
                else -> InterpolatorFactory.createPathInterpolator(0.25f, 0.1f, 0.25f, 1f)
            }
        }

    }

    /**
     * Interpolates linearly between two translate or pivot values and keeps the start value's
     * percent flag. Adjacent keyframes that mix a percent with a plain length make it throw while
     * the animator runs.
     */
    class TranslateEvaluator : TypeEvaluator<AnimTranslateValue> {

        override fun evaluate(fraction: Float, startValue: AnimTranslateValue, endValue: AnimTranslateValue): AnimTranslateValue {
            if (startValue.isPercent != endValue.isPercent) {
                throw IllegalArgumentException("translate值的单位必须同时是或不是百分比")
            }
            // For a start of 10, an end of 30 and a fraction of 0.25, the result is 10 + 20 × 0.25
            // = 15.
            val startFloat = startValue.value
            return AnimTranslateValue(
                    startFloat + (endValue.value - startFloat) * fraction,
                    startValue.isPercent
            )
        }
    }

}
