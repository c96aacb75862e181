/*
 * Holds process-wide configuration as a lazily created singleton. It keeps the registry of custom
 * node classes, creates CardBundle templates that receive a read-only view of that registry, and
 * forwards debug, cache, engine and render settings to static switches. The setters return this,
 * so calls can be chained.
 */
package card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bundle.AppBundleConfig;
import app.injector.AbstractVNInjector;
import app.injector.VNInjectorHolder;
import app.units.ContextHolder2;
import binder.BinderRegistry;
import com.tencent.nutz.castor.Castors;
import com.tencent.tdf.bundle.TDFBundle;
import com.tencent.tdf.develop.TDFDebugBox;
import com.tencent.vectorlayout.script.VLScriptEngine;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;
import nativecomponent.BaseCustomNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SelriTraConfig {
    public static int logLevel = 2;

    public final Map<String, Class<? extends BaseCustomNode>> classes = new HashMap<>();
    /**
     * A read-only view over classes, handed out by getClasses. As a view, it reflects classes
     * registered after it was obtained.
     */
    public final Map<String, Class<? extends BaseCustomNode>> unmodifiableClasses = Collections.unmodifiableMap(classes);

    /**
     * This holder is initialised only when it is first used, so the instance is created lazily and
     * once, by class initialisation.
     */
    public static class InstanceHolder {
        public final static SelriTraConfig instance = new SelriTraConfig();

        public static SelriTraConfig getInstance() {
            return instance;
        }
    }

    public static SelriTraConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public static long startTime;

    public static long getStartTime() {
        return startTime;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public SelriTraConfig() {
        // 懒加载castor，进行预热
        ThreadManager2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // 调用castor静态方法，进行预热
                LogUtil.debug("SelriTra", "Preload Castors = " + Castors.me());
            }
        });
    }

    public Map<String, Class<? extends BaseCustomNode>> getClasses() {
        return unmodifiableClasses;
    }

    public CardBundle createTemplate(@NonNull String bundleUrl) {
        return createTemplateWithName(bundleUrl, null);
    }

    public CardBundle createTemplateWithName(@NonNull String bundleUrl, @Nullable String zipUrlOrName) {
        // The name may be null, and the config receives the read-only view of the registered
        // classes.
        AppBundleConfig config = new AppBundleConfig(zipUrlOrName, bundleUrl, getClasses());
        return new CardBundle(config);
    }

    public SelriTraConfig registerEventClass(String className, Class<? extends BaseCustomNode> cls) {
        // Writes lock on the map itself, while reads through getClasses take no lock.
        synchronized (classes) {
            classes.put(className, cls);
            return this;
        }
    }

    public SelriTraConfig setDebugEnabled(boolean enable) throws InterruptedException {
        ContextHolder2.setEnabled(enable);
        // Turning debug on disables the template cache, and turning debug off enables it again.
        setTemplateCache(!enable);
        TDFDebugBox.setEnable(enable);
        return this;
    }

    public SelriTraConfig setEngineOption(String options) {
        VLScriptEngine.setDebuggerAddress(options);
        return this;
    }

    public SelriTraConfig setTemplateCache(boolean enable) {
        TemplateCache.enabled = enable;
        TDFBundle.enableTemplateCache(enable);
        return this;
    }

    public SelriTraConfig setRenderConfig(AbstractVNInjector config) {
        VNInjectorHolder.instance.install(config);
        // Each call installs a new BinderProvider, replacing any earlier one.
        BinderRegistry.provider = new BinderProvider();
        return this;
    }
}
