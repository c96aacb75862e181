/*
 * Turns raw style strings into TDFAttributeValue objects, one public convert function per kind of
 * style attribute. Each convert function first asks parseVarValue with the attribute type, and
 * only when that yields null falls back to a parser for that kind, so a var match always wins over
 * literal parsing. Most fallbacks either hand the string to a value class's factory or map a fixed
 * keyword set to small integer codes wrapped as INT-typed TDFNumberValue, returning null for
 * unknown keywords. Font weight, boolean, blur and fraction are parsed inline. The functions hold
 * no state and can be called in any order.
 */
package com.tencent.tdf.core.property

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFBorderInfoValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFFractionValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFNumberType
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFStringAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.tdf.css.value.TDFTransformOriginValue
import com.tencent.tdf.css.value.TDFTransformValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.tdf.css.value.TDFVarValue
import com.tencent.tdf.toBoolValue
import com.tencent.tdf.toIntValue
import com.tencent.selritra.vnutil.tool.LogUtil

/**
 * Used only as the log tag when parseFractionValue fails to read an integer.
 */
private const val TAG = "TDFLithoCompiledStyleParser"

/**
 * Generic form of the converters below: block is a lambda, so its parsing work runs only when
 * parseVarValue returns null. T is bounded by a nullable type, so block may itself return null,
 * which then becomes the result.
 */
fun <T : TDFAttributeValue?> convert(
    rawValue: String, type: TDFAttributeType<*>, block: () -> T
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: block.invoke()
}

fun convertAlignContent(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    // Keyword matching here and in the other parseString* helpers is exact and case-sensitive, so
    // "Center" or " center" gives null.
    return parseVarValue(rawValue, type) ?: parseStringAlignContent(rawValue)
}

fun convertAlignItems(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringAlignItems(rawValue)
}

fun convertAlignSelf(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringAlignSelf(rawValue)
}

fun convertBackgroundImageValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseBackgroundImageValue(rawValue)
}

/**
 * Unlike most converters, the fallback here never yields null: whatever toBoolValue makes of the
 * string is turned into an int and tagged BOOL, with the original string kept as the raw value.
 */
fun convertBoolean(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type)
        ?: TDFNumberValue(rawValue, rawValue.toBoolValue().toIntValue(), TDFNumberType.BOOL)
}

fun convertBorderColor(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseBorderColor(rawValue)
}

fun convertBorderStyle(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    // Calls the TDFBorderInfoValue factory directly, where border color and width go through
    // private wrappers; the result is the same either way.
    return parseVarValue(rawValue, type) ?: TDFBorderInfoValue.createBorderStyle(rawValue)
}

fun convertBorderWidth(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseBorderWidth(rawValue)
}

fun convertColorValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseColorValue(rawValue)
}

fun convertEllipsize(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringEllipsize(rawValue)
}

fun convertFilterBlurValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseFilterBlurValue(rawValue)
}

fun convertFlexDirection(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringFlexDirection(rawValue)
}

fun convertFlexWrap(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringWrap(rawValue)
}

fun convertFontStyle(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringFontStyle(rawValue)
}

fun convertFontWeight(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    // The run block is the fallback for a non-var value and must yield either a TDFNumberValue or
    // null.
    return parseVarValue(rawValue, type) ?: run {
        // Keywords map to their numeric weights, so "bold" becomes 700 here, unlike
        // parseStringFontStyle where "bold" is style code 1. Any other text must parse as a plain
        // integer: "600" gives 600, and "-5" gives -5 since no range check is made.
        val fontWeight = when (rawValue) {
            "normal" -> 400
            "bold" -> 700
            else -> try {
                rawValue.toInt()
            } catch (e: NumberFormatException) {
                // Non-numeric text such as "semi" is not an error to the caller; it just makes the
                // converter return null.
                null
            }
        }
        if (fontWeight != null) TDFNumberValue(rawValue, fontWeight, TDFNumberType.INT) else null
    }
}

fun convertFraction(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseFractionValue(rawValue)
}

fun convertImageScaleType(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringImageScaleType(rawValue)
}

fun convertImageShapeType(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringImageShapeType(rawValue)
}

fun convertInsetsValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    // The insets type is the one converter that wraps a var match instead of returning it
    // directly. A TDFVarValue result is placed in TDFInsetsValue(all = it), so callers of
    // this converter always get a TDFInsetsValue.
    return parseVarValue(rawValue, type)?.let { TDFInsetsValue(all = it) }
        ?: parseInsetsValue(rawValue)
}

fun convertJustifyContent(
    rawValue: String,
    type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringJustify(rawValue)
}

fun convertLayoutDirection(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringDirection(rawValue)
}

fun convertLengthValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseLengthValue(rawValue)
}

fun convertNumberValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseNumberValue(rawValue)
}

fun convertOverflow(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringOverflow(rawValue)
}

fun convertPositionType(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringPositionType(rawValue)
}

