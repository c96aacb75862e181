/*
 * Holds three flags in one process-wide instance, for location, account and app-info sync; each is
 * null until its setter runs, which readers must tell apart from false.
 */
package com.tencent.wecarspeech.dmatomic;

/**
 * Which context information the speech service wants synced; null until the service has said.
 */
public class AtomicGlobalVar {

    private static final AtomicGlobalVar sInstance = new AtomicGlobalVar();

    /**
     * The fields are boxed so the unset state exists, and volatile so a value set on one thread is
     * seen by readers on others.
     */
    private volatile Boolean mLocationSyncEnabled;
    private volatile Boolean mAccountSyncEnabled;
    private volatile Boolean mAppInfoSyncEnabled;

    public static AtomicGlobalVar getInstance() {
        return sInstance;
    }

    public Boolean getLocationSyncEnabled() {
        return mLocationSyncEnabled;
    }

    public void setLocationSyncEnabled(boolean enabled) {
        mLocationSyncEnabled = enabled;
    }

    public Boolean getAccoutSyncEnabled() {
        return mAccountSyncEnabled;
    }

    public void setAccountSyncEnabled(boolean enabled) {
        mAccountSyncEnabled = enabled;
    }

    public Boolean getAppInfoSyncEnabled() {
        return mAppInfoSyncEnabled;
    }

    public void setAppInfoSyncEnabled(boolean enabled) {
        mAppInfoSyncEnabled = enabled;
    }
}
