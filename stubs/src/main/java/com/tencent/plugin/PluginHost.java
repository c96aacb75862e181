/**
 * Stand-in for the maker's plug-in framework: a loaded plug-in, attached to the app and driven
 * by command bundles.
 */
package com.tencent.plugin;

import android.app.Application;
import android.os.Bundle;

public interface PluginHost {

    void attach(Application application);

    void execute(Bundle args);

    void destroy();
}