fun convertShadowValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseShadowValue(rawValue)
}

fun convertStringValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringValue(rawValue)
}

fun convertTextAlign(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringTextAlign(rawValue)
}

fun convertTimeValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseTimeValue(rawValue)
}

fun convertTransformOriginValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseTransformOriginValue(rawValue)
}

fun convertTransformValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseTransformValue(rawValue)
}

fun convertTransitionValue(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseTransitionValue(rawValue)
}

fun convertVerticalAlign(
    rawValue: String, type: TDFAttributeType<*>
): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringVerticalAlign(rawValue)
}

/**
 * These one-line wrappers only pin the concrete return type of each factory so the converters read
 * uniformly.
 */
private fun parseBackgroundImageValue(str: String): TDFBackgroundImageValue? {
    return TDFBackgroundImageValue.createWithRawValue(str)
}

/**
 * Border color and width both come back as TDFInsetsValue, the same type convertInsetsValue
 * produces.
 */
private fun parseBorderColor(str: String): TDFInsetsValue? {
    return TDFBorderInfoValue.createBorderColor(str)
}

private fun parseBorderWidth(str: String): TDFInsetsValue? {
    return TDFBorderInfoValue.createBorderWidth(str)
}

private fun parseColorValue(str: String): TDFColorValue? {
    return TDFColorValue.createWithRawValue(str)
}

private fun parseFilterBlurValue(str: String): TDFLengthUnitValue? {
    // Only the exact lowercase "blur(" prefix and a trailing ")" are accepted; leading spaces or
    // "BLUR(" give null. substring(5, length - 1) strips both, and trim removes inner padding, so
    // "blur( 4px )" hands "4px" to the length parser.
    return if (str.startsWith("blur(") && str.endsWith(")")) {
        TDFLengthUnitValue.createWithRawValue(str.substring(5, str.length - 1).trim())
    } else null
}

/**
 * Returns a non-null value in every path despite the nullable type: TDFFractionValue.ONE_FIRST is
 * the default whenever parsing cannot finish.
 */
fun parseFractionValue(str: String): TDFFractionValue? {
    var ret = TDFFractionValue.ONE_FIRST
    val index = str.indexOf('/')
    // index > 0 needs at least one character before the first '/', so "3", "" and "/2" all keep
    // the default. Only the first '/' splits: "1/2/3" leaves "2/3" as the bottom, which fails
    // toInt and keeps the default.
    if (index > 0) {
        val topStr = str.substring(startIndex = 0, endIndex = index)
        val bottomStr = str.substring(startIndex = index + 1)
        try {
            // The trim predicate drops spaces and control characters at both ends, so " 2 / 3"
            // yields top 2 and bottom 3, giving TDFFractionValue("", 2, 3) with an empty raw
            // string.
            val top = topStr.trim { it <= ' ' }.toInt()
            val bottom = bottomStr.trim { it <= ' ' }.toInt()
            ret = TDFFractionValue("", top, bottom)
        } catch (e: NumberFormatException) {
            // A non-integer side is only logged; ret still holds the default, so the caller never
            // sees the exception.
            LogUtil.error(TAG, "")
        }
    }

    return ret
}

private fun parseInsetsValue(str: String): TDFInsetsValue? {
    return TDFInsetsValue.createWithRawValue(str)
}

private fun parseLengthValue(str: String): TDFLengthUnitValue? {
    return TDFLengthUnitValue.createWithRawValue(str)
}

private fun parseNumberValue(str: String): TDFNumberValue? {
    return TDFNumberValue.createWithRawValue(str)
}

private fun parseShadowValue(str: String): TDFShadowAttributeValue? {
    return TDFShadowAttributeValue.createWithRawValue(str)
}

