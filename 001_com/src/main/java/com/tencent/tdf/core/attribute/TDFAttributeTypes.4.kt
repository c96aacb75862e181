package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import app.units.Fraction

// This file is part of the TDFAttributeTypes object. It holds the registry of attribute
// types: the name-to-type map, the layout, text, image, paging, list and report attribute
// types, and the factory that builds an attribute handler from a parser and accessors.
// Members declared in other parts of the object:
//   internal val TYPES: ArrayList<TDFAttributeType<*>>
//   val TRANSFORM: TDFAttributeType<*>
//   val TRANSFORM_ORIGIN: TDFAttributeType<Unit>
//   val TRANSITION: TDFAttributeType<*>
//   val TRANSITION_PROPERTY: TDFAttributeType<String>
//   val TRANSITION_DURATION: TDFAttributeType<TDFTimeUnitValue>
//   val TRANSITION_DELAY: TDFAttributeType<TDFTimeUnitValue>
//   val TRANSITION_TIMING_FUNCTION: TDFAttributeType<String>
//   val WIDTH: TDFAttributeType<TDFLengthUnitValue>
//   val VERTICAL_ALIGN: TDFAttributeType<Int>
//   val TEXT_STROKE_WIDTH: TDFAttributeType<Int>
//   val TINT_COLOR: TDFAttributeType<Int>
//   val Z_INDEX: TDFAttributeType<Float>
//   private val ANIMATION_ATTRIBUTES: HashSet<TDFAttributeType<*>>
object TDFAttributeTypes {

    /**
     * Keyed by attribute name; a lookup on a name that was never registered returns null, so
     * callers must handle an unknown name.
     */
    internal val NAME_TO_TYPE = hashMapOf<String, TDFAttributeType<*>>()

    /**
     * Membership test only, so the result depends on ANIMATION_ATTRIBUTES holding the same
     * TDFAttributeType instances that callers pass in.
     */
    internal fun isAnimationAttribute(attr: TDFAttributeType<*>): Boolean =
        ANIMATION_ATTRIBUTES.contains(attr)

    /**
     * These properties have no initializer at the declaration, so each must be assigned exactly
     * once in an init block of the object before it is read.
     */
    val SELECTED_BACKGROUND_IMAGE: TDFAttributeType<TDFBackgroundImageValue>
    val TEXTURE_X: TDFAttributeType<Float>
    val TEXTURE_Y: TDFAttributeType<Float>

    val MAX_WIDTH: TDFAttributeType<TDFLengthUnitValue>
    val MIN_WIDTH: TDFAttributeType<TDFLengthUnitValue>

    val MAX_HEIGHT: TDFAttributeType<TDFLengthUnitValue>
    val MIN_HEIGHT: TDFAttributeType<TDFLengthUnitValue>

    /**
     * Layout Attributes
     */
    val MARGIN: TDFAttributeType<TDFLengthUnitValue>
    val MARGIN_LEFT: TDFAttributeType<TDFLengthUnitValue>
    val MARGIN_TOP: TDFAttributeType<TDFLengthUnitValue>
    val MARGIN_RIGHT: TDFAttributeType<TDFLengthUnitValue>
    val MARGIN_BOTTOM: TDFAttributeType<TDFLengthUnitValue>
    val PADDING: TDFAttributeType<TDFLengthUnitValue>
    val PADDING_LEFT: TDFAttributeType<TDFLengthUnitValue>
    val PADDING_TOP: TDFAttributeType<TDFLengthUnitValue>
    val PADDING_RIGHT: TDFAttributeType<TDFLengthUnitValue>
    val PADDING_BOTTOM: TDFAttributeType<TDFLengthUnitValue>
    /**
     * Stored as a Boolean, so only two overflow states can be represented.
     */
    val OVERFLOW: TDFAttributeType<Boolean>
    val POSITION_TYPE: TDFAttributeType<Int>
    val POSITION_LEFT: TDFAttributeType<TDFLengthUnitValue>
    val POSITION_TOP: TDFAttributeType<TDFLengthUnitValue>
    val POSITION_RIGHT: TDFAttributeType<TDFLengthUnitValue>
    val POSITION_BOTTOM: TDFAttributeType<TDFLengthUnitValue>

    /**
     * Text Attributes
     */
    val TEXT_COLOR: TDFAttributeType<Int>
    val TEXT_ALIGN: TDFAttributeType<Int>
    val MAX_LINES: TDFAttributeType<Int>

    val TEXT_STROKE_COLOR: TDFAttributeType<Int>

    ///////////////////////////////////////////////////////////////////////////
    // Image Attributes
    ///////////////////////////////////////////////////////////////////////////
    val MODE: TDFAttributeType<Int>
    val SHAPE: TDFAttributeType<Int>
    val SRC: TDFAttributeType<String>

    // 占位图
    val PLACE_HOLDER: TDFAttributeType<String>

    ///////////////////////////////////////////////////////////////////////////
    // Paging Attribute
    ///////////////////////////////////////////////////////////////////////////
    val PAGE_GAP: TDFAttributeType<Int>
    val SCROLL_ENABLE: TDFAttributeType<Boolean>
    val PREVIOUS_MARGIN: TDFAttributeType<Int>
    val NEXT_MARGIN: TDFAttributeType<Int>
    val SHOW_INDICATOR: TDFAttributeType<Boolean>
    val PAGING_ENABLE: TDFAttributeType<Boolean>

    ///////////////////////////////////////////////////////////////////////////
    // List Attribute
    ///////////////////////////////////////////////////////////////////////////
    val SPAN_COUNT: TDFAttributeType<Int>
    val LIST_ITEM_SPACE: TDFAttributeType<Int>

    ///////////////////////////////////////////////////////////////////////////
    // List Item Attribute
    ///////////////////////////////////////////////////////////////////////////
    val MAIN_LENGTH: TDFAttributeType<Fraction>
    val OPTIONAL: TDFAttributeType<Boolean>

    ///////////////////////////////////////////////////////////////////////////
    // Report Attribute
    ///////////////////////////////////////////////////////////////////////////
    val REPORT_VLR_ID: TDFAttributeType<String>
    val REPORT_VLR_PATH: TDFAttributeType<String>
    val REPORT_PAGE_ID: TDFAttributeType<String>
    val REPORT_PAGE_PARAMS: TDFAttributeType<String>
    val REPORT_PAGE_POLICY: TDFAttributeType<String>
    val REPORT_ID: TDFAttributeType<String>
    val REPORT_REUSE_ID: TDFAttributeType<String>
    val REPORT_PARAMS: TDFAttributeType<String>
    val REPORT_POLICY: TDFAttributeType<String>

    /**
     * The parser gets both the raw string and the attribute type, so one parser can serve several
     * attribute types; returning null means the string could not be parsed.
     */
    private fun createAttributeHandler(
        parser: (String, TDFAttributeType<*>) -> TDFAttributeValue?,
        getter: TDFCompiledStyle.() -> TDFAttributeValue?,
        setter: TDFCompiledStyle.(TDFAttributeValue) -> Unit
    ): ITDFAttributeHandler = CreateAttributeHandler(parser, getter, setter)
}
