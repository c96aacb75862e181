/*
 * Supplies script-side modules for one card bundle, looked up by name. getModule serves a cached
 * value or asks createModule. createModule builds the built-in modules: platform info, per-view
 * data, common and dom, storage, network and the event bus. Other names fall back to handlers from
 * the injected ServiceProvider. Values can also be registered directly, and release frees every
 * cached value and empties the cache.
 */
package script.module;

import androidx.annotation.Nullable;

import app.injector.VNInjectorHolder;

import app.jsbridge.FileStorage;
import app.jsbridge.PlatformInfo;
import app.jsbridge.RequestManager2;

import card.CardBundle;
import card.EventBus;

import cardview.ModuleProvider;

import com.tencent.selritra.easyscript.CachedScriptValue;
import com.tencent.selritra.easyscript.ModuleRegistry;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.vectorlayout.script.VLScriptEngine;

import script.api.RequestService;
import script.ScriptModuleHandler;
import script.api.StorageService;

import script.module2.ApiRegistrationModule;
import script.module2.EventModule;
import script.module2.PlatformModule;
import script.module2.RequestModule;
import script.module2.StorageBridge;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ScriptModuleRegistry implements ModuleRegistry {

    public final CardBundle host;
    /**
     * Cache keyed by name only; the concurrent map allows lookups and registrations from different
     * threads.
     */
    public final Map<String, CachedScriptValue> modules = new ConcurrentHashMap<>();

    public ScriptModuleRegistry(CardBundle host) {
        this.host = host;
    }

    @Override
    public CachedScriptValue getModule(int id, String name) {
        CachedScriptValue module = this.modules.get(name);
        if (module == null) {
            module = this.createModule(id, name);
            if (module != null && !module.isReusable()) {
                modules.put(name, module);
            }
        }
        return module;
    }

    public final CachedScriptValue createModule(int id, String name) {
        final CardBundle bundle = this.host;
        final VLScriptEngine context = bundle.getScriptEnv();
        switch (name) {
            case "bundle":
                return new PlatformModule(context, new PlatformInfo());
            case "data":
                // View-bound modules return null when the bundle has no view with this id.
                ModuleProvider provider = bundle.getView(id);
                if (provider == null) {
                    return null;
                }
                return provider.getDataModule();
            case "common":
                provider = bundle.getView(id);
                if (provider == null) {
                    return null;
                }
                return provider.getCommonModule();
            case "dom":
                provider = bundle.getView(id);
                if (provider == null) {
                    return null;
                }
                return provider.getDomModule();
            case "storage":
                // Storage and network use a service from the injected factory first, then the
                // built-in fallback from createService.
                return new StorageBridge(context, createService(StorageService.class, bundle, context));
            case "network":
                return new RequestModule(context, createService(RequestService.class, bundle, context));
            case "eventBus":
                final EventBus eventBus = bundle.getEventBus();
                // No event bus on the bundle means no module.
                return eventBus == null ? null : new EventModule(context, eventBus.getListener());
            default:
                // Any other name needs a handler from the injected factory; without one the result
                // is null.
                ScriptModuleHandler moduleProvider = findModuleProvider(name);
                return moduleProvider == null ? null : new ApiRegistrationModule(context, moduleProvider);
        }
    }

    @Nullable
    public final ScriptModuleHandler findModuleProvider(String name) {
        ServiceProvider factory = VNInjectorHolder.instance.getScriptModuleFactory();
        return factory == null ? null : factory.findModule(name);
    }

    /**
     * Returns the factory's service when it has one. Otherwise storage falls back to file storage
     * for the bundle URL, requests fall back to RequestManager2, and any other class gives null.
     * The casts are unchecked and rely on clazz matching.
     */
    public final <T> T createService(Class<T> clazz, CardBundle bundle, ScriptContext context) {
        ServiceProvider factory = VNInjectorHolder.instance.getScriptModuleFactory();
        T item = factory == null ? null : factory.getService(clazz);
        if (item != null) {
            return item;
        }
        if (clazz == StorageService.class) {
            return (T) new FileStorage(bundle.getBundleUrl(), context);
        } else if (clazz == RequestService.class) {
            return (T) new RequestManager2();
        } else {
            return null;
        }
    }

    @Override
    public void registerModule(String name, CachedScriptValue data) {
        // Null values are ignored; an existing entry with the same name is replaced.
        if (data == null) {
            return;
        }
        this.modules.put(name, data);
    }

    @Override
    public void unregisterModule(String name) {
        this.modules.remove(name);
    }

    @Override
    public void release() {
        Set<Map.Entry<String, CachedScriptValue>> entries = this.modules.entrySet();
        for (Map.Entry<String, CachedScriptValue> entry : entries) {
            entry.getValue().release();
        }
        this.modules.clear();
    }

}
