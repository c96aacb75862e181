/*
 * Binds one QuickJS context to a card, exposes the JS-side modules as globals, and turns script
 * source or precompiled bytecode into a card object. Runtimes come from a shared pool built on the
 * DOM looper. A process-wide debugger address decides whether runtimes connect to a debugger and
 * whether bytecode is bypassed in favour of source. loadScriptInternal caches compiled closures by
 * path and creates the card only while the engine and bundle are still live; closures are released
 * right away, or in releaseAll when cached. Load failures are logged in chunks and reported
 * through TraceReporter.
 */
package com.tencent.vectorlayout.script;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.tdf.bundle.TDFBundle;
import com.tencent.tdf.card.TDFMultiDomThreadHolder;
import com.tencent.selritra.easyscript.ModuleRegistry;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.vectorlayout.quickjs.QuickJS;
import com.tencent.selritra.vnutil.tool.ConfigHelper;
import com.tencent.selritra.vnutil.tool.ConfigHolder;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;
import com.tencent.vectorlayout.vnutil.trace.TraceConstants;

import trace.TraceReporter;

import script.module2.ConsoleModule;
import script.module2.DataModule;
import script.module2.ModuleDataBridge;
import script.module2.ModuleLookup;
import script.module2.TimerModule;

import app.script.ScriptRuntime;
import app.script.ScriptValue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VLScriptEngine extends ScriptContext {
    /**
     * Read once at class load; when false, isClosureUsable skips its liveness checks and returns
     * true.
     */
    public static final boolean checkEngineAvailable = ConfigHelper.getBooleanValue("key_vl_script_check_engine_available", true);
    /**
     * Volatile so shouldCompileSource sees updates without locking; writes go through the
     * synchronized setter.
     */
    public static volatile String debuggerAddress;
    public static final ConfigHolder<ScriptRuntime> runtimePool = new ConfigHolder<ScriptRuntime>() {
        @Override
        public ScriptRuntime create() {
            ScriptRuntime runtime = QuickJS.createRuntime(ThreadManager2.getInstance().getDomLooper());
            // Holds the same class monitor as setDebuggerAddress, so the two reads of the address
            // here cannot interleave with a change to it.
            synchronized (VLScriptEngine.class) {
                if (!TextUtils.isEmpty(getDebuggerAddress())) {
                    runtime.debuggerConnect(getDebuggerAddress());
                }
            }
            return runtime;
        }
    };
    /**
     * Compiled closures keyed by script path. The engine releases each entry when it is replaced
     * or in releaseAll.
     */
    public final Map<String, ScriptValue> closureCache = new HashMap<>();

    public static String getDebuggerAddress() {
        return debuggerAddress;
    }

    public static VLScriptEngine createEngine(ModuleRegistry moduleRegistry) {
        // Each engine gets a new context from the runtime the pool returns.
        app.script.ScriptContext context = runtimePool.get().createContext();
        return new VLScriptEngine(context, moduleRegistry);
    }


    public static VLScriptEngine createEngineWithRuntime(ScriptRuntime runtime, ModuleRegistry moduleRegistry) {
        if (runtime != null) {
            app.script.ScriptContext context = runtime.createContext();
            return new VLScriptEngine(context, moduleRegistry);
        }
        return null;
    }

    public static ScriptRuntime createDebuggableRuntime(Looper looper) {
        ScriptRuntime runtime = QuickJS.createRuntime(looper);
        runtime.debuggerConnect(getDebuggerAddress());
        return runtime;
    }



    /**
     * Synchronized on the class, so it excludes the pool's create step. The address is stored even
     * when it is empty, which ends forced source compilation in shouldCompileSource, but only a
     * non-empty address connects the running runtimes.
     */
    public static synchronized void setDebuggerAddress(String address) {
        debuggerAddress = address;
        for (ScriptRuntime runtime : TDFMultiDomThreadHolder.getRunningJSRuntimes()) {
            // 只有地址不为空时才连接调试器
            if (!TextUtils.isEmpty(address)) {
                runtime.debuggerConnect(address);
            }
        }
    }

    public VLScriptEngine(app.script.ScriptContext scriptContext, ModuleRegistry moduleRegistry) {
        // Console and timer are set through setGlobalCached, while the three underscore-prefixed
        // bridges use setGlobalValue and share the same module registry.
        super(scriptContext);
        // 将module对象放到context中，JS中使用
        setGlobalCached("console", new ConsoleModule(this));
        setGlobalCached("timer", new TimerModule(this));

        setGlobalValue("_GetModule", new ModuleLookup(this, moduleRegistry));
        setGlobalValue("_SetData", new ModuleDataBridge(this,moduleRegistry));
        setGlobalValue("_WatchData", new DataModule(this, moduleRegistry));
    }

    @Override
    public void releaseAll() {
        LogUtil.info("VLScriptEngine", "release engine: " + this);
        // Cached closures are released before super.releaseAll, and the map is cleared so a
        // repeated call does not release them twice.
        for (Map.Entry<String, ScriptValue> item : this.closureCache.entrySet()) {
            item.getValue().release();
        }

        this.closureCache.clear();
        super.releaseAll();
    }


    public enum ScriptVersion {
        V1,
        V2,
    }

    public static class ScriptLogUtil {

        /**
         * Splits text after every 250th newline so each chunk is logged as its own entry. Example:
         * 600 newline-terminated lines give chunks of 250, 250 and 100 lines, while text with
         * fewer than 250 newlines comes back whole. Null gives an empty array, and any throwable
         * yields a one-element array holding its message.
         */
        public static String[] splitIntoLines(String input) {
            try {
                if (input == null) {
                    return new String[0];
                }

                List<Integer> splitPoints = new ArrayList<>(10);
                int lastLineCount = 0;
                int len = input.length();

                for (int i = 0; i < len; ++i) {
                    char ch = input.charAt(i);
                    if (ch == '\n') {
                        lastLineCount++;

                        if (lastLineCount == 250) {
                            splitPoints.add(i);
                            lastLineCount = 0;
                        }
                    }
                }

                if (splitPoints.size() <= 0) { // 不足250行, 无需拆分
                    return new String[]{input};
                }

                List<String> result = new ArrayList<>(10);
                int lastIndex = 0;
                for (Integer splitPoint : splitPoints) {
                    int pos = splitPoint + 1;
                    result.add(input.substring(lastIndex, pos));
                    lastIndex = pos;
                }

                // Adds no empty tail when the last split point is the final character.
                if (lastIndex < len) {
                    result.add(input.substring(lastIndex, len));
                }

                return result.toArray(new String[0]);

            } catch (Throwable t) {
                return new String[]{t.getMessage()};
            }
        }

        public static void reportLoadError(VLScriptEngine engine, TDFBundle bundle, ScriptVersion ver, String path, String script) {
            // A null bundle counts as not released, so such errors are still uploaded.
            boolean isEngineRelease = engine.isEngineReleased();
            boolean isBundleRelease = (bundle != null) && bundle.isReleased();
            String checkMsg = "closure == null. engine = " + engine + ", released = " + isEngineRelease + ", badBundle = " + isBundleRelease
                    + ", ver = " + ver
                    + ", path = " + path
                    + ", extra.length = " + script.length();
            LogUtil.error("VLScriptEngine", checkMsg);
            for (String str : splitIntoLines(script)) {
                LogUtil.error("VLScriptEngine", "" + str);
            }
            // Local logging always happens; the upload and trace report are skipped only when both
            // the engine and the bundle are already released.
            if (isEngineRelease && isBundleRelease) {
                return;
            }
            LogUtil.upload2();
            TraceReporter.reportCreateCardError(ver == ScriptVersion.V1 ? TraceConstants.BigVersion.V1 : TraceConstants.BigVersion.V2,
                    "134", checkMsg);
        }
    }

    public ScriptValue loadScript(String script, ByteBuffer bytes, String path, int bindIndex) {
        return this.loadScriptInternal(script, bytes, path, bindIndex, ScriptVersion.V1, null, false);
    }

    public ScriptValue loadScriptInternal(String script,
                                          ByteBuffer bytes,
                                          String path,
                                          int bindIndex,
                                          ScriptVersion ver,
                                          TDFBundle bundle,
                                          boolean needFlush) {
        // Empty or null source returns null before bytecode is considered, so bytes alone cannot
        // load a script.
        if (TextUtils.isEmpty(script)) {
            return null;
        }

        // 1. 获取闭包
        ScriptValue closure = (!TextUtils.isEmpty(path) && !needFlush) ? this.closureCache.get(path) : null;
        // A cache hit skips compilation. The cache is bypassed when the path is empty or needFlush
        // forces a reload.
        if (closure == null) {
            if (this.shouldCompileSource(bytes)) {
                if (ver == ScriptVersion.V1) {
                    // Version 1 scripts are wrapped as a function expression, so evaluating them
                    // yields a callable closure instead of running the body.
                    script = "(function(){" + script + "})";
                }
                closure = (ScriptValue) this.runScript(script, path);
            } else {
                // Reads the remaining bytes from the backing array, starting at position;
                // shouldCompileSource has ensured such an array exists.
                closure = (ScriptValue) this.runBytecode(bytes.array(), bytes.position(), bytes.limit() - bytes.position());
            }

            if (closure == null) {
                ScriptLogUtil.reportLoadError(this, bundle, ver, path, "script: " + script);
            }

            // Only a successful load with a path is cached, and only while template caching is
            // enabled.
            if (!TextUtils.isEmpty(path) && (closure != null) && TDFBundle.isTemplateCacheEnable()) {
                ScriptValue previous = this.closureCache.put(path, closure);
                // A different closure replacing an older one for the same path releases the old
                // one; the identity check avoids releasing the closure just stored.
                if ((previous != null) && (previous != closure)) {
                    previous.release();
                }
            }
        }

        // 2. 是否可用
        ScriptValue result = null;
        // Card creation is skipped when the closure is null or the engine or bundle has been
        // released, which leaves result null.
        if (isClosureUsable(closure, this, bundle)) {
            result = this.createCard(closure, bindIndex);
        }

        // 3. 未开启缓存时释放函数句柄
        if ((closure != null) && !TDFBundle.isTemplateCacheEnable()) {
            // Without caching, this call owns the closure, so it is released once the card exists.
            closure.release();
        }

        return result;
    }

    public final boolean isClosureUsable(ScriptValue closure, VLScriptEngine engine, TDFBundle bundle) {
        if (checkEngineAvailable) {
            // Checks the engine argument rather than this; a null bundle passes.
            return (closure != null) && !engine.isEngineReleased() && (bundle == null || !bundle.isReleased());
        }
        return true;
    }

    public final boolean shouldCompileSource(ByteBuffer bytes) {
        if (!TextUtils.isEmpty(debuggerAddress)) {
            // Debugging mode, always compile to debuggable
            return true;
        }
        // Otherwise source is compiled when bytes are null, have nothing remaining or have no
        // accessible backing array, because the bytecode path reads bytes.array() directly.
        return (bytes == null) || (bytes.limit() - bytes.position() <= 0) || !bytes.hasArray();
    }
}
