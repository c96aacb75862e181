/*
 * Handles debug commands "14" and "15" from a connected client. Command 14 stores a pushed module
 * in HMRTemplateCache: a card arrives as Base64 and is parsed as a Scene2 buffer into a template
 * keyed by bundle and card id, while images and other files are stored as strings under a path.
 * Command 15 rebinds the selected card view, then rebinds each visible card view in the top
 * non-preview activity that shows the same bundle and card, and then emits a "refresh_card" event.
 * Each rebuild blocks the calling thread while the bind runs on the main dispatcher.
 */
package com.tencent.tdf.develop.handler

import android.graphics.Rect
import android.util.Base64
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.tdf.develop.TDFDevCardTrace
import com.tencent.tdf.develop.TDFPreviewActivity
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.extension.debugCardUrl
import com.tencent.tdf.develop.extension.debugCreateHMRCard
import com.tencent.tdf.develop.extension.debugCreateNewCard
import com.tencent.tdf.develop.hmr.HMRTemplateCache
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.tdf.develop.util.CardUtils
import com.tencent.tdf.view.TDFCardView
import com.tencent.selritra.vnutil.tool.FileUtil2
import com.tencent.selritra.vnutil.tool.LogUtil
import schema.Scene2
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@DebugBoxCommandHandler(commands = [ "14", "15" ])
class HotModuleReloadHandler : ICommandHandler {
    /**
     * Only calls the interface default, which is empty.
     */
    override fun initialize() {
        super.initialize()
    }

    override fun execute(context: ClientContext, request: Request) {
        if (request.command == "14") { // 14、缓存下发的模块文件
            handleRefreshModule(context, request)
        } else if (request.command == "15") { // 15、多卡刷新逻辑
            handleHotReloadCard(context, request)
            // Runs after the reloads even when params or bundleName are missing, so the event can
            // carry a null bundle name.
            emitRefreshCardEvent(context, request)
        }
    }

    /**
     * 多卡刷新时，构造对应事件
     */
    private fun emitRefreshCardEvent(context: ClientContext, request: Request) {
        val bundleName = request.params?.get("bundleName") as? String
        context.debugBoxManager?.emit("refresh_card", bundleName)
    }

    /**
     * 按类型缓存收到的文件
     */
    private fun handleRefreshModule(context: ClientContext, request: Request) {
        val params = request.params ?: return
        // A missing or non-string type counts as "card"; any value other than "card" or "image" is
        // stored as a generic file.
        val refreshType = params["type"] as? String ?: "card"
        if (refreshType == "card") {
            handleCardModule(context, params)
        } else if (refreshType == "image") {
            handleImageModule(context, params)
        } else {
            handleFileModule(context, params)
        }
    }

    private fun handleCardModule(context: ClientContext, params: Map<String, Any?>) {
        // Any missing or non-string field drops the module without a log.
        val bundleName = params["bundleName"] as? String ?: return
        val filePath = params["filePath"] as? String ?: return
        val serializedCard = params["card"] as? String ?: return
        try {
            // Both the Base64 decode and the buffer parse can throw; the catch below logs the
            // error and nothing is cached.
            val scene = Scene2.getRootAsScene(ByteBuffer.wrap(Base64.decode(serializedCard, Base64.DEFAULT)))
            val template = TDFCardTemplate.create(scene)
            // The same path-to-id derivation is used when matching views, so a cached template and
            // the views to reload share one key.
            val cardId = CardUtils.getCardIdByRelativePath(filePath)
            HMRTemplateCache.saveHMRCardTemplate(bundleName, cardId, template)
            LogUtil.debug("debugbox", "[HotModuleReloadHandler] handleCardModule, clientId: ${context.clientId}, cardId: $cardId")
        } catch (e: Exception) {
            LogUtil.error("debugbox", "[HotModuleReloadHandler] handleCardModule exception: ${e.localizedMessage}")
        }
    }

    private fun handleImageModule(context: ClientContext, params: Map<String, Any?>) {
        val imagePath = params["filePath"] as? String ?: return
        val imageData = params["data"] as? String ?: return
        // 如有逗号分隔的前缀，只取逗号后的数据
        val imageDataList = imageData.split(",")
        // For "data:image/png;base64,AAAA" the stored value is "AAAA"; any text after a second
        // comma is dropped. The key is the file path alone, not joined with the bundle name.
        HMRTemplateCache.saveHMRFile(imagePath, if(imageDataList.size > 1) imageDataList[1] else imageDataList[0])
        LogUtil.debug("debugbox", "[HotModuleReloadHandler] handleImageModule, clientId: ${context.clientId}, imagePath: $imagePath")
    }

