package com.tencent.map.longlinksdk.adapter

/**
 * Both transports report through this one callback; requestWay is 0 for the http path.
 */
interface FusionNetworkCallback {
    
    /**
     * 传输结束回调
     * resultCode==0 标识成功。 resultCode==code 标识失败
     * 失败原因对应的错误码有
     * -1: 其他错误，例如 URL 为空或网络异常。
     * -10: 传参问题。
     */
    fun onFinish(resultCode: Int, resultMsg: String?, requestWay: Int? = null)
}
