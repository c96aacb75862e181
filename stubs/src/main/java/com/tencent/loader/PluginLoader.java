/**
 * Stand-in for the maker's plug-in loader. No plug-in engine exists here, so no plug-in apk can
 * be loaded: loadPlugin answers null, as the loader does for a plug-in it cannot load.
 */
package com.tencent.loader;

import android.app.Application;

import com.tencent.plugin.PluginHost;

public class PluginLoader {
    private static final PluginLoader INSTANCE = new PluginLoader();

    private Application application;

    public static PluginLoader getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public PluginHost loadPlugin(String apkName) {
        return null;
    }
}
