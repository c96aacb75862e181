/*
 * Turns the navigation engine's common-state callbacks into model objects for
 * NaviAtomListenerDispatchImpl. Most callbacks parse their JSON with GsonUtils into a typed model
 * and hand it to dispatchModel. A few instead pass the raw string to dispatchToListener under a
 * listener key. Null input is handled per callback: some report a missing model, one sends a fresh
 * model, and some drop the event silently. Generic list payloads are parsed with the
 * LaneLineListToken and PoiInfoListToken type tokens.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.wecarnavi.sdk.ICommonStateListener;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.guide.ContinueLastNaviModel;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayExitInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.LaneLineInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.LaneLineItem;
import com.tencent.wecarnavi.sdk.bean.guide.ParkPoiModel;
import com.tencent.wecarnavi.sdk.bean.guide.RoadFacilitiesModel;
import com.tencent.wecarnavi.sdk.bean.guide.ViaListEtaInfoModel;
import com.tencent.wecarnavi.sdk.bean.map.AutoStatusModel;
import com.tencent.wecarnavi.sdk.bean.route.RoadNameModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteLinkInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteResultStateBean;
import com.tencent.wecarnavi.sdk.bean.search.PoiInfo;
import com.tencent.wecarnavi.sdk.bean.search.SearchResultStateBean;

import java.lang.reflect.Type;
import java.util.List;

import app.log.LogUtils2;
import app.navi.bridge.NaviInfoConverter;

class NaviAtomListenerDispatchImpl$6 implements ICommonStateListener {
    NaviAtomListenerDispatchImpl this$0;

    public NaviAtomListenerDispatchImpl$6(NaviAtomListenerDispatchImpl naviAtomListenerDispatchimpl) {
        super();
        this$0 = naviAtomListenerDispatchimpl;
    }

    @Override
    public IBinder asBinder() {
        return NullBinderFactory.emptyBinder();
    }

    /**
     * Only the status code is available here, so the model is built from the int alone, without
     * detail data.
     */
    @Override
    public void onAutoStatusChanged(int autoStatus) throws RemoteException {
        AutoStatusModel autoStatusModel = new AutoStatusModel(autoStatus);
        NaviAtomListenerDispatchImpl.dispatchModel(null, autoStatusModel);
    }

    /**
     * Looks up the SdkAutoStatus for the code and attaches parsed detail only for two status
     * groups; an unknown code is logged and dropped. Search-result statuses parse jsonStr as
     * SearchResultStateBean, and route statuses parse it as RouteResultStateBean. For example,
     * ROUTE_SELECT with route JSON yields AutoStatusModel(status, routeResultStateBean).
     */
    @Override
    public void onAutoStatusChangedDetail(int status, String jsonStr) throws RemoteException {
        SdkAutoStatus autoStatus = SdkAutoStatus.findByValue(status);

        if (autoStatus == null) {
            LogUtils2.logDebug("ListenerDispatchManager", "onAutoStatusChangedDetail autoStatus not find value");
            return;
        }

        AutoStatusModel autoStatusModel = null;

        // The switch tests the enum constant, while the model keeps the raw int status that was
        // passed in.
        switch (autoStatus) {
        case SEARCH_RESULT_PAGE_DATA_CHANGE:
        case SEARCH_RESULT_LIST_SCROLL: {
            SearchResultStateBean resultStateBean = GsonUtils.fromJson(jsonStr, SearchResultStateBean.class);
            autoStatusModel= new AutoStatusModel(status, resultStateBean);
        }
        break;

        case ROUTE_SELECT:
        case ROUTE_LIST_CALCULATE_SUCCESS: {
            RouteResultStateBean routeResultStateBean = GsonUtils.fromJson(jsonStr, RouteResultStateBean.class);
            autoStatusModel= new AutoStatusModel(status, routeResultStateBean);
        }
        break;

        // Returning here matters, because otherwise autoStatusModel would still be null at the
        // dispatch below.
        default:
            TLog.d("ListenerDispatchManager", "onAutoStatusChangedDetail status needn't json");
            return;
        }

        NaviAtomListenerDispatchImpl.dispatchModel(null, autoStatusModel);
    }

    /**
     * A null payload is not parsed; it is logged as a missing model under the name RouteNameModel,
     * while the parsed class is RoadNameModel.
     */
    @Override
    public void onCurrentRoadNameUpdate(String json) throws RemoteException {
        if(json != null) {
            TLog.d("ListenerDispatchManager", "onCurrentRoadNameUpdate: json=" + json);

            RoadNameModel routeNameModel = GsonUtils.fromJson(json, RoadNameModel.class);
            NaviAtomListenerDispatchImpl.dispatchModel(null, routeNameModel);
        } else {
            NaviAtomListenerDispatchImpl.reportMissingModel(null, "RouteNameModel");
        }
    }

    /**
     * Entrance/exit and district data are not parsed here; the raw string goes to
     * dispatchToListener under its own listener key.
     */
    @Override
    public void onEntranceAndExitChanged(String json) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "entranceAndExitChangeListener", "onEntranceAndExitChanged", json);
    }

    @Override
    public void onGetDistrictInfo(String t) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "districtChangeListener", "onGetDistrictInfo", t);
    }

    /**
     * Logs at error level on every call, before the null check, then either parses into
     * HighwayExitInfoModel or reports the model missing.
     */
    @Override
    public void onHighwayExitInfoChanged(String json) throws RemoteException {
        TLog.e("ListenerDispatchManager", "onHighwayExitInfoChanged");

        if(json != null) {
            TLog.d("ListenerDispatchManager", "onHighwayExitInfoChanged: json=" + json);

            HighwayExitInfoModel name = GsonUtils.fromJson(json, HighwayExitInfoModel.class);
            NaviAtomListenerDispatchImpl.dispatchModel(null, name);
        } else {
            NaviAtomListenerDispatchImpl.reportMissingModel(null, "HighwayExitInfoModel");
        }
    }

    @Override
    public void onLaneLineInfoChanged(String laneLineInfoJson) throws RemoteException {
        TLog.d("ListenerDispatchManager", "onLaneLineInfoChanged");

        // The token subclass keeps the List<LaneLineItem> generic type available at run time, so
        // Gson builds LaneLineItem objects rather than untyped maps.
        Type laneLineListType = (new LaneLineListToken(this)).getType();
        final List<LaneLineItem> lineItems = GsonUtils.fromJson(laneLineInfoJson, laneLineListType);

        LaneLineInfoModel lineInfoModel = new LaneLineInfoModel(lineItems);

        // initData runs with the ContextHolder context before dispatch, so the model that is
        // dispatched is the initialised one.
        lineInfoModel.initData(ContextHolder.getContext(), lineInfoModel);
        NaviAtomListenerDispatchImpl.dispatchModel(null, lineInfoModel);
    }

    @Override
    public void onNaviGuideInfoChanged(String naviGuideInfo) throws RemoteException {
        TLog.d("ListenerDispatchManager", "onNaviGuideInfoChanged");
        // Stays null when the input is null or Gson yields null, and both cases end in
        // reportMissingModel.
        GuideInfoModel guideInfoModel = null;

        if (naviGuideInfo != null) {
            TLog.d("ListenerDispatchManager", "onNaviGuideInfoChanged: json=" + naviGuideInfo);
            guideInfoModel = GsonUtils.fromJson(naviGuideInfo, GuideInfoModel.class);
        }

        if (guideInfoModel != null) {
            // fillData runs with the application context before dispatch, receiving the model
            // itself as its second argument.
            guideInfoModel.fillData(ContextHolder.getContext(), guideInfoModel);

            NaviAtomListenerDispatchImpl.dispatchModel(null, guideInfoModel);
        } else {
            NaviAtomListenerDispatchImpl.reportMissingModel(null, "GuideInfoModel");
        }
    }

    @Override
    public void onNmeaInfoChanged(String nmeaInfo) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "nmeaInfoChangeListener", "onNmeaInfoChanged", nmeaInfo);
    }

    /**
     * The event carries no data, so an empty string is forwarded as the payload.
     */
    @Override
    public void onNoaBtnClick() throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "noaBtnClickListener", "onNoaBtnClick", "");
    }

    /**
     * Unlike the other parsed callbacks, a null list is not reported missing. It still dispatches
     * a fresh ParkPoiModel with no list set.
     */
    @Override
    public void onParkPoiListChanged(String parkPoiListJson) throws RemoteException {
        TLog.d("ListenerDispatchManager", "onParkPoiListChanged");
        if (parkPoiListJson == null) {
            NaviAtomListenerDispatchImpl.dispatchModel(null, new ParkPoiModel());
            return;
        }
        TLog.d("ListenerDispatchManager", "onParkPoiListChanged, json=" + parkPoiListJson);

        ParkPoiModel parkPoiModel = new ParkPoiModel();
        // PoiInfoListToken keeps the List<PoiInfo> element type, so Gson builds PoiInfo objects
        // instead of generic maps.
        Type datas = (new PoiInfoListToken(this)).getType();
        List<PoiInfo> poiInfo = GsonUtils.fromJson(parkPoiListJson, datas);
        parkPoiModel.setPoiInfoList(poiInfo);

        NaviAtomListenerDispatchImpl.dispatchModel(null, parkPoiModel);
    }

    /**
     * The facility type int is logged and wrapped into RoadFacilitiesModel as is, with no range
     * check here.
     */
    @Override
    public void onRoadFacilities(int i) throws RemoteException {
        TLog.d("ListenerDispatchManager", "onRoadFacilities type=" + i);
        RoadFacilitiesModel roadFacilitiesModel = new RoadFacilitiesModel(i);
        NaviAtomListenerDispatchImpl.dispatchModel(null, roadFacilitiesModel);
    }

    /**
     * Null JSON or a null parse result is dropped without a log or a missing-model report, unlike
     * onCurrentRoadNameUpdate.
     */
    @Override
    public void onRouteLinkInfoUpdate(String json) throws RemoteException {
        if(json != null) {
            TLog.d("ListenerDispatchManager", "onRouteLinkInfoUpdate: json=" + json);

            RouteLinkInfoModel routeLinkInfoModel = GsonUtils.fromJson(json, RouteLinkInfoModel.class);

            if (routeLinkInfoModel != null) {
                NaviAtomListenerDispatchImpl.dispatchModel(null, routeLinkInfoModel);
            }
        }
    }

    @Override
    public void onSettingItemChange(int settingItemAtomCode, String value) throws RemoteException {
        NaviAtomListenerDispatchImpl.dispatchToListener(null, "settingItemChangeListener", "onSettingItemChange", value);
    }

    /**
     * The event has no payload; a new ContinueLastNaviModel is dispatched on each call.
     */
    @Override
    public void onShowContinueLastNaviDialog() throws RemoteException {
        TLog.d("ListenerDispatchManager", "onShowContinueLastNaviDialog");
        ContinueLastNaviModel lastNaviModel = new ContinueLastNaviModel();
        NaviAtomListenerDispatchImpl.dispatchModel(null, lastNaviModel);
    }

    /**
     * Same null handling as onRouteLinkInfoUpdate: null input or a null parse result sends
     * nothing.
     */
    @Override
    public void onViaEtaUpdate(String json) throws RemoteException {
        if(json != null) {
            TLog.d("ListenerDispatchManager", "onViaEtaUpdate: json=" + json);

            ViaListEtaInfoModel etaInfo = GsonUtils.fromJson(json, ViaListEtaInfoModel.class);
            if (etaInfo != null) {
                NaviAtomListenerDispatchImpl.dispatchModel(null, etaInfo);
            }
        }
    }

    /**
     * General path in which NaviInfoConverter picks the model from functionSign. When the JSON is
     * null or no model comes back, functionSign itself is reported. So a sign X is logged as "X
     * has no foundation's model."
     */
    @Override
    public void updateNaviInfo(String functionSign, String jsonObjectStr) throws RemoteException {
        ProtocolBaseModel protocolModel = null;

        if (jsonObjectStr != null) {
            protocolModel = NaviInfoConverter.toProtocolModel(functionSign, jsonObjectStr);
        }

        if (protocolModel != null) {
            NaviAtomListenerDispatchImpl.dispatchModel(null, protocolModel);
        } else {
            NaviAtomListenerDispatchImpl.reportMissingModel(null, functionSign);
        }
    }
}
