/*
 * Bridges a one-shot SDK success or failure callback to the asynchronous listener. Success passes
 * its data string through unchanged. Failure becomes a GsonUtils-serialized AtomErrorResult. Both
 * results are logged and forwarded with callbackMethod "onSuccess" or "onFail".
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

/**
 * 把ISdkResultCallback的binder回调转发给AsyncAbilityResultListener异步回调机制
 * -- onFail : 表示结果失败
 * -- onSuccess : 表示结果成功
 */
class ResultCallbackAdapter implements ISdkResultCallback {

    private static final String TAG = "NaviAtomicParamConvertUtils";

    /**
     * Must be non-null, since both callbacks dereference it without a check.
     */
    final AsyncAbilityResultListener asyncAbilityResultListener;

    public ResultCallbackAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onFail(int error_code, String error_msg) throws RemoteException {
        // The code and message go through AtomErrorResult and GsonUtils.toJson, so callbackData is
        // a JSON string and not the raw message. Receivers parse it to recover both values.
        String callbackData = GsonUtils.toJson(new AtomErrorResult(error_code, error_msg));
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onFail", callbackData
        );

        TLog.d(TAG, "convertToSdkResultCallback: onFail: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onSuccess(String data) throws RemoteException {
        // data is forwarded unchanged, null included.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onSuccess", data
        );

        TLog.d(TAG, "convertToSdkResultCallback: onSuccess: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }
}
