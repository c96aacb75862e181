/*
 * Holds one subscription keyed by messageId, with its command, payload, route, timeout and retry
 * count; retryCount and messages can change after creation.
 */
package com.tencent.map.longlinksdk.entity

import com.tencent.map.longlinksdk.pojo.ClientDownMsg

class LongLinkSubscribeTimeoutEntity (
    val messageId: Long,
    val cmd: Long? = null,
    val content: ByteArray? = null,
    val version: Int? = null,
    val routerServicePath: String? = null,
    val scene: String? = null,
    val timeoutInterval: Long? = null,
    var retryCount: Int? = null,
    var messages: Pair<Int, MutableMap<Int, ClientDownMsg>>? = null
)
