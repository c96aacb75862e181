/*
 * Base for bundle implementations that keeps custom node classes by name, a normalized root
 * directory and a settable event bus. Script modules, card script lifecycle, language changes and
 * the view pool are left to subclasses.
 */
package com.tencent.tdf.bundle

import card.EventBus
import cardview.ModuleProvider
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool
import com.tencent.tdf.core.node.custom.TDFCustomNode
import java.io.File

abstract class AbsTDFBundle(
    bundleUrl: String,
    val customNodes: Map<String, Class<out TDFCustomNode>>
) : ITDFBundle {

    /**
     * The separator is appended only when missing, so "a/b" and "a/b/" both become "a/b/" where
     * the separator is "/".
     */
    val bundleRootDir = if (bundleUrl.endsWith(File.separator)) bundleUrl else "$bundleUrl${File.separator}"

    override var eventBus: EventBus? = null

    abstract fun removeScriptModule(name: String)

    abstract override fun onLanguageChanged(commuteFlag: String)

    abstract fun findCardByScriptId(cardObjId: Int): ModuleProvider?

    abstract fun notifyCardScriptInit(cardLike: ModuleProvider, cardObjId: Int)

    abstract fun notifyCardScriptRelease(cardObjId: Int)

    abstract fun getNativeWidgetViewPool(): ITDFNativeRenderViewPool
}
