/*
 * Forwards road-condition updates. The json argument becomes the callbackData of an
 * AtomCommonCallbackResult named "onRoadConditionUpdate", which is logged and then passed to the
 * wrapped AsyncAbilityResultListener.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.IRoadConditionUpdateListener;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

class RoadConditionUpdateListenerAdapter implements IRoadConditionUpdateListener {

    private static final String TAG = "NaviAtomicParamConvertUtils";

    /**
     * Set once in the constructor and used without a null check on every update, so it must not be
     * null.
     */
    final AsyncAbilityResultListener asyncAbilityResultListener;

    public RoadConditionUpdateListenerAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onRoadConditionUpdate(String json) throws RemoteException {
        // The update string is passed on as received and never parsed here.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onRoadConditionUpdate", json
        );

        TLog.d(TAG, "convertToRoadConditionListener: onRoadConditionUpdate: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }
}
