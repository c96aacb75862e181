/*
 * Defines the cross-process contract for driving the navigation service, together with the Binder
 * plumbing that carries every call. A caller turns a bound IBinder into an INaviSdkService through
 * Stub.asInterface, which hands back the service object itself when it lives in the same process
 * and a Proxy otherwise. The Proxy writes the interface token and the arguments into a Parcel in
 * declaration order and sends them under a fixed transaction code. Stub.onTransact, in the service
 * process, checks the token, reads the same fields in the same order, calls the concrete
 * implementation and writes the reply. Most operations return nothing in the reply and report
 * through a callback binder, while a handful send their value back directly, so both sides depend
 * on DESCRIPTOR, the code table and the field order staying identical.
 */
package com.tencent.wecarnavi.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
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
 * 导航SDK对外服务接口，其他车机应用通过NaviSdkService绑定后调用
 */
public interface INaviSdkService extends IInterface {
    /**
     * The navigation parameters travel as one string whose format the transport never inspects;
     * the outcome can only come back through resultCallback, because the reply of this call
     * carries nothing beyond the exception header.
     */
    void tryStartNavi(String naviParam, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Same shape as tryStartNavi: a free-form string followed by the callback binder. A null
     * string is carried as null by the Parcel and reaches the implementation unchanged, so any
     * validation has to happen in the service method.
     */
    void changeDestination(String changeDesParam, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Two plain ints are sent positionally, actionType first and operaType second; nothing on the
     * wire tags them, so their meaning rests entirely on that order being the same in the Proxy
     * write and the Stub read.
     */
    void naviOpera(int actionType, int operaType, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Asynchronous counterpart of getNaviStateSync: the state is delivered only through the
     * callback, never in the reply, so the caller must keep the callback alive until it hears
     * back.
     */
    void getNaviState(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Returns the state as a raw int inside the reply Parcel, so the caller blocks for the full
     * round trip; if the service process has died the call throws RemoteException instead of
     * returning a value.
     */
    int getNaviStateSync() throws RemoteException;

    /**
     * This query and the three after it take only a result callback; their replies hold nothing
     * but the exception header, so the information exists only in what the service later sends to
     * that callback.
     */
    void getNaviCongestionInfo(ISdkResultCallback resultCallback) throws RemoteException;

    void getNaviDirection(ISdkResultCallback resultCallback) throws RemoteException;

    void getCurrentPageTag(ISdkResultCallback resultCallback) throws RemoteException;

    void getAppState(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * gotoPageType selects the page and json carries any extra data for it; a null json is legal
     * on the wire because Parcel strings may be null, and the int is always written before the
     * string.
     */
    void openUIPage(int gotoPageType, String json, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Unlike openUIPage no payload string is sent; the page type int alone precedes the callback
     * binder.
     */
    void closeUIPage(int gotoPageType, ISdkResultCallback resultCallback) throws RemoteException;

    void getHighwayInstructionAll(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * type is forwarded as any int, including negatives or values the service does not know; the
     * accepted range is decided solely by the implementation.
     */
    void parallelSwitch(int type, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * The only method whose callback is an ITTSPlayCallback rather than an ISdkResultCallback; the
     * text goes first, then priority and mode as two plain ints in that order, then the callback
     * binder.
     */
    void playTTS(String tts, int priority, int mode, ITTSPlayCallback callback) throws RemoteException;

    void getMainRouteShapePoint(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * offset is a signed int, so negative values pass through the Parcel unchanged; any limit on
     * how far to scroll belongs to the implementation.
     */
    void scrollWindow(int offset, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * btnType is not range-checked by the transport, so an unknown value reaches the
     * implementation as is.
     */
    void commonBtnClick(int btnType, ISdkResultCallback resultCallback) throws RemoteException;

    void getGuidanceSegmentInfo(ISdkResultCallback resultCallback) throws RemoteException;

    void getLocationStatusInfo(ISdkResultCallback resultCallback) throws RemoteException;

    void getAllRouteList(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Routes here are picked by a string ID, whereas selectRoute picks one by an int index; the
     * two calls use different codes and different argument types and cannot be swapped.
     */
    void selectAccompanyRoute(String routeID, ISdkResultCallback resultCallback) throws RemoteException;

    void returnSelfLocation(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * getNewestRouteInfoSync returns its result as a string in the reply instead of using a
     * callback; this variant keeps the reply empty.
     */
    void getNewestRouteInfo(ISdkResultCallback resultCallback) throws RemoteException;

    void setNaviType(int naviType, ISdkResultCallback resultCallback) throws RemoteException;

    void getLimitCityList(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Both strings are written cityCode first and date second, and neither format is checked on
     * the way; a null for either is carried as null.
     */
    void getLimitCityRules(String cityCode, String date, ISdkResultCallback resultCallback) throws RemoteException;

    void getNewestGuideInfo(ISdkResultCallback resultCallback) throws RemoteException;

    void getNewestLaneLineInfo(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Sends only the callback; startRaldeTro is the variant that also carries a start, an end and
     * a JSON string.
     */
    void raldeTro(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Takes no callback at all, so the caller learns nothing except whether an exception came
     * back; isImmediatelyUpload crosses the wire as the int 1 or 0.
     */
    void sdkEventReport(String eventId, String mapData, boolean isImmediatelyUpload) throws RemoteException;

    /**
     * The six search methods starting here take Parcelable parameter objects; each is preceded on
     * the wire by a 1 or 0 presence flag, so passing null arrives on the service side as null
     * instead of failing during marshalling.
     */
    void homeCompanyAroundSearch(HomeCompanyAroundSearchParam aroundSearchModelNew, ISdkResultCallback resultCallback) throws RemoteException;

    void aroundSearch(AroundSearchParam aroundSearchParam, ISdkResultCallback resultCallback) throws RemoteException;

    void alongTheWaySearch(AlongTheWaySearchParam alongTheWaySearchParam, ISdkResultCallback resultCallback) throws RemoteException;

    void keyWordSearch(KeywordSearchParam keywordSearchParam, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Across processes the GeoCoordinate is flattened with writeToParcel and rebuilt through its
     * CREATOR, so the service works on a separate copy; in the same process asInterface returns
     * the Stub itself and the caller's own instance is handed over, so changes made by either side
     * are shared.
     */
    void antiGeoSearch(GeoCoordinate pos, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Reuses AlongTheWaySearchParam, so its bytes on the wire look exactly like alongTheWaySearch;
     * only the transaction code tells the two calls apart.
     */
    void alongTheWayKeyWordSearch(AlongTheWaySearchParam keyWordSearchModelNew, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Carries no arguments and no callback: the request is just the interface token, and
     * completion is signalled only by the call returning without an exception.
     */
    void cancelSearch() throws RemoteException;

    /**
     * setMapSetting sends the new value as an int while setMapSettingWithStringData sends it as a
     * string; they have separate codes, so each side must read the value with the type matching
     * the code it received.
     */
    void setMapSetting(int settingAction, int mapSettingStatus, ISdkResultCallback resultCallback) throws RemoteException;

    void setMapSettingWithStringData(int actionType, String actionData, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * action selects the setting to read; the value comes back only through the callback, not in
     * the reply.
     */
    void getMapSetting(int action, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * action and actionData are written in declaration order as two ints; actionData is numeric
     * here, unlike the string payload of setMapSettingWithStringData.
     */
    void mapOperate(int action, int actionData, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * operate crosses the wire as 1 or 0 and is read back as nonzero-means-true.
     */
    void layerMapOperate(int action, boolean operate, ISdkResultCallback resultCallback) throws RemoteException;

    void getLayerMapOperableState(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * No callback; visible is sent as 1 or 0 and the reply holds only the exception header, the
     * same layout as showNavigationBar.
     */
    void showStatusBar(boolean visible) throws RemoteException;

    void showNavigationBar(boolean visible) throws RemoteException;

    void closeMap(ISdkResultCallback resultCallback) throws RemoteException;

    void openMainSetting(ISdkResultCallback resultCallback) throws RemoteException;

    void requestHighwayExit(ISdkResultCallback resultCallback) throws RemoteException;

    void requestFavoriteByType(int type, ISdkResultCallback resultCallback) throws RemoteException;

    void getDestinationProperty(ISdkResultCallback resultCallback) throws RemoteException;

    void showMyLocation(int action, ISdkResultCallback resultCallback) throws RemoteException;

    void getRouteTrafficSegment(ISdkResultCallback resultCallback) throws RemoteException;

    void getTrafficGuideInfo(ISdkResultCallback resultCallback) throws RemoteException;

    void getRouteListCountDownState(ISdkResultCallback resultCallback) throws RemoteException;

    void cancelRouteListPageCountDown(ISdkResultCallback resultCallback) throws RemoteException;

    void closeRouteListPage(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * routeIndex is a plain int with no bounds check in the transport; an index outside the
     * current route list is passed through to the implementation unchanged.
     */
    void selectRoute(int routeIndex, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Uses the same AroundSearchParam type and the same flag-plus-object layout as aroundSearch,
     * but a different transaction code.
     */
    void getAroundSearchFilterList(AroundSearchParam aroundSearchParam, ISdkResultCallback resultCallback) throws RemoteException;

    void getPoiDetailInfo(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * The object comes back in the reply behind a 1 or 0 presence flag, so null is a valid answer
     * rather than an error, and callers must check for it.
     */
    LocationDetailInfo getLastLocationDetailInfo() throws RemoteException;

    void getCurrentRoadSpeedLimit(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * type is written before content; content is a free-form string and may be null.
     */
    void setFavoritePoi(int type, String content, ISdkResultCallback resultCallback) throws RemoteException;

    void favoriteCurrentPoi(ISdkResultCallback resultCallback) throws RemoteException;

    void continueNaviOpera(int operationType, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * enable is marshalled as 1 or 0 ahead of the callback binder.
     */
    void enableSpeechMode(boolean enable, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * The result travels as an int in the reply and is turned back into a boolean by testing for
     * nonzero.
     */
    boolean hasAgreedUserPolicy() throws RemoteException;

    /**
     * The tab is named by a string rather than an int, so a value the implementation does not
     * recognise can only be detected on the service side.
     */
    void openSettingByTabEnum(String tabEnum, ISdkResultCallback resultCallback) throws RemoteException;

    void setCurrentFavorite(int pageType, ISdkResultCallback resultCallback) throws RemoteException;

    void setDestinationFavorite(int pageType, ISdkResultCallback resultCallback) throws RemoteException;

    void setPoiDetailFavorite(int type, ISdkResultCallback resultCallback) throws RemoteException;

    void back(ISdkResultCallback resultCallback) throws RemoteException;

    void getFavoriteList(ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * This and the next two methods return their value directly as a string that may be null;
     * getNewestGuideInfo and getNewestRouteInfo are the callback-based counterparts of the first
     * two.
     */
    String getNewestGuideInfoSync() throws RemoteException;

    String getNewestRouteInfoSync() throws RemoteException;

    String getNewestConditionInfo() throws RemoteException;

    /**
     * Three strings are written in the order startPoi, endPoi, wapJsonString; since all are
     * untyped strings, swapping two of them would go unnoticed by the transport.
     */
    void startRaldeTro(String startPoi, String endPoi, String wapJsonString, ISdkResultCallback resultCallback) throws RemoteException;

    void getViaPointList(ISdkResultCallback resultCallback) throws RemoteException;

    void setRoadConditionViewVisibility(int visibility, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * The only method that both returns a value in the reply and passes a result callback; the
     * boolean and the callback are independent channels on the wire.
     */
    boolean modifyNaviVia(String naviViaModelJson, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * position is an unchecked int; an out-of-range index is forwarded to the implementation as
     * is.
     */
    void selectParkPoiFromTheList(int position, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * A generic entry taking a JSON string; a new operation added through this string needs no
     * change to the transaction table, unlike adding a method to the interface.
     */
    void commonOperate(String jsonContent, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Identifies the favorite by its POI ID string; a null ID is carried as null.
     */
    void deleteFavoriteByPoiId(String poiId, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * maxSize is not clamped by the transport, so zero or negative values reach the implementation
     * unchanged.
     */
    void requestHistoryPoi(int maxSize, ISdkResultCallback resultCallback) throws RemoteException;

    /**
     * Each register method has an unregister partner that sends the listener the same way. On the
     * service side the listener is rebuilt from its binder on every transaction, so matching an
     * unregister to its earlier register should rely on the underlying binder returned by asBinder
     * rather than on the identity of the converted listener object.
     */
    void registerRoadConditionUpdateListener(IRoadConditionUpdateListener listener) throws RemoteException;

    void unRegisterRoadConditionUpdateListener(IRoadConditionUpdateListener listener) throws RemoteException;

    void registerRouteInfoListener(IRouteInfoListener listener) throws RemoteException;

    void unRegisterRouteInfoListener(IRouteInfoListener listener) throws RemoteException;

    /**
     * IRouteAdasInfoListener is imported from the listener package, unlike the road-condition and
     * route-info listeners, which are resolved in this package.
     */
    void registerRouteAdasInfoListener(IRouteAdasInfoListener listener) throws RemoteException;

    void unRegisterRouteAdasInfoListener(IRouteAdasInfoListener listener) throws RemoteException;

    /**
     * No arguments and no callback; the caller blocks until the service method returns, and if the
     * service process ends before the reply is sent the caller sees a RemoteException.
     */
    void exitApp() throws RemoteException;

    void registerViaPointChangeListener(IViaPointChangeStateListener viaPointChangeListener) throws RemoteException;

    void unRegisterViaPointChangeListener(IViaPointChangeStateListener viaPointChangeListener) throws RemoteException;

    /**
     * Unlike the other register methods this one also sends a subscription string ahead of the
     * listener binder; the unregister call sends both in the same order.
     */
    void registerCommonStateListener(String subScribeId, ICommonStateListener commonStateListener) throws RemoteException;

    void unregisterCommonStateListener(String subScribeId, ICommonStateListener commonStateListener) throws RemoteException;

    /**
     * Returns another Binder interface instead of data: the reply carries that object's binder,
     * which the Proxy turns back into an IMapSurfaceApi, and a null result travels as a null
     * binder.
     */
    IMapSurfaceApi getMapSurfaceApi() throws RemoteException;

    void registerHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) throws RemoteException;

    void unRegisterHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) throws RemoteException;

    /**
     * Location updates use ISdkResultStateListener as the listener type, the same type family
     * imported from the bean package for results.
     */
    void registerLocationListener(ISdkResultStateListener locationListener) throws RemoteException;

    void unregisterLocationListener(ISdkResultStateListener locationListener) throws RemoteException;

    /**
     * Service-side base class: a concrete service extends Stub and implements the interface
     * methods, and because the Stub is itself the Binder, the same object is what gets handed to
     * callers as the service's IBinder.
     */
    abstract class Stub extends Binder implements INaviSdkService {
        /**
         * Interface token written first by every Proxy call, checked by enforceInterface in every
         * Stub case, and the key under which the Stub registers itself for local lookup; changing
         * it on only one side makes every call fail the token check.
         */
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.INaviSdkService";
        /**
         * Codes are FIRST_CALL_TRANSACTION plus a dense index in declaration order, from 0 to 98,
         * for 99 calls. The Proxy sends these values and the Stub switches on them, so inserting
         * or reordering an entry shifts every later code and breaks any peer built with a
         * different table.
         */
        static final int TRANSACTION_tryStartNavi = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_changeDestination = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_naviOpera = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getNaviState = IBinder.FIRST_CALL_TRANSACTION + 3;
        /**
         * Worked example: getNaviStateSync has index 4 and FIRST_CALL_TRANSACTION is 1, so the
         * code on the wire is 5; tryStartNavi at index 0 goes out as 1.
         */
        static final int TRANSACTION_getNaviStateSync = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getNaviCongestionInfo = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getNaviDirection = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getCurrentPageTag = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getAppState = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_openUIPage = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_closeUIPage = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getHighwayInstructionAll = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_parallelSwitch = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_playTTS = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getMainRouteShapePoint = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_scrollWindow = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_commonBtnClick = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getGuidanceSegmentInfo = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getLocationStatusInfo = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getAllRouteList = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_selectAccompanyRoute = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_returnSelfLocation = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getNewestRouteInfo = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_setNaviType = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_getLimitCityList = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getLimitCityRules = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getNewestGuideInfo = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getNewestLaneLineInfo = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_raldeTro = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_sdkEventReport = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_homeCompanyAroundSearch = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_aroundSearch = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_alongTheWaySearch = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_keyWordSearch = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_antiGeoSearch = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_alongTheWayKeyWordSearch = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_cancelSearch = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_setMapSetting = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_setMapSettingWithStringData = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_getMapSetting = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_mapOperate = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_layerMapOperate = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_getLayerMapOperableState = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_showStatusBar = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_showNavigationBar = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_closeMap = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_openMainSetting = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_requestHighwayExit = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_requestFavoriteByType = IBinder.FIRST_CALL_TRANSACTION + 48;
        static final int TRANSACTION_getDestinationProperty = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_showMyLocation = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_getRouteTrafficSegment = IBinder.FIRST_CALL_TRANSACTION + 51;
        static final int TRANSACTION_getTrafficGuideInfo = IBinder.FIRST_CALL_TRANSACTION + 52;
        static final int TRANSACTION_getRouteListCountDownState = IBinder.FIRST_CALL_TRANSACTION + 53;
        static final int TRANSACTION_cancelRouteListPageCountDown = IBinder.FIRST_CALL_TRANSACTION + 54;
        static final int TRANSACTION_closeRouteListPage = IBinder.FIRST_CALL_TRANSACTION + 55;
        static final int TRANSACTION_selectRoute = IBinder.FIRST_CALL_TRANSACTION + 56;
        static final int TRANSACTION_getAroundSearchFilterList = IBinder.FIRST_CALL_TRANSACTION + 57;
        static final int TRANSACTION_getPoiDetailInfo = IBinder.FIRST_CALL_TRANSACTION + 58;
        /**
         * getLastLocationDetailInfo sits at index 59, so its wire code is 60; it is one of the few
         * codes whose reply carries a Parcelable.
         */
        static final int TRANSACTION_getLastLocationDetailInfo = IBinder.FIRST_CALL_TRANSACTION + 59;
        static final int TRANSACTION_getCurrentRoadSpeedLimit = IBinder.FIRST_CALL_TRANSACTION + 60;
        static final int TRANSACTION_setFavoritePoi = IBinder.FIRST_CALL_TRANSACTION + 61;
        static final int TRANSACTION_favoriteCurrentPoi = IBinder.FIRST_CALL_TRANSACTION + 62;
        static final int TRANSACTION_continueNaviOpera = IBinder.FIRST_CALL_TRANSACTION + 63;
        static final int TRANSACTION_enableSpeechMode = IBinder.FIRST_CALL_TRANSACTION + 64;
        static final int TRANSACTION_hasAgreedUserPolicy = IBinder.FIRST_CALL_TRANSACTION + 65;
        static final int TRANSACTION_openSettingByTabEnum = IBinder.FIRST_CALL_TRANSACTION + 66;
        static final int TRANSACTION_setCurrentFavorite = IBinder.FIRST_CALL_TRANSACTION + 67;
        static final int TRANSACTION_setDestinationFavorite = IBinder.FIRST_CALL_TRANSACTION + 68;
        static final int TRANSACTION_setPoiDetailFavorite = IBinder.FIRST_CALL_TRANSACTION + 69;
        static final int TRANSACTION_back = IBinder.FIRST_CALL_TRANSACTION + 70;
        static final int TRANSACTION_getFavoriteList = IBinder.FIRST_CALL_TRANSACTION + 71;
        static final int TRANSACTION_getNewestGuideInfoSync = IBinder.FIRST_CALL_TRANSACTION + 72;
        static final int TRANSACTION_getNewestRouteInfoSync = IBinder.FIRST_CALL_TRANSACTION + 73;
        static final int TRANSACTION_getNewestConditionInfo = IBinder.FIRST_CALL_TRANSACTION + 74;
        static final int TRANSACTION_startRaldeTro = IBinder.FIRST_CALL_TRANSACTION + 75;
        static final int TRANSACTION_getViaPointList = IBinder.FIRST_CALL_TRANSACTION + 76;
        static final int TRANSACTION_setRoadConditionViewVisibility = IBinder.FIRST_CALL_TRANSACTION + 77;
        static final int TRANSACTION_modifyNaviVia = IBinder.FIRST_CALL_TRANSACTION + 78;
        static final int TRANSACTION_selectParkPoiFromTheList = IBinder.FIRST_CALL_TRANSACTION + 79;
        static final int TRANSACTION_commonOperate = IBinder.FIRST_CALL_TRANSACTION + 80;
        static final int TRANSACTION_deleteFavoriteByPoiId = IBinder.FIRST_CALL_TRANSACTION + 81;
        static final int TRANSACTION_requestHistoryPoi = IBinder.FIRST_CALL_TRANSACTION + 82;
        static final int TRANSACTION_registerRoadConditionUpdateListener = IBinder.FIRST_CALL_TRANSACTION + 83;
        static final int TRANSACTION_unRegisterRoadConditionUpdateListener = IBinder.FIRST_CALL_TRANSACTION + 84;
        static final int TRANSACTION_registerRouteInfoListener = IBinder.FIRST_CALL_TRANSACTION + 85;
        static final int TRANSACTION_unRegisterRouteInfoListener = IBinder.FIRST_CALL_TRANSACTION + 86;
        static final int TRANSACTION_registerRouteAdasInfoListener = IBinder.FIRST_CALL_TRANSACTION + 87;
        static final int TRANSACTION_unRegisterRouteAdasInfoListener = IBinder.FIRST_CALL_TRANSACTION + 88;
        static final int TRANSACTION_exitApp = IBinder.FIRST_CALL_TRANSACTION + 89;
        static final int TRANSACTION_registerViaPointChangeListener = IBinder.FIRST_CALL_TRANSACTION + 90;
        static final int TRANSACTION_unRegisterViaPointChangeListener = IBinder.FIRST_CALL_TRANSACTION + 91;
        static final int TRANSACTION_registerCommonStateListener = IBinder.FIRST_CALL_TRANSACTION + 92;
        static final int TRANSACTION_unregisterCommonStateListener = IBinder.FIRST_CALL_TRANSACTION + 93;
        static final int TRANSACTION_getMapSurfaceApi = IBinder.FIRST_CALL_TRANSACTION + 94;
        static final int TRANSACTION_registerHomeAndCompanyChangeListener = IBinder.FIRST_CALL_TRANSACTION + 95;
        static final int TRANSACTION_unRegisterHomeAndCompanyChangeListener = IBinder.FIRST_CALL_TRANSACTION + 96;
        static final int TRANSACTION_registerLocationListener = IBinder.FIRST_CALL_TRANSACTION + 97;
        /**
         * The table ends at index 98, wire value 99; a method appended after it would take index
         * 99 and leave every earlier code untouched, whereas inserting it earlier would renumber
         * all later entries.
         */
        static final int TRANSACTION_unregisterLocationListener = IBinder.FIRST_CALL_TRANSACTION + 98;

        /**
         * attachInterface records this object under DESCRIPTOR so that queryLocalInterface in the
         * same process returns it directly; without it asInterface would wrap even a local service
         * in a Proxy and every call would be marshalled through Parcels.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder, such as one received when binding to the service, into the
         * interface. A null binder gives null, a binder owned by this process gives back the Stub
         * itself so calls become direct method calls, and any other binder is wrapped in a new
         * Proxy on each call, so two calls yield two distinct Proxy objects over the same binder.
         */
        public static INaviSdkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface matches on the descriptor string, so only a Stub constructed
            // with exactly this DESCRIPTOR is recognised as local.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps an object registered under the same descriptor but not
            // implementing this interface from being returned; such an object falls through to a
            // Proxy.
            if (iin instanceof INaviSdkService) {
                return (INaviSdkService) iin;
            }
            return new Proxy(obj);
        }

        /**
         * The Stub is its own binder, which is what writeStrongBinder sends when a Stub instance
         * is passed to another process.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the service process on a binder thread for each incoming call, so implementation
         * methods may be entered concurrently by several callers. Every case checks the token,
         * reads the arguments in exactly the order the Proxy wrote them, invokes the
         * implementation and then writes the reply; returning true tells Binder that the code was
         * handled here.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // System query for the interface name; answering with DESCRIPTOR lets a remote
                // holder of the binder ask which interface it speaks. No token check is done
                // because this query does not carry one.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_tryStartNavi: {
                    // enforceInterface throws SecurityException when the leading token is not
                    // DESCRIPTOR, so data meant for another interface is never read as arguments
                    // of this one.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // readStrongBinder yields null when the Proxy sent no callback, and the binder
                    // is converted into an ISdkResultCallback before being passed on.
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    // The implementation runs synchronously on this binder thread and the Proxy
                    // caller stays blocked until it returns, so slow work here delays the caller
                    // even though the actual result goes out through the callback.
                    this.tryStartNavi(_arg0, _arg1);
                    // writeNoException is reached only if the implementation returned normally; it
                    // writes the header that the Proxy's readException checks before reading
                    // anything else.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeDestination: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.changeDestination(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_naviOpera: {
                    data.enforceInterface(DESCRIPTOR);
                    // actionType is read first and operaType second, mirroring the Proxy's writes;
                    // as both are bare ints, reversing either side would silently swap their
                    // meanings.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    ISdkResultCallback _arg2 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.naviOpera(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getNaviState: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getNaviState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Cases with a return value write the exception header first and the value after
                // it, which is exactly the order in which the Proxy reads them back.
                case TRANSACTION_getNaviStateSync: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getNaviStateSync();
                    reply.writeNoException();
                    // Worked example: an implementation returning 2 produces a reply of the
                    // no-exception header followed by the int 2, and the Proxy's getNaviStateSync
                    // then returns 2.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getNaviCongestionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getNaviCongestionInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getNaviDirection: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getNaviDirection(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentPageTag: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getCurrentPageTag(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAppState: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getAppState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openUIPage: {
                    data.enforceInterface(DESCRIPTOR);
                    // The page type int is read before the json string, matching the Proxy's write
                    // order.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    ISdkResultCallback _arg2 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.openUIPage(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_closeUIPage: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.closeUIPage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getHighwayInstructionAll: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getHighwayInstructionAll(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_parallelSwitch: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.parallelSwitch(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    // Text, priority and mode are read in that order before the callback binder;
                    // the two ints carry no tags, so only position distinguishes priority from
                    // mode.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // The binder is converted with ITTSPlayCallback's own Stub rather than
                    // ISdkResultCallback's, so a caller must pass a binder implementing that
                    // callback type.
                    ITTSPlayCallback _arg3 = ITTSPlayCallback.Stub.asInterface(data.readStrongBinder());
                    this.playTTS(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMainRouteShapePoint: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getMainRouteShapePoint(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_scrollWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.scrollWindow(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_commonBtnClick: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.commonBtnClick(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGuidanceSegmentInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getGuidanceSegmentInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLocationStatusInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getLocationStatusInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAllRouteList: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getAllRouteList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_selectAccompanyRoute: {
                    data.enforceInterface(DESCRIPTOR);
                    // The route ID string may be null, since readString returns null when the
                    // sender wrote a null string.
                    String _arg0 = data.readString();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.selectAccompanyRoute(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_returnSelfLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.returnSelfLocation(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getNewestRouteInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getNewestRouteInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setNaviType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setNaviType(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLimitCityList: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getLimitCityList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLimitCityRules: {
                    data.enforceInterface(DESCRIPTOR);
                    // cityCode is read first and date second, in the same order the Proxy writes
                    // them.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    ISdkResultCallback _arg2 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getLimitCityRules(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getNewestGuideInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getNewestGuideInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getNewestLaneLineInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getNewestLaneLineInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_raldeTro: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.raldeTro(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sdkEventReport: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // Booleans arrive as ints: any nonzero value reads as true, while the Proxy
                    // always writes exactly 1 or 0, so isImmediatelyUpload true is sent as 1.
                    boolean _arg2 = data.readInt() != 0;
                    this.sdkEventReport(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_homeCompanyAroundSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    // The presence flag comes first: when nonzero the object's fields follow and
                    // CREATOR rebuilds it from the current Parcel position; when zero the result
                    // is null, no fields are read and the callback binder is the next item. For a
                    // null parameter the data reads token, 0, binder; for a present one, token, 1,
                    // fields, binder.
                    HomeCompanyAroundSearchParam _arg0 = data.readInt() != 0 ? HomeCompanyAroundSearchParam.CREATOR.createFromParcel(data) : null;
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.homeCompanyAroundSearch(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_aroundSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same flag-then-fields layout as homeCompanyAroundSearch; AroundSearchParam's
                    // CREATOR must read exactly as many fields as its writeToParcel wrote, or the
                    // callback binder that follows would be read from the wrong position.
                    AroundSearchParam _arg0 = data.readInt() != 0 ? AroundSearchParam.CREATOR.createFromParcel(data) : null;
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.aroundSearch(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_alongTheWaySearch: {
                    data.enforceInterface(DESCRIPTOR);
                    // AlongTheWaySearchParam is rebuilt here with the same flag convention;
                    // alongTheWayKeyWordSearch reads the identical layout under its own code.
                    AlongTheWaySearchParam _arg0 = data.readInt() != 0 ? AlongTheWaySearchParam.CREATOR.createFromParcel(data) : null;
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.alongTheWaySearch(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_keyWordSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    // The keyword parameter is rebuilt only when the flag is nonzero, so a null
                    // KeywordSearchParam from the caller reaches keyWordSearch as null.
                    KeywordSearchParam _arg0 = data.readInt() != 0 ? KeywordSearchParam.CREATOR.createFromParcel(data) : null;
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.keyWordSearch(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_antiGeoSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    // The coordinate object is rebuilt from the Parcel, so the implementation
                    // receives a fresh GeoCoordinate rather than the caller's instance whenever
                    // the call crosses processes.
                    GeoCoordinate _arg0 = data.readInt() != 0 ? GeoCoordinate.CREATOR.createFromParcel(data) : null;
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.antiGeoSearch(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_alongTheWayKeyWordSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    // Shares the parameter type of alongTheWaySearch; only the transaction code
                    // routes the call to alongTheWayKeyWordSearch instead.
                    AlongTheWaySearchParam _arg0 = data.readInt() != 0 ? AlongTheWaySearchParam.CREATOR.createFromParcel(data) : null;
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.alongTheWayKeyWordSearch(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelSearch: {
                    // The request holds nothing after the token, so no argument reads are needed
                    // before invoking cancelSearch.
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelSearch();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMapSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    ISdkResultCallback _arg2 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setMapSetting(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMapSettingWithStringData: {
                    data.enforceInterface(DESCRIPTOR);
                    // actionType is read as an int and actionData as a string, the string
                    // counterpart of the two ints read for setMapSetting.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    ISdkResultCallback _arg2 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setMapSettingWithStringData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMapSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getMapSetting(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mapOperate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    ISdkResultCallback _arg2 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.mapOperate(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_layerMapOperate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // The second argument is a boolean encoded as an int; any nonzero value turns
                    // the layer operation on.
                    boolean _arg1 = data.readInt() != 0;
                    ISdkResultCallback _arg2 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.layerMapOperate(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLayerMapOperableState: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getLayerMapOperableState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showStatusBar: {
                    data.enforceInterface(DESCRIPTOR);
                    // The visibility flag is the only payload; no callback is read, so the caller
                    // learns of failure only through an exception.
                    boolean _arg0 = data.readInt() != 0;
                    this.showStatusBar(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showNavigationBar: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.showNavigationBar(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_closeMap: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.closeMap(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openMainSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.openMainSetting(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestHighwayExit: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.requestHighwayExit(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestFavoriteByType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.requestFavoriteByType(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDestinationProperty: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getDestinationProperty(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showMyLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.showMyLocation(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRouteTrafficSegment: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getRouteTrafficSegment(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTrafficGuideInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getTrafficGuideInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRouteListCountDownState: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getRouteListCountDownState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelRouteListPageCountDown: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.cancelRouteListPageCountDown(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_closeRouteListPage: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.closeRouteListPage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_selectRoute: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.selectRoute(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAroundSearchFilterList: {
                    data.enforceInterface(DESCRIPTOR);
                    // Rebuilt with the same CREATOR as aroundSearch; the two calls share a layout
                    // and differ only in the code and the method invoked.
                    AroundSearchParam _arg0 = data.readInt() != 0 ? AroundSearchParam.CREATOR.createFromParcel(data) : null;
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getAroundSearchFilterList(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPoiDetailInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getPoiDetailInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLastLocationDetailInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // The implementation's return value is written after the exception header,
                    // with a 1 or 0 presence flag in front of its fields.
                    LocationDetailInfo _result = this.getLastLocationDetailInfo();
                    reply.writeNoException();
                    // A null result is legal: 0 is written and no fields follow, which the Proxy
                    // turns back into null.
                    if (_result != null) {
                        reply.writeInt(1);
                        // writeToParcel appends the object's fields straight after the flag;
                        // LocationDetailInfo's CREATOR on the reading side has to consume them in
                        // the same order.
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getCurrentRoadSpeedLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getCurrentRoadSpeedLimit(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setFavoritePoi: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    ISdkResultCallback _arg2 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setFavoritePoi(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_favoriteCurrentPoi: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.favoriteCurrentPoi(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_continueNaviOpera: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.continueNaviOpera(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enableSpeechMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // enable is decoded from an int before the callback binder is read, the same
                    // order the Proxy writes them.
                    boolean _arg0 = data.readInt() != 0;
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.enableSpeechMode(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasAgreedUserPolicy: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean result is written as 1 or 0 after the exception header, and the
                    // Proxy turns it back into a boolean by testing for nonzero.
                    boolean _result = this.hasAgreedUserPolicy();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_openSettingByTabEnum: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.openSettingByTabEnum(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCurrentFavorite: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setCurrentFavorite(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDestinationFavorite: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setDestinationFavorite(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPoiDetailFavorite: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setPoiDetailFavorite(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_back: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.back(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFavoriteList: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getFavoriteList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getNewestGuideInfoSync: {
                    data.enforceInterface(DESCRIPTOR);
                    // The string result may be null; writeString carries a null value as null and
                    // the Proxy returns it unchanged.
                    String _result = this.getNewestGuideInfoSync();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getNewestRouteInfoSync: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getNewestRouteInfoSync();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getNewestConditionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getNewestConditionInfo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_startRaldeTro: {
                    data.enforceInterface(DESCRIPTOR);
                    // The three strings are read as startPoi, endPoi and wapJsonString, in the
                    // same order they were written.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    ISdkResultCallback _arg3 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.startRaldeTro(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getViaPointList: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultCallback _arg0 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.getViaPointList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRoadConditionViewVisibility: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setRoadConditionViewVisibility(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_modifyNaviVia: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    // modifyNaviVia both takes the callback and produces a boolean, which is
                    // written after the exception header as 1 or 0.
                    boolean _result = this.modifyNaviVia(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_selectParkPoiFromTheList: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.selectParkPoiFromTheList(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_commonOperate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.commonOperate(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteFavoriteByPoiId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.deleteFavoriteByPoiId(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestHistoryPoi: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISdkResultCallback _arg1 = ISdkResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.requestHistoryPoi(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerRoadConditionUpdateListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // Each listener case converts the binder with that listener type's own Stub,
                    // so a binder implementing a different listener interface is not accepted as
                    // this one.
                    IRoadConditionUpdateListener _arg0 = IRoadConditionUpdateListener.Stub.asInterface(data.readStrongBinder());
                    this.registerRoadConditionUpdateListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterRoadConditionUpdateListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IRoadConditionUpdateListener _arg0 = IRoadConditionUpdateListener.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterRoadConditionUpdateListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerRouteInfoListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IRouteInfoListener _arg0 = IRouteInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.registerRouteInfoListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterRouteInfoListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IRouteInfoListener _arg0 = IRouteInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterRouteInfoListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerRouteAdasInfoListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IRouteAdasInfoListener _arg0 = IRouteAdasInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.registerRouteAdasInfoListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterRouteAdasInfoListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IRouteAdasInfoListener _arg0 = IRouteAdasInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterRouteAdasInfoListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_exitApp: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments; the reply is written only if exitApp returns, so if the
                    // service process ends inside it the caller receives an error instead of a
                    // reply.
                    this.exitApp();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerViaPointChangeListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IViaPointChangeStateListener _arg0 = IViaPointChangeStateListener.Stub.asInterface(data.readStrongBinder());
                    this.registerViaPointChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterViaPointChangeListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IViaPointChangeStateListener _arg0 = IViaPointChangeStateListener.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterViaPointChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCommonStateListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The subscription string is read before the listener binder, matching the
                    // order written by registerCommonStateListener in the Proxy.
                    String _arg0 = data.readString();
                    ICommonStateListener _arg1 = ICommonStateListener.Stub.asInterface(data.readStrongBinder());
                    this.registerCommonStateListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCommonStateListener: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Unregistration reads the same two items in the same order as registration,
                    // so both the subscription string and the listener must be sent again.
                    ICommonStateListener _arg1 = ICommonStateListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCommonStateListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMapSurfaceApi: {
                    data.enforceInterface(DESCRIPTOR);
                    // The result is another Binder interface: its asBinder() is written, or a null
                    // binder when the implementation returns null, and the receiving side gets a
                    // handle it can call directly.
                    IMapSurfaceApi _result = this.getMapSurfaceApi();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_registerHomeAndCompanyChangeListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IHomeAndCompanyChangeListener _arg0 = IHomeAndCompanyChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerHomeAndCompanyChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterHomeAndCompanyChangeListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IHomeAndCompanyChangeListener _arg0 = IHomeAndCompanyChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterHomeAndCompanyChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerLocationListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // Location listeners are converted with ISdkResultStateListener's Stub, the
                    // same listener type used by unregisterLocationListener below.
                    ISdkResultStateListener _arg0 = ISdkResultStateListener.Stub.asInterface(data.readStrongBinder());
                    this.registerLocationListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterLocationListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ISdkResultStateListener _arg0 = ISdkResultStateListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterLocationListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Unhandled codes are passed to Binder.onTransact, which serves the framework's
                // own codes and returns false for anything it does not recognise, telling the
                // caller the transaction was not understood.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side implementation used whenever the service lives in another process. Each
         * method obtains two pooled Parcels, writes the token and arguments, performs a blocking
         * transact, checks the reply for a remote exception, reads any return value and recycles
         * both Parcels in a finally block. It keeps no state besides the remote binder; each call
         * works on its own Parcels.
         */
        private static class Proxy implements INaviSdkService {
            /**
             * Binder of the service as passed to asInterface; every method transacts on it and
             * asBinder returns it.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote binder, so handing this Proxy to another call forwards the
             * original service binder rather than wrapping it again.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void tryStartNavi(String naviParam, ISdkResultCallback resultCallback) throws RemoteException {
                // Parcels come from a shared pool and must be recycled after use; the finally
                // block below does this even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be the first thing written because the Stub calls
                    // enforceInterface before reading any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(naviParam);
                    // A null callback is marshalled as a null binder instead of failing here, so
                    // the transport itself accepts calls without a callback.
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    // Flags 0 make this a two-way call: the thread blocks until the service's
                    // onTransact has finished, and a service process that has died surfaces here
                    // as a RemoteException.
                    mRemote.transact(TRANSACTION_tryStartNavi, _data, _reply, 0);
                    // Rethrows an exception that the service side wrote into the reply; when the
                    // reply holds only the no-exception header this returns quietly.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool on every path, including when an exception
                    // is propagating out of the try block.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes token, changeDesParam and the callback binder, then transacts with code 2;
             * the Stub reads these three items in the same order.
             */
            @Override
            public void changeDestination(String changeDesParam, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(changeDesParam);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_changeDestination, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout on the wire: token, actionType, operaType, callback binder, sent under code
             * 3.
             */
            @Override
            public void naviOpera(int actionType, int operaType, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // actionType must be written before operaType because the Stub reads the first
                    // int as actionType.
                    _data.writeInt(actionType);
                    _data.writeInt(operaType);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_naviOpera, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token and the callback under code 4; the navigation state itself is
             * delivered later through the callback.
             */
            @Override
            public void getNaviState(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getNaviState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token under code 5 and reads an int back, so this is one of the calls
             * where the reply carries data.
             */
            @Override
            public int getNaviStateSync() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getNaviStateSync, _data, _reply, 0);
                    // readException must run before readInt because the exception header sits in
                    // front of the value; reading the int first would take the header as the
                    // result.
                    _reply.readException();
                    // The value is read while the reply Parcel is still valid; after the finally
                    // block recycles it the data would no longer be available, which is why the
                    // result is held in a local and returned afterwards.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same token-plus-callback layout as getNaviState, sent under code 6.
             */
            @Override
            public void getNaviCongestionInfo(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getNaviCongestionInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 7; the direction arrives through the callback.
             */
            @Override
            public void getNaviDirection(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getNaviDirection, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 8; the page tag is not part of the reply.
             */
            @Override
            public void getCurrentPageTag(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getCurrentPageTag, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 9.
             */
            @Override
            public void getAppState(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getAppState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, gotoPageType, json, callback binder, sent under code 10.
             */
            @Override
            public void openUIPage(int gotoPageType, String json, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(gotoPageType);
                    // json may be null; writeString carries null as null, and the Stub reads it
                    // back with readString in this same position.
                    _data.writeString(json);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_openUIPage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, gotoPageType, callback binder, code 11; no json is sent when closing.
             */
            @Override
            public void closeUIPage(int gotoPageType, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(gotoPageType);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_closeUIPage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 12.
             */
            @Override
            public void getHighwayInstructionAll(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getHighwayInstructionAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, type, callback binder, code 13.
             */
            @Override
            public void parallelSwitch(int type, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_parallelSwitch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, tts, priority, mode, callback binder, sent under code 14.
             */
            @Override
            public void playTTS(String tts, int priority, int mode, ITTSPlayCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tts);
                    // priority is written before mode; the Stub takes the first int as priority,
                    // so reordering these two lines would swap them on the service side.
                    _data.writeInt(priority);
                    _data.writeInt(mode);
                    // The callback is an ITTSPlayCallback; a null callback is sent as a null
                    // binder like the result callbacks elsewhere.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_playTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 15.
             */
            @Override
            public void getMainRouteShapePoint(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getMainRouteShapePoint, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, offset, callback binder, code 16; negative offsets are written as
             * ordinary ints.
             */
            @Override
            public void scrollWindow(int offset, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(offset);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_scrollWindow, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, btnType, callback binder, code 17.
             */
            @Override
            public void commonBtnClick(int btnType, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(btnType);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_commonBtnClick, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 18.
             */
            @Override
            public void getGuidanceSegmentInfo(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getGuidanceSegmentInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 19.
             */
            @Override
            public void getLocationStatusInfo(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getLocationStatusInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 20; the route list is delivered through the callback.
             */
            @Override
            public void getAllRouteList(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getAllRouteList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, routeID string, callback binder, code 21.
             */
            @Override
            public void selectAccompanyRoute(String routeID, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(routeID);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_selectAccompanyRoute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 22.
             */
            @Override
            public void returnSelfLocation(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_returnSelfLocation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 23; getNewestRouteInfoSync is the variant that reads a
             * string back from the reply.
             */
            @Override
            public void getNewestRouteInfo(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getNewestRouteInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, naviType, callback binder, code 24.
             */
            @Override
            public void setNaviType(int naviType, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(naviType);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setNaviType, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 25.
             */
            @Override
            public void getLimitCityList(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getLimitCityList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, cityCode, date, callback binder, code 26.
             */
            @Override
            public void getLimitCityRules(String cityCode, String date, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(cityCode);
                    _data.writeString(date);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getLimitCityRules, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 27; getNewestGuideInfoSync is the variant that returns
             * a string in the reply.
             */
            @Override
            public void getNewestGuideInfo(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getNewestGuideInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 28.
             */
            @Override
            public void getNewestLaneLineInfo(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getNewestLaneLineInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 29; no start or end data is sent, unlike
             * startRaldeTro.
             */
            @Override
            public void raldeTro(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_raldeTro, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, eventId, mapData, isImmediatelyUpload as an int, code 30; no binder
             * is written because the method takes no callback.
             */
            @Override
            public void sdkEventReport(String eventId, String mapData, boolean isImmediatelyUpload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(eventId);
                    _data.writeString(mapData);
                    // Booleans have no dedicated write here, so true goes out as 1 and false as 0.
                    _data.writeInt(isImmediatelyUpload ? 1 : 0);
                    mRemote.transact(TRANSACTION_sdkEventReport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, presence flag, the parameter's fields when present, callback binder,
             * code 31.
             */
            @Override
            public void homeCompanyAroundSearch(HomeCompanyAroundSearchParam aroundSearchModelNew, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Worked trace: with a non-null parameter the Parcel holds token, 1, fields,
                    // binder; with null it holds token, 0, binder, and the Stub passes null to the
                    // implementation.
                    if (aroundSearchModelNew != null) {
                        _data.writeInt(1);
                        // writeToParcel appends the object's fields in place; the Stub's CREATOR
                        // has to read exactly those fields before it reaches the callback binder.
                        aroundSearchModelNew.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_homeCompanyAroundSearch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same flag-then-fields layout as homeCompanyAroundSearch, sent under code 32.
             */
            @Override
            public void aroundSearch(AroundSearchParam aroundSearchParam, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (aroundSearchParam != null) {
                        _data.writeInt(1);
                        aroundSearchParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_aroundSearch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Flag-then-fields layout for AlongTheWaySearchParam, code 33.
             */
            @Override
            public void alongTheWaySearch(AlongTheWaySearchParam alongTheWaySearchParam, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (alongTheWaySearchParam != null) {
                        _data.writeInt(1);
                        alongTheWaySearchParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_alongTheWaySearch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Flag-then-fields layout for KeywordSearchParam, code 34.
             */
            @Override
            public void keyWordSearch(KeywordSearchParam keywordSearchParam, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (keywordSearchParam != null) {
                        _data.writeInt(1);
                        keywordSearchParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_keyWordSearch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Flag-then-fields layout for GeoCoordinate, code 35.
             */
            @Override
            public void antiGeoSearch(GeoCoordinate pos, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pos != null) {
                        _data.writeInt(1);
                        pos.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_antiGeoSearch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Byte-for-byte the same layout as alongTheWaySearch; only code 36 selects the keyword
             * variant.
             */
            @Override
            public void alongTheWayKeyWordSearch(AlongTheWaySearchParam keyWordSearchModelNew, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (keyWordSearchModelNew != null) {
                        _data.writeInt(1);
                        keyWordSearchModelNew.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_alongTheWayKeyWordSearch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token under code 37; the reply holds just the exception header.
             */
            @Override
            public void cancelSearch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_cancelSearch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, settingAction, mapSettingStatus, callback binder, code 38.
             */
            @Override
            public void setMapSetting(int settingAction, int mapSettingStatus, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(settingAction);
                    _data.writeInt(mapSettingStatus);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setMapSetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, actionType, actionData string, callback binder, code 39.
             */
            @Override
            public void setMapSettingWithStringData(int actionType, String actionData, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(actionType);
                    _data.writeString(actionData);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setMapSettingWithStringData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, action, callback binder, code 40.
             */
            @Override
            public void getMapSetting(int action, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(action);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getMapSetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, action, actionData, callback binder, code 41.
             */
            @Override
            public void mapOperate(int action, int actionData, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(action);
                    _data.writeInt(actionData);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_mapOperate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, action, operate as 1 or 0, callback binder, code 42.
             */
            @Override
            public void layerMapOperate(int action, boolean operate, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(action);
                    _data.writeInt(operate ? 1 : 0);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_layerMapOperate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 43.
             */
            @Override
            public void getLayerMapOperableState(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getLayerMapOperableState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token and visible as 1 or 0, code 44; no callback is written.
             */
            @Override
            public void showStatusBar(boolean visible) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(visible ? 1 : 0);
                    mRemote.transact(TRANSACTION_showStatusBar, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token and visible as 1 or 0, code 45; same shape as showStatusBar under a
             * different code.
             */
            @Override
            public void showNavigationBar(boolean visible) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(visible ? 1 : 0);
                    mRemote.transact(TRANSACTION_showNavigationBar, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 46.
             */
            @Override
            public void closeMap(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_closeMap, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 47.
             */
            @Override
            public void openMainSetting(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_openMainSetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 48.
             */
            @Override
            public void requestHighwayExit(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_requestHighwayExit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, type, callback binder, code 49.
             */
            @Override
            public void requestFavoriteByType(int type, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_requestFavoriteByType, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 50.
             */
            @Override
            public void getDestinationProperty(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getDestinationProperty, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, action, callback binder, code 51.
             */
            @Override
            public void showMyLocation(int action, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(action);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_showMyLocation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 52.
             */
            @Override
            public void getRouteTrafficSegment(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getRouteTrafficSegment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 53.
             */
            @Override
            public void getTrafficGuideInfo(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getTrafficGuideInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 54.
             */
            @Override
            public void getRouteListCountDownState(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getRouteListCountDownState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 55.
             */
            @Override
            public void cancelRouteListPageCountDown(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_cancelRouteListPageCountDown, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 56.
             */
            @Override
            public void closeRouteListPage(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_closeRouteListPage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, routeIndex, callback binder, code 57; the index is not checked before
             * sending.
             */
            @Override
            public void selectRoute(int routeIndex, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(routeIndex);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_selectRoute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Flag-then-fields layout for AroundSearchParam, code 58, the same bytes aroundSearch
             * would send.
             */
            @Override
            public void getAroundSearchFilterList(AroundSearchParam aroundSearchParam, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (aroundSearchParam != null) {
                        _data.writeInt(1);
                        aroundSearchParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getAroundSearchFilterList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 59.
             */
            @Override
            public void getPoiDetailInfo(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getPoiDetailInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token under code 60 and reads a nullable LocationDetailInfo back from
             * the reply.
             */
            @Override
            public LocationDetailInfo getLastLocationDetailInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                LocationDetailInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getLastLocationDetailInfo, _data, _reply, 0);
                    _reply.readException();
                    // A zero flag yields null without touching the rest of the reply; a nonzero
                    // flag makes CREATOR read the fields that the Stub's writeToParcel wrote.
                    _result = _reply.readInt() != 0 ? LocationDetailInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token and callback only, code 61.
             */
            @Override
            public void getCurrentRoadSpeedLimit(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getCurrentRoadSpeedLimit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, type, content string, callback binder, code 62.
             */
            @Override
            public void setFavoritePoi(int type, String content, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(content);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setFavoritePoi, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 63.
             */
            @Override
            public void favoriteCurrentPoi(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_favoriteCurrentPoi, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, operationType, callback binder, code 64.
             */
            @Override
            public void continueNaviOpera(int operationType, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operationType);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_continueNaviOpera, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, enable as 1 or 0, callback binder, code 65.
             */
            @Override
            public void enableSpeechMode(boolean enable, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_enableSpeechMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token under code 66 and reads back an int that becomes the boolean
             * result.
             */
            @Override
            public boolean hasAgreedUserPolicy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_hasAgreedUserPolicy, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true, matching the Stub writing 1 for true and 0
                    // for false.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Layout: token, tabEnum string, callback binder, code 67.
             */
            @Override
            public void openSettingByTabEnum(String tabEnum, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tabEnum);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_openSettingByTabEnum, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, pageType, callback binder, code 68.
             */
            @Override
            public void setCurrentFavorite(int pageType, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pageType);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setCurrentFavorite, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, pageType, callback binder, code 69.
             */
            @Override
            public void setDestinationFavorite(int pageType, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pageType);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setDestinationFavorite, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, type, callback binder, code 70.
             */
            @Override
            public void setPoiDetailFavorite(int type, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setPoiDetailFavorite, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 71.
             */
            @Override
            public void back(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_back, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 72.
             */
            @Override
            public void getFavoriteList(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getFavoriteList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token under code 73 and returns the reply string, which may be null.
             */
            @Override
            public String getNewestGuideInfoSync() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getNewestGuideInfoSync, _data, _reply, 0);
                    _reply.readException();
                    // The string is read after readException, because the exception header
                    // precedes it in the reply.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only, code 74; returns the string from the reply, possibly null.
             */
            @Override
            public String getNewestRouteInfoSync() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getNewestRouteInfoSync, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Token only, code 75; returns the string from the reply, possibly null.
             */
            @Override
            public String getNewestConditionInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getNewestConditionInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Layout: token, startPoi, endPoi, wapJsonString, callback binder, code 76.
             */
            @Override
            public void startRaldeTro(String startPoi, String endPoi, String wapJsonString, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(startPoi);
                    _data.writeString(endPoi);
                    _data.writeString(wapJsonString);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_startRaldeTro, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token and callback only, code 77.
             */
            @Override
            public void getViaPointList(ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getViaPointList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, visibility, callback binder, code 78.
             */
            @Override
            public void setRoadConditionViewVisibility(int visibility, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(visibility);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setRoadConditionViewVisibility, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, naviViaModelJson, callback binder, code 79; the reply then carries a
             * boolean after the exception header.
             */
            @Override
            public boolean modifyNaviVia(String naviViaModelJson, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(naviViaModelJson);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_modifyNaviVia, _data, _reply, 0);
                    _reply.readException();
                    // The boolean is decoded from the reply as nonzero-means-true, after
                    // readException has confirmed no exception was sent.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Layout: token, position, callback binder, code 80.
             */
            @Override
            public void selectParkPoiFromTheList(int position, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_selectParkPoiFromTheList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, jsonContent, callback binder, code 81.
             */
            @Override
            public void commonOperate(String jsonContent, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonContent);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_commonOperate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, poiId, callback binder, code 82.
             */
            @Override
            public void deleteFavoriteByPoiId(String poiId, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(poiId);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_deleteFavoriteByPoiId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, maxSize, callback binder, code 83.
             */
            @Override
            public void requestHistoryPoi(int maxSize, ISdkResultCallback resultCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(maxSize);
                    _data.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
                    mRemote.transact(TRANSACTION_requestHistoryPoi, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token and the listener binder, code 84; the Stub converts it back into an
             * IRoadConditionUpdateListener.
             */
            @Override
            public void registerRoadConditionUpdateListener(IRoadConditionUpdateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder rather than rejected here, so
                    // registering null is accepted by the transport.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerRoadConditionUpdateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as the register call under code 85; passing the same listener object
             * sends the same binder, which is what lets the service find the earlier registration.
             */
            @Override
            public void unRegisterRoadConditionUpdateListener(IRoadConditionUpdateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_unRegisterRoadConditionUpdateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token and the IRouteInfoListener binder, code 86.
             */
            @Override
            public void registerRouteInfoListener(IRouteInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerRouteInfoListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as registerRouteInfoListener, code 87.
             */
            @Override
            public void unRegisterRouteInfoListener(IRouteInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_unRegisterRouteInfoListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token and the IRouteAdasInfoListener binder, code 88.
             */
            @Override
            public void registerRouteAdasInfoListener(IRouteAdasInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerRouteAdasInfoListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as registerRouteAdasInfoListener, code 89.
             */
            @Override
            public void unRegisterRouteAdasInfoListener(IRouteAdasInfoListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_unRegisterRouteAdasInfoListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token under code 90 and waits for the reply; if the service process
             * ends before replying, readException is never reached and transact throws
             * RemoteException.
             */
            @Override
            public void exitApp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_exitApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token and the IViaPointChangeStateListener binder, code 91.
             */
            @Override
            public void registerViaPointChangeListener(IViaPointChangeStateListener viaPointChangeListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(viaPointChangeListener != null ? viaPointChangeListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerViaPointChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as registerViaPointChangeListener, code 92.
             */
            @Override
            public void unRegisterViaPointChangeListener(IViaPointChangeStateListener viaPointChangeListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(viaPointChangeListener != null ? viaPointChangeListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_unRegisterViaPointChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token, subScribeId, listener binder, code 93; the string must precede the
             * binder because the Stub reads them in that order.
             */
            @Override
            public void registerCommonStateListener(String subScribeId, ICommonStateListener commonStateListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(subScribeId);
                    _data.writeStrongBinder(commonStateListener != null ? commonStateListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerCommonStateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same two items in the same order as registerCommonStateListener, code 94.
             */
            @Override
            public void unregisterCommonStateListener(String subScribeId, ICommonStateListener commonStateListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(subScribeId);
                    _data.writeStrongBinder(commonStateListener != null ? commonStateListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_unregisterCommonStateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token under code 95 and receives a binder rather than data.
             */
            @Override
            public IMapSurfaceApi getMapSurfaceApi() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IMapSurfaceApi _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getMapSurfaceApi, _data, _reply, 0);
                    _reply.readException();
                    // The binder read from the reply is converted with IMapSurfaceApi's own Stub,
                    // so the caller gets an object for calling that second interface; a null
                    // binder in the reply stands for a null result.
                    _result = IMapSurfaceApi.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Layout: token and the IHomeAndCompanyChangeListener binder, code 96.
             */
            @Override
            public void registerHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerHomeAndCompanyChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as registerHomeAndCompanyChangeListener, code 97.
             */
            @Override
            public void unRegisterHomeAndCompanyChangeListener(IHomeAndCompanyChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_unRegisterHomeAndCompanyChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout: token and the ISdkResultStateListener binder, code 98.
             */
            @Override
            public void registerLocationListener(ISdkResultStateListener locationListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(locationListener != null ? locationListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerLocationListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as registerLocationListener under code 99, the last entry in the table;
             * the same listener object must be passed so the same binder reaches the service.
             */
            @Override
            public void unregisterLocationListener(ISdkResultStateListener locationListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(locationListener != null ? locationListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_unregisterLocationListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
