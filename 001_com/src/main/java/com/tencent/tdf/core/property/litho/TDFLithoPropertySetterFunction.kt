/*
 * Turns attribute values that have already been parsed from CSS into calls on Litho component
 * builders and on a view's mutable state. Each setter takes the raw value as Any? and narrows it
 * with a safe cast. When the cast fails, it falls back to the attribute type's initValue or to
 * TDFLengthUnitValue.AUTO, or it returns 0 without acting. It then writes either to
 * uiTree.lithoBuilder, often cast to the concrete component builder it expects, or posts a change
 * to visitor.mutableState.value on the main thread through ThreadManager. Integer codes become
 * Yoga, truncation and alignment enums through the parse* helpers, and length values are
 * dispatched on their unit type. Most setters return 1 after a builder write and 0 when they skip;
 * the main-thread setters and a few others return 0.
 */
package com.tencent.tdf.core.property.litho

import com.tencent.selritra.css.CssContext
import android.net.Uri
import android.text.TextUtils.TruncateAt
import androidx.core.view.ViewCompat
import com.facebook.litho.widget.VerticalGravity
import com.facebook.vlyoga.YogaAlign
import com.facebook.vlyoga.YogaDirection
import com.facebook.vlyoga.YogaEdge
import com.facebook.vlyoga.YogaFlexDirection
import com.facebook.vlyoga.YogaJustify
import com.facebook.vlyoga.YogaPositionType
import com.facebook.vlyoga.YogaWrap
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.image.TDFLithoImageVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.node.view.ITDFViewRenderDelegate
import com.tencent.tdf.core.node.view.TDFLithoViewVisitor
import com.tencent.tdf.core.transition.CssTransitionUtil
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.compiled.attributes.TDFGradient
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFFractionValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.selritra.css.attri.impl.VNRichCssAttrParsers
import com.tencent.selritra.vlcomponent.image.VLImageComponent
import com.tencent.selritra.vlcomponent.layout.ViewFlatterHelper
import com.tencent.selritra.vnutil.tool.DrawableUtil
import com.tencent.selritra.vnutil.tool.FileUtil2
import com.tencent.selritra.vnutil.tool.ThreadManager
import selritra.drawable.RemoteImageDrawable
import app.pager.ViewPagerComponent
import app.richtext.TypefaceRegistry
import selritra.scroll.ScrollComponent
import text.TextComponent
import layout.tile.TileCell
import layout.tile.TileViewComponent
import app.units.Fraction
import selritra.litho.VLViewComponent
import elrenor.ElreNorComponent

/**
 * Codes 0, 1 and 2 map to INHERIT, LTR and RTL. Null or any other code yields LTR rather than the
 * code-0 value, so 5 gives LTR, not INHERIT.
 */
fun parseLayoutDirection(value: Int?): YogaDirection {
    return when (value) {
        2 -> YogaDirection.RTL
        1 -> YogaDirection.LTR
        0 -> YogaDirection.INHERIT
        else -> YogaDirection.LTR
    }
}

/**
 * Codes 0 and 1 both give START, 2 gives MIDDLE and 3 gives END. Null or any other code also gives
 * START, so only 2 and 3 move away from the default.
 */
fun parseTruncateAt(ellipsize: Int?): TruncateAt {
    return when (ellipsize) {
        1 -> TruncateAt.START
        0 -> TruncateAt.START
        3 -> TruncateAt.END
        2 -> TruncateAt.MIDDLE
        else -> TruncateAt.START
    }
}

/**
 * The parameter is non-nullable, so callers resolve a missing value first; setTextAlign does this
 * from TEXT_ALIGN's initValue. Unknown codes such as 7 give LEFT, the same as 0.
 */
fun parseTextAlign(textAlign: Int): com.facebook.litho.widget.TextAlignment {
    return when (textAlign) {
        1 -> com.facebook.litho.widget.TextAlignment.RIGHT
        2 -> com.facebook.litho.widget.TextAlignment.CENTER
        0 -> com.facebook.litho.widget.TextAlignment.LEFT
        else -> com.facebook.litho.widget.TextAlignment.LEFT
    }
}

/**
 * Unknown codes fall back to CENTER, which is code 2, not code 0 as in most of these helpers. So 9
 * gives CENTER, while 0 gives TOP.
 */
fun parseVerticalAlign(textAlign: Int): VerticalGravity {
    return when (textAlign) {
        0 -> VerticalGravity.TOP
        1 -> VerticalGravity.BOTTOM
        2 -> VerticalGravity.CENTER
        else -> VerticalGravity.CENTER
    }
}

/**
 * Here 0 means STRETCH and 1 to 4 are FLEX_START, FLEX_END, CENTER and BASELINE. The same integer
 * means something else in parseYogaAlignContent, where 0 is FLEX_START.
 */
fun parseYogaAlignItems(value: Int?): YogaAlign {
    return when (value) {
        1 -> YogaAlign.FLEX_START
        2 -> YogaAlign.FLEX_END
        3 -> YogaAlign.CENTER
        4 -> YogaAlign.BASELINE
        0 -> YogaAlign.STRETCH
        else -> YogaAlign.STRETCH
    }
}

/**
 * The numbering starts at FLEX_START and puts STRETCH last at 5. A value of 0 therefore means
 * FLEX_START here but STRETCH for align-items.
 */
fun parseYogaAlignContent(value: Int?): YogaAlign {
    return when (value) {
        0 -> YogaAlign.FLEX_START
        1 -> YogaAlign.FLEX_END
        2 -> YogaAlign.CENTER
        3 -> YogaAlign.SPACE_BETWEEN
        4 -> YogaAlign.SPACE_AROUND
        5 -> YogaAlign.STRETCH
        else -> YogaAlign.FLEX_START
    }
}

/**
 * AUTO takes code 0 and shifts the rest by one compared with align-items: 4 is BASELINE and 5 is
 * STRETCH. Null or unknown codes give AUTO.
 */
fun parseYogaAlignSelf(value: Int?): YogaAlign {
    return when (value) {
        0 -> YogaAlign.AUTO
        1 -> YogaAlign.FLEX_START
        2 -> YogaAlign.FLEX_END
        3 -> YogaAlign.CENTER
        4 -> YogaAlign.BASELINE
        5 -> YogaAlign.STRETCH
        else -> YogaAlign.AUTO
    }
}

/**
 * Odd codes are on the row axis (1 ROW, 3 ROW_REVERSE) and even codes on the column axis.
 * setListOrientation relies on this split to choose horizontal or vertical.
 */
fun parseYogaFlexDirection(value: Int?): YogaFlexDirection {
    return when (value) {
        1 -> YogaFlexDirection.ROW
        3 -> YogaFlexDirection.ROW_REVERSE
        0 -> YogaFlexDirection.COLUMN
        2 -> YogaFlexDirection.COLUMN_REVERSE
        else -> YogaFlexDirection.COLUMN
    }
}

/**
 * Code 1 is CENTER and 2 is FLEX_END, which differs from parseYogaAlignContent, where 1 is
 * FLEX_END. Codes above 5 and null give FLEX_START.
 */
fun parseYogaJustify(value: Int?): YogaJustify {
    return when (value) {
        0 -> YogaJustify.FLEX_START
        1 -> YogaJustify.CENTER
        2 -> YogaJustify.FLEX_END
        3 -> YogaJustify.SPACE_BETWEEN
        4 -> YogaJustify.SPACE_AROUND
        5 -> YogaJustify.SPACE_EVENLY
        else -> YogaJustify.FLEX_START
    }
}

/**
 * Only code 1 produces ABSOLUTE; null and every other value are treated as RELATIVE.
 */
