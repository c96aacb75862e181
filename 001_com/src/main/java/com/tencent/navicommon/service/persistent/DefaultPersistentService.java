/*
 * An IPersistentService that persists nothing. Saved account info is dropped and reads return
 * null. The service reports itself activated at all times, and a registered listener is told at
 * once, on the calling thread, that the service is ready.
 */
package com.tencent.navicommon.service.persistent;

import android.content.Context;

import com.tencent.navicommon.base.account.AccountInfo;
import com.tencent.navicommon.base.listener.IPersistentResultListener;

public class DefaultPersistentService implements IPersistentService {
    @Override
    public AccountInfo getAccountInfo() {
        return null;
    }

    @Override
    public void uninit() {

    }

    @Override
    public void saveAccountInfo(AccountInfo info) {

    }

    @Override
    public boolean isActivated() {
        // Fixed true, so callers that wait for activation proceed straight away.
        return true;
    }

    @Override
    public void registerListener(IPersistentResultListener listener) {
        // A null listener is ignored. No listener list is kept, so each listener gets exactly this
        // one call and unregisterListener has nothing to remove.
        if (listener != null) {
            listener.onPersistentServiceReady(true);
        }
    }

    @Override
    public void unregisterListener(IPersistentResultListener listener) {

    }

    @Override
    public void init(Context context) {

    }
}
