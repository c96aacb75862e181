/*
 * Forwards each road-condition update id unchanged to
 * NaviAtomListenerDispatchImpl.dispatchToListener, keyed by roadConditionUpdateListener and
 * onRoadConditionUpdate.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.IRoadConditionUpdateListener;

class NaviAtomListenerDispatchImpl$3 implements IRoadConditionUpdateListener {
    NaviAtomListenerDispatchImpl this$0;

    public NaviAtomListenerDispatchImpl$3(NaviAtomListenerDispatchImpl naviAtomListenerDispatchimpl) {
        super();
        this$0 = naviAtomListenerDispatchimpl;
    }

    /**
     * This is a plain interface implementation with no Binder of its own, so asBinder hands back
     * whatever NullBinderFactory.emptyBinder() supplies.
     */
    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onRoadConditionUpdate(String conditionId) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "roadConditionUpdateListener", "onRoadConditionUpdate", conditionId);
    }
}
