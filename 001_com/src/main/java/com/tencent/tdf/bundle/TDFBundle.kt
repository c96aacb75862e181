/*
 * Loads card templates for a bundle rooted at a directory, caches them process-wide, and builds
 * cards from them; it also tracks script modules and the script-bound cards of the bundle. The
 * callback createCard runs on an IO thread and blocks on the suspend createCard, which calls
 * parseCardTemplate. That method checks for an HMR template first, then resolves the file path,
 * then checks the static template cache, and finally uses a shared Deferred per path so concurrent
 * requests for one file share a single load. parseCardTemplateSync follows the same steps but
 * loads directly, without the Deferred cache. The static caches are shared by every instance and
 * are gated by enableTemplateCache.
 */
package com.tencent.tdf.bundle

import android.text.TextUtils
import app.url.CardPageUrl
import cardview.ModuleProvider
import card.SelriTraConfig
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.tdf.card.TDFMultiDomThreadHolder
import com.tencent.tdf.common.TDFLoadCardException
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.node.custom.TDFCustomNode
import com.tencent.tdf.develop.TDFDebugBox
import com.tencent.tdf.develop.TDFHMRCardWrapper
import com.tencent.tdf.develop.hmr.HMRTemplateCache
import com.tencent.selritra.vnutil.tool.FileUtil2
import com.tencent.selritra.vnutil.tool.IVLResourceSavior
import com.tencent.selritra.vnutil.tool.LogUtil
import com.tencent.selritra.vnutil.tool.ThreadManager2
import com.tencent.selritra.vnutil.tool.VLResourceReader
import script.ScriptModuleHandler
import widget.NativeWidgetViewPool
import org.json.JSONObject
import schema.Scene2
import selritra.keypath.KeyPath
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class TDFBundle(
    bundleUrl: String,
    customNodes: Map<String, Class<out TDFCustomNode>>,
) : AbsTDFBundle(bundleUrl, customNodes) {
    /**
     * Exposes the constructor argument; parseCardTemplate puts it in its error message when a path
     * cannot be resolved.
     */
    val bundleUrl = bundleUrl

    //用于HMR调试
    var bundleName: String? = null

    /**
     * Written by onLanguageChanged on the caller's thread and read by readI18N on an IO thread, so
     * it must be volatile.
     */
    @Volatile
    internal var i18nConfigStr: String? = null

    /**
     * Whether resources are read as assets is decided once, from bundleRootDir, when the bundle is
     * constructed.
     */
    private val resReader = VLResourceReader(VLResourceReader.isAssetRes(bundleRootDir))
    private val customNodeViewPool = NativeWidgetViewPool()
    /**
     * Weak references keep this map from holding cards alive; stale entries are dropped by
     * findCardByScriptId or by notifyCardScriptRelease.
     */
    private val scriptedCards = ConcurrentHashMap<Int, WeakReference<ModuleProvider>>()
    /**
     * getScriptHandler returns this same map, so callers see later additions and removals.
     */
    private val bundleJsModule: HashMap<String, ScriptModuleHandler> = HashMap()
    private val isReleased = AtomicBoolean(false)

    constructor(url: String) : this(url, SelriTraConfig.getInstance().classes)

    /**
     * Each dependency URL is resolved against the root dir, and the template is stamped with that
     * URL and path. It is cached under the path, or under the raw URL when the path is null.
     */
    internal fun cacheDependenciesCard(cardInfo: TDFCardTemplate) {
        for ((url, template) in cardInfo.dependencies) {
            val cardUrl = CardPageUrl(bundleRootDir, url)
            val filePath = cardUrl.getFilePath(bundleRootDir)
            template.cardUrl = cardUrl
            template.absoluteFilePath = filePath
            cacheTemplate(filePath ?: url, template)
        }
    }


    /**
     * 获取 deferred 缓存，加锁确保线程安全。
     * 如果缓存存在且已失败完成，会移除旧缓存并创建新的异步任务。
     */
    private suspend fun getDeferredCache(
        cardUrl: CardPageUrl,
        filePath: String,
        cardId: String
    ): Result<TDFCardTemplate> = coroutineScope {
        try {
            // The map is a plain HashMap, so lookup, eviction and insert run under one lock; this
            // makes two callers for the same path receive the same Deferred.
            val deferred = synchronized(sCardTemplateDeferredCache) {
                var cached = sCardTemplateDeferredCache[filePath]
                // A completed Deferred that was cancelled or holds a failure is evicted so the
                // next call retries the load. isCancelled is checked first because getCompleted
                // throws on a cancelled Deferred.
                if (cached != null && cached.isCompleted && (cached.isCancelled || cached.getCompleted().isFailure)) {
                    sCardTemplateDeferredCache.remove(filePath)
                    cached = null
                }
                // async is a child of this call's coroutineScope. If the first caller is
                // cancelled, the shared Deferred is cancelled too, and a later call evicts it at
                // the check above.
                cached ?: async {
                    loadCardTemplateSuspend(
                        cardUrl = cardUrl,
                        filePath = filePath,
                        cardId = cardId
                    )
                }.also {
                    // When caching is disabled, nothing is stored, so each call starts its own
                    // load.
                    cacheDeferred(filePath, it)
                }
            }
            deferred.await()
        } catch (ex: Throwable) {
            // Any throwable, including one thrown by await, is turned into a failure with code 133
            // and the file path in the message.
            Result.failure(TDFLoadCardException("filePath:$filePath; ${ex.message}", 133))
        }
    }

    /**
     * 异步加载卡片，返回 Result<TDFCardTemplate>。
     * 成功时会注册依赖卡片并缓存，失败时返回失败的 Result。
     */
    private suspend fun loadCardTemplateSuspend(
        cardUrl: CardPageUrl,
        filePath: String,
        cardId: String
    ): Result<TDFCardTemplate> {
        // 加载 scene
        val reader = TDFDefaultBundleLoader(resReader::getInputStream, resReader::retryInputStream)
        // mapCatching turns an exception from template creation or caching into a failed Result
        // instead of letting it propagate.
        return reader.loadCardTemplateAsync(filePath).mapCatching { scene ->
            val cardInfo = TDFCardTemplate.createAsync(scene)
            cardInfo.cardUrl = cardUrl
            cardInfo.absoluteFilePath = filePath
            // The template and its dependencies are cached under their resolved file paths.
            cacheTemplate(filePath, cardInfo)
            // Dependencies are cached after the main template, under their own resolved paths.
            cacheDependenciesCard(cardInfo)
            cardInfo
        }
    }

    /**
     * The captured cardInfo is only seen if loadCardTemplate invokes the callback before
     * returning; otherwise this returns null.
     */
    private fun loadCardTemplateSync(cardUrl: CardPageUrl, filePath: String, cardId: String): TDFCardTemplate? {
        var cardInfo: TDFCardTemplate? = null
        TDFDefaultBundleLoader(resReader::getInputStream, resReader::retryInputStream)
            .loadCardTemplate(filePath) { scene: Scene2?, _: Int ->
                if (scene != null) {
                    try {
                        // If creation succeeds but caching then throws, cardInfo is already set
                        // and is still returned.
                        cardInfo = TDFCardTemplate.create(scene)
                        cardInfo!!.cardUrl = cardUrl
                        cardInfo!!.absoluteFilePath = filePath
                        cacheTemplate(filePath, cardInfo!!)
                        cacheDependenciesCard(cardInfo!!)
                    } catch (ex: Throwable) {
                        TDFLogger.e(TAG, ex, "loadCardTemplateSync() fail! filePath=", filePath)
                    }
                } else {
                    TDFLogger.e(TAG, "loadCardTemplateSync() fail! filePath=", filePath)
                }
            }
        return cardInfo
    }

    override fun addScriptModule(name: String, handler: ScriptModuleHandler) {
        if (TextUtils.isEmpty(name)) {
            return
        }

        bundleJsModule[name] = handler
        TDFMultiDomThreadHolder.registerScriptModule(this, name, handler)
    }

    /**
     * Failures are mapped to error codes: a TDFLoadCardException passes its own errorCode, any
     * other exception gives 138, and success passes the card with 0. The IO thread stays blocked
     * until loading finishes.
     */
    fun createCard(cardId: String, cb: (card: TDFCard?, errCode: Int) -> Unit) {
        ThreadManager2.getInstance().executeIo {
            val result = runBlocking {
                createCard(cardId)
            }
            val ex = result.exceptionOrNull()
            if (ex != null) {
                if (ex is TDFLoadCardException) {
                    cb.invoke(null, ex.errorCode)
                } else {
                    cb.invoke(null, 138)
                }
                return@executeIo
            }
            val card = result.getOrNull()
            cb.invoke(card, if (card == null) 139 else 0)
        }
    }

    /**
     * Exceptions thrown by the TDFCard constructor also become a failed Result.
     */
    override suspend fun createCard(cardId: String) = parseCardTemplate(cardId).mapCatching { TDFCard(this, it) }

    override fun findCardByScriptId(cardObjId: Int): ModuleProvider? {
        // The lock keeps the get-then-remove step atomic with notifyCardScriptInit, so a freshly
        // registered card is not removed between the two steps.
        synchronized(scriptedCards) {
            val card = scriptedCards[cardObjId]?.get()
            if (card == null) {
                scriptedCards.remove(cardObjId)
            }
            return card
        }
    }

    fun getScriptHandler(): HashMap<String, ScriptModuleHandler> = bundleJsModule

    override fun getScriptModule(name: String): ScriptModuleHandler? {
        return bundleJsModule[name]
    }

    override fun isReleased(): Boolean {
        return isReleased.get()
    }

    override fun notifyCardScriptInit(cardLike: ModuleProvider, cardObjId: Int) {
        synchronized(scriptedCards) {
            scriptedCards[cardObjId] = WeakReference(cardLike)
        }
    }

    override fun notifyCardScriptRelease(cardObjId: Int) {
        synchronized(scriptedCards) {
            scriptedCards.remove(cardObjId)
        }
    }

    override fun onLanguageChanged(i18nConfigStr: String) {
        // Empty or unchanged configs are ignored. The new value is stored before the IO task runs,
        // so readI18N sees it.
        if (!i18nConfigStr.isNullOrEmpty() && i18nConfigStr != this.i18nConfigStr) {
            this.i18nConfigStr = i18nConfigStr
            ThreadManager2.getInstance().executeIo {
                val data = readI18N()
                val key = KeyPath("vlbundle.i18n")
                // The reloaded i18n data is pushed to listeners under the key path
                // "vlbundle.i18n".
                TDFMultiDomThreadHolder.notifyBundleDataSourceChanged(this, key, data)
            }
        }
    }

    //异步解析卡片模板，失败时返回失败的 Result
    override suspend fun parseCardTemplate(cardId: String): Result<TDFCardTemplate> {
        // In debug mode with a bundleName set, a hot-reloaded template wins and skips both caches.
        getHMRWrapper(bundleName, cardId)?.let {
            return Result.success(it.template)
        }

        val cardUrl = CardPageUrl(bundleRootDir, cardId)
        val filePath = cardUrl.getFilePath(bundleRootDir)

        if (LogUtil.level <= 1) {
            TDFLogger.d(TAG, "createCard: url=", cardId, ", rootDir=", bundleRootDir, ", filePath=", filePath)
        }
        // An unresolvable card URL fails with code 119.
        if (filePath.isNullOrEmpty()) {
            return Result.failure(
                TDFLoadCardException(
                    "bundleUrl:$bundleUrl; createCardAsync:$cardId",
                    119
                )
            )
        }
        // sCardInfoCache is static and keyed by the resolved file path, so bundles with different
        // root dirs keep separate templates.
        val cachedCard = sCardInfoCache[filePath]
        if (cachedCard != null) {
            return Result.success(cachedCard)
        }
        // A cache miss goes through the shared Deferred, so parallel requests for one path trigger
        // one load.
        return getDeferredCache(cardUrl, filePath, cardId)
    }

    fun parseCardTemplateSync(cardId: String): TDFCardTemplate? {
        getHMRWrapper(bundleName, cardId)?.let {
            return it.template
        }

        val cardUrl = CardPageUrl(bundleRootDir, cardId)
        val filePath = cardUrl.getFilePath(bundleRootDir)
        if (filePath.isNullOrEmpty()) {
            TDFLogger.e(TAG, "parseCardTemplateSync() fail! url=", cardId, ", rootDir=", bundleRootDir, ", filePath=", filePath)
            return null
        }
        val cachedCard = sCardInfoCache[filePath]
        if (cachedCard != null) {
            return cachedCard
        }
        // Only a miss reaches the blocking load, which caches its result for later calls.
        return loadCardTemplateSync(cardUrl, filePath, cardId)
    }

    override fun getNativeWidgetViewPool() = customNodeViewPool

    override fun readI18N() = BundleUtils.loadI18nInfo(bundleRootDir, i18nConfigStr, resReader)


    override fun release() {
        // compareAndSet makes only the first call clear the modules and schedule the release.
        // releaseBundle runs 2000 ms later on the handler.
        if (isReleased.compareAndSet(false, true)) {
            bundleJsModule.clear()
            //延迟释放 bundle
            ThreadManager2.getInstance().postToHandlerDelayed(
                { TDFMultiDomThreadHolder.releaseBundle(this) },
                2000L)
        }
    }

    override fun removeScriptModule(name: String) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        // The module is removed both from this bundle's map and from the thread holder's registry.
        bundleJsModule.remove(name)
        TDFMultiDomThreadHolder.unregisterScriptModule(this, name)
    }

    override fun setResourceSavior(savior: IVLResourceSavior?) {
        this.resReader.setSavior(savior)
    }

    companion object {
        const val TAG: String = "TDFBundle"

        /**
         * Returns null unless the debug box is enabled and bundleName is non-null.
         */
        fun getHMRWrapper(bundleName: String?, cardId: String): TDFHMRCardWrapper? = if (TDFDebugBox.isEnable() && bundleName != null) { //debug模式
            HMRTemplateCache.getHMRCardTemplate(bundleName, cardId)
        } else null

        /**
         * Turning caching off stops new entries from being stored, but existing entries are not
         * cleared and are still read by parseCardTemplate.
         */
        private var sEnableCache: Boolean = true

        /**
         * 是否开启模板缓存
         */
        @JvmStatic
        fun isTemplateCacheEnable(): Boolean = sEnableCache

        /**
         * 手动开启vl复用
         * @param enable 是否开启复用
         */
        @JvmStatic
        fun enableTemplateCache(enable: Boolean) {
            sEnableCache = enable
        }

        /**
         * Keys are resolved file paths, or for a dependency with no resolved path, its raw URL.
         */
        private val sCardInfoCache = ConcurrentHashMap<String, TDFCardTemplate>()
        // 模板异步缓存
        internal val sCardTemplateDeferredCache = HashMap<String, Deferred<Result<TDFCardTemplate>>>()

        /**
         * Entries are never removed here; only getDeferredCache evicts failed or cancelled
         * entries.
         */
        internal fun cacheDeferred(filePath: String, deferred: Deferred<Result<TDFCardTemplate>>) {
            if (!sEnableCache) {
                return
            }
            sCardTemplateDeferredCache[filePath] = deferred
        }

        /**
         * Despite the parameter name, callers pass a resolved file path as the key.
         */
        internal fun cacheTemplate(cardId: String, template: TDFCardTemplate) {
            if (!sEnableCache) {
                return
            }
            sCardInfoCache[cardId] = template
        }

        //卡片url对应的文件路径
        private fun CardPageUrl.getFilePath(bundleRootDir: String?) = FileUtil2.joinPath(bundleRootDir, this.url)

    }

}
