/*
 * Turns evaluated CSS attribute values into settings on a Litho render tree, with one top-level
 * setter per attribute. Most setters resolve the attribute the same way: a fixed attribute
 * supplies its cached executedValue, and any other is executed against the visitor's CSS context.
 * The result is checked with a safe cast, optionally converted, and handed with the visitor's
 * lithoTree or the visitor itself to a same-named overload, whose Int result is returned
 * unchanged. A missing or wrongly typed value reaches that overload as null rather than being
 * rejected. Shadow, transform and transform-origin also register the Litho builder under a key in
 * the visitor's mutableState before applying their values.
 */
package com.tencent.tdf.core.property.litho

import com.facebook.vlyoga.YogaEdge
import com.facebook.vlyoga.YogaPositionType
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.image.TDFLithoImageVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.node.shadow.TDFShadowDrawable
import com.tencent.tdf.core.node.shadow.TDFShadowUtils
import com.tencent.tdf.core.node.view.TDFLithoViewVisitor
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFTransformOriginValue
import com.tencent.tdf.css.value.TDFTransformValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.tdf.css.value.TDFVarValue
import com.tencent.tdf.css.value.fastToFloatOrNull
import com.tencent.selritra.vlcomponent.layout.ViewFlatterHelper
import shadow2.InsetShadowComponent

/**
 * Builds either an outer shadow, stored as a drawable in the visitor's mutable state, or an inset
 * shadow, added as an absolutely positioned child component, and returns 1 in both cases. It
 * returns 0 without side effects when the visitor's class is not exactly TDFLithoViewVisitor, when
 * the builder yields no component context, when the attribute is null or not a shadow value, or
 * when TDFShadowUtils produces no data. borderRadius is forwarded to createShadowData and also
 * decides one extra builder call on the outer path.
 */
fun handleShadow(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor, borderRadius: FloatArray?):Int{
    // Only an exact TDFLithoViewVisitor gets a shadow, subclasses are skipped.
    if (visitor.javaClass != TDFLithoViewVisitor::class.java) return 0
    val node = visitor.lithoTree
    // The component context is only used by the inset branch, but a null here ends the function
    // with 0 for both kinds of shadow, before anything is bound.
    val componentContext = node.lithoBuilder.A() ?: return 0
    // The shadow is evaluated with the -1 flag, not in px mode. A result that is not a
    // TDFShadowAttributeValue becomes null, and that null makes data null below.
    val shadowAttr: TDFShadowAttributeValue? = attrValue?.let {
        val cssContext = visitor.getCssContext()
        (if (it.isFixed()) it.executedValue else it.execute(cssContext, -1)) as? TDFShadowAttributeValue
    }
    // The lithoTree receiver is ignored. data is null when the attribute gave no shadow value or
    // when createShadowData itself returned null.
    val data = visitor.lithoTree.let { _ ->
        shadowAttr?.let { TDFShadowUtils.createShadowData(borderRadius, it) }
    }
    data ?: return 0
    // Binding comes after the null check, so a rejected shadow never registers the builder. It
    // comes before the branch, so both the outer and the inset path bind under the same "Shadow"
    // key.
    visitor.mutableState.value.bindComponentBuilder(node.lithoBuilder, "Shadow")

    // Outer shadows go through mutableState. When a border radius array is present, the builder
    // first receives the chained n(false).m0(null) call. A null array skips that call entirely.
    if (!data.inset) {
        if (borderRadius != null) {
            node.lithoBuilder.n(false).m0(null)
        }
        visitor.mutableState.value.setShadow(TDFShadowDrawable().also { it.shadowData = data })
    } else {
        // Inset shadows skip the drawable. A separate InsetShadowComponent is created from the
        // same data and given the two 100f values and absolute position type.
        // ViewFlatterHelper.addInsetShadow then attaches it to this node's builder.
        val shadowBuilder = InsetShadowComponent.create(componentContext).setShadowData(data)
        shadowBuilder.P0(100f)
            .L(100f)
            .w0(YogaPositionType.ABSOLUTE)
        ViewFlatterHelper.addInsetShadow(node.lithoBuilder, shadowBuilder)
    }
    return 1
}

