/*
 * Builds a media rule from a schema Attachment. The owner becomes a nested TDFCSSStruct of rules,
 * size becomes the identifier, title becomes the condition text and labels become the keys. The
 * optional data bytes are read as JSON text and flattened into a two-level map of string-keyed
 * objects.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.safeToString
import java.nio.ByteBuffer
import org.json.JSONObject
import schema.Attachment

class TDFCSSMediaRule(
        val rules: TDFCSSStruct,
        val identifier: Int,
        val conditionText: String,
        val keys: List<String>?,
        val mediaNode: Map<String, Map<String, Any>>?
) {

    companion object {
        const val TAG = "TDFCSSMediaRule"
        /**
         * Only top-level entries whose value is a JSON object are kept. For example,
         * {"a":{...},"b":1} yields only key a.
         */
        private fun parseJsonToMap(json: JSONObject): Map<String, Map<String, Any>> = json.keys().asSequence().mapNotNull {
            when (val valueObj = json.opt(it)) {
                is JSONObject -> it to parseObjectToMap(valueObj)
                else -> null
            }
        }.toMap()

        /**
         * Keeps string values and recurses into nested objects, so numbers, booleans and arrays
         * are dropped at every depth.
         */
        private fun parseObjectToMap(json: JSONObject): Map<String, Any> = json.keys().asSequence().mapNotNull {
            when (val valueObj = json.opt(it)) {
                is String -> it to valueObj
                is JSONObject -> it to parseObjectToMap(valueObj)
                else -> null
            }
        }.toMap()


        fun createWithFB(fbMediaRule: Attachment?): TDFCSSMediaRule? = fbMediaRule?.let {
            val attr = TDFCSSStruct.createWithFB(it.owner)
            val id = it.size
            val condition = it.title
            val keys = it.labels?.toList()
            val mediaNode = it.data?.let {
                val jsonString = ByteBuffer.wrap(it).safeToString(TAG, "mediaNode", "{}")
                try {
                    val json = JSONObject(jsonString)
                    parseJsonToMap(json)
                } catch (e: Exception) {
                    null
                }
            }
            TDFCSSMediaRule(attr, id, condition, keys, mediaNode)
        }
    }
}
