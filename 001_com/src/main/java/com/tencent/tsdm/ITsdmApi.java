/*
 * Declares the top-level SDK contract: version queries, service lookup by id or by interface
 * class, and access to the debug helper, config manager and infra manager. It also covers
 * initialization with a config, listener and handler, and an initialized check.
 */
package com.tencent.tsdm;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.ReturnMessage;

import app.diagnostics.InfraManager;
import app.diagnostics.TsdmConfigManagerImpl;

public interface ITsdmApi {

    String getVersionName();

    int getVersionCode();

    String getPanguVersion();

    <T> T getService(@NonNull TsdmServiceRegistry.ServiceId serviceId);

    <T> T getService(@NonNull Class<T> interfaceClass);

    TsdmDebugHelperImpl getDebugHelper();

    TsdmConfigManagerImpl getConfigManager();

    ReturnMessage initialize(@NonNull TsdmConfig config, TSDM.InitializationListener initializationListener, Handler handler);

    boolean isInitialized();

    InfraManager getInfraManager();

}
