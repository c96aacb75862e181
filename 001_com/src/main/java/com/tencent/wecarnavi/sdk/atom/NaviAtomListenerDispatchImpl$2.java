/*
 * Receives SDK result-state callbacks and forwards each state string unchanged to
 * dispatchToListener, under the locationListener key and the onStateChanged method name.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.bean.ISdkResultStateListener;

class NaviAtomListenerDispatchImpl$2 implements ISdkResultStateListener {
    NaviAtomListenerDispatchImpl this$0;

    public NaviAtomListenerDispatchImpl$2(NaviAtomListenerDispatchImpl naviAtomListenerDispatchimpl) {
        super();
        this$0 = naviAtomListenerDispatchimpl;
    }

    /**
     * Implements the interface directly rather than extending a Binder stub, so the binder comes
     * from NullBinderFactory.
     */
    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onStateChanged(String baseModel) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "locationListener", "onStateChanged", baseModel);
    }
}