// Evaluates the value in px mode and, if it is a V, converts it with unpack.
private inline fun <reified V, R> unpackToPx(
    attrValue: TDFAttributeValue?,
    visitor: TDFLithoAttributesVisitor,
    unpack: (V) -> R
): R {
    // The px-mode flag 1 is passed to execute. A null attribute, or a result that is not a V,
    // skips unpack and yields null, which is then cast to R. For that reason every call site in
    // this file picks a nullable R, and most follow the call with an elvis default.
    return attrValue?.let {
        val cssContext = visitor.getCssContext()
        val executedValue = if (it.isFixed()) it.executedValue else it.execute(cssContext, 1)
        (executedValue as? V)?.let { value -> unpack(value) }
    } as R
}

// Uses the cached value of a fixed attribute, otherwise evaluates it, and hands it to block if it is a V.
private inline fun <reified V> execute(
    attrValue: TDFAttributeValue?,
    visitor: TDFLithoAttributesVisitor,
    block: (node: TDFLithoTree, value: V?) -> Int
): Int {
    // The -1 flag selects the evaluation used by most setters. block is always called, even when
    // the attribute is absent or the result is not a V. In those cases value is null, so every
    // overload reached through here must treat null as no value.
    val value = attrValue?.let {
        val cssContext = visitor.getCssContext()
        (if (it.isFixed()) it.executedValue else it.execute(cssContext, -1)) as? V
    }
    return block(visitor.lithoTree, value)
}

// Same as execute with an unpack step, but evaluates the value in px mode.
private inline fun <reified V> executePx(
    attrValue: TDFAttributeValue?,
    visitor: TDFLithoAttributesVisitor,
    unpack: (V) -> Any?,
    block: (node: TDFLithoTree, value: Any?) -> Int
): Int {
    // unpack runs only on a successfully cast V. In every other case block receives null, which
    // callers then cast with as Int?.
    val value = attrValue?.let {
        val cssContext = visitor.getCssContext()
        val executedValue = if (it.isFixed()) it.executedValue else it.execute(cssContext, 1)
        (executedValue as? V)?.let { v -> unpack(v) }
    }
    return block(visitor.lithoTree, value)
}

/**
 * Works like executePx but evaluates with the -1 flag, the same flag used by the two-argument
 * execute. unpack still runs only on a value of type V.
 */
private inline fun <reified V> execute(
    attrValue: TDFAttributeValue?,
    visitor: TDFLithoAttributesVisitor,
    unpack: (V) -> Any?,
    block: (node: TDFLithoTree, value: Any?) -> Int
): Int {
    val value = attrValue?.let {
        val cssContext = visitor.getCssContext()
        val executedValue = if (it.isFixed()) it.executedValue else it.execute(cssContext, -1)
        (executedValue as? V)?.let { v -> unpack(v) }
    }
    return block(visitor.lithoTree, value)
}

/**
 * With V fixed to Any, the cast only filters out null, so block gets the evaluated value of any
 * type unchanged.
 */
private fun attributeExecute(
    attrValue: TDFAttributeValue?,
    visitor: TDFLithoAttributesVisitor,
    block: (node: TDFLithoTree, value: Any?) -> Int
): Int {
    return execute<Any>(attrValue, visitor, block)
}

/**
 * Number.toInt truncates, so a value of 2.9 arrives as 2. Because let is called on the nullable
 * result, a missing value still reaches the overload as null. The other Number-to-Int setters
 * below follow the same rule.
 */
fun setAlignContent(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val alignContent = it
        return@execute setAlignContent(node, alignContent)
    }
}
fun setAlignItems(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val alignItems = it
        return@execute setAlignItems(node, alignItems)
    }
}
fun setAlignSelf(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val alignSelf = it
        return@execute setAlignSelf(node, alignSelf)
    }
}
/**
 * Converted to Float, so fractions such as 0.5 are kept. Unlike most setters, this one passes the
 * visitor rather than the tree node to its overload.
 */
