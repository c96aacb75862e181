/*
 * Holds the table of style attributes. Each TDFAttributeType here pairs a name, an initial value
 * and a value class with an ITDFAttributeHandler. The handler parses raw text into a
 * TDFAttributeValue, writes it into a TDFCompiledStyle, reads it back and prints it. Setters build
 * any absent sub-record on the way down; the exceptions are the animation record and the two
 * texture entries, which write nothing. Getters walk the same path with safe calls, so reading
 * never allocates. Many entries share one sub-record, so a shorthand and its longhands affect each
 * other and the order of sets matters. findByIndex, findByName and isAnimationAttribute answer
 * lookups from TYPES, NAME_TO_TYPE and ANIMATION_ATTRIBUTES.
 */
package com.tencent.tdf.core.attribute

import app.units.Fraction
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.tdf.core.node.cell.TDFCellFeature
import com.tencent.tdf.core.node.list.TDFListFeature
import com.tencent.tdf.core.node.tile.TDFTileViewFeature
import com.tencent.tdf.core.node.viewpager.TDFViewPagerFeature
import com.tencent.tdf.core.property.*
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.compiled.attributes.TDFFlexChild
import com.tencent.tdf.css.compiled.attributes.TDFImageInfo
import com.tencent.tdf.css.compiled.attributes.TDFImageTransform
import com.tencent.tdf.css.compiled.attributes.TDFLength
import com.tencent.tdf.css.compiled.attributes.TDFPosition
import com.tencent.tdf.css.compiled.attributes.TDFReportInfo
import com.tencent.tdf.css.compiled.attributes.TDFTextDecoration
import com.tencent.tdf.css.compiled.components.TDFTextStyle
import com.tencent.tdf.css.compiled.style.TDFAppearance
import com.tencent.tdf.css.compiled.style.TDFBoxConstraints
import com.tencent.tdf.css.compiled.style.TDFCompiledOtherStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBorderInfoValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFFractionValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.TDFPointValue
import com.tencent.tdf.css.value.TDFStringAttributeValue
import com.tencent.tdf.css.value.TDFTransformOriginValue
import com.tencent.tdf.css.value.TDFTransformValue
import com.tencent.tdf.css.value.TDFTransitionValue

object TDFAttributeTypes {
    /**
     * Ordered list behind findByIndex: a type's position here is the index that lookup uses, and
     * getOrNull turns any position outside the list into null. It is declared before every
     * attribute val, and object properties initialize from top to bottom, so it already exists
     * while the vals below are constructed.
     */
    internal val TYPES = ArrayList<TDFAttributeType<*>>()
    /**
     * Name-keyed map behind findByName. Keys match exactly and case-sensitively. A HashMap holds
     * one entry per key, so two types with the same name string cannot both be found through it;
     * LIST_ITEM_SPACE and ITEM_SPACE both use "item-space". Like TYPES, it is initialized before
     * the attribute vals.
     */
    internal val NAME_TO_TYPE = HashMap<String, TDFAttributeType<*>>()

    /**
     * Result codes written as binary literals: NONE is 0 and INVALIDATE is bit 0, value 1. A
     * result can be tested by and-ing it with SETTER_RESULT_INVALIDATE and comparing with zero,
     * and NONE never passes that test.
     */
    const val SETTER_RESULT_NONE: Int = 0b0
    const val SETTER_RESULT_INVALIDATE: Int = 0b1


    /**
     * Holds the animation name as a string value inside the animation record of style.other. It is
     * one of the eight members of ANIMATION_ATTRIBUTES, so isAnimationAttribute reports true for
     * it. getAttributeString hands back the value's rawValue untouched and does no formatting of
     * its own.
     */
    val ANIMATION_NAME = TDFAttributeType(
        name = "animation-name",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // Creates style.other on demand so the nested animation record has a parent. This
                // step does not create the animation record itself.
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                // The safe call makes this write conditional. When other.animation is null, the
                // value is discarded without error and a later getAttribute returns null. All
                // eight animation setters use the same guard, so an animation record has to exist
                // before any animation-* value takes effect.
                other.animation?.name = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                // Reads stop at the first missing level and return null, so a style that never had
                // an animation record reports null here rather than the initial value.
                return style.other?.animation?.name
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Timing function for the animation record, kept as a string value rather than parsed into a
     * curve object. convertStringValue receives the raw text together with this type. The same
     * drop-on-missing-record rule applies as for the animation name.
     */
    val ANIMATION_TIMING_FUNCTION = TDFAttributeType(
        name = "animation-timing-function",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.animation?.timingFunction = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.animation?.timingFunction
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Animation duration, parsed by convertTimeValue into a TDFTimeUnitValue, with
     * TDFTimeUnitValue.ZERO as the initial value. It shares that parser with ANIMATION_DELAY,
     * TRANSITION_DURATION and TRANSITION_DELAY, so all four accept the same time syntax.
     */
    val ANIMATION_DURATION = TDFAttributeType(
        name = "animation-duration",
        initValue = TDFTimeUnitValue.ZERO,
        attrType = TDFTimeUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.animation?.duration = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.animation?.duration
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTimeValue(rawValue, type)
            }
        }
    )

