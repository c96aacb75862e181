/*
 * Contract for storing cached script modules per VM name and releasing them.
 */
package com.tencent.selritra.easyscript;

public interface ModuleRegistry {

    CachedScriptValue getModule(int moduleId, String vmName);
    void registerModule(String vmName, CachedScriptValue module);

    void release();
    void unregisterModule(String vmName);
}