fun setAlpha(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toFloat().let {
        val alpha = it
        return@execute setAlpha(alpha, visitor)
    }
}
/**
 * Only a real Boolean survives the cast. A value evaluated to anything else, such as a String,
 * arrives as null.
 */
fun setAriaHidden(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val ariaHidden = it
        return@execute setAriaHidden(node, ariaHidden)
    }
}
/**
 * With execute<Any>, whatever the attribute evaluated to is forwarded as is. Any type check or
 * conversion is left to the overload, and the three aria setters that follow work the same way.
 */
fun setAriaLabel(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val ariaLabel = it
        return@execute setAriaLabel(node, ariaLabel)
    }
}
fun setAriaRole(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val ariaRole = it
        return@execute setAriaRole(node, ariaRole)
    }
}
fun setAriaRoleDesc(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val ariaRoleDesc = it
        return@execute setAriaRoleDesc(node, ariaRoleDesc)
    }
}
fun setAriaState(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val ariaState = it
        return@execute setAriaState(node, ariaState)
    }
}
fun setAspectRatio(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toFloat().let {
        val aspectRatio = it
        return@execute setAspectRatio(node, aspectRatio)
    }
}
/**
 * The whole background image value object is forwarded together with the visitor. Nothing is taken
 * apart here.
 */
fun setBackground(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFBackgroundImageValue>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val background: TDFBackgroundImageValue? = it
        return@execute setBackground(background, visitor)
    }
}
/**
 * The color value is turned into an Int color by toIntColor, and a null value stays null. The
 * result is forwarded with the visitor rather than the node.
 */
fun setBackgroundColor(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFColorValue>(
    attrValue,
    visitor
){ node, value ->

    value?.toIntColor().let {
        val backgroundColor = it
        return@execute setBackgroundColor(backgroundColor, visitor)
    }
}
/**
 * Evaluated in px mode. AUTO and PERCENT both collapse to -1. Any other unit has 0.5 added before
 * toInt truncates the result: 12.4 becomes 12.9 and then 12, while 12.5 becomes 13.0 and then 13.
 */
fun setCellCrossLength(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int  = executePx<TDFLengthUnitValue>(
    attrValue,
    visitor,
    {
        when(it.unitType){
            TDFLengthUnitType.AUTO,
            TDFLengthUnitType.PERCENT -> -1
            else -> (it.numValue.toFloat() + 0.5f).toInt()
        }
    }
){ node, value ->

    return@executePx setCellCrossLength(visitor, value as Int?)
}
fun setCellLineBreak(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int  = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val breakLine = it
        return@execute setCellLineBreak(visitor, breakLine)
     }
}
/**
 * Unlike the cross length, the main length is evaluated with the -1 flag and forwarded as a raw
 * value. Any unit handling happens in the overload.
 */
fun setCellMainLength(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int  = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setCellMainLength(visitor, it)
     }
}
fun setCellOptional(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int  = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val optional = it
        return@execute setCellOptional(visitor, optional)
     }
}
fun setCircular(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val isCircular = it
        return@execute setCircular(node, isCircular)
    }
}
fun setContent(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val content = it
        return@execute setContent(node, content)
    }
}
/**
 * The ellipsize mode arrives as a truncated Int, or as null when the value is missing or not a
 * Number.
 */
fun setEllipsize(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val textEllipsize  = it
        return@execute setEllipsize(node, textEllipsize)
    }
}
fun setEnabled(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val isEnable = it
        return@execute setEnabled(node, isEnable)
    }
}
/**
 * Flex basis, like width, height and the min and max sizes below, is forwarded as an untyped
 * evaluated value. The overload receives a length object or any other result unchanged.
 */
fun setFlexBasis(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setFlexBasis(node, it)
     }
}
fun setFlexDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val flexDirection = it
        return@execute setFlexDirection(node, flexDirection)
    }
}
fun setFlexGrow(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toFloat().let {
        val flexGrow = it
        return@execute setFlexGrow(node, flexGrow)
    }
}

