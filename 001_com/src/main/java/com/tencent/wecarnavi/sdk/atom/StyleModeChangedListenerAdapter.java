/*
 * Relays map style-mode changes. The int mode is turned into its decimal text, wrapped in an
 * AtomCommonCallbackResult named "onStyleModeChanged", logged, and passed to the wrapped
 * AsyncAbilityResultListener.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.bean.map.IStyleModeChangedListener;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

class StyleModeChangedListenerAdapter implements IStyleModeChangedListener {

    private static final String TAG = "NaviAtomicParamConvertUtils";

    /**
     * Assigned once and dereferenced on each change without a check, so it must be non-null.
     */
    final AsyncAbilityResultListener asyncAbilityResultListener;

    public StyleModeChangedListenerAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    /**
     * 通知样式类型变化
     */
    @Override
    public void onStyleModeChanged(int stylemode) throws RemoteException {
        // The mode is sent as text, for example stylemode 1 gives callbackData "1", and receivers
        // must parse it back to a number.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onStyleModeChanged", String.valueOf(stylemode)
        );

        TLog.d(TAG, "convertToStyleModeChangedListener: onStyleModeChanged: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }
}
