/*
 * Turns each ICommonStateListener callback into an AtomCommonCallbackResult and hands it straight
 * to the wrapped AsyncAbilityResultListener, so one asynchronous listener receives every
 * navigation-state event. Every callback runs in the same order: it builds the result with its own
 * method name as callbackMethod, logs it, then forwards it. Most callbacks pass their string
 * argument through unchanged, and int arguments become decimal strings. onAutoStatusChangedDetail
 * and updateNaviInfo first pack their two values into a JSONObject. The only state is the wrapped
 * listener, and no event is buffered or filtered.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.ICommonStateListener;
import com.tencent.wecarspeech.commonability.IAtomicAbility.AsyncAbilityResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class CommonStateListenerAdapter implements ICommonStateListener {

    /**
     * This log tag is shared by every adapter in this package, so all converted callbacks appear
     * under one tag.
     */
    private static final String TAG = "NaviAtomicParamConvertUtils";

    /**
     * Set once in the constructor and dereferenced on every callback without a null check, so it
     * must be non-null before the first event arrives.
     */
    final AsyncAbilityResultListener asyncAbilityResultListener;

    public CommonStateListenerAdapter(AsyncAbilityResultListener asyncAbilityResultListener) {
        this.asyncAbilityResultListener = asyncAbilityResultListener;
    }

    /**
     * The binder comes from NullBinderFactory, not from this adapter. No Binder transaction
     * handling is implemented here.
     */
    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    /**
     * 小车信息变化通知
     */
    @Override
    public void onAutoStatusChanged(int naviicon) throws RemoteException {
        // The int is sent as its decimal text, for example naviicon 3 gives callbackData "3".
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onAutoStatusChanged", String.valueOf(naviicon)
        );

        TLog.d(TAG, "convertToCommonStateListener: onAutoStatusChanged: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 小车信息变化通知，状态和数据一起打包为Json
     */
    @Override
    public void onAutoStatusChangedDetail(int status, String dataJsonStr) throws RemoteException {
        // Packs both arguments into the single callbackData string. dataJsonStr is stored as a
        // string value, not parsed. For example, status 1 with {"a":2} yields
        // {"status":1,"json":"{\"a\":2}"}, so the receiver must parse the inner text a second
        // time. With org.json, a null dataJsonStr removes the key and leaves only status.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("json", dataJsonStr);
        } catch (JSONException e) {
            TLog.e(TAG, e.toString());
        }

        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onAutoStatusChangedDetail", jsonObject.toString());

        TLog.d(TAG, "convertToCommonStateListener: onAutoStatusChangedDetail: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onCurrentRoadNameUpdate(String roadName) throws RemoteException {

        // callbackData is the raw road name as received, null included. This adapter builds no
        // JSON around it.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onCurrentRoadNameUpdate", roadName
        );

        TLog.d(TAG, "convertToCommonStateListener: onCurrentRoadNameUpdate: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 入口出口点状态变化回调
     */
    @Override
    public void onEntranceAndExitChanged(String jsonStr) throws RemoteException {
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onEntranceAndExitChanged", jsonStr
        );

        TLog.d(TAG, "convertToCommonStateListener: onEntranceAndExitChanged: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onGetDistrictInfo(String json) throws RemoteException {
        // Forwarded verbatim like the other single-string callbacks. The adapter never checks that
        // the string is valid JSON.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onGetDistrictInfo", json
        );

        TLog.d(TAG, "convertToCommonStateListener: onGetDistrictInfo: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 高速出口信息变化回调
     */
    @Override
    public void onHighwayExitInfoChanged(String jsonStr) throws RemoteException {
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onHighwayExitInfoChanged", jsonStr
        );

        TLog.d(TAG, "convertToCommonStateListener: onHighwayExitInfoChanged: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 车道线
     */
    @Override
    public void onLaneLineInfoChanged(String jsonStr) throws RemoteException {
        // Forwarded unchanged, so any JSON parsing of the lane data is left to the receiver.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onLaneLineInfoChanged", jsonStr
        );

        TLog.d(TAG, "convertToCommonStateListener: onLaneLineInfoChanged: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 转向信息
     */
    @Override
    public void onNaviGuideInfoChanged(String jsonStr) throws RemoteException {
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onNaviGuideInfoChanged", jsonStr
        );

        TLog.d(TAG, "convertToCommonStateListener: onNaviGuideInfoChanged: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 卫星数据信息变化回调
     */
    @Override
    public void onNmeaInfoChanged(String jsonStr) throws RemoteException {
        // The string is passed on as received and nothing is cached between updates.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onNmeaInfoChanged", jsonStr
        );

        TLog.d(TAG, "convertToCommonStateListener: onNmeaInfoChanged: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    @Override
    public void onNoaBtnClick() throws RemoteException {
        // There is no payload, so callbackData is the empty string. onShowContinueLastNaviDialog
        // sends null instead, so receivers must handle both.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onNoaBtnClick", ""
        );

        TLog.d(TAG, "convertToCommonStateListener: onNoaBtnStatusChange: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 停车点列表变化
     */
    @Override
    public void onParkPoiListChanged(String json) throws RemoteException {
        // Forwarded unchanged, like the other single-string callbacks.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onParkPoiListChanged", json
        );

        TLog.d(TAG, "convertToCommonStateListener: onParkPoiListChanged: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }


    /**
     * 路上设施变化状态
     * @param roadFacilities 路上设施状态
     */
    @Override
    public void onRoadFacilities(int roadFacilities) throws RemoteException {
        // Converted to decimal text as in onAutoStatusChanged, for example 0 becomes "0".
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onRoadFacilities", String.valueOf(roadFacilities)
        );

        TLog.d(TAG, "convertToCommonStateListener: onRoadFacilities: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 路况信息变化通知
     */
    @Override
    public void onRouteLinkInfoUpdate(String jsonStr) throws RemoteException {
        // The route link JSON is passed on as received without parsing.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onRouteLinkInfoUpdate", jsonStr
        );

        TLog.d(TAG, "convertToCommonStateListener: onRouteLinkInfoUpdate: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 设置项发生改变时调用的回调，只转发json
     */
    @Override
    public void onSettingItemChange(int key, String json) throws RemoteException {
        // Only json becomes callbackData and key appears nowhere in the result. Two changes with
        // different keys but equal json therefore produce identical results.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onSettingItemChange", json
        );

        TLog.d(TAG, "convertToCommonStateListener: onSettingItemChange: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }


    /**
     * 显示继续上次导航
     */
    @Override
    public void onShowContinueLastNaviDialog() throws RemoteException {
        // callbackData is null here, and AtomCommonCallbackResult.toString prints it as "null" in
        // the debug log.
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onShowContinueLastNaviDialog", null
        );

        TLog.d(TAG, "convertToCommonStateListener: onShowContinueLastNaviDialog: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

    /**
     * 多途经点 - 途经点剩余距离以及时间更新。
     */
    @Override
    public void onViaEtaUpdate(String extraInfoJson) throws RemoteException {
        // extraInfoJson is forwarded verbatim under the method name "onViaEtaUpdate".
        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "onViaEtaUpdate", extraInfoJson
        );

        TLog.d(TAG, "convertToCommonStateListener: onViaEtaUpdate: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }


    @Override
    public void updateNaviInfo(String type, String dataJsonStr) 
            throws RemoteException {
        // Uses the same packing as onAutoStatusChangedDetail but with the keys "type" and
        // "dataJsonStr". For example, type "x" with dataJsonStr "{}" gives
        // {"type":"x","dataJsonStr":"{}"}. A null type or a null dataJsonStr drops that key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("dataJsonStr", dataJsonStr);
        } catch (JSONException e) {
            // The error is only logged, and the partly filled object is still forwarded.
            TLog.e(TAG, e.toString());
        }

        AtomCommonCallbackResult asyncResult = new AtomCommonCallbackResult(
                "updateNaviInfo", jsonObject.toString());

        TLog.d(TAG, "convertToCommonStateListener: updateNaviInfo: atomResult=\n" + asyncResult);
        asyncAbilityResultListener.asyncGetResult(asyncResult);
    }

}
