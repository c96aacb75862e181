/*
 * Keeps an array of versioned configs and resets the version of each one against a context in
 * initAll, which needs components set and non-null first.
 */
package com.tencent.txmapsdk;

import android.content.Context;

public abstract class ConfigListBase {
    public VersionedConfig[] components;
    public boolean started = false;

    public void initAll(Context context) {
        for (VersionedConfig config : components) {
            config.resetVersion(context);
        }
    }

    public VersionedConfig[] getComponents() {
        return components;
    }
}
