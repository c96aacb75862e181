/*
 * Adapts a Java-WebSocket socket to IClientConnection, using the socket's hash code as its id. It
 * sends only String payloads, and only while the socket is open.
 */
package com.tencent.tdf.develop.socket

import org.java_websocket.WebSocket

open class WebSocketClientConnection (val ws: WebSocket) : IClientConnection {
    /**
     * Computed once, so the id stays fixed for this wrapper.
     */
    private val clientId: String = ws.hashCode().toString()  // use ws hash code

    override fun getClientId(): String {
        return clientId
    }

    /**
     * Sends on a closed socket are dropped silently rather than raising an error.
     */
    override fun send(data: Any) {
        if (this.ws.isOpen()) {
            this.ws.send(serializeData(data))
        }
    }

    /**
     * Any non-String argument, even one that reaches send, throws UnsupportedOperationException.
     */
    fun serializeData(data: Any): String {
        if (data is String) {
            return data
        } else {
            throw UnsupportedOperationException("Unsupported data format: ${data::class.java.canonicalName}!")
        }
    }
}