fun setFlexShrink(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toFloat().let {
        val flexShrink = it
        return@execute setFlexShrink(node, flexShrink)
    }
}

fun setFlexWrap(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val flexWrap = it
        return@execute setFlexWrap(node, flexWrap)
    }
}
fun setFontFamily(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val fontFamily = it
        return@execute setFontFamily(node, fontFamily)
    }
}
/**
 * Takes no attribute value. It passes the tree together with the visitor's current CSS context so
 * the overload can read the scale itself.
 */
fun setFontScale(visitor: TDFLithoAttributesVisitor): Int {
    return setFontScale(visitor.lithoTree, visitor.getCssContext())
}
/**
 * The length object is forwarded whole, evaluated with the -1 flag rather than in px mode. A
 * non-length result arrives as null.
 */
fun setFontSize(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFLengthUnitValue>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val fontSize = it
    return@execute  setFontSize(node,fontSize)
    }
}
fun setFontStyle(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val textStyle = it
        return@execute setFontStyle(node, textStyle)
    }
}
fun setFontWeight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val textWeight  = it
        return@execute setFontWeight(node, textWeight)
    }
}
fun setHeight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setHeight(node, it)
     }
}
fun setHtmlText(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val htmlText = it
        return@execute setHtmlText(node, htmlText)
    }
}
/**
 * Only a String passes the cast. Any other evaluated type reaches the overload as null.
 */
fun setImageExtraInfo(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<String>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val extraImageInfo = it
        return@execute setImageExtraInfo(node, extraImageInfo)
    }
}
/**
 * Requires the image visitor and hands it to setImagePlaceHolderUrl in place of the node.
 * setImageSrc does the same with setImageUrl.
 */
fun setImagePlaceHolder(attrValue: TDFAttributeValue?, visitor: TDFLithoImageVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val res = it
        return@execute setImagePlaceHolderUrl(res, visitor)
    }
}
fun setImageScaleType(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val scaleType = it
        return@execute setImageScaleType(node, scaleType)
    }
}
fun setImageShapeType(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val shape = it
        return@execute setImageShape(node,shape)
    }
}
fun setImageSrc(attrValue: TDFAttributeValue?, visitor: TDFLithoImageVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val res = it
        return@execute setImageUrl(res, visitor)
    }
}
fun setImageTintColor(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFColorValue>(
    attrValue,
    visitor
){ node, value ->

    value?.toIntColor().let {
        val tintColor = it
        return@execute setImageTintColor(node,tintColor)
    }
}
/**
 * Only numValue is used, and toInt truncates it, so a blur of 3.8 becomes 3. A missing value
 * yields null through the safe calls.
 */
fun setImageTransformBlur(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFLengthUnitValue>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val blur = it
        return@execute setImageFilter(node,blur?.numValue?.toInt())
    }
}
/**
 * Anything that is not itself a TDFLengthUnitValue yields null. toFloat keeps fractional focus
 * positions such as 0.25.
 */
fun setImageTransformFocusCenterX(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    // The attribute is read as is, without being executed.
    val focusX = (attrValue as? TDFLengthUnitValue)?.numValue?.toFloat()
    return setImageFocusPointX(visitor.lithoTree, focusX)
}
fun setImageTransformFocusCenterY(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    // The attribute is read as is, without being executed.
    val focusY = (attrValue as? TDFLengthUnitValue)?.numValue?.toFloat()
    return setImageFocusPointY(visitor.lithoTree, focusY)
}
fun setIncludeFontPadding(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val includeFontPadding = it
        return@execute setIncludeFontPadding(node,includeFontPadding)
    }
}
fun setInterval(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val interval = it
        return@execute setInterval(node,interval)
    }
}
fun setJustifyContent(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val justifyContent  = it
        return@execute setJustifyContent(node,justifyContent)
    }
}
fun setLetterSpacing(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toFloat().let {
        val letterSpacing = it
        return@execute setLetterSpacing(node,letterSpacing)
    }
}
/**
 * Picks between a px-converted length and an untouched unitless number. A plain length with any
 * unit other than NUM is evaluated in px mode. A NUM length is forwarded as the original object
 * without evaluation. A variable is evaluated in px mode, and its originExecutedValue is then
 * inspected.
 */
