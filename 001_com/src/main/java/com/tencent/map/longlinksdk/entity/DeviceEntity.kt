/*
 * Device description whose properties use snake_case names. @Keep stops code shrinking from
 * removing or renaming the class. It carries the ApplicationInfo fields plus platform, device_id
 * and user_id, and every field must be passed except meta_data, which defaults to an empty map.
 */
package com.tencent.map.longlinksdk.entity

import androidx.annotation.Keep

@Keep
class DeviceEntity(
    val platform: String?,
    val app_version: String?,
    val device_id: String?,
    val app_type: String?,
    val app_id: String?,
    //渠道名称
    val channel: String?,
    //引擎名称
    val engine: String?,
    //机型
    val brand_name: String?,
    //qimei
    val qimei: String?,
    //渠道v2
    val str_channel_v2: String?,
    //系统版本号
    val platform_version: String?,
    //引擎版本号
    val engine_version: String?,
    //部分非客户端sdk层构造字段信息需外部支持传入
    val meta_data: MutableMap<String, String>? = mutableMapOf(),
    //IMEI号
    val tmap_imei: String?,
    //ios的idfa
    val tmap_idfa: String?,
    //移动统计id
    val tmap_install_id: String?,

    val user_id: Long?
)
