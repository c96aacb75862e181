package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue

/**
 * 内置属性类型 [TDFAttributeType]
 */
object TDFAttributeTypes {
    // index, attribute type
    private val TYPES = ArrayList<TDFAttributeType<*>>()

    // name, attribute type
    private val NAME_TO_TYPE = HashMap<String, TDFAttributeType<*>>()

    // Wraps the given parse/get/set/toString functions into an attribute handler
    private fun createAttributeHandler(
        parser: (String, TDFAttributeType<*>) -> TDFAttributeValue,
        getter: (TDFCompiledStyle) -> TDFAttributeValue,
        setter: (TDFCompiledStyle, TDFAttributeValue?) -> Unit,
        valueString: (TDFAttributeValue) -> String,
    ): ITDFAttributeHandler {
        // The handler ignores attrName on every call and the type on get, set and toString, so one
        // pair of lambdas behaves the same for any name it is registered under.
        return object : ITDFAttributeHandler {
            override fun parse(attrName: String, text: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                // The parser lambda never returns null, so this parse only yields a non-null value
                // even though the interface allows null.
                return parser(text, type)
            }

            override fun getValue(attrName: String, style: TDFCompiledStyle, type: TDFAttributeType<*>): TDFAttributeValue {
                return getter(style)
            }

            override fun setValue(attrName: String, value: TDFAttributeValue?, style: TDFCompiledStyle, type: TDFAttributeType<*>) {
                // A null value is passed straight to the setter, which decides how to clear or
                // reset the style field.
                setter(style, value)
            }

            override fun getValueString(attrName: String, value: TDFAttributeValue): String {
                return valueString(value)
            }
        }
    }

    private fun <T : TDFAttributeValue> createAttributeType(
        index: Int,
        propertyName: String? = null,
        attrName: String? = null,
        handler: ITDFAttributeHandler,
        defaultValue: (TDFCompiledStyle) -> T,
        isColor: Boolean = false,
        isStart: Boolean = false,
    ): TDFAttributeType<T> {
        // The type's own index is always its position in TYPES, so findByIndex(t.index) returns t;
        // the index argument is kept only when isStart is true, otherwise -1 is stored instead.
        val type = TDFAttributeType(
            this.TYPES.size, if (isStart) index else -1, attrName, propertyName, isColor,
            handler, defaultValue
        )

        // Adding after reading TYPES.size keeps the stored index equal to the list position;
        // registering in any other order would break findByIndex.
        this.TYPES.add(type)

        // A later type with the same name overwrites the earlier entry, so findByName returns the
        // last one registered under that name.
        if (attrName != null) {
            NAME_TO_TYPE[attrName] = type
        }
        // Registering the property name too lets lookups succeed by either name; the inequality
        // check skips a second write of the same entry when both names match.
        if (propertyName != null && propertyName != attrName) {
            NAME_TO_TYPE[propertyName] = type
        }

        return type
    }

    /**
     * 找到指定属性类型的 [com.tencent.tdf.core.attribute.TDFAttributeType.index] 的类型
     *
     * @see com.tencent.tdf.core.attribute.TDFAttributeType.index
     */
    internal fun findByIndex(index: Int): TDFAttributeType<*>? {
        // Returns null rather than throwing for a negative or too-large index, including the -1
        // stored for types not marked as start.
        return this.TYPES.getOrNull(index)
    }

    /**
     * 根据属性名搜索对应的 [com.tencent.tdf.core.attribute.TDFAttributeType]
     *
     * @param attrName A [TDFAttributeType.attrName] or [TDFAttributeType.propertyName]
     * @return Attribute type or `null` if not found.
     */
    internal fun findByName(attrName: String): TDFAttributeType<*>? {
        // Accepts either an attribute name or a property name, since both keys point to the same
        // type.
        return NAME_TO_TYPE[attrName]
    }

