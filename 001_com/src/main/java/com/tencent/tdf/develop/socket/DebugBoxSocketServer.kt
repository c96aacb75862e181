/*
 * Runs a WebSocket server bound to loopback and relays socket events to a
 * DebugBoxServerEventHandler. Each opened socket is wrapped in a WebSocketClientConnection and
 * registered in a concurrent map. Messages and closes are resolved through that map before
 * reaching the handler, so sockets that were never registered are ignored. Errors are only logged.
 * start must run before stop does anything, because wsServer stays null until then.
 */
package com.tencent.tdf.develop.socket

import com.tencent.selritra.vnutil.tool.LogUtil
import org.java_websocket.handshake.ClientHandshake
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import org.java_websocket.server.WebSocketServer
import org.java_websocket.WebSocket

class DebugBoxSocketServer(
    val handler: DebugBoxServerEventHandler
): ITDFDebugSocketServer {
    companion object {
        const val TAG_PREFIX = "[DebugBoxSocketServer] "
    }

    private var wsServer: WebSocketServer? = null
    /**
     * Concurrent because the library delivers open, message and close callbacks on its own
     * threads.
     */
    private val clientConnections = ConcurrentHashMap<WebSocket, WebSocketClientConnection>()

    private fun handleConnection(ws: WebSocket) {
        val connection = WebSocketClientConnection(ws)
        this.clientConnections[ws] = connection
        this.handler.onConnectionCreated(connection)
    }

    private fun handleMessage(ws: WebSocket, message: String) {
        clientConnections[ws]?.let { connection ->
            handler.onClientMessage(connection, message)
        }
    }

    override fun start(port: Int) {
        LogUtil.debug("debugbox", "Starting WS server")
        // Loopback binding means only processes on the same device can connect.
        val address = InetSocketAddress("127.0.0.1", port)

        val server = object: WebSocketServer(address) {
            override fun onOpen(ws: WebSocket, handshake: ClientHandshake?) {
                LogUtil.debug("debugbox", "${TAG_PREFIX}onOpen")
                handleConnection(ws)
            }

            override fun onClose(ws: WebSocket?, code: Int, reason: String?, remote: Boolean) {
                LogUtil.debug("debugbox", "${TAG_PREFIX}onClose, code: $code, reason: $reason")
                // remove returns the registered connection, so the handler hears about a close
                // only for sockets it saw open.
                ws?.let { clientConnections.remove(it) }?.let { handler.onConnectionClose(it) }
            }

            override fun onMessage(ws: WebSocket, message: String) {
                LogUtil.debug("debugbox", "${TAG_PREFIX}onMessage, $message")
                handleMessage(ws, message)
            }

            override fun onError(ws: WebSocket?, ex: Exception?) {
                LogUtil.debug("debugbox", "${TAG_PREFIX}onError, exception: ${ex?.localizedMessage}")
            }

            override fun onStart() {
                LogUtil.debug("debugbox", "${TAG_PREFIX}onStart")
            }
        }
        // Address reuse lets the server bind the same port again soon after a stop.
        server.setReuseAddr(true)
        // The library's start runs the server on its own thread and returns immediately.
        server.start()
        wsServer = server
    }

    @Throws(InterruptedException::class)
    override fun stop() {
        LogUtil.debug("debugbox", "Stopping WS server")
        // No-op if start was never called; the library's stop may block and throw
        // InterruptedException.
        wsServer?.stop()
    }
}
