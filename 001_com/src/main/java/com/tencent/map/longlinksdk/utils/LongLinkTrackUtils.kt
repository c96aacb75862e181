/*
 * Reports long-link lifecycle and traffic events as a name plus a string map. Each track function
 * flattens its arguments into a fresh map and hands it to reportEvent, which logs it and forwards
 * it to the shared userTrackInterface when one is set. applicationContext and userTrackInterface
 * are top-level state shared by every function here. Until the interface is assigned, events are
 * only logged.
 */
package com.tencent.map.longlinksdk.utils

import android.content.Context
import com.tencent.map.longlinkmqtt.heartbeat.net.NetStatusUtil
import com.tencent.map.longlinkmqtt.log.ClientLogUtils
import com.tencent.map.longlinkmqtt.utils.MqttClientTrickUtils
import com.tencent.map.longlinkmqtt.utils.UserTrackInterface

/**
 * Passed to NetStatusUtil.isConnected each time an event builds its netAvailable entry.
 */
var applicationContext: Context? = null
var userTrackInterface: UserTrackInterface? = null
    set(value) {
        field = value
        MqttClientTrickUtils.setUserTrackInterface(value)
    }

/**
 * With no interface set, the event still reaches the log but goes nowhere else.
 */
private fun reportEvent(eventName: String, eventMap: Map<String, String>? = null) {
    ClientLogUtils.i("LongLinkTrackUtils", "eventName: $eventName, eventMap: $eventMap")
    userTrackInterface?.reportEvent(eventName, eventMap)
}

/**
 * Unlike the other functions, the caller chooses the event name; the message id goes under the
 * businessId key.
 */
fun trackRetry(eventName: String, bussMsgId: Long) {
    mutableMapOf<String, String>().apply {
        put("businessId", bussMsgId.toString())
    }.also {
        reportEvent(eventName, it)
    }
}

// 长连接初始化事件
fun trackConnectStart() {
    reportEvent("long_link_connect_start")
}

/**
 * A null success or initStartTime is still sent, as the string "null". Optional arguments left
 * null are dropped from the map instead, so a call with only success=true yields success,
 * initStartTime=null and netAvailable.
 */
fun trackConnectResult(
    success: Boolean?,
    errorMsg: String? = null,
    isQimeiEmpty: Boolean? = null,
    mode: Int? = null,
    initStartTime:Long? = null,
) {
    mutableMapOf<String, String>().apply {
        put("success", success.toString())
        put("initStartTime", initStartTime.toString())
        errorMsg?.let { put("errorMsg", it) }
        isQimeiEmpty?.let { put("isQimeiEmpty", it.toString()) }
        // Connectivity is sampled when the event is built, not when the connection attempt
        // happened.
        put("netAvailable", NetStatusUtil.isConnected(applicationContext).toString())
        mode?.let { put("mode", it.toString()) }
    }.also {
        reportEvent("long_link_connect_result", it)
    }
}

// 重连事件
fun trackReconnectStart() {
    reportEvent("long_link_reconnect_start")
}

/**
 * Uses the same keys as trackConnectResult plus reconnectCount, but has no initStartTime.
 */
fun trackReconnectResult(
    success: Boolean?,
    errorMsg: String? = null,
    isQimeiEmpty: Boolean? = null,
    reconnectCount: Int? = null,
    mode: Int? = null
) {
    mutableMapOf<String, String>().apply {
        put("success", success.toString())
        errorMsg?.let { put("errorMsg", it) }
        isQimeiEmpty?.let { put("isQimeiEmpty", it.toString()) }
        reconnectCount?.let { put("reconnectCount", it.toString()) }
        put("netAvailable", NetStatusUtil.isConnected(applicationContext).toString())
        mode?.let { put("mode", it.toString()) }
    }.also {
        reportEvent("long_link_reconnect_result", it)
    }
}

// 断联事件
fun trackDisconnect(
    reasonCode: Int?,
    reason: String?,
    isQimeiEmpty: Boolean?,
    mode: Int? = null
) {
    mutableMapOf<String, String>().apply {
        put("reasonCode", reasonCode.toString())
        // Every key is always present here. A null reason becomes an empty string, and other nulls
        // become "null", so reasonCode null gives reasonCode=null.
        put("reason", reason ?: "")
        put("isQimeiEmpty", isQimeiEmpty.toString())
        put("netAvailable", NetStatusUtil.isConnected(applicationContext).toString())
        put("mode", mode.toString())
    }.also {
        reportEvent("long_link_disconnect", it)
    }
}

// token事件
fun trackTokenStart() {
    reportEvent("long_link_token_start")
}

fun trackTokenResult(
    success: Boolean?,
    errorCode: Int? = null,
    errorMsg: String? = null,
    isQimeiEmpty: Boolean? = null
) {
    // errorCode, errorMsg and isQimeiEmpty appear only when non-null, while success and
    // netAvailable are always sent.
    mutableMapOf<String, String>().apply {
        put("success", success.toString())
        errorCode?.let { put("errorCode", it.toString()) }
        errorMsg?.let { put("errorMsg", it) }
        isQimeiEmpty?.let { put("isQimeiEmpty", it.toString()) }
        put("netAvailable", NetStatusUtil.isConnected(applicationContext).toString())
    }.also {
        reportEvent("long_link_token_result", it)
    }
}

