/*
 * Connects the navigation engine to remote SDK clients. A single instance, built through
 * InstanceHolder, registers itself with NaviSdkManager as a NaviEventListener2. Most engine events
 * are posted through ThreadPool.execute to a private notify method, which serializes the payload
 * with GsonUtils and broadcasts it to one of seven RemoteCallbackLists. Client requests go the
 * other way. Most request methods wrap their work in a ResultCallback handed to
 * NaviSdkManager.addTimeoutSdkTask. Its onSuccess calls a presenter or controller and relays the
 * answer to the client's ISdkResultCallback, and its onTimeout reports a failure through
 * scheduleTimeout. The notify methods write the cached state (currentRouteInfo,
 * roadConditionModel, locationInfoModel and laneLineItems), and the synchronous JSON getters read
 * it.
 */
package com.tencent.wecarnavi.sdk;

import android.app.Activity;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.listener.ISpeechModeListener;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.RoadMatchResult;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.ISdkResultStateListener;
import com.tencent.wecarnavi.sdk.bean.ITTSPlayCallback;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.SdkErrorCodes;
import com.tencent.wecarnavi.sdk.bean.app.AppStateModel;
import com.tencent.wecarnavi.sdk.bean.app.PageInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.EntranceAndExitModel;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayExitInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayInstructionModel;
import com.tencent.wecarnavi.sdk.bean.guide.LaneLineItem;
import com.tencent.wecarnavi.sdk.bean.guide.LimitCityListModel;
import com.tencent.wecarnavi.sdk.bean.guide.LimitRulesModel;
import com.tencent.wecarnavi.sdk.bean.guide.RoadConditionModel;
import com.tencent.wecarnavi.sdk.bean.guide.ViaListEtaInfoModel;
import com.tencent.wecarnavi.sdk.bean.location.LocationStatusModel;
import com.tencent.wecarnavi.sdk.bean.map.LocationDetailInfo;
import com.tencent.wecarnavi.sdk.bean.map.LocationInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.NaviCongestionInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.NaviDirection;
import com.tencent.wecarnavi.sdk.bean.route.NaviStateModel;
import com.tencent.wecarnavi.sdk.bean.route.RoadNameModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteAdasInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteCountDownState;
import com.tencent.wecarnavi.sdk.bean.route.RouteInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteLinkInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RaldeTroModel;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.DistrictInfoModel;
import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;
import com.tencent.wecarnavi.sdk.bean.search.HomeCompanyAroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.bean.setting.BroadcastModeModel;
import com.tencent.wecarnavi.sdk.bean.user.ChangedFavoritePoiModel;
import com.tencent.wecarnavi.sdk.bean.user.FavoriteListModel;
import com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener;
import com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener;
import com.tencent.wecarnavi.sdk.listener.PlayStatusListener;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.NaviEventListener2;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SearchResultListener;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;
import com.tencent.wecarnavi.sdk.map.MapSurfaceApiImpl;

import app.util.ActivityTracker;
import app.util.AppUtils2;
import app.mapview.MapState;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.navi.bridge.ResultCallback;

import app.navi.guide.NaviSceneManager;

public class NaviSdkApiImpl implements NaviEventListener2 {

    /**
     * Log tag used by every TLog call in this class, including the relays inside anonymous
     * listeners.
     */
    private static final String TAG = "NaviSdkApiImpl";

    /**
     * Last route passed to notifyRouteInfo, which may be null. getRouteInfoJson serializes it. The
     * field is volatile because a pool task writes it while binder threads read it without taking
     * the routeInfoListeners lock.
     */
    public volatile RouteInfoModel currentRouteInfo;
    /**
     * Listeners for favorite, home and company changes. The six favorite notify methods each hold
     * this list's monitor for a whole broadcast, and register and unregister take the same
     * monitor.
     */
    public final RemoteCallbackList<IHomeAndCompanyChangeListener> homeCompanyListeners = new RemoteCallbackList<>();
    /**
     * Target of the general broadcasts: guide info, road name, district, via ETA, lane lines, auto
     * status, setting changes, entrance/exit, route link info and free-form navi info. Every
     * register, unregister and broadcast on it locks the list itself, and notifyLaneLineInfo also
     * uses that lock to guard laneLineItems.
     */
    public final RemoteCallbackList<ICommonStateListener> commonStateListeners = new RemoteCallbackList<>();
    /**
     * Clients that receive matched-location JSON through ISdkResultStateListener.onStateChanged.
     * While this list is empty, notifyLocationChanged returns before parsing anything.
     */
    public final RemoteCallbackList<ISdkResultStateListener> locationListeners = new RemoteCallbackList<>();
    /**
     * Clients that receive route JSON from notifyRouteInfo. Unlike most lists, an empty one does
     * not stop the broadcast method from updating currentRouteInfo.
     */
    public final RemoteCallbackList<IRouteInfoListener> routeInfoListeners = new RemoteCallbackList<>();
    /**
     * Clients that receive road-condition JSON. notifyRoadConditionChanged refreshes
     * roadConditionModel whether or not this list has entries.
     */
    public final RemoteCallbackList<IRoadConditionUpdateListener> roadConditionListeners = new RemoteCallbackList<>();
    /**
     * Clients told about via-point add, delete and arrival, the selected destination park and
     * arrival at the destination. The five via notify methods broadcast to it without first
     * checking the count.
     */
    public final RemoteCallbackList<IViaPointChangeStateListener> viaPointListeners = new RemoteCallbackList<>();
    /**
     * Clients that receive ADAS route info after filterAdasInfoByConfig has cleared any parts the
     * feature configuration disables.
     */
    public final RemoteCallbackList<IRouteAdasInfoListener> routeAdasListeners = new RemoteCallbackList<>();
    /**
     * Lane-line items built by fillLaneLineItemList from the latest pushed LaneInfo. The list is
     * cleared and refilled in place rather than replaced, and notifyLaneLineInfo mutates it only
     * while holding the commonStateListeners monitor.
     */
    public List<LaneLineItem> laneLineItems = new ArrayList<>();
    /**
     * Cached road condition (total distance, passed distance and route events). It is updated in
     * place under its own monitor by notifyRoadConditionChanged, and getRoadConditionJson
     * serializes it under the same monitor. The field itself is never reassigned in this class.
     */
    public volatile RoadConditionModel roadConditionModel = new RoadConditionModel();

    /**
     * 用于缓存最新定位信息
     */
    public volatile LocationInfoModel locationInfoModel = new LocationInfoModel();

    /**
     * Map surface API created once in the constructor from the application context and returned
     * unchanged by getMapSurfaceApi.
     */
    public IMapSurfaceApi mapSurfaceApi;

    /**
     * Runs once, when InstanceHolder is first initialised. It subscribes this object to engine
     * events before building mapSurfaceApi.
     */
    public NaviSdkApiImpl() {
        TLog.d(TAG, "NaviSdkApiImpl constructor");
        NaviSdkManager.getInstance().addEventListener(this);
        mapSurfaceApi = new MapSurfaceApiImpl(AppUtils2.getAppContext());
    }

    /**
     * Holder-class idiom. The JVM initialises the nested class, and so creates the instance, only
     * on the first call to get, and class initialisation runs just once even when several threads
     * race to it.
     */
    public static final class InstanceHolder {
        public static final NaviSdkApiImpl instance = new NaviSdkApiImpl();

        public static NaviSdkApiImpl get() {
            return instance;
        }
    }

