/*
 * Forwards six change callbacks, update and delete for home, company and ordinary POIs, to one
 * AsyncAbilityResultListener. Each callback wraps its json argument unchanged in an
 * AtomCommonCallbackResult whose callbackMethod is its own name, logs it, then forwards it.
 * Receivers can tell the events apart only by callbackMethod. The wrapped listener is the only
 * state.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.IHomeAndCompanyChangeListener;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

class HomeAndCompanyChangeListenerAdapter implements IHomeAndCompanyChangeListener {

    private static final String TAG = "NaviAtomicParamConvertUtils";

    /**
     * Assigned once and used without a null check on every callback, so it must be non-null.
     */
    final AsyncAbilityResultListener asyncAbilityResultListener;

    public HomeAndCompanyChangeListenerAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    /**
     * The binder comes from NullBinderFactory rather than from this adapter.
     */
    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onCompanyDel(String json) throws RemoteException {
        // When onCompanyDel and onCompanyUpdate carry equal json, only callbackMethod
        // distinguishes them.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onCompanyDel", json
        );

        TLog.d(TAG, "convertToSdkHomeCompanyChangeLister: onCompanyDel: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onCompanyUpdate(String json) throws RemoteException {
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onCompanyUpdate", json
        );

        TLog.d(TAG, "convertToSdkHomeCompanyChangeLister: onCompanyUpdate: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onHomeDel(String json) throws RemoteException {
        // The json is passed through unparsed, so its format is set entirely by the caller.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onHomeDel", json
        );

        TLog.d(TAG, "convertToSdkHomeCompanyChangeLister: onHomeDel: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onHomeUpdate(String json) throws RemoteException {
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onHomeUpdate", json
        );

        TLog.d(TAG, "convertToSdkHomeCompanyChangeLister: onHomeUpdate: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onNormalPoiDel(String json) throws RemoteException {
        // Ordinary POI events follow the same build, log and forward order as the home and company
        // ones.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onNormalPoiDel", json
        );

        TLog.d(TAG, "convertToSdkHomeCompanyChangeLister: onNormalPoiDel: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onNormalPoiUpdate(String json) throws RemoteException {
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onNormalPoiUpdate", json
        );

        TLog.d(TAG, "convertToSdkHomeCompanyChangeLister: onNormalPoiUpdate: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }
}