//长连接发送事件
fun trackLongLinkMessageSend(cmd: Long?, msgId: Long?, scene: String?, action: String? = null) {
    mutableMapOf<String, String>().apply {
        put("cmd", cmd.toString())
        put("msgId", msgId.toString())
        // scene is always present, empty when null, while action appears only if given.
        put("scene", scene?: "")
        action?.let { put("action", it) }
    }.also {
        reportEvent("long_link_send", it)
    }
}

// 长连接发送结果
fun trackLongLinkSendResult(
    success: Boolean?,
    cmd: Long?,
    timeCost: Long?,
    scene: String?,
    errorMsg: String? = null,
    action: String? = null
) {
    mutableMapOf<String, String>().apply {
        put("success", success.toString())
        put("cmd", cmd.toString())
        // timeCost is stored under costTime, the same key the HTTP and long-link timing events
        // use.
        put("costTime", timeCost.toString())
        put("scene", scene ?: "")
        errorMsg?.let { put("errorMsg", it) }
        action?.let { put("action", it) }
    }.also {
        reportEvent("long_link_send_result", it)
    }
}

// 统计http耗时
fun trackHttpCostTime(url: String?, timeCost: Long?, scene: String? = null, action: String? = null) {
    mutableMapOf<String, String>().apply {
        // A null url is sent as an empty string, so the key is always there.
        put("url", url ?: "")
        put("costTime", timeCost.toString())
        scene?.let { put("scene", it) }
        action?.let { put("action", it) }
    }.also {
        reportEvent("long_link_http_time", it)
    }
}

// 长连接消息接收事件
fun trackLongLinkMessageReceived(
    cmd: Long?,
    msgId: Long?,
    scene: String? = null,
    localCostTime: Long?,
    deserializeTime: Long?,
    action: String? = null,
    serviceTime: Long? = null
) {
    // cmd, msgId, localCostTime and deserializeTime always appear, as "null" when missing. scene,
    // action and serviceTime appear only when non-null.
    mutableMapOf<String, String>().apply {
        put("cmd", cmd.toString())
        put("msgId", msgId.toString())
        scene?.let { put("scene", it) }
        put("localCostTime", localCostTime.toString())
        put("deserializeTime", deserializeTime.toString())
        action?.let { put("action", it) }
        serviceTime?.let { put("serviceTime", it.toString()) }
    }.also {
        reportEvent("long_link_receive", it)
    }
}

// 统计长连接耗时及服务端返回的data的耗时
fun trackLongLinkCostTime(
    cmd: Long?,
    timeCost: Long?,
    scene: String? = null,
    localCostTime: Long?,
    deserializeTime: Long?,
    action: String? = null,
    serviceTime: Long? = null
) {
    // Follows the receive event's layout but reports costTime in place of msgId.
    mutableMapOf<String, String>().apply {
        put("cmd", cmd.toString())
        put("costTime", timeCost.toString())
        scene?.let { put("scene", it) }
        put("localCostTime", localCostTime.toString())
        put("deserializeTime", deserializeTime.toString())
        action?.let { put("action", it) }
        serviceTime?.let { put("serviceTime", it.toString()) }
    }.also {
        reportEvent("long_link_long_link_time", it)
    }
}

// 通过长连接走业务
fun trackFusionNetworkLongLink(cmd: Long?, scene: String? = null, action: String? = null) {
    // Counterpart of trackFusionNetworkHttp: it identifies the call by cmd, where that function
    // uses url.
    mutableMapOf<String, String>().apply {
        put("cmd", cmd.toString())
        scene?.let { put("scene", it) }
        action?.let { put("action", it) }
    }.also {
        reportEvent("long_link_use_long_link", it)
    }
}

// 通过http走业务
fun trackFusionNetworkHttp(url: String?, scene: String? = null, action: String? = null) {
    // Unlike scene and action, the url key is always present, empty when null.
    mutableMapOf<String, String>().apply {
        put("url", url ?: "")
        scene?.let { put("scene", it) }
        action?.let { put("action", it) }
    }.also {
        reportEvent("long_link_use_http", it)
    }
}

// 长连接rpc超时事件
fun trackFusionLongLinkTimeout(cmd: Long?, msgId: Long?, scene: String? = null, action: String? = null) {
    mutableMapOf<String, String>().apply {
        put("cmd", cmd.toString())
        put("msgId", msgId.toString())
        scene?.let { put("scene", it) }
        // netAvailable reflects connectivity when the timeout is reported, not when the message
        // was sent.
        put("netAvailable", NetStatusUtil.isConnected(applicationContext).toString())
        action?.let { put("action", it) }
    }.also {
        reportEvent("long_link_timeout", it)
    }
}
