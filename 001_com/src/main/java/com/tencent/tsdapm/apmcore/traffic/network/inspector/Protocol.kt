/*
 * Enumerates connection protocols, with an explicit unspecified value alongside HTTPS and HTTP.
 */
package com.tencent.tsdapm.apmcore.traffic.network.inspector

/**
 * Protocol
 *
 */
enum class Protocol {
    PROTOCOL_UNSPECIFIED,
    PROTOCOL_HTTPS,
    PROTOCOL_HTTP
}
