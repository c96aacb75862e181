/*
 * Resolves script modules by name for a bundle and caches some of them in a shared map. getModule
 * checks the map first and falls back to createModule. createModule takes common, data and dom
 * from the card matched by script id, wraps the engine for eventBus, storage, bundle and network,
 * and otherwise asks the injected module factory. setScriptEngine must run before any engine-based
 * module is built, or the lateinit read throws. release releases every cached module and empties
 * the map.
 */
package com.tencent.tdf.script

import app.injector.VNInjectorHolder
import app.jsbridge.FileStorage
import app.jsbridge.PlatformInfo
import app.jsbridge.RequestManager2
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.selritra.easyscript.CachedScriptValue
import com.tencent.selritra.easyscript.ModuleRegistry
import com.tencent.vectorlayout.script.VLScriptEngine
import script.api.RequestService
import script.api.StorageService
import script.module2.ApiRegistrationModule
import script.module2.EventModule
import script.module2.PlatformModule
import script.module2.RequestModule
import script.module2.StorageBridge
import java.util.concurrent.ConcurrentHashMap

class TDFScriptModuleProvider(private val bundle: TDFBundle) : ModuleRegistry {

    private lateinit var scriptEngine: VLScriptEngine
    /**
     * Entries are keyed by name alone, so a cached module is returned for every card id.
     */
    private val modules: ConcurrentHashMap<String, CachedScriptValue> = ConcurrentHashMap()

    internal fun setScriptEngine(scriptEngine: VLScriptEngine) {
        this.scriptEngine = scriptEngine
    }

    /**
     * Returns null when no card matches cardObjId, the bundle has no event bus, or the factory has
     * no module of that name.
     */
    private fun createModule(cardObjId: Int, name: String): CachedScriptValue? {
        when (name) {
            "common" -> {
                return bundle.findCardByScriptId(cardObjId)?.commonModule
            }
            "data" -> {
                return bundle.findCardByScriptId(cardObjId)?.dataModule
            }
            "eventBus" -> {
                return bundle.eventBus?.run {
                    EventModule(
                        scriptEngine,
                        listener
                    )
                }
            }
            "storage" -> {
                // An injected StorageService is used if the factory provides one. Otherwise
                // FileStorage is built on the bundle root directory.
                val storageService = VNInjectorHolder.instance.getScriptModuleFactory()?.getService(
                    StorageService::class.java) ?: FileStorage(bundle.bundleRootDir, scriptEngine)

                return StorageBridge(scriptEngine, storageService)
            }
            "dom" -> {
                return bundle.findCardByScriptId(cardObjId)?.domModule
            }
            "bundle" -> {
                return PlatformModule(scriptEngine, PlatformInfo())
            }
            "network" -> {
                // Same fallback rule as storage: the injected RequestService if present, otherwise
                // a new RequestManager2.
                return RequestModule(
                    scriptEngine,
                    VNInjectorHolder.instance.getScriptModuleFactory()?.getService(
                        RequestService::class.java) ?: RequestManager2()
                )
            }
            else -> {
                return VNInjectorHolder.instance.getScriptModuleFactory()?.findModule(
                    name)?.run { ApiRegistrationModule(scriptEngine, this) }
            }
        }
    }

    override fun getModule(cardObjId: Int, name: String?): CachedScriptValue? {
        if (name == null) {
            return null
        }

        var value = modules[name]
        if (value == null) {
            // Reusable modules are never stored, so every call with their name builds a new
            // instance.
            value = createModule(cardObjId, name)
            // 不可复用的才需要强引用jscontext
            if (value != null && !value.isReusable) {
                modules[name] = value
            }
        }

        return value
    }

    override fun registerModule(name: String?, module: CachedScriptValue?) {
        if (name != null && module != null) {
            // Replaces any entry with the same name. A null name or null module is ignored.
            modules[name] = module
        }
    }

    override fun unregisterModule(name: String?) {
        if (name == null) {
            return
        }

        // Only drops the map entry. Release happens solely in release().
        modules.remove(name)
    }

    override fun release() {
        // Every cached module is released before the map is cleared, so later getModule calls
        // create fresh modules.
        for (cachedItem in modules) {
            cachedItem.value.release()
        }
        modules.clear()
    }


}