fun setLineHeight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    // Unitless (NUM) line heights are passed on without px conversion.
    val lineHeight: Any? = when (attrValue) {
        is TDFLengthUnitValue -> {
            if (attrValue.unitType != TDFLengthUnitType.NUM) {
                unpackToPx<TDFLengthUnitValue, TDFLengthUnitValue?>(attrValue, visitor) { it }
            } else {
                attrValue
            }
        }
        is TDFVarValue -> {
            // The px evaluation runs for every variable, even when its result is discarded because
            // the original value turns out to be unitless.
            val value = unpackToPx<TDFLengthUnitValue, TDFLengthUnitValue?>(attrValue, visitor) { it }
            val originExecutedValue = attrValue.originExecutedValue
            // originExecutedValue is read after the px evaluation. A NUM length there is forwarded
            // in place of the px result, so a variable that resolves to a plain multiplier is not
            // converted.
            if ((originExecutedValue as? TDFLengthUnitValue)?.unitType == TDFLengthUnitType.NUM) {
                originExecutedValue
            } else {
                value
            }
        }
        else -> null
    }
    // Any attribute that is neither a length nor a variable, including null, leaves lineHeight
    // null.
    return setLineHeight(visitor.lithoTree, lineHeight)
}

fun setListBgChangeSet(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val changeBackgroundWithChildView = it
        return@execute setListBgChangeSet(node,changeBackgroundWithChildView)
    }
}
/**
 * The stay thresholds are forwarded untyped and with the visitor rather than the node. The header
 * variant below works the same way.
 */
fun setListFooterStayThreshold(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val footerStay = it
        return@execute setListFooterStayThreshold(visitor,footerStay)
    }
}
fun setListHeaderStayThreshold(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val headerStay = it
        return@execute setListHeaderStayThreshold(visitor,headerStay)
    }
}
/**
 * List item space is forwarded as a raw value with the visitor. setTileItemSpace, by contrast,
 * uses a px Int.
 */
fun setListItemSpace(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val itemSpace = it
        return@execute setListItemSpace(visitor,itemSpace)
    }
}
fun setListLayoutDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val lineDirection = it
        return@execute setListLayoutDirection(node,lineDirection)
    }
}
fun setListLineSpace(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val lineSpace = it
        return@execute setListLineSpace(visitor,lineSpace)
    }
}
fun setListOrientation(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val orientation = it
        return@execute setListOrientation(node,orientation)
    }
}
/**
 * The insets value is executed first. Each side then uses its own cached executedValue and is not
 * re-evaluated. Null insets send null to all four edges. List padding maps left and right to LEFT
 * and RIGHT, unlike margin, padding and position, which use START and END. The per-edge results
 * are ignored, and the setter always returns 1.
 */
fun setListPadding(attrValue: TDFInsetsValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFInsetsValue>(
    attrValue,
    visitor
){ node, insets ->
    setListPaddingOnEdge(node,insets?.left?.executedValue,YogaEdge.LEFT)
    setListPaddingOnEdge(node,insets?.top?.executedValue,YogaEdge.TOP)
    setListPaddingOnEdge(node,insets?.right?.executedValue,YogaEdge.RIGHT)
    setListPaddingOnEdge(node,insets?.bottom?.executedValue,YogaEdge.BOTTOM)
    return@execute 1
}
fun setListPaddingBottom(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setListPaddingOnEdge(node,it,YogaEdge.BOTTOM)
    }
}
fun setListPaddingLeft(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setListPaddingOnEdge(node,it,YogaEdge.LEFT)
    }
}
fun setListPaddingRight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setListPaddingOnEdge(node,it,YogaEdge.RIGHT)
    }
}
fun setListPaddingTop(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setListPaddingOnEdge(node,it,YogaEdge.TOP)
    }
}
fun setListPagingEnable(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val pagingEnabled = it
        return@execute setListPagingEnable(node,pagingEnabled)
    }
}
fun setListShowIndicator(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val showIndicator = it
        return@execute setListShowIndicator(node,showIndicator)
    }
}
fun setListSpanCount(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val spanCount = it
        return@execute setListSpanCount(visitor,spanCount)
    }
}
/**
 * Left maps to START and right maps to END, so the horizontal sides follow layout direction. Each
 * edge result is dropped, and the setter always reports 1.
 */
