package com.tencent.map.longlinksdk.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Token服务请求
 *
 * @param appId 腾讯地图APPID Android包名
 * @param appType 终端类型
 * @param qimei36 终端设备号:qimei36
 * @param currentTime 当前时间
 * @param appVersion APP版本号
 * @param platform 操作系统
 * @param elderToken 旧token标识
 * @param userId 用户ID
 * @param sessionId 腾讯地图SessionID
 * @param reqVersion 请求版本
 * @param sign 校验值
 */
@Keep
class LongLinkTokenServiceReq(
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("app_type")
    val appType: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("current_time")
    val currentTime: Long,
    @SerializedName("plat_form")
    val platform: String,
    @SerializedName("qimei36")
    val qimei36: String,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("elder_token")
    val elderToken: String,
    @SerializedName("req_version")
    val reqVersion: Int,
    val sign: String
)
