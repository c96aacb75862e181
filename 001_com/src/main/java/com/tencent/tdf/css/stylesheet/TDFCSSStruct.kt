/*
 * Builds the stylesheet's rule index from a schema Layers object. Upper, middle and lower become
 * id, class and tag rule maps keyed by label, tags become the wildcard rule list, and notes become
 * default constants. A null Layers still yields a struct with empty collections.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFConstantComboValue
import com.tencent.tdf.css.value.TDFUnknownValue
import schema.Layers
import schema.Tagged
import schema.FieldData

class TDFCSSStruct(
        val idRules: Map<String, TDFRuleContainer>,
        val classRules: Map<String, TDFRuleContainer>,
        val tagRules: Map<String, TDFRuleContainer>,
        val wildcardRules: List<TDFCSSRule>,
        val defaultConstants: Map<String, TDFAttributeValue>?
) {

    companion object {
        private fun rulesVectorToMap(fbRules: Array<Tagged>?): Map<String, TDFRuleContainer> =
                mutableMapOf<String, TDFRuleContainer>().apply {
                    // Entries whose container cannot be built are skipped, and a repeated label
                    // overwrites the earlier entry.
                    fbRules?.forEach { kvs ->
                        this[kvs.label] = TDFRuleContainer.createWithFB(kvs.detail) ?: return@forEach
                    }
                }

        private fun valueVectorToMap(fbRules: Array<FieldData>?): Map<String, TDFAttributeValue> = mutableMapOf<String, TDFAttributeValue>().apply {
            fbRules?.forEach { kvs ->
                val value = TDFAttributeValue.createWithFB(kvs.ref) ?: return@forEach
                // Each value is wrapped in a combo built from its raw value. An unknown value
                // leaves the combo holding only that raw value, with no member added.
                val constant = TDFConstantComboValue(value.rawValue).apply {
                    if (value !is TDFUnknownValue) {
                        addValue(value)
                    }
                }
                this[kvs.name] = constant
            }
        }

        fun createWithFB(fbCssStruct: Layers?): TDFCSSStruct {
            val idMap = rulesVectorToMap(fbCssStruct?.upper)
            val classMap = rulesVectorToMap(fbCssStruct?.middle)
            val tagMap = rulesVectorToMap(fbCssStruct?.lower)
            val wildcardRules = fbCssStruct?.tags?.mapNotNull { TDFCSSRule.createWithFB(it) } ?: emptyList()
            val defaultAttrValues = valueVectorToMap(fbCssStruct?.notes)
            return TDFCSSStruct(idMap, classMap, tagMap, wildcardRules, defaultAttrValues)
        }
    }
}