fun setMargin(attrValue: TDFInsetsValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFInsetsValue>(
    attrValue,
    visitor
){ node, insets ->
    setMarginOnEdge(node,insets?.left?.executedValue,YogaEdge.START)
    setMarginOnEdge(node,insets?.top?.executedValue,YogaEdge.TOP)
    setMarginOnEdge(node,insets?.right?.executedValue,YogaEdge.END)
    setMarginOnEdge(node,insets?.bottom?.executedValue,YogaEdge.BOTTOM)
    return@execute  1
}
fun setMaxHeight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val maxHeight = it
        return@execute setMaxHeight(node,maxHeight)
    }
}
fun setMaxLines(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val maxLines = it
        return@execute setMaxLines(node,maxLines)
    }
}
fun setMaxWidth(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val maxWidth = it
        return@execute setMaxWidth(node,maxWidth)
    }
}
fun setMinHeight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val minHeight = it
        return@execute setMinHeight(node, minHeight)
    }
}
fun setMinWidth(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val minWidth = it
        return@execute setMinWidth(node,minWidth)
    }
}
/**
 * Evaluated in px mode. numValue is truncated, not rounded, so 7.9 becomes 7. This differs from
 * setCellCrossLength, which adds 0.5 first. setPreMargin, setPageGap and the tile and text stroke
 * setters below truncate the same way.
 */
