/*
 * Lifecycle contract for a plugin: init, start, stop and destroy, plus accessors for its
 * application, listener and tag.
 */
package com.tencent.pangu.asm.aop.plugin;

import android.app.Application;

public interface IPlugin {
    void destroy();

    Application getApplication();

    IPluginListener getPluginListener();

    String getTag();

    void init(Application application, IPluginListener pluginListener);

    void start();

    void stop();
}
