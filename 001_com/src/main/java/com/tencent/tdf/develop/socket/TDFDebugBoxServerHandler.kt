/*
 * Server-level callbacks with empty defaults; implementers override only the events they need.
 */
package com.tencent.tdf.develop.socket

interface TDFDebugBoxServerHandler {
    fun onOpen(connection: IClientConnection) {

    }

    fun onClose() {

    }

    fun onStart() {

    }

    fun onMessage(connection: IClientConnection, message: String) {

    }
}