fun parseStringAlignContent(str: String): TDFNumberValue? {
    // Codes are local to each keyword table. Here "stretch" is 5, while parseStringAlignItems
    // gives it 0, so a value from one table must not be read with another.
    val number = when (str) {
        "flex-start" -> 0
        "flex-end" -> 1
        "center" -> 2
        "space-between" -> 3
        "space-around" -> 4
        "stretch" -> 5
        else -> null
    }
    // The same tail is used by every keyword table: an unknown keyword returns null, and a match
    // keeps the input string as the raw value beside its code.
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringAlignItems(str: String): TDFNumberValue? {
    // Starts at "stretch" 0, so "flex-start" is 1 and "center" is 3; parseStringAlignContent puts
    // those at 0 and 2.
    val number = when (str) {
        "stretch" -> 0
        "flex-start" -> 1
        "flex-end" -> 2
        "center" -> 3
        "baseline" -> 4
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringAlignSelf(str: String): TDFNumberValue? {
    // "auto" takes code 0 and shifts the flex keywords the same way as parseStringAlignItems, but
    // "stretch" moves to the end as 5.
    val number = when (str) {
        "auto" -> 0
        "flex-start" -> 1
        "flex-end" -> 2
        "center" -> 3
        "baseline" -> 4
        "stretch" -> 5
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringAnimationDirection(str: String): TDFNumberValue? {
    // Maps the four animation direction keywords to 0 through 3 in the order listed.
    val number = when (str) {
        "normal" -> 0
        "reverse" -> 1
        "alternate" -> 2
        "alternate-reverse" -> 3
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringAnimationFillMode(str: String): TDFNumberValue? {
    // "none" is 0, and "both" is 3, the highest code.
    val number = when (str) {
        "none" -> 0
        "forwards" -> 1
        "backwards" -> 2
        "both" -> 3
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringAnimationPlayState(str: String): TDFNumberValue? {
    // "paused" is 0 and "running" is 1, so the running state has the non-zero code.
    val number = when (str) {
        "paused" -> 0
        "running" -> 1
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringDirection(str: String): TDFNumberValue? {
    // "inherit" takes code 0, ahead of the two explicit directions.
    val number = when (str) {
        "inherit" -> 0
        "ltr" -> 1
        "rtl" -> 2
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringEllipsize(str: String): TDFNumberValue? {
    // "none" is 0 and the three truncation positions follow as 1 to 3.
    val number = when (str) {
        "none" -> 0
        "start" -> 1
        "middle" -> 2
        "end" -> 3
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringFlexDirection(str: String): TDFNumberValue? {
    // "column" is 0 and "row" is 1, and each reverse form follows at 2 and 3.
    val number = when (str) {
        "column" -> 0
        "row" -> 1
        "column-reverse" -> 2
        "row-reverse" -> 3
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringFontStyle(str: String): TDFNumberValue? {
    // "bold" here is a style code combined with italic as "bold_italic" 3, not a weight; numeric
    // weights come from convertFontWeight.
    val number = when (str) {
        "normal" -> 0
        "bold" -> 1
        "italic" -> 2
        "bold_italic" -> 3
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringImageScaleType(str: String): TDFNumberValue? {
    // Codes start at 1; no keyword maps to 0 in this table.
    val number = when (str) {
        "focus-crop" -> 1
        "center-crop" -> 2
        "center-inside" -> 3
        "center" -> 4
        "fit-center" -> 5
        "fit-xy" -> 6
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringImageShapeType(str: String): TDFNumberValue? {
    val number = when (str) {
        "normal" -> 0
        "circle" -> 1
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringJustify(str: String): TDFNumberValue? {
    // "center" is 1 and "flex-end" 2, the reverse of parseStringAlignContent, and "space-evenly"
    // exists only in this table.
    val number = when (str) {
        "flex-start" -> 0
        "center" -> 1
        "flex-end" -> 2
        "space-between" -> 3
        "space-around" -> 4
        "space-evenly" -> 5
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringOverflow(str: String): TDFNumberValue? {
    // Only two keywords; anything else, such as "scroll", gives null.
    val number = when (str) {
        "visible" -> 0
        "hidden" -> 1
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringPositionType(str: String): TDFNumberValue? {
    // "relative" is 0 and "absolute" is 1; other position keywords give null.
    val number = when (str) {
        "relative" -> 0
        "absolute" -> 1
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringTextAlign(str: String): TDFNumberValue? {
    // Has no "justify" keyword; only left, right and center are recognised.
    val number = when (str) {
        "left" -> 0
        "right" -> 1
        "center" -> 2
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

private fun parseStringValue(str: String): TDFStringAttributeValue? {
    return TDFStringAttributeValue.createWithRawValue(str)
}

fun parseStringVerticalAlign(str: String): TDFNumberValue? {
    // Uses "middle" rather than "center" for the centred code 2.
    val number = when (str) {
        "top" -> 0
        "bottom" -> 1
        "middle" -> 2
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

fun parseStringWrap(str: String): TDFNumberValue? {
    // "nowrap" is 0, and the two wrapping forms follow as 1 and 2.
    val number = when (str) {
        "nowrap" -> 0
        "wrap" -> 1
        "wrap-reverse" -> 2
        else -> null
    }
    return if (number == null) null else TDFNumberValue(str, number, TDFNumberType.INT)
}

private fun parseTimeValue(str: String): TDFTimeUnitValue? {
    return TDFTimeUnitValue.createWithRawValue(str)
}

private fun parseTransformOriginValue(str: String): TDFTransformOriginValue? {
    return TDFTransformOriginValue.createWithRawValue(str)
}

private fun parseTransformValue(str: String): TDFTransformValue? {
    return TDFTransformValue.createWithRawValue(str)
}

private fun parseTransitionValue(str: String): TDFTransitionValue? {
    return TDFTransitionValue.createWithRawValue(str)
}

/**
 * The attribute type is forwarded so TDFVarValue.createWithRawValue can tie a match to the target
 * attribute. A null result is what sends each converter to its fallback parser.
 */
private fun parseVarValue(rawValue: String, type: TDFAttributeType<*>): TDFVarValue? {
    return TDFVarValue.createWithRawValue(rawValue, type)
}
