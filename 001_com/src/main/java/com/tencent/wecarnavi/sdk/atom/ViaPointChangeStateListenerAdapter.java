/*
 * Forwards five route-point events to the wrapped AsyncAbilityResultListener: destination arrival,
 * destination parking choice, and via-point add, arrival and delete. Each callback wraps its
 * single string argument unchanged in an AtomCommonCallbackResult named after itself, logs it, and
 * forwards it. The listener is the only state.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

class ViaPointChangeStateListenerAdapter implements IViaPointChangeStateListener
{

    private static final String TAG = "NaviAtomicParamConvertUtils";

    /**
     * Dereferenced on every callback without a null check, so the constructor must receive a
     * non-null listener.
     */
    final AsyncAbilityResultListener asyncAbilityResultListener;

    public ViaPointChangeStateListenerAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    /**
     * The binder comes from NullBinderFactory, not from this adapter.
     */
    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    /**
     * 到达目的地
     */
    @Override
    public void onArrivalDestination(String json) throws RemoteException {
        // json is passed through unparsed, so its content format is set entirely by the caller.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onArrivalDestination", json
        );

        TLog.d(TAG, "convertToViaPointChangeStateListener: onArrivalDestination: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 选择目的地停车场
     */
    @Override
    public void onSelectDestinationPark(String json) throws RemoteException {
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onSelectDestinationPark", json
        );

        TLog.d(TAG, "convertToViaPointChangeStateListener: onSelectDestinationPark: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 添加途经点
     */
    @Override
    public void onViaPointAdd(String json) throws RemoteException {
        // When onViaPointAdd and onViaPointArrival carry equal json, only callbackMethod
        // distinguishes them.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onViaPointAdd", json
        );

        TLog.d(TAG, "convertToViaPointChangeStateListener: onViaPointAdd: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 到达途经点
     */
    @Override
    public void onViaPointArrival(String json) throws RemoteException {
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onViaPointArrival", json
        );

        TLog.d(TAG, "convertToViaPointChangeStateListener: onViaPointArrival: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 删除途经点
     */
    @Override
    public void onViaPointDel(String indexListJson) throws RemoteException {
        // The index list text is forwarded exactly as received. The adapter neither parses the
        // indices nor checks their range.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onViaPointDel", indexListJson
        );

        TLog.d(TAG, "convertToViaPointChangeStateListener: onViaPointDel: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }
}
