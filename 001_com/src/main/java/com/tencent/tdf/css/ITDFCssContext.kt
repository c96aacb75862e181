/*
 * Describes the per-page context that styling depends on. It holds screen size, density and the
 * ratios behind the unit conversions. It also holds the condition values that
 * MediaMatchHelper.isMatchMedia compares and the media rules that CssMatchHelper.matchMediaQuery
 * searches.
 */
package com.tencent.tdf.css

import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.expression.ast.TDFAST

public interface ITDFCssContext {

    public var width: Int

    public var height: Int

    public var density: Float

    public var pt2pxRatio: Float

    public var rpx2pxRatio: Float

    public val fontScaleRatio: Float

    public var defaultConstants: Map<String, TDFAttributeValue>?

    public var mediaRules: Map<String, TDFCSSMediaRule>?

    public var uiSizeType: String

    /**
     * Compared with the trimmed value of the "orientation" media condition.
     */
    public var orientation: String

    public var colorScheme: String

    /**
     * Read by isMatchMedia for any condition key other than the four built-in ones; when null,
     * such conditions never match.
     */
    public var customConditions: Map<String, String>?

    public val platformType: String

    public fun getAST(astId: String): TDFAST?

    public fun updateContext(
        pageWidth: Int,
        pageHeight: Int,
        density: Float,
        pt2pxRatio: Float,
        fontScaleRatio: Float = 1.0f
    ): Int

    public fun pt2px(pt: Float): Int

    public fun rpx2px(rpx: Float): Int

    public fun pt2dp(pt: Float): Float

    public fun rpx2dp(rpx: Float): Float

    public fun px2pt(px: Float): Float

    public fun px2Target(target: Float): Float

    public fun px2rpx(px: Float): Float

    public fun dp2px(dp: Float): Int

    /** 将任意单位值（px、dp、rpx、pt）转化为最终px值 */
    public fun convertUnit(input: String, unit: String): Float

    public fun target2Px(target: Float): Int

    public fun px2dp(px: Float): Float

    public fun applyWithStyleSheet(styleSheet: TDFStyleSheet)

    public val styleSheet: TDFStyleSheet
}