    private fun handleFileModule(context: ClientContext, params: Map<String, Any?>) {
        val bundleName = params["bundleName"] as? String ?: return
        val filePath = params["filePath"] as? String ?: return
        // The cache key is the bundle name joined with the relative path; if joinPath gives null
        // the file is dropped.
        val joinedFilePath = FileUtil2.joinPath(bundleName, filePath) ?: return
        val content = params["data"] as? String ?: return
        HMRTemplateCache.saveHMRFile(joinedFilePath, content)
        LogUtil.debug("debugbox", "[HotModuleReloadHandler] handleFileModule, clientId: ${context.clientId}, filePath: $joinedFilePath")
    }

    /**
     * 刷新选中的卡片，以及同 bundle、同卡的可见卡片
     */
    private fun handleHotReloadCard(context: ClientContext, request: Request) {
        // The selected view is reloaded before params are read, so a request without params still
        // refreshes it.
        val cardView = context.getSelectedCardView() // 根据设置的selected 触发

        cardView?.let { reloadCardWithSelected(it) }

        val params = request.params ?: return
        val bundleName = params["bundleName"] as? String ?: return
        val filePath = params["filePath"] as? String ?: return
        val cardId = CardUtils.getCardIdByRelativePath(filePath)
        // Only views in the current top activity are searched; the selected view can pass the same
        // checks and is then rebuilt a second time.
        val needReloadCardList = getNeedReloadCardList(context, bundleName, cardId)
        for (item in needReloadCardList) {
            reloadCardWithSameCard(item)
        }
    }

    /**
     * 获取需要重新渲染的card
     */
    private fun getNeedReloadCardList(context: ClientContext, targetBundleName: String, targetCardId: String): MutableList<TDFCardView> {
        // 预览页不参与刷新
        val topActivity = context.dataSource.getTopActivity()?.takeIf { it !is TDFPreviewActivity } ?: return mutableListOf()
        // A null lookup result is treated like no cards.
        val cardViewSet = TDFDevCardTrace.findCardsByActivity(topActivity) ?: return mutableListOf()
        val cardViewList = mutableListOf<TDFCardView>()
        var reloadCardView: TDFCardView
        for (originCardView in cardViewSet) {
            reloadCardView = originCardView
            // getLocalVisibleRect returns false when no part of the view is visible on screen.
            if (!isVisibleCardView(reloadCardView)) continue // 卡片不可见直接跳过
            if (!isSameBundleAndCard(reloadCardView, targetBundleName, targetCardId)) continue
            cardViewList.add(reloadCardView)
        }
        return cardViewList
    }


    /**
     * 判断卡片可见区域（卡片不可见不允许刷新）
     */
    private fun isVisibleCardView(cardView: TDFCardView): Boolean {
        val rect = Rect()
        return cardView.getLocalVisibleRect(rect)
    }

    /**
     * 判断是否同bundle、卡等multiCard可以刷新
     */
    private fun isSameBundleAndCard(cardView: TDFCardView, targetBundleName: String?, targetCardId: String?): Boolean {
        // Views without a TDFCard or without a bundle name never match.
        val card = cardView.getCurrentCard() as? TDFCard ?: return false
        val bundleName = card.bundle.bundleName ?: return false
        val cardId = CardUtils.getCardIdByRelativePath(card.debugCardUrl())
        return bundleName == targetBundleName && cardId == targetCardId
    }

    private fun reloadCardWithSelected(cardView: TDFCardView) {
        val card = cardView.getCurrentCard() as? TDFCard ?: return
        runBlocking {
            // The selected view is rebuilt with debugCreateHMRCard, while matching views use
            // debugCreateNewCard(null).
            val newCard = card.debugCreateHMRCard()
            // runBlocking holds the calling thread until the new card is created and bound on the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                cardView.bindCard(newCard, false)
            }
        }
    }

    private fun reloadCardWithSameCard(cardView: TDFCardView) {
        val card = cardView.getCurrentCard() as? TDFCard ?: return
        runBlocking {
            val newCard = card.debugCreateNewCard(null)
            withContext(Dispatchers.Main) {
                cardView.bindCard(newCard, false)
            }
        }
    }
}