fun parseYogaPositionType(value: Int?): YogaPositionType {
    return when (value) {
        0 -> YogaPositionType.RELATIVE
        1 -> YogaPositionType.ABSOLUTE
        else -> YogaPositionType.RELATIVE
    }
}

/**
 * Null and unknown codes give NO_WRAP, the same as code 0.
 */
fun parseYogaWrap(value: Int?): YogaWrap {
    return when (value) {
        0 -> YogaWrap.NO_WRAP
        1 -> YogaWrap.WRAP
        2 -> YogaWrap.WRAP_REVERSE
        else -> YogaWrap.NO_WRAP
    }
}

/**
 * Layout direction for general views goes through ViewFlatterHelper. setListLayoutDirection passes
 * the same parsed value straight to the builder instead.
 */
fun setViewLayoutDirection(uiTree: TDFLithoTree, value: Any?): Int {
    val yogaDirection = parseLayoutDirection(value as? Int)
    ViewFlatterHelper.setLayoutDirection(uiTree.lithoBuilder, yogaDirection)
    return 1
}

/**
 * Uses the align-content numbering, so 0 becomes FLEX_START before ViewFlatterHelper applies it to
 * the builder.
 */
fun setAlignContent(uiTree: TDFLithoTree, value: Any?): Int {
    val yogaAlignContent = parseYogaAlignContent(value as? Int)
    ViewFlatterHelper.setAlignContent(uiTree.lithoBuilder, yogaAlignContent)
    return 1
}

/**
 * Uses the align-items numbering, where 0 becomes STRETCH, and applies it through
 * ViewFlatterHelper like setAlignContent.
 */
fun setAlignItems(uiTree: TDFLithoTree, value: Any?): Int {
    val alignItems = parseYogaAlignItems(value as? Int)
    ViewFlatterHelper.setAlignItems(uiTree.lithoBuilder, alignItems)
    return 1
}

/**
 * Unlike the other alignment setters, the parsed AUTO-based value is passed directly to the
 * builder rather than through ViewFlatterHelper.
 */
fun setAlignSelf(uiTree: TDFLithoTree, value: Any?): Int {
    val alignSelf = parseYogaAlignSelf(value as? Int)
    uiTree.lithoBuilder.d(alignSelf)
    return 1
}

/**
 * Accepts any Number, so an Int 1 or a Double 0.5 both become a Float; other values fall back to
 * ALPHA's initValue. The change is made on the live state object rather than the builder, and the
 * setter returns 0.
 */
fun setAlpha(value: Any?, visitor: TDFLithoAttributesVisitor): Int {
    val alpha = (value as? Number)?.toFloat() ?: (TDFAttributeTypes.ALPHA.initValue as Number).toFloat()
    // apply reads mutableState.value on the calling thread. The posted block then calls setAlpha
    // on that captured object when it runs on the main thread.
    visitor.mutableState.value.apply {
        ThreadManager.getInstance().runOnMain {
            setAlpha(alpha)
        }
    }
    return 0
}

/**
 * The Boolean is handed to the pager builder's scrollable. The hard cast throws ClassCastException
 * if the tree's builder is any other type.
 */
fun setViewPagerAutoPlay(uiTree: TDFLithoTree, value: Any?): Int {
    val autoPlay = value as? Boolean ?: TDFAttributeTypes.AUTO_PLAY.initValue as Boolean
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).scrollable(autoPlay)
    return 0
}

/**
 * A gradient takes precedence over a source URL when both are present. A value that is not a
 * TDFBackgroundImageValue, or has neither part, changes nothing, and 0 is returned in every case.
 */
fun setBackground(value: Any?, visitor: TDFLithoAttributesVisitor): Int {
    val background = value as? TDFBackgroundImageValue
    if (background != null) {
        if (background.gradient != null) {
            setGradientBackground(visitor, background.gradient!!)
        } else if (background.src != null) {
            // The visitor is hard-cast to TDFLithoViewVisitor here, so a URL background on another
            // visitor type throws.
            setUrlBackground(visitor as TDFLithoViewVisitor, background.src!!)
        }
    }
    return 0
}

/**
 * Only an Int is accepted as the colour; a Long or any other type falls back to BACKGROUND_COLOR's
 * initValue. As with alpha, the colour is set on the captured state object on the main thread.
 */
fun setBackgroundColor(value: Any?, visitor: TDFLithoAttributesVisitor): Int {
    val backgroundColor = (value as? Int) ?: (TDFAttributeTypes.BACKGROUND_COLOR.initValue as Number).toInt()
    visitor.mutableState.value.apply {
        ThreadManager.getInstance().runOnMain {
            setBackgroundColor(backgroundColor)
        }
    }
    return 0

}

/**
 * Builds a drawable only when a degree is present and there are at least two colours. With one
 * colour or a missing degree, the builder is left as it was.
 */
private fun setGradientBackground(visitor: TDFLithoAttributesVisitor, gradient: TDFGradient) {
    val degree = gradient.degree
    val colorList = gradient.colors
    if (degree != null && colorList != null && colorList.size >= 2) {
        // Kotlin's % keeps the sign of the dividend, so -90 % 360 is -90, and the next step adds
        // 360 to give 270. A degree of 450 becomes 90 with no further change, so the angle always
        // ends up in 0 until 360.
        var trueDegree = degree % 360
        if (trueDegree < 0) {
            trueDegree += 360
        }
        // Colours are converted with toIntColor in list order, so their order in the gradient
        // follows the parsed CSS.
        val colorArr = IntArray(colorList.size)
        for (i in colorArr.indices) {
            colorArr[i] = colorList[i].toIntColor()
        }
        val gradientDrawable = DrawableUtil.createGradientDrawable(trueDegree.toFloat(), colorArr)
        visitor.lithoTree.lithoBuilder.g(gradientDrawable)
    }
}

/**
 * Resolves the background URL in three stages: the render delegate may swap the URL and scale,
 * nine-patch files are tried from a local path, and anything else loads remotely with optional
 * stretch insets.
 */
private fun setUrlBackground(visitor: TDFLithoViewVisitor, src: String) {

    var srcUrl = src
    var matchImageScale = 1
    // Only an ITDFViewRenderDelegate is asked for match info. Without one, or when it returns
    // null, the original URL is kept with scale 1.
    val delegate = visitor.lithoTree.lithoRender.delegate
    if (delegate is ITDFViewRenderDelegate) {
        val matchInfo = delegate.getMatchImageInfo(srcUrl)
        if (matchInfo != null) {
            srcUrl = matchInfo.url
            matchImageScale = matchInfo.scale
        }
    }

    // The !! throws if the builder returns no component context; the context is needed only to
    // reach Android resources for the drawables.
    val componentContext = visitor.lithoTree.lithoBuilder.A()!!
    val resources = componentContext.e().resources
    // A nine-patch URL is parsed as a Uri and its encoded path is loaded synchronously. If that
    // yields null, control falls through and the same URL is loaded as a remote image.
    if (FileUtil2.isNinePatchUrl(srcUrl)) {
        val ninePatchUri = Uri.parse(srcUrl)
        val drawable = DrawableUtil.loadDrawableFromPath(resources, ninePatchUri.encodedPath)
        if (drawable != null) {
            visitor.lithoTree.lithoBuilder.g(drawable)
            return
        }
    }

    // A fixed stretch attribute contributes its stored executedValue; otherwise it is evaluated
    // against the visitor's CSS context with -1. A result that is not a String leaves the stretch
    // data null.
    val backgroundStretch = visitor.getAppliedAttribute(TDFAttributeTypes.BACKGROUND_STRETCH_PARAM)
    val stretchParams = backgroundStretch?.run {
        val cssContext = visitor.getCssContext()
        if (isFixed()) executedValue else execute(cssContext, -1)
    } as? String

    // Stretch settings for the background image, taken from the applied stretch attribute
    val imageStretchData = stretchParams?.let { VNRichCssAttrParsers.edgeInsets.parse(it, CssContext.DEFAULT_CONTEXT) }
    // Options and source must be set before load() so that the request uses the resolved URL,
    // scale and stretch insets. The drawable is attached to the builder immediately and fills in
    // once loading finishes.
    val remoteImageDrawable = RemoteImageDrawable(resources)
    remoteImageDrawable.setOptions(imageStretchData)
    remoteImageDrawable.setSource(srcUrl, matchImageScale)
    remoteImageDrawable.load()
    visitor.lithoTree.lithoBuilder.g(remoteImageDrawable)
}

