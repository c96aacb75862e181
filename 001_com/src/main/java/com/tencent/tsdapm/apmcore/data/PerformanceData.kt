/*
 * Wraps one typed measurement with its time, upload path and issue id, and flattens it into string
 * pairs.
 */
package com.tencent.tsdapm.apmcore.data

import com.google.gson.Gson

data class PerformanceData<T>(
    val type: PerformanceType,
    val data: T,
    val timestamp: Long = System.currentTimeMillis(),
    val uploadPath: String = "",
    val issueId: String = ""
) {
    /**
     * Gson turns data into JSON under "param", and every other value is written as a string, with
     * empty defaults kept.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "type" to type.name,
            "timestamp" to timestamp.toString(),
            "param" to Gson().toJson(data),
            "uploadPath" to uploadPath,
            "issueId" to issueId
        )
    }
}
