/*
 * Optional request metadata: headers, method, request type, domain, and a subscription name with
 * its sub-name.
 */
package com.tencent.map.longlinksdk.entity

class HttpRequest(
    val headers: MutableMap<String, String>? = null,
    val method: String? = null,
    val requestType: String? = null,
    val cmd: String? = null,//订阅名称
    val subCmd: String? = null,//子订阅名称
    val domain: String? = null
)
