/*
 * Holds the page and device state that CSS values are resolved against, and converts lengths
 * between px, dp, pt and rpx. updateContext keeps only positive, changed values and reports which
 * ones changed as a bit mask. applyWithStyleSheet then takes the sheet's default constants and
 * rematches its media rules against the current fields, so those fields must be set first. Every
 * conversion goes through px using density, pt2pxRatio and rpx2pxRatio. px2Target and target2Px
 * pick their unit from taretJsUnitType, a companion property shared by every instance.
 */
package com.tencent.tdf.css

import android.content.Context

import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.expression.ast.TDFAST

/**
 * CSS样式表上下文.
 */
class TDFCssContext(
        override val styleSheet: TDFStyleSheet
) : ITDFCssContext {

    /**
     * Media-matching inputs: TDFStyleSheet.applyMedia compares them with the new configuration and
     * then overwrites them; they start as empty strings and null.
     */
    override var uiSizeType: String = ""
    override var orientation: String = ""
    override var colorScheme: String = ""
    override var platformType: String = ""
    override var customConditions: Map<String, String>? = null
    /**
     * Starts at 1 so that an unscaled font is the default until updateContext stores a positive,
     * different ratio.
     */
    override var fontScaleRatio: Float = 1.0f

    /**
     * 页面大小及缩放系数.
     */
    override var width: Int = 0
    override var height:Int = 0
    /**
     * Starts at 0, so dp2px returns 0 and px2dp divides by zero until a positive density arrives
     * through updateContext.
     */
    override var density: Float = 0.0f
    /**
     * pt转px的系数.
     */
    override var pt2pxRatio: Float = 0.0f

    /**
     * rpx转px的系数.
     */
    override var rpx2pxRatio: Float = 0.0f
    /**
     * 每件局部变化的属性值.
     */
    override var mediaRules: Map<String, TDFCSSMediaRule>? = null
    /**
     * Filled only by applyWithStyleSheet; null before the first call, as is mediaRules.
     */
    override var defaultConstants: Map<String, TDFAttributeValue>? = null

    /**
     * Matching reads this context's current fields, so callers set colorScheme, orientation and
     * the other inputs before calling.
     */
    override fun applyWithStyleSheet(styleSheet: TDFStyleSheet) {
        defaultConstants = styleSheet.rules.defaultConstants
        mediaRules = MediaMatchHelper.matchMediaRules(styleSheet.mediaRules, this)
    }

    /**
     * Result bits: 0x1 width, 0x2 density, 0x4 pt2pxRatio, 0x8 font scale; 0 means nothing
     * changed. Zero or negative arguments are ignored rather than stored.
     */
    override fun updateContext(pageWidth: Int, pageHeight:Int, density: Float, pt2pxRatio: Float, fontScaleRatio: Float): Int {
        var work = 0x0
        // Bit 0x1 is set only when a positive width differs from the stored one; onPageSizeChanged
        // then updates width and rpx2pxRatio.
        if (pageWidth > 0 && width != pageWidth) {
            work = work or 0x1
            onPageSizeChanged(pageWidth, pageHeight)
        }
        // Height is stored whenever it is positive, but a change to height alone sets no bit.
        if (pageHeight > 0) {
            this.height = pageHeight
        }
        if (density > 0f && this.density.compareTo(density) != 0) {
            work = work or 0x2
            this.density = density
        }
        if (pt2pxRatio > 0f && this.pt2pxRatio.compareTo(pt2pxRatio) != 0) {
            work = work or 0x4
            this.pt2pxRatio = pt2pxRatio
        }

        if (fontScaleRatio > 0f && this.fontScaleRatio.compareTo(fontScaleRatio) != 0) {
            this.fontScaleRatio = fontScaleRatio
            work = work or 0x8
        }

        return work
    }

    private fun onPageSizeChanged(pageWidth: Int, pageHeight:Int) {
        if (pageWidth <= 0) {
            return
        }
        if (this.width != pageWidth) {
            this.width = pageWidth
            // For example, a 1080 px wide page gives 1080 / 750 = 1.44, so 750 rpx always spans
            // the full width.
            rpx2pxRatio = pageWidth / 750f
        }
        if (pageHeight > 0) {
            this.height = pageHeight
        }

    }

    //计算 pt 到 px 的比例
    fun computePt2PxRatio(context: Context): Float {
        val dm = context.resources.displayMetrics
        val w = dm.widthPixels
        val h = dm.heightPixels
        val px = (w / dm.xdpi).toDouble()
        val py = (h / dm.ydpi).toDouble()
        val di = Math.sqrt(Math.pow(px, 2.0) + Math.pow(py, 2.0))
        val pz = Math.sqrt(Math.pow(w.toDouble(), 2.0) + Math.pow(h.toDouble(), 2.0))
        // Diagonal pixels divided by diagonal inches gives pixels per inch, and a point is 1/72
        // inch. For 1080x1920 at 480 dpi: 2202.9 / 4.589 = 480 ppi, then / 72 ≈ 6.67 px per pt.
        val pt = pz / di / 72
        return pt.toFloat()
    }

    override fun pt2dp(pt: Float): Float {
        val px = pt2pxRatio * pt
        return px2dp(px)
    }

    override fun rpx2dp(rpx: Float): Float {
        val px = rpx2pxRatio * rpx
        return px2dp(px)
    }

    override fun dp2px(dp: Float): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel for non-negative values: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28. Negative values are truncated toward zero
        // instead.
        return (dp * density + 0.5f).toInt()
    }

    override fun pt2px(pt: Float): Int {
        return (pt * pt2pxRatio + 0.5f).toInt()
    }

    override fun rpx2px(rpx: Float): Int {
        return (rpx * rpx2pxRatio + 0.5f).toInt()
    }

    override fun px2dp(px: Float): Float {
        return px / density
    }

    override fun px2pt(px: Float): Float {
        return px / pt2pxRatio
    }

    override fun px2rpx(px: Float): Float {
        // rpx2pxRatio stays 0 until a positive width arrives, so this returns Infinity or NaN
        // before then.
        return px / rpx2pxRatio
    }

    /**
     * Converts a px length into the unit the JS side uses. The setter of taretJsUnitType stores
     * only DP, PX or RPX.
     */
    override fun px2Target(px: Float): Float {
        val type = taretJsUnitType
        var jstPx = px
        when (type) {
            TDFLengthUnitType.DP -> {
                jstPx = px2dp(px)
            }
            TDFLengthUnitType.PX -> {
                jstPx = px
            }
            TDFLengthUnitType.RPX -> {
                jstPx = px2rpx(px)
            }
            else -> {
                throw RuntimeException()
            }
        }
        return jstPx
    }

    /**
     * Inverse of px2Target. DP and RPX round through dp2px and rpx2px, while PX truncates the
     * float.
     */
    override fun target2Px(target: Float): Int {
        var tgtPx = 0
        val type = taretJsUnitType

        when (type) {
            TDFLengthUnitType.DP -> {
                tgtPx = dp2px(target)
            }
            TDFLengthUnitType.PX -> {
                tgtPx =  target.toInt()
            }
            TDFLengthUnitType.RPX -> {
                tgtPx = rpx2px(target)
            }
            else -> {
                throw RuntimeException()
            }
        }
        return tgtPx
    }

    override fun getAST(astId: String): TDFAST? {
        return this.styleSheet.expression?.getAST(astId)
    }

    /**
     * Parses a length such as "20rpx" into whole px, then converts that into the requested unit.
     * For example, with rpx2pxRatio 1.44 and density 3, "20rpx" to "dp" gives rpx2px(20) = 29 and
     * then 29 / 3 ≈ 9.67. Because of lowercasing, "20PX" is accepted. An input or unit that is not
     * recognised returns 0.
     */
    override fun convertUnit(input: String, unit: String): Float {
        val inputLower = input.lowercase()
        val unitLower = unit.lowercase()

        if (!TDFLengthUnitValue.isLengthUnitValue(inputLower) || !TDFLengthUnitValue.isLengthUnit(unitLower)) {
            return 0f
        }

        val px = TDFLengthUnitValue.createWithRawValue(inputLower)?.run {
            when(this.unitType) {
                TDFLengthUnitType.RPX -> {
                    rpx2px(numValue.toFloat())
                }
                TDFLengthUnitType.DP -> {
                    dp2px(numValue.toFloat())
                }
                TDFLengthUnitType.PX -> {
                    numValue
                }
                TDFLengthUnitType.PT -> {
                    pt2px(numValue.toFloat())
                }
                else -> 0
            }
        } ?: 0

        // The intermediate px value is already rounded to an integer, so converting back can
        // differ slightly from the exact value.
        val ret = when (unitLower) {
            "px" -> px.toFloat()
            "rpx" -> px2rpx(px.toFloat())
            "dp" -> px2dp(px.toFloat())
            "pt" -> px2pt(px.toFloat())
            else -> 0f
        }
        return ret
    }

    companion object {
        val DEFAULT_JS_LENGTH_UNIT = TDFLengthUnitType.DP

        //js语言当前使用的唯一尺寸单位
        var taretJsUnitType = DEFAULT_JS_LENGTH_UNIT
            set(value) {
                // Rejects any unit other than DP, RPX or PX by throwing, so px2Target and
                // target2Px only ever see one of those three.
                when(value) {
                    TDFLengthUnitType.DP,
                    TDFLengthUnitType.RPX,
                    TDFLengthUnitType.PX,
                    -> {
                        field = value
                    }
                    else -> {
                        throw  RuntimeException()
                    }
                }
            }
    }


}