    /**
     * Animation delay, a second time value beside the duration in the same animation record.
     * Setting one never touches the other, because each setter writes only its own field.
     */
    val ANIMATION_DELAY = TDFAttributeType(
        name = "animation-delay",
        initValue = TDFTimeUnitValue.ZERO,
        attrType = TDFTimeUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.animation?.delay = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.animation?.delay
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTimeValue(rawValue, type)
            }
        }
    )

    /**
     * Iteration count stored as a number, with the Int 1 as the initial value. The parse method
     * below maps the keyword infinite onto -1, so an endless repeat and an explicit count both end
     * up as a number.
     */
    val ANIMATION_ITERATION_COUNT = TDFAttributeType(
        name = "animation-iteration-count",
        initValue = 1,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.animation?.iterationCount = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.animation?.iterationCount
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                // The keyword is matched by exact, case-sensitive equality and rewritten to the
                // text "-1" before the normal number conversion. So "infinite" and "-1" produce
                // the same stored value, while "Infinite" or " infinite" reach convertNumberValue
                // unchanged. Example: "3" goes straight to convertNumberValue("3", type).
                return when {
                    "infinite" == rawValue -> {
                        convertNumberValue("-1", type)
                    }
                    else -> {
                        convertNumberValue(rawValue, type)
                    }
                }
            }
        }
    )

    /**
     * Animation direction held as a number with initial value 0. The keyword-to-number step lives
     * in parseStringAnimationDirection, and the result lands in the animation record only if that
     * record already exists.
     */
    val ANIMATION_DIRECTION = TDFAttributeType(
        name = "animation-direction",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.animation?.direction = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.animation?.direction
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                // Only rawValue is passed on. Unlike the convert* helpers,
                // parseStringAnimationDirection gets no attribute type, so the type argument plays
                // no part in this result.
                return parseStringAnimationDirection(rawValue)
            }
        }
    )

    /**
     * Fill mode, numeric with initial value 0, parsed by parseStringAnimationFillMode from
     * rawValue alone. It is written into the animation record under the same existing-record rule
     * as the other animation setters.
     */
    val ANIMATION_FILL_MODE = TDFAttributeType(
        name = "animation-fill-mode",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.animation?.fillMode = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.animation?.fillMode
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return parseStringAnimationFillMode(rawValue)
            }
        }
    )

    /**
     * Play state, numeric with initial value 1 rather than 0, parsed by
     * parseStringAnimationPlayState from rawValue alone. It is the last of the eight entries
     * collected in ANIMATION_ATTRIBUTES.
     */
    val ANIMATION_PLAY_STATE = TDFAttributeType(
        name = "animation-play-state",
        initValue = 1,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.animation?.playState = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.animation?.playState
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return parseStringAnimationPlayState(rawValue)
            }
        }
    )

    /**
     * The transform is held whole in style.other.transform, with null as the initial value. There
     * is no nested record, so each set replaces the previous transform completely, and setting
     * null clears it. convertTransformValue builds the stored value.
     */
    val TRANSFORM = TDFAttributeType(
        name = "transform",
        initValue = null,
        attrType = TDFTransformValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.transform = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.transform
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTransformValue(rawValue, type)
            }
        }
    )

    /**
     * The default is the center origin value.
     */
    val TRANSFORM_ORIGIN = TDFAttributeType(
        name = "transform-origin",
        initValue = TDFTransformOriginValue.CENTER,
        attrType = TDFTransformOriginValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            // The origin lives in its own field of the other record, next to transform. The two
            // can be set in either order without one overwriting the other.
            // convertTransformOriginValue produces the stored value.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.transformOrigin = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.transformOrigin
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTransformOriginValue(rawValue, type)
            }
        }
    )

    /**
     * Transition shorthand. The parsed TDFTransitionValue becomes other.transition as one object,
     * and the four transition-* longhands below write into fields of that same object. Order
     * matters: setting the shorthand after a longhand replaces the object and loses the longhand.
     * A longhand set after the shorthand edits the shorthand's object in place.
     */
    val TRANSITION = TDFAttributeType(
        name = "transition",
        initValue = null,
        attrType = TDFTransitionValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                // The hard cast requires value to be null or a TDFTransitionValue; any other
                // subclass throws ClassCastException here instead of being stored. A null clears
                // the transition, and with it every longhand stored inside.
                other.transition = value as TDFTransitionValue?
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.transition
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTransitionValue(rawValue, type)
            }
        }
    )

    /**
     * Transition property longhand, with the string "all" as its initial value. It edits the
     * property field of the shared TDFTransitionValue instead of replacing the object.
     */
    val TRANSITION_PROPERTY = TDFAttributeType(
        name = "transition-property",
        initValue = "all",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                // When no transition exists yet, a TDFTransitionValue built from an empty string
                // is attached first, so the property has an owner and later longhands land in the
                // same object. Example: set transition-property and then transition-duration on a
                // fresh style, and both end up in the one TDFTransitionValue created here.
                var transition = other.transition
                if (transition == null) {
                    transition = TDFTransitionValue("")
                    other.transition = transition
                }
                transition.property = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.transition?.property
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Transition duration longhand, parsed by convertTimeValue and starting at
     * TDFTimeUnitValue.ZERO. It creates the shared transition object on demand, exactly as
     * transition-property does, so whichever longhand runs first makes it.
     */
    val TRANSITION_DURATION = TDFAttributeType(
        name = "transition-duration",
        initValue = TDFTimeUnitValue.ZERO,
        attrType = TDFTimeUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                var transition = other.transition
                if (transition == null) {
                    transition = TDFTransitionValue("")
                    other.transition = transition
                }
                transition.duration = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.transition?.duration
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTimeValue(rawValue, type)
            }
        }
    )

    /**
     * Transition delay longhand, with the same time parser and the same shared transition object.
     * A delay set before the shorthand is lost when TRANSITION replaces other.transition.
     */
    val TRANSITION_DELAY = TDFAttributeType(
        name = "transition-delay",
        initValue = TDFTimeUnitValue.ZERO,
        attrType = TDFTimeUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                var transition = other.transition
                if (transition == null) {
                    transition = TDFTransitionValue("")
                    other.transition = transition
                }
                transition.delay = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.transition?.delay
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTimeValue(rawValue, type)
            }
        }
    )

    /**
     * Transition timing function longhand, kept as a string value in the shared transition object.
     * Unlike the animation timing function, its setter never drops the value, because the owning
     * record is created when absent.
     */
    val TRANSITION_TIMING_FUNCTION = TDFAttributeType(
        name = "transition-timing-function",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                var transition = other.transition
                if (transition == null) {
                    transition = TDFTransitionValue("")
                    other.transition = transition
                }
                transition.timingFunction = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.transition?.timingFunction
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Background image held in other.background. TDFBackgroundImageValue.EMPTY is the initial
     * value and convertBackgroundImageValue builds stored values. Writing null clears the field,
     * and getAttribute then reports null rather than EMPTY.
     */
    val BACKGROUND_IMAGE = TDFAttributeType(
        name = "background-image",
        initValue = TDFBackgroundImageValue.EMPTY,
        attrType = TDFBackgroundImageValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.background = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.background
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBackgroundImageValue(rawValue, type)
            }
        }
    )

    /**
     * Background image for the selected state. It is a separate field from background-image, with
     * the same parser and initial value, so the two images are set and read independently.
     */
    val SELECTED_BACKGROUND_IMAGE = TDFAttributeType(
        name = "selected-background-image",
        initValue = TDFBackgroundImageValue.EMPTY,
        attrType = TDFBackgroundImageValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.selectedBackground = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.selectedBackground
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBackgroundImageValue(rawValue, type)
            }
        }

    )
    /**
     * Stretch parameters for the background, kept as a plain string value in
     * other.backgroundStretch. This handler does not check them against the image, so they can be
     * set before or after background-image.
     */
    val BACKGROUND_STRETCH_PARAM = TDFAttributeType(
        name = "background-stretch-param",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.backgroundStretch = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.backgroundStretch
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )
    /**
     * Background colour lives in the appearance record, not in other like the background image.
     * The initial value is the Int literal 0x00000000, which is 0, and convertColorValue builds
     * stored values.
     */
    val BACKGROUND_COLOR = TDFAttributeType(
        name = "background-color",
        initValue = 0x00000000,
        attrType = TDFColorValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // Appearance is created on first use. The entries that write into it
                // (background-color, opacity, hidden, enable, overflow and the aria-* entries)
                // then share this one record.
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.backgroundColor = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.backgroundColor
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertColorValue(rawValue, type)
            }
        }
    )

    /**
     * Registered under the CSS name opacity but stored as appearance.alpha. It is numeric, with
     * initial value 1.0f, and parsed by convertNumberValue. This handler applies no range check of
     * its own; the parsed number is stored as the converter returns it.
     */
    val ALPHA = TDFAttributeType(
        name = "opacity",
        initValue = 1.0f,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.alpha = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.alpha
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * textureX is parsed like any number, but the setter keeps nothing and the getter answers
     * null. A value that is set can therefore never be read back through this handler, and the
     * style is left unchanged.
     */
    val TEXTURE_X = TDFAttributeType(
        name = "textureX",
        initValue = 1.0f,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // no−op
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return null
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * textureY mirrors textureX: parsing yields a number value, while setAttribute and
     * getAttribute keep nothing on the style.
     */
    val TEXTURE_Y = TDFAttributeType(
        name = "textureY",
        initValue = 1.0f,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // no−op
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return null
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * Width value inside boxConstraints.width, a TDFLength that also carries max-width and
     * min-width. The initial value is TDFLengthUnitValue.AUTO, and values are parsed by
     * convertLengthValue.
     */
    val WIDTH = TDFAttributeType(
        name = "width",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                // Whichever of width, max-width or min-width is set first creates the TDFLength,
                // and the others reuse it. Example: set width and then max-width on a fresh style,
                // and both values sit in the one TDFLength made by the first setter.
                var length = boxConstraints.width
                if (length == null) {
                    length = TDFLength()
                    boxConstraints.width = length
                }
                length.value = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.width?.value
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * max-width is the maxValue field of that same width TDFLength. Setting it creates the box
     * constraints and the length holder if needed, without disturbing an existing width value.
     */
    val MAX_WIDTH = TDFAttributeType(
        name = "max-width",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var length = boxConstraints.width
                if (length == null) {
                    length = TDFLength()
                    boxConstraints.width = length
                }
                length.maxValue = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.width?.maxValue
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * min-width is the minValue field of the width TDFLength. This handler stores min and max
     * independently and does not compare them, so a minimum larger than the maximum is kept as
     * given.
     */
    val MIN_WIDTH = TDFAttributeType(
        name = "min-width",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var length = boxConstraints.width
                if (length == null) {
                    length = TDFLength()
                    boxConstraints.width = length
                }
                length.minValue = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.width?.minValue
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Height value in boxConstraints.height, a second TDFLength separate from the width one. It
     * has the same AUTO initial value and the same length parser as width.
     */
    val HEIGHT = TDFAttributeType(
        name = "height",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var length = boxConstraints.height
                if (length == null) {
                    length = TDFLength()
                    boxConstraints.height = length
                }
                length.value = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.height?.value
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * max-height is the maxValue of the height TDFLength. It shares that holder with height and
     * min-height, exactly as the width trio shares theirs.
     */
    val MAX_HEIGHT = TDFAttributeType(
        name = "max-height",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var length = boxConstraints.height
                if (length == null) {
                    length = TDFLength()
                    boxConstraints.height = length
                }
                length.maxValue = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.height?.maxValue
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * min-height is the minValue of the height TDFLength. It is the last of the six size entries
     * that together fill the width and height holders in boxConstraints.
     */
    val MIN_HEIGHT = TDFAttributeType(
        name = "min-height",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var length = boxConstraints.height
                if (length == null) {
                    length = TDFLength()
                    boxConstraints.height = length
                }
                length.minValue = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.height?.minValue
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Aspect ratio stored on the flexChild record, parsed by convertNumberValue. The initial value
     * Float.NaN is not a number: arithmetic with it yields NaN, and isNaN is the dependable check
     * for it.
     */
    val ASPECT_RATIO = TDFAttributeType(
        name = "aspect-ratio",
        initValue = Float.NaN,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // flexChild is created on first use and then shared by aspect-ratio, align-self,
                // the flex-basis, flex-grow and flex-shrink entries, the position entries and
                // z-index.
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                flexChild.aspectRatio = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.aspectRatio
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * Margin shorthand: a whole TDFInsetsValue in boxConstraints.margin, parsed by
     * convertInsetsValue. margin-left, -top, -right and -bottom each edit one side of that same
     * object. The initial value is TDFLengthUnitValue.ZERO even though stored values are insets.
     */
    val MARGIN = TDFAttributeType(
        name = "margin",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFInsetsValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                // The safe cast means that null, or a value that is not a TDFInsetsValue, sets
                // margin to null and erases any side values written earlier. Setting margin after
                // margin-left therefore discards the left side unless the new insets carry one.
                boxConstraints.margin = value as? TDFInsetsValue
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.margin
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                // Unlike most entries, printing goes through TDFInsetsValue.convertValueToString
                // rather than rawValue, with the zero length's raw text as the second argument. A
                // value of another class reaches it as null through the safe cast.
                return TDFInsetsValue.convertValueToString(value as? TDFInsetsValue, TDFLengthUnitValue.ZERO.rawValue)
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertInsetsValue(rawValue, type)
            }
        }
    )

    /**
     * Left margin side. It stores one length in the left field of boxConstraints.margin, parsed by
     * convertLengthValue, without touching the other three sides.
     */
    val MARGIN_LEFT = TDFAttributeType(
        name = "margin-left",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                // Reusing the existing insets keeps sides set by margin or by the other side
                // entries; a fresh TDFInsetsValue is attached only when none exists. Example:
                // margin-top and then margin-left on a fresh style share one insets object,
                // created by margin-top.
                var insets = boxConstraints.margin
                if (insets == null) {
                    insets = TDFInsetsValue()
                    boxConstraints.margin = insets
                }
                insets.left = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.margin?.left
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Top margin side, using the same shared insets object and the same length parser as
     * margin-left. A later margin shorthand replaces the object and with it this value.
     */
    val MARGIN_TOP = TDFAttributeType(
        name = "margin-top",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var insets = boxConstraints.margin
                if (insets == null) {
                    insets = TDFInsetsValue()
                    boxConstraints.margin = insets
                }
                insets.top = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.margin?.top
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Right margin side, written into the right field of the shared margin insets. Its initial
     * value is TDFLengthUnitValue.ZERO, like the other margin sides.
     */
    val MARGIN_RIGHT = TDFAttributeType(
        name = "margin-right",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var insets = boxConstraints.margin
                if (insets == null) {
                    insets = TDFInsetsValue()
                    boxConstraints.margin = insets
                }
                insets.right = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.margin?.right
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Bottom margin side, the fourth field of the shared margin insets. After these four side
     * entries run, the object printed for the margin shorthand holds all four sides.
     */
    val MARGIN_BOTTOM = TDFAttributeType(
        name = "margin-bottom",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var insets = boxConstraints.margin
                if (insets == null) {
                    insets = TDFInsetsValue()
                    boxConstraints.margin = insets
                }
                insets.bottom = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.margin?.bottom
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Padding shorthand, the counterpart of margin, stored in boxConstraints.padding. The same
     * whole-object replacement, insets parser, zero-based initial value and string formatting
     * apply.
     */
    val PADDING = TDFAttributeType(
        name = "padding",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFInsetsValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                // As with margin, null or a value that is not insets leaves padding null and wipes
                // the side values set through padding-left and its siblings.
                boxConstraints.padding = value as? TDFInsetsValue
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.padding
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return TDFInsetsValue.convertValueToString(value as? TDFInsetsValue, TDFLengthUnitValue.ZERO.rawValue)
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertInsetsValue(rawValue, type)
            }
        }
    )

    /**
     * Left padding side. It writes one length into the shared padding insets and leaves the margin
     * insets, a separate object, untouched.
     */
    val PADDING_LEFT = TDFAttributeType(
        name = "padding-left",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                // The padding sides share this one insets object with the padding shorthand, and a
                // padding set afterwards replaces it wholesale.
                var insets = boxConstraints.padding
                if (insets == null) {
                    insets = TDFInsetsValue()
                    boxConstraints.padding = insets
                }
                insets.left = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.padding?.left
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Top padding side, in the same shared padding insets, parsed by convertLengthValue with ZERO
     * as the initial value.
     */
    val PADDING_TOP = TDFAttributeType(
        name = "padding-top",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var insets = boxConstraints.padding
                if (insets == null) {
                    insets = TDFInsetsValue()
                    boxConstraints.padding = insets
                }
                insets.top = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.padding?.top
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Right padding side; it sets only the right field and keeps whatever the other sides hold.
     */
    val PADDING_RIGHT = TDFAttributeType(
        name = "padding-right",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var insets = boxConstraints.padding
                if (insets == null) {
                    insets = TDFInsetsValue()
                    boxConstraints.padding = insets
                }
                insets.right = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.padding?.right
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Bottom padding side, the last of the four fields of the shared padding insets.
     */
    val PADDING_BOTTOM = TDFAttributeType(
        name = "padding-bottom",
        initValue = TDFLengthUnitValue.ZERO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var boxConstraints = style.boxConstraints
                if (boxConstraints == null) {
                    boxConstraints = TDFBoxConstraints()
                    style.boxConstraints = boxConstraints
                }
                var insets = boxConstraints.padding
                if (insets == null) {
                    insets = TDFInsetsValue()
                    boxConstraints.padding = insets
                }
                insets.bottom = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.boxConstraints?.padding?.bottom
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Hidden flag in the appearance record. The initial value is the Boolean false while the
     * declared value class is TDFNumberValue, and convertBoolean turns the raw text into the
     * stored value.
     */
    val HIDDEN = TDFAttributeType(
        name = "hidden",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.hidden = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.hidden
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Enable flag, also in appearance, with the Boolean true as its initial value. It is parsed by
     * convertBoolean like hidden, so both flags accept the same spellings.
     */
    val ENABLE = TDFAttributeType(
        name = "enable",
        initValue = true,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.enable = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.enable
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Overflow setting in appearance. It starts at false and is parsed by the dedicated
     * convertOverflow rather than convertBoolean, even though the initial value is a Boolean.
     */
    val OVERFLOW = TDFAttributeType(
        name = "overflow",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.overflow = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.overflow
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertOverflow(rawValue, type)
            }
        }
    )

    /**
     * Accessibility label, kept as a string value in appearance.ariaLabel. The four aria-* text
     * entries each own a separate field, so setting one leaves the others as they were.
     */
    val ARIA_LABEL = TDFAttributeType(
        name = "aria-label",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.ariaLabel = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.ariaLabel
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Accessibility role as a string value in appearance.ariaRole, parsed by convertStringValue,
     * independent of the role description below.
     */
    val ARIA_ROLE = TDFAttributeType(
        name = "aria-role",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.ariaRole = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.ariaRole
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Role description text, a separate appearance field from the role itself, so either can be
     * set or cleared alone.
     */
    val ARIA_ROLE_DESC = TDFAttributeType(
        name = "aria-role-desc",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.ariaRoleDesc = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.ariaRoleDesc
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Accessibility state text in appearance.ariaState; setting null clears only this field.
     */
    val ARIA_STATE = TDFAttributeType(
        name = "aria-state",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.ariaState = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.ariaState
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * aria-hidden is a Boolean-style flag parsed by convertBoolean. It is held apart from the
     * hidden attribute, so hiding from accessibility and hiding on screen are set independently.
     */
    val ARIA_HIDDEN = TDFAttributeType(
        name = "aria-hidden",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var appearance = style.appearance
                if (appearance == null) {
                    appearance = TDFAppearance()
                    style.appearance = appearance
                }
                appearance.ariaHidden = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.appearance?.ariaHidden
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Border colour, stored in the borderColor field of the TDFBorderInfoValue in
     * other.borderInfo, which it shares with border-radius, border-style and border-width. The
     * initial value 0xff000000 is a Long literal narrowed with toInt(), giving -16777216 as a
     * signed Int.
     */
    val BORDER_COLOR = TDFAttributeType(
        name = "border-color",
        initValue = 0xff000000.toInt(),
        attrType = TDFInsetsValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                // When no border record exists, a TDFBorderInfoValue made from an empty string is
                // attached first. The write then goes through a safe cast: if other.borderInfo
                // already holds a value of another class, nothing is written and getAttribute
                // keeps returning null for the colour.
                var border = other.borderInfo
                if (border == null) {
                    border = TDFBorderInfoValue("")
                    other.borderInfo = border
                }
                (border as? TDFBorderInfoValue)?.borderColor = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return (style.other?.borderInfo as? TDFBorderInfoValue)?.borderColor
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBorderColor(rawValue, type)
            }
        }
    )

    /**
     * Corner radius in the shared border record, with TDFLengthUnitValue.AUTO as the initial
     * value. Its parse step reuses convertBorderWidth, so radius text is accepted in the same form
     * as border-width text.
     */
    val BORDER_RADIUS = TDFAttributeType(
        name = "border-radius",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFInsetsValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                // Same create-then-safe-cast step as border-color, so whichever border entry runs
                // first makes the record the other three fill in.
                var borderInfo = other.borderInfo
                if (borderInfo == null) {
                    borderInfo = TDFBorderInfoValue("")
                    other.borderInfo = borderInfo
                }
                (borderInfo as? TDFBorderInfoValue)?.radius = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return (style.other?.borderInfo as? TDFBorderInfoValue)?.radius
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBorderWidth(rawValue, type)
            }
        }
    )

    /**
     * Border style, numeric with initial value 0, parsed by convertBorderStyle and written into
     * the shared border record under the same safe-cast rule.
     */
    val BORDER_STYLE = TDFAttributeType(
        name = "border-style",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                var border = other.borderInfo
                if (border == null) {
                    border = TDFBorderInfoValue("")
                    other.borderInfo = border
                }
                (border as? TDFBorderInfoValue)?.borderStyle = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return (style.other?.borderInfo as? TDFBorderInfoValue)?.borderStyle
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBorderStyle(rawValue, type)
            }
        }
    )

    /**
     * Border width in the shared border record. The initial value is built inline as a
     * TDFLengthUnitValue with raw text "1dp", number 1 and unit DP, a fresh instance rather than a
     * shared constant.
     */
    val BORDER_WIDTH = TDFAttributeType(
        name = "border-width",
        initValue = TDFLengthUnitValue("1dp", 1, TDFLengthUnitType.DP),
        attrType = TDFInsetsValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                var border = other.borderInfo
                if (border == null) {
                    border = TDFBorderInfoValue("")
                    other.borderInfo = border
                }
                (border as? TDFBorderInfoValue)?.borderWidth = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return (style.other?.borderInfo as? TDFBorderInfoValue)?.borderWidth
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBorderWidth(rawValue, type)
            }
        }
    )

    /**
     * Box shadow held whole in other.shadowInfo, with null as the initial value.
     * convertShadowValue builds the stored value, and it sits outside the border record, so the
     * border setters never touch it.
     */
    val BOX_SHADOW = TDFAttributeType(
        name = "box-shadow",
        initValue = null,
        attrType = TDFShadowAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.shadowInfo = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.shadowInfo
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertShadowValue(rawValue, type)
            }
        }
    )

    /**
     * Registered as direction but stored as flexBox.layoutDirection, which is separate from
     * flexBox.direction written by flex-direction. The initial value is 1, values are parsed by
     * convertLayoutDirection, and it passes isForChildren = true, unlike the other flexBox
     * entries.
     */
    val DIRECTION = TDFAttributeType(
        name = "direction",
        initValue = 1,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // flexBox is created on first use and shared with justify-content, align-items,
                // align-content, flex-wrap and flex-direction.
                var flexBox = style.flexBox
                if (flexBox == null) {
                    flexBox = TDFFlexBox()
                    style.flexBox = flexBox
                }
                flexBox.layoutDirection = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexBox?.layoutDirection
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLayoutDirection(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Per-child alignment, numeric with initial value 0 and parsed by convertAlignSelf. It is
     * stored on flexChild, whereas align-items is stored on the container's flexBox record.
     */
    val ALIGN_SELF = TDFAttributeType(
        name = "align-self",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                flexChild.alignSelf = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.alignSelf
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertAlignSelf(rawValue, type)
            }
        }
    )

    /**
     * Flex basis on flexChild. The declared value class is TDFNumberValue, yet the initial value
     * is TDFLengthUnitValue.AUTO and parse runs convertLengthValue, so stored values come from the
     * length converter.
     */
    val FLEX_BASIS = TDFAttributeType(
        name = "flex-basis",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                flexChild.flexBasis = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.flexBasis
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Grow factor with initial value 0f, parsed by convertNumberValue and stored on flexChild next
     * to flex-shrink and flex-basis.
     */
    val FLEX_GROW = TDFAttributeType(
        name = "flex-grow",
        initValue = 0f,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                flexChild.flexGrow = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.flexGrow
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * Shrink factor with initial value 0f, the same as flex-grow, parsed as a plain number and
     * kept on flexChild.
     */
    val FLEX_SHRINK = TDFAttributeType(
        name = "flex-shrink",
        initValue = 0f,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                flexChild.flexShrink = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.flexShrink
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * Registered as position. It stores the positioning mode as position.type on flexChild, in the
     * same TDFPosition record whose insets hold left, top, right and bottom. The initial value is
     * 0, and values are parsed by convertPositionType.
     */
    val POSITION_TYPE = TDFAttributeType(
        name = "position",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                // The TDFPosition is shared with the four offset entries, so whichever of them
                // runs first creates it and the rest reuse it.
                var position = flexChild.position
                if (position == null) {
                    position = TDFPosition()
                    flexChild.position = position
                }
                position.type = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.position?.type
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertPositionType(rawValue, type)
            }
        }
    )

    /**
     * Left offset, the deepest path in this group: flexChild, then TDFPosition, then its
     * TDFInsetsValue, each created when missing before the left field is written. The initial
     * value is AUTO, and values are parsed as a length.
     */
    val POSITION_LEFT = TDFAttributeType(
        name = "left",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                var position = flexChild.position
                if (position == null) {
                    position = TDFPosition()
                    flexChild.position = position
                }
                // These insets belong to the position record and are a separate object from the
                // margin and padding insets in boxConstraints, so margin-left and left never
                // overwrite each other.
                var insets = position.insets
                if (insets == null) {
                    insets = TDFInsetsValue()
                    position.insets = insets
                }
                insets.left = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.position?.insets?.left
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Top offset, in the same position insets as left, with the same three-level creation and the
     * same AUTO initial value.
     */
    val POSITION_TOP = TDFAttributeType(
        name = "top",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                var position = flexChild.position
                if (position == null) {
                    position = TDFPosition()
                    flexChild.position = position
                }
                var insets = position.insets
                if (insets == null) {
                    insets = TDFInsetsValue()
                    position.insets = insets
                }
                insets.top = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.position?.insets?.top
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Right offset in the position insets; setting it leaves the other offsets and the position
     * type as they were.
     */
    val POSITION_RIGHT = TDFAttributeType(
        name = "right",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                var position = flexChild.position
                if (position == null) {
                    position = TDFPosition()
                    flexChild.position = position
                }
                var insets = position.insets
                if (insets == null) {
                    insets = TDFInsetsValue()
                    position.insets = insets
                }
                insets.right = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.position?.insets?.right
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Bottom offset, the fourth field of the position insets, parsed by convertLengthValue.
     */
    val POSITION_BOTTOM = TDFAttributeType(
        name = "bottom",
        initValue = TDFLengthUnitValue.AUTO,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                var position = flexChild.position
                if (position == null) {
                    position = TDFPosition()
                    flexChild.position = position
                }
                var insets = position.insets
                if (insets == null) {
                    insets = TDFInsetsValue()
                    position.insets = insets
                }
                insets.bottom = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.position?.insets?.bottom
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Main-axis distribution on the container's flexBox record, numeric with initial value 0,
     * parsed by convertJustifyContent.
     */
    val JUSTIFY_CONTENT = TDFAttributeType(
        name = "justify-content",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexBox = style.flexBox
                if (flexBox == null) {
                    flexBox = TDFFlexBox()
                    style.flexBox = flexBox
                }
                flexBox.justifyContent = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexBox?.justifyContent
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertJustifyContent(rawValue, type)
            }
        }
    )

    /**
     * Cross-axis alignment of items on flexBox, numeric with initial value 0, parsed by
     * convertAlignItems.
     */
    val ALIGN_ITEMS = TDFAttributeType(
        name = "align-items",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexBox = style.flexBox
                if (flexBox == null) {
                    flexBox = TDFFlexBox()
                    style.flexBox = flexBox
                }
                flexBox.alignItems = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexBox?.alignItems
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertAlignItems(rawValue, type)
            }
        }
    )

    /**
     * Alignment of wrapped lines on flexBox, numeric with initial value 0, parsed by
     * convertAlignContent.
     */
    val ALIGN_CONTENT = TDFAttributeType(
        name = "align-content",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexBox = style.flexBox
                if (flexBox == null) {
                    flexBox = TDFFlexBox()
                    style.flexBox = flexBox
                }
                flexBox.alignContent = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexBox?.alignContent
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertAlignContent(rawValue, type)
            }
        }
    )

    /**
     * Wrap mode, stored as flexBox.wrap, numeric with initial value 0 and parsed by
     * convertFlexWrap.
     */
    val FLEX_WRAP = TDFAttributeType(
        name = "flex-wrap",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexBox = style.flexBox
                if (flexBox == null) {
                    flexBox = TDFFlexBox()
                    style.flexBox = flexBox
                }
                flexBox.wrap = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexBox?.wrap
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFlexWrap(rawValue, type)
            }
        }
    )

    /**
     * Stored as flexBox.direction, the field that the entry registered as direction does not
     * touch; that one writes layoutDirection. The initial value is 0, and values are parsed by
     * convertFlexDirection.
     */
    val FLEX_DIRECTION = TDFAttributeType(
        name = "flex-direction",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexBox = style.flexBox
                if (flexBox == null) {
                    flexBox = TDFFlexBox()
                    style.flexBox = flexBox
                }
                flexBox.direction = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexBox?.direction
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFlexDirection(rawValue, type)
            }
        }
    )

    /**
     * Font size directly on textInfo, with an inline initial value of raw text "12dp", number
     * 12.0f and unit DP. Values are parsed by convertLengthValue, and it passes isForChildren =
     * true, like most text entries.
     */
    val FONT_SIZE = TDFAttributeType(
        name = "font-size",
        initValue = TDFLengthUnitValue("12dp", 12.0f, TDFLengthUnitType.DP),
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // textInfo is created on first use and holds font size, colour, max lines and
                // content directly, with the nested decoration record for the rest.
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                textInfo.fontSize = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.fontSize
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Flag in the text decoration record below textInfo. Both levels are created on demand, and
     * the flag is parsed by convertBoolean with false as its initial value.
     */
    val INCLUDE_FONT_PADDING = TDFAttributeType(
        name = "include-font-padding",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                // TDFTextDecoration is shared by include-font-padding, letter-spacing, text-align,
                // vertical-align, ellipsize, font-style, font-weight, line-height, font-family,
                // html-text and the two stroke entries; the first of them that is set creates it.
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.includeFontPadding = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.includeFontPadding
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Letter spacing in the decoration record, parsed as a plain number by convertNumberValue
     * rather than as a length, with 0.0f as the initial value.
     */
    val LETTER_SPACING = TDFAttributeType(
        name = "letter-spacing",
        initValue = 0.0f,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.letterSpacing = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.letterSpacing
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Registered as color and stored as textInfo.textColor. The initial value is -16777216, the
     * signed Int form of 0xff000000, and values are parsed by convertColorValue like the
     * background colour.
     */
    val TEXT_COLOR = TDFAttributeType(
        name = "color",
        initValue = 0xff000000.toInt(),
        attrType = TDFColorValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                textInfo.textColor = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.textColor
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertColorValue(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Horizontal text alignment in the decoration record, numeric with initial value 0, parsed by
     * convertTextAlign.
     */
    val TEXT_ALIGN = TDFAttributeType(
        name = "text-align",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.textAlign = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.textAlign
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTextAlign(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Vertical alignment in the decoration record, with the Int 2 as initial value rather than the
     * 0 used by text-align. Values are parsed by convertVerticalAlign.
     */
    val VERTICAL_ALIGN = TDFAttributeType(
        name = "vertical-align",
        initValue = 2,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.verticalAlign = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.verticalAlign
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertVerticalAlign(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Ellipsis mode in the decoration record, numeric with initial value 0, parsed by
     * convertEllipsize.
     */
    val ELLIPSIZE = TDFAttributeType(
        name = "ellipsize",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.ellipsize = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.ellipsize
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertEllipsize(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Line limit stored directly on textInfo. The initial value Integer.MAX_VALUE, 2147483647, is
     * the largest Int, so Int arithmetic that adds to it overflows to a negative number.
     */
    val MAX_LINES = TDFAttributeType(
        name = "max-lines",
        initValue = Integer.MAX_VALUE,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                textInfo.maxLines = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.maxLines
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Text content as a string value on textInfo. Unlike most of the surrounding text entries, it
     * does not pass isForChildren = true.
     */
    val CONTENT = TDFAttributeType(
        name = "content",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                textInfo.content = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.content
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Font style in the decoration record, numeric with initial value 0, parsed by
     * convertFontStyle.
     */
    val FONT_STYLE = TDFAttributeType(
        name = "font-style",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.fontStyle = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.fontStyle
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFontStyle(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Font weight in the decoration record, with the Int 400 as initial value, parsed by
     * convertFontWeight.
     */
    val FONT_WEIGHT = TDFAttributeType(
        name = "font-weight",
        initValue = 400,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.fontWeight = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.fontWeight
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFontWeight(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Line height with an inline initial value of raw text "1.0", number 1.0f and unit NUM rather
     * than DP. The default is a unitless number, while set values come from convertLengthValue.
     */
    val LINE_HEIGHT = TDFAttributeType(
        name = "line-height",
        initValue = TDFLengthUnitValue("1.0", 1.0f, TDFLengthUnitType.NUM),
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.lineHeight = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.lineHeight
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Font family name as a string value in the decoration record, passed to children through
     * isForChildren = true.
     */
    val FONT_FAMILY = TDFAttributeType(
        name = "font-family",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.fontFamily = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.fontFamily
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Flag in the decoration record, parsed by convertBoolean with false as its initial value. It
     * has no isForChildren argument, unlike most decoration entries.
     */
    val HTML_TEXT = TDFAttributeType(
        name = "html-text",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.htmlText = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.htmlText
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Stroke width in the decoration record. The initial value is the Int 0 rather than a
     * TDFLengthUnitValue, while set values come from convertLengthValue.
     */
    val TEXT_STROKE_WIDTH = TDFAttributeType(
        name = "text-stroke-width",
        initValue = 0,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.strokeWidth = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.strokeWidth
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Stroke colour in the decoration record, with the same -16777216 initial value as the text
     * colour and the same colour parser.
     */
    val TEXT_STROKE_COLOR = TDFAttributeType(
        name = "text-stroke-color",
        initValue = 0xff000000.toInt(),
        attrType = TDFColorValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var textInfo = style.textInfo
                if (textInfo == null) {
                    textInfo = TDFTextStyle()
                    style.textInfo = textInfo
                }
                var decoration = textInfo.decoration
                if (decoration == null) {
                    decoration = TDFTextDecoration()
                    textInfo.decoration = decoration
                }
                decoration.strokeColor = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.textInfo?.decoration?.strokeColor
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertColorValue(rawValue, type)
            }
        }
    )

    /**
     * Registered as mode and stored as imageInfo.scaleType. The initial value is the Int 6, and
     * values are parsed by convertImageScaleType.
     */
    val MODE = TDFAttributeType(
        name = "mode",
        initValue = 6,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // imageInfo is created on first use and shared by every image entry below,
                // including the nested transform used by the focus point and filter entries.
                var imageInfo = style.imageInfo
                if (imageInfo == null) {
                    imageInfo = TDFImageInfo()
                    style.imageInfo = imageInfo
                }
                imageInfo.scaleType = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.imageInfo?.scaleType
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertImageScaleType(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Stored as imageInfo.shapeType, numeric with initial value 0, parsed by convertImageShapeType
     * and passed to children.
     */
    val SHAPE = TDFAttributeType(
        name = "shape",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var imageInfo = style.imageInfo
                if (imageInfo == null) {
                    imageInfo = TDFImageInfo()
                    style.imageInfo = imageInfo
                }
                imageInfo.shapeType = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.imageInfo?.shapeType
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertImageShapeType(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Extra image information as a string value on imageInfo, with isForChildren = true.
     */
    val EXTRA_INFO = TDFAttributeType(
        name = "extra-info",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var imageInfo = style.imageInfo
                if (imageInfo == null) {
                    imageInfo = TDFImageInfo()
                    style.imageInfo = imageInfo
                }
                imageInfo.extraInfo = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.imageInfo?.extraInfo
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Image source as a string value on imageInfo. It has no isForChildren argument, unlike mode,
     * shape and extra-info.
     */
    val SRC = TDFAttributeType(
        name = "src",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var imageInfo = style.imageInfo
                if (imageInfo == null) {
                    imageInfo = TDFImageInfo()
                    style.imageInfo = imageInfo
                }
                imageInfo.src = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.imageInfo?.src
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Registered as placeholder. It is a string value on imageInfo, separate from src, so the two
     * can be set in either order.
     */
    val PLACE_HOLDER = TDFAttributeType(
        name = "placeholder",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var imageInfo = style.imageInfo
                if (imageInfo == null) {
                    imageInfo = TDFImageInfo()
                    style.imageInfo = imageInfo
                }
                imageInfo.placeholder = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.imageInfo?.placeholder
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Horizontal focus coordinate, three levels down: imageInfo, its TDFImageTransform, then a
     * TDFPointValue, each created when missing. The initial value is 0.5f, and values are parsed
     * as a plain number.
     */
    val FOCUS_POINT_X = TDFAttributeType(
        name = "focus-point-x",
        initValue = 0.5f,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var imageInfo = style.imageInfo
                if (imageInfo == null) {
                    imageInfo = TDFImageInfo()
                    style.imageInfo = imageInfo
                }
                var transform = imageInfo.transform
                if (transform == null) {
                    transform = TDFImageTransform()
                    imageInfo.transform = transform
                }
                // The focus point is shared with focus-point-y. Setting x and then y on a fresh
                // style builds one TDFPointValue here, and the second call fills only y.
                var focusCenter = transform.focusCenter
                if (focusCenter == null) {
                    focusCenter = TDFPointValue()
                    transform.focusCenter = focusCenter
                }
                focusCenter.x = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.imageInfo?.transform?.focusCenter?.x
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Vertical focus coordinate, the y field of the same TDFPointValue, with the same 0.5f initial
     * value and number parser.
     */
    val FOCUS_POINT_Y = TDFAttributeType(
        name = "focus-point-y",
        initValue = 0.5f,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var imageInfo = style.imageInfo
                if (imageInfo == null) {
                    imageInfo = TDFImageInfo()
                    style.imageInfo = imageInfo
                }
                var transform = imageInfo.transform
                if (transform == null) {
                    transform = TDFImageTransform()
                    imageInfo.transform = transform
                }
                var focusCenter = transform.focusCenter
                if (focusCenter == null) {
                    focusCenter = TDFPointValue()
                    transform.focusCenter = focusCenter
                }
                focusCenter.y = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.imageInfo?.transform?.focusCenter?.y
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        },
        isForChildren = true
    )

    /**
     * Registered as filter but stored as the blur radius of the image transform, beside the focus
     * point. The initial value is the Int 0, and values are parsed by convertFilterBlurValue.
     */
    val FILTER = TDFAttributeType(
        name = "filter",
        initValue = 0,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var imageInfo = style.imageInfo
                if (imageInfo == null) {
                    imageInfo = TDFImageInfo()
                    style.imageInfo = imageInfo
                }
                // The transform is shared with the focus point entries, so the blur radius and the
                // focus centre end up in one TDFImageTransform.
                var transform = imageInfo.transform
                if (transform == null) {
                    transform = TDFImageTransform()
                    imageInfo.transform = transform
                }
                transform.blurRadius = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.imageInfo?.transform?.blurRadius
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFilterBlurValue(rawValue, type)
            }
        }
    )

    /**
     * Tint colour on imageInfo with the Int 0 as initial value, parsed by convertColorValue. It
     * passes isForChildren = false explicitly.
     */
    val TINT_COLOR = TDFAttributeType(
        name = "tint-color",
        initValue = 0,
        attrType = TDFColorValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var imageInfo = style.imageInfo
                if (imageInfo == null) {
                    imageInfo = TDFImageInfo()
                    style.imageInfo = imageInfo
                }
                imageInfo.tintColor = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.imageInfo?.tintColor
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertColorValue(rawValue, type)
            }
        },
        isForChildren = false
    )

    /**
     * Gap between pages on viewPagerFeature, a length with the Int 0 as initial value, with
     * isForChildren = false.
     */
    val PAGE_GAP = TDFAttributeType(
        name = "page-gap",
        initValue = 0,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // viewPagerFeature is created on first use and shared by page-gap, scroll-enable,
                // interval, the two margins, circular, autoplay and init-index.
                var viewPagerFeature = style.viewPagerFeature
                if (viewPagerFeature == null) {
                    viewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = viewPagerFeature
                }
                viewPagerFeature.pageGap = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.viewPagerFeature?.pageGap
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        },
        isForChildren = false
    )

    /**
     * Scroll flag on the pager feature, parsed by convertBoolean with true as its initial value.
     */
    val SCROLL_ENABLE = TDFAttributeType(
        name = "scroll-enable",
        initValue = true,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var viewPagerFeature = style.viewPagerFeature
                if (viewPagerFeature == null) {
                    viewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = viewPagerFeature
                }
                viewPagerFeature.scrollEnable = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.viewPagerFeature?.scrollEnable
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Interval on the pager feature, with the Int 5000 as initial value, parsed by
     * convertNumberValue.
     */
    val INTERVAL = TDFAttributeType(
        name = "interval",
        initValue = 5000,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var viewPagerFeature = style.viewPagerFeature
                if (viewPagerFeature == null) {
                    viewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = viewPagerFeature
                }
                viewPagerFeature.interval = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.viewPagerFeature?.interval
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * Margin before the current page on the pager feature, a length unrelated to the margin
     * entries in boxConstraints.
     */
    val PREVIOUS_MARGIN = TDFAttributeType(
        name = "previous-margin",
        initValue = 0,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var viewPagerFeature = style.viewPagerFeature
                if (viewPagerFeature == null) {
                    viewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = viewPagerFeature
                }
                viewPagerFeature.previousMargin = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.viewPagerFeature?.previousMargin
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        },
        isForChildren = false
    )

    /**
     * Margin after the current page, the counterpart of previous-margin on the same pager feature
     * record.
     */
    val NEXT_MARGIN = TDFAttributeType(
        name = "next-margin",
        initValue = 0,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var viewPagerFeature = style.viewPagerFeature
                if (viewPagerFeature == null) {
                    viewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = viewPagerFeature
                }
                viewPagerFeature.nextMargin = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.viewPagerFeature?.nextMargin
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        },
        isForChildren = false
    )

    /**
     * Circular flag on the pager feature, parsed by convertBoolean with false as its initial
     * value.
     */
    val CIRCULAR = TDFAttributeType(
        name = "circular",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var viewPagerFeature = style.viewPagerFeature
                if (viewPagerFeature == null) {
                    viewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = viewPagerFeature
                }
                viewPagerFeature.circular = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.viewPagerFeature?.circular
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Registered as autoplay. It is a flag on the pager feature, starting at false.
     */
    val AUTO_PLAY = TDFAttributeType(
        name = "autoplay",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var viewPagerFeature = style.viewPagerFeature
                if (viewPagerFeature == null) {
                    viewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = viewPagerFeature
                }
                viewPagerFeature.autoPlay = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.viewPagerFeature?.autoPlay
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Starting index on the pager feature, numeric with initial value 0. This handler does not
     * check it against any page count.
     */
    val INIT_INDEX = TDFAttributeType(
        name = "init-index",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var viewPagerFeature = style.viewPagerFeature
                if (viewPagerFeature == null) {
                    viewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = viewPagerFeature
                }
                viewPagerFeature.initIndex = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.viewPagerFeature?.initIndex
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * Indicator flag stored on listFeature, not on viewPagerFeature, although it follows the pager
     * entries. It is parsed by convertBoolean with false as its initial value.
     */
    val SHOW_INDICATOR = TDFAttributeType(
        name = "show-indicator",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // listFeature is created on first use and shared by show-indicator, paging-enable,
                // spancount, line-space, item-space and the two stay thresholds.
                var listFeature = style.listFeature
                if (listFeature == null) {
                    listFeature = TDFListFeature()
                    style.listFeature = listFeature
                }
                listFeature.showIndicator = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.listFeature?.showIndicator
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Paging flag on listFeature, parsed by convertBoolean with false as its initial value.
     */
    val PAGING_ENABLE = TDFAttributeType(
        name = "paging-enable",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var listFeature = style.listFeature
                if (listFeature == null) {
                    listFeature = TDFListFeature()
                    style.listFeature = listFeature
                }
                listFeature.pagingEnable = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.listFeature?.pagingEnable
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Flag stored in style.other beside the background fields rather than in a feature record,
     * parsed by convertBoolean.
     */
    val BG_CHANGE_SET = TDFAttributeType(
        name = "bg-change-set",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var other = style.other
                if (other == null) {
                    other = TDFCompiledOtherStyle()
                    style.other = other
                }
                other.bgChangeSet = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.other?.bgChangeSet
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Registered as spancount without a hyphen. It is numeric with initial value 0 and is stored
     * on listFeature.
     */
    val SPAN_COUNT = TDFAttributeType(
        name = "spancount",
        initValue = 0,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var listFeature = style.listFeature
                if (listFeature == null) {
                    listFeature = TDFListFeature()
                    style.listFeature = listFeature
                }
                listFeature.spanCount = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.listFeature?.spanCount
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * Line spacing for the list feature, a length with the Int 0 as initial value.
     */
    val LINE_SPACE = TDFAttributeType(
        name = "line-space",
        initValue = 0,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var listFeature = style.listFeature
                if (listFeature == null) {
                    listFeature = TDFListFeature()
                    style.listFeature = listFeature
                }
                listFeature.lineSpace = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.listFeature?.lineSpace
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Item spacing for the list feature, registered as "item-space". ITEM_SPACE below uses the
     * same name string for the tile-view feature, so a single name-keyed lookup can resolve to
     * only one of them; the other is reachable through its val or TYPES.
     */
    val LIST_ITEM_SPACE = TDFAttributeType(
        name = "item-space",
        initValue = 0,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var listFeature = style.listFeature
                if (listFeature == null) {
                    listFeature = TDFListFeature()
                    style.listFeature = listFeature
                }
                listFeature.itemSpace = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.listFeature?.itemSpace
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Header threshold on listFeature, with an inline initial value of raw text "40dp", number 40
     * and unit DP, parsed by convertLengthValue.
     */
    val LIST_HEADER_STAY_THRESHOLD = TDFAttributeType(
        name = "header-stay-threshold",
        initValue = TDFLengthUnitValue("40dp", 40, TDFLengthUnitType.DP),
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var listFeature = style.listFeature
                if (listFeature == null) {
                    listFeature = TDFListFeature()
                    style.listFeature = listFeature
                }
                listFeature.headerStayThreshold = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.listFeature?.headerStayThreshold
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Footer threshold on listFeature, with the same inline 40dp initial value as the header
     * threshold, kept in its own field.
     */
    val LIST_FOOTER_STAY_THRESHOLD = TDFAttributeType(
        name = "footer-stay-threshold",
        initValue = TDFLengthUnitValue("40dp", 40, TDFLengthUnitType.DP),
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var listFeature = style.listFeature
                if (listFeature == null) {
                    listFeature = TDFListFeature()
                    style.listFeature = listFeature
                }
                listFeature.footerStayThreshold = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.listFeature?.footerStayThreshold
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Item spacing for the tile-view feature, sharing the name "item-space" with LIST_ITEM_SPACE
     * but writing to tileViewFeature.itemSpace.
     */
    val ITEM_SPACE = TDFAttributeType(
        name = "item-space",
        initValue = 0,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // tileViewFeature is created on first use and shared with line-error.
                var tileViewFeature = style.tileViewFeature
                if (tileViewFeature == null) {
                    tileViewFeature = TDFTileViewFeature()
                    style.tileViewFeature = tileViewFeature
                }
                tileViewFeature.itemSpace = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.tileViewFeature?.itemSpace
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Stored on tileViewFeature as a length with the Int 0 as initial value, parsed by
     * convertLengthValue.
     */
    val LINE_ERROR = TDFAttributeType(
        name = "line-error",
        initValue = 0,
        attrType = TDFLengthUnitValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var tileViewFeature = style.tileViewFeature
                if (tileViewFeature == null) {
                    tileViewFeature = TDFTileViewFeature()
                    style.tileViewFeature = tileViewFeature
                }
                tileViewFeature.lineError = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.tileViewFeature?.lineError
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }
        }
    )

    /**
     * Main length on cellFeature. The initial value is Fraction.ONE from app.units, the declared
     * class is TDFFractionValue, and values are parsed by convertFraction.
     */
    val MAIN_LENGTH = TDFAttributeType(
        name = "main-length",
        initValue = Fraction.ONE,
        attrType = TDFFractionValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                // cellFeature is created on first use and shared by main-length, cross-length,
                // optional and line-break.
                var cellFeature = style.cellFeature
                if (cellFeature == null) {
                    cellFeature = TDFCellFeature()
                    style.cellFeature = cellFeature
                }
                cellFeature.mainLength = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.cellFeature?.mainLength
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFraction(rawValue, type)
            }
        }
    )

    /**
     * Cross length on cellFeature, with the Int -1 as initial value, parsed by convertLengthValue.
     */
    val CROSS_LENGTH = TDFAttributeType(
            name = "cross-length",
            initValue = -1,
            attrType = TDFLengthUnitValue::class,
            attributeHandler = object : ITDFAttributeHandler {
                override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                    var cellFeature = style.cellFeature
                    if (cellFeature == null) {
                        cellFeature = TDFCellFeature()
                        style.cellFeature = cellFeature
                    }
                    cellFeature.crossLength = value
                }

                override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                    return style.cellFeature?.crossLength
                }

                override fun getAttributeString(value: TDFAttributeValue): String {
                    return value.rawValue
                }

                override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                    return convertLengthValue(rawValue, type)
                }
            }
        )

    /**
     * Flag on cellFeature, parsed by convertBoolean with false as its initial value.
     */
    val OPTIONAL = TDFAttributeType(
        name = "optional",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var cellFeature = style.cellFeature
                if (cellFeature == null) {
                    cellFeature = TDFCellFeature()
                    style.cellFeature = cellFeature
                }
                cellFeature.optional = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.cellFeature?.optional
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * Line-break flag on cellFeature, parsed by convertBoolean with false as its initial value.
     */
    val LINE_BREAK = TDFAttributeType(
        name = "line-break",
        initValue = false,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var cellFeature = style.cellFeature
                if (cellFeature == null) {
                    cellFeature = TDFCellFeature()
                    style.cellFeature = cellFeature
                }
                cellFeature.lineBreak = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.cellFeature?.lineBreak
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }
        }
    )

    /**
     * First of the report entries: a string value in style.reportInfo, which is created on first
     * use and shared by the seven string entries that follow.
     */
    val REPORT_VLR_ID = TDFAttributeType(
            name = "vlr-id",
            initValue = "",
            attrType = TDFStringAttributeValue::class,
            attributeHandler = object : ITDFAttributeHandler {
                override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                    var reportInfo = style.reportInfo
                    if (reportInfo == null) {
                        reportInfo = TDFReportInfo()
                        style.reportInfo = reportInfo
                    }
                    reportInfo.vlrId = value
                }

                override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                    return style.reportInfo?.vlrId
                }

                override fun getAttributeString(value: TDFAttributeValue): String {
                    return value.rawValue
                }

                override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                    return convertStringValue(rawValue, type)
                }
            }
        )

    /**
     * String value stored as reportInfo.vlrPath, beside vlr-id.
     */
    val REPORT_VLR_PATH = TDFAttributeType(
        name = "vlr-path",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var reportInfo = style.reportInfo
                if (reportInfo == null) {
                    reportInfo = TDFReportInfo()
                    style.reportInfo = reportInfo
                }
                reportInfo.vlrPath = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.reportInfo?.vlrPath
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Page identifier string stored on reportInfo.
     */
    val REPORT_PAGE_ID = TDFAttributeType(
        name = "report-page-id",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var reportInfo = style.reportInfo
                if (reportInfo == null) {
                    reportInfo = TDFReportInfo()
                    style.reportInfo = reportInfo
                }
                reportInfo.reportPageId = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.reportInfo?.reportPageId
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Page parameter string stored on reportInfo; convertStringValue builds the value with no
     * structure checks here.
     */
    val REPORT_PAGE_PARAMS = TDFAttributeType(
        name = "report-page-params",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var reportInfo = style.reportInfo
                if (reportInfo == null) {
                    reportInfo = TDFReportInfo()
                    style.reportInfo = reportInfo
                }
                reportInfo.reportPageParams = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.reportInfo?.reportPageParams
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Page policy string stored on reportInfo.
     */
    val REPORT_PAGE_POLICY = TDFAttributeType(
        name = "report-page-policy",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var reportInfo = style.reportInfo
                if (reportInfo == null) {
                    reportInfo = TDFReportInfo()
                    style.reportInfo = reportInfo
                }
                reportInfo.reportPagePolicy = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.reportInfo?.reportPagePolicy
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Report identifier string, a separate field from the page identifier.
     */
    val REPORT_ID = TDFAttributeType(
        name = "report-id",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var reportInfo = style.reportInfo
                if (reportInfo == null) {
                    reportInfo = TDFReportInfo()
                    style.reportInfo = reportInfo
                }
                reportInfo.reportId = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.reportInfo?.reportId
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Reuse identifier string stored on reportInfo.
     */
    val REPORT_REUSE_ID = TDFAttributeType(
        name = "report-reuse-id",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var reportInfo = style.reportInfo
                if (reportInfo == null) {
                    reportInfo = TDFReportInfo()
                    style.reportInfo = reportInfo
                }
                reportInfo.reportReuseId = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.reportInfo?.reportReuseId
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Parameter string for the report, kept apart from the page parameters.
     */
    val REPORT_PARAMS = TDFAttributeType(
        name = "report-params",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var reportInfo = style.reportInfo
                if (reportInfo == null) {
                    reportInfo = TDFReportInfo()
                    style.reportInfo = reportInfo
                }
                reportInfo.reportParams = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.reportInfo?.reportParams
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Policy string for the report, the last of the report entries.
     */
    val REPORT_POLICY = TDFAttributeType(
        name = "report-policy",
        initValue = "",
        attrType = TDFStringAttributeValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var reportInfo = style.reportInfo
                if (reportInfo == null) {
                    reportInfo = TDFReportInfo()
                    style.reportInfo = reportInfo
                }
                reportInfo.reportPolicy = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.reportInfo?.reportPolicy
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }
        }
    )

    /**
     * Stacking order stored on flexChild as a plain number, with initial value 0f.
     */
    val Z_INDEX = TDFAttributeType(
        name = "z-index",
        initValue = 0f,
        attrType = TDFNumberValue::class,
        attributeHandler = object : ITDFAttributeHandler {
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                var flexChild = style.flexChild
                if (flexChild == null) {
                    flexChild = TDFFlexChild()
                    style.flexChild = flexChild
                }
                flexChild.zIndex = value
            }

            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? {
                return style.flexChild?.zIndex
            }

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }
        }
    )

    /**
     * The eight animation types, declared after all of them so their initializers have already run
     * when the set is built in declaration order. The transition entries are not included, so
     * isAnimationAttribute is false for them.
     */
    val ANIMATION_ATTRIBUTES = hashSetOf<TDFAttributeType<*>>(
        ANIMATION_NAME,
        ANIMATION_TIMING_FUNCTION,
        ANIMATION_DURATION,
        ANIMATION_DELAY,
        ANIMATION_ITERATION_COUNT,
        ANIMATION_DIRECTION,
        ANIMATION_FILL_MODE,
        ANIMATION_PLAY_STATE
    )

    /**
     * 找到指定属性类型的 [com.tencent.tdf.core.attribute.TDFAttributeType.index] 的类型
     *
     * @see com.tencent.tdf.core.attribute.TDFAttributeType.index
     */
    internal fun findByIndex(index: Int): TDFAttributeType<*>? {
        // getOrNull returns null for a negative index or one at or past the size. Example: with
        // three types listed, index 3 and index -1 both give null.
        return this.TYPES.getOrNull(index)
    }

    /**
     * 根据属性名搜索对应的 [com.tencent.tdf.core.attribute.TDFAttributeType]
     *
     * @param attrName A [TDFAttributeType.attrName] or [TDFAttributeType.propertyName]
     * @return Attribute type or `null` if not found.
     */
    internal fun findByName(attrName: String): TDFAttributeType<*>? {
        // Plain map lookup: an exact, case-sensitive key match, or null when no entry has that
        // name.
        return NAME_TO_TYPE[attrName]
    }

    /**
     * True only for the types in ANIMATION_ATTRIBUTES; anything else, including the transition
     * entries, gives false.
     */
    internal fun isAnimationAttribute(attr: TDFAttributeType<*>): Boolean =
        ANIMATION_ATTRIBUTES.contains(attr)
}
