/*
 * Converts the single map-surface task-finished callback into an AtomCommonCallbackResult. Its
 * payload is a JSON object holding both arguments, and the result is logged and then forwarded to
 * the wrapped listener.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceMonitorListener;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class MapSurfaceMonitorListenerAdapter implements IMapSurfaceMonitorListener {

    private static final String TAG = "NaviAtomicParamConvertUtils";

    final AsyncAbilityResultListener asyncAbilityResultListener;

    public MapSurfaceMonitorListenerAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    @Override
    public void onTaskFinish(int taskType, long param) throws RemoteException {
        // Both values are stored as JSON numbers, for example taskType 2 with param 1500 gives
        // {"taskType":2,"param":1500}, so one string carries both arguments.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskType", taskType);
            jsonObject.put("param", param);
        } catch (JSONException e) {
            // A failed put is only logged, and the partly filled object is still sent.
            TLog.e(TAG, e.toString());
        }

        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onTaskFinish", jsonObject.toString());

        TLog.d(TAG, "convertToMapSurfaceMonitorListener: onTaskFinish: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }
}
