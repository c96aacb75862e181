/*
 * Process-wide entry point that switches a debug server on and off and relays named events to it.
 * setEnable may run before initialize: the request is then stored as a pending action and replayed
 * once initialize has captured the application context. The manager, and with it the data source,
 * is created on the first start after initialization and reused afterwards. Until that first
 * start, on, emit and off do nothing.
 */
package com.tencent.tdf.develop

import android.app.Application
import android.content.Context
import com.tencent.tdf.develop.api.IPreviewMockProvider
import com.tencent.selritra.vnutil.tool.LogUtil

object TDFDebugBox {
    private var applicationContext: Context? = null
    private var inited = false
    private var debugBoxManager: TDFDebugBoxManager? = null

    private var enable = false
    @Volatile
    private var pendingAction = PendingAction.None
    enum class PendingAction {
        None, Start, Stop
    }

    private fun checkPendingAction() = when (pendingAction) {
        PendingAction.Start -> startServer()
        PendingAction.Stop -> stopServer()
        PendingAction.None -> {
            
        }
    }

    @JvmStatic
    fun getApplicationContext(): Context? {
        return applicationContext
    }

    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (inited == true) {
            LogUtil.debug("debugbox", "[TDFDebugBox] repeat initialize")
            return
        }
        // The application context is stored because startServer later casts it to Application to
        // build the data source.
        this.applicationContext = context.applicationContext
        inited = true
        // Replays a setEnable request that arrived before initialization.
        checkPendingAction()
        LogUtil.debug("debugbox", "[TDFDebugBox] initialized")
    }

    @JvmStatic
    fun on(event: String, callback: (Any?) -> Unit) {
        this.debugBoxManager?.on(event, callback)
    }

    @JvmStatic
    fun emit(event: String, args: Any? = null) {
        this.debugBoxManager?.emit(event, args)
    }

    @JvmStatic
    fun off(event: String, callback: (Any?) -> Unit) {
        this.debugBoxManager?.off(event, callback)
    }

    @JvmStatic
    fun isEnable(): Boolean {
        return this.enable
    }

    @JvmStatic
    @Synchronized
    fun setEnable(enable: Boolean) {
        this.enable = enable
        if (enable == true) {
            startServer()
        } else {
            stopServer()
        }
    }

    private fun startServer() {
        if (inited == true) {
            if (debugBoxManager == null) {
                // Built only once. The data source registers lifecycle and exception callbacks in
                // its own init, so this line also starts that tracking.
                debugBoxManager = TDFDebugBoxManager(TDFDebugBoxDataSource(applicationContext as Application))
            }
            debugBoxManager?.startServer()
        } else {
            pendingAction = PendingAction.Start
        }
    }

    private fun stopServer() {
        if (inited == true) {
            debugBoxManager?.stopServer()
        } else {
            pendingAction = PendingAction.Stop
        }
    }

    @JvmStatic
    fun setMockProvider(mockProvider: IPreviewMockProvider) {
        TDFPreviewMock.setMockProvider(mockProvider)
    }
}
