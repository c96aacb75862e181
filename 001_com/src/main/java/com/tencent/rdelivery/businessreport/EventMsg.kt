/*
 * Holds one business report event and converts it to and from a JSONObject with snake_case keys.
 * toJsonObject and fromJson use the same key names, so an event written by one can be read back by
 * the other. The copy constructor duplicates an event, including its own extInfo map.
 */
package com.tencent.rdelivery.businessreport

import org.json.JSONObject

/**
 * 上报的数据
 */
class EventMsg {

    var eventName: String = ""

    var sampling: Int = 1

    var configKey: String = ""

    /**
     * 用于标记具体某个子任务
     */
    var subTaskId: String = ""

    //业务方自定义
    var systemId: String = ""

    //应用版本
    var appVer: String = ""

    //系统版本号
    var sysVer: String = ""

    //监控sdk版本号
    var sdkVer: String = ""

    //网络类型
    var netType: Int = -1

    // 封装一个id，用于标记每个上报事件
    var uuid: String = ""

    //自定义扩展级 Must be String-to-String
    var extInfo: MutableMap<String, String> = mutableMapOf()

    /**
     * 错误码
     */
    var errCode: Int = 0

    /**
     * 耗时
     */
    var cost: Long = 0

    var eventTime: Long = 0L

    var retryCount: Int = 0

    constructor()

    /**
     * Copies every field. extInfo goes into a new map, so later edits to the copy's extension
     * entries do not change the source event's map.
     */
    constructor(eventMsg: EventMsg) {
        eventName = eventMsg.eventName
        errCode = eventMsg.errCode
        cost = eventMsg.cost
        sampling = eventMsg.sampling
        configKey = eventMsg.configKey
        subTaskId = eventMsg.subTaskId
        systemId = eventMsg.systemId
        appVer = eventMsg.appVer
        sysVer = eventMsg.sysVer
        sdkVer = eventMsg.sdkVer
        netType = eventMsg.netType
        eventTime = eventMsg.eventTime
        retryCount = eventMsg.retryCount
        uuid = eventMsg.uuid
        extInfo = eventMsg.extInfo.toMutableMap()
    }

    /**
     * config_key and sub_task_id are written only when non-empty. ext_info is left out when the
     * map is empty, because putOpt skips a null value. fromJson then reads those missing keys back
     * as empty strings and an empty map.
     */
    fun toJsonObject(): JSONObject {
        // 构建主 JSON 对象
        return JSONObject().apply {
            putOpt("event_name", eventName)
            putOpt("err_code", errCode)
            putOpt("cost", cost)
            putOpt("sampling", sampling)
            if (configKey.isNotEmpty()) putOpt("config_key", configKey)
            if (subTaskId.isNotEmpty()) putOpt("sub_task_id", subTaskId)
            putOpt("system_id", systemId)
            putOpt("app_ver", appVer)
            putOpt("sys_ver", sysVer)
            putOpt("sdk_ver", sdkVer)
            putOpt("net_type", netType)
            putOpt("event_time", eventTime)
            putOpt("retry_count", retryCount)
            putOpt("event_uuid", uuid)
            putOpt("ext_info",
                if (extInfo.isNotEmpty()) JSONObject(extInfo.toMap()) else null)
        }
    }

    companion object {

        fun fromJson(jsonObject: JSONObject): EventMsg {
            val eventMsg = EventMsg()

            eventMsg.eventName = jsonObject.optString("event_name", "")
            // Keys missing from the JSON read as 0 or an empty string through optInt, optLong and
            // optString. For example, an absent sampling yields 0 and an absent net_type yields 0,
            // not the field defaults of 1 and -1.
            eventMsg.errCode = jsonObject.optInt("err_code")
            eventMsg.cost = jsonObject.optLong("cost")
            eventMsg.sampling = jsonObject.optInt("sampling")
            eventMsg.configKey = jsonObject.optString("config_key")
            eventMsg.subTaskId = jsonObject.optString("sub_task_id")
            eventMsg.systemId = jsonObject.optString("system_id", "")
            eventMsg.appVer = jsonObject.optString("app_ver", "")
            eventMsg.sysVer = jsonObject.optString("sys_ver", "")
            eventMsg.sdkVer = jsonObject.optString("sdk_ver", "")
            eventMsg.netType = jsonObject.optInt("net_type")
            eventMsg.eventTime = jsonObject.optLong("event_time")
            eventMsg.retryCount = jsonObject.optInt("retry_count")
            eventMsg.uuid = jsonObject.optString("event_uuid")

            // When ext_info is absent or not a JSON object, the event gets a fresh empty map.
            // Otherwise each key of the nested object is mapped to its string value.
            jsonObject.optJSONObject("ext_info")?.let { jsonExtInfo ->
                eventMsg.extInfo = jsonExtInfo.keys().asSequence()
                    .associateWith { jsonExtInfo.getString(it) }
                    .toMutableMap()
            } ?: run {
                eventMsg.extInfo = mutableMapOf()
            }
            return eventMsg
        }
    }
}
