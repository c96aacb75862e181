/*
 * Receives connection lifecycle, message and error callbacks; each method has an empty default, so
 * implementers override only what they need.
 */
package com.tencent.tdf.develop.socket

interface DebugBoxServerEventHandler {
    fun onConnectionCreated(connection: IClientConnection) {

    }

    fun onConnectionClose(connection: IClientConnection) {

    }

    fun onClientMessage(connection: IClientConnection, message: String) {

    }

    fun onClientError(error: Exception) {

    }
}