    /**
     * Entry point for callers. Each call returns the same instance held by InstanceHolder.
     */
    public static NaviSdkApiImpl getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Plays text through the search presenter's showPoiOnMap, passing both priorities and a
     * PlayStatusListener that forwards playback events to the client's ITTSPlayCallback. The
     * presenter is only called from the task's onSuccess. After a timeout no playback starts, and
     * the client instead receives onPlayError with the code and message chosen by scheduleTimeout.
     */
    public void playTTS(final String ttsText, final int priority, final int speechPriority, final ITTSPlayCallback callback) {
        TLog.d(TAG, "playTTS");
        // Each of the four relays re-posts to ThreadPool.execute and checks for a null callback
        // inside the posted task, so a request without a callback still plays but reports nothing.
        PlayStatusListener listener = new PlayStatusListener() {
            @Override
            public void onPlayBegin() {
                ThreadPool.execute(() -> {
                    if (callback == null) {
                        return;
                    }

                    try {
                        callback.onPlayBegin();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onPlayCancel() {
                ThreadPool.execute(() -> {
                    if (callback == null) {
                        return;
                    }

                    try {
                        callback.onPlayCancel();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onPlayCompete() {
                ThreadPool.execute(() -> {
                    if (callback == null) {
                        return;
                    }

                    try {
                        callback.onPlayCompete();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onPlayError(int code, String msg) {
                ThreadPool.execute(() -> {
                    if (callback == null) {
                        return;
                    }

                    try {
                        callback.onPlayError(code, msg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                });
            }
        };
        // The listener is created before the task is queued, so every run of onSuccess sends the
        // same listener instance to the presenter.
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchPresenter().showPoiOnMap(ttsText, priority, speechPriority, listener);
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "playTTS onTimeout");
                // scheduleTimeout takes an ISdkResultCallback, so this local adapter converts its
                // onFail into the client's onPlayError with the same code and message. For
                // example, with the user policy not yet agreed, the client receives
                // onPlayError(246, readable text).
                scheduleTimeout(new ISdkResultCallback() {
                    @Override
                    public IBinder asBinder() {
                        // The adapter is only invoked directly by scheduleTimeout and never sent
                        // across a binder, so it has no binder to return.
                        return null;
                    }

                    @Override
                    public void onFail(int i, String s) throws RemoteException {
                        // Like the other relays, a null callback drops the event.
                        if (callback == null) {
                            return;
                        }
                        callback.onPlayError(i, s);
                    }

                    @Override
                    public void onSuccess(String s) throws RemoteException {

                    }
                });
            }
        });
    }

    @Override
    public void onMatchLocation(MatchLocation match) {
        TLog.d(TAG, "onLocationChanged");
        ThreadPool.execute(() -> notifyLocationChanged(match));
    }

    /**
     * Reads the route presenter's navigation state on every call, with no caching.
     * getRoadConditionJson and getRouteInfoJson return null unless this code equals 1.
     */
    public int getNaviStateCode() {
        return NaviSdkManager.getInstance().getRoutePresenter().getNaviState();
    }

    @Override
    public void onRouteInfo(@Nullable RouteInfoModel routeInfo) {
        ThreadPool.execute(() -> notifyRouteInfo(routeInfo));
    }

    @Override
    public void onFavoritePoiUpdated(FavoritePoi poi) {
        ThreadPool.execute(() -> notifyNormalPoiAdded(poi));
    }

    @Override
    public void onFavoritePoiDeleted(FavoritePoi poi) {
        ThreadPool.execute(() -> notifyNormalPoiDeleted(poi));
    }

    @Override
    public void onFavoritePoiChecked(FavoritePoi poi) {
        ThreadPool.execute(() -> notifyHomeDeleted(poi));
    }

    @Override
    public void onFavoritePoiSelected(FavoritePoi poi) {
        ThreadPool.execute(() -> notifyHomeUpdated(poi));
    }

    @Override
    public void onFavoritePoiAdded(FavoritePoi poi) {
        ThreadPool.execute(() -> notifyCompanyUpdated(poi));
    }

    @Override
    public void onGuideInfo(GuideInfoModel data) {
        TLog.d(TAG, "onNaviGuideInfoChanged data=" + data);

        ThreadPool.execute(() -> notifyNaviGuideInfo(data));
    }

    @Override
    public void onPoiNavigationStart(@NonNull ProtocolPoi protocolPoi) {
        ThreadPool.execute(() -> notifyViaPointDeleted(protocolPoi));
    }

    @Override
    public void onPoiWaypoint(@NonNull ProtocolPoi protocolPoi) {
        ThreadPool.execute(() -> notifyViaPointArrived(protocolPoi));
    }

    @Override
    public void onPoiDestination(@NonNull ProtocolPoi protocolPoi) {
        ThreadPool.execute(() -> notifyViaPointAdded(protocolPoi));
    }

    @Override
    public void onDestinationSelected(ProtocolPoi protocolPoi) {
        ThreadPool.execute(() -> notifyDestinationPark(protocolPoi));
    }

    @Override
    public void onAutoStatusChanged(SdkAutoStatus autoStatus) {
        ThreadPool.execute(() -> notifyAutoStatusChanged(autoStatus));
    }

    @Override
    public void onRoadName(RoadNameModel roadName) {
        TLog.d(TAG, "onCurrentRoadNameUpdate roadName=" + roadName);
        ThreadPool.execute(() -> notifyCurrentRoadName(roadName));
    }

    @Override
    public void onHighwayExitInfo(HighwayExitInfoModel exitInfo) {
        TLog.d(TAG, "onHighwayExitInfoChanged exitInfo=" + exitInfo);
        ThreadPool.execute(() -> notifyHighwayExitInfo(exitInfo));
    }

    @Override
    public void onHighwayInstructions(ArrayList<HighwayInstructionInfo> list) {

    }

    @Override
    public void onDistrictInfo(DistrictInfoModel districtInfo) {
        ThreadPool.execute(() -> notifyDistrictInfo(districtInfo));
    }

    @Override
    public void onViaListEtaInfo(ViaListEtaInfoModel remainViaETAInfo) {
        TLog.d(TAG, "onViaEtaUpdate remainViaETAInfo=" + remainViaETAInfo);
        ThreadPool.execute(() -> notifyViaEtaUpdate(remainViaETAInfo));
    }

    @Override
    public void onLaneInfo(LaneInfo laneInfo) {
        ThreadPool.execute(() -> notifyLaneLineInfo(laneInfo));
    }

    @Override
    public void onBroadcastModeChanged(BroadcastModeModel broadcastModeModel) {
        ThreadPool.execute(() -> notifySettingItemChanged(broadcastModeModel));
    }

    @Override
    public void onNoaBtnClick() {
        ThreadPool.execute(() -> notifyNoaBtnClick());
    }

    @Override
    public void onShowContinueLastNaviDialog() {
        TLog.d(TAG, "onShowContinueLastNaviDialog");
        ThreadPool.execute(() -> notifyShowContinueLastNaviDialog());
    }

    @Override
    public void onPoiArrival(ProtocolPoi protocolPoi) {
        ThreadPool.execute(() -> notifyArrivalDestination(protocolPoi));
    }

    @Override
    public void onEntranceAndExitInfo(EntranceAndExitModel model) {
        ThreadPool.execute(() -> notifyEntranceAndExit(model));
    }

    @Override
    public void onRouteEvents(int totalLength, int passLength, ArrayList<RouteEvent> routeEvents) {
        TLog.d(TAG, "onRoadConditionChanged");
        ThreadPool.execute(() -> notifyRoadConditionChanged(totalLength, passLength, routeEvents));
    }

    @Override
    public void onRouteAdasInfo(RouteAdasInfoModel routeAdasInfo) {
        TLog.d(TAG, "NaviSdkApiImpl onRouteAdasInfoUpdate listener size=" + routeAdasListeners.getRegisteredCallbackCount());
        ThreadPool.execute(() -> notifyRouteAdasInfo(routeAdasInfo));
    }

    @Override
    public void onRouteLinkInfo(RouteLinkInfoModel linkInfo) {
        ThreadPool.execute(() -> notifyRouteLinkInfo(linkInfo));
    }

    /**
     * 获取当前页面信息
     */
    public void getCurrentPageTag(ISdkResultCallback callback) {
        TLog.d(TAG, "getCurrentPageTag");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                ThreadPool.execute(() -> {
                    if (callback == null) {
                        return;
                    }

                    try {
                        // The fragment is read on the pool task when it runs, so a page change
                        // between the request and this point is reflected in the answer.
                        BaseNewFragment fragment = NaviSdkManager.getInstance().getCurrentFragment();
                        if (fragment != null) {
                            PageInfoModel model = new PageInfoModel();
                            model.setPageTag(fragment.getFragmentTag());
                            callback.onSuccess(GsonUtils.toJson(model));
                        } else {
                            callback.onFail(205, "no page showing");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getCurrentPageTag onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * 获取应用状态
     */
    public void getAppState(ISdkResultCallback callback) {
        TLog.d(TAG, "getAppState");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                AppStateModel model = new AppStateModel();
                                Activity activity = ActivityTracker.getLastResumedActivity();
                                if (activity != null) {
                                    model.setShowing(true);
                                    // Android's getShortClassName drops the package prefix when
                                    // the class is inside the component's package. For example, a
                                    // MainActivity in that package is reported as ".MainActivity".
                                    model.setTopActivity(activity.getComponentName().getShortClassName());
                                } else {
                                    model.setShowing(false);
                                }
                                callback.onSuccess(GsonUtils.toJson(model));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "getAppState onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * 调整应用音量
     */
    public void adjustVolume(final int audioType, int audioValue, final ISdkResultCallback callback) {
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getLanePresenter().queryDisplayString(audioType, audioValue, new GenericResultListener<String>() {
                            @Override
                            public void onError(SdkError error) {
                                if (callback == null) {
                                    return;
                                }
                                try {
                                    callback.onFail(error.getErrCode(), error.getErrInfo());
                                } catch (RemoteException e) {
                                    // A RemoteException from the client is logged.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onSuccess(String data) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }
                                    try {
                                        callback.onSuccess(data);
                                    } catch (RemoteException e) {
                                        throw new RuntimeException(e);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.d(TAG, "adjustVolume onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Forwards the client's JSON unchanged to the district presenter's queryAddress. The
     * presenter's string result or its error code and message are relayed back on a pool task.
     */
    public void commonOperate(String jsonData, final ISdkResultCallback callback) {
        TLog.d(TAG, "commonOperate,extraJson=" + jsonData);
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getDistrictPresenter().queryAddress(jsonData, new ResultListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(data);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errorCode, String errorMessage) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(errorCode, errorMessage);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "commonOperate onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    @Override
    public void onFavoritePoiRemoved(FavoritePoi poi) {
        ThreadPool.execute(() -> {
            notifyCompanyDeleted(poi);
        });
    }

    /**
     * 注册监听
     */
    public void registerCommonStateListener(String packageName, ICommonStateListener listener) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (listener == null) {
            return;
        }

        // Holding the list's monitor makes registration wait for any broadcast in progress,
        // because every notify method holds the same monitor from beginBroadcast to
        // finishBroadcast.
        synchronized (commonStateListeners) {
            commonStateListeners.register(listener);
        }
    }

    /**
     * 取消注册
     */
    public void unregisterCommonStateListener(String packageName, ICommonStateListener listener) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (listener == null) {
            return;
        }

        synchronized (commonStateListeners) {
            commonStateListeners.unregister(listener);
        }
    }

    /**
     * Adds a client to the favorite, home and company broadcasts. A null listener is logged and
     * ignored.
     */
    public void registerDataChangeListener(IHomeAndCompanyChangeListener listener) {
        if (listener == null) {
            TLog.e(TAG, "registerDataChangeListener error :listener=null");
            return;
        }

        synchronized (homeCompanyListeners) {
            homeCompanyListeners.register(listener);
        }
    }

    /**
     * Removes a favorite/home/company listener. A null listener is logged and ignored.
     */
    public void unregisterDataChangeListener(IHomeAndCompanyChangeListener listener) {
        if (listener == null) {
            TLog.e(TAG, "unRegisterDataChangeListener error :listener=null");
            return;
        }

        synchronized (homeCompanyListeners) {
            homeCompanyListeners.unregister(listener);
        }
    }

    /**
     * 注册定位监听
     */
    public void registerLocationListener(ISdkResultStateListener listener) {
        if (listener == null) {
            TLog.e(TAG, "registerLocationListener error :listener=null");
            return;
        }
        synchronized (locationListeners) {
            locationListeners.register(listener);
        }
    }

    /**
     * 取消定位监听
     */
    public void unregisterLocationListener(ISdkResultStateListener listener) {
        if (listener == null) {
            TLog.e(TAG, "registerLocationListener error :listener=null");
            return;
        }
        synchronized (locationListeners) {
            locationListeners.unregister(listener);
        }
    }

    /**
     * 注册路线信息监听
     */
    public void registerRouteInfoListener(IRouteInfoListener listener) {
        if (listener == null) {
            TLog.e(TAG, "registerRouteInfoListener error :listener=null");
            return;
        }
        synchronized (routeInfoListeners) {
            routeInfoListeners.register(listener);
        }
    }

    /**
     * A new listener gets the next road-condition push in full, because the whole cached model is
     * serialized on every update.
     */
    public void registerRoadConditionListener(IRoadConditionUpdateListener listener) {
        TLog.d(TAG, "registerRoadConditionUpdateListener");
        if (listener == null) {
            TLog.e(TAG, "registerRoadConditionUpdateListener, error: listener is null");
            return;
        }

        synchronized (roadConditionListeners) {
            roadConditionListeners.register(listener);
        }
    }

    /**
     * 取消注册路线信息监听
     */
    public void unregisterRouteInfoListener(IRouteInfoListener listener) {
        if (listener == null) {
            TLog.e(TAG, "unRegisterRouteInfoListener error :listener=null");
            return;
        }
        synchronized (routeInfoListeners) {
            routeInfoListeners.unregister(listener);
        }
    }

    /**
     * Removes a road-condition listener. A null listener is logged and ignored.
     */
    public void unregisterRoadConditionListener(IRoadConditionUpdateListener listener) {
        TLog.d(TAG, "unRegisterRoadConditionUpdateListener");
        if (listener == null) {
            TLog.e(TAG, "unRegisterRoadConditionUpdateListener, error: listener is null");
            return;
        }
        synchronized (roadConditionListeners) {
            roadConditionListeners.unregister(listener);
        }
    }

    /**
     * Only property values 10000, 10001 and 10002 are supported. They go unchanged to the route
     * presenter's setGuidanceMode, and success carries a null payload. Any other value fails with
     * 206 and "feature not support" without calling a presenter, for example property 10003.
     */
    public void commonBtnClick(int property, final ISdkResultCallback callback) {
        TLog.d(TAG, "commonBtnClick");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        switch (property) {
                            // The three supported values fall through to one shared presenter
                            // call.
                            case 10000:
                            case 10001:
                            case 10002:
                                NaviSdkManager.getInstance().getRoutePresenter().setGuidanceMode(property, new SdkResultListener() {
                                    @Override
                                    public void onError(SdkError error) {
                                        ThreadPool.execute(() -> {
                                            if (callback == null) {
                                                return;
                                            }
                                            try {
                                                callback.onFail(error.getErrCode(), error.getErrInfo());
                                            } catch (RemoteException e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onSuccess() {
                                        ThreadPool.execute(() -> {
                                            if (callback == null) {
                                                return;
                                            }
                                            try {
                                                callback.onSuccess(null);
                                            } catch (RemoteException e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }
                                });
                                break;
                            // The unsupported branch still defers the failure to a pool task, like
                            // the presenter relays above.
                            default:
                                // This branch also ignores a null callback.
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }
                                    try {
                                        callback.onFail(206, "feature not support");
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "commonBtnClick onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Calls the route presenter's shareRoute with routeId and routeName. The RaldeTroModel it
     * returns is serialized to JSON for the client, and presenter failures pass through with their
     * own code and message.
     */
    public void startRaldeTro(String routeId, String routeName, String roadName, final ISdkResultCallback callback) {
        TLog.d(TAG, "startRaldeTro");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().shareRoute(routeId, routeName, new ResultListener<RaldeTroModel>() {
                            @Override
                            public void onSuccess(RaldeTroModel shareRoute) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(GsonUtils.toJson(shareRoute));
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(code, msg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "startRaldeTro onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Runs on the caller's thread with no timeout task and no result. It calls the search
     * presenter's addNaviListener with null.
     */
    public void clearMapMarks() {
        NaviSdkManager.getInstance().getSearchPresenter().addNaviListener(null);
    }

    /**
     * Delegates straight to NaviSdkManager.setStatusBarVisibleAsync. Nothing reports whether the
     * change took effect.
     */
    public void setOverlayVisible(boolean visible) {
        NaviSdkManager.getInstance().setStatusBarVisibleAsync(visible);
    }

    /**
     * Calls the search presenter's stopNavigation. Its Void success becomes onSuccess(null), and
     * its SdkError becomes onFail with the error's code and text. Client-side RemoteExceptions go
     * to TLog rather than stderr.
     */
    public void favoriteCurrentPoi(final ISdkResultCallback callback) {
        TLog.d(TAG, "favoriteCurrentPoi");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getSearchPresenter().stopNavigation(new GenericResultListener<Void>() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "showMyLocation onFail call error", e);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(Void unused) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "showMyLocation onSuccess error", e);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "favoriteCurrentPoi onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Calls the search presenter's clearMapCache. Success is reported with a null payload, and an
     * SdkError is reported with its code and text.
     */
    public void closeMap(final ISdkResultCallback callback) {
        TLog.d(TAG, "closeMap");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getSearchPresenter().clearMapCache(new GenericResultListener<Void>() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "closeMap onFail call error", e);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(Void unused) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "closeMap onSuccess error", e);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "closeMap onTimeout");
                        scheduleTimeout(callback);
                    }
                });

    }

    /**
     * Calls the search presenter's removeNaviListener with a result listener. Success carries
     * null, and failures carry the SdkError's code and text.
     */
    public void returnSelfLocation(final ISdkResultCallback callback) {
        TLog.d(TAG, "returnSelfLocation");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getSearchPresenter().removeNaviListener(new SdkResultListener() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "returnSelfLocation onFail call error", e);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "returnSelfLocation onSuccess error", e);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.d(TAG, "returnSelfLocation onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Passes operate and operand unchanged to the search presenter's setMapState. The outcome is
     * reported as onSuccess(null) or as onFail with the SdkError's code and text.
     */
    public void mapOperate(final int operate, final int operand, final ISdkResultCallback callback) {
        TLog.d(TAG, "mapOperate");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getSearchPresenter().setMapState(operate, operand, new SdkResultListener() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "setMapSetting onFail call error", e);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "setMapSetting onSuccess error", e);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "mapOperate onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * 导航-操作
     */
    public void naviOperate(final int operaType, final int operaParam, final ISdkResultCallback callback) {
        TLog.d(TAG, "naviOpera");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getRoutePresenter().queryGuidanceTip(operaType, operaParam, new FailableResultListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }
                            try {
                                callback.onSuccess(data);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }
                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "naviOpera onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Synchronous and without a timeout task. It returns null unless the navigation state code is
     * 1 and otherwise returns the cached road condition as JSON. The field is copied to a local so
     * the null check and the lock apply to the same object.
     */
    public String getRoadConditionJson() {
        int state = getNaviStateCode();
        if (state != 1) {
            return null;
        }
        RoadConditionModel model = roadConditionModel;
        if (model == null) {
            return null;
        }
        // Locking the model keeps this serialization from running between the three setters in
        // notifyRoadConditionChanged, so distances and events come from the same update.
        synchronized (model) {
            return GsonUtils.toJson(model);
        }
    }

    /**
     * Reads NaviSdkManager's cached guide info when the task runs and returns it as JSON. A null
     * cache fails with 205. Unlike most requests, the answer is delivered on the thread that runs
     * onSuccess, not re-posted to ThreadPool.
     */
    public void getNewestGuideInfo(final ISdkResultCallback callback) {
        TLog.d(TAG, "getNewestGuideInfo");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            if (callback == null) {
                                TLog.e(TAG, "getNewestGuideInfo callback=null");
                                return;
                            }

                            GuideInfoModel guideInfo = NaviSdkManager.getInstance().getGuideInfo();
                            if (guideInfo == null) {
                                callback.onFail(205, "Error, no guide info");
                                return;
                            }

                            String dataJson = GsonUtils.toJson(guideInfo);
                            callback.onSuccess(dataJson);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "getNewestGuideInfo onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Synchronous counterpart of getNewestGuideInfo. It returns the cached guide info as JSON, or
     * null when none exists, with no navigation-state check.
     */
    public String getNewestGuideInfoJson() {
        GuideInfoModel guideInfo = NaviSdkManager.getInstance().getGuideInfo();
        if (guideInfo != null) {
            return GsonUtils.toJson(guideInfo);
        }
        return null;
    }

    @Override
    public void updateNaviInfo(String type, String naviInfo) {
        ThreadPool.execute(() -> {
            notifyNaviInfoUpdate(type, naviInfo);
        });
    }

    /**
     * Registers a result listener through the route presenter's addRouteInfoListener and returns
     * the RouteInfoModel it gets as JSON. This request does not update currentRouteInfo; only
     * notifyRouteInfo writes that field.
     */
    public void getNewestRouteInfo(ISdkResultCallback callback) {
        TLog.d(TAG, "getNewestRouteInfo");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().addRouteInfoListener(new ResultListener<RouteInfoModel>() {
                            @Override
                            public void onSuccess(RouteInfoModel routeInfo) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    String dataJson = GsonUtils.toJson(routeInfo);
                                    try {
                                        callback.onSuccess(dataJson);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(errCode, errMsg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "getNewestRouteInfo onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Calls the route presenter's queryRouteInfo and returns the resulting RouteInfoModel as JSON.
     * Presenter failures are relayed with their own code and message.
     */
    public void getAllRouteList(final ISdkResultCallback callback) {
        TLog.d(TAG, "getAllRouteList");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getRoutePresenter().queryRouteInfo(new ResultListener<RouteInfoModel>() {
                    @Override
                    public void onSuccess(RouteInfoModel routeInfo) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            String dataJson = GsonUtils.toJson(routeInfo);
                            try {
                                callback.onSuccess(dataJson);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getAllRouteList onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * The JSON is logged, then passed unchanged to the route presenter's queryGuideText. The
     * presenter's result string is the success payload.
     */
    public void simulateNavi(final String simulateNaviJson, final ISdkResultCallback callback) {
        TLog.d(TAG, "tryStartNavi json=" + simulateNaviJson);
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().queryGuideText(simulateNaviJson, new ResultListener<String>() {
                            @Override
                            public void onSuccess(String state) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }
                                    try {
                                        callback.onSuccess(state);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(errCode, errMsg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "tryStartNavi onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * 获取地点详情
     */
    public void getPoiDetailInfo(final ISdkResultCallback callback) {
        TLog.d(TAG, "getPoiDetailInfo");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getSearchUiPresenter().getPoiDetailInfo(new ISdkResultCallback.Stub() {
                            @Override
                            public void onFail(int errCode, String errMsg) throws RemoteException {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(errCode, errMsg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String poiDetail) throws RemoteException {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(poiDetail);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "getPoiDetailInfo onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Passes the around-search parameters to the search UI presenter's getAroundSearchFilterList
     * and relays its string result or its failure through pool tasks.
     */
    public void getAroundSearchFilterList(final AroundSearchParam param, final ISdkResultCallback callback) {
        TLog.d(TAG, "getAroundSearchFilterList");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchUiPresenter().getAroundSearchFilterList(param, new ISdkResultCallback.Stub() {
                    @Override
                    public void onFail(int errCode, String errMsg) throws RemoteException {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) throws RemoteException {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getAroundSearchFilterList onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Synchronous. It returns whatever object the search presenter holds as the last location
     * detail, without a timeout task or JSON conversion.
     */
    public LocationDetailInfo getLastLocationDetailInfo() {
        return NaviSdkManager.getInstance().getSearchPresenter().getLastLocationDetailInfo();
    }

    /**
     * Asks the search presenter for the layer map's operable state through a binder stub. Success
     * is re-posted to ThreadPool, while failure calls the client directly on the stub's thread.
     */
    public void getLayerMapOperableState(final ISdkResultCallback callback) {
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchPresenter().getLayerMapOperableState(new ISdkResultCallback.Stub() {
                    @Override
                    public void onFail(int errCode, String errMsg) throws RemoteException {
                        if (callback == null) {
                            return;
                        }

                        try {
                            callback.onFail(errCode, errMsg);
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onSuccess(String result) throws RemoteException {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(result);
                            } catch (RemoteException e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.d(TAG, "getLayerMapOperableState onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Passes the route index and a fixed true flag to the route presenter's queryGuidanceVoice and
     * returns its string on success.
     */
    public void selectRoute(final int index, final ISdkResultCallback callback) {
        TLog.d(TAG, "selectRoute");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().queryGuidanceVoice(index, true, new FailableResultListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(data);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(errCode, errMsg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "selectRoute onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * 设置导航类型
     */
    public void setNaviType(int type, ISdkResultCallback callback) {
        TLog.d(TAG, "setNaviType");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().queryGuidanceIcon(type, new FailableResultListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(data);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(errCode, errMsg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "setNaviType onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Queries the current LaneInfo from the search presenter and converts it into a fresh list
     * with fillLaneLineItemList. The request therefore neither reads nor changes the shared
     * laneLineItems cache. The answer is a JSON array of items, each holding a drawable name.
     */
    public void getNewestLaneLineInfo(final ISdkResultCallback callback) {
        TLog.d(TAG, "getNewestLaneLineInfo");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getSearchPresenter().queryLaneInfo(new GenericResultListener<LaneInfo>() {
                            @Override
                            public void onError(SdkError error) {
                                // The failure is logged before the relay so the error shows up
                                // even when the client passed no callback.
                                TLog.d(TAG, "getNewestLaneLineInfo, onFail, error=" + error);

                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "getNewestLaneLineInfo, callback onFail, error:" + e.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(@NonNull LaneInfo laneInfo) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    // A new list per request keeps this answer independent of
                                    // notifyLaneLineInfo, which rebuilds laneLineItems under a
                                    // lock this method does not take.
                                    List<LaneLineItem> list = new ArrayList<>();
                                    fillLaneLineItemList(laneInfo, list);
                                    String dataJson = GsonUtils.toJson(list);
                                    try {
                                        callback.onSuccess(dataJson);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }

                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "getNewestLaneLineInfo onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Calls the search presenter's setLayerEnabled with the layer type and the open flag. Failure
     * is delivered directly on the presenter's thread, and success goes through a pool task.
     */
    public void layerMapOperation(final int type, final boolean open, final ISdkResultCallback callback) {
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getSearchPresenter().setLayerEnabled(type, open, new SdkResultListener() {

                            @Override
                            public void onError(SdkError error) {
                                if (callback == null) {
                                    return;
                                }

                                try {
                                    callback.onFail(error.getErrCode(), error.getErrInfo());
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        // Success carries a fixed text rather than null, and
                                        // openSettingByTabEnum and setMapViewPortMode send the
                                        // same text.
                                        callback.onSuccess("成功");
                                    } catch (RemoteException e) {
                                        throw new RuntimeException(e);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.d(TAG, "layerMapOperation onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Sends type and the client's JSON to the tunnel controller's renameFavorite and returns its
     * string result unchanged.
     */
    public void setFavoritePoi(int type, String json, final ISdkResultCallback callback) {
        TLog.d(TAG, "setFavoritePoi");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getTunnelController().renameFavorite(type, json, new FailableResultListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(data);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(code, msg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "setFavoritePoi onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Synchronous. It returns null unless the navigation state code is 1 and a route has been
     * cached by notifyRouteInfo.
     */
    public String getRouteInfoJson() {
        if (getNaviStateCode() != 1) {
            return null;
        }
        return currentRouteInfo != null ? GsonUtils.toJson(currentRouteInfo) : null;
    }

    /**
     * Asks the tunnel controller to remove the favorite with this POI id. Success carries null,
     * and an SdkError is relayed with its code and text.
     */
    public void deleteFavoriteByPoiId(String poiId, final ISdkResultCallback callback) {
        TLog.d(TAG, "deleteFavoriteByPoiId : " + poiId);
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getTunnelController().removeFavorite(poiId, new SdkResultListener() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "deleteFavoriteByPoiId onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Lists all favorites through the tunnel controller and returns the FavoriteListModel
     * serialized to JSON.
     */
    public void getFavoriteList(final ISdkResultCallback callback) {
        TLog.d(TAG, "getFavoriteList");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getTunnelController().listAllFavorites(new ResultListener<FavoriteListModel>() {
                            @Override
                            public void onSuccess(FavoriteListModel data) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(GsonUtils.toJson(data));
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(code, msg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "getFavoriteList onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * 历史
     */
    public void requestHistoryPoi(int start, final ISdkResultCallback callback) {
        TLog.d(TAG, "requestHistoryPoi");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getTunnelController().queryFavoriteAddress(start, new FailableResultListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(data);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(errCode, errMsg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "requestHistoryPoi onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Passes parkIndex to the district presenter's queryCityName. Both outcomes are logged with
     * their data before being relayed, so failures leave a trace even without a client callback.
     */
    public void selectParkPoiFromTheList(int parkIndex, final ISdkResultCallback callback) {
        TLog.d(TAG, "selectParkPoiFromTheList, position:" + parkIndex);
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getDistrictPresenter().queryCityName(parkIndex, new FailableResultListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ThreadPool.execute(() -> {
                                    TLog.d(TAG, "selectParkPoiFromTheList, onSuccess, data:" + data);
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(data);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "selectParkPoiFromTheList, callback onSuccess, error:" + e.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                TLog.d(TAG, "selectParkPoiFromTheList, onFail, errCode:" + errCode + ", errMsg:" + errMsg);

                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(errCode, errMsg);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "selectParkPoiFromTheList, callback onFail, error:" + e.getMessage());
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "selectParkPoiFromTheList onTimeout");
                        scheduleTimeout(callback);
                    }
                });

    }

    /**
     * Returns at once, scheduling nothing, when callback is null, which is why the relays below
     * have no null check. The keyword parameters go to the search UI presenter, and a
     * SearchPoiResultBean success is serialized to JSON.
     */
    public void keywordSearch(final KeywordSearchParam param, final ISdkResultCallback callback) {
        TLog.d(TAG, "keyWordSearch");
        if (callback == null) {
            return;

        }
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getSearchUiPresenter().searchByKeyword(param, new SearchResultListener() {
                            @Override
                            public void onSearchFailure(int errCode, String errMsg) {
                                ThreadPool.execute(() -> {
                                    try {
                                        callback.onFail(errCode, errMsg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSearchSuccess(SearchPoiResultBean result) {
                                ThreadPool.execute(() -> {
                                    String dataJson = GsonUtils.toJson(result);
                                    try {
                                        callback.onSuccess(dataJson);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });

                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        // Reports a timeout through scheduleTimeout; the callback is already known
                        // to be non-null here.
                        TLog.e(TAG, "keyWordSearch` onTimeout");
                        scheduleTimeout(callback);
                    }
                });

    }

    /**
     * Queries the POI presenter's location status and returns the LocationStatusModel as JSON. The
     * success relay catches any Exception, so a serialization error is printed instead of escaping
     * the pool task.
     */
    public void getLocationStatusInfo(final ISdkResultCallback callback) {
        TLog.d(TAG, "getLocationStatusInfo");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {

                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getPoiPresenter().queryLocationStatus(new GenericResultListener<LocationStatusModel>() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(LocationStatusModel data) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(GsonUtils.toJson(data));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "getLocationStatusInfo onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Registers a count-down listener with the route presenter and returns the RouteCountDownState
     * it receives as JSON.
     */
    public void getRouteListCountDownState(final ISdkResultCallback callback) {
        TLog.d(TAG, "getRouteListCountDownState");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().addCountDownListener(new ResultListener<RouteCountDownState>() {
                            @Override
                            public void onSuccess(RouteCountDownState countDownState) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(GsonUtils.toJson(countDownState));
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(code, msg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "getRouteListCountDownState onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Calls the lane presenter's removeDisplayListener. Success carries null, and an SdkError is
     * passed on with its code and text. Client-side RemoteExceptions are logged through TLog.
     */
    public void back(final ISdkResultCallback callback) {
        TLog.d(TAG, "back");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getLanePresenter().removeDisplayListener(new SdkResultListener() {
                    @Override
                    public void onError(SdkError error) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(error.getErrCode(), error.getErrInfo());
                            } catch (RemoteException e) {
                                TLog.e(TAG, "back onFail call error", e);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(null);
                            } catch (RemoteException e) {
                                TLog.e(TAG, "back onSuccess error", e);
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.d(TAG, "back onTimeout");
                scheduleTimeout(callback);

            }
        });
    }

    /**
     * Asks the route presenter for the protocol POI list and returns it as a JSON array. An empty
     * list gives an empty array rather than a failure.
     */
    public void getViaPointList(final ISdkResultCallback callback) {
        TLog.d(TAG, "getViaPointList");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().queryProtocolPois(new ResultListener<List<ProtocolPoi>>() {
                            @Override
                            public void onSuccess(List<ProtocolPoi> viaPointList) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    String viaJson = GsonUtils.toJson(viaPointList);
                                    try {
                                        callback.onSuccess(viaJson);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(code, msg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });

                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "getViaPointList onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Returns true as soon as addTimeoutSdkTask returns, whatever happens later. The real outcome
     * reaches the callback. On success the presenter's string is discarded and the client receives
     * onSuccess(null).
     */
    public boolean modifyNaviVia(final String json, final ISdkResultCallback callback) {
        TLog.d(TAG, "modifyNaviVia");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getRoutePresenter().queryRouteDescription(json, new FailableResultListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "modifyNaviVia onTimeout");
                scheduleTimeout(callback);
            }
        });
        return true;
    }

    /**
     * Calls the route presenter's setVoiceEnabled with false. The outcome is reported as
     * onSuccess(null) or as onFail with the SdkError's code and text.
     */
    public void dismissRouteList(final ISdkResultCallback callback) {
        TLog.d(TAG, "closeRouteListPage");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().setVoiceEnabled(false, new SdkResultListener() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "closeRouteListPage onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Passes both integers unchanged to the lane presenter's setDisplayMode and reports the
     * outcome with a null payload on success.
     */
    public void setMapSetting(final int actionType, final int actionData, final ISdkResultCallback callback) {
        TLog.d(TAG, "setMapSetting actionType" + actionType + ", actionData=" + actionData);
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getLanePresenter().setDisplayMode(actionType, actionData, new SdkResultListener() {

                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "setMapSetting onFail call error", e);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "setMapSetting onSuccess error", e);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.d(TAG, "setMapSetting onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * String-valued variant of setMapSetting. actionData goes unchanged to the lane presenter's
     * setDisplayValue, and the log lines reuse the setMapSetting wording.
     */
    public void setGDSetting(final int actionType, final String actionData, final ISdkResultCallback callback) {
        TLog.d(TAG, "setMapSetting actionType" + actionType + ", actionData=" + actionData);
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getLanePresenter().setDisplayValue(actionType, actionData, new SdkResultListener() {

                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "setMapSetting onFail call error", e);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "setMapSetting onSuccess error", e);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.d(TAG, "setMapSetting onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Reads the lane presenter's value for actionType through queryDisplayValue and returns the
     * string as-is.
     */
    public void getGDSetting(final int actionType, final ISdkResultCallback callback) {
        TLog.d(TAG, "getMapSetting actionType" + actionType);
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getLanePresenter().queryDisplayValue(actionType, new ResultListener<String>() {
                            @Override
                            public void onSuccess(String uiSettings) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(uiSettings);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "getMapSetting onSuccess error", e);
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(code, msg);
                                    } catch (RemoteException e) {
                                        TLog.e(TAG, "getMapSetting onFail call error", e);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.d(TAG, "getMapSetting onTimeout");
                        scheduleTimeout(callback);
                    }

                });
    }

    /**
     * Calls the lane presenter's addDisplayListener and reports the outcome with a null payload on
     * success. The timeout log reuses setMapSetting's wording.
     */
    public void openMainSetting(final ISdkResultCallback callback) {
        TLog.d(TAG, "openMainSetting");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getLanePresenter().addDisplayListener(new SdkResultListener() {
                    @Override
                    public void onError(SdkError error) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(error.getErrCode(), error.getErrInfo());
                            } catch (RemoteException e) {
                                TLog.e(TAG, "openMainSetting onFail call error", e);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(null);
                            } catch (RemoteException e) {
                                TLog.e(TAG, "openMainSetting onSuccess error", e);
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.d(TAG, "setMapSetting onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Passes the tab string to the lane presenter's subscribeDisplayKey. Success sends a fixed
     * text through a pool task, and failure calls the client directly on the presenter's thread.
     */
    public void openSettingByTabEnum(final String tab, final ISdkResultCallback callback) {
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getLanePresenter().subscribeDisplayKey(tab, new SdkResultListener() {
                    @Override
                    public void onError(SdkError error) {
                        if (callback == null) {
                            return;
                        }

                        try {
                            callback.onFail(error.getErrCode(), error.getErrInfo());
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess("成功");
                            } catch (RemoteException e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.d(TAG, "openSettingByTabEnum onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Returns the instance built in the constructor, so every caller shares one map surface API.
     */
    public IMapSurfaceApi getMapSurfaceApi() {
        return mapSurfaceApi;
    }

    /**
     * Calls the tunnel controller's setFavoriteVisible with false and the page type. Success is
     * reported with a null payload.
     */
    public void closeUIPage(int type, final ISdkResultCallback callback) {
        TLog.d(TAG, "closeUIPage");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getTunnelController().setFavoriteVisible(false, type, new SdkResultListener() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "closeUIPage onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Both arguments are logged, then handed to NaviSdkManager.openUIPage. Its Void success
     * becomes onSuccess(null), and failures pass through with their own code and message.
     */
    public void openUIPage(final int gotoPageType, final String json, final ISdkResultCallback callback) {
        TLog.d(TAG, "openUIPage gotoPageType=" + gotoPageType + ", json=" + json);
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().openUIPage(gotoPageType, json, new ResultListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "openUIPage onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Calls the route presenter's addGuidanceListener. Success carries null, and an SdkError is
     * relayed with its code and text.
     */
    public void closeRouteList(final ISdkResultCallback callback) {
        TLog.d(TAG, "closeRouteListPage");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().addGuidanceListener(new SdkResultListener() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "closeRouteListPage onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Once one ADAS listener exists, notifyRouteAdasInfo starts filtering and serializing pushed
     * ADAS info.
     */
    public void registerRouteAdasInfoListener(IRouteAdasInfoListener listener) {
        if (listener == null) {
            TLog.e(TAG, "registerRouteAdasInfoListener error:listener=null");
            return;
        }

        synchronized (routeAdasListeners) {
            routeAdasListeners.register(listener);
        }
    }

    /**
     * Removes an ADAS listener. A null listener is logged and ignored.
     */
    public void unregisterRouteAdasInfoListener(IRouteAdasInfoListener listener) {
        if (listener == null) {
            TLog.e(TAG, "unregisterRouteAdasInfoListener error:listener=null");
            return;
        }

        synchronized (routeAdasListeners) {
            routeAdasListeners.unregister(listener);
        }
    }

    /**
     * Fire-and-forget report with no client callback. When the task runs, mapData is parsed as a
     * JSON object of string keys and values and passed on with eventId and the update flag. A
     * timeout is only logged, with the event id and the raw data.
     */
    public void sdkEventReport(final String eventId, final String mapData, final boolean updateParameters) {
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                // The TypeToken subclass records the generic Map<String, String> type at runtime,
                // which a plain Map.class cannot express, so Gson can rebuild the map with string
                // values.
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> dataMap = (Map<String, String>) GsonUtils.fromJson(mapData, type);
                NaviSdkManager.getInstance().sdkEventReport(eventId, dataMap, updateParameters);
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "sdkEventReport onTimeout eventId=" + eventId + ",mapData=" + mapData);
            }
        });
    }

    @Override
    public void onOverSpeed(OverSpeedInfo overSpeedInfo) {
    }

    /**
     * Broadcasts without checking the registered count first. With no listeners, beginBroadcast
     * returns 0 and the loop does nothing.
     */
    private void notifyNaviInfoUpdate(String type, String naviInfo) {
        TLog.d(TAG, "updateNaviInfo type=" + type);
        synchronized (commonStateListeners) {
            // RemoteCallbackList allows only one broadcast at a time and throws if beginBroadcast
            // is called again before finishBroadcast. Holding the list's monitor from here to
            // finishBroadcast keeps pool tasks for different events from overlapping on this list.
            int size = commonStateListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                // A null entry is skipped and the loop carries on with the next index.
                if (listener == null) {
                    continue;
                }

                try {
                    listener.updateNaviInfo(type, naviInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Ends the broadcast and lets the list accept the next beginBroadcast.
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Does nothing without listeners. Otherwise parseLocationBean writes the match into the shared
     * locationInfoModel and the JSON is taken while the model is locked. A fix that fails parsing
     * is logged and dropped, and the model keeps its previous values.
     */
    private void notifyLocationChanged(MatchLocation location) {
        synchronized (locationListeners) {
            int listeners = locationListeners.getRegisteredCallbackCount();
            if (listeners == 0) {
                return;
            }

            String result;
            // The lock order is the list first, then the model, matching
            // notifyRoadConditionChanged's order for its own list and model.
            synchronized (locationInfoModel) {
                if (!parseLocationBean(location, locationInfoModel)) {
                    TLog.e(TAG, "parseLocationBean parse fail location=" + location);
                    // This return comes before beginBroadcast, so no broadcast is left open on the
                    // list.
                    return;
                }

                TLog.d(TAG, "onLocationChanged mTempLocationInfoModel=" + locationInfoModel);
                // The JSON is built inside the model lock, so all listeners get one consistent
                // snapshot even if another fix updates the model afterwards.
                result = GsonUtils.toJson(locationInfoModel);
            }

            int size = locationListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ISdkResultStateListener listener = locationListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onStateChanged(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            locationListeners.finishBroadcast();
        }
    }

    /**
     * Caches the route before broadcasting, even when no listener is registered and even when the
     * route is null, so getRouteInfoJson reflects the latest push.
     */
    private void notifyRouteInfo(RouteInfoModel routeInfo) {
        synchronized (routeInfoListeners) {
            currentRouteInfo = routeInfo;
            // One JSON string is built per push and shared by every listener.
            String result = GsonUtils.toJson(routeInfo);
            int size = routeInfoListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                IRouteInfoListener listener = routeInfoListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onRouteInfoReceived(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            routeInfoListeners.finishBroadcast();
        }
    }

    /**
     * Refreshes the cached model on every push and broadcasts it only when listeners exist. For
     * example, with no listeners a push of 5000 total and 1200 passed still makes
     * getRoadConditionJson report those numbers.
     */
    private void notifyRoadConditionChanged(int totalLength, int passLength, ArrayList<RouteEvent> routeEvents) {
        synchronized (roadConditionListeners) {
            int listeners = roadConditionListeners.getRegisteredCallbackCount();
            // The three setters run under the model's monitor, the same one getRoadConditionJson
            // takes, so a reader sees all the old values or all the new ones.
            synchronized (roadConditionModel) {
                roadConditionModel.setTotalDistance(totalLength);
                roadConditionModel.setPassedDistance(passLength);
                roadConditionModel.setRouteCondition(routeEvents);
                TLog.d(TAG, "onRoadConditionChanged, onLocationChanged mRoadConditionModel = " + roadConditionModel);
            }
            // The count was read before the update, and the early return only skips serialization
            // and broadcasting, not the cache refresh above.
            if (listeners == 0) {
                return;
            }
            String result = GsonUtils.toJson(roadConditionModel);
            int size = roadConditionListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                IRoadConditionUpdateListener listener = roadConditionListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onRoadConditionUpdate(result);
                } catch (Exception e) {
                    TLog.e(TAG, "onRoadConditionChanged, error:" + e.getMessage());
                }
            }
            roadConditionListeners.finishBroadcast();
        }
    }

    /**
     * With no listeners the model is neither filtered nor serialized. Otherwise
     * filterAdasInfoByConfig clears the disabled parts in place before JSON is built, so the
     * object the engine passed in is changed.
     */
    private void notifyRouteAdasInfo(RouteAdasInfoModel routeAdasInfo) {
        synchronized (routeAdasListeners) {
            if (routeAdasListeners.getRegisteredCallbackCount() == 0) {
                return;
            }

            filterAdasInfoByConfig(routeAdasInfo);
            String result = GsonUtils.toJson(routeAdasInfo);
            int size = routeAdasListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                IRouteAdasInfoListener listener = routeAdasListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onRouteAdasInfoUpdate(result);
                } catch (RemoteException e) {
                    TLog.e(TAG, e.toString());
                }
            }
            routeAdasListeners.finishBroadcast();
        }
    }

    /**
     * Logs and returns when no common-state listener exists, so no JSON is built for unheard guide
     * updates.
     */
    private void notifyNaviGuideInfo(GuideInfoModel guideInfo) {
        synchronized (commonStateListeners) {
            if (commonStateListeners.getRegisteredCallbackCount() == 0) {
                TLog.e(TAG, "onNaviGuideInfoChanged callbackCount=0");
                return;
            }
            String result = GsonUtils.toJson(guideInfo);
            int size = commonStateListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onNaviGuideInfoChanged(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Skips serialization when nobody listens. Otherwise every common-state listener receives
     * onRouteLinkInfoUpdate with the same JSON.
     */
    private void notifyRouteLinkInfo(RouteLinkInfoModel linkInfo) {
        synchronized (commonStateListeners) {
            if (commonStateListeners.getRegisteredCallbackCount() == 0) {
                return;
            }
            String result = GsonUtils.toJson(linkInfo);
            int size = commonStateListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }
                try {
                    listener.onRouteLinkInfoUpdate(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Same pattern as the guide-info broadcast: an empty list is logged and skipped, and otherwise
     * each listener gets onCurrentRoadNameUpdate.
     */
    private void notifyCurrentRoadName(RoadNameModel roadName) {
        synchronized (commonStateListeners) {
            int listeners = commonStateListeners.getRegisteredCallbackCount();
            if (listeners == 0) {
                TLog.e(TAG, "onCurrentRoadNameUpdate callbackCount=0");
                return;
            }

            String result = GsonUtils.toJson(roadName);
            int size = commonStateListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onCurrentRoadNameUpdate(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Serializes and broadcasts even when no listener is registered. The model is handed to TLog.d
     * as a separate argument instead of being concatenated.
     */
    private void notifyDistrictInfo(DistrictInfoModel districtInfoModel) {
        // The log line goes out before the lock is taken, so it appears even while another
        // broadcast holds the list.
        TLog.d(TAG, "onGetDistrictInfo model=", districtInfoModel);
        synchronized (commonStateListeners) {
            int size = commonStateListeners.beginBroadcast();
            String result = GsonUtils.toJson(districtInfoModel);
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onGetDistrictInfo(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Returns before serializing when no common-state listener exists. Otherwise it sends
     * onViaEtaUpdate with the ETA list's JSON.
     */
    private void notifyViaEtaUpdate(ViaListEtaInfoModel remainViaETAInfo) {
        synchronized (commonStateListeners) {
            if (commonStateListeners.getRegisteredCallbackCount() == 0) {
                return;
            }

            String result = GsonUtils.toJson(remainViaETAInfo);
            int size = commonStateListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onViaEtaUpdate(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Carries no payload, so nothing is serialized. Each listener's onNoaBtnClick is called inside
     * its own try block.
     */
    private void notifyNoaBtnClick() {
        TLog.d(TAG, "onNoaBtnClick ");
        synchronized (commonStateListeners) {
            int size = commonStateListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onNoaBtnClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Payload-free broadcast guarded by the listener count. Each listener gets
     * onShowContinueLastNaviDialog.
     */
    private void notifyShowContinueLastNaviDialog() {
        synchronized (commonStateListeners) {
            if (commonStateListeners.getRegisteredCallbackCount() == 0) {
                return;
            }
            int size = commonStateListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onShowContinueLastNaviDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Reached from onPoiDestination. Listeners receive the POI's JSON through onViaPointAdd.
     */
    private void notifyViaPointAdded(ProtocolPoi viaPoi) {
        synchronized (viaPointListeners) {
            String result = GsonUtils.toJson(viaPoi);
            int size = viaPointListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                IViaPointChangeStateListener listener = viaPointListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onViaPointAdd(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viaPointListeners.finishBroadcast();
        }
    }

    /**
     * Reached from onPoiNavigationStart. Listeners receive the POI's JSON through onViaPointDel.
     */
    private void notifyViaPointDeleted(ProtocolPoi viaPoi) {
        synchronized (viaPointListeners) {
            String result = GsonUtils.toJson(viaPoi);
            int size = viaPointListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                IViaPointChangeStateListener listener = viaPointListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onViaPointDel(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viaPointListeners.finishBroadcast();
        }
    }

    /**
     * Reached from onPoiWaypoint. Listeners receive the POI's JSON through onViaPointArrival.
     */
    private void notifyViaPointArrived(ProtocolPoi viaPoi) {
        synchronized (viaPointListeners) {
            String result = GsonUtils.toJson(viaPoi);
            int size = viaPointListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                IViaPointChangeStateListener listener = viaPointListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onViaPointArrival(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viaPointListeners.finishBroadcast();
        }
    }

    /**
     * Reached from onDestinationSelected. The POI goes to onSelectDestinationPark on every
     * via-point listener.
     */
    private void notifyDestinationPark(ProtocolPoi protocolPoi) {
        synchronized (viaPointListeners) {
            String result = GsonUtils.toJson(protocolPoi);
            int size = viaPointListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                IViaPointChangeStateListener listener = viaPointListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onSelectDestinationPark(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viaPointListeners.finishBroadcast();
        }
    }

    /**
     * Reached from onPoiArrival. The POI goes to onArrivalDestination on every via-point listener.
     */
    private void notifyArrivalDestination(ProtocolPoi protocolPoi) {
        synchronized (viaPointListeners) {
            String result = GsonUtils.toJson(protocolPoi);
            int size = viaPointListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                IViaPointChangeStateListener listener = viaPointListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onArrivalDestination(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viaPointListeners.finishBroadcast();
        }
    }

    /**
     * Logs and skips when no listener exists. Otherwise every common-state listener gets
     * onHighwayExitInfoChanged with the exit info's JSON.
     */
    private void notifyHighwayExitInfo(HighwayExitInfoModel exitInfo) {
        synchronized (commonStateListeners) {
            if (commonStateListeners.getRegisteredCallbackCount() == 0) {
                TLog.e(TAG, "onHighwayExitInfoChanged callbackCount=0");
                return;
            }

            String result = GsonUtils.toJson(exitInfo);
            int size = commonStateListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onHighwayExitInfoChanged(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Picks the callback per listener. A status whose json field is non-null is sent through
     * onAutoStatusChangedDetail with its value and that json, and otherwise only the value goes to
     * onAutoStatusChanged.
     */
    private void notifyAutoStatusChanged(SdkAutoStatus autoStatus) {
        synchronized (commonStateListeners) {
            TLog.d(TAG, "onAutoStatusChanged autoStatus=" + autoStatus);
            int listeners = commonStateListeners.beginBroadcast();
            for (int i = 0; i < listeners; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    // json is read inside the loop on each pass, and each listener is handled by
                    // the same rule.
                    String json = autoStatus.json;
                    if (json != null) {
                        listener.onAutoStatusChangedDetail(autoStatus.value, json);
                    } else {
                        listener.onAutoStatusChanged(autoStatus.value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Every broadcast-mode model is reported as item type 1 of onSettingItemChange. The log line
     * reuses the district-info wording.
     */
    private void notifySettingItemChanged(BroadcastModeModel model) {
        TLog.d(TAG, "onGetDistrictInfo model=", model);
        synchronized (commonStateListeners) {
            int size = commonStateListeners.beginBroadcast();
            String result = GsonUtils.toJson(model);
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onSettingItemChange(1, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * The model is serialized twice, once for the log line and once for the listeners, and the
     * first happens before the lock is taken.
     */
    private void notifyEntranceAndExit(EntranceAndExitModel entranceAndExitModel) {
        TLog.d(TAG, "onEntranceAndExitChanged model=" + GsonUtils.toJson(entranceAndExitModel));
        synchronized (commonStateListeners) {
            int size = commonStateListeners.beginBroadcast();
            String result = GsonUtils.toJson(entranceAndExitModel);
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onEntranceAndExitChanged(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * The six favorite notifiers differ only in the listener method and the two converter
     * arguments. Update-style ones pass 1 first and delete-style ones 2, while the second argument
     * is 2 for company, 1 for home and 0 for normal POIs; here it is (1, 2). A null conversion
     * result skips the listener without a call.
     */
    private void notifyCompanyUpdated(FavoritePoi favorite) {
        synchronized (homeCompanyListeners) {
            int listeners = homeCompanyListeners.beginBroadcast();
            for (int i = 0; i < listeners; ++i) {
                IHomeAndCompanyChangeListener listener = homeCompanyListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }
                try {
                    // The conversion runs once per listener inside the try block, so a converter
                    // exception is caught for that listener and the loop moves on to the next.
                    ChangedFavoritePoiModel changedFavoritePoiModel = ChangedFavoritePoiModel.converFavoriteToChangedFavoritePoiModel(
                            favorite, 1, 2);
                    if (changedFavoritePoiModel != null) {
                        listener.onCompanyUpdate(GsonUtils.toJson(changedFavoritePoiModel));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            homeCompanyListeners.finishBroadcast();
        }
    }

    /**
     * Company deletion passes (2, 2) to the converter and calls onCompanyDel.
     */
    private void notifyCompanyDeleted(FavoritePoi favorite) {
        synchronized (homeCompanyListeners) {
            int listeners = homeCompanyListeners.beginBroadcast();
            for (int i = 0; i < listeners; ++i) {
                IHomeAndCompanyChangeListener listener = homeCompanyListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }
                try {
                    ChangedFavoritePoiModel changedFavoritePoiModel = ChangedFavoritePoiModel.converFavoriteToChangedFavoritePoiModel(
                            favorite, 2, 2);
                    if (changedFavoritePoiModel != null) {
                        listener.onCompanyDel(GsonUtils.toJson(changedFavoritePoiModel));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            homeCompanyListeners.finishBroadcast();
        }
    }

    /**
     * Home update passes (1, 1) to the converter and calls onHomeUpdate.
     */
    private void notifyHomeUpdated(FavoritePoi favorite) {
        synchronized (homeCompanyListeners) {
            int listeners = homeCompanyListeners.beginBroadcast();
            for (int i = 0; i < listeners; ++i) {
                IHomeAndCompanyChangeListener listener = homeCompanyListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }
                try {
                    ChangedFavoritePoiModel changedFavoritePoiModel = ChangedFavoritePoiModel.converFavoriteToChangedFavoritePoiModel(
                            favorite, 1, 1);
                    if (changedFavoritePoiModel != null) {
                        listener.onHomeUpdate(GsonUtils.toJson(changedFavoritePoiModel));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            homeCompanyListeners.finishBroadcast();
        }
    }

    /**
     * Home deletion passes (2, 1) to the converter and calls onHomeDel.
     */
    private void notifyHomeDeleted(FavoritePoi favorite) {
        synchronized (homeCompanyListeners) {
            int listeners = homeCompanyListeners.beginBroadcast();
            for (int i = 0; i < listeners; ++i) {
                IHomeAndCompanyChangeListener listener = homeCompanyListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }
                try {
                    ChangedFavoritePoiModel changedFavoritePoiModel = ChangedFavoritePoiModel.converFavoriteToChangedFavoritePoiModel(
                            favorite, 2, 1);
                    if (changedFavoritePoiModel != null) {
                        listener.onHomeDel(GsonUtils.toJson(changedFavoritePoiModel));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            homeCompanyListeners.finishBroadcast();
        }
    }

    /**
     * Normal-POI update passes (1, 0) to the converter and calls onNormalPoiUpdate. Failures are
     * logged with TLog instead of printed.
     */
    private void notifyNormalPoiAdded(FavoritePoi favorite) {
        synchronized (homeCompanyListeners) {
            int listeners = homeCompanyListeners.beginBroadcast();
            for (int i = 0; i < listeners; ++i) {
                IHomeAndCompanyChangeListener listener = homeCompanyListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }
                try {
                    ChangedFavoritePoiModel changedFavoritePoiModel = ChangedFavoritePoiModel.converFavoriteToChangedFavoritePoiModel(
                            favorite, 1, 0);
                    if (changedFavoritePoiModel != null) {
                        listener.onNormalPoiUpdate(GsonUtils.toJson(changedFavoritePoiModel));
                    }
                } catch (Exception e) {
                    TLog.e(TAG, "onNormalPoiAddFavor notify listener failed" + e.getMessage());
                }
            }
            homeCompanyListeners.finishBroadcast();
        }
    }

    /**
     * Normal-POI deletion passes (2, 0) to the converter. The log substitutes "Unknown error" when
     * the exception has no message.
     */
    private void notifyNormalPoiDeleted(FavoritePoi poi) {
        synchronized (homeCompanyListeners) {
            int listeners = homeCompanyListeners.beginBroadcast();
            for (int i = 0; i < listeners; ++i) {
                IHomeAndCompanyChangeListener listener = homeCompanyListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }
                try {
                    ChangedFavoritePoiModel changedFavoritePoiModel = ChangedFavoritePoiModel.converFavoriteToChangedFavoritePoiModel(
                            poi, 2, 0);
                    if (changedFavoritePoiModel != null) {
                        listener.onNormalPoiDel(GsonUtils.toJson(changedFavoritePoiModel));
                    }
                } catch (Exception e) {
                    TLog.e(TAG, "onNormalPoiDelFavor notify listener failed: "
                            + (e.getMessage() != null ? e.getMessage() : "Unknown error"));
                }
            }
            homeCompanyListeners.finishBroadcast();
        }
    }

    /**
     * Clears the target list, then builds one drawable name per index from three parallel strings
     * in LaneInfo: arrow, flag and property. With null laneInfo the list is only cleared, and a
     * null list is tolerated only in that case.
     */
    public final void fillLaneLineItemList(LaneInfo laneInfo, List<LaneLineItem> laneLineItems) {
        TLog.d(TAG, "fillLaneLineItemList laneInfo=", laneInfo);
        if (laneInfo == null) {
            if (laneLineItems != null) {
                laneLineItems.clear();
            }
            return;
        }

        laneLineItems.clear();
        // The loop stops at the shortest of the three strings. For example, arrow "ab", flag "12"
        // and property "0" give one item, because property has length 1.
        for (int i = 0; i < laneInfo.arrow.length() && i < laneInfo.flag.length() && i < laneInfo.property.length(); i++) {
            // 箭头字符若有对应的单词则替换为单词
            Serializable arrowIconName = laneInfo.arrow.toLowerCase().charAt(i);
            HashMap<Character, String> arrowWordMap = LaneLineView.arrowWordMap;
            // If the map has a word for the character, the variable switches to that String.
            // Either way, the concatenation below uses its text.
            if (arrowWordMap.containsKey(arrowIconName)) {
                arrowIconName = arrowWordMap.get(arrowIconName);
            }
            // Only the arrow is lower-cased. Flag and property characters are used as given.
            String realDrawableName = arrowIconName + "_";
            realDrawableName += laneInfo.flag.charAt(i) + "_";
            realDrawableName += laneInfo.property.charAt(i);
            LaneLineItem laneLineItem = new LaneLineItem();
            // Worked trace: arrow 'B' with no map entry, flag '1' and property '0' become b_1_0,
            // giving map_route_guide_ic_lane_b_1_0.
            laneLineItem.drawableName = "map_route_guide_ic_lane_" + realDrawableName;
            laneLineItems.add(laneLineItem);
        }
    }

    /**
     * Rebuilds the shared laneLineItems under the commonStateListeners monitor before the
     * listener-count check, so the cache stays current even with no listeners, and then broadcasts
     * the whole list as JSON.
     */
    private void notifyLaneLineInfo(LaneInfo laneInfo) {
        synchronized (commonStateListeners) {
            if (laneInfo == null) {
                laneLineItems.clear();
            } else {
                fillLaneLineItemList(laneInfo, laneLineItems);
            }

            if (commonStateListeners.getRegisteredCallbackCount() == 0) {
                return;
            }
            // The JSON is built while the lock is still held, so the list cannot be rebuilt by a
            // concurrent push in the middle of serialization.
            String result = GsonUtils.toJson(laneLineItems);
            int size = commonStateListeners.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                ICommonStateListener listener = commonStateListeners.getBroadcastItem(i);
                if (listener == null) {
                    continue;
                }

                try {
                    listener.onLaneLineInfoChanged(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonStateListeners.finishBroadcast();
        }
    }

    /**
     * Returns true and fills latitude, longitude, raw link id and matched index only when the
     * match status is 0 and a road match with a match position exists. Every other case returns
     * false before any setter runs, so the model is left untouched.
     */
    public final boolean parseLocationBean(MatchLocation location, @NonNull final LocationInfoModel model) {
        if (location == null) {
            return false;
        }

        // Any non-zero match status is rejected outright.
        if (location.getMatchStatus() != 0) {
            return false;
        }

        // A null road match result yields a null match position, so the check below returns
        // false.
        RoadMatchResult roadMatchResult = location.getRoadMatchResult();
        PosPoint matchPos = roadMatchResult != null ? roadMatchResult.getMatchPos() : null;
        if (matchPos == null || roadMatchResult == null) {
            return false;
        }

        // Latitude and longitude come from the matched position on the road, not from a raw fix.
        model.setLatitude(matchPos.getGeoCoordinate().getLat());
        model.setLongitude(matchPos.getGeoCoordinate().getLng());
        model.setRawLinkId(roadMatchResult.getLinkRawId());
        model.setMatchedIndex(roadMatchResult.getMatchedIndex());
        return true;
    }

    /**
     * 在线程池中回调任务超时的失败结果
     */
    public final void scheduleTimeout(final ISdkResultCallback service) {
        ThreadPool.execute(() -> {
            if (service == null) {
                return;
            }

            try {
                // isAppInitialized only reflects the policy flag, so the choice between 246 and
                // 231 depends on nothing else.
                if (!isAppInitialized()) {
                    service.onFail(246, SdkErrorCodes.getReadableSdkErrMsg(246));
                } else {
                    service.onFail(231, "WecarNavi app init timeout!");
                }
            } catch (RemoteException e) {
                TLog.e(TAG, "onCallTimeout onFail call error", e);
            }
        });
    }

    /**
     * 检查用户是否同意隐私协议
     */
    public boolean isAppInitialized() {
        return SettingManager.UserSettings.isAgreedUserPolicy();
    }

    /**
     * Delegates to NaviSdkManager.setNavigationBarVisibleAsync. Nothing reports the outcome back
     * to the caller.
     */
    public void setMapLayerEnabled(boolean enabled) {
        NaviSdkManager.getInstance().setNavigationBarVisibleAsync(enabled);
    }

    /**
     * Applies the feature configuration to the model in place. When ADAS info is disabled, the
     * type becomes NONE and all three lists are nulled. Otherwise each list is nulled by its own
     * flag; for example, link info off with flow and events on nulls only rawLinkIdList.
     */
    public final void filterAdasInfoByConfig(RouteAdasInfoModel model) {
        if (!AppFeatureConfigManager.getInstance().getConfigInfo().isEnableAdasInfo()) {
            model.adasInfoType = RouteAdasInfoModel.AdasInfoType.NONE;
            model.rawLinkIdList = null;
            model.trafficFlowList = null;
            model.trafficEventList = null;
        } else {
            if (!AppFeatureConfigManager.getInstance().getConfigInfo().isEnableLinkInfo()) {
                model.rawLinkIdList = null;
            }

            if (!AppFeatureConfigManager.getInstance().getConfigInfo().isEnableTrafficFlow()) {
                model.trafficFlowList = null;
            }

            if (!AppFeatureConfigManager.getInstance().getConfigInfo().isEnableTrafficEvent()) {
                model.trafficEventList = null;
            }
        }
    }

    /**
     * Adds a via-point listener. A null listener is logged and ignored.
     */
    public void registerViaChangeListener(IViaPointChangeStateListener listener) {
        if (listener == null) {
            TLog.e(TAG, "registerViaChangeListener error :listener=null");
            return;
        }
        synchronized (viaPointListeners) {
            viaPointListeners.register(listener);
        }
    }

    /**
     * Removes a via-point listener. A null listener is logged and ignored.
     */
    public void unregisterViaChangeListener(IViaPointChangeStateListener listener) {
        if (listener == null) {
            TLog.e(TAG, "unRegisterViaChangeListener error :listener=null");
            return;
        }
        synchronized (viaPointListeners) {
            viaPointListeners.unregister(listener);
        }
    }

    /**
     * Fails with 206 unless the shared-preference flag key_speech_mode_switch is true, and the
     * flag defaults to false. Otherwise it sets MapState's locked-on flag to isOpen, tells the
     * current fragment if it implements ISpeechModeListener, and answers onSuccess(null). All of
     * this runs on the thread that calls onSuccess.
     */
    public void enableSpeechMode(boolean isOpen, final ISdkResultCallback callback) {
        TLog.d(TAG, "enableSpeechMode");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            boolean isSpeechModeOpen = (Boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                                    "key_speech_mode_switch",
                                    Boolean.class, Boolean.FALSE);
                            // The stored flag gates the request whatever isOpen is, so even a
                            // request to switch speech mode off fails while the flag is false.
                            if (!isSpeechModeOpen) {
                                if (callback != null) {
                                    callback.onFail(206, "speech ability is not enable");
                                }
                                return;
                            }
                            MapState.getInstance().setLockedOn(isOpen);

                            TLog.d(TAG, "MapViewModeManager.getInstance().setSpeechMode=" + MapState.getInstance().isLockedOn());
                            // Only fragments implementing ISpeechModeListener are told. For any
                            // other page, MapState changes without a refresh.
                            if (NaviSdkManager.getInstance().getCurrentFragment() instanceof ISpeechModeListener) {
                                ((ISpeechModeListener) (NaviSdkManager.getInstance().getCurrentFragment())).notifySpeechModeChanged();
                                TLog.d(TAG, NaviSdkManager.getInstance().getCurrentFragment().getFragmentTag() + " notifySpeechModeChanged()");
                            }
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "enableSpeechMode onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    /**
     * Returns without scheduling when callback is null. The around-search parameters go to the
     * search UI presenter, and a success is serialized from SearchPoiResultBean to JSON on a pool
     * task.
     */
    public void aroundSearch(final AroundSearchParam param, final ISdkResultCallback callback) {
        TLog.d(TAG, "aroundSearch");
        if (callback == null) {
            return;
        }

        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchUiPresenter().searchAround(param, new SearchResultListener() {
                    @Override
                    public void onSearchFailure(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSearchSuccess(SearchPoiResultBean result) {
                        ThreadPool.execute(() -> {
                            String dataJson = GsonUtils.toJson(result);
                            try {
                                callback.onSuccess(dataJson);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "aroundSearch onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Same flow as aroundSearch with home/company parameters and the presenter's
     * searchHomeCompanyAround. A null callback ends the call before any task is queued.
     */
    public void homeCompanyAroundSearch(final HomeCompanyAroundSearchParam param, final ISdkResultCallback callback) {
        TLog.d(TAG, "homeCompanyAroundSearch");
        if (callback == null) {
            return;
        }
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchUiPresenter().searchHomeCompanyAround(param, new SearchResultListener() {
                    @Override
                    public void onSearchFailure(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSearchSuccess(SearchPoiResultBean result) {
                        ThreadPool.execute(() -> {
                            String dataJson = GsonUtils.toJson(result);
                            try {
                                callback.onSuccess(dataJson);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "homeCompanyAroundSearch onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    public void requestAlongTheWaySearch(AlongTheWaySearchParam param, ISdkResultCallback callback) {
    }

    /**
     * 搜索 沿途搜
     */
    public void alongTheWaySearch(final AlongTheWaySearchParam param, final ISdkResultCallback callback) {
        TLog.d(TAG, "alongTheWaySearch");
        if (callback == null) {
            return;
        }
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchUiPresenter().searchAlongTheWay(param, new SearchResultListener() {
                    @Override
                    public void onSearchFailure(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSearchSuccess(SearchPoiResultBean result) {
                        ThreadPool.execute(() -> {
                            String dataJson = GsonUtils.toJson(result);
                            try {
                                callback.onSuccess(dataJson);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "alongTheWaySearch onTimeout");
                scheduleTimeout(callback);
            }
        });

    }

    /**
     * 搜索 逆地址搜索
     */
    public void antiGeoSearch(final GeoCoordinate param, final ISdkResultCallback callback) {
        TLog.d(TAG, "antiGeoSearch");
        if (callback == null) {
            return;
        }
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchUiPresenter().searchPoiByCenter(param, new SearchResultListener() {
                    @Override
                    public void onSearchFailure(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSearchSuccess(SearchPoiResultBean result) {
                        ThreadPool.execute(() -> {
                            String dataJson = GsonUtils.toJson(result);
                            try {
                                callback.onSuccess(dataJson);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "antiGeoSearch onTimeout");
                scheduleTimeout(callback);
            }
        });

    }

    /**
     * 取消搜索
     */
    public void cancelSearch() {
        NaviSdkManager.getInstance().getSearchUiPresenter().cancelSearch();
    }

    /**
     * Queries the limit-city list from the search UI presenter and returns the LimitCityListModel
     * as JSON. An SdkError is relayed with its code and text.
     */
    public void getLimitCityList(final ISdkResultCallback callback) {
        TLog.d(TAG, "getLimitCityList");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchUiPresenter().queryLimitCities(new GenericResultListener<LimitCityListModel>() {
                    @Override
                    public void onError(SdkError error) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(error.getErrCode(), error.getErrInfo());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(LimitCityListModel data) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(GsonUtils.toJson(data));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getLimitCityList onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Passes city code and plate number to queryLimitRulesByCity and returns the LimitRulesModel
     * as JSON.
     */
    public void getLimitCityRules(final String cityCode, final String plateNumber, final ISdkResultCallback callback) {
        TLog.d(TAG, "getLimitCityRules");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchUiPresenter().queryLimitRulesByCity(cityCode, plateNumber, new GenericResultListener<LimitRulesModel>() {
                    @Override
                    public void onError(SdkError error) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(error.getErrCode(), error.getErrInfo());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(LimitRulesModel data) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(GsonUtils.toJson(data));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getLimitCityRules onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Asks the tunnel controller to set the current favorite of the given type through a binder
     * stub. Both answers are re-posted to ThreadPool before reaching the client.
     */
    public void setCurrentFavorite(int type, final ISdkResultCallback callback) {
        TLog.d(TAG, "setCurrentFavorite");
        NaviSdkManager.getInstance().addTimeoutSdkTask(
                new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getTunnelController().setCurrentFavorite(type, new ISdkResultCallback.Stub() {
                            @Override
                            public void onFail(int i, String s) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(i, s);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String s) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(s);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "setCurrentFavorite onTimeout");
                        scheduleTimeout(callback);
                    }
                }
        );
    }

    /**
     * Like setCurrentFavorite but through the controller's setDestinationFavorite. The
     * controller's string is passed to the client unchanged.
     */
    public void setDestinationFavorite(int type, final ISdkResultCallback callback) {
        TLog.d(TAG, "setDestinationFavorite");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getTunnelController().setDestinationFavorite(type, new ISdkResultCallback.Stub() {
                            @Override
                            public void onFail(int i, String s) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(i, s);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });

                            }

                            @Override
                            public void onSuccess(String s) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(s);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "setDestinationFavorite onTimeout");
                        scheduleTimeout(callback);

                    }
                });
    }

    /**
     * 改变目的地点
     */
    public void changeDestination(final String destinationPoiJson, final ISdkResultCallback callback) {
        TLog.d(TAG, "changeDestination");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                // Checked when the task runs; outside navigation the request fails with 207.
                if (!NaviSceneManager.getInstance().isNavigating()) {
                    try {
                        if (callback != null) {
                            callback.onFail(207, "error, not in navi mode, can not support this operate");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    return;
                }

                NaviSdkManager.getInstance().getDistrictPresenter().sendNaviCommand(destinationPoiJson, new GenericResultListener<Void>() {
                    @Override
                    public void onError(SdkError error) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(error.getErrCode(), error.getErrInfo());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Void data) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }
                            try {
                                callback.onSuccess(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "changeDestination onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Passes the favorite type to the tunnel controller's setPoiDetailFavorite and relays the
     * stub's answer on pool tasks.
     */
    public void setPoiDetailFavorite(int favorite, final ISdkResultCallback callback) {
        TLog.d(TAG, "setPoiDetailFavorite favoriteType=" + favorite);
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getTunnelController().setPoiDetailFavorite(favorite, new ISdkResultCallback.Stub() {

                            @Override
                            public void onFail(int i, String s) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(i, s);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String s) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(s);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "setPoiDetailFavorite onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }

    @Override
    public void onSpeedLimitZoneUpdate(SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo) {

    }

    @Override
    public void onNaviFinished() {

    }

    /**
     * Passes switchType to the district presenter's enableLayer. Success carries null, and the
     * timeout log reuses deleteFavoriteByPoiId's wording.
     */
    public void parallelSwitch(int switchType, final ISdkResultCallback callback) {
        TLog.d(TAG, "parallelSwitch switchType=" + switchType);
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getDistrictPresenter().enableLayer(switchType, new SdkResultListener() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "deleteFavoriteByPoiId onTimeout");
                        scheduleTimeout(callback);
                    }

                });
    }

    /**
     * Passes type to the tunnel controller's queryFavorite and returns the string it produces
     * unchanged.
     */
    public void requestFavoriteByType(int type, final ISdkResultCallback callback) {
        TLog.d(TAG, "requestFavoriteByType");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getTunnelController().queryFavorite(type, new FailableResultListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(data);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "requestFavoriteByType onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * 获取诱导段信息
     */
    public void getGuidanceSegmentInfo(final ISdkResultCallback callback) {
        TLog.d(TAG, "getGuidanceSegmentInfo");
        if (callback == null) {
            TLog.e(TAG, "getGuidanceSegmentInfo callback=null");
            return;
        }

        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getRoutePresenter().getGuidanceSegmentInfo(new ISdkResultCallback.Stub() {
                    @Override
                    public void onFail(int i, String s) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(i, s);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String s) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getGuidanceSegmentInfo onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Fails with 207 when not navigating at the time the task runs. Otherwise it queries the
     * district presenter's highway instructions and returns the model as JSON.
     */
    public void getHighwayInstructionAll(final ISdkResultCallback callback) {
        TLog.d(TAG, "getHighwayInstructionAll");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    // A RemoteException from the 207 report also ends the request.
                    if (!NaviSceneManager.getInstance().isNavigating()) {
                        callback.onFail(207, "error, not in navi mode, can not support this operate");
                        return;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A failed 207 report also ends the request, so the presenter is never queried
                    // outside navigation.
                    return;
                }
                NaviSdkManager.getInstance().getDistrictPresenter().queryHighwayInstruction(new GenericResultListener<HighwayInstructionModel>() {
                    @Override
                    public void onError(SdkError error) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(error.getErrCode(), error.getErrInfo());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(HighwayInstructionModel data) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(GsonUtils.toJson(data));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getHighwayInstructionAll onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Reads NaviSdkManager's cached highway exit info when the task runs. A null cache fails with
     * 205, and otherwise the JSON is sent on the onSuccess thread without a pool hop.
     */
    public void requestHighwayExit(final ISdkResultCallback callback) {
        TLog.d(TAG, "requestHighwayExit");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                if (callback == null) {
                    return;
                }
                try {
                    HighwayExitInfoModel exitInfo = NaviSdkManager.getInstance().getHighwayExitInfo();
                    if (exitInfo == null) {
                        callback.onFail(205, "Error, no highway exit info");
                        return;
                    }
                    String dataJson = GsonUtils.toJson(exitInfo);
                    callback.onSuccess(dataJson);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "requestHighwayExit onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Asks the route presenter for the main route's shape points through a binder stub. Both
     * answers are re-posted to ThreadPool before the client is called.
     */
    public void getMainRouteShapePoint(final ISdkResultCallback callback) {
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getRoutePresenter().getMainRouteShapePoint(new ISdkResultCallback.Stub() {
                    @Override
                    public void onFail(int errCode, String errMsg) throws RemoteException {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) throws RemoteException {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(result);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.d(TAG, "getMainRouteShapePoint onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Registers a congestion listener with the route presenter and returns the
     * NaviCongestionInfoModel it receives as JSON.
     */
    public void getNaviCongestionInfo(final ISdkResultCallback callback) {
        TLog.d(TAG, "getNaviCongestionInfo");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getRoutePresenter().addCongestionListener(new ResultListener<NaviCongestionInfoModel>() {
                    @Override
                    public void onSuccess(NaviCongestionInfoModel data) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(GsonUtils.toJson(data));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getNaviCongestionInfo onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Registers a direction listener with the route presenter and returns the NaviDirection it
     * receives as JSON.
     */
    public void getNaviDirection(final ISdkResultCallback callback) {
        TLog.d(TAG, "getNaviDirection");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getRoutePresenter().addDirectionListener(new ResultListener<NaviDirection>() {
                    @Override
                    public void onSuccess(NaviDirection direction) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(GsonUtils.toJson(direction));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getNaviDirection onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Asynchronous state query, separate from getNaviStateCode. It returns the NaviStateModel from
     * the route presenter's addNaviStateListener as JSON.
     */
    public void getNaviState(final ISdkResultCallback callback) {
        TLog.d(TAG, "getNaviState");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getRoutePresenter().addNaviStateListener(new ResultListener<NaviStateModel>() {
                    @Override
                    public void onSuccess(NaviStateModel naviState) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            String dataJson = GsonUtils.toJson(naviState);
                            try {
                                callback.onSuccess(dataJson);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(errCode, errMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "getNaviState onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Fails with 200 when there is no current fragment. Direction 0 is checked against isAtTop and
     * 1 against isAtBottom; any other value fails with -1. For example, direction 1 at the bottom
     * answers with a fixed text and skips scrollPage, while direction 1 with room left returns
     * success only if scrollPage(1) is true.
     */
    public void scrollWindow(final int direction, final ISdkResultCallback callback) {
        TLog.d(TAG, "scrollWindow");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    if (NaviSdkManager.getInstance().getCurrentFragment() == null) {
                        if (callback != null) {
                            callback.onFail(200, "current fragment is null");
                        }
                        return;
                    }
                    // A value other than 0 or 1 gives code -1 with SdkErrorCodes' readable text.
                    if (direction != 0) {
                        if (direction != 1) {
                            if (callback != null) {
                                callback.onFail(-1, SdkErrorCodes.getReadableSdkErrMsg(-1));
                            }
                            return;
                        }
                        if (NaviSdkManager.getInstance().getTaskHandler().isAtBottom()) {
                            if (callback != null) {
                                callback.onSuccess("已经是底部");
                            }
                            return;
                        }
                    } else if (NaviSdkManager.getInstance().getTaskHandler().isAtTop()) {
                        if (callback != null) {
                            callback.onSuccess("已经是顶部");
                        }
                        return;
                    }
                    // Reached only when not already at the requested edge. A false result from
                    // scrollPage becomes failure 206.
                    if (NaviSdkManager.getInstance().getTaskHandler().scrollPage(direction)) {
                        if (callback != null) {
                            callback.onSuccess("成功");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onFail(206, "current fragment is not support");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "scrollWindow onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Passes the route id to the route presenter's subscribeRouteEvent. The outcome is reported as
     * onSuccess(null) or as onFail with the SdkError's code and text.
     */
    public void selectAccompanyRoute(final String routeId, final ISdkResultCallback callback) {
        TLog.d(TAG, "selectAccompanyRoute routeId=" + routeId);
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getRoutePresenter().subscribeRouteEvent(routeId, new SdkResultListener() {
                    @Override
                    public void onError(SdkError error) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(error.getErrCode(), error.getErrInfo());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "selectAccompanyRoute onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Synchronous. It answers 247 with SdkErrorCodes' readable text on the caller's thread, and
     * visibility is only logged.
     */
    public void setRoadConditionViewVisibility(int visibility, ISdkResultCallback callback) {
        TLog.d(TAG, "setRoadConditionViewVisibility, visibility:" + visibility);
        try {
            callback.onFail(247, SdkErrorCodes.getReadableSdkErrMsg(247));
        } catch (RemoteException e) {
            TLog.e(TAG, "setRoadConditionViewVisibility, callback onSuccess, error:" + e.getMessage());
        }
    }

    /**
     * 获取道路限速信息
     */
    public void getCurrentRoadSpeedLimit(final ISdkResultCallback callback) {
        TLog.d(TAG, "getCurrentRoadSpeedLimit");
        if (!NaviSceneManager.getInstance().isNavigating()) {
            if (callback != null) {
                try {
                    callback.onFail(207,
                            "error, not in navi mode, can not support this operate");
                } catch (RemoteException e) {
                    TLog.e(TAG, "callback.onFail throw RemoteException");
                }
            }
            return;
        }
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                // The over-speed info is read when the task runs, so it reflects the latest value
                // at that moment rather than at request time.
                String limitInfo = GsonUtils.toJson(NaviSdkManager.getInstance().getOverSpeedInfo());

                if (callback != null) {
                    try {
                        callback.onSuccess(limitInfo);
                    } catch (RemoteException e) {
                        TLog.e(TAG, "callback.onSuccess throw RemoteException");
                    }
                }
            }

            @Override
            public void onTimeout() {
                TLog.d(TAG, "getCurrentRoadSpeedLimit onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Passes property to the district presenter's disableLayer. Success is reported with a null
     * payload, and failures with the SdkError's code and text.
     */
    public void continueNaviOperate(final int property, final ISdkResultCallback callback) {
        TLog.d(TAG, "continueNaviOpera");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getDistrictPresenter().disableLayer(property, new SdkResultListener() {
                    @Override
                    public void onError(SdkError error) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(error.getErrCode(), error.getErrInfo());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "continueNaviOpera onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Passes the view-port mode to the district presenter's setLayerVisible. Success sends a fixed
     * text through a pool task, and failure reaches the client directly on the presenter's thread.
     */
    public void setMapViewPortMode(int viewPortMode, final ISdkResultCallback callback) {
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {

            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getDistrictPresenter().setLayerVisible(viewPortMode, new SdkResultListener() {
                    @Override
                    public void onError(SdkError error) {
                        if (callback == null) {
                            return;
                        }

                        try {
                            callback.onFail(error.getErrCode(), error.getErrInfo());
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess("成功");
                            } catch (RemoteException e) {
                                throw new RuntimeException(e);
                            }

                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.d(TAG, "setMapViewPortMode onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Passes showStatus to the search presenter's queryMapText and returns the string it yields.
     * Client-side RemoteExceptions are logged through TLog.
     */
    public void showMyLocation(final int showStatus, final ISdkResultCallback callback) {
        TLog.d(TAG, "showMyLocation");
        NaviSdkManager.getInstance().addTimeoutSdkTask(new ResultCallback() {
            @Override
            public void onSuccess() {
                NaviSdkManager.getInstance().getSearchPresenter().queryMapText(showStatus, new GenericResultListener<String>() {
                    @Override
                    public void onError(SdkError error) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onFail(error.getErrCode(), error.getErrInfo());
                            } catch (RemoteException e) {
                                TLog.e(TAG, "showMyLocation onFail call error", e);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String data) {
                        ThreadPool.execute(() -> {
                            if (callback == null) {
                                return;
                            }

                            try {
                                callback.onSuccess(data);
                            } catch (RemoteException e) {
                                TLog.e(TAG, "showMyLocation onSuccess error", e);
                            }
                        });
                    }
                });
            }

            @Override
            public void onTimeout() {
                TLog.e(TAG, "showMyLocation onTimeout");
                scheduleTimeout(callback);
            }
        });
    }

    /**
     * Calls the route presenter's removeGuidanceListener. Success carries null, and failures carry
     * the SdkError's code and text, both relayed on pool tasks.
     */
    public void raldeTro(final ISdkResultCallback callback) {
        TLog.d(TAG, "raldeTro");
        NaviSdkManager.getInstance()
                .addTimeoutSdkTask(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        NaviSdkManager.getInstance().getRoutePresenter().removeGuidanceListener(new SdkResultListener() {
                            @Override
                            public void onError(SdkError error) {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onFail(error.getErrCode(), error.getErrInfo());
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                ThreadPool.execute(() -> {
                                    if (callback == null) {
                                        return;
                                    }

                                    try {
                                        callback.onSuccess(null);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        TLog.e(TAG, "raldeTro onTimeout");
                        scheduleTimeout(callback);
                    }
                });
    }
}
