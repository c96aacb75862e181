/*
 * Builds a CSS rule from a schema ItemT. Stats become the selector, meta becomes the compiled
 * style, and id and name are copied across.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import schema.ItemT

class TDFCSSRule(
        val identifier: Int,
        val selectorString:String?,
        val selector: TDFCSSSelector,
        val propertyStruct: TDFCompiledStyle?
) {

    companion object {
        fun createWithFB(fbCssRule: ItemT?): TDFCSSRule? = fbCssRule?.let {
            // A missing selector falls back to an UNKNOWN one, so every rule has a non-null
            // selector.
            val selector = TDFCSSSelector.createWithFB(it.stats) ?: TDFCSSSelector(SelectorType.UNKNOWN)
            val name = it.name
            val id = it.id
            val propertyStruct = TDFCompiledStyle.createWithFB(it.meta)
            TDFCSSRule(id, name, selector, propertyStruct)
        }
    }
}
