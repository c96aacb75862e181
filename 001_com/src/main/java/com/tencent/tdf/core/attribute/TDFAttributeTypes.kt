package com.tencent.tdf.core.attribute

import app.units.Fraction
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue

/**
 * Registry of attribute types: each type is kept both in declaration order and by name, so lookups
 * by name and iteration in order see the same set of entries.
 */
object TDFAttributeTypes {
    /**
     * Holds every registered type in the order it was added; a type missing here is also missing
     * from anything that walks the full list.
     */
    private val TYPES = ArrayList<TDFAttributeType<*>>()
    /**
     * Name lookup table; names are keys, so two types registered under one name would leave only
     * the later one reachable by name.
     */
    private val NAME_TO_TYPE = HashMap<String, TDFAttributeType<*>>()

    /**
     * Setter result flags are bit values so several outcomes can be combined with `or` and tested
     * with `and`; zero means the set changed nothing that needs redrawing.
     */
    const val SETTER_RESULT_NONE: Int = 0b0
    /**
     * Bit 0 set means the setter asks for invalidation; further flags must use other bits so that
     * combining them never clears this one.
     */
    const val SETTER_RESULT_INVALIDATE: Int = 0b1

    /**
     * Every `lateinit` type below throws `UninitializedPropertyAccessException` if it is read
     * before it has been assigned, so each must be assigned before its first read.
     */
    private lateinit var ANIMATION_NAME: TDFAttributeType<String>
    /**
     * Declared with a star type, so its value type is not fixed by this declaration and callers
     * cannot rely on a typed value from it.
     */
    private lateinit var TRANSFORM: TDFAttributeType<*>
    /**
     * The value type is `Unit`, so this attribute holds no typed value of its own.
     */
    private lateinit var TRANSFORM_ORIGIN: TDFAttributeType<Unit>
    /**
     * Star-typed like `TRANSFORM`; its value type is not fixed here.
     */
    private lateinit var TRANSITION: TDFAttributeType<*>
    private lateinit var TRANSITION_PROPERTY: TDFAttributeType<String>
    private lateinit var TRANSITION_DURATION: TDFAttributeType<TDFTimeUnitValue>
    private lateinit var TRANSITION_DELAY: TDFAttributeType<TDFTimeUnitValue>
    private lateinit var TRANSITION_TIMING_FUNCTION: TDFAttributeType<String>

    private lateinit var ANIMATION_TIMING_FUNCTION: TDFAttributeType<String>
    private lateinit var ANIMATION_DURATION: TDFAttributeType<TDFTimeUnitValue>
    private lateinit var ANIMATION_DELAY: TDFAttributeType<TDFTimeUnitValue>
    /**
     * Iteration count is an `Int`, so any value standing for an unbounded count must be encoded as
     * a particular integer.
     */
    private lateinit var ANIMATION_ITERATION_COUNT: TDFAttributeType<Int>
    private lateinit var ANIMATION_DIRECTION: TDFAttributeType<Int>
    private lateinit var ANIMATION_FILL_MODE: TDFAttributeType<Int>
    private lateinit var ANIMATION_PLAY_STATE: TDFAttributeType<Int>

