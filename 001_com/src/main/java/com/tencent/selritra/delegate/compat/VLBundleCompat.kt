package com.tencent.selritra.delegate.compat

import card.Card
import card.CardBundle
import card.EventBus
import cardview.NativeRenderViewPool
import com.tencent.vectorlayout.script.VLScriptEngine
import script.ScriptModuleHandler

/**
 * Common surface for a bundle so callers need not know which rendering backend loads the cards.
 */
interface VLBundleCompat {
    /**
     * Synchronous load; implementations may reject an empty URL by throwing.
     */
    fun getCard(cardUrl: String): Card?

    fun getCard(cardUrl: String, error: IntArray?): Card?

    /**
     * 异步方式加载 card 实例。加载结果通过 consumer 自主消费
     * @param cardUrl  card 地址
     * @param callback 加载结果回调
     */
    fun getCard(cardUrl: String?, callback: CardBundle.BundleCardListener?)

    /**
     * 设置 bundle 业务事件监听器
     *
     * @param eventBus eventBus
     * @return 是否设置成功
     */
    fun setEventBus(eventBus: EventBus): Boolean

    /**
     * May return null when no event bus has been set.
     */
    fun getEventBus(): EventBus?

    /**
     * 获取 bundle 绑定的脚本引擎。
     */
    fun getScriptEnv(): VLScriptEngine?

    fun getNativeWidgetViewPool(): NativeRenderViewPool?

    fun getBundleUrl(): String?

    fun release()

    /**
     * Passes the new i18n configuration string through to the loaded bundle.
     */
    fun onLanguageChanged(i18nConfigStr: String?)

    /**
     * Registers a script module under the given name; removeScriptModule takes the same name.
     */
    fun addScriptModule(name: String, handler: ScriptModuleHandler)

    fun removeScriptModule(name: String)
}
