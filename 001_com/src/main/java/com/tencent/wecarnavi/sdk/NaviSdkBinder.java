/*
 * Exposes the navigation app's remote SDK service to other processes as the server-side stub of
 * INaviSdkService, so each incoming binder transaction lands in one of these overrides. Nearly
 * every method writes a debug log line and then passes its arguments unchanged to one
 * NaviSdkApiImpl object, fetched once in the constructor. That object does the work and reports
 * back through the caller's ISdkResultCallback or a registered listener. A few methods return a
 * value directly instead, and three answer with a fixed failure without forwarding. The binder
 * keeps no state beyond that one reference, so ordering, threading and listener bookkeeping all
 * live in NaviSdkApiImpl.
 */
package com.tencent.wecarnavi.sdk;

import android.content.Context;
import android.os.RemoteException;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.ISdkResultStateListener;
import com.tencent.wecarnavi.sdk.bean.ITTSPlayCallback;
import com.tencent.wecarnavi.sdk.bean.map.LocationDetailInfo;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;
import com.tencent.wecarnavi.sdk.bean.search.HomeCompanyAroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener;
import com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener;

/**
 * Android runs stub methods on its binder thread pool, so these overrides can run at the same time
 * as each other and as the app's own threads. Nothing here synchronizes, which means any shared
 * state they reach must be guarded inside NaviSdkApiImpl.
 */
public class NaviSdkBinder extends INaviSdkService.Stub {

    private static final String TAG = "NaviSdkBinder";
    /**
     * Target of every forwarded call. It is assigned only in the constructor and never reassigned,
     * so every call on this binder reaches the same implementation object.
     */
    private NaviSdkApiImpl mNaviSdkApiImpl;

    /**
     * Takes the implementation from NaviSdkApiImpl.getInstance() instead of constructing one, so
     * every binder built here routes to whatever instance that method hands out.
     */
    public NaviSdkBinder(Context context) {

        TLog.d(TAG, "NaviSdkBinder constructor");
        mNaviSdkApiImpl = NaviSdkApiImpl.getInstance();
    }

