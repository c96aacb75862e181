/*
 * Holds one log record for CLS upload. It converts to a pipe-joined string for debug logs and to a
 * string map for upload. fromMap builds a record back from such a map. uploadPath is the only
 * field that can change after construction.
 */
package com.tencent.tsdapm.apmcore.reporter.cloud.cls.bean

import com.google.gson.Gson

/**
 * CLS日志数据结构
 */
data class ClsLogData(
    val eventCode: String = "tsdapm_monitor_new",
    val eventTime: String = "",
    val appVersion: String = "",
    val channel: String = "",
    val wecarId: String = "",
    val type: String = "",  //每类型key
    val timestamp: String = "",
    val param: String = "",
    var uploadPath: String = "",
    val issueId: String = ""
) {
    
    /**
     * 转换为日志字符串
     */
    fun toLogString(): String {
        // Fields are joined as-is in constructor order, with no escaping of a '|' inside a value.
        return "$eventCode|$eventTime|$appVersion|$channel|$wecarId|$type|$timestamp|$param|$uploadPath|$issueId"
    }
    
    /**
     * 转换为Map用于CLS上报
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "event_code" to eventCode,
            "event_time" to eventTime,
            "app_version" to appVersion,
            "channel" to channel,
            "wecarid" to wecarId,
            "type" to type,
            "timestamp" to timestamp,
            "param" to Gson().toJson(param),
            "uploadPath" to uploadPath,
            "issue_id" to issueId
        )
    }
    
    companion object {
        /**
         * 从Map创建ClsLogData
         */
        fun fromMap(map: Map<String, String>): ClsLogData {
            // Keys match those written by toMap. A missing key becomes an empty string, even
            // event_code, so its constructor default is not used. A round trip through toMap keeps
            // the quotes Gson added to param.
            return ClsLogData(
                eventCode = map["event_code"] ?: "",
                eventTime = map["event_time"] ?: "",
                appVersion = map["app_version"] ?: "",
                channel = map["channel"] ?: "",
                wecarId = map["wecarid"] ?: "",
                type = map["type"] ?: "",
                timestamp = map["timestamp"] ?: "",
                param = map["param"] ?: "",
                uploadPath = map["uploadPath"] ?: "",
                issueId = map["issue_id"] ?: ""
            )
        }
    }
}