/**
 * A non-Int value becomes -1 before being cached on the tile cell builder. If the tree's builder
 * is not yet initialized or is not a TileCellBuilder, nothing is written and 0 is returned.
 */
fun setCellCrossLength(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val crossLength = (value as? Int) ?: -1
    val lithoTree = visitor.lithoTree
    // builderIsInitialized is checked before lithoBuilder is read, so a tree without a builder is
    // skipped instead of being accessed.
    if (!lithoTree.builderIsInitialized()) return 0

    val tileCellBuilder = lithoTree.lithoBuilder
    if (tileCellBuilder !is TileCell.TileCellBuilder) return 0

    tileCellBuilder.setCachedMeasure(crossLength)
    return 1
}

/**
 * The Boolean, or LINE_BREAK's initValue, is passed to setMergeRows, guarded like
 * setCellCrossLength.
 */
fun setCellLineBreak(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val lineBreak = (value as? Boolean) ?: (TDFAttributeTypes.LINE_BREAK.initValue as Boolean)
    val lithoTree = visitor.lithoTree
    if (!lithoTree.builderIsInitialized()) return 0

    val tileCellBuilder = lithoTree.lithoBuilder
    if (tileCellBuilder !is TileCell.TileCellBuilder) return 0

    tileCellBuilder.setMergeRows(lineBreak)
    return 1
}

/**
 * Takes numerator and denominator from a TDFFractionValue, or from MAIN_LENGTH's initValue
 * Fraction, and rebuilds them with Fraction.of. It reads lithoBuilder directly, with no
 * initialization or type check, before handing it to ViewFlatterHelper.
 */
fun setCellMainLength(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val mainLength = value as? TDFFractionValue
    val (mainLengthNumer, mainLengthDenom) = mainLength?.let { it.numerator to it.denominator }
        ?: (TDFAttributeTypes.MAIN_LENGTH.initValue as Fraction).let { it.numerator to it.denominator }

    val lithoTree = visitor.lithoTree
    val builder = lithoTree.lithoBuilder
    ViewFlatterHelper.setMainLength(builder, Fraction.of(mainLengthNumer, mainLengthDenom))
    return 1
}

/**
 * The Boolean, or OPTIONAL's initValue, is passed to setSingleRow under the same initialization
 * and TileCellBuilder guards.
 */
fun setCellOptional(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val optional = (value as? Boolean) ?: TDFAttributeTypes.OPTIONAL.initValue as Boolean
    val lithoTree = visitor.lithoTree
    if (!lithoTree.builderIsInitialized()) return 0

    val tileCellBuilder = lithoTree.lithoBuilder
    if (tileCellBuilder !is TileCell.TileCellBuilder) return 0

    tileCellBuilder.setSingleRow(optional)
    return 1
}

/**
 * The Boolean goes to the pager builder's keepFocus, and the hard cast requires a
 * ViewPagerComponent.Builder.
 */
fun setCircular(uiTree: TDFLithoTree, value: Any?): Int {
    val circular = value as? Boolean ?: TDFAttributeTypes.CIRCULAR.initValue as Boolean
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).keepFocus(circular)
    return 1
}

/**
 * Each translate Pair carries a value and a Boolean that is passed through unchanged as the second
 * argument. All six properties are set inside one posted block, so they change together on the
 * main thread, and the function returns 0.
 */
fun setTransform(
    translateX: Pair<Float, Boolean>,
    translateY: Pair<Float, Boolean>,
    translateZ: Pair<Float, Boolean>,
    scaleX: Float,
    scaleY: Float,
    rotate: Float,
    visitor: TDFLithoAttributesVisitor
): Int {
    visitor.mutableState.value.apply {
        ThreadManager.getInstance().runOnMain {
            setTranslationX(translateX.first, translateX.second)
            setTranslationY(translateY.first, translateY.second)
            setTranslationZ(translateZ.first, translateZ.second)
            setScaleX(scaleX)
            setScaleY(scaleY)
            setRotation(rotate)
        }
    }
    return 0
}

/**
 * Both pivots are set in a single posted block, with each Pair's Boolean forwarded as the second
 * argument, mirroring setTransform.
 */
fun setTransformOrigin(pivotX: Pair<Float, Boolean>, pivotY: Pair<Float, Boolean>, visitor: TDFLithoAttributesVisitor): Int {
    visitor.mutableState.value.apply {
        ThreadManager.getInstance().runOnMain {
            setPivotX(pivotX.first, pivotX.second)
            setPivotY(pivotY.first, pivotY.second)
        }
    }
    return 0
}

/**
 * Both branches call toString, so any value becomes text; a null value becomes the string "null".
 */
fun setContent(uiTree: TDFLithoTree, value: Any?): Int {
    val content = when (value) {
        is String -> value.toString()
        else -> value.toString()
    }
    (uiTree.lithoBuilder as TextComponent.Builder).text(content)
    return 1
}

/**
 * A non-Int value reaches parseTruncateAt as null and so yields START.
 */
fun setEllipsize(uiTree: TDFLithoTree, value: Any?): Int {
    val ellipsize = value as? Int
    val truncateAt = parseTruncateAt(ellipsize)
    (uiTree.lithoBuilder as TextComponent.Builder).truncateAt(truncateAt)
    return 1
}

/**
 * A non-Boolean value returns 0 without touching the builder; there is no fallback to a default.
 */
fun setEnabled(uiTree: TDFLithoTree, value: Any?): Int {
    val enabled = value as? Boolean ?: return 0
    uiTree.lithoBuilder.q(enabled)
    return 1
}

/**
 * A percent unit passes a Float to the builder's t, PX passes a truncated Int (12.7 becomes 12) to
 * u, and DP or NUM pass a Float to s. Any other unit changes nothing but still returns 1.
 */
