/*
 * Holds the batch size, report delay and per-key sampling settings for business reports. It is
 * parsed from and written back to a JSON string using the same key names. update overlays only
 * positive or non-empty values onto the current settings.
 */
package com.tencent.rdelivery.businessreport

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class ReportConfig {

    /** 每批次最多数量 */
    var maxBatchSize: Int = 10

    /** 上报周期 */
    var reportDelay: Long = 5000

    /** 采样点 */
    var samplingMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    constructor()

    constructor(jsonString: String) {
        // runCatching swallows parse errors, so invalid JSON leaves the defaults of 10 and 5000.
        // Any fields or sampling entries assigned before the failure stay set.
        runCatching {
            val config = JSONObject(jsonString)
            maxBatchSize = config.optInt("maxBatchSize", 10)
            reportDelay = config.optLong("reportDelay", 5000L)
            val samplingMapJson = config.optJSONObject("samplingMap")
            samplingMapJson?.let {
                for (key in it.keys()) {
                    val value = it.getString(key)
                    samplingMap[key] = value
                }
            }
        }
    }

    fun toJsonString(): String {
        val config = JSONObject()
        config.put("maxBatchSize", maxBatchSize)
        config.put("reportDelay", reportDelay)
        config.put("samplingMap", JSONObject(samplingMap.toMap()))
        return config.toString()
    }

    fun update(batchSize: Int?, reportDelay: Int?, sampleMap: Map<String, String>?){
        // A null or non-positive argument keeps the current value. For example, update(0, 3000,
        // null) keeps maxBatchSize and sets reportDelay to 3000L.
        this.maxBatchSize = if (batchSize != null && batchSize > 0) batchSize else this.maxBatchSize
        this.reportDelay = if (reportDelay != null && reportDelay > 0) (reportDelay * 1L) else this.reportDelay
        // A null or empty map keeps the old sampling entries. A non-empty one replaces all of
        // them, using clear and putAll as two separate steps.
        if(sampleMap != null && sampleMap.isNotEmpty()){
            samplingMap.clear()
            samplingMap.putAll(sampleMap)
        }
    }
}
