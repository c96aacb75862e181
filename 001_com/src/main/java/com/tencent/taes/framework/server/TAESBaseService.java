/*
 * Base for services: its lifecycle and foreground or background hooks are empty defaults, and
 * getSupportBinders returns null unless a subclass overrides it.
 */
package com.tencent.taes.framework.server;

import android.os.IBinder;
import java.util.Map;

public abstract class TAESBaseService {
    public void onCreate() {
    }

    public void onMainProcessForeGround() {
    }

    public void onMainProcessBackGround() {
    }

    public Map<String, IBinder> getSupportBinders() {
        return null;
    }
}
