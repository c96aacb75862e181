/*
 * Contract for a loaded bundle: suspending card and template creation that report failure through
 * Result, a resource savior setter, release and a released check, language change notice, a
 * registry of script modules by name, and an i18n read.
 */
package com.tencent.tdf.bundle

import card.EventBus
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.selritra.vnutil.tool.IVLResourceSavior
import script.ScriptModuleHandler
import org.json.JSONObject

interface ITDFBundle {

    /**
     * Mutable and nullable, so a bundle can exist before any event bus is assigned.
     */
    var eventBus: EventBus?

    /**
     * 判断bundle是否已经被released
     */
    fun isReleased(): Boolean

    /**
     * 异步创建卡片
     *
     * @param cardId 卡片Id
     * @return 卡片的Result数据结构
     */
    suspend fun createCard(cardId: String): Result<TDFCard>

    /**
     * 异步创建卡片树
     *
     * @param cardId 卡片Id
     * @return 卡片的Result数据结构
     */
    suspend fun parseCardTemplate(cardId: String): Result<TDFCardTemplate>

    /**
     * setResourceSavior
     *
     * @param savior 使用的IVLResourceSavior
     */
    fun setResourceSavior(savior: IVLResourceSavior?)

    /**
     * 注销底层资源
     */
    fun release()

    fun onLanguageChanged(commuteFlag: String)

    fun addScriptModule(name: String, handler: ScriptModuleHandler)

    fun getScriptModule(name: String): ScriptModuleHandler?

    fun readI18N(): JSONObject?
}
