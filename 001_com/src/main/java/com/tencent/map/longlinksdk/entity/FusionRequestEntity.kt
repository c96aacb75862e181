/*
 * Parameters for one request: url, header and body alongside a command code and raw content. Every
 * field is optional, and forbidLongLinkRetry defaults to false.
 */
package com.tencent.map.longlinksdk.entity

class FusionRequestEntity(
    val url: String? = null,
    val header: MutableMap<String, String>? = null,
    val body: String? = null,
    val cmd: Long? = null,
    val content: ByteArray? = null,
    val scene: String? = null,
    val action: String? = null,
    val timeoutInterval: Long? = null,
    val forbidLongLinkRetry: Boolean? = false
)
