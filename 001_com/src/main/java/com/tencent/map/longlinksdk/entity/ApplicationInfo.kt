/*
 * Host-app and device identity passed in by the caller. Only appId, appVersion, appType and
 * qimei36 must be given. Every other field defaults to null except metaData, which starts as an
 * empty mutable map.
 */
package com.tencent.map.longlinksdk.entity

class ApplicationInfo(
    val appId: String?,
    val appVersion: String?,
    val appType: String?,
    val qimei36: String?,
    //渠道名称
    val channel: String? = null,
    //引擎名称
    val engine: String? = null,
    //机型
    val brandName: String? = null,
    //qimei
    val qimei: String? = null,
    //渠道v2
    val channelV2: String? = null,
    //系统版本号
    val platformVersion: String? = null,
    //引擎版本号
    val engineVersion: String? = null,
    //部分非客户端sdk层构造字段信息需外部支持传入
    val metaData: MutableMap<String, String>? = mutableMapOf(),
    //IMEI号
    val imei: String? = null,
    //ios的idfa
    val idfa: String? = null,
    //移动统计id
    val installId: String? = null,
    //测试开关
    val testSwitch: Boolean? = null,
)