    /**
     * Forwards to simulateNavi, not to a method named after starting navigation. The JSON string
     * passes through unparsed, so both format checking and the callback result come from
     * simulateNavi.
     */
    @Override
    public void tryStartNavi(String naviParam, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "tryStartNavi json=" + naviParam);
        mNaviSdkApiImpl.simulateNavi(naviParam, resultCallback);
    }

    @Override
    public void changeDestination(String changeDesParam, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "changeDestination");
        mNaviSdkApiImpl.changeDestination(changeDesParam, resultCallback);
    }

    /**
     * The binder method is naviOpera while the implementation method is naviOperate. Both ints are
     * passed through unchecked, so range checking belongs to the implementation.
     */
    @Override
    public void naviOpera(int actionType, int operaType, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "naviOpera actionType=" + actionType + ",operaType=" + operaType);
        mNaviSdkApiImpl.naviOperate(actionType, operaType, resultCallback);
    }

    @Override
    public void getNaviState(ISdkResultCallback resultCallback) {
        TLog.d(TAG, "getNaviState");
        mNaviSdkApiImpl.getNaviState(resultCallback);
    }

    /**
     * Synchronous counterpart of getNaviState. The caller's thread blocks until getNaviStateCode
     * returns, and that int goes straight back in the reply with no callback involved.
     */
    @Override
    public int getNaviStateSync() {
        TLog.d(TAG, "getNaviStateSync");
        return mNaviSdkApiImpl.getNaviStateCode();
    }

    @Override
    public void getNaviCongestionInfo(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getNaviCongestionInfo");
        mNaviSdkApiImpl.getNaviCongestionInfo(resultCallback);
    }

    @Override
    public void getNaviDirection(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getNaviDirection");
        mNaviSdkApiImpl.getNaviDirection(resultCallback);
    }

    @Override
    public void getCurrentPageTag(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getCurrentPageTag");
        mNaviSdkApiImpl.getCurrentPageTag(resultCallback);
    }

    @Override
    public void getAppState(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getAppState");
        mNaviSdkApiImpl.getAppState(resultCallback);
    }

    /**
     * Both gotoPageType and json are forwarded as they are. Reading the JSON for a given page type
     * is left to openUIPage in the implementation.
     */
    @Override
    public void openUIPage(int gotoPageType, String json, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "openUIPage gotoPageType=" + gotoPageType + ", json=" + json);
        mNaviSdkApiImpl.openUIPage(gotoPageType, json, resultCallback);
    }

    @Override
    public void closeUIPage(int gotoPageType, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "closeUIPage gotoPageType=" + gotoPageType);
        mNaviSdkApiImpl.closeUIPage(gotoPageType, resultCallback);
    }

    @Override
    public void getHighwayInstructionAll(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getHighwayInstructionAll");
        mNaviSdkApiImpl.getHighwayInstructionAll(resultCallback);
    }

    @Override
    public void parallelSwitch(int type, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "parallelSwitch type=" + type);
        mNaviSdkApiImpl.parallelSwitch(type, resultCallback);
    }

    /**
     * Text, priority and play mode are forwarded unchanged. Results come back through an
     * ITTSPlayCallback rather than the ISdkResultCallback used almost everywhere else, so callers
     * of playTTS must supply that separate callback type.
     */
    @Override
    public void playTTS(String tts, int priority, int mode, ITTSPlayCallback callback) {
        TLog.d(TAG, "playTTS,text=" + tts + ",priorityType=" + priority + ",playMode=" + mode);
        mNaviSdkApiImpl.playTTS(tts, priority, mode, callback);
    }

    /**
     * The log line reads getShapePointByRouteId rather than this method's name, so search the logs
     * for that text when tracing this call. No route id is passed; the implementation's
     * getMainRouteShapePoint takes only the callback.
     */
    @Override
    public void getMainRouteShapePoint(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getShapePointByRouteId");
        mNaviSdkApiImpl.getMainRouteShapePoint(resultCallback);
    }

    @Override
    public void scrollWindow(int offset, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "scrollWindow");
        mNaviSdkApiImpl.scrollWindow(offset, resultCallback);
    }

    @Override
    public void commonBtnClick(int btnType, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "commonBtnClick btnType=" + btnType);
        mNaviSdkApiImpl.commonBtnClick(btnType, resultCallback);
    }

    @Override
    public void getGuidanceSegmentInfo(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getGuidanceSegmentInfo");
        mNaviSdkApiImpl.getGuidanceSegmentInfo(resultCallback);
    }

    @Override
    public void getLocationStatusInfo(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getLocationStatusInfo");
        mNaviSdkApiImpl.getLocationStatusInfo(resultCallback);
    }

    @Override
    public void getAllRouteList(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getAllRouteList");
        mNaviSdkApiImpl.getAllRouteList(resultCallback);
    }

    @Override
    public void selectAccompanyRoute(String routeID, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "selectAccompanyRoute routeId=" + routeID);
        mNaviSdkApiImpl.selectAccompanyRoute(routeID, resultCallback);
    }

    @Override
    public void returnSelfLocation(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "returnSelfLocation");
        mNaviSdkApiImpl.returnSelfLocation(resultCallback);
    }

    @Override
    public void getNewestRouteInfo(ISdkResultCallback resultCallback) {
        TLog.d(TAG, "getNewestRouteInfo");
        mNaviSdkApiImpl.getNewestRouteInfo(resultCallback);
    }

    @Override
    public void setNaviType(int naviType, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "setNaviType naviType=" + naviType);
        mNaviSdkApiImpl.setNaviType(naviType, resultCallback);
    }

    @Override
    public void getLimitCityList(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getLimitCityList");
        mNaviSdkApiImpl.getLimitCityList(resultCallback);
    }

    @Override
    public void getLimitCityRules(String cityCode, String date, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getLimitCityRules");
        mNaviSdkApiImpl.getLimitCityRules(cityCode, date, resultCallback);
    }

    @Override
    public void getNewestGuideInfo(ISdkResultCallback resultCallback) {
        TLog.d(TAG, "getNewestGuideInfo");
        mNaviSdkApiImpl.getNewestGuideInfo(resultCallback);
    }

    @Override
    public void getNewestLaneLineInfo(ISdkResultCallback resultCallback) {
        TLog.d(TAG, "getNewestLaneLineInfo");
        mNaviSdkApiImpl.getNewestLaneLineInfo(resultCallback);
    }

    @Override
    public void raldeTro(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "raldeTro");
        mNaviSdkApiImpl.raldeTro(resultCallback);
    }

    /**
     * Returns nothing and takes no callback. The isImmediatelyUpload flag is handed on, so when
     * the event is sent is decided by the implementation.
     */
    @Override
    public void sdkEventReport(String eventId, String mapData, boolean isImmediatelyUpload) {
        TLog.d(TAG, "sdkEventReport eventId=" + eventId + ",mapData=" + mapData + ",isImmediatelyUpload=" + isImmediatelyUpload);
        mNaviSdkApiImpl.sdkEventReport(eventId, mapData, isImmediatelyUpload);
    }

    @Override
    public void homeCompanyAroundSearch(HomeCompanyAroundSearchParam aroundSearchModelNew,
                                        ISdkResultCallback resultCallback) {
        TLog.d(TAG, "homeCompanyAroundSearch");
        mNaviSdkApiImpl.homeCompanyAroundSearch(aroundSearchModelNew, resultCallback);
    }

    @Override
    public void aroundSearch(AroundSearchParam aroundSearchParam, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "aroundSearch");
        mNaviSdkApiImpl.aroundSearch(aroundSearchParam, resultCallback);
    }

    @Override
    public void alongTheWaySearch(AlongTheWaySearchParam alongTheWaySearchParam, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "alongTheWaySearch");
        mNaviSdkApiImpl.alongTheWaySearch(alongTheWaySearchParam, resultCallback);
    }

    @Override
    public void keyWordSearch(KeywordSearchParam keywordSearchParam, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "keyWordSearch");
        mNaviSdkApiImpl.keywordSearch(keywordSearchParam, resultCallback);
    }

    @Override
    public void antiGeoSearch(GeoCoordinate pos, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "antiGeoSearch");
        mNaviSdkApiImpl.antiGeoSearch(pos, resultCallback);
    }

    /**
     * Forwards to requestAlongTheWaySearch. alongTheWaySearch above takes the same
     * AlongTheWaySearchParam type but calls alongTheWaySearch instead, so the two requests take
     * separate implementation paths from this point on.
     */
    @Override
    public void alongTheWayKeyWordSearch(AlongTheWaySearchParam keyWordSearchModelNew,
                                         ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "alongTheWayKeyWordSearch");
        mNaviSdkApiImpl.requestAlongTheWaySearch(keyWordSearchModelNew, resultCallback);
    }

    /**
     * Takes no callback and returns nothing, so the caller gets no confirmation from this layer
     * that a search was actually running.
     */
    @Override
    public void cancelSearch() {
        TLog.d(TAG, "cancelSearch");
        mNaviSdkApiImpl.cancelSearch();
    }

    /**
     * Int-valued settings go to setMapSetting. The string-valued variant below and the
     * getMapSetting read both go through the GD-named methods (setGDSetting, getGDSetting). Keep
     * that split in mind when adding a setting.
     */
    @Override
    public void setMapSetting(int settingAction, int mapSettingStatus, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "setMapSetting actionType=" + settingAction + ",actionData=" + mapSettingStatus);
        mNaviSdkApiImpl.setMapSetting(settingAction, mapSettingStatus, resultCallback);
    }

    @Override
    public void setMapSettingWithStringData(int actionType, String actionData, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "setMapSettingWithStringData actionType=" + actionType + ",actionData=" + actionData);
        mNaviSdkApiImpl.setGDSetting(actionType, actionData, resultCallback);
    }

    @Override
    public void getMapSetting(int action, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getMapSetting actionType=" + action);
        mNaviSdkApiImpl.getGDSetting(action, resultCallback);
    }

    @Override
    public void mapOperate(int action, int actionData, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "mapOperate actionType=" + action + " actionData=" + actionData);
        mNaviSdkApiImpl.mapOperate(action, actionData, resultCallback);
    }

    @Override
    public void layerMapOperate(int action, boolean operate, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "layerMapOperation");
        mNaviSdkApiImpl.layerMapOperation(action, operate, resultCallback);
    }

    @Override
    public void getLayerMapOperableState(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getLayerMapOperableState");
        mNaviSdkApiImpl.getLayerMapOperableState(resultCallback);
    }

    /**
     * The flag is forwarded to setOverlayVisible. No status-bar call is made here, so the effect
     * is whatever that implementation method switches.
     */
    @Override
    public void showStatusBar(boolean visible) {
        TLog.d(TAG, "showStatusBar show=" + visible);
        mNaviSdkApiImpl.setOverlayVisible(visible);
    }

    /**
     * Forwards the flag to setMapLayerEnabled, passing visible as the enabled value; no
     * navigation-bar call is made in this class.
     */
    @Override
    public void showNavigationBar(boolean visible) {
        TLog.d(TAG, "showNavigationBar show=" + visible);
        mNaviSdkApiImpl.setMapLayerEnabled(visible);
    }

    @Override
    public void closeMap(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "closeMap");
        mNaviSdkApiImpl.closeMap(resultCallback);
    }

    /**
     * Marked deprecated but still fully forwarded, so existing callers keep getting a result from
     * openMainSetting.
     */
    @Override
    @Deprecated
    public void openMainSetting(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "openMainSetting");
        mNaviSdkApiImpl.openMainSetting(resultCallback);
    }

    @Override
    public void requestHighwayExit(ISdkResultCallback resultCallback) {
        TLog.d(TAG, "requestHighwayExit");
        mNaviSdkApiImpl.requestHighwayExit(resultCallback);
    }

    @Override
    public void requestFavoriteByType(int type, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "requestFavoriteByType favoriteType=" + type);
        mNaviSdkApiImpl.requestFavoriteByType(type, resultCallback);
    }

    /**
     * Nothing is forwarded. The reply happens right away on the calling binder thread, as onFail
     * with code 206 and a fixed message. A null callback is skipped silently. A RemoteException
     * thrown by onFail, for example when the client process has died, propagates out of this
     * method.
     */
    @Override
    public void getDestinationProperty(ISdkResultCallback resultCallback) throws RemoteException {
        if (resultCallback != null) {
            resultCallback.onFail(206, "current interface is not implement");
        }
    }

    @Override
    public void showMyLocation(int action, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "showMyLocation actionData=" + action);
        mNaviSdkApiImpl.showMyLocation(action, resultCallback);

    }

    /**
     * Gives the same immediate 206 failure as getDestinationProperty; nothing reaches the
     * implementation.
     */
    @Override
    public void getRouteTrafficSegment(ISdkResultCallback resultCallback) throws RemoteException {
        if (resultCallback != null) {
            resultCallback.onFail(206, "current interface is not implement");
        }
    }

    /**
     * Another immediate 206 failure with the same message; a null callback means the call does
     * nothing at all.
     */
    @Override
    public void getTrafficGuideInfo(ISdkResultCallback resultCallback) throws RemoteException {
        if (resultCallback != null) {
            resultCallback.onFail(206, "current interface is not implement");
        }
    }

    @Override
    public void getRouteListCountDownState(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getRouteListCountDownState");
        mNaviSdkApiImpl.getRouteListCountDownState(resultCallback);
    }

    /**
     * Cancelling the countdown forwards to closeRouteList, while closeRouteListPage below forwards
     * to dismissRouteList. Keep the two mappings distinct when editing either one.
     */
    @Override
    public void cancelRouteListPageCountDown(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "cancelRouteListPageCountDown");
        mNaviSdkApiImpl.closeRouteList(resultCallback);

    }

    @Override
    public void closeRouteListPage(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "closeRouteListPage");
        mNaviSdkApiImpl.dismissRouteList(resultCallback);
    }

    @Override
    public void selectRoute(int routeIndex, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "selectRoute selectType=" + routeIndex);
        mNaviSdkApiImpl.selectRoute(routeIndex, resultCallback);
    }

    /**
     * The log line reads getHotSearchMenuFilterItemList rather than the method name. The search
     * parameter is forwarded as-is.
     */
    @Override
    public void getAroundSearchFilterList(AroundSearchParam aroundSearchParam, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getHotSearchMenuFilterItemList");
        mNaviSdkApiImpl.getAroundSearchFilterList(aroundSearchParam, resultCallback);

    }

    @Override
    public void getPoiDetailInfo(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getPoiDetailInfo");
        mNaviSdkApiImpl.getPoiDetailInfo(resultCallback);
    }

    /**
     * Synchronous. The LocationDetailInfo from the implementation is written into the binder reply
     * and returned directly, with no callback.
     */
    @Override
    public LocationDetailInfo getLastLocationDetailInfo() {
        TLog.d(TAG, "getLastLocationDetailInfo");
        return mNaviSdkApiImpl.getLastLocationDetailInfo();
    }

    @Override
    public void getCurrentRoadSpeedLimit(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getCurrentRoadSpeedLimit");
        mNaviSdkApiImpl.getCurrentRoadSpeedLimit(resultCallback);
    }

    @Override
    public void setFavoritePoi(int type, String content, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "setFavoritePoi favoriteType=" + type + " favoriteJsonData=" + content);
        mNaviSdkApiImpl.setFavoritePoi(type, content, resultCallback);

    }

    @Override
    public void favoriteCurrentPoi(ISdkResultCallback resultCallback) {
        TLog.d(TAG, "favoriteCurrentPoi");
        mNaviSdkApiImpl.favoriteCurrentPoi(resultCallback);
    }

    @Override
    public void continueNaviOpera(int operationType, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "continueNaviOpera operate=" + operationType);
        mNaviSdkApiImpl.continueNaviOperate(operationType, resultCallback);
    }

    /**
     * The log line reads enableSequenceCorner even though the call forwards to enableSpeechMode,
     * so match that text when reading logs.
     */
    @Override
    public void enableSpeechMode(boolean enable, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "enableSequenceCorner enable=" + enable);
        mNaviSdkApiImpl.enableSpeechMode(enable, resultCallback);
    }

    /**
     * The answer comes straight from isAppInitialized. The binder adds no check of its own, so the
     * boolean means exactly what that method reports.
     */
    @Override
    public boolean hasAgreedUserPolicy() throws RemoteException {
        TLog.d(TAG, "hasAgreedUserPolicy");
        return mNaviSdkApiImpl.isAppInitialized();
    }

    @Override
    public void openSettingByTabEnum(String tabEnum, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "openSettingByTabEnum");
        mNaviSdkApiImpl.openSettingByTabEnum(tabEnum, resultCallback);
    }

    @Override
    public void setCurrentFavorite(int pageType, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "setCurrentFavorite favoriteType=" + pageType);
        mNaviSdkApiImpl.setCurrentFavorite(pageType, resultCallback);
    }

    @Override
    public void setDestinationFavorite(int pageType, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "setDestinationFavorite favoriteType=" + pageType);
        mNaviSdkApiImpl.setDestinationFavorite(pageType, resultCallback);
    }

    @Override
    public void setPoiDetailFavorite(int type, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "setPoiDetailFavorite favoriteType=" + type);
        mNaviSdkApiImpl.setPoiDetailFavorite(type, resultCallback);
    }

    @Override
    public void back(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "back");
        mNaviSdkApiImpl.back(resultCallback);
    }

    @Override
    public void getFavoriteList(ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "getFavoriteList");
        mNaviSdkApiImpl.getFavoriteList(resultCallback);

    }

    /**
     * Synchronous JSON getter: the caller blocks while getNewestGuideInfoJson builds the string,
     * which then goes back as the reply.
     */
    @Override
    public String getNewestGuideInfoSync() {
        TLog.d(TAG, "getNewestGuideInfoSync");
        return mNaviSdkApiImpl.getNewestGuideInfoJson();
    }

    /**
     * Synchronous; reads from getRouteInfoJson, which the callback-based getNewestRouteInfo does
     * not use at this layer.
     */
    @Override
    public String getNewestRouteInfoSync() {
        TLog.d(TAG, "getNewestRouteInfoSync");
        return mNaviSdkApiImpl.getRouteInfoJson();
    }

    /**
     * Synchronous; the condition JSON comes from getRoadConditionJson, with no callback.
     */
    @Override
    public String getNewestConditionInfo() {
        TLog.d(TAG, "getNewestConditionInfo");
        return mNaviSdkApiImpl.getRoadConditionJson();
    }

    /**
     * The log labels the three strings packageName, wecarId and shareId, but they are startPoi,
     * endPoi and wapJsonString. Read the logged values by position: first, second, third argument.
     */
    @Override
    public void startRaldeTro(String startPoi, String endPoi, String wapJsonString, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "startRaldeTro packageName=" + startPoi + ",wecarId=" + endPoi + ",shareId=" + wapJsonString);
        mNaviSdkApiImpl.startRaldeTro(startPoi, endPoi, wapJsonString, resultCallback);
    }

    @Override
    public void getViaPointList(ISdkResultCallback resultCallback) {
        TLog.d(TAG, "getViaPointList");
        mNaviSdkApiImpl.getViaPointList(resultCallback);
    }

    @Override
    public void setRoadConditionViewVisibility(int visibility, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "setRoadConditionViewVisibility, visibility:" + visibility);
        mNaviSdkApiImpl.setRoadConditionViewVisibility(visibility, resultCallback);
    }

    /**
     * Returns the implementation's boolean in the reply and also hands on the callback. A caller
     * can therefore get an immediate yes or no plus a later callback outcome.
     */
    @Override
    public boolean modifyNaviVia(String naviViaModelJson, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "modifyNaviVia modifyNaviViaModelJson=" + naviViaModelJson);
        return mNaviSdkApiImpl.modifyNaviVia(naviViaModelJson, resultCallback);
    }

    @Override
    public void selectParkPoiFromTheList(int position, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "selectParkPoiFromTheList, position:" + position);
        mNaviSdkApiImpl.selectParkPoiFromTheList(position, resultCallback);
    }

    @Override
    public void commonOperate(String jsonContent, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "commonOperate,extraJson=" + jsonContent);
        mNaviSdkApiImpl.commonOperate(jsonContent, resultCallback);
    }

    @Override
    public void deleteFavoriteByPoiId(String poiId, ISdkResultCallback resultCallback) throws RemoteException {
        TLog.d(TAG, "deleteFavoriteByPoiId : " + poiId);
        mNaviSdkApiImpl.deleteFavoriteByPoiId(poiId, resultCallback);
    }

    /**
     * maxSize is forwarded without any bounds check; what zero or a negative value does depends on
     * requestHistoryPoi.
     */
    @Override
    public void requestHistoryPoi(int maxSize, ISdkResultCallback resultCallback) {
        TLog.d(TAG, "requestHistoryPoi  maxCount=" + maxSize);
        mNaviSdkApiImpl.requestHistoryPoi(maxSize, resultCallback);
    }

    /**
     * Each listener arrives here as a binder proxy and is forwarded unchanged. Whether the
     * matching unregister call removes it depends on how NaviSdkApiImpl compares listeners,
     * because the binder does no matching of its own.
     */
    @Override
    public void registerRoadConditionUpdateListener(IRoadConditionUpdateListener listener) {
        TLog.d(TAG, "registerRoadConditionUpdateListener");
        mNaviSdkApiImpl.registerRoadConditionListener(listener);

    }

    @Override
    public void unRegisterRoadConditionUpdateListener(IRoadConditionUpdateListener listener) {
        TLog.d(TAG, "unRegisterRoadConditionUpdateListener");
        mNaviSdkApiImpl.unregisterRoadConditionListener(listener);
    }

    @Override
    public void registerRouteInfoListener(IRouteInfoListener listener) {
        TLog.d(TAG, "registerRouteInfoListener");
        mNaviSdkApiImpl.registerRouteInfoListener(listener);
    }

    @Override
    public void unRegisterRouteInfoListener(IRouteInfoListener listener) {
        TLog.d(TAG, "unRegisterRouteInfoListener");
        mNaviSdkApiImpl.unregisterRouteInfoListener(listener);
    }

    /**
     * Same pattern as the other listener pairs: registration and removal are pure pass-through, so
     * any limit on duplicate registrations lives in the implementation.
     */
    @Override
    public void registerRouteAdasInfoListener(IRouteAdasInfoListener listener) throws RemoteException {
        TLog.d(TAG, "registerRouteAdasInfoListener");
        mNaviSdkApiImpl.registerRouteAdasInfoListener(listener);
    }

    @Override
    public void unRegisterRouteAdasInfoListener(IRouteAdasInfoListener listener) throws RemoteException {
        TLog.d(TAG, "unRegisterRouteAdasInfoListener");
        mNaviSdkApiImpl.unregisterRouteAdasInfoListener(listener);
    }

    /**
     * Logged at error level, unlike the debug level used elsewhere. The only action is
     * clearMapMarks; nothing in this class stops the process or the service.
     */
    @Override
    public void exitApp() {
        TLog.e(TAG, "exitApp");
        mNaviSdkApiImpl.clearMapMarks();
    }

    /**
     * The via-point listener pair forwards to registerViaChangeListener and
     * unregisterViaChangeListener, whose names differ from the binder methods.
     */
    @Override
    public void registerViaPointChangeListener(IViaPointChangeStateListener viaPointChangeListener) {
        TLog.d(TAG, "registerViaPointChangeListener");
        mNaviSdkApiImpl.registerViaChangeListener(viaPointChangeListener);
    }

    @Override
    public void unRegisterViaPointChangeListener(IViaPointChangeStateListener viaPointChangeListener) {
        TLog.d(TAG, "unRegisterViaPointChangeListener");
        mNaviSdkApiImpl.unregisterViaChangeListener(viaPointChangeListener);
    }

    /**
     * subScribeId is logged under the label packageName. Both the id and the listener are passed
     * on registration, and the unregister method below passes the same pair.
     */
    @Override
    public void registerCommonStateListener(String subScribeId, ICommonStateListener commonStateListener) {
        TLog.d(TAG, "registerCommonStateListener packageName=" + subScribeId);
        mNaviSdkApiImpl.registerCommonStateListener(subScribeId, commonStateListener);
    }

    @Override
    public void unregisterCommonStateListener(String subScribeId, ICommonStateListener commonStateListener) {
        TLog.d(TAG, "unregisterCommonStateListener packageName=" + subScribeId);
        mNaviSdkApiImpl.unregisterCommonStateListener(subScribeId, commonStateListener);
    }

    /**
     * The only method with no log line. It returns whatever getMapSurfaceApi gives back, handing
     * the remote caller a separate IMapSurfaceApi interface.
     */
    @Override
    public IMapSurfaceApi getMapSurfaceApi()
    {
        return mNaviSdkApiImpl.getMapSurfaceApi();
    }

    /**
     * The home and company listener pair forwards to registerDataChangeListener and
     * unregisterDataChangeListener.
     */
    @Override
    public void registerHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) {
        TLog.d(TAG, "registerHomeAndCompanyChangeListener");
        mNaviSdkApiImpl.registerDataChangeListener(listener);
    }

    @Override
    public void unRegisterHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) {
        TLog.d(TAG, "unRegisterHomeAndCompanyChangeListener");
        mNaviSdkApiImpl.unregisterDataChangeListener(listener);
    }

    /**
     * Location updates use the general ISdkResultStateListener type rather than a
     * location-specific interface; registration and removal are both pass-through.
     */
    @Override
    public void registerLocationListener(ISdkResultStateListener locationListener) {
        TLog.d(TAG, "registerLocationListener");
        mNaviSdkApiImpl.registerLocationListener(locationListener);
    }

    @Override
    public void unregisterLocationListener(ISdkResultStateListener locationListener) {
        TLog.d(TAG, "unregisterLocationListener");
        mNaviSdkApiImpl.unregisterLocationListener(locationListener);
    }
}
