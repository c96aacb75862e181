/*
 * Wraps a remote net-detect service behind INetDetectRemoteApi, holding an INetDetectService proxy
 * built from the binder at construction and rebuilt on each connect. subscribeModuleBinder pairs
 * the module name "AlviNia" with the stub class name for the base class. Only init reaches the
 * service; the other interface methods return fixed values.
 */
package com.tencent.taes.remote.impl.alvinia;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.tencent.taes.remote.api.netdetect.INetDetectCallback;
import com.tencent.taes.remote.api.netdetect.INetDetectRemoteApi;
import com.tencent.taes.remote.api.netdetect.INetDetectService;
import com.tencent.taes.remote.api.netdetect.INetQualityListener;
import com.tencent.taes.remote.impl.BaseRemoteApi;

public class AlviNiaRemoteApiImpl extends BaseRemoteApi implements INetDetectRemoteApi {

    private INetDetectService mService;

    public AlviNiaRemoteApiImpl(IBinder binder, IBinder callback) {
        super(binder, callback);
        mService = INetDetectService.Stub.asInterface(binder);
    }

    @Override
    public Pair<String, String> subscribeModuleBinder() {
        return new Pair<String, String>("AlviNia", INetDetectService.Stub.class.getName());
    }


    @Override
    public void binderConnect(IBinder binder) {
        // Rebuilt before the base connect handling runs, so the proxy already matches the new
        // binder.
        mService = INetDetectService.Stub.asInterface(binder);
        super.binderConnect(binder);
    }

    @Override
    public void binderDisConnect() {
        super.binderDisConnect();
        // Cleared after the base disconnect, so init() called before the next connect does nothing.
        mService = null;
    }

    @Override
    public void init() {
        try {
            // Copied into a local so a disconnect that nulls the field between the check and the
            // call cannot cause a NullPointerException; a RemoteException from the call is
            // swallowed.
            INetDetectService service = mService;
            if (service == null) {
                return;
            }
            service.init();
        } catch (RemoteException ignore) {

        }
    }

    @Override
    public void startAlviNia(INetDetectCallback callback) {

    }

    @Override
    public void registerNetQualityListener(INetQualityListener listener) {

    }

    @Override
    public int getNetQuality() {
        return 0;
    }

    @Override
    public boolean isWeakNetwork() {
        return false;
    }
}
