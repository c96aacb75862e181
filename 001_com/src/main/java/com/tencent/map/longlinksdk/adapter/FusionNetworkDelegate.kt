package com.tencent.map.longlinksdk.adapter

import androidx.annotation.AnyThread
import com.tencent.map.longlinksdk.entity.FusionRequestEntity

/**
 * The choice of transport is made per call, so two successive calls may take different routes.
 */
interface FusionNetworkDelegate {

    /**
     * 发起 GET 请求，长链接已连接时走长链接，否则走 http
     * 结果通过 callback 回调，参数错误时 resultCode 为 -10
     */
    @AnyThread
    fun asyncGet(
        requestEntity: FusionRequestEntity?,
        callback: FusionNetworkCallback? = null
    )

    /**
     * 发起 POST 请求，长链接已连接时走长链接，否则走 http
     * 结果通过 callback 回调，参数错误时 resultCode 为 -10
     */
    @AnyThread
    fun asyncPost(
        requestEntity: FusionRequestEntity?,
        callback: FusionNetworkCallback? = null
    )
}
