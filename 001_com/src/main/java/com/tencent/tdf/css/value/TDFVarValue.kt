/*
 * Represents a CSS variable reference such as var(--color1, red) and resolves it when executed.
 * createWithRawValue parses the name and an optional default, recursing for nested var() defaults,
 * while createWithFB fills the same fields from a Record. execute first looks the variable up
 * through the context's media rules and default constants. It then falls back to the declared
 * default and then to a registered BusinessVarParser, converts the result by parseType and
 * executes it. When nothing resolves, the raw text is returned.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.config.BusinessVarParser
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.MediaMatchHelper
import schema.Record

/**
 * eg: var(--color1)
 */
open class TDFVarValue(rawValue: String) : TDFAttributeValue(rawValue) {
    companion object {
        private const val VAR_PREFIX_LENGTH = 4
        private const val VAR_TEXT_LENGTH = 5
        const val TAG = "TDFVarValue"
        /**
         * Only a case-sensitive "var(" prefix with a final ')' passes. The length floor of five
         * admits "var()", which createWithRawValue then rejects because its inner text is empty.
         */
        private fun isVar(token: String): Boolean {
            return if (token.length < VAR_TEXT_LENGTH) {
                false
            } else {
                //检查是否以var(开头，以)结尾
                token[0] == 'v'
                        && token[1] == 'a'
                        && token[2] == 'r'
                        && token[3] == '('
                        && token.last() == ')'
            }
        }

        fun createWithRawValue(rawValue: String?, type: TDFAttributeType<*>): TDFVarValue? {
            if (rawValue.isNullOrEmpty()) {
                return null
            }
            if (!isVar(rawValue)) {
                return null
            }
            //去除var前缀和后面的）
            val innerValue = rawValue
                .substring(VAR_PREFIX_LENGTH, rawValue.length - 1)
                .trim()
            if (innerValue.isEmpty()) {
                return null
            }
            val resultVarValue = TDFVarValue(rawValue)
            resultVarValue.parseType = type
            // Only the first comma splits, so in "var(--a, var(--b, red))" the name is "--a". The
            // default "var(--b, red)" is then parsed again as a variable of the same type. Without
            // a comma there is no default.
            var splitIndex = innerValue.indexOf(',')
            if (splitIndex < 0) {
                resultVarValue.propertyName = innerValue
                return resultVarValue
            }
            resultVarValue.propertyName = innerValue
                .substring(0, splitIndex)
                .trim()
            val defaultValueStr = innerValue
                .substring(splitIndex + 1)
                .trim()
            //如果是变量，则递归解析
            if (isVar(defaultValueStr)) {
                resultVarValue.declarationValue = createWithRawValue(defaultValueStr, type)
            } else {
                resultVarValue.declarationValue = type.parse(defaultValueStr)
            }
            return resultVarValue
        }

        /**
         * parseType is not set here; its getter later derives it from cssPropertyKey, which holds
         * the Record's kind.
         */
        fun createWithFB(rawValue: String, fbValue: Record?): TDFVarValue? {
            if (fbValue == null) {
                return null
            }
            val resultValue = TDFVarValue(rawValue)
            resultValue.propertyName = fbValue.name()
            resultValue.declarationValue =
                TDFAttributeValue.createWithFB(fbValue.value())
            resultValue.cssPropertyKey = fbValue.kind()
            resultValue.mediaHitAsts = fbValue.tags()?.toList()
            return resultValue
        }
    }

    /**
     * 变量的默认值，例如:
     * background: var(--background, black)   则 declarationValue 为 black 解析后的值
     */
    @Volatile
    open var declarationValue: TDFAttributeValue? = null


    /**
     * 原始变量名，例如：
     * ....view1 {
     *   background: var(--background, black)
     * }   则propertyName = --background
     */
    @Volatile
    open var propertyName: String? = null


    @Volatile
    open var cssPropertyKey: String? = null

    /**
     * 命中的 MediaFeature，为空时在执行时计算
     */
    @Volatile
    open var mediaHitAsts: List<String>? = null

    /**
     * 解析值的类型
     */
    @Volatile
    internal open var parseType: TDFAttributeType<*>? = null
        get() {
            // A found type is cached in the field. When findByName returns null, nothing is cached
            // and the lookup runs again on the next read.
            if (field != null || cssPropertyKey.isNullOrEmpty()) {
                return field
            }
            field = TDFAttributeTypes.findByName(cssPropertyKey!!)
            return field
        }

    /**
     * 变量执行前的原始值
     */
    open var originExecutedValue: TDFAttributeValue? = null
        protected set

    private fun executeValue(value: TDFAttributeValue?): TDFAttributeValue? {
        // 按解析类型把组合常量或未知值转换为具体的值，无解析类型时保持原值
        if (value == null) {
            return null
        }
        var realValue: TDFAttributeValue? = value
        if (value is TDFConstantComboValue) {
            parseType?.run {
                realValue = value.getValue(this)
            }
        } else if (value is TDFUnknownValue) {
            parseType?.run {
                realValue = parse(value.rawValue)
            }
        }
        return realValue
    }

    /**
     * Returns null when no BusinessVarParser is registered. The color scheme defaults to "light"
     * when the context or its scheme is null. Any non-null custom string is wrapped as a color
     * value, whatever the property is.
     */
    private fun getBusinessVarValue(tdfCssContext: ITDFCssContext?): TDFAttributeValue? {
        val varParser = BusinessVarParser.get() ?: return null
        val customValue = varParser.customParseVarValue(
            cssPropertyKey,
            propertyName,
            tdfCssContext?.colorScheme ?: "light"
        )
        if (customValue != null) {
            return TDFColorValue.createWithRawValue(customValue)
        }
        return null
    }

    override fun execute(tdfCssContext: ITDFCssContext?): Any {
        var realValue: TDFAttributeValue?
        val mediaRules = tdfCssContext?.mediaRules
        val defaultConstants = tdfCssContext?.defaultConstants
        val hasMediaRule = !mediaRules.isNullOrEmpty()
        val hasDefaultConstant = !defaultConstants.isNullOrEmpty()
        realValue = null
        // The context lookup runs only when the context has non-empty media rules or default
        // constants, which also guarantees tdfCssContext is non-null for the !! below.
        // mediaHitAsts is computed from the style sheet while it is still null and is kept for
        // later calls.
        if (hasMediaRule || hasDefaultConstant) {
            if (!propertyName.isNullOrEmpty()) {
                if (mediaHitAsts == null) {
                    mediaHitAsts =
                        MediaMatchHelper.associateAttributes(
                            propertyName,
                            tdfCssContext!!.styleSheet
                        )
                }
                realValue = MediaMatchHelper.matchAttribute(
                    mediaHitAsts,
                    propertyName,
                    mediaRules,
                    defaultConstants
                )
            }
        }
        if (realValue == null) {
            // The declared default from var(name, default) is tried before the business parser, so
            // a default written in the style sheet takes precedence over a custom value.
            realValue = declarationValue ?: getBusinessVarValue(tdfCssContext)
        }
        var v = executeValue(realValue)

        val result: Any
        // Clearing the state and leaving isExecutedFixed false lets a later execute retry
        // resolution. Otherwise the resolved value is executed itself, which also resolves nested
        // var() defaults, and that result is stored.
        if (v == null) {
            //无法获取到变量的值使用原始值
            isExecutedFixed = false
            originExecutedValue = null
            executedValue = null
            result = rawValue
        } else {
            isExecutedFixed = true
            originExecutedValue = v
            result = v.execute(tdfCssContext)
            executedValue = result
        }
        return result
    }
}
