/*
 * Bridges JavaScript calls from a hosted web page, under the "mcar" namespace, to navigation
 * services. onMethodCalled matches the method string against a chain of names, then either answers
 * the page through callbackJs with a JSON object sent to the callback name the page supplied, or
 * forwards an action to the host through dispatchExtMsg with a numeric code, two ints and a
 * payload. Day/night mode, favourite state and team trip state are answered at once; POI detail
 * lookup, reverse geocoding and team trip destination changes answer later from listeners. Pending
 * POI listeners are held in a synchronized list because each search request keeps only a weak
 * reference to its listener; each listener removes itself when its result arrives.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.common.sign.SignatureUtils;
import com.tencent.wecarbase.model.WeCarAccount;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.teamtrip.DeleteDestinationEvent;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripListener;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamTripRequest;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.AntiGeoListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.AntiGeoResult;
import com.tencent.wecarnavi.navisdk.api.poisearch.PoiIdRequest;
import com.tencent.wecarnavi.navisdk.api.poisearch.PoiSearchListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.teamtrip.FleetPointManager;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.antigeo.AntiGeoSearch;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceUtil;
import com.tencent.wecarnavi.navisdk.utils.common.JsonUtil;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MCarWebJsPlugin extends WebViewJsPlugin implements MapConst {

    /**
     * Page-facing method names, compared with equals against the method argument in
     * onMethodCalled; a few methods (onPoiClicked, refreshMarkerIndex, refreshMarkerOnMap,
     * updateAuthParam) are matched by string literals in the chain instead.
     */
    final static String METHOD_GET_ID = "getId";

    final static String METHOD_SHOW_TOAST = "showToast";

    final static String METHOD_CLOSE = "close";

    final static String METHOD_GET_CURR_STATE = "getCurrState";

    final static String METHOD_GET_DAY_NIGHT_MODE = "getDayNightMode";

    final static String METHOD_GET_FAVORITE_STATE = "getFavoriteState";

    final static String METHOD_SET_FAVORITE_STATE = "setFavoriteState";

    final static String METHOD_GET_POI_DETAIL = "getPoiDetail";

    final static String METHOD_GET_TEAM_TRIP_STATE = "getTeamTripState";

    final static String METHOD_UPDATE_TEAM_TRIP_TARGET = "updateTeamTripTarget";

    /**
     * The page calls this reverse-geocode lookup as getPoiFromPosition, not by the constant's
     * name.
     */
    final static String METHOD_ANTI_GEO = "getPoiFromPosition";

    final static String METHOD_CALL_TEL = "callTel";

    final static String METHOD_NAVI_TO = "naviTo";

    final static String METHOD_AUTH = "auth";

    final static String METHOD_BACK = "goBack";

    final static String METHOD_BIND_WECHAT = "bindWechat";

    final static String METHOD_SHOW_PAGE = "showPage";

    final static String METHOD_EXPAND_WEB = "expandWeb";

    final static String METHOD_SHOW_TOP = "showTop";

    /**
     * Key read from the showToast request object; the toast is skipped when the key is absent.
     */
    final static String KEY_MSG = "msg";

    final static int PARAM_STATE_DAYNIGHT_MODE = 1;

    final static int PARAM_STATE_TEAMTRIP_STATE = 2;

    private final MyPoiResultListener mMyPoiResultListener = new MyPoiResultListener(null);

    /**
     * Strong references to in-flight POI detail listeners; PoiIdRequest holds its listener only
     * through a WeakReference, so without this list a listener could be collected before its
     * result arrives and the page would never get a reply.
     */
    private final List<MyPoiResultListener> mPendingPoiListeners = new ArrayList<MyPoiResultListener>();

    /**
     * Passes the namespace to the base plugin; the nameSpace field used in the log lines below
     * holds this value.
     */
    public MCarWebJsPlugin() {
        super("mcar");
    }

    @Override
    public JSONObject onMethodCalled(WebView webView, String method, JSONObject jsonObject) {
        LogUtils2.debug("X5_chrom_n_h5", nameSpace + " onMethodCalled, method:" + method + " ,jsonObject:"
                + jsonObject);
        if (!TextUtils.isEmpty(method)) {
            if (method.equals(METHOD_GET_ID)) {
                // getId replies only when a callback name is given; any exception while reading
                // the account id is caught, so the page then gets no reply at all.
                String callbackStr = JsonUtil.getString(jsonObject, "callback", "");
                if (!TextUtils.isEmpty(callbackStr)) {
                    JSONObject reJson = new JSONObject();
                    try {
                        reJson.put("wecarid", NaviCore.getAccount().getWeCarId());
                        callbackJs(callbackStr, reJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (method.equals(METHOD_SHOW_TOAST)) {
                // A null request object or one without the msg key shows nothing; a non-string msg
                // is caught as a JSONException.
                if (jsonObject != null && jsonObject.has(KEY_MSG)) {
                    try {
                        String msg = jsonObject.getString(KEY_MSG);
                        ToastUtils.show(webView.getContext(), msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (method.equals(METHOD_CLOSE)) {
                // The searchFrom value is read into a variable named poiId and sent as the payload
                // of message code 3.
                String poiId = JsonUtil.getString(jsonObject, "searchFrom", "");
                dispatchExtMsg(3, 0, 0, poiId);
            } else if (method.equals(METHOD_BACK)) {
                // goBack carries no payload; the host receives message code 2 with zero arguments.
                dispatchExtMsg(2, 0, 0, null);
            } else if (method.equals("onPoiClicked")) {
                String callbackStr = JsonUtil.getString(jsonObject, "callback", "");
                String searchFrom = JsonUtil.getString(jsonObject, "searchFrom", "");
                // The callback name is only logged; the click goes to the host as a PoiMsg, and a
                // request without a poi object dispatches nothing.
                JSONObject poiJson = JsonUtil.getJSONObject(jsonObject, "poi", (JSONObject) null);
                LogUtils2.debug("X5_chrom_n_h5", nameSpace + " callback:" + callbackStr + "' searchFrom:" + searchFrom
                        + ", poi:" + poiJson);
                if (poiJson != null) {
                    onPoiClicked(PoiConverter.fromJson(poiJson), searchFrom);
                }
            } else if (method.equals(METHOD_GET_DAY_NIGHT_MODE)) {
                String callbackStr = JsonUtil.getString(jsonObject, "callback", "");
                LogUtils2.debug("X5_chrom_n_h5", nameSpace + " callback:" + callbackStr);
                if (callbackStr != null) {
                    // Any skin style other than day counts as night, so the page sees 1 for the
                    // day style and 2 for every other style, for example {"dayNightMode":2}.
                    int nightMode = 1;
                    if (NaviCore.getSkinManager().getStyle() != SkinStyle.day) {
                        // night mode
                        nightMode = 2;
                    }
                    JSONObject reJson = new JSONObject();
                    try {
                        reJson.put("dayNightMode", nightMode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackJs(callbackStr, reJson);
                }

            } else if (method.equals(METHOD_GET_FAVORITE_STATE)) {
                // Replies with the poi echoed back and isFavorite set to the index the favourite
                // manager returns, so the page receives a number, not a boolean.
                String callbackStr = JsonUtil.getString(jsonObject, "callback", "");

                JSONObject poiJson = JsonUtil.getJSONObject(jsonObject, "poi", (JSONObject) null);

                if (poiJson != null) {
                    SearchPoi poi = PoiConverter.fromJson(poiJson);

                    JSONObject reJson = new JSONObject();
                    try {
                        reJson.put("poi", poiJson);
                        int index = NaviCore.getFavoriteManager().indexOf(poi);
                        reJson.put("isFavorite", index);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callbackJs(callbackStr, reJson);
                }

            } else if (method.equals(METHOD_SET_FAVORITE_STATE)) {
                String callbackStr = JsonUtil.getString(jsonObject, "callback", "");

                JSONObject poiJson = JsonUtil.getJSONObject(jsonObject, "poi", (JSONObject) null);
                // A missing isFavorite defaults to -1. 0 adds the poi, 2 unmarks it and 1 marks
                // it; any other value, including the default, removes the stored favourite when
                // indexOf finds it at 0 or above. For example, {"isFavorite":5} for a stored poi
                // deletes it.
                int isFavorite = JsonUtil.getInt(jsonObject, "isFavorite", -1);

                if (poiJson != null) {
                    SearchPoi poi = PoiConverter.fromJson(poiJson);
                    if (isFavorite == 0) {
                        NaviCore.getFavoriteManager().add(poi);
                    } else if (isFavorite == 2) {
                        NaviCore.getFavoriteManager().unmarkFavorite(poi);
                    } else if (isFavorite == 1) {
                        NaviCore.getFavoriteManager().markFavorite(poi);
                    } else if (NaviCore.getFavoriteManager().indexOf(poi) >= 0) {
                        NaviCore.getFavoriteManager().remove(NaviCore.getFavoriteManager()
                                .getFavorite(poi));
                    }

                    JSONObject reJson = new JSONObject();
                    try {
                        reJson.put("poi", poiJson);
                        // The index is read again after the change so the reply reflects the
                        // updated favourite list rather than the state before the request.
                        int index = NaviCore.getFavoriteManager().indexOf(poi);
                        reJson.put("isFavorite", index);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callbackJs(callbackStr, reJson);
                }

            } else if (method.equals(METHOD_NAVI_TO)) {
                // 前往目的地不回调h5
                JSONObject jsonPoi = JsonUtil.getJSONObject(jsonObject, "destPoi", (JSONObject) null);

                // Without a destPoi object nothing is dispatched; otherwise the converted poi goes
                // to the host as message code 8.
                if (jsonPoi != null) {
                    SearchPoi destPoi = PoiConverter.fromJson(jsonPoi);

                    dispatchExtMsg(8, 0, 0, destPoi);
                }
            } else if (method.equals(METHOD_CALL_TEL)) {
                // A missing phone becomes an empty string and is still dispatched as message code
                // 7.
                String phone = JsonUtil.getString(jsonObject, "phone", "");
                dispatchExtMsg(7, 0, 0, phone);
            } else if (method.equals(METHOD_GET_POI_DETAIL)) {

                String callback = JsonUtil.getString(jsonObject, "callback", "");
                // The poi id is read from the key "poid"; when it is empty no search starts and
                // the page gets no reply.
                String poiId = JsonUtil.getString(jsonObject, "poid", "");

                if (!TextUtils.isEmpty(poiId)) {
                    PoiIdRequest request = new PoiIdRequest("", poiId);
                    MyPoiResultListener listener = new MyPoiResultListener(callback);
                    // The listener is added to the list before search is called, so it is already
                    // strongly held, and present for its own removal, even if the result is
                    // delivered before search returns.
                    synchronized (mPendingPoiListeners) {
                        mPendingPoiListeners.add(listener);
                    }
                    request.listener = new WeakReference<PoiSearchListener>(listener);
                    NaviCore.getSearchManager().search(request);
                }
            } else if (method.equals(METHOD_ANTI_GEO)) {
                String callback = JsonUtil.getString(jsonObject, "callback", "");

                String reason = JsonUtil.getString(jsonObject, "searchFrom", "");

                JSONObject jsonPoi = JsonUtil.getJSONObject(jsonObject, "poi", (JSONObject) null);

                if (jsonPoi != null) {
                    final SearchPoi poi = PoiConverter.fromJson(jsonPoi);
                    // Reverse geocoding needs the poi's view coordinate; without it the request is
                    // dropped with no reply and no dispatch.
                    if (null != poi && null != poi.getViewCoordinate()) {
                        // Only the searchFrom value "from_home_long_click" counts as a long press;
                        // it decides whether the page's name is kept and the first int argument of
                        // message code 9.
                        final boolean isLongClick = "from_home_long_click".equals(reason);
                        AntiGeoSearch antiGeoSearch = new AntiGeoSearch(new AntiGeoListener() {

                            @Override
                            public void onResult(AntiGeoResult antiGeoResult) {

                                if (antiGeoResult != null && antiGeoResult.poi != null) {

                                    // The poi id is cleared and the page's own coordinate
                                    // restored, so the reply describes the tapped point rather
                                    // than the geocoder's match; outside a long press the page's
                                    // name also replaces the geocoded name.
                                    antiGeoResult.poi.setPoiId("");
                                    antiGeoResult.poi.setViewCoordinate(poi.getViewCoordinate());

                                    if (!isLongClick) {
                                        antiGeoResult.poi.setName(poi.getName());
                                    }

                                    // 添加距离信息
                                    LatLng loc = TNGeoLocationManager.getInstance().getLastValidLocation();

                                    // Distance from the last valid device location is filled in
                                    // only when both that location and the poi coordinate are
                                    // valid; otherwise the distance field is left as the result
                                    // had it.
                                    if (antiGeoResult.poi.getViewCoordinate() != null &&
                                            antiGeoResult.poi.getViewCoordinate().isValid()
                                            && loc != null && loc.isValid()) {
                                        antiGeoResult.poi.setDistanceToCenter(
                                                DistanceUtil.calcDistance(loc.getLongitude(), loc.getLatitude(),
                                                        antiGeoResult.poi.getViewCoordinate().getLongitude(),
                                                        antiGeoResult.poi.getViewCoordinate().getLatitude()));
                                    }

                                }

                                // A null result, or one that gives no JSON, still produces a
                                // reply, with destPoi as an empty object, so the page's callback
                                // always runs.
                                JSONObject resultJson = antiGeoResult == null ? null : antiGeoResult.toJson();

                                if (resultJson == null) {
                                    resultJson = new JSONObject();
                                }

                                JSONObject returnJson = new JSONObject();
                                try {
                                    returnJson.put("destPoi", resultJson);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                callbackJs(callback, returnJson);

                            }
                        });

                        // The search runs asynchronously, so message code 9 is dispatched right
                        // away with arg1 1 for a long press and 0 otherwise, before the geocode
                        // reply reaches the page.
                        antiGeoSearch.search(poi.getViewCoordinate());
                        dispatchExtMsg(9, isLongClick ? 1 : 0, 0, poi);
                    }
                }
            } else if (method.equals(METHOD_AUTH)) {
                // 鉴权
                String callback = JsonUtil.getString(jsonObject, "callback", "");

                String url = JsonUtil.getString(jsonObject, "url", "");

                int mode = JsonUtil.getInt(jsonObject, "type", -1);
                String paramStr = JsonUtil.getString(jsonObject, "param", "");

                // Auth needs a non-empty url and a type; a missing type defaults to -1 and blocks
                // the call. A JSONException thrown inside auth is swallowed, and the page then
                // gets no reply.
                if (!TextUtils.isEmpty(url) && mode != -1) {
                    try {
                        auth(callback, url, mode, paramStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (method.equals(METHOD_GET_TEAM_TRIP_STATE)) {
                // 获取车队当前状态
                String callbackStr = JsonUtil.getString(jsonObject, "callback", "");
                LogUtils2.debug("X5_chrom_n_h5", nameSpace + " callback:" + callbackStr);
                if (callbackStr != null) {
                    // targetPoi is filled only when the trip is on and its target exists and is
                    // valid; otherwise put receives null, which in org.json removes the key, so
                    // the reply carries only teamTripState.
                    boolean isTeamTripOn = NaviCore.getTeamTripManager().isTeamTripOn();
                    Poi targetPoi = null;
                    if (isTeamTripOn && NaviCore.getTeamTripManager().getTeamTripTarget() != null
                            && NaviCore.getTeamTripManager().getTeamTripTarget().isValid()) {
                        targetPoi = NaviCore.getTeamTripManager().getTeamTripTarget().getPoi();
                    }

                    JSONObject reJson = new JSONObject();

                    try {
                        reJson.put("teamTripState", isTeamTripOn);
                        reJson.put("targetPoi", targetPoi != null ? targetPoi.toJson() : null);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackJs(callbackStr, reJson);
                }
            } else if (method.equals(METHOD_UPDATE_TEAM_TRIP_TARGET)) {
                // 更新车队的最终目的地
                String callbackStr = JsonUtil.getString(jsonObject, "callback", "");

                // teamTripState true sets the target and false or missing deletes it; without a
                // targetPoi object neither request is sent.
                boolean isTeamTripOn = JsonUtil.getBoolean(jsonObject, "teamTripState", false);

                JSONObject jTargetPoi = JsonUtil.getJSONObject(jsonObject, "targetPoi", (JSONObject) null);

                if (jTargetPoi != null) {
                    if (isTeamTripOn) {
                        setDestination(jTargetPoi, callbackStr);
                    } else {
                        deleteDestination(jTargetPoi, callbackStr);
                    }
                }

            } else if (method.equals("refreshMarkerIndex")) {
                // A missing index defaults to -1 and is passed as arg1 of message code 1 with no
                // payload.
                int index = JsonUtil.getInt(jsonObject, "index", -1);
                dispatchExtMsg(1, index, 0, null);

            } else if (method.equals(METHOD_BIND_WECHAT)) {
                // 绑定微信号
                Bundle bundle = new Bundle();
                // The bundle marks the launch as coming from "WebFragment"; the page gets no
                // reply.
                bundle.putString("FRAG_FROM", "WebFragment");
                FastUiUtils.launch(bundle);
            } else if (method.equals("refreshMarkerOnMap")) {
                // 穿过来的数据要显示在地图上的poi点数组
                ArrayList<SearchPoi> pois = new ArrayList<SearchPoi>();
                // A missing poiList yields an empty array, and entries that fail to parse are
                // skipped, so the host may receive fewer pois than were sent, or none.
                JSONArray jsonPois = JsonUtil.getJSONArray(jsonObject, "poiList", new JSONArray());
                for (int i = 0; i < jsonPois.length(); i++) {
                    try {
                        SearchPoi poi = PoiConverter.fromJson(jsonPois.getJSONObject(i));
                        pois.add(poi);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Shares message code 1 with refreshMarkerIndex, but always sends arg1 -1 together
                // with the parsed list as the payload.
                dispatchExtMsg(1, -1, 0, pois);
            } else if (method.equals(METHOD_SHOW_PAGE)) {
                // The page height defaults to the tp_426 dimension in pixels when the request
                // gives none, and is sent as arg1 of message code 10.
                int pageHeight = JsonUtil.getInt(jsonObject, "height",
                        FastUiUtils.getDimenPx(R.dimen.tp_426));
                dispatchExtMsg(10, pageHeight, 0, null);

            } else if (method.equals(METHOD_EXPAND_WEB)) {
                // The title may be null when absent and is forwarded as the payload of message
                // code 11.
                String title = JsonUtil.getString(jsonObject, "title", (String) null);
                dispatchExtMsg(11, 0, 0, title);

            } else if (method.equals(METHOD_SHOW_TOP)) {
                dispatchExtMsg(12, 0, 0, null);

            } else if (method.equals("updateAuthParam")) {

                String callback = JsonUtil.getString(jsonObject, "callback", "");
                // The whole request object is passed on, since updateAuthParam reads sKey and
                // nonce from it directly.
                updateAuthParam(callback, jsonObject);
            }
        }
        return null;
    }

    /**
     * Asks the team trip service to drop the trip target. The listener is attached before the
     * request is sent, and its reply echoes the page's targetPoi with teamTripState false on
     * success, meaning no target remains, or true on failure, along with a matching toast. A null
     * event counts as failure.
     */
    public void deleteDestination(final JSONObject tagetPoi, final String callbackStr) {

        TeamTripRequest request = new TeamTripRequest();

        request.setListener(new TeamTripListener() {

            @Override
            public void onGetTeamTripResult(DeleteDestinationEvent deleteDestinationEvent) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("targetPoi", tagetPoi);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 回调的code码，分为成功
                LogUtils2.error("X5_chrom_n_h5", "deleteDestination result code:" + (deleteDestinationEvent != null ? deleteDestinationEvent.getCode() : -1));
                if (deleteDestinationEvent != null && deleteDestinationEvent.isSuccess()) {
                    try {
                        jsonObject.put("teamTripState", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackJs(callbackStr, jsonObject);
                    ToastUtils.show(AppContext.getContext(), FastUiUtils.getString(R.string.n_team_trip_delete_destination_success));

                } else {
                    try {
                        jsonObject.put("teamTripState", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackJs(callbackStr, jsonObject);
                    ToastUtils.show(AppContext.getContext(), FastUiUtils.getString(R.string.n_team_trip_delete_destination_fail));
                }
                LogUtils2.debug("X5_chrom_n_h5",
                        "deleteDestination result code:" + (deleteDestinationEvent != null ? "" + deleteDestinationEvent.getCode() : "No result!"));
            }
        });

        // The team id and app package come from the current team trip manager and app, not from
        // the page.
        request.setTeamId(NaviCore.getTeamTripManager().getTeamId());
        request.setPackage(PackageUtils.getAppPackage());
        NaviCore.getTeamTripManager().sendDeleteRequest(request);
    }

    /**
     * Converts the page's poi and asks the team trip service to make it the target. A poi that
     * fails to convert or has no view coordinate shows the failure toast and returns without
     * calling back the page. On the listener's reply, teamTripState is true on success and false
     * otherwise, the reverse of deleteDestination.
     */
    public void setDestination(final JSONObject targetPoi, final String callbackStr) {
        SearchPoi destPoi = PoiConverter.fromJson(targetPoi);
        if (destPoi == null || destPoi.getViewCoordinate() == null) {
            ToastUtils.show(AppContext.getContext(), FastUiUtils.getString(R.string.n_team_trip_set_destination_fail));
            return;
        }
        TeamTripRequest request = new TeamTripRequest();
        request.setListener(new TeamTripListener() {

            // 结果回调
            @Override
            public void onGetTeamTripResult(DeleteDestinationEvent setDestinationEvent) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("targetPoi", targetPoi);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (setDestinationEvent != null && setDestinationEvent.isSuccess()) {
                    try {
                        jsonObject.put("teamTripState", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackJs(callbackStr, jsonObject);
                    ToastUtils.show(AppContext.getContext(), FastUiUtils.getString(R.string.n_team_trip_set_destination));

                } else {
                    try {
                        jsonObject.put("teamTripState", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackJs(callbackStr, jsonObject);
                    ToastUtils.show(AppContext.getContext(), FastUiUtils.getString(R.string.n_team_trip_set_destination_fail));
                }
            }

        });
        request.setTeamId(NaviCore.getTeamTripManager().getTeamId());

        request.setPackage(PackageUtils.getAppPackage());

        // The request carries exactly one point, built from the destination's view coordinate.
        List<FleetPointManager.TeamTripPoint> array = new ArrayList<FleetPointManager.TeamTripPoint>();

        array.add(new FleetPointManager.TeamTripPoint(destPoi.getViewCoordinate().getLongitude(),
                destPoi.getViewCoordinate().getLatitude(), 0.0));

        // setPoints returns the request, which lets the name and address be set in the same chain.
        request.setPoints(array).setName(destPoi.getName())
                .setAddress(destPoi.getAddress());

        /*设置车队出行目的地*/
        NaviCore.getTeamTripManager().sendSetRequest(request);
    }

    /**
     * Listener for one POI detail lookup, bound to the page's callback name. On its result it
     * first removes itself from the pending list, so that list holds only lookups still in flight,
     * then replies with the result's JSON, or with an empty object when the result is null.
     */
    private class MyPoiResultListener implements PoiSearchListener {

        private String callback;

        MyPoiResultListener(String cb) {
            this.callback = cb;
        }

        public void setCallback(String cb) {
            this.callback = cb;
        }

        @Override
        public void onResult(PoiSearchResult poiSearchResult) {
            synchronized (mPendingPoiListeners) {
                mPendingPoiListeners.remove(this);
            }
            JSONObject json = new JSONObject();
            if (poiSearchResult != null) {
                json = poiSearchResult.toJson();
            }
            LogUtils2.info("X5_chrom_n_h5", nameSpace + " onMethodCalled:" + callback + "; " + json);
            callbackJs(callback, json);
        }

    }

    /**
     * Wraps the poi together with the page's searchFrom tag so the host gets both in one payload
     * for message code 4.
     */
    private void onPoiClicked(SearchPoi poi, String searchFrom) {
        PoiMsg poiMsg = new PoiMsg();
        poiMsg.poi = poi;
        poiMsg.searchFrom = searchFrom;
        dispatchExtMsg(4, 0, 0, poiMsg);
    }

    /**
     * Builds the signed query the page needs for an authenticated request. Page parameters are
     * merged first, so the fixed fields nonce, sKey and type written afterwards replace any
     * same-named page keys; for example, a param of {"type":7,"a":"x"} ends up with type 1 and a
     * kept. wecarid, userid and sig are added only when an account exists. The url is added last,
     * after signing, so it is never among the signed parameters. JSONExceptions from the outer
     * puts reach the caller.
     */
    private void auth(String callbackStr, String url, int mode, String paramStr) throws JSONException {
        JSONObject obj = new JSONObject();
        StringBuilder builder = new StringBuilder();

        String userId = NaviCore.getAccount().getUserId();

        // Malformed param JSON is caught inside, so the request still goes out with only the fixed
        // fields.
        if (!TextUtils.isEmpty(paramStr)) {
            // 把页面传入的参数并入请求
            try {
                JSONObject testParam = new JSONObject(paramStr);
                if (testParam != null) {
                    Iterator<?> iterator = testParam.keys();
                    while (iterator.hasNext()) {
                        String k = iterator.next().toString();
                        if (!TextUtils.isEmpty(k)) {
                            Object v = testParam.get(k);
                            if (v != null) {
                                obj.put(k, v);
                                LogUtils2.debug("X5_chrom_n_h5", "key=" + k + ",value=" + v);
                                // Builds a readable key:value list of the merged parameters, used
                                // only for the debug log below.
                                builder.append(k + ":" + v + "\n");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long nonce = AccountManager.getInstance().getNonce();
        String nonceStr = "" + nonce;
        obj.put("nonce", nonceStr);

        String sKey = AccountManager.getInstance().getSessionKey();
        obj.put("sKey", sKey);

        int type = 1;
        obj.put("type", type);

        WeCarAccount account = AccountManager.getInstance().getWeCarAccount();

        if (account != null) {
            String carId = account.getWeCarId();

            obj.put("wecarid", carId);
            if (userId != null) {
                obj.put("userid", userId);
            }
            // signParams covers every field placed in obj so far, including the merged page
            // parameters, wecarid and userid when present; with mode 1 this value is replaced by
            // signUrl over the url alone.
            String sigStr = SignatureUtils.signParams(url, obj);
            // 会话密钥和签名不写入日志
            builder.append("nonce:" + nonce + ",sKey:***" + ",type:" + type + ",wecarId:" + carId
                    + ",userId:" + userId + ",sig:***");
            LogUtils2.debug("X5_chrom_n_h5", builder.toString());
            obj.put("sig", mode == 1 ? SignatureUtils.signUrl(url) : sigStr);


        }

        // Only the key names are logged here, never the values.
        LogUtils2.debug("X5_chrom_n_h5", "query:" + obj.names());

        obj.put("url", url);
        callbackJs(callbackStr, obj);
    }

    /**
     * Updates the stored session key and nonce only when both keys are present. The nonce is read
     * with getLong, and a failed read is logged as a warning, leaving the stored values unchanged;
     * no reply is sent to the page.
     */
    private void updateAuthParam(String callbackStr, JSONObject obj) {
        if (obj.has("sKey") && obj.has("nonce")) {
            try {
                AccountManager.getInstance().updateSessionKey(obj.getString("sKey"), obj.getLong("nonce"));
            } catch (JSONException e) {
                LogUtils2.warn("X5_chrom_n_h5", "updateAuthParam exception ", e);
                e.printStackTrace();
            }
        }

    }
}
