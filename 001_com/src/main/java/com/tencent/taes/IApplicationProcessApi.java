/*
 * Hooks into the Application lifecycle: creation with the Application, low memory, and
 * termination.
 */
package com.tencent.taes;

import android.app.Application;

public interface IApplicationProcessApi {
    void onCreate(Application application);

    void onLowMemory();

    void onTerminate();
}
