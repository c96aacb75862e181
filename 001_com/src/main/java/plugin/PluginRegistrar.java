/*
 * Each register call adds one newly created Handler to the registry builder. create returns a
 * fresh registrar typed as a Feature.
 */
package plugin;

import feature.Feature;
import handler.Handler;
import registry.Registry;

/**
 * 向注册表添加处理器。
 */
public class PluginRegistrar implements Registry.Registrar, Feature {

    public static Feature create() {
        return new PluginRegistrar();
    }

    @Override
    public void register(Registry.Builder registry) {
        registry.add(new Handler());
    }
}