    /**
     * Each of these stays uninitialized until assigned inside this object; reading one before that
     * throws UninitializedPropertyAccessException, and the private setter keeps assignment to this
     * object only.
     */
    lateinit var ANIMATION_NAME: TDFAttributeType<String>
        private set
    lateinit var ANIMATION_TIMING_FUNCTION: TDFAttributeType<String>
        private set
    lateinit var ANIMATION_DURATION: TDFAttributeType<TDFTimeUnitValue>
        private set
    lateinit var ANIMATION_DELAY: TDFAttributeType<TDFTimeUnitValue>
        private set
    lateinit var ANIMATION_ITERATION_COUNT: TDFAttributeType<Int>
        private set
    lateinit var ANIMATION_DIRECTION: TDFAttributeType<Int>
        private set
    lateinit var ANIMATION_FILL_MODE: TDFAttributeType<Int>
        private set
    lateinit var ANIMATION_PLAY_STATE: TDFAttributeType<Int>
        private set
    lateinit var BACKGROUND_IMAGE: TDFAttributeType<TDFBackgroundImageValue>
        private set
    lateinit var BACKGROUND_STRETCH_PARAM: TDFAttributeType<String>
        private set
    lateinit var BACKGROUND_COLOR: TDFAttributeType<Int>
        private set
    lateinit var ALPHA: TDFAttributeType<Float>
        private set
    lateinit var HEIGHT: TDFAttributeType<TDFLengthUnitValue>
        private set
    lateinit var ASPECT_RATIO: TDFAttributeType<Float>
        private set
    lateinit var HIDDEN: TDFAttributeType<Boolean>
        private set
    lateinit var ENABLE: TDFAttributeType<Boolean>
        private set
    lateinit var ARIA_LABEL: TDFAttributeType<String>
        private set
    lateinit var ARIA_ROLE: TDFAttributeType<String>
        private set
    lateinit var ARIA_ROLE_DESC: TDFAttributeType<String>
        private set
    lateinit var ARIA_STATE: TDFAttributeType<String>
        private set
    lateinit var ARIA_HIDDEN: TDFAttributeType<Boolean>
        private set
    lateinit var BORDER_COLOR: TDFAttributeType<Int>
        private set
    lateinit var BORDER_RADIUS: TDFAttributeType<TDFLengthUnitValue>
        private set
    lateinit var BORDER_STYLE: TDFAttributeType<Int>
        private set
    lateinit var BORDER_WIDTH: TDFAttributeType<TDFLengthUnitValue>
        private set
    lateinit var BOX_SHADOW: TDFAttributeType<TDFShadowAttributeValue>
        private set
    lateinit var DIRECTION: TDFAttributeType<Int>
        private set
    lateinit var ALIGN_SELF: TDFAttributeType<Int>
        private set
    lateinit var FLEX_BASIS: TDFAttributeType<TDFLengthUnitValue>
        private set
    lateinit var FLEX_GROW: TDFAttributeType<Float>
        private set
    lateinit var FLEX_SHRINK: TDFAttributeType<Float>
        private set
    lateinit var ALIGN_ITEMS: TDFAttributeType<Int>
        private set
    lateinit var ALIGN_CONTENT: TDFAttributeType<Int>
        private set
    lateinit var FLEX_WRAP: TDFAttributeType<Int>
        private set
    lateinit var FLEX_DIRECTION: TDFAttributeType<Int>
        private set
    lateinit var FONT_SIZE: TDFAttributeType<TDFLengthUnitValue>
        private set
    lateinit var INCLUDE_FONT_PADDING: TDFAttributeType<Boolean>
        private set
    lateinit var ELLIPSIZE: TDFAttributeType<Int>
        private set
    lateinit var CONTENT: TDFAttributeType<String>
        private set
    lateinit var FONT_STYLE: TDFAttributeType<Int>
        private set
    lateinit var FONT_WEIGHT: TDFAttributeType<Int>
        private set
    lateinit var FONT_FAMILY: TDFAttributeType<String>
        private set
    lateinit var HTML_TEXT: TDFAttributeType<Boolean>
        private set
    lateinit var EXTRA_INFO: TDFAttributeType<String>
        private set
    lateinit var FOCUS_POINT_X: TDFAttributeType<Float>
        private set
    lateinit var FOCUS_POINT_Y: TDFAttributeType<Float>
        private set
    lateinit var FILTER: TDFAttributeType<Int>
        private set
    lateinit var CIRCULAR: TDFAttributeType<Boolean>
        private set
    lateinit var AUTO_PLAY: TDFAttributeType<Boolean>
        private set
    lateinit var BG_CHANGE_SET: TDFAttributeType<Boolean>
        private set
    lateinit var CROSS_LENGTH: TDFAttributeType<Int>
        private set
}
