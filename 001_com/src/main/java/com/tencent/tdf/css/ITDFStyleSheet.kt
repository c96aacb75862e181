/*
 * Declares the stylesheet API: name lookups for constants and keyframes, resolving the compiled
 * styles that apply to a node, copying the sheet, and applying card configurations, with a context
 * that may be null.
 */
package com.tencent.tdf.css

import card.CardConfigurations
import com.tencent.tdf.core.node.render.ITDFCssNode
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.stylesheet.TDFCSSKeyFrames
import com.tencent.tdf.css.value.TDFAttributeValue

public interface ITDFStyleSheet {

    public val cssContext: ITDFCssContext?

    public fun queryConstant(propertyName: String?): TDFAttributeValue?

    public fun queryKeyframes(keyframesName: String?): TDFCSSKeyFrames?

    /** 匹配CSS属性，存在多个匹配项且优先级相同，则最后一个生效 **/
    public fun matchCSS(cssNode: ITDFCssNode): List<TDFCompiledStyle>

    public fun clone(): TDFStyleSheet

    /** 1. 是否需要页面触发刷新 */
    public fun applyMedia(configurations: CardConfigurations): Int
}
