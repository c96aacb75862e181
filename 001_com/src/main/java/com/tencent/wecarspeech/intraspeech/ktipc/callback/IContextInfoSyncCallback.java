package com.tencent.wecarspeech.intraspeech.ktipc.callback;

/**
 * Told which context information the service wants synced.
 */
public interface IContextInfoSyncCallback {

    void locationSyncEnable(boolean result);

    void appInfoSyncEnable(boolean result);

    void accountSyncEnable(boolean result);
}
