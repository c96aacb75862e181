/*
 * Base plugin that stores the application and listener given to init and forwards each lifecycle
 * call to the matching listener callback. Before init, or with a null listener, start, stop and
 * destroy do nothing. No call order is enforced, so overriding subclasses should call super to
 * keep the listener informed.
 */
package com.tencent.pangu.asm.aop.plugin;

import android.app.Application;

public abstract class Plugin implements IPlugin {
    private Application application;

    private IPluginListener pluginListener = null;

    @Override // com.tencent.pangu.asm.aop.plugin.IPlugin
    public void destroy() {
        // The field is read once into a local so that the null check and the call use the same
        // reference.
        IPluginListener pluginListener = this.pluginListener;
        if (pluginListener != null) {
            pluginListener.onDestroy(this);
        }
    }

    @Override // com.tencent.pangu.asm.aop.plugin.IPlugin
    public Application getApplication() {
        return this.application;
    }

    @Override // com.tencent.pangu.asm.aop.plugin.IPlugin
    public IPluginListener getPluginListener() {
        return this.pluginListener;
    }

    @Override // com.tencent.pangu.asm.aop.plugin.IPlugin
    public String getTag() {
        // PanguAnalyticsPlugin overrides this null default with its own tag.
        return null;
    }

    @Override // com.tencent.pangu.asm.aop.plugin.IPlugin
    public void init(Application application, IPluginListener iPluginListener) {
        // Both fields are set before onInit so the listener can read them back from this plugin
        // during the callback.
        this.application = application;
        this.pluginListener = iPluginListener;
        if (iPluginListener != null) {
            iPluginListener.onInit(this);
        }
    }

    @Override // com.tencent.pangu.asm.aop.plugin.IPlugin
    public void start() {
        IPluginListener pluginListener = this.pluginListener;
        if (pluginListener != null) {
            pluginListener.onStart(this);
        }
    }

    @Override // com.tencent.pangu.asm.aop.plugin.IPlugin
    public void stop() {
        IPluginListener pluginListener = this.pluginListener;
        if (pluginListener != null) {
            pluginListener.onStop(this);
        }
    }
}
