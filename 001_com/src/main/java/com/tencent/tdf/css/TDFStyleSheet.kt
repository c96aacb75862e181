/*
 * Holds one compiled stylesheet: rules, media rules indexed by key, keyframes indexed by name,
 * plus a lazily built TDFCssContext tied to this sheet. createWithFB builds a sheet from a Chunk
 * bundle. applyMedia pushes a card's configuration into the context and rematches media rules when
 * anything changed. matchCSS, queryConstant and queryKeyframes then answer lookups using the
 * rules, keyframes and the media state last computed. clone shares the rule maps but starts its
 * own context.
 */
package com.tencent.tdf.css

import com.facebook.litho.utils.b
import com.tencent.tdf.core.node.render.ITDFCssNode
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.stylesheet.TDFCSSKeyFrames
import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule
import com.tencent.tdf.css.stylesheet.TDFCSSStruct
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.expression.TDFExpression

import app.units.ContextHolder2

import schema.Chunk

import card.CardConfigurations

import kotlin.LazyThreadSafetyMode

class TDFStyleSheet(
        val rules: TDFCSSStruct,
        val mediaRules: Map<String, TDFCSSMediaRule>,
        val keyframes: Map<String, TDFCSSKeyFrames>,
        val hasRulesInMedia: Boolean,
        val hasCascadingRules: Boolean) : ITDFStyleSheet {
    /**
     * Volatile so that a configuration set on one thread is visible to readers on another.
     */
    @Volatile
    var configurations: CardConfigurations? = null

    /**
     * Built on first access without locking, using the display metrics from ContextHolder2. It
     * does not call applyWithStyleSheet, so its mediaRules stay null until applyMedia reports a
     * change.
     */
    override val cssContext: TDFCssContext by lazy(LazyThreadSafetyMode.NONE) {
        TDFCssContext(this).apply {
            val context = ContextHolder2.getContext()
            val dm = context.resources.displayMetrics
            val w = dm.widthPixels
            val h = dm.heightPixels
            val d = dm.density
            val ptRatio = computePt2PxRatio(context)
            updateContext(w, h, d, ptRatio)
        }
    }

    companion object {
        fun createWithFB(fbCss: Chunk): TDFStyleSheet {
            val bundle = fbCss.toBundle()
            val rules = TDFCSSStruct.createWithFB(bundle.manifest)
            val mediaRulesMap = HashMap<String, TDFCSSMediaRule>()
            // One media rule object is stored under each of its keys, so several keys can share
            // it. A later layer with the same key replaces an earlier one, and layers that yield
            // null are skipped.
            bundle.layers.forEach { fbLayer ->
                TDFCSSMediaRule.createWithFB(fbLayer)?.let { layer ->
                    layer.keys?.forEach { key ->
                        mediaRulesMap[key] = layer
                    }
                }
            }
            val keyframesMap = HashMap<String, TDFCSSKeyFrames>(bundle.nodes.size)
            // Keyframes are indexed by name; a duplicate name keeps the last section.
            bundle.nodes.forEach { fbSection ->
                TDFCSSKeyFrames.createWithFB(fbSection)?.let { keyframes ->
                    keyframesMap[keyframes.name] = keyframes
                }
            }
            // bundle.isHidden and bundle.isLocked are passed positionally as hasRulesInMedia and
            // hasCascadingRules.
            return TDFStyleSheet(rules, mediaRulesMap, keyframesMap, bundle.isHidden, bundle.isLocked)
        }
    }

    @Volatile
    var expression: TDFExpression? = null


    /**
     * 开始匹配媒体规则
     */
    override fun applyMedia(configurations: CardConfigurations): Int {
        this.configurations = configurations
        val colorScheme = configurations.colorScheme ?: ""
        val orientation = configurations.orientation ?: ""
        val sizeType = configurations.sizeType ?: ""
        val platformType = configurations.platformType ?: ""
        val customConditions = configurations.customConditions

        val width = configurations.width ?: 0
        val height = configurations.height ?: 0
        val density = configurations.density ?: 0.0f
        val ppi = configurations.ppi ?: 0.0f
        val fontScaleRatio = configurations.scale ?: 1.0f

        // configurations.ppi is passed as the pt-to-px ratio.
        val pageUpdate = cssContext.updateContext(width, height, density, ppi, fontScaleRatio)
        // 如果颜色、方向、屏幕尺寸、平台或自定义条件发生变化，立即重新匹配局部样式
        val contextChanged = (colorScheme != cssContext.colorScheme) || (orientation != cssContext.orientation) ||
                (sizeType != cssContext.uiSizeType) || (platformType != cssContext.platformType) ||
                (!b.a(customConditions, cssContext.customConditions))
        cssContext.colorScheme = colorScheme
        cssContext.orientation = orientation
        cssContext.uiSizeType = sizeType
        cssContext.platformType = platformType
        cssContext.customConditions = customConditions
        val updateType = if (contextChanged) {
            pageUpdate or 0x8
        } else {
            pageUpdate
        }
        // Rematching runs only when something changed; otherwise the previous media rules and
        // constants remain in effect.
        if (updateType != 0) {
            cssContext.applyWithStyleSheet(this)
        }
        return updateType
    }

    /**
     * The rule and keyframe maps are shared, not rebuilt. The copy's cssContext is not copied: it
     * is built fresh from display metrics on first use.
     */
    override fun clone(): TDFStyleSheet {
        return TDFStyleSheet(rules, mediaRules, keyframes, hasRulesInMedia, hasCascadingRules).apply {
            this.configurations = this@TDFStyleSheet.configurations
            this.expression = this@TDFStyleSheet.expression
        }
    }

    override fun matchCSS(cssNode: ITDFCssNode): List<TDFCompiledStyle> {
        val matchedRules = CssMatchHelper.matchCSS(cssNode, this)

        val compiledStyles = ArrayList<TDFCompiledStyle>()
        for (rule in matchedRules) {
            // Matched rules without a compiled property struct are dropped; the order from
            // CssMatchHelper is kept.
            val compiledStyle = rule.propertyStruct ?: continue
            compiledStyles.add(compiledStyle)
        }

        return compiledStyles
    }

    override fun queryConstant(propertyName: String?): TDFAttributeValue? {
        if (propertyName.isNullOrEmpty()) {
            return null
        }
        val associatedAttributes = MediaMatchHelper.associateAttributes(propertyName, this) ?: return null
        if (associatedAttributes.isEmpty()) {
            return null
        }
        // Resolves against the media rules and default constants from the last
        // applyWithStyleSheet; both are null before it has run.
        return MediaMatchHelper.matchAttribute(associatedAttributes, propertyName, cssContext.mediaRules, cssContext.defaultConstants)
    }

    override fun queryKeyframes(keyframesName: String?): TDFCSSKeyFrames? {
        if (keyframesName.isNullOrEmpty()) {
            return null
        }
        // cssContext.styleSheet is this sheet, so this reads its own keyframes. It also forces the
        // context to be built if it was not already.
        return cssContext.styleSheet.keyframes[keyframesName]
    }
}
