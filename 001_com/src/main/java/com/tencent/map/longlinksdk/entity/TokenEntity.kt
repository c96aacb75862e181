package com.tencent.map.longlinksdk.entity

import androidx.annotation.Keep

/**
 * token数据
 */
@Keep
class TokenEntity(
    val qimei36: String?,
    val token: String?,
    val heartbeat: Int?,
    val expired_time: Int?
)
