/*
 * Drives the traffic map screen by passing map and personal-map results from TrafficMapManager
 * callbacks into the TrafficMapView, caching them through TrafficMapCache, and running timed
 * position and match-map polling on a Handler. Each request in flight is tracked by a key in
 * pendingRequests. Every success or failure callback removes its key, and the loading indicator is
 * hidden only once the list is empty. personalMapType records which personal map was shown last,
 * and only the two personal-map load callbacks change it. release() is the only place that drops
 * the polling messages, the pending keys and the manager callback, so it must run when the screen
 * goes away.
 */
package com.tencent.wecarnavi.naviui.fragment.trafficmap;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.Point;
import com.tencent.wecarnavi.navisdk.api.broadcast.BroadcastManager;
import com.tencent.wecarnavi.navisdk.api.location.LocationInfo;
import com.tencent.wecarnavi.navisdk.api.location.LocationManager;
import com.tencent.wecarnavi.navisdk.api.trafficmap.PersonalMap;
import com.tencent.wecarnavi.navisdk.api.trafficmap.TrafficMapCallback;
import com.tencent.wecarnavi.navisdk.api.trafficmap.TrafficMapData;
import com.tencent.wecarnavi.navisdk.api.trafficmap.TrafficMapDataChecker;
import com.tencent.wecarnavi.navisdk.api.trafficmap.TrafficMapManager;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.task.ReceiverPermissionHandler;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.fragment.trafficview.TrafficWidget;
import com.tencent.wecarnavi.naviui.fragment.trafficview.TrafficWidgetCallback;
import com.tencent.wecarnavi.naviui.fragment.trafficview.TrafficWidgetController;
import com.tencent.wecarnavi.naviui.util.TimeUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况地图Presenter
 **/

public final class TrafficMapPresenter {

    /*keyword*/
    final static String KEY_CITY_MAP = "cityMap";
    /**
     * KEY_GRID_MAP serves only as the cache slot for the second map of a load, because pending
     * tracking for both city and grid maps goes through KEY_CITY_MAP.
     */
    final static String KEY_GRID_MAP = "gridMap";
    final static String KEY_PERSONAL_MAP = "personalMap";
    final static String KEY_PERSONAL_MATCH_MAP = "personalMatchMap";

    /**
     * These three codes are the only messages handler reacts to, and release() removes all three
     * together.
     */
    private static final int WHAT_UPDATE_CAR_POINT = 23444;
    private static final int WHAT_UPDATE_PERSONAL_MAP = 23455;
    private static final int WHAT_UPDATE_PERSONAL_MATCH_MAP = 23466;

    /**
     * Holds the keys of requests still awaiting a callback. remove() on a key that is absent does
     * nothing, so repeated or late callbacks are harmless, and a duplicate key would need two
     * removals before loading hides.
     */
    List<String> pendingRequests = new ArrayList<String>();

    TrafficMapView view;
    TrafficMapRepository mapRepository;
    TrafficWidget trafficWidget;
    TrafficMapCache mapCache;
    /**
     * Starts as NONE, becomes NEAR_START_POINT after a personal map loads and ON_THE_WAY after a
     * match map loads, and is never reset in this class.
     */
    public PersonalMapType personalMapType = PersonalMapType.NONE;

    /**
     * The view must be non-null because its context seeds the cache. widgetCallback is declared
     * further down but is a field initializer, so it is already assigned when the constructor body
     * passes it on.
     */
    public TrafficMapPresenter(TrafficMapView view) {
        this.view = view;
        mapRepository = new TrafficMapRepositoryImpl();
        trafficWidget = new TrafficWidgetController(widgetCallback);
        mapCache = new TrafficMapCache(this.view.getViewContext());
    }

    public enum PersonalMapType {
        NONE,
        NEAR_START_POINT,
        ON_THE_WAY
    }

    /**
     * Cancels every queued poll so no delayed message fires after teardown, then forgets pending
     * keys and unregisters mapCallback.
     */
    public final void release() {
        handler.removeMessages(WHAT_UPDATE_CAR_POINT);
        handler.removeMessages(WHAT_UPDATE_PERSONAL_MAP);
        handler.removeMessages(WHAT_UPDATE_PERSONAL_MATCH_MAP);
        pendingRequests.clear();
        TrafficMapManager.getInstance().removeCallback(mapCallback);
    }