fun setNextMargin(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = executePx<TDFLengthUnitValue>(
    attrValue,
    visitor,
    { it.numValue.toInt() }
){ node, value ->

    val nextMargin = value as Int?
    return@executePx setNextMargin(node,nextMargin)
}
/**
 * A Number equal to 0 after truncation means hidden is true, and any other number means false. A
 * missing value stays null instead of defaulting to either.
 */
fun setOverflow(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.let { it.toInt() == 0 }.let {
        val hidden = it
        return@execute setOverflow(node,hidden)
    }
}
fun setPadding(attrValue: TDFInsetsValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFInsetsValue>(
    attrValue,
    visitor
){ node, insets ->
    setPaddingOnEdge(node,insets?.left?.executedValue,YogaEdge.START)
    setPaddingOnEdge(node,insets?.top?.executedValue,YogaEdge.TOP)
    setPaddingOnEdge(node,insets?.right?.executedValue,YogaEdge.END)
    setPaddingOnEdge(node,insets?.bottom?.executedValue,YogaEdge.BOTTOM)
    return@execute 1
}

fun setPageGap(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = executePx<TDFLengthUnitValue>(
    attrValue,
    visitor,
    { it.numValue.toInt() }
){ node, value ->

    val pageGap = value as Int?
    return@executePx setPageGap(node,pageGap)
}
/**
 * All four edges are set, but only the bottom edge's result is returned. This differs from margin
 * and padding, which always return 1.
 */
fun setPosition(attrValue: TDFInsetsValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFInsetsValue>(
    attrValue,
    visitor
){ node, insets ->
    setPositionOnEdge(node,insets?.left?.executedValue,YogaEdge.START)
    setPositionOnEdge(node,insets?.top?.executedValue,YogaEdge.TOP)
    setPositionOnEdge(node,insets?.right?.executedValue,YogaEdge.END)
    return@execute setPositionOnEdge(node,insets?.bottom?.executedValue,YogaEdge.BOTTOM)
}
fun setPositionBottom(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setPositionOnEdge(node,it,YogaEdge.BOTTOM)
    }
}
fun setPositionLeft(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setPositionOnEdge(node,it,YogaEdge.START)
    }
}
fun setPositionRight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setPositionOnEdge(node,it,YogaEdge.END)
    }
}
fun setPositionTop(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setPositionOnEdge(node,it,YogaEdge.TOP)
    }
}
fun setPositionType(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val positionType = it
        return@execute setPositionType(node,positionType)
    }
}
fun setPreMargin(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = executePx<TDFLengthUnitValue>(
    attrValue,
    visitor,
    { it.numValue.toInt() }
){ node, value ->

    val preMargin = value as Int?
    return@executePx setPreMargin(node,preMargin)
}
fun setScrollAlignItems(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val alignItems = it
        return@execute setScrollAlignItems(node,alignItems)
    }
}
fun setScrollFlexDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val flexDirection = it
        return@execute setScrollFlexDirection(node,flexDirection)
    }
}
fun setScrollJustifyContent(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val justifyContent  = it
        return@execute setScrollJustifyContent(node,justifyContent)
    }
}
fun setScrollLayoutDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val lineDirection = it
        return@execute setScrollLayoutDirection(node,lineDirection)
    }
}
fun setTextAlign(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val textAlign  = it
        return@execute setTextAlign(node,textAlign)
    }
}
fun setTextColor(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFColorValue>(
    attrValue,
    visitor
){ node, value ->

    value?.toIntColor().let {
        val fontColor = it
        return@execute setTextColor(node,fontColor)
    }
}
fun setTextDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val textDirection = it
        return@execute setTextDirection(node,textDirection)
    }
}
fun setTextStrokeColor(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFColorValue>(
    attrValue,
    visitor
){ node, value ->

    value?.toIntColor().let {
        val textStrokeColor = it
        return@execute setTextStrokeColor(node,textStrokeColor)
    }
}
fun setTextStrokeWidth(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = executePx<TDFLengthUnitValue>(
    attrValue,
    visitor,
    { it.numValue.toInt() }
){ node, value ->

    val textStrokeWidth = value as Int?
    return@executePx setTextStrokeWidth(node,textStrokeWidth)
}

fun setTileItemSpace(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = executePx<TDFLengthUnitValue>(
    attrValue,
    visitor,
    { it.numValue.toInt() }
){ node, value ->

    val itemSpace = value as Int?
    return@executePx setTileItemSpace(node,itemSpace)
}
fun setTileLineError(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = executePx<TDFLengthUnitValue>(
    attrValue,
    visitor,
    { it.numValue.toInt() }
){ node, value ->

    val lineError = value as Int?
    return@executePx setTileLineError(node,lineError)
}
/**
 * Each transform component is evaluated in px mode. Its builder key is bound only when that
 * component is present and has the expected type, so absent parts register nothing. Defaults
 * replace anything missing: translations become 0f with no percent flag, and both scales become
 * 1f. Each translation is passed as a number paired with whether its unit was PERCENT.
 */
fun setTransform(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFTransformValue>(
    attrValue,
    visitor
){ node, value ->

    val transformValue = value as? TDFTransformValue

    val lithoBuilder = visitor.lithoTree.lithoBuilder
    // translateX
    val translateX = unpackToPx<TDFLengthUnitValue, Pair<Float, Boolean>?>(transformValue?.translateX, visitor) {
        visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "TranslateX")
        it.numValue.toFloat() to (it.unitType == TDFLengthUnitType.PERCENT)
    } ?: (0f to false)
    // translateY
    val translateY = unpackToPx<TDFLengthUnitValue, Pair<Float, Boolean>?>(transformValue?.translateY, visitor) {
        visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "TranslateY")
        it.numValue.toFloat() to (it.unitType == TDFLengthUnitType.PERCENT)
    } ?: (0f to false)
    // translateZ
    val translateZ = unpackToPx<TDFLengthUnitValue, Pair<Float, Boolean>?>(transformValue?.translateZ, visitor) {
        visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "TranslateZ")
        it.numValue.toFloat() to (it.unitType == TDFLengthUnitType.PERCENT)
    } ?: (0f to false)
    // scaleX
    val scaleX = unpackToPx<Number, Float?>(transformValue?.scaleX, visitor) {
        visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "ScaleX")
        it.toFloat()
    } ?: 1f
    // scaleY
    val scaleY = unpackToPx<Number, Float?>(transformValue?.scaleY, visitor) {
        visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "ScaleY")
        it.toFloat()
    } ?: 1f
    // rotate
    val rotate = unpackToPx<String, Float?>(transformValue?.rotate, visitor) {
        visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "Rotate")
        if(it.endsWith("deg"))
            it.substring(0, it.length - 3).fastToFloatOrNull()
        else 0f
    }
    return@execute setTransform(
        translateX,
        translateY,
        translateZ,
        scaleX,
        scaleY,
        rotate ?: 0f,
        visitor
    )
}