    private lateinit var BACKGROUND_IMAGE: TDFAttributeType<TDFBackgroundImageValue>
    private lateinit var SELECTED_BACKGROUND_IMAGE: TDFAttributeType<TDFBackgroundImageValue>
    private lateinit var BACKGROUND_STRETCH_PARAM: TDFAttributeType<String>
    private lateinit var BACKGROUND_COLOR: TDFAttributeType<Int>
    private lateinit var ALPHA: TDFAttributeType<Float>
    private lateinit var TEXTURE_X: TDFAttributeType<Float>
    private lateinit var TEXTURE_Y: TDFAttributeType<Float>
    private lateinit var WIDTH: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var MAX_WIDTH: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var MIN_WIDTH: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var HEIGHT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var MAX_HEIGHT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var MIN_HEIGHT: TDFAttributeType<TDFLengthUnitValue>
    /**
     * Aspect ratio is a plain `Float`, not a length unit, so it carries no unit conversion.
     */
    private lateinit var ASPECT_RATIO: TDFAttributeType<Float>
    private lateinit var MARGIN: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var MARGIN_LEFT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var MARGIN_TOP: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var MARGIN_RIGHT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var MARGIN_BOTTOM: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var PADDING: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var PADDING_LEFT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var PADDING_TOP: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var PADDING_RIGHT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var PADDING_BOTTOM: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var HIDDEN: TDFAttributeType<Boolean>
    private lateinit var ENABLE: TDFAttributeType<Boolean>
    private lateinit var OVERFLOW: TDFAttributeType<Boolean>
    private lateinit var ARIA_LABEL: TDFAttributeType<String>
    private lateinit var ARIA_ROLE: TDFAttributeType<String>
    private lateinit var ARIA_ROLE_DESC: TDFAttributeType<String>
    private lateinit var ARIA_STATE: TDFAttributeType<String>
    private lateinit var ARIA_HIDDEN: TDFAttributeType<Boolean>
    private lateinit var BORDER_COLOR: TDFAttributeType<Int>
    private lateinit var BORDER_RADIUS: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var BORDER_STYLE:TDFAttributeType<Int>
    private lateinit var BORDER_WIDTH: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var BOX_SHADOW: TDFAttributeType<TDFShadowAttributeValue>
    private lateinit var DIRECTION: TDFAttributeType<Int>
    private lateinit var ALIGN_SELF: TDFAttributeType<Int>
    private lateinit var FLEX_BASIS: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var FLEX_GROW: TDFAttributeType<Float>
    private lateinit var FLEX_SHRINK: TDFAttributeType<Float>
    private lateinit var POSITION_TYPE: TDFAttributeType<Int>
    private lateinit var POSITION_LEFT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var POSITION_TOP: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var POSITION_RIGHT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var POSITION_BOTTOM: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var ALIGN_ITEMS: TDFAttributeType<Int>
    private lateinit var ALIGN_CONTENT: TDFAttributeType<Int>
    private lateinit var FLEX_WRAP: TDFAttributeType<Int>
    private lateinit var JUSTIFY_CONTENT: TDFAttributeType<Int>
    private lateinit var FLEX_DIRECTION: TDFAttributeType<Int>
    private lateinit var FONT_SIZE: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var INCLUDE_FONT_PADDING: TDFAttributeType<Boolean>
    private lateinit var LETTER_SPACING: TDFAttributeType<Float>
    private lateinit var TEXT_COLOR: TDFAttributeType<Int>
    private lateinit var TEXT_ALIGN: TDFAttributeType<Int>
    private lateinit var VERTICAL_ALIGN: TDFAttributeType<Int>
    private lateinit var ELLIPSIZE: TDFAttributeType<Int>
    private lateinit var MAX_LINES: TDFAttributeType<Int>
    private lateinit var CONTENT: TDFAttributeType<String>
    private lateinit var FONT_STYLE: TDFAttributeType<Int>
    private lateinit var FONT_WEIGHT: TDFAttributeType<Int>
    private lateinit var LINE_HEIGHT: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var FONT_FAMILY: TDFAttributeType<String>
    private lateinit var HTML_TEXT: TDFAttributeType<Boolean>
    private lateinit var TEXT_STROKE_WIDTH: TDFAttributeType<Int>
    private lateinit var TEXT_STROKE_COLOR: TDFAttributeType<Int>
    private lateinit var MODE: TDFAttributeType<Int>
    private lateinit var SHAPE: TDFAttributeType<Int>
    private lateinit var EXTRA_INFO: TDFAttributeType<String>
    private lateinit var SRC: TDFAttributeType<String>
    private lateinit var PLACE_HOLDER: TDFAttributeType<String>
    private lateinit var FOCUS_POINT_X: TDFAttributeType<Float>
    private lateinit var FOCUS_POINT_Y: TDFAttributeType<Float>
    private lateinit var FILTER: TDFAttributeType<Int>
    private lateinit var TINT_COLOR: TDFAttributeType<Int>
    private lateinit var PAGE_GAP: TDFAttributeType<Int>
    private lateinit var SCROLL_ENABLE: TDFAttributeType<Boolean>
    private lateinit var INTERVAL: TDFAttributeType<Int>
    private lateinit var PREVIOUS_MARGIN: TDFAttributeType<Int>
    private lateinit var NEXT_MARGIN: TDFAttributeType<Int>
    private lateinit var CIRCULAR: TDFAttributeType<Boolean>
    private lateinit var AUTO_PLAY: TDFAttributeType<Boolean>
    private lateinit var INIT_INDEX: TDFAttributeType<Int>
    private lateinit var SHOW_INDICATOR: TDFAttributeType<Boolean>
    private lateinit var PAGING_ENABLE: TDFAttributeType<Boolean>
    private lateinit var BG_CHANGE_SET: TDFAttributeType<Boolean>
    private lateinit var SPAN_COUNT: TDFAttributeType<Int>
    private lateinit var LINE_SPACE: TDFAttributeType<Int>
    private lateinit var LIST_ITEM_SPACE: TDFAttributeType<Int>
    private lateinit var LIST_HEADER_STAY_THRESHOLD: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var LIST_FOOTER_STAY_THRESHOLD: TDFAttributeType<TDFLengthUnitValue>
    private lateinit var ITEM_SPACE: TDFAttributeType<Int>
    private lateinit var LINE_ERROR: TDFAttributeType<Int>
    /**
     * The only attribute typed as `Fraction`, unlike the `Int` cross length beside it, so the main
     * length can hold a ratio that an integer would truncate.
     */
    private lateinit var MAIN_LENGTH: TDFAttributeType<Fraction>
    private lateinit var CROSS_LENGTH: TDFAttributeType<Int>
    private lateinit var OPTIONAL: TDFAttributeType<Boolean>
    private lateinit var LINE_BREAK: TDFAttributeType<Boolean>
    private lateinit var REPORT_VLR_ID: TDFAttributeType<String>
    private lateinit var REPORT_VLR_PATH: TDFAttributeType<String>
    private lateinit var REPORT_PAGE_ID: TDFAttributeType<String>
    private lateinit var REPORT_PAGE_PARAMS: TDFAttributeType<String>
    private lateinit var REPORT_PAGE_POLICY: TDFAttributeType<String>
    private lateinit var REPORT_ID: TDFAttributeType<String>
    private lateinit var REPORT_REUSE_ID: TDFAttributeType<String>
    private lateinit var REPORT_PARAMS: TDFAttributeType<String>
    private lateinit var REPORT_POLICY: TDFAttributeType<String>
    /**
     * Z order is a `Float` rather than an `Int`, so values between two whole layers are allowed.
     */
    private lateinit var Z_INDEX: TDFAttributeType<Float>
    /**
     * A set rather than a list, so adding the same type twice keeps a single entry; membership
     * tests use the type's own `equals` and `hashCode`.
     */
    private lateinit var ANIMATION_ATTRIBUTES: HashSet<TDFAttributeType<*>>
}
