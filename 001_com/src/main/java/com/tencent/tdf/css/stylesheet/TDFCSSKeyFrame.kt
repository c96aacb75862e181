/*
 * Represents one animation keyframe: a set of progress points that share a single map from
 * property name to attribute value. It is built from an IndexedRows record and can be written out
 * as JSON through toJSON.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.css.value.TDFAttributeValue
import org.json.JSONArray
import org.json.JSONObject
import schema.FieldData
import schema.IndexedRows

data class TDFCSSKeyFrame(
    var progresses: IntArray,
    var properties: Map<String, TDFAttributeValue>,
) {
    companion object {
        /**
         * Builds a map from property name to value. A null array gives an empty map, and when a
         * name repeats, the later entry replaces the earlier one.
         */
        private fun kvsArrayToMap(array: Array<out FieldData>?): Map<String, TDFAttributeValue> {
            val result = HashMap<String, TDFAttributeValue>()
            array?.forEach {
                // entries without a parsable value are skipped
                val value = TDFAttributeValue.createWithFB(it.ref) ?: return@forEach
                result[it.name] = value
            }
            return result
        }

        /**
         * Takes the progress indices from the record as they are and converts the rows into the
         * property map.
         */
        fun createWithFB(fbKeyframe: IndexedRows?): TDFCSSKeyFrame? {
            if (fbKeyframe == null) {
                return null
            }
            val progresses = fbKeyframe.indices()
            return TDFCSSKeyFrame(progresses, kvsArrayToMap(fbKeyframe.rows()))
        }
    }
}

/**
 * Writes progresses as a JSON array and, for each property, its rawValue under its name, so the
 * output carries the raw values rather than the value objects.
 */
fun TDFCSSKeyFrame.toJSON(): JSONObject {
    return JSONObject().apply {
        put("progresses", JSONArray(progresses))
        put("properties", JSONObject().apply {
            properties.forEach { entry ->
                put(entry.key, entry.value.rawValue)
            }
        })
    }
}
