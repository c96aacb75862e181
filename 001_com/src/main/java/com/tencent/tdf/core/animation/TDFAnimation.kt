/*
 * Drives a CSS-style keyframe animation for one render node. config reads the eight animation-*
 * attributes from the render and builds a TDFWrappedAnimator from the stylesheet keyframes when
 * the name changes, then applies only the settings whose bits are set in modifyFlag.
 * notifyAnimationAttributeModify sets those bits between calls, so it must run before the next
 * config for a change to take effect. The filter* methods let the node's attribute pipeline swap
 * computed opacity, background colour, transform and transform-origin values for the animator's
 * last animated values.
 */
package com.tencent.tdf.core.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import app.units.Pair2
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.stylesheet.TDFCSSKeyFrames
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFNumberType
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.TDFStringAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.tdf.css.value.TDFTransformOriginValue
import com.tencent.tdf.css.value.TDFTransformValue
import com.tencent.selritra.core.anim.AnimationConfig

@Suppress("MemberVisibilityCanBePrivate")
open class TDFAnimation(
    private val eventHandler: TDFEventHandler?,
    states: ITDFMutableStates,
    private val nodeInvalidator: () -> Unit
) {

    /**
     * Shared with every animator built in config, which attaches it so animated values are written
     * into the states passed to the constructor.
     */
    private val helper = TDFMutableStateHelper(states)
    /**
     * The current animator; null until keyframes are found, and reset to null when a new name has
     * no keyframes.
     */
    private var animator: TDFWrappedAnimator? = null
    /**
     * Starts as MODIFY_ALL, so the first config applies every setting to a fresh animator.
     */
    private var modifyFlag = MODIFY_ALL

    /**
     * One bit per animation attribute; MODIFY_ALL (0xFF) is the union of all eight bits.
     */
    private companion object {
        @Deprecated("Modify flag")
        private const val MODIFY_NAME = 0x1
        @Deprecated("Modify flag")
        private const val MODIFY_DURATION = 0x2
        @Deprecated("Modify flag")
        private const val MODIFY_DELAY = 0x4
        @Deprecated("Modify flag")
        private const val MODIFY_TIME_FUNC = 0x8
        @Deprecated("Modify flag")
        private const val MODIFY_PLAY_COUNT = 0x10
        @Deprecated("Modify flag")
        private const val MODIFY_DIRECTION = 0x20
        @Deprecated("Modify flag")
        private const val MODIFY_FILL_MODE = 0x40
        @Deprecated("Modify flag")
        private const val MODIFY_PLAY_STATE = 0x80
        @Deprecated("Modify flag")
        private const val MODIFY_ALL = 0xFF
    }

    /**
     * Tests and clears in one step. Because the infix and binds tighter than >, the test is
     * (modifyFlag and mask) > 0. With modifyFlag 0x06 and mask 0x02 it returns true and leaves
     * 0x04.
     */
    private inline fun checkAndCleanModifyFlag(mask: Int): Boolean {
        return if (modifyFlag and mask > 0) {
            modifyFlag = modifyFlag and mask.inv()
            true
        } else {
            false
        }
    }

    private fun createSpecifiedTDFTransformOriginValue(
        pX: AnimTranslateValue?,
        pY: AnimTranslateValue?,
    ): TDFTransformOriginValue? {
        // With no pivot values there is nothing to override, so the caller gets null.
        if (pX == null && pY == null) return null

        // Only the animated axes are filled in. For a percent value of 50 the raw text is the
        // number followed by "%", with the PERCENT unit type.
        val originValue = TDFTransformOriginValue("")

        pX?.let {
            val unit = if (it.isPercent) "%" else "px"
            originValue.x = TDFLengthUnitValue(
                it.value.toString() + unit,
                it.value,
                if (it.isPercent) TDFLengthUnitType.PERCENT else TDFLengthUnitType.PX
            )
        }
        pY?.let {
            val unit = if (it.isPercent) "%" else "px"
            originValue.y = TDFLengthUnitValue(
                it.value.toString() + unit,
                it.value,
                if (it.isPercent) TDFLengthUnitType.PERCENT else TDFLengthUnitType.PX
            )
        }
        return originValue
    }

    private fun createSpecifiedTDFTransformValue(
        tX: AnimTranslateValue?,
        tY: AnimTranslateValue?,
        tZ: AnimTranslateValue?,
        sX: Float?,
        sY: Float?,
        ro: Float?
    ): TDFTransformValue? {
        // Returns null only when all six parts are absent; otherwise it builds a transform holding
        // just the animated parts.
        if (tX == null && tY == null && tZ == null && sX == null && sY == null && ro == null) return null

        val transformValue = TDFTransformValue("")

        tX?.let {
            val unit = if (it.isPercent) "%" else "px"
            transformValue.translateX = TDFLengthUnitValue(
                it.value.toString() + unit,
                it.value,
                if (it.isPercent) TDFLengthUnitType.PERCENT else TDFLengthUnitType.PX
            )
        }
        tY?.let {
            val unit = if (it.isPercent) "%" else "px"
            transformValue.translateY = TDFLengthUnitValue(
                it.value.toString() + unit,
                it.value,
                if (it.isPercent) TDFLengthUnitType.PERCENT else TDFLengthUnitType.PX
            )
        }
        tZ?.let {
            val unit = if (it.isPercent) "%" else "px"
            transformValue.translateZ = TDFLengthUnitValue(
                it.value.toString() + unit,
                it.value,
                if (it.isPercent) TDFLengthUnitType.PERCENT else TDFLengthUnitType.PX
            )
        }
        sX?.let {
            transformValue.scaleX = TDFNumberValue(it.toString(), it, TDFNumberType.FLOAT)
        }
        sY?.let {
            transformValue.scaleY = TDFNumberValue(it.toString(), it, TDFNumberType.FLOAT)
        }
        ro?.let {
            // Rotation is kept as raw text in degrees, for example 45f becomes "45.0deg".
            transformValue.rotate = TDFStringAttributeValue.createWithRawValue("${it}deg")
        }

        return transformValue
    }

    private inline fun <reified TV, reified V, reified R> getAttributeValue(
        render: ITDFRender<*>,
        cssContext: ITDFCssContext,
        attrType: TDFAttributeType<*>,
        noinline hook: ((TV, V) -> R)?
    ): R? {
        val applied = render.getAppliedAttribute(attrType)
        // A fixed value reuses its stored result; anything else is evaluated against the CSS
        // context with -1 as the second argument.
        val executedRaw = when {
            applied == null -> null
            applied.isFixed() -> applied.executedValue
            else -> applied.execute(cssContext, -1)
        }
        // A missing attribute or a result that is not a V both give null, and every caller then
        // falls back to the attribute's initValue.
        val value: V? = executedRaw as? V
        if (value != null) {
            @Suppress("UNCHECKED_CAST")
            val result = hook?.invoke(applied as TV, value) ?: value as R
            return result
        }
        return null
    }

    private fun onAnimationStateChanged(animName: String?, state: String) {
        eventHandler?.notifyAnimationStateChanged(animName, state)
    }

    /**
     * First is the reverse flag (direction 1 or 3), second the ValueAnimator repeat mode (REVERSE
     * for 2 or 3). For example, 3 gives (true, REVERSE) and 0 gives (false, RESTART).
     */
    private fun parseDirection(direc: Int): Pair2<Boolean, Int> {
        return Pair2(
            (direc == 1 || direc == 3),
            (if (direc == 2 || direc == 3) ValueAnimator.REVERSE else ValueAnimator.RESTART)
        )
    }

    /**
     * Index 0 is backwards fill (mode 1 or 3) and index 1 forwards fill (mode 2 or 3). For
     * example, 2 gives [false, true]; config destructures them in that order.
     */
    private fun parseFillMode(i: Int): BooleanArray {
        if (i == 0) return booleanArrayOf(false, false)

        return booleanArrayOf(
            i == 1 || i == 3,
            i == 2 || i == 3
        )
    }

    private fun parseInterpolator(funcName: String): Interpolator {
        return TDFCssAnimUtil.parseInterpolator(funcName)
    }

    private fun parseRepeatCount(i: Int): Int {
        // ValueAnimator counts repeats after the first run, so an iteration count of 3 becomes 2.
        // Zero stays 0 and any negative count becomes INFINITE.
        return if (i > 0) (i - 1) else (if (i == 0) 0 else ValueAnimator.INFINITE)
    }

    /**
     * After the animator stops, the last frame is kept only with forwards fill. During the start
     * delay the first frame shows only with backwards fill. While running it is always used.
     */
    private fun shouldProvideLastAnimatedValue(animator: TDFWrappedAnimator): Boolean {
        return if (animator.isStopped) animator.isForwards
        else if (animator.isDuringDelay) animator.isBackwards
        else true
    }

    fun config(render: TDFLithoRender, cssContext: ITDFCssContext) {
        // Kept so a replaced animator can be canceled, and so start is called only for a new one.
        val originAnimator = animator
        val attrTypes = TDFAttributeTypes

        val animName = getAttributeValue<TDFAttributeValue, String, String>(
            render, cssContext, attrTypes.ANIMATION_NAME, null
        ) ?: attrTypes.ANIMATION_NAME.initValue

        val playStateValue = getAttributeValue<TDFNumberValue, Number, Int>(
            render, cssContext, attrTypes.ANIMATION_PLAY_STATE, { _, v -> v.toInt() }
        ) ?: attrTypes.ANIMATION_PLAY_STATE.initValue.toInt()

        val durationValue = getAttributeValue<TDFTimeUnitValue, Number, Long>(
            render, cssContext, attrTypes.ANIMATION_DURATION, { tv, _ -> tv.millis }
        ) ?: attrTypes.ANIMATION_DURATION.initValue.millis

        val delayValue = getAttributeValue<TDFTimeUnitValue, Number, Long>(
            render, cssContext, attrTypes.ANIMATION_DELAY, { tv, _ -> tv.millis }
        ) ?: attrTypes.ANIMATION_DELAY.initValue.millis

        var timeFuncValue: String = getAttributeValue<TDFAttributeValue, String, String>(
            render, cssContext, attrTypes.ANIMATION_TIMING_FUNCTION, null
        ) ?: attrTypes.ANIMATION_TIMING_FUNCTION.initValue

        val playCountValue = getAttributeValue<TDFNumberValue, Number, Int>(
            render, cssContext, attrTypes.ANIMATION_ITERATION_COUNT, { _, v -> v.toInt() }
        ) ?: attrTypes.ANIMATION_ITERATION_COUNT.initValue.toInt()

        val directionValue = getAttributeValue<TDFNumberValue, Number, Int>(
            render, cssContext, attrTypes.ANIMATION_DIRECTION, { _, v -> v.toInt() }
        ) ?: attrTypes.ANIMATION_DIRECTION.initValue.toInt()

        val fillModeValue = getAttributeValue<TDFNumberValue, Number, Int>(
            render, cssContext, attrTypes.ANIMATION_FILL_MODE, { _, v -> v.toInt() }
        ) ?: attrTypes.ANIMATION_FILL_MODE.initValue.toInt()

        val interpolator = parseInterpolator(timeFuncValue)
        val repeatCount = parseRepeatCount(playCountValue)
        val directions = parseDirection(directionValue)
        val reverse = directions.first!!
        val repeatMode = directions.second!!
        val (backwardsFillStartValue, forwardsFillLastValue) = parseFillMode(fillModeValue)

        // A name change rebuilds the animator. Every other setting must then be reapplied, which
        // is why the flags are reset below.
        if (checkAndCleanModifyFlag(MODIFY_NAME)) {
            // The name is read again here; the listeners report the name read above
            val currentName = getAttributeValue<TDFAttributeValue, String, String>(
                render, cssContext, attrTypes.ANIMATION_NAME, null
            ) ?: attrTypes.ANIMATION_NAME.initValue
            // If the stylesheet has no keyframes for this name, the animator becomes null and no
            // rebuild happens until another name change is reported.
            val keyFrames: TDFCSSKeyFrames? = cssContext.styleSheet.queryKeyframes(currentName)
            animator = if (keyFrames != null) {
                val animator = TDFCssAnimUtil.parse(currentName, keyFrames, cssContext)
                // The listeners capture animName from this config call, so events carry that name
                // even if later calls change the other settings.
                animator.attach(helper, object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // The node is invalidated on every end, canceled or not, so the filter*
                        // methods are queried again once the animator stops.
                        nodeInvalidator()
                        // A canceled run has already reported "cancel" through onAnimationCancel,
                        // so "end" is not sent for it.
                        if (animator.isCanceled) return
                        onAnimationStateChanged(animName, "end")
                    }

                    override fun onAnimationStart(animation: Animator) {
                        onAnimationStateChanged(animName, "start")
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationStateChanged(animName, "cancel")
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                }, object : Animator.AnimatorPauseListener {
                    override fun onAnimationPause(animation: Animator) {
                        onAnimationStateChanged(animName, "pause")
                    }

                    override fun onAnimationResume(animation: Animator) {
                        onAnimationStateChanged(animName, "resume")
                    }
                })
                // MODIFY_ALL makes the block below push duration, delay, timing, count, direction,
                // fill and play state into the fresh animator. The name bit is cleared again
                // because it has just been handled.
                modifyFlag = MODIFY_ALL
                checkAndCleanModifyFlag(MODIFY_NAME)
                animator
            } else null
        }

        val newAnimator = animator
        // An animator that has been replaced, including by null, is canceled and its pending
        // main-thread work flushed.
        originAnimator?.let {
            if (it !== newAnimator) {
                it.cancel()
                it.flushMainTask()
            }
        }

        // Only the settings whose bits are still set are pushed. Without an animator the bits stay
        // set and are applied once one exists.
        newAnimator?.let {
            if (checkAndCleanModifyFlag(MODIFY_DURATION)) it.setDuration(durationValue)
            if (checkAndCleanModifyFlag(MODIFY_DELAY)) it.setStartDelay(delayValue)
            if (checkAndCleanModifyFlag(MODIFY_TIME_FUNC)) it.setInterpolator(interpolator)
            if (checkAndCleanModifyFlag(MODIFY_PLAY_COUNT)) it.setRepeatCount(repeatCount)
            if (checkAndCleanModifyFlag(MODIFY_DIRECTION)) {
                it.setReverse(reverse)
                it.setRepeatMode(repeatMode)
            }
            if (checkAndCleanModifyFlag(MODIFY_FILL_MODE)) {
                it.setFillMode(backwardsFillStartValue, forwardsFillLastValue)
            }
        }

        newAnimator?.run {
            // The description is refreshed on every call, so getAnimDslDesc reflects the latest
            // values read even when no flag changed.
            storeAnimDslDesc(
                animName,
                playStateValue,
                durationValue,
                timeFuncValue,
                delayValue,
                playCountValue,
                repeatMode,
                reverse,
                backwardsFillStartValue,
                forwardsFillLastValue
            )

            // Only a newly built animator is started; an unchanged one keeps running with its
            // updated settings.
            if (this !== originAnimator) start()

            if (checkAndCleanModifyFlag(MODIFY_PLAY_STATE)) {
                // Play state 0 pauses and 1 resumes; any other value leaves the animator as it is.
                when (playStateValue) {
                    0 -> this.pause()
                    1 -> this.resume()
                }
            }

            // Flushes work queued by the calls above, after start and the play-state change.
            this.flushMainTask()
        }
    }

    fun filterAlpha(computedValue: TDFAttributeValue?): TDFAttributeValue? {
        var finalValue = computedValue
        animator?.let {
            // The computed value is kept unless the animator animates this property and
            // shouldProvideLastAnimatedValue allows it. A null last value also keeps it.
            if (it.effectsProp("Opacity") && shouldProvideLastAnimatedValue(it)) {
                val overrideAlpha = it.getLastAnimatedValue("Opacity") as Float?
                overrideAlpha?.let { value ->
                    finalValue = TDFNumberValue(value.toString(), value, TDFNumberType.FLOAT)
                }
            }
        }
        return finalValue
    }

    fun filterBackgroundColor(computedValue: TDFAttributeValue?): TDFAttributeValue? {
        var finalValue = computedValue
        animator?.let {
            if (it.effectsProp("BackgroundColor") && shouldProvideLastAnimatedValue(it)) {
                val overrideColor = it.getLastAnimatedValue("BackgroundColor") as Int?
                overrideColor?.let { color ->
                    finalValue = TDFColorValue.createWithInt(color)
                }
            }
        }
        return finalValue
    }

    fun filterTransform(computedValue: TDFAttributeValue?): TDFAttributeValue? {
        var finalValue = computedValue
        animator?.let {
            // Any one animated transform part triggers the override, and the result holds only
            // animated parts. When every last value is null or not of the expected type, the
            // result is null, not computedValue.
            if ((it.effectsProp("TranslateX") || it.effectsProp("TranslateY") || it.effectsProp("TranslateZ") ||
                        it.effectsProp("ScaleX") || it.effectsProp("ScaleY") || it.effectsProp("Rotate")) &&
                shouldProvideLastAnimatedValue(it)
            ) {
                val overrideTX = it.getLastAnimatedValue("TranslateX")
                val overrideTY = it.getLastAnimatedValue("TranslateY")
                val overrideTZ = it.getLastAnimatedValue("TranslateZ")
                val overrideSX = it.getLastAnimatedValue("ScaleX")
                val overrideSY = it.getLastAnimatedValue("ScaleY")
                val overrideRO = it.getLastAnimatedValue("Rotate")
                finalValue = createSpecifiedTDFTransformValue(
                    overrideTX as? AnimTranslateValue, overrideTY as? AnimTranslateValue, overrideTZ as? AnimTranslateValue,
                    overrideSX as? Float, overrideSY as? Float, overrideRO as? Float
                )
            }
        }
        return finalValue
    }

    fun filterTransformOrigin(computedValue: TDFAttributeValue?): TDFAttributeValue? {
        var finalValue = computedValue
        animator?.let {
            // Works like filterTransform for the PivotX and PivotY properties: the result holds
            // only the animated axes, and it is null when neither axis has a usable value.
            if ((it.effectsProp("PivotX") || it.effectsProp("PivotY")) &&
                shouldProvideLastAnimatedValue(it)
            ) {
                val overridePX = it.getLastAnimatedValue("PivotX")
                val overridePY = it.getLastAnimatedValue("PivotY")
                finalValue = createSpecifiedTDFTransformOriginValue(
                    overridePX as? AnimTranslateValue,
                    overridePY as? AnimTranslateValue
                )
            }
        }
        return finalValue
    }

    /**
     * Null until an animator has been built, or after a name change with no matching keyframes.
     */
    open fun getAnimDslDesc(): AnimationConfig? = animator?.animDslDesc

    fun notifyAnimationAttributeModify(attrType: TDFAttributeType<*>) {
        val attrTypes = TDFAttributeTypes
        // Bits accumulate until config consumes them. Any attribute type other than the eight
        // animation types throws IllegalArgumentException.
        modifyFlag = when (attrType) {
            attrTypes.ANIMATION_NAME -> modifyFlag or MODIFY_NAME
            attrTypes.ANIMATION_DURATION -> modifyFlag or MODIFY_DURATION
            attrTypes.ANIMATION_DELAY -> modifyFlag or MODIFY_DELAY
            attrTypes.ANIMATION_TIMING_FUNCTION -> modifyFlag or MODIFY_TIME_FUNC
            attrTypes.ANIMATION_ITERATION_COUNT -> modifyFlag or MODIFY_PLAY_COUNT
            attrTypes.ANIMATION_DIRECTION -> modifyFlag or MODIFY_DIRECTION
            attrTypes.ANIMATION_FILL_MODE -> modifyFlag or MODIFY_FILL_MODE
            attrTypes.ANIMATION_PLAY_STATE -> modifyFlag or MODIFY_PLAY_STATE
            else -> throw IllegalArgumentException("Unexpected attribute type: $attrType")
        }
    }
}
