/*
 * Connects an event emitter to a server controller. Callers register and fire named events on the
 * emitter, and two built-in handlers turn log strings into JSON messages sent through the
 * controller. The controller is created lazily on the first send, start or stop.
 */
package com.tencent.tdf.develop

import com.tencent.tdf.develop.util.EventEmitter
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

class TDFDebugBoxManager(val dataSource: TDFDebugBoxDataSource) {
    private val emitter = EventEmitter()

    private val serverController by lazy {
        TDFDebugBoxServerController(this, dataSource)
    }

    init {
        // Non-String payloads are ignored. Each log takes the next id from its own counter, which
        // starts at 0, and is sent as command 10, so the first log goes out with id 0.
        emitter.on("console_log") {
            val log = it as? String ?: return@on
            val logObj = JSONObject()
            logObj.put("log", log)
            logObj.put("id", logIdCounter.getAndIncrement())
            sendEvent("10", logObj)
        }
        // Script exceptions use a separate counter and command 18, so their ids run independently
        // of console log ids.
        emitter.on("js_exception") {
            val log = it as? String ?: return@on
            val logObj = JSONObject()
            logObj.put("log", log)
            logObj.put("id", exceptionIdCounter.getAndIncrement())
            sendEvent("18", logObj)
        }
    }

    fun on(event: String, callback: (Any?) -> Unit) {
        emitter.on(event, callback)
    }

    fun emit(event: String, args: Any? = null) {
        emitter.emit(event, args)
    }

    fun off(event: String, callback: (Any?) -> Unit) {
        emitter.off(event, callback)
    }

    private val logIdCounter = AtomicInteger()
    private val exceptionIdCounter = AtomicInteger()

    fun sendEvent(command: String, args: Any) {
        serverController.sendEvent(command, args)
    }

    fun startServer() {
        serverController.startServer()
    }

    fun stopServer() {
        serverController.stopServer()
    }
}
