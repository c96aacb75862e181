/*
 * Collects the optional non-layout style attributes of a compiled style (border, backgrounds,
 * shadow, animation, transform and transition), builds them from a SlotSet and replays them
 * against a css context. createWithFB fills most fields from the serialized slots. The getXNotNull
 * accessors lazily fill an empty field with a default and store it, so later reads and execute see
 * that same instance. execute then runs every field that is set, skipping the null ones.
 */
package com.tencent.tdf.css.compiled.style

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.stylesheet.TDFCSSAnimation
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBorderInfoValue
import com.tencent.tdf.css.value.TDFTransitionValue
import schema.SlotSet

class TDFCompiledOtherStyle {
    var shadowInfo: TDFAttributeValue? = null
    var borderInfo: TDFAttributeValue? = null
    var animation: TDFCSSAnimation? = null
    var background: TDFAttributeValue? = null
    var backgroundStretch: TDFAttributeValue? = null
    var selectedBackground: TDFAttributeValue? = null
    var transform: TDFAttributeValue? = null
    var transformOrigin: TDFAttributeValue? = null
    var transition: TDFTransitionValue? = null
    var bgChangeSet: TDFAttributeValue? = null

    /**
     * Runs each non-null attribute against the context in a fixed order: border, background,
     * stretch, shadow, animation, transform, origin, transition, then bgChangeSet. Null fields are
     * skipped, and the context is passed through as given, even when it is null.
     */
    fun execute(cssContext: TDFCssContext?) {
        borderInfo?.execute(cssContext)
        background?.execute(cssContext)
        backgroundStretch?.execute(cssContext)
        shadowInfo?.execute(cssContext)
        animation?.execute(cssContext)
        transform?.execute(cssContext)
        transformOrigin?.execute(cssContext)
        transition?.execute(cssContext)
        bgChangeSet?.execute(cssContext)
    }

    /**
     * Returns the existing animation if there is one. Otherwise it calls defaultGetter once,
     * stores the result in animation and returns it, so repeated calls give the same object.
     */
    fun getAnimationNotNull(defaultGetter: () -> TDFCSSAnimation = { TDFCSSAnimation() }): TDFCSSAnimation {
        return animation ?: run {
            val animation = defaultGetter()
            this.animation = animation
            animation
        }
    }

    /**
     * Same lazy pattern as getAnimationNotNull. The default builds a TDFBorderInfoValue, but the
     * result is typed as the base TDFAttributeValue because borderInfo may already hold any
     * attribute value.
     */
    fun getBorderInfoNotNull(defaultGetter: () -> TDFBorderInfoValue = { TDFBorderInfoValue("") }): TDFAttributeValue {
        return borderInfo ?: run {
            val borderInfo = defaultGetter()
            this.borderInfo = borderInfo
            borderInfo
        }
    }

    /**
     * Same lazy pattern, storing the default in transition so that execute also runs it.
     */
    fun getTransitionNotNull(defaultGetter: () -> TDFTransitionValue = { TDFTransitionValue("") }): TDFTransitionValue {
        return transition ?: run {
            val transition = defaultGetter()
            this.transition = transition
            transition
        }
    }

    companion object {
        /**
         * A null record gives null. Otherwise the slots map as follows: first to border, second to
         * background, third to stretch, fifth to shadow, header to animation, sixth to transition,
         * seventh to transform and eighth to origin.
         */
        fun createWithFB(fbOtherStyle: SlotSet?): TDFCompiledOtherStyle? {
            if (fbOtherStyle == null) {
                return null
            }
            return TDFCompiledOtherStyle().apply {
                borderInfo = TDFAttributeValue.createWithFB(fbOtherStyle.first)
                background = TDFAttributeValue.createWithFB(fbOtherStyle.second)
                backgroundStretch = TDFAttributeValue.createWithFB(fbOtherStyle.third)
                shadowInfo = TDFAttributeValue.createWithFB(fbOtherStyle.fifth)
                animation = TDFCSSAnimation.createWithFB(fbOtherStyle.header)
                transform = TDFAttributeValue.createWithFB(fbOtherStyle.seventh)
                transformOrigin = TDFAttributeValue.createWithFB(fbOtherStyle.eighth)
                // The cast succeeds only for null or a TDFTransitionValue. Any other subtype from
                // this slot throws ClassCastException.
                transition = TDFAttributeValue.createWithFB(fbOtherStyle.sixth) as TDFTransitionValue?
                // do not deserialize bgChangeSet, selectedBackground
            }
        }
    }
}
