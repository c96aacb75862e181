/*
 * Relays SDK state changes. Each state string goes unchanged into an AtomCommonCallbackResult
 * named "onStateChanged", which is logged and then handed to the wrapped
 * AsyncAbilityResultListener.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.bean.ISdkResultStateListener;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

class SdkResultStateListenerAdapter implements ISdkResultStateListener {

    private static final String TAG = "NaviAtomicParamConvertUtils";

    /**
     * Used without a null check on every state change, so it must be non-null.
     */
    final AsyncAbilityResultListener asyncAbilityResultListener;

    public SdkResultStateListenerAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onStateChanged(String state) throws RemoteException {
        // The state text is forwarded verbatim, and this adapter keeps no previous state to
        // compare against.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onStateChanged", state
        );

        TLog.d(TAG, "convertToSdkResultStateListener: onStateChanged: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }
}
