/*
 * Relays route-info callbacks. Each received json string is wrapped unchanged in an
 * AtomCommonCallbackResult with callbackMethod "onRouteInfoReceived", logged, and then forwarded
 * to the wrapped AsyncAbilityResultListener.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.IRouteInfoListener;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

class RouteInfoListenerAdapter implements IRouteInfoListener
{

    private static final String TAG = "NaviAtomicParamConvertUtils";

    /**
     * Dereferenced on every callback without a null check, so the constructor must receive a
     * non-null listener.
     */
    final AsyncAbilityResultListener asyncAbilityResultListener;

    public RouteInfoListenerAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onRouteInfoReceived(String json) throws RemoteException {
        // No copy or parsing takes place, and a null json is forwarded as null.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onRouteInfoReceived", json
        );

        TLog.d(TAG, "convertToRouteInfoListener: onRouteInfoReceived: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }
}
