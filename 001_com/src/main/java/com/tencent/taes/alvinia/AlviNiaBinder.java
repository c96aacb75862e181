/*
 * Binder stub exposing INetDetectService to remote clients; its init call starts AlviNiaAdapter's
 * one-time initialization, while getNetQuality and isWeakNetwork answer with fixed values of 0 and
 * false.
 */
package com.tencent.taes.alvinia;

import androidx.annotation.Keep;

import com.tencent.taes.remote.api.netdetect.INetDetectRemoteCallback;
import com.tencent.taes.remote.api.netdetect.INetDetectRemoteListener;
import com.tencent.taes.remote.api.netdetect.INetDetectService;

@Keep
public class AlviNiaBinder extends INetDetectService.Stub{

    @Override
    public boolean init() {
        // Returns true once loading has started; the API loads and account wait finish later,
        // asynchronously.
        AlviNiaAdapter.getInstance().init();
        return true;
    }

    @Override
    public int getNetQuality() {
        return 0;
    }

    @Override
    public boolean isWeakNetwork() {
        return false;
    }

    @Override
    public void startAlviNia(INetDetectRemoteCallback callback) {

    }

    @Override
    public void registerAlviNiaRemoteListener(INetDetectRemoteListener listener) {

    }
}
