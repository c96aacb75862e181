/*
 * Lifecycle of a debug socket server: start on a port, then stop.
 */
package com.tencent.tdf.develop.socket

interface ITDFDebugSocketServer {
    fun start(port: Int)
    @Throws(InterruptedException::class)
    fun stop()
}