fun setFlexBasis(uiTree: TDFLithoTree, value: Any?): Int {
    val flexBasis = (value as? TDFLengthUnitValue) ?: TDFAttributeTypes.FLEX_BASIS.initValue as TDFLengthUnitValue
    val flexBasisValue = flexBasis.numValue
    when (flexBasis.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.t(flexBasisValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.u(flexBasisValue.toInt())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM ->
            uiTree.lithoBuilder.s(flexBasisValue.toFloat())
        else -> {}
    }
    return 1
}

/**
 * A null or unknown code becomes COLUMN before ViewFlatterHelper applies it.
 */
fun setFlexDirection(uiTree: TDFLithoTree, value: Any?): Int {
    val direction = parseYogaFlexDirection(value as? Int)
    ViewFlatterHelper.setFlexDirection(uiTree.lithoBuilder, direction)
    return 1
}

/**
 * Any Number is accepted and converted to Float; other values use FLEX_GROW's initValue.
 */
fun setFlexGrow(uiTree: TDFLithoTree, value: Any?): Int {
    val flexGrow = (value as? Number)?.toFloat() ?: (TDFAttributeTypes.FLEX_GROW.initValue as Number).toFloat()
    uiTree.lithoBuilder.y(flexGrow)
    return 1
}

/**
 * Like setFlexGrow, but the fallback comes from FLEX_SHRINK's initValue.
 */
fun setFlexShrink(uiTree: TDFLithoTree, value: Any?): Int {
    val flexShrink = (value as? Number)?.toFloat() ?: (TDFAttributeTypes.FLEX_SHRINK.initValue as Number).toFloat()
    uiTree.lithoBuilder.z(flexShrink)
    return 1
}

/**
 * Null or unknown codes become NO_WRAP.
 */
fun setFlexWrap(uiTree: TDFLithoTree, value: Any?): Int {
    val wrap = parseYogaWrap(value as? Int)
    ViewFlatterHelper.setWrap(uiTree.lithoBuilder, wrap)
    return 1
}

/**
 * The family name is resolved to a Typeface through TypefaceRegistry before it reaches the text
 * builder.
 */
fun setFontFamily(uiTree: TDFLithoTree, value: Any?): Int {
    val fontFamily = (value as? String) ?: (TDFAttributeTypes.FONT_FAMILY.initValue as String)
    (uiTree.lithoBuilder as TextComponent.Builder).typeface(TypefaceRegistry.getTypeface(fontFamily))
    return 1
}

/**
 * Reads the CSS context rather than an attribute value. With no context the ratio is 1, and the
 * ratio is passed to spacingMultiplier.
 */
fun setFontScale(uiTree: TDFLithoTree, cssContext: ITDFCssContext?): Int {
    val builder = (uiTree.lithoBuilder as TextComponent.Builder)
    val scaleRatio = cssContext?.fontScaleRatio ?: 1F
    builder.spacingMultiplier(scaleRatio)
    return 1
}

/**
 * DP and NUM go to textSizeDip as a Float. Every other unit, including PX, percent and the AUTO
 * fallback, goes to textSizePx truncated to Int, so 14.6 becomes 14.
 */
fun setFontSize(uiTree: TDFLithoTree, value: Any?): Int {
    val fontSize = (value as? TDFLengthUnitValue) ?: TDFLengthUnitValue.AUTO
    val builder = (uiTree.lithoBuilder as TextComponent.Builder)
    when (fontSize.unitType) {
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM -> {
            builder.textSizeDip(fontSize.numValue.toFloat())
        }
        else -> builder.textSizePx(
            fontSize.numValue.toInt()
        )
    }
    return 1
}

/**
 * The Int, or FONT_STYLE's initValue, is passed to the text builder's highlightColor.
 */
fun setFontStyle(uiTree: TDFLithoTree, value: Any?): Int {
    val fontStyle = (value as? Int) ?: (TDFAttributeTypes.FONT_STYLE.initValue as Number).toInt()
    (uiTree.lithoBuilder as TextComponent.Builder).highlightColor(fontStyle)
    return 1
}

/**
 * A non-Int value returns 0. An Int is passed to the text builder's maxLines.
 */
fun setFontWeight(uiTree: TDFLithoTree, value: Any?): Int {
    val fontWeight = value as? Int ?: return 0
    (uiTree.lithoBuilder as TextComponent.Builder).maxLines(fontWeight)
    return 1
}

/**
 * Percent, PX and DP/NUM go to three different builder calls, with PX truncated to Int. Other
 * units are ignored but still return 1.
 */
fun setHeight(uiTree: TDFLithoTree, value: Any?): Int {
    val height = (value as? TDFLengthUnitValue) ?: TDFAttributeTypes.HEIGHT.initValue as TDFLengthUnitValue
    val heightValue = height.numValue
    when (height.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.L(heightValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.M(heightValue.toInt())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM ->
            uiTree.lithoBuilder.K(heightValue.toFloat())
        else -> {}
    }
    return 1
}

/**
 * true maps to IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS and false to
 * IMPORTANT_FOR_ACCESSIBILITY_AUTO. A non-Boolean value returns 0.
 */
fun setAriaHidden(uiTree: TDFLithoTree, value: Any?): Int {
    val ariaHiddens = value as? Boolean ?: return 0
    val ariaHidden = if (ariaHiddens) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    uiTree.lithoBuilder.N(ariaHidden)
    return 1
}

fun setAriaLabel(uiTree: TDFLithoTree, value: Any?): Int {
    val ariaLabel = value as? String ?: return 0
    uiTree.lithoBuilder.p(ariaLabel)
    return 1
}

/**
 * Only three role names are recognised and turned into Android widget class names. Any other
 * string leaves the function from inside the when with 0, before the builder is touched.
 */
fun setAriaRole(uiTree: TDFLithoTree, value: Any?): Int {
    val ariaRole = value as? String ?: return 0
    val roleDesc = when (ariaRole) {
        "button" -> "android.widget.Button"
        "checkbox" -> "android.widget.CompoundButton"
        "image" -> "android.widget.ImageView"
        else -> return 0
    }
    uiTree.lithoBuilder.a(roleDesc)
    return 1
}

fun setAriaRoleDesc(uiTree: TDFLithoTree, value: Any?): Int {
    val ariaRoleDesc = value as? String ?: return 0
    uiTree.lithoBuilder.b(ariaRoleDesc)
    return 1
}

/**
 * Tokens split on "|" are OR-ed into bit flags: "selected" is 1 and "checked" is 2, so
 * "selected|checked" gives 3. Unknown or repeated tokens add nothing, and "disabled" gives 0,
 * which is still written, with 1 returned.
 */
fun setAriaState(uiTree: TDFLithoTree, value: Any?): Int {
    val ariaState = value as? String ?: return 0
    var state = 0
    ariaState.split("|").forEach {
        when (it) {
            "selected" -> state = state or 1
            "checked" -> state = state or 2
        }
    }
    uiTree.lithoBuilder.c(state)
    return 1
}

/**
 * Only a Float is accepted, so an Int or Double falls back to ASPECT_RATIO's initValue. Zero or
 * negative ratios such as -1.5f are replaced the same way.
 */
fun setAspectRatio(uiTree: TDFLithoTree, value: Any?): Int {
    val ratio = value as? Float
    val aspectRatio = if (ratio == null || ratio <= 0F) TDFAttributeTypes.ASPECT_RATIO.initValue as Float else ratio
    uiTree.lithoBuilder.f(aspectRatio)
    return 1
}

/**
 * The Boolean, or HTML_TEXT's initValue, is passed to the text builder's includeFontPadding.
 */
fun setHtmlText(uiTree: TDFLithoTree, value: Any?): Int {
    val htmlText = (value as? Boolean) ?: (TDFAttributeTypes.HTML_TEXT.initValue as Boolean)
    (uiTree.lithoBuilder as TextComponent.Builder).includeFontPadding(htmlText)
    return 1
}

/**
 * The string, or EXTRA_INFO's initValue, is passed to the image builder's setImgUrl.
 */
fun setImageExtraInfo(uiTree: TDFLithoTree, value: Any?): Int {
    val extraInfo = (value as? String) ?: (TDFAttributeTypes.EXTRA_INFO.initValue as String)
    (uiTree.lithoBuilder as VLImageComponent.VLImageComponentBuilder).setImgUrl(extraInfo)
    return 1
}

/**
 * The Int, or FILTER's initValue, is passed to the image builder's setBlurRadius.
 */
fun setImageFilter(uiTree: TDFLithoTree, value: Any?): Int {
    val filter = (value as? Int) ?: (TDFAttributeTypes.FILTER.initValue as Number).toInt()
    (uiTree.lithoBuilder as VLImageComponent.VLImageComponentBuilder).setBlurRadius(filter)
    return 1
}

/**
 * Any Number is accepted and converted to Float before setFocusX.
 */
fun setImageFocusPointX(uiTree: TDFLithoTree, value: Any?): Int {
    val focusPointX = (value as? Number)?.toFloat() ?: (TDFAttributeTypes.FOCUS_POINT_X.initValue as Number).toFloat()
    (uiTree.lithoBuilder as VLImageComponent.VLImageComponentBuilder).setFocusX(focusPointX)
    return 1
}

/**
 * Same conversion as the X focus point, ending in setFocusY.
 */
fun setImageFocusPointY(uiTree: TDFLithoTree, value: Any?): Int {
    val focusPointY = (value as? Number)?.toFloat() ?: (TDFAttributeTypes.FOCUS_POINT_Y.initValue as Number).toFloat()
    (uiTree.lithoBuilder as VLImageComponent.VLImageComponentBuilder).setFocusY(focusPointY)
    return 1
}

/**
 * The URL is made absolute through the visitor before the guards run, so resolution happens even
 * when the function returns 0 for an uninitialized or non-image builder. The result goes to
 * setFallbackUrl.
 */
fun setImagePlaceHolderUrl(value: Any?, visitor: TDFLithoImageVisitor): Int {
    val placeHolderUrl = (value as? String) ?: (TDFAttributeTypes.PLACE_HOLDER.initValue as String)
    val url = visitor.getAbsoluteImageUrl(placeHolderUrl)
    val lithoTree = visitor.lithoTree
    if (!lithoTree.builderIsInitialized()) return 0

    val imageComponentBuilder = lithoTree.lithoBuilder
    if (imageComponentBuilder !is VLImageComponent.VLImageComponentBuilder) return 0

    imageComponentBuilder.setFallbackUrl(url)
    return 1
}

/**
 * The Int, or MODE's initValue, is passed to the image builder's setCornerRadius.
 */
fun setImageScaleType(uiTree: TDFLithoTree, value: Any?): Int {
    val cornerRadius = (value as? Int) ?: (TDFAttributeTypes.MODE.initValue as Number).toInt()
    (uiTree.lithoBuilder as VLImageComponent.VLImageComponentBuilder).setCornerRadius(cornerRadius)
    return 1
}

/**
 * The Int, or SHAPE's initValue, is passed to the image builder's setRotation.
 */
fun setImageShape(uiTree: TDFLithoTree, value: Any?): Int {
    val rotation = (value as? Int) ?: (TDFAttributeTypes.SHAPE.initValue as Number).toInt()
    (uiTree.lithoBuilder as VLImageComponent.VLImageComponentBuilder).setRotation(rotation)
    return 1
}

/**
 * Only an Int is accepted as the tint; other types use TINT_COLOR's initValue.
 */
fun setImageTintColor(uiTree: TDFLithoTree, value: Any?): Int {
    val tintColor = (value as? Int) ?: (TDFAttributeTypes.TINT_COLOR.initValue as Number).toInt()
    (uiTree.lithoBuilder as VLImageComponent.VLImageComponentBuilder).setTintColor(tintColor)
    return 1
}

/**
 * Resolves the source to an absolute URL, then passes it to setCacheKey, under the same
 * initialization and type guards as the placeholder setter.
 */
fun setImageUrl(value: Any?, visitor: TDFLithoImageVisitor): Int {
    val srcUrl = (value as? String) ?: (TDFAttributeTypes.SRC.initValue as String)
    val url = visitor.getAbsoluteImageUrl(srcUrl)
    val lithoTree = visitor.lithoTree
    if (!lithoTree.builderIsInitialized()) return 0

    val imageComponentBuilder = lithoTree.lithoBuilder
    if (imageComponentBuilder !is VLImageComponent.VLImageComponentBuilder) return 0

    imageComponentBuilder.setCacheKey(url)
    return 1
}

/**
 * The Boolean, or INCLUDE_FONT_PADDING's initValue, is passed to the text builder's selectable.
 */
fun setIncludeFontPadding(uiTree: TDFLithoTree, value: Any?): Int {
    val includeFontPadding = (value as? Boolean) ?: (TDFAttributeTypes.INCLUDE_FONT_PADDING.initValue as Boolean)
    (uiTree.lithoBuilder as TextComponent.Builder).selectable(includeFontPadding)
    return 1
}

/**
 * The Int, or INTERVAL's initValue, is passed to the pager builder's autoScrollIntervalMs.
 */
fun setInterval(uiTree: TDFLithoTree, value: Any?): Int {
    val interval = (value as? Int) ?: (TDFAttributeTypes.INTERVAL.initValue as Number).toInt()
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).autoScrollIntervalMs(interval)
    return 1
}

/**
 * Uses parseYogaJustify numbering, where 1 is CENTER, and applies it through ViewFlatterHelper.
 */
fun setJustifyContent(uiTree: TDFLithoTree, value: Any?): Int {
    val justifyContent = parseYogaJustify(value as? Int)
    ViewFlatterHelper.setJustifyContent(uiTree.lithoBuilder, justifyContent)
    return 1
}

/**
 * Only a Float is accepted; a Double or Int value uses LETTER_SPACING's initValue, which is then
 * passed to letterSpacingExtra.
 */
fun setLetterSpacing(uiTree: TDFLithoTree, value: Any?): Int {
    val letterSpacing = (value as? Float) ?: (TDFAttributeTypes.LETTER_SPACING.initValue as Number).toFloat()
    (uiTree.lithoBuilder as TextComponent.Builder).letterSpacingExtra(letterSpacing)
    return 1
}

/**
 * Percent is divided by 100 before letterSpacing, so 150% becomes 1.5. NUM goes to letterSpacing
 * unchanged and PX goes to lineHeight. DP and other units are ignored but return 1, and a
 * non-length value returns 0.
 */
fun setLineHeight(uiTree: TDFLithoTree, value: Any?): Int {
    val lineHeight = value as? TDFLengthUnitValue ?: return 0
    val lineHeightValue = lineHeight.numValue
    val builder = (uiTree.lithoBuilder as TextComponent.Builder)
    when (lineHeight.unitType) {
        TDFLengthUnitType.PERCENT -> builder.letterSpacing(lineHeightValue.toFloat() / 100F)
        TDFLengthUnitType.NUM -> builder.letterSpacing(lineHeightValue.toFloat())
        TDFLengthUnitType.PX -> builder.lineHeight(lineHeightValue.toFloat())
        else -> {}
    }
    return 1
}

/**
 * The safe cast means a builder of another type is skipped silently, yet 1 is still returned.
 */
fun setListBgChangeSet(uiTree: TDFLithoTree, value: Any?): Int {
    val bgChangeSet = value as? Boolean ?: return 0
    (uiTree.lithoBuilder as? ElreNorComponent.Builder)?.clipToPadding(bgChangeSet)
    return 1
}

/**
 * Only PX and DP/NUM are handled, going to headerHeightPx and headerHeight. Percent and other
 * units leave the list builder unchanged.
 */
fun setListFooterStayThreshold(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val footerStayThreshold = (value as? TDFLengthUnitValue) ?: (TDFAttributeTypes.LIST_FOOTER_STAY_THRESHOLD.initValue as TDFLengthUnitValue)
    val lithoTree = visitor.lithoTree
    if (!lithoTree.builderIsInitialized()) return 0
    val vnListComponentBuilder = (lithoTree.lithoBuilder as? ElreNorComponent.Builder) ?: return 0
    when (footerStayThreshold.unitType) {
        TDFLengthUnitType.PX -> vnListComponentBuilder.headerHeightPx(footerStayThreshold.numValue.toInt())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM -> vnListComponentBuilder.headerHeight(footerStayThreshold.numValue.toFloat())
        else -> {}
    }
    return 1
}

/**
 * PX goes to edgePaddingPx truncated to Int, and DP/NUM go to edgePadding, after the same
 * initialization and ElreNorComponent guards as the footer threshold.
 */
fun setListHeaderStayThreshold(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val headerStayThreshold = (value as? TDFLengthUnitValue) ?: (TDFAttributeTypes.LIST_HEADER_STAY_THRESHOLD.initValue as TDFLengthUnitValue)
    val lithoTree = visitor.lithoTree
    if (!lithoTree.builderIsInitialized()) return 0
    val vnListComponentBuilder = (lithoTree.lithoBuilder as? ElreNorComponent.Builder) ?: return 0
    when (headerStayThreshold.unitType) {
        TDFLengthUnitType.PX -> vnListComponentBuilder.edgePaddingPx(headerStayThreshold.numValue.toInt())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM -> vnListComponentBuilder.edgePadding(headerStayThreshold.numValue.toFloat())
        else -> {}
    }
    return 1
}

/**
 * A missing or non-length value becomes TDFLengthUnitValue.AUTO. PX goes to paddingTopPx and
 * DP/NUM go to paddingTop.
 */
fun setListItemSpace(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val itemSpace = (value as? TDFLengthUnitValue) ?: TDFLengthUnitValue.AUTO
    val lithoTree = visitor.lithoTree
    if (!lithoTree.builderIsInitialized()) return 0
    val vnListComponentBuilder = (lithoTree.lithoBuilder as? ElreNorComponent.Builder) ?: return 0
    when (itemSpace.unitType) {
        TDFLengthUnitType.PX -> vnListComponentBuilder.paddingTopPx(itemSpace.numValue.toInt())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM -> vnListComponentBuilder.paddingTop(itemSpace.numValue.toFloat())
        else -> {}
    }
    return 1
}

/**
 * The direction reaches the builder directly, not through ViewFlatterHelper as in
 * setViewLayoutDirection.
 */
fun setListLayoutDirection(uiTree: TDFLithoTree, value: Any?): Int {
    val direction = parseLayoutDirection(value as? Int)
    uiTree.lithoBuilder.R(direction)
    return 1
}

/**
 * PX goes to paddingHorizontalPx and DP/NUM go to paddingHorizontal. Other units change nothing.
 */
fun setListLineSpace(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val lineSpace = (value as? TDFLengthUnitValue) ?: TDFLengthUnitValue.AUTO
    val lithoTree = visitor.lithoTree
    if (!lithoTree.builderIsInitialized()) return 0
    val vnListComponentBuilder = (lithoTree.lithoBuilder as? ElreNorComponent.Builder) ?: return 0
    when (lineSpace.unitType) {
        TDFLengthUnitType.PX -> vnListComponentBuilder.paddingHorizontalPx(lineSpace.numValue.toInt())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM -> vnListComponentBuilder.paddingHorizontal(lineSpace.numValue.toFloat())
        else -> {}
    }
    return 1
}

/**
 * Codes 1 and 3 (ROW, ROW_REVERSE) give orientation 0. Every other code, including null, which
 * parses to COLUMN, gives orientation 1.
 */
fun setListOrientation(uiTree: TDFLithoTree, value: Any?): Int {
    val vnListComponentBuilder = (uiTree.lithoBuilder as ElreNorComponent.Builder)
    val direction = parseYogaFlexDirection(value as? Int)
    if (direction == YogaFlexDirection.ROW || direction == YogaFlexDirection.ROW_REVERSE) {
        vnListComponentBuilder.orientation(0)
    } else {
        vnListComponentBuilder.orientation(1)
    }
    return 1
}

/**
 * Percent goes straight to the builder with the edge. DP/NUM go through setListPaddingDP, and PX
 * or any other unit, including the AUTO fallback, go through setListPaddingPX with the value
 * truncated to Int.
 */
fun setListPaddingOnEdge(uiTree: TDFLithoTree, value: Any?, edge: YogaEdge): Int {
    val padding = (value as? TDFLengthUnitValue) ?: TDFLengthUnitValue.AUTO
    val paddingValue = padding.numValue
    val vnListComponentBuilder = (uiTree.lithoBuilder as ElreNorComponent.Builder)
    when (padding.unitType) {
        TDFLengthUnitType.PERCENT -> vnListComponentBuilder.o0(edge, paddingValue.toFloat())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM -> setListPaddingDP(vnListComponentBuilder,paddingValue.toFloat(),edge)
        TDFLengthUnitType.PX -> setListPaddingPX(vnListComponentBuilder,paddingValue.toInt(),edge)
        else -> setListPaddingPX(vnListComponentBuilder,paddingValue.toInt(),edge)
    }
    return 1
}

/**
 * Each of the four single edges is routed to its own list builder method, so LEFT lands in
 * paddingBottom. Combined edges such as ALL fall through to the generic per-edge call.
 */
private fun setListPaddingDP(
    vnListComponentBuilder: ElreNorComponent.Builder,
    dpValue: Float,
    edge: YogaEdge
) = when (edge) {
    YogaEdge.LEFT -> vnListComponentBuilder.paddingBottom(dpValue)
    YogaEdge.TOP -> vnListComponentBuilder.scrollPadding(dpValue)
    YogaEdge.RIGHT -> vnListComponentBuilder.scrollDelta(dpValue)
    YogaEdge.BOTTOM -> vnListComponentBuilder.itemSpacing(dpValue)
    else -> vnListComponentBuilder.n0(edge, dpValue)
}

/**
 * Mirrors setListPaddingDP for pixel values: LEFT goes to paddingBottomPx, TOP to scrollPaddingPx,
 * RIGHT to scrollDeltaPx, BOTTOM to itemSpacingPx, and other edges go to the generic call.
 */
private fun setListPaddingPX(
    vnListComponentBuilder: ElreNorComponent.Builder,
    pxValue: Int,
    edge: YogaEdge
) = when (edge) {
    YogaEdge.LEFT -> vnListComponentBuilder.paddingBottomPx(pxValue)
    YogaEdge.TOP -> vnListComponentBuilder.scrollPaddingPx(pxValue)
    YogaEdge.RIGHT -> vnListComponentBuilder.scrollDeltaPx(pxValue)
    YogaEdge.BOTTOM -> vnListComponentBuilder.itemSpacingPx(pxValue)
    else -> vnListComponentBuilder.q0(edge, pxValue)
}

/**
 * YogaEdge.ALL matches none of the single-edge branches, so DP and PX values take the generic
 * per-edge path in the helpers.
 */
fun setListPadding(uiTree: TDFLithoTree, value: Any?): Int {
    return setListPaddingOnEdge(uiTree, value, YogaEdge.ALL)
}

/**
 * The safe cast skips non-list builders, but 1 is returned either way.
 */
fun setListPagingEnable(uiTree: TDFLithoTree, value: Any?): Int {
    val pagingEnable = value as? Boolean ?: return 0
    (uiTree.lithoBuilder as? ElreNorComponent.Builder)?.animateChanges(pagingEnable)
    return 1
}

/**
 * Requires a ScrollComponent.Builder; the Boolean, or SHOW_INDICATOR's initValue, toggles its
 * scrollbar.
 */
fun setListShowIndicator(uiTree: TDFLithoTree, value: Any?): Int {
    val showIndicator = (value as? Boolean) ?: (TDFAttributeTypes.SHOW_INDICATOR.initValue as Boolean)
    (uiTree.lithoBuilder as ScrollComponent.Builder).setScrollbarEnabled(showIndicator)
    return 1
}

/**
 * The count, or SPAN_COUNT's initValue, is passed to maxPreload only when the builder is
 * initialized and is an ElreNorComponent.Builder.
 */
fun setListSpanCount(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val spanCount = (value as? Int) ?: (TDFAttributeTypes.SPAN_COUNT.initValue as Number).toInt()
    val lithoTree = visitor.lithoTree
    if (!lithoTree.builderIsInitialized()) return 0

    val vnListComponentBuilder = lithoTree.lithoBuilder
    if (vnListComponentBuilder !is ElreNorComponent.Builder) return 0

    vnListComponentBuilder.maxPreload(spanCount)
    return 1
}

/**
 * A missing value returns 0 instead of using a fallback. The AUTO unit is distinct here: it makes
 * a builder call with only the edge and no number.
 */
fun setMarginOnEdge(uiTree: TDFLithoTree, value: Any?, edge: YogaEdge): Int {
    val margin = (value as? TDFLengthUnitValue) ?: return 0
    val marginValue = margin.numValue
    when (margin.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.Y(edge, marginValue.toFloat())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM ->  uiTree.lithoBuilder.X(edge, marginValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.Z(edge, marginValue.toInt())
        TDFLengthUnitType.AUTO -> uiTree.lithoBuilder.V(edge)
        else -> {}
    }
    return 1
}

/**
 * Percent, DP/NUM and PX each reach a separate builder call, with PX truncated. Other units are
 * ignored.
 */
fun setMaxHeight(uiTree: TDFLithoTree, value: Any?): Int {
    val maxHeight = (value as? TDFLengthUnitValue) ?: TDFAttributeTypes.MAX_HEIGHT.initValue as TDFLengthUnitValue
    val maxHeightValue = maxHeight.numValue
    when (maxHeight.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.b0(maxHeightValue.toFloat())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM ->
            uiTree.lithoBuilder.a0(maxHeightValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.c0(maxHeightValue.toInt())
        else -> {}
    }
    return 1
}

/**
 * 0 means no limit and becomes Int.MAX_VALUE, and any negative count is clamped to 1. So -3 gives
 * 1, 0 gives Int.MAX_VALUE and 4 stays 4.
 */
fun setMaxLines(uiTree: TDFLithoTree, value: Any?): Int {
    val maxLinesInt = (value as? Int) ?: (TDFAttributeTypes.MAX_LINES.initValue as Number).toInt()
    val maxLines = when {
        maxLinesInt == 0 -> Int.MAX_VALUE
        maxLinesInt < 0 -> 1
        else -> maxLinesInt
    }
    (uiTree.lithoBuilder as TextComponent.Builder).maxLinesLimit(maxLines)
    return 1
}

/**
 * Uses the same unit dispatch as setMaxHeight, falling back to MAX_WIDTH's initValue.
 */
fun setMaxWidth(uiTree: TDFLithoTree, value: Any?): Int {
    val maxWidth = (value as? TDFLengthUnitValue) ?: TDFAttributeTypes.MAX_WIDTH.initValue as TDFLengthUnitValue
    val maxWidthValue = maxWidth.numValue
    when (maxWidth.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.e0(maxWidthValue.toFloat())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM ->
            uiTree.lithoBuilder.d0(maxWidthValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.f0(maxWidthValue.toInt())
        else -> {}
    }
    return 1
}

/**
 * Uses the same unit dispatch as setMaxHeight, falling back to MIN_HEIGHT's initValue.
 */
fun setMinHeight(uiTree: TDFLithoTree, value: Any?): Int {
    val minHeight = (value as? TDFLengthUnitValue) ?: TDFAttributeTypes.MIN_HEIGHT.initValue as TDFLengthUnitValue
    val minHeightValue = minHeight.numValue
    when (minHeight.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.h0(minHeightValue.toFloat())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM ->
            uiTree.lithoBuilder.g0(minHeightValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.i0(minHeightValue.toInt())
        else -> {}
    }
    return 1
}

/**
 * Uses the same unit dispatch as setMaxHeight, falling back to MIN_WIDTH's initValue.
 */
fun setMinWidth(uiTree: TDFLithoTree, value: Any?): Int {
    val minWidth = (value as? TDFLengthUnitValue) ?: TDFAttributeTypes.MIN_WIDTH.initValue as TDFLengthUnitValue
    val minWidthValue = minWidth.numValue
    when (minWidth.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.k0(minWidthValue.toFloat())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM ->
            uiTree.lithoBuilder.j0(minWidthValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.l0(minWidthValue.toInt())
        else -> {}
    }
    return 1
}

/**
 * The Int, or NEXT_MARGIN's initValue, is passed to the pager builder's offscreenPageLimit.
 */
fun setNextMargin(uiTree: TDFLithoTree, value: Any?): Int {
    val nextMargin = (value as? Int) ?: (TDFAttributeTypes.NEXT_MARGIN.initValue as Number).toInt()
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).offscreenPageLimit(nextMargin)
    return 1
}

/**
 * The flag is inverted before it reaches the builder, so true passes false. A non-Boolean value
 * returns 0.
 */
fun setOverflow(uiTree: TDFLithoTree, value: Any?): Int {
    val overflow = value as? Boolean ?: return 0
    uiTree.lithoBuilder.m(!overflow)
    return 1
}

/**
 * Unlike setListPaddingOnEdge, a missing value returns 0, and units other than percent, DP/NUM and
 * PX are ignored.
 */
fun setPaddingOnEdge(uiTree: TDFLithoTree, value: Any?, edge: YogaEdge): Int {
    val padding = (value as? TDFLengthUnitValue) ?: return 0
    val paddingValue = padding.numValue
    when (padding.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.o0(edge, paddingValue.toFloat())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM -> uiTree.lithoBuilder.n0(edge, paddingValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.q0(edge, paddingValue.toInt())
        else -> {}
    }
    return 1
}

/**
 * The Int, or PAGE_GAP's initValue, is passed to the pager builder's pageMargin.
 */
fun setPageGap(uiTree: TDFLithoTree, value: Any?): Int {
    val gap = (value as? Int) ?: (TDFAttributeTypes.PAGE_GAP.initValue as Number).toInt()
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).pageMargin(gap)
    return 1
}

/**
 * A missing value falls back to AUTO rather than returning 0, so the call still returns 1 even
 * when no unit branch writes anything.
 */
fun setPositionOnEdge(uiTree: TDFLithoTree, value: Any?, edge: YogaEdge): Int {
    val position = (value as? TDFLengthUnitValue) ?: TDFLengthUnitValue.AUTO
    val positionValue = position.numValue
    when (position.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.u0(edge, positionValue.toFloat())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM -> uiTree.lithoBuilder.t0(edge, positionValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.v0(edge, positionValue.toInt())
        else -> {}
    }
    return 1
}

/**
 * Only code 1 makes the node ABSOLUTE, and the parsed value goes directly to the builder.
 */
fun setPositionType(uiTree: TDFLithoTree, value: Any?): Int {
    val positionType = parseYogaPositionType(value as? Int)
    uiTree.lithoBuilder.w0(positionType)
    return 1
}

/**
 * The Int, or PREVIOUS_MARGIN's initValue, is passed to the pager builder's pageSpacing.
 */
fun setPreMargin(uiTree: TDFLithoTree, value: Any?): Int {
    val preMargin = (value as? Int) ?: (TDFAttributeTypes.PREVIOUS_MARGIN.initValue as Number).toInt()
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).pageSpacing(preMargin)
    return 1
}

/**
 * Uses the align-items numbering, where 0 is STRETCH, on a ScrollComponent.Builder.
 */
fun setScrollAlignItems(uiTree: TDFLithoTree, value: Any?): Int {
    val alignItems = parseYogaAlignItems(value as? Int)
    (uiTree.lithoBuilder as ScrollComponent.Builder).setAlign(alignItems)
    return 1
}

/**
 * Uses the same odd-row, even-column codes as parseYogaFlexDirection.
 */
fun setScrollFlexDirection(uiTree: TDFLithoTree, value: Any?): Int {
    val direction = parseYogaFlexDirection(value as? Int)
    (uiTree.lithoBuilder as ScrollComponent.Builder).setFlexDirection(direction)
    return 1
}

/**
 * The value is applied to the scroll builder, but this setter returns 0, unlike its scroll
 * siblings.
 */
fun setScrollJustifyContent(uiTree: TDFLithoTree, value: Any?): Int {
    val justifyContent = parseYogaJustify(value as? Int)
    (uiTree.lithoBuilder as ScrollComponent.Builder).setJustify(justifyContent)
    return 0
}

/**
 * Null and unknown codes give LTR.
 */
fun setScrollLayoutDirection(uiTree: TDFLithoTree, value: Any?): Int {
    val direction = parseLayoutDirection(value as? Int)
    (uiTree.lithoBuilder as ScrollComponent.Builder).setDirection(direction)
    return 1
}

/**
 * The Int, or TEXT_ALIGN's initValue, is resolved to a non-null code before parseTextAlign.
 */
fun setTextAlign(uiTree: TDFLithoTree, value: Any?): Int {
    val textAlign = (value as? Int) ?: (TDFAttributeTypes.TEXT_ALIGN.initValue as Number).toInt()
    val alignment = parseTextAlign(textAlign)
    (uiTree.lithoBuilder as TextComponent.Builder).alignment(alignment)
    return 1
}

/**
 * Only an Int is accepted; other types use TEXT_COLOR's initValue.
 */
fun setTextColor(uiTree: TDFLithoTree, value: Any?): Int {
    val textColor =  (value as? Int) ?: (TDFAttributeTypes.TEXT_COLOR.initValue as Number).toInt()
    (uiTree.lithoBuilder as TextComponent.Builder).textColor(textColor)
    return 1
}

/**
 * Only code 2 (RTL) passes true to singleLine. INHERIT, LTR, null and unknown codes all pass
 * false.
 */
fun setTextDirection(uiTree: TDFLithoTree, value: Any?): Int {
    val direction = parseLayoutDirection(value as? Int)
    (uiTree.lithoBuilder as TextComponent.Builder).singleLine(direction == YogaDirection.RTL)
    return 1
}

/**
 * The Int, or TEXT_STROKE_COLOR's initValue, is passed to the text builder's minLines.
 */
fun setTextStrokeColor(uiTree: TDFLithoTree, value: Any?): Int {
    val textStrokeColor = (value as? Int) ?: (TDFAttributeTypes.TEXT_STROKE_COLOR.initValue as Number).toInt()
    (uiTree.lithoBuilder as TextComponent.Builder).minLines(textStrokeColor)
    return 1
}

/**
 * The Int, or TEXT_STROKE_WIDTH's initValue, is passed to the text builder's maxWidth.
 */
fun setTextStrokeWidth(uiTree: TDFLithoTree, value: Any?): Int {
    val textStrokeWidth = (value as? Int) ?: (TDFAttributeTypes.TEXT_STROKE_WIDTH.initValue as Number).toInt()
    (uiTree.lithoBuilder as TextComponent.Builder).maxWidth(textStrokeWidth)
    return 1
}

/**
 * The Int, or ITEM_SPACE's initValue, goes to setTileWidth on a TileViewComponentBuilder.
 */
fun setTileItemSpace(uiTree: TDFLithoTree, value: Any?): Int {
    val itemSpace = (value as? Int) ?: (TDFAttributeTypes.ITEM_SPACE.initValue as Number).toInt()
    (uiTree.lithoBuilder as TileViewComponent.TileViewComponentBuilder).setTileWidth(itemSpace)
    return 1
}

/**
 * The Int, or LINE_ERROR's initValue, goes to setTileHeight on the tile view builder.
 */
fun setTileLineError(uiTree: TDFLithoTree, value: Any?): Int {
     val lineError = (value as? Int) ?: (TDFAttributeTypes.LINE_ERROR.initValue as Number).toInt()
    (uiTree.lithoBuilder as TileViewComponent.TileViewComponentBuilder).setTileHeight(lineError)
    return 1
}

/**
 * Returns 0 when CssTransitionUtil yields no key. Otherwise it dispatches on the builder's runtime
 * type to one of three calls; any other builder type gets nothing yet still returns 1.
 */
fun setTransition(value: Any?, visitor: TDFLithoAttributesVisitor): Int {
    val transitionValue = value as? TDFTransitionValue
    val transitionKey = CssTransitionUtil.parse(transitionValue) ?: return 0
    val builder = visitor.lithoTree.lithoBuilder
    when (builder) {
        is VLViewComponent.Builder -> {
            builder.setTransitionKey(transitionKey)
        }
        is TextComponent.Builder -> {
            builder.spanStyle(transitionKey)
        }
        is VLImageComponent.VLImageComponentBuilder -> {
            builder.setTransition(transitionKey)
        }
    }
    return 1
}

/**
 * Unknown codes become CENTER in parseVerticalAlign, not TOP.
 */
fun setVerticalAlign(uiTree: TDFLithoTree, value: Any?): Int {
    val verticalAlign = (value as? Int) ?: (TDFAttributeTypes.VERTICAL_ALIGN.initValue as Number).toInt()
    val verticalGravity = parseVerticalAlign(verticalAlign)
    (uiTree.lithoBuilder as TextComponent.Builder).verticalGravity(verticalGravity)
    return 1
}

/**
 * The Boolean goes to the pager builder's infinite. The function returns 0 whether it applied the
 * value or skipped a non-Boolean.
 */
fun setViewPagerBgChangeSet(uiTree: TDFLithoTree, value: Any?): Int {
    val bgChangeSet = value as? Boolean ?: return 0
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).infinite(bgChangeSet)
    return 0
}

/**
 * The parsed direction, with LTR for unknown codes, goes to the pager builder's layoutDirection.
 */
fun setViewPagerDirection(uiTree: TDFLithoTree, value: Any?): Int {
    val direction = parseLayoutDirection(value as? Int)
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).layoutDirection(direction)
    return 1
}

/**
 * Any Number is truncated to Int, so 2.9 becomes initial page 2.
 */
fun setViewPagerInitIndex(uiTree: TDFLithoTree, value: Any?): Int {
    val initIndex = (value as? Number)?.toInt() ?: (TDFAttributeTypes.INIT_INDEX.initValue as Number).toInt()
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).initialPage(initIndex)
    return 1
}

/**
 * A non-Boolean value returns 0. A Boolean goes to the pager builder's wrapAround.
 */
fun setViewPagerScrollEnable(uiTree: TDFLithoTree, value: Any?): Int {
    val scrollEnable = value as? Boolean ?: return 0
    (uiTree.lithoBuilder as ViewPagerComponent.Builder).wrapAround(scrollEnable)
    return 1
}

/**
 * Percent, DP/NUM and PX each reach a separate builder call, with PX truncated to Int. Other units
 * are ignored.
 */
fun setWidth(uiTree: TDFLithoTree, value: Any?): Int {
    val width = (value as? TDFLengthUnitValue) ?: TDFAttributeTypes.WIDTH.initValue as TDFLengthUnitValue
    val widthValue = width.numValue
    when (width.unitType) {
        TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.P0(widthValue.toFloat())
        TDFLengthUnitType.DP,
        TDFLengthUnitType.NUM ->
            uiTree.lithoBuilder.O0(widthValue.toFloat())
        TDFLengthUnitType.PX -> uiTree.lithoBuilder.Q0(widthValue.toInt())
        else -> {}
    }
    return 1
}

/**
 * Any Number becomes a Float and is set on the captured state object on the main thread, like
 * alpha, returning 0.
 */
fun setZIndex(value: Any?, visitor: TDFLithoAttributesVisitor): Int {
    val zIndex = (value as? Number)?.toFloat() ?: (TDFAttributeTypes.Z_INDEX.initValue as Number).toFloat()
    visitor.mutableState.value.apply {
        ThreadManager.getInstance().runOnMain {
            setZIndex(zIndex)
        }
    }
    return 0
}
