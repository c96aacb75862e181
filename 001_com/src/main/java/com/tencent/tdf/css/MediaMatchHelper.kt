/*
 * Decides which media rules fit the current context and which constant value wins once they apply.
 * isMatchMedia compares one condition. isMatchMediaPair requires every condition in a map,
 * recursing into nested maps, and records each outcome by key in two caller-owned lists.
 * matchMediaRules shares one pair of those lists across all rules, so a key settled once is not
 * evaluated again. associateAttributes lists the media rules and root that define a property, and
 * matchAttribute picks the value from the highest-identifier one.
 */
package com.tencent.tdf.css

import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule
import com.tencent.tdf.css.value.TDFAttributeValue

public class MediaMatchHelper {

    public companion object {
        /**
         * Four keys compare built-in context fields, and any other key is looked up in
         * customConditions. Only the media value is trimmed, so " dark " matches a colorScheme of
         * "dark".
         */
        public fun isMatchMedia(key: String, value: String, cssContext: ITDFCssContext): Boolean {
            return when (key) {
                "vl_ui_size_type" -> cssContext.uiSizeType == value.trim()
                "orientation" -> cssContext.orientation == value.trim()
                "platform-type" -> cssContext.platformType == value.trim()
                "prefers-color-scheme" -> cssContext.colorScheme == value.trim()
                else -> cssContext.customConditions?.let {
                    it[key] == value.trim()
                } ?: false
            }
        }

        public fun isMatchMediaPair(
            astRule: String,
            mediaPairs: Map<String, Any>?,
            context: ITDFCssContext,
            mappingMediaAst: MutableList<String>,
            failedMediaAst: MutableList<String>
        ): Boolean {

            // A null or empty map fails without being recorded, and a cached failure is checked
            // before a cached success.
            if (mediaPairs.isNullOrEmpty() || failedMediaAst.contains(astRule)) {
                return false
            } else if (mappingMediaAst.contains(astRule)) {
                return true
            }

            var break_ = false
            for (entry in mediaPairs) {
                // All entries must match. For example, {orientation: "landscape",
                // prefers-color-scheme: "dark"} against a light scheme passes the first entry,
                // fails the second, stops the loop and records the key as failed. A value that is
                // neither a string nor a map fails.
                when (val mediaValue = entry.value) {
                    is String -> {
                        if (!isMatchMedia(entry.key, mediaValue, context)) {
                            break_ = true
                        }
                    }
                    is Map<*, *> -> {
                        // A nested map is evaluated and cached under its own entry key, so that
                        // key met later, even under another rule, reuses the outcome.
                        if (!isMatchMediaPair(
                                entry.key,
                                mediaValue as Map<String, Any>,
                                context,
                                mappingMediaAst,
                                failedMediaAst
                            )
                        ) {
                            break_ = true
                        }
                    }
                    else -> {
                        break_ = true
                    }
                }

                if (break_) {
                    break
                }
            }

            if (break_ && !failedMediaAst.contains(astRule)) {
                failedMediaAst.add(astRule)
            } else if (!break_ && !mappingMediaAst.contains(astRule)) {
                mappingMediaAst.add(astRule)
            }
            return !break_
        }

        public fun matchMediaRules(
            mediaRules: Map<String, TDFCSSMediaRule>?,
            context: ITDFCssContext
        ): Map<String, TDFCSSMediaRule>? {
            // Returns null rather than an empty map when there are no media rules.
            if (mediaRules.isNullOrEmpty()) {
                return null
            }

            val matchMediaRules = hashMapOf<String, TDFCSSMediaRule>()

            val matchedMediaAst = mutableListOf<String>()
            val failedMediaAst = mutableListOf<String>()

            mediaRules.forEach {
                when {
                    matchedMediaAst.contains(it.key) -> {
                        matchMediaRules[it.key] = it.value
                    }
                    failedMediaAst.contains(it.key) -> {
                        // 已判定为不匹配，跳过
                    }
                    else -> {
                        // Each rule's condition map is read from its mediaNode under the rule's
                        // own key; a null mediaNode means the rule does not match.
                        if (isMatchMediaPair(it.key, it.value.mediaNode?.get(it.key), context, matchedMediaAst, failedMediaAst)) {
                            matchMediaRules[it.key] = it.value
                        }
                    }
                }
            }

            return matchMediaRules
        }

        /** 根据css命中结果和AST匹配，获取到最终属性值 */
        public fun matchAttribute(
            hitMedias: List<String>?,
            propertyName: String?,
            mediaRules: Map<String, TDFCSSMediaRule>?,
            defaultConstants: Map<String, TDFAttributeValue>?
        ): TDFAttributeValue? {
            // Without hits or media rules, the base constants answer directly.
            if (hitMedias.isNullOrEmpty() || mediaRules.isNullOrEmpty()) {
                return defaultConstants?.get(propertyName)
            }

            var targetRule: TDFCSSMediaRule? = null
            // Only hit ids present in mediaRules whose constants define the property are
            // considered, and the largest identifier wins, with ties keeping the first seen. E.g.
            // hits with identifiers 2 and 5 both defining it give the value from 5. Ids absent
            // from mediaRules are skipped, and no winner falls back to the base constants.
            hitMedias.forEach { hitAstId ->
                val rule = mediaRules[hitAstId] ?: return@forEach

                if (rule.rules.defaultConstants?.containsKey(propertyName) != true) {
                    return@forEach
                }

                targetRule?.run {
                    if (identifier < rule.identifier) {
                        targetRule = rule
                    }
                } ?: run {
                    targetRule = rule
                }
            }

            return targetRule?.rules?.defaultConstants?.get(propertyName) ?: defaultConstants?.get(propertyName)
        }

        /** 根据属性名匹配媒体查询，获取定义了该属性的媒体查询AST列表 */
        public fun associateAttributes(
            propertyName: String?,
            styleSheet: TDFStyleSheet,
        ): MutableList<String>? {
            // A null or empty name returns null, not an empty list; otherwise the list may be
            // empty, and "<root>" is appended last when the base constants define the property.
            if (propertyName.isNullOrEmpty()) {
                return null
            }
            val hitMedias = mutableListOf<String>()
            styleSheet.mediaRules.forEach { (astKey, value) ->

                if (value.rules.defaultConstants?.containsKey(propertyName) == true) {
                    hitMedias.add(astKey)
                }
            }

            if (styleSheet.rules.defaultConstants?.containsKey(propertyName) == true) {
                hitMedias.add("<root>")
            }

            return hitMedias
        }

    }
}
