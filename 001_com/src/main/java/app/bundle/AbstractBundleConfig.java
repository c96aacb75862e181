/*
 * Holds the node-type class map shared by bundle configurations, keeping the map given at
 * construction and returning that same reference from getClassMap.
 */
package app.bundle;

import java.util.Map;

import nativecomponent.BaseCustomNode;

public abstract class AbstractBundleConfig implements BundleConfig {

    public final Map<String, Class<? extends BaseCustomNode>> classMap;

    public AbstractBundleConfig(Map<String, Class<? extends BaseCustomNode>> classMap) {
        this.classMap = classMap;
    }

    @Override
    public Map<String, Class<? extends BaseCustomNode>> getClassMap() {
        return this.classMap;
    }
}
