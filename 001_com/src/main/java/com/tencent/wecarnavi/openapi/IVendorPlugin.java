package com.tencent.wecarnavi.openapi;

import com.tencent.wecarnavi.plugin.base.IPlugin;
import com.tencent.wecarnavi.plugin.base.IPluginContext;

/**
 * Plugin contract extended with a channel name and channel id and two load hooks,
 * loadBeforeAppOnCreate and loadAfterAppOnCreate, beside the inherited enable, name and init.
 */
public interface IVendorPlugin extends IPlugin {
    @Override
    boolean enable();

    @Override
    String getName();

    String getChannelName();

    String getChannelId();

    @Override
    void init(IPluginContext pluginContext);

    void loadBeforeAppOnCreate();

    void loadAfterAppOnCreate();
}
