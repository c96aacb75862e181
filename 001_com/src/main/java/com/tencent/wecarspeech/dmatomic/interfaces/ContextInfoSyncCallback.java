/*
 * Stores each sync decision the speech service reports into the process-wide AtomicGlobalVar
 * flags, with one method for each kind of information.
 */
package com.tencent.wecarspeech.dmatomic.interfaces;

import com.tencent.wecarspeech.dmatomic.AtomicGlobalVar;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IContextInfoSyncCallback;

/**
 * Records in AtomicGlobalVar which context information the speech service wants synced.
 */
public class ContextInfoSyncCallback implements IContextInfoSyncCallback {

    /**
     * Once a method has run, its flag leaves null for good; later calls only switch it between
     * true and false.
     */
    @Override
    public void locationSyncEnable(boolean result) {
        AtomicGlobalVar.getInstance().setLocationSyncEnabled(result);
    }

    @Override
    public void appInfoSyncEnable(boolean result) {
        AtomicGlobalVar.getInstance().setAppInfoSyncEnabled(result);
    }

    @Override
    public void accountSyncEnable(boolean result) {
        AtomicGlobalVar.getInstance().setAccountSyncEnabled(result);
    }
}
