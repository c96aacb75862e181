/*
 * Maps the four TTS playback callbacks onto AtomCommonCallbackResult events for the wrapped
 * listener. Begin, cancel and completion carry no data, so their callbackData is null. An error is
 * packed into a GsonUtils-serialized AtomErrorResult. Each result is logged before it is
 * forwarded.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.wecarnavi.sdk.bean.ITTSPlayCallback;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

class TtsPlayCallbackAdapter implements ITTSPlayCallback {

    private static final String TAG = "NaviAtomicParamConvertUtils";

    /**
     * Used without a null check in all four callbacks, so it must be non-null.
     */
    final AsyncAbilityResultListener asyncAbilityResultListener;

    public TtsPlayCallbackAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onPlayBegin() throws RemoteException {
        // A null callbackData marks an event without data, and the debug log shows it as "null".
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onPlayBegin", null
        );

        TLog.d(TAG, "convertToTTSPlayCallback: onPlayBegin: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onPlayCancel() throws RemoteException {
        // Cancel is reported as its own event with null data, separate from completion.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onPlayCancel", null
        );

        TLog.d(TAG, "convertToTTSPlayCallback: onPlayCancel: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onPlayCompete() throws RemoteException {
        // 播放完成
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onPlayCompete", null
        );

        TLog.d(TAG, "convertToTTSPlayCallback: onPlayCompete: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onPlayError(int error_code, String error_msg) throws RemoteException {
        // Packed the same way as ResultCallbackAdapter.onFail, so playback errors and SDK failures
        // share one AtomErrorResult JSON shape.
        String callbackData = GsonUtils.toJson(new AtomErrorResult(error_code, error_msg));
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onPlayError", callbackData
        );

        TLog.d(TAG, "convertToTTSPlayCallback: onPlayError: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }
}