/**
 * Both pivot coordinates are evaluated in px mode and registered under PivotX and PivotY only when
 * present. Each is passed as a number paired with a percent flag.
 */
fun setTransformOrigin(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFTransformOriginValue>(
    attrValue,
    visitor
){ node, value ->

    val transformOriginValue = value as? TDFTransformOriginValue

    val lithoBuilder = visitor.lithoTree.lithoBuilder
    // x
    val x = unpackToPx<TDFLengthUnitValue, Pair<Float, Boolean>?>(transformOriginValue?.x, visitor) {
        visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "PivotX")
        it.numValue.toFloat() to (it.unitType == TDFLengthUnitType.PERCENT)
    } ?: (50f to true)
    // y
    val y = unpackToPx<TDFLengthUnitValue, Pair<Float, Boolean>?>(transformOriginValue?.y, visitor) {
        visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "PivotY")
        it.numValue.toFloat() to (it.unitType == TDFLengthUnitType.PERCENT)
    } ?: (50f to true)
    return@execute setTransformOrigin(
        x,
        y,
        visitor
    )
}

/**
 * The transition value object is forwarded whole with the visitor. A non-transition result arrives
 * as null.
 */
fun setTransition(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<TDFTransitionValue>(
    attrValue,
    visitor
){  node, value ->
    value.let {
        val transition = it
        return@execute setTransition(transition, visitor)
    }
}

fun setVerticalAlign(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val verticalAlign = it
        return@execute setVerticalAlign(node, verticalAlign)
    }
}
fun setViewLayoutDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val lineDirection = it
        return@execute setViewLayoutDirection(node, lineDirection)
    }
}

fun setViewPagerAutoPlay(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val autoPlay = it
        return@execute setViewPagerAutoPlay(node, autoPlay)
    }
}
fun setViewPagerBgChangeSet(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val changeBackgroundWithChildView = it
        return@execute setViewPagerBgChangeSet(node, changeBackgroundWithChildView)
    }
}
fun setViewPagerDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toInt().let {
        val direction = it
        return@execute setViewPagerDirection(node, direction)
    }
}
/**
 * Unlike the other Number setters, this value is not converted. The Number instance, or null, goes
 * to the overload unchanged.
 */
fun setViewPagerInitIndex(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val autoPlayInterval = it
        return@execute setViewPagerInitIndex(node, autoPlayInterval)
    }
}
fun setViewPagerScrollEnable(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Boolean>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        val scrollEnable = it
        return@execute setViewPagerScrollEnable(node, scrollEnable)
    }
}
fun setWidth(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Any>(
    attrValue,
    visitor
){ node, value ->

    value.let {
        return@execute setWidth(node, it)
     }
}
/**
 * Z-index is kept as a Float and forwarded with the visitor rather than the node, the same as
 * setAlpha.
 */
fun setZIndex(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int = execute<Number>(
    attrValue,
    visitor
){ node, value ->

    value?.toFloat().let {
        val zIndex = it
        return@execute setZIndex(zIndex, visitor)
    }
}
