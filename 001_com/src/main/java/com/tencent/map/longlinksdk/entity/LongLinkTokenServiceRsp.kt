package com.tencent.map.longlinksdk.entity

import androidx.annotation.Keep

/**
 * 接口返回
 */
@Keep
class LongLinkTokenServiceRsp(
    val code: Int,
    val data: TokenEntity?,
    val msg: String?
)
