/*
 * Relays via-point and destination events to NaviAtomListenerDispatchImpl.dispatchToListener. All
 * five callbacks share the viaPointChangeListener key and forward the poiDesc string untouched.
 * Each passes its own callback name as the method name, so a receiver can tell the events apart
 * only by that name.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener;

class NaviAtomListenerDispatchImpl$4 implements IViaPointChangeStateListener {
    NaviAtomListenerDispatchImpl this$0;

    public NaviAtomListenerDispatchImpl$4(NaviAtomListenerDispatchImpl naviAtomListenerDispatchimpl) {
        super();
        this$0 = naviAtomListenerDispatchimpl;
    }

    /**
     * There is no Binder stub here; the binder comes from NullBinderFactory, as in the other plain
     * listener implementations in this package.
     */
    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onArrivalDestination(String poiDesc) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "viaPointChangeListener", "onArrivalDestination", poiDesc);
    }

    /**
     * A parking choice at the destination travels through the same via-point channel as arrival
     * and via-point edits.
     */
    @Override
    public void onSelectDestinationPark(String poiDesc) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "viaPointChangeListener", "onSelectDestinationPark", poiDesc);
    }

    @Override
    public void onViaPointAdd(String poiDesc) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "viaPointChangeListener", "onViaPointAdd", poiDesc);
    }

    @Override
    public void onViaPointArrival(String poiDesc) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "viaPointChangeListener", "onViaPointArrival", poiDesc);
    }

    @Override
    public void onViaPointDel(String poiDesc) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "viaPointChangeListener", "onViaPointDel", poiDesc);
    }
}
