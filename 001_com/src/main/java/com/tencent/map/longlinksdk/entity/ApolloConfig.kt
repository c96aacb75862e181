/*
 * Remote switches for encryption, retry after network loss or failed subscription, request version
 * and ack reporting, all off or zero by default.
 */
package com.tencent.map.longlinksdk.entity

class ApolloConfig(
    val isEncryption: Boolean? = false,//是否加密
    val isLongLinkNetworkRetry: Boolean? = false,//是否开启网络断开后重连机制
    val isLongLinkSubscribeRetry: Boolean? = false,//是否开启订阅不成功重连机制
    val reqVersion: Int = 0,//请求版本
    val isAckReport: Boolean = false  //是否上报ack
)
