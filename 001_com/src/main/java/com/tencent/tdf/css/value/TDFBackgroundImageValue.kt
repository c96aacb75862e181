/*
 * Background image value, holding either an image source or a gradient. It is built either from a
 * schema Tag, whose label becomes src and whose owner becomes the gradient, or from CSS text,
 * where linear-gradient(...) yields a gradient and url(...) or bare text yields src. Executing it
 * caches the value itself as its result and fixes it.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.compiled.attributes.TDFGradient
import schema.Tag

/**
 * css 背景值，对标 web dom：backgroundImage
 */
class TDFBackgroundImageValue(rawValue: String) : TDFAttributeValue(rawValue) {

    @Volatile
    var src: String? = null

    @Volatile
    var gradient: TDFGradient? = null

    companion object {
        /**
         * Shared instance with neither src nor gradient set.
         */
        val EMPTY = TDFBackgroundImageValue("")
        fun createWithFB(rawValue: String, fbBackgroundValue: Tag?): TDFBackgroundImageValue? {
            if (fbBackgroundValue == null) return null
            val value = TDFBackgroundImageValue(rawValue)
            value.src = fbBackgroundValue.label
            value.gradient = TDFGradient.createWithFB(fbBackgroundValue.owner)
            return value
        }

        fun createWithRawValue(value: String?): TDFBackgroundImageValue? {
            if (value.isNullOrEmpty()) return null
            if (value.startsWith("linear-gradient(")) {
                if (!value.endsWith(")")) {
                    return null
                }
                // For linear-gradient( to right, red, blue ) the trimmed content to right, red,
                // blue goes to TDFGradient.createWithRawValue, and a null gradient makes the whole
                // parse return null.
                val contentValue = value.substring("linear-gradient(".length, value.length - 1)
                val trimContent = contentValue.trim()
                val gradient = TDFGradient.createWithRawValue(trimContent) ?: return null
                return TDFBackgroundImageValue(value).apply { this.gradient = gradient }
            } else if (value.startsWith("url(")) {
                if (!value.endsWith(")")) {
                    return null
                }
                // For url( 'a.png' ) the trimmed content is 'a.png'. A matching pair of quotes is
                // stripped and the path a.png becomes both raw value and src, while an unmatched
                // quote returns null.
                val contentValue = value.substring("url(".length, value.length - 1)
                val trimContent = contentValue.trim()
                return when {
                    trimContent.startsWith("'") -> {
                        if (!trimContent.endsWith("'")) {
                            return null
                        }
                        val path = trimContent.substring(1, trimContent.length - 1)
                        TDFBackgroundImageValue(path).apply { this.src = path }
                    }
                    trimContent.startsWith("\"") -> {
                        if (!trimContent.endsWith("\"")) {
                            return null
                        }
                        val path = trimContent.substring(1, trimContent.length - 1)
                        TDFBackgroundImageValue(path).apply { this.src = path }
                    }
                    else -> {
                        TDFBackgroundImageValue(trimContent).apply { this.src = trimContent }
                    }
                }
            } else {
                // Any other text, such as a.png, is used verbatim as src.
                return TDFBackgroundImageValue(value).apply { this.src = value }
            }
        }
    }

    override fun execute(context: ITDFCssContext?): Any {
        // The first call sets both flags, so getValue afterwards returns executedValue without
        // calling execute again.
        if (isCompiledFixed) return this
        executedValue = this
        isCompiledFixed = true
        isExecutedFixed = true
        return this
    }

}
