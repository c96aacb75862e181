/*
 * Client-side service manager contract. init takes a Context and a state listener, getService
 * returns an implementation for a requested interface class, and destroy tears the manager down.
 * Further state listeners can be added or removed separately.
 */
package com.tencent.tai.pal.client;

import android.content.Context;
import com.tencent.tai.pal.PlatformSupportInfo;

public interface IServiceManager {

    void destroy();

    String getCurrentAdaptationPackageName();

    PlatformSupportInfo getPlatformSupportInfo();

    <T> T getService(Class<T> pal) throws IllegalStateException, IllegalArgumentException;

    /**
     * Declares RuntimeException, so initialization failures surface unchecked.
     */
    void init(Context context, PALServiceManager.ManagerStateListener clientListener) throws RuntimeException;

    boolean isAdaptationAvailable(Context context);

    boolean isServiceConnected();

    void registerManagerStateListener(PALServiceManager.ManagerStateListener listener);

    void unregisterManagerStateListener(PALServiceManager.ManagerStateListener listener);
}