    /**
     * Each polling message reposts itself after it runs, so a loop started once continues until
     * release() removes it.
     */
    Handler handler = new ReceiverPermissionHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // With no current location fix the upload is skipped for this round, but the next
                // round is still scheduled.
                case WHAT_UPDATE_CAR_POINT: {
                    String phoneNum = PackageUtils.getPhoneNumber();
                    LocationInfo location = LocationManager.getInstance().getCurrentLocation();
                    if (location != null) {
                        Point point = new Point();
                        point.setPtx(location.longitude);
                        point.setPty(location.latitude);
                        mapRepository.updatePosition(phoneNum, point);
                    }
                    // 2 * 60 * 1000 = 120000 ms, so the car position is sent every two minutes.
                    sendEmptyMessageDelayed(WHAT_UPDATE_CAR_POINT, 2 * 60 * 1000);
                    break;
                }

                // msg.obj must be a PersonalMap, because a null obj throws NullPointerException on
                // the deviceId access.
                case WHAT_UPDATE_PERSONAL_MAP: {
                    PersonalMap personalMap = (PersonalMap) msg.obj;
                    mapRepository.updatePosition(personalMap.deviceId, personalMap.position);
                    mapRepository.updatePersonalMap(personalMap);

                    // Starts the match-map polling one minute (60000 ms) later. The attached map
                    // is carried along, but the match case does not read obj.
                    Message message = obtainMessage();
                    message.what = WHAT_UPDATE_PERSONAL_MATCH_MAP;
                    message.obj = personalMap;
                    sendMessageDelayed(message, 60 * 1000);
                    break;
                }

                // Requests a match map for the current location every 60 s. The result arrives
                // later through onPersonalMatchMapLoaded.
                case WHAT_UPDATE_PERSONAL_MATCH_MAP: {
                    LocationInfo location = LocationManager.getInstance().getCurrentLocation();
                    if (location != null) {
                        TrafficMapManager.getInstance().requestPersonalMatchMap(location.longitude, location.latitude);
                    }

                    Message message = obtainMessage();
                    message.what = WHAT_UPDATE_PERSONAL_MATCH_MAP;
                    sendMessageDelayed(message, 60 * 1000);
                    break;
                }

