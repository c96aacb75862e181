/*
 * Adapts a TDFBundle, built from the URL and custom node classes, to VLBundleCompat so cards can
 * be loaded from it. Synchronous loads run the bundle's suspending createCard under runBlocking,
 * write an integer error code into a one-slot array, and wrap a created card in Card. The
 * asynchronous overload runs that same path through ThreadManager2 and reports to a listener. Each
 * load that passes the empty-URL check is recorded in the local create-card trace, which is
 * started before creation and stopped with result code "0" or "2".
 */
package com.tencent.selritra.delegate.v2

import card.Card
import card.CardBundle
import card.EventBus
import cardview.NativeRenderViewPool
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.common.TDFLoadCardException
import com.tencent.tdf.core.node.custom.TDFCustomNode
import com.tencent.selritra.delegate.compat.VLBundleCompat
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.selritra.vnutil.tool.ThreadManager2
import kotlinx.coroutines.runBlocking
import script.ScriptModuleHandler
import trace.TraceReporter

internal class TDFBundleInternal(bundleName: String?, bundleUrl: String, customNodes: Map<String, Class<out TDFCustomNode>>) :
    VLBundleCompat {
    val bundle: TDFBundle = TDFBundle(bundleUrl, customNodes)

    init {
        bundle.bundleName = bundleName
    }

    private fun beginTraceWithUrl(url: String?) {
        TraceReporter.getLocalCreateCardTrace().start()
            .putExtra("bundle_id", bundle.bundleRootDir)
            .putExtra("card_path", url)
    }

    private fun endTraceWithCode(code: String) {
        TraceReporter.getLocalCreateCardTrace().putExtra("result_code", code).stop()
    }

    /**
     * Records the failure's message and code on the trace. A TDFLoadCardException supplies its own
     * code, and any other throwable gets 125, the same code getCard writes for it; an
     * IllegalStateException, for example, yields error_code "125".
     */
    private fun extraTraceWithError(th: Throwable) {
        val errorCode: Int = if (th is TDFLoadCardException) {
            th.errorCode
        } else {
            125
        }
        TraceReporter.getLocalCreateCardTrace()
            .putExtra("exception_message", th.message)
            .putExtra("error_code", `java`.lang.String.valueOf(errorCode))
    }

    override fun addScriptModule(name: String, handler: ScriptModuleHandler) {
        bundle.addScriptModule(name, handler)
    }

    override fun getBundleUrl(): String {
        return bundle.bundleRootDir
    }

    /**
     * Unlike the two-argument overload, an empty URL throws here instead of returning null, and
     * the error code is discarded.
     */
    override fun getCard(cardUrl: String): Card? {
        if (cardUrl.isEmpty()) {
            throw IllegalArgumentException("cardUrl is empty!")
        }
        return getCard(cardUrl, IntArray(1))
    }

    override fun getEventBus(): EventBus? {
        return bundle.eventBus
    }

    override fun getNativeWidgetViewPool(): NativeRenderViewPool {
        return bundle.getNativeWidgetViewPool()
    }

    override fun getScriptEnv(): VLScriptEngine {
        throw UnsupportedOperationException()
    }

    override fun onLanguageChanged(i18nConfigStr: String?) {
        // A null config string returns without calling the bundle.
        bundle.onLanguageChanged(i18nConfigStr ?: return)
    }

    override fun release() {
        bundle.release()
    }

    override fun removeScriptModule(name: String) {
        bundle.removeScriptModule(name)
    }

    override fun setEventBus(eventBus: EventBus): Boolean {
        bundle.eventBus = eventBus
        return true
    }

    /**
     * If error is given, it needs at least one slot. error[0] receives 119 for an empty URL, the
     * exception's code or 125 on failure, 104 when creation returns no card, and 0 on success.
     */
    override fun getCard(cardUrl: String, error: IntArray?): Card? {
        if (cardUrl.isEmpty()) {
            if (error != null) {
                error[0] = 119
            }
            return null
        }
        beginTraceWithUrl(cardUrl)
        // Blocks the calling thread until the bundle has finished creating the card.
        val createCardResult = runBlocking {
            bundle.createCard(cardUrl)
        }
        val exception = createCardResult.exceptionOrNull()
        if (exception != null) {
            // 创建失败，错误响应
            if (exception is TDFLoadCardException) {
                error?.run { set(index = 0, value = exception.errorCode) }
            } else {
                error?.run { set(index = 0, value = 125) }
            }
            // The extras are added before endTraceWithCode stops the trace.
            extraTraceWithError(exception)
            endTraceWithCode("2")
            return null
        }
        val tdfCard = createCardResult.getOrNull()
        if (tdfCard != null) {
            // 创建成功
            error?.run { set(index = 0, value = 0) }
            endTraceWithCode("0")
            return Card(tdfCard)
        }
        error?.run { set(index = 0, value = 104) }
        endTraceWithCode("2")
        return null
    }

    override fun getCard(cardUrl: String?, callback: CardBundle.BundleCardListener?) {
        if (cardUrl.isNullOrEmpty()) {
            throw IllegalArgumentException("cardUrl is empty!")
        }
        if (callback == null) {
            throw IllegalArgumentException("GetCardCallback should not been null!")
        }

        // Validation throws on the caller's thread, and the blocking load is handed to
        // ThreadManager2.executeIo.
        ThreadManager2.getInstance().executeIo {
            dispatchGetCard(this, cardUrl, callback)
        }
    }

    companion object {
        /**
         * Loads the card on the calling thread and hands it to the callback with the error code.
         */
        @JvmStatic
        fun dispatchGetCard(bundle: TDFBundleInternal, cardUrl: String, callback: CardBundle.BundleCardListener) {
            val error = IntArray(1)
            // The listener receives null first, then the URL, the card or null, and the code that
            // getCard wrote.
            callback.onCardCreated(null, cardUrl, bundle.getCard(cardUrl, error), error[0])
        }
    }
}