                default:
                    break;
            }
        }
    };

    TrafficMapCallback mapCallback = new TrafficMapCallback() {
        @Override
        public void onTrafficMapsLoaded(TrafficMapData[] maps) {
            // A null or empty result counts as a failed load, so loading is hidden and the failure
            // toast is shown.
            if (null == maps || maps.length <= 0) {
                view.hideLoading();
                ToastUtils.show(AppResources.StringRes.traffic_request_fail);
                return;
            }

            String data = "";
            String grid = "";
            TrafficMapData dataMap = null;
            TrafficMapData gridMap = null;

            // Array layout: with 2 entries, [0] is the city map and [1] the grid map. With 1 entry
            // only the city map is set. With any other length both stay null, nothing is checked,
            // and the maps are shown as they are.
            if (maps.length == 2) {
                dataMap = maps[0];
                gridMap = maps[1];
            } else if (maps.length == 1) {
                dataMap = maps[0];
            }

            // If either key needs an update, both keys go to postPointCloud, and a missing map is
            // passed as "". In that branch the view is not refreshed and KEY_CITY_MAP stays
            // pending.
            boolean needPostPointCloud = false;
            if (null != dataMap && null != dataMap.dataKey) {
                if (TrafficMapDataChecker.getInstance().needsUpdate(dataMap.dataKey)) {
                    needPostPointCloud = true;
                }
                data = dataMap.dataKey;
            }

            if (null != gridMap && null != gridMap.dataKey) {
                if (TrafficMapDataChecker.getInstance().needsUpdate(gridMap.dataKey)) {
                    needPostPointCloud = true;
                }
                grid = gridMap.dataKey;
            }

            if (needPostPointCloud) {
                mapRepository.postPointCloud(data, grid);
            } else {
                view.showTrafficMaps(maps);
                mapCache.saveRefreshTime("easyTimeRefreshTime");
                pendingRequests.remove(KEY_CITY_MAP);
                if (pendingRequests.size() <= 0) {
                    view.hideLoading();
                }
            }

            // These cache writes run in both branches and may store null when a map was absent.
            mapCache.save(dataMap, KEY_CITY_MAP);
            mapCache.save(gridMap, KEY_GRID_MAP);
        }

        @Override
        public void onTrafficMapsUpdated(TrafficMapData[] maps) {
            // Finishes the city request the same way as the branch with no update needed in
            // onTrafficMapsLoaded.
            view.showTrafficMaps(maps);
            mapCache.saveRefreshTime("easyTimeRefreshTime");
            pendingRequests.remove(KEY_CITY_MAP);
            if (pendingRequests.size() <= 0) {
                view.hideLoading();
            }
        }

        @Override
        public void onTrafficMapsFailed() {
            // The toast appears only while the city request is still pending, so a failure
            // reported after the request has already ended stays silent.
            if (pendingRequests.contains(KEY_CITY_MAP)) {
                pendingRequests.remove(KEY_CITY_MAP);
                ToastUtils.show(AppResources.StringRes.traffic_request_fail);
                if (pendingRequests.size() <= 0) {
                    view.hideLoading();
                }
            }
        }

        @Override
        public void onPersonalMapLoaded() {
            // The map is read from the repository rather than passed in. The key is removed even
            // when no map was found.
            PersonalMap personalMap = mapRepository.getPersonalMap();
            if (null != personalMap) {
                personalMap.updateTime = TimeUtils.currentTime();
                mapCache.save(personalMap, KEY_PERSONAL_MAP);
                mapCache.saveRefreshTime("personalMapRefreshTime");
                personalMapType = PersonalMapType.NEAR_START_POINT;
                view.showPersonalMap(personalMap);
            }

            pendingRequests.remove(KEY_PERSONAL_MAP);
            if (pendingRequests.size() <= 0) {
                view.hideLoading();
            }
        }

        @Override
        public void onPersonalMapFailed() {
            pendingRequests.remove(KEY_PERSONAL_MAP);
            if (pendingRequests.size() <= 0) {
                view.hideLoading();
            }
        }

        @Override
        public void onPersonalMatchMapLoaded() {
            // The match map is looked up at the current location, so without a fix nothing is
            // shown but the request still ends.
            LocationInfo location = LocationManager.getInstance().getCurrentLocation();
            PersonalMap personalMap = null;
            if (location != null) {
                personalMap = TrafficMapManager.getInstance().getPersonalMatchMap(location.longitude, location.latitude);
            }
            if (null != personalMap) {
                personalMap.updateTime = TimeUtils.currentTime();
                // Match maps share the KEY_PERSONAL_MAP cache slot with maps near the start point,
                // so the cache keeps whichever of the two arrived last.
                mapCache.save(personalMap, KEY_PERSONAL_MAP);
                mapCache.saveRefreshTime("personalMapRefreshTime");
                personalMapType = PersonalMapType.ON_THE_WAY;
                view.showPersonalMap(personalMap);

                // Spoken only when the map carries non-empty text.
                if (!TextUtils.isEmpty(personalMap.broadcastText)) {
                    BroadcastManager.getInstance().play(personalMap.broadcastText, true);
                }
            }

            pendingRequests.remove(KEY_PERSONAL_MATCH_MAP);
            if (pendingRequests.size() <= 0) {
                view.hideLoading();
            }
        }

        @Override
        public void onPersonalMatchMapFailed() {
            pendingRequests.remove(KEY_PERSONAL_MATCH_MAP);
            // A failure clears any personal map on screen, and the no-map placeholder appears only
            // while the personal tab is selected.
            view.showPersonalMap((PersonalMap) null);
            if (pendingRequests.size() <= 0) {
                view.hideLoading();
            }
            if (view.isPersonalMapSelected()) {
                view.showNoPersonalMap();
            }
        }
    };

    /**
     * Forwards the widget's hidden event straight to the view.
     */
    private TrafficWidgetCallback widgetCallback = new TrafficWidgetCallback() {
        @Override
        public void onHidden() {
            view.onTrafficWidgetHidden();
        }
    };

}
