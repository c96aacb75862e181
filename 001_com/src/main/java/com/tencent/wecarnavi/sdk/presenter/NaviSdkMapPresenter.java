/*
 * Implements the map-side SDK interface by routing outside requests to the main map view,
 * settings, location, search, TTS and favorite services, and answering through the listener passed
 * in. Most methods follow the same shape: validate parameters, check that the presenter's mainView
 * (and sometimes the app's activities) exist, perform one UI or service action, then report
 * success or an SdkError code. Several operations chain asynchronously: a coordinate goes to
 * queryPoiByGeoCoordinate, whose around-search result parseSearchPoiResult turns into a model,
 * which then becomes JSON, a launch Bundle or a favorite request. handleMapDirectionMode and
 * removeNaviListener post their work to the UI thread through uiHandler. Pages are opened by
 * putting a paramType, a payload and pageType 3 into a Bundle for
 * NaviStartPageUtils.startLaunchActivity.
 */
package com.tencent.wecarnavi.sdk.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.layer.LayerFragment;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.NaviSdkMapInfoApi;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.SdkErrorCodes;
import com.tencent.wecarnavi.sdk.bean.map.LayerMapModel;
import com.tencent.wecarnavi.sdk.bean.map.LocationDetailInfo;
import com.tencent.wecarnavi.sdk.bean.map.LocationInfoModel;
import com.tencent.wecarnavi.sdk.bean.user.RequestFavoritePoiModel;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.PlayStatusListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;

import app.util.ActivityTracker;
import app.util.PoiUtils2;

import base.BasePresenter;
import app.navi.guide.NaviSceneManager;
import app.debug2.MapPropertyConfigManager;
import app.navi.bridge.NaviStartPageUtils;
import app.location2.LocationController;
import app.mapview.MapController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NaviSdkMapPresenter extends BasePresenter implements NaviSdkMapInfoApi {

    public NaviSdkMapPresenter() {
    }

    /**
     * Shared UI-thread poster used by handleMapDirectionMode and removeNaviListener, so that
     * view-changing work and their listener callbacks run on the UI thread whatever thread the SDK
     * call arrives on.
     */
    public final UIHandler uiHandler = new UIHandler();

    @Override
    public void setMapState(int actionType, int actionData, SdkResultListener listener) {
        TLog.e("NaviSdkMapPresenter", "mapOperate actionType=" + actionType + ", actionData=" + actionData);

        // Only action types 1000 and 1001 are dispatched; for any other value neither handler runs
        // and the listener is never called.
        if (actionType == 1000) {
            handleMapScale(actionType, actionData, listener);
        } else if (actionType == 1001) {
            handleMapDirectionMode(actionType, actionData, listener);
        }
    }

    public final void handleMapScale(int actionType, int actionData, SdkResultListener listener) {
        TLog.e("NaviSdkMapPresenter", "handleMapScale actionType=" + actionType + ", actionData=" + actionData);

        // actionData is mapped to a scale enum first; an unmapped value is reported with code -1
        // before any view state is touched.
        SdkConfig.ConfigMapScale configMapScale = SdkConfig.ConfigMapScale.findByValue(actionData);
        if (configMapScale == null) {
            if (listener != null) {
                listener.onError(new SdkError(-1, "Param not correct for actionType="
                        + actionType + ", actionData=" + actionData));
            }
            return;
        }

        if (mainView == null) {
            if (listener != null) {
                listener.onError(getMainViewNotSetError());
            }
            return;
        }

        // The map controller comes from mainView on each call, so it is checked separately from
        // mainView itself and reported with code 200.
        MapController iMapView = mainView.getIMapView();
        if (iMapView == null) {
            if (listener != null) {
                listener.onError(new SdkError(200, "mapView is null"));
            }
            return;
        }

        boolean isSuccess = false;
        // The level read here is checked against two bounds: the view's maximum for both zoom-in
        // variants and a fixed floor of 3 for both zoom-out variants. For example, with a current
        // level of 3, ZOOM_OUT and ZOOM_OUT_MAX both stop with code 225 and nothing more is
        // called.
        int currentScaleLevel = iMapView.getMapState();
        int maxZoomScaleLevel = mainView.getMaxZoomScaleLevel();

        if (configMapScale == SdkConfig.ConfigMapScale.ZOOM_IN) {
            if (currentScaleLevel >= maxZoomScaleLevel) {
                if (listener != null) {
                    listener.onError(new SdkError(224,
                            "Can't continue zooming in"));
                }
                return;
            }

            // For each zoom variant the success flag is the boolean returned by the matching call
            // on the map controller; a scale value matching none of the four branches leaves
            // isSuccess false and ends in the code 200 error below.
            isSuccess = iMapView.isMapReady();
        } else if (configMapScale == SdkConfig.ConfigMapScale.ZOOM_OUT) {
            if (currentScaleLevel <= 3) {
                if (listener != null) {
                    listener.onError(new SdkError(225,
                            "Can't continue zooming out"));
                }
                return;
            }

            isSuccess = iMapView.isCompassVisible();
        } else if (configMapScale == SdkConfig.ConfigMapScale.ZOOM_IN_MAX) {
            if (currentScaleLevel >= maxZoomScaleLevel) {
                if (listener != null) {
                    listener.onError(new SdkError(224,
                            "Can't continue zooming in"));
                }
                return;
            }

            isSuccess = iMapView.isNightMode();
        } else if (configMapScale == SdkConfig.ConfigMapScale.ZOOM_OUT_MAX) {
            if (currentScaleLevel <= 3) {
                if (listener != null) {
                    listener.onError(new SdkError(225,
                            "Can't continue zooming out"));
                }
                return;
            }

            isSuccess = iMapView.isTrafficEnabled2();
        }

        TLog.e("NaviSdkMapPresenter", "handleMapScale result=" + isSuccess);
        if (isSuccess) {
            if (listener != null) {
                listener.onSuccess();
            }

            // After a successful change the current fragment, when it is a BaseNavibizFragment, is
            // told the map surface was touched, the same notification it gets from a user touch.
            BaseNewFragment cur = mainView.getCurrentFragment();
            if (cur instanceof BaseNavibizFragment) {
                ((BaseNavibizFragment) cur).onMapSurfaceTouch();
            }
        } else {
            if (listener != null) {
                listener.onError(new SdkError(200, "scale map failed"));
            }
        }
    }

    public final void handleMapDirectionMode(int actionType, int actionData, SdkResultListener listener) {
        TLog.e("NaviSdkMapPresenter", "handleMapDirectionMode actionType=" + actionType + ", actionData=" + actionData);
        // Invalid actionData is rejected on the calling thread; only a valid mode is posted to the
        // UI thread, so a parameter error reaches the listener synchronously.
        CommonConstans.ConfigMapDirectionMode configMapDirection = CommonConstans.ConfigMapDirectionMode.findByValue(actionData);

        if (configMapDirection == null) {
            if (listener != null) {
                listener.onError(new SdkError(-1, "Param not correct for actionType="
                        + actionType + ", actionData=" + actionData));
            }
            return;
        }

        uiHandler.postToUIThread(() -> {
            // Maps the enum to the integer heading mode: 3D heading-up becomes 2, 2D north-up
            // becomes 1, 2D heading-up becomes 3, and any other enum value becomes 0.
            int mode;
            if (configMapDirection == CommonConstans.ConfigMapDirectionMode.MODE_3D_HEADING_UP) {
                mode = 2;
            } else if (configMapDirection == CommonConstans.ConfigMapDirectionMode.MODE_2D_NORTH) {
                mode = 1;
            } else if (configMapDirection == CommonConstans.ConfigMapDirectionMode.MODE_2D_HEADING_UP) {
                mode = 3;
            } else {
                mode = 0;
            }

            // A false return from setHeadingMode, whether because mainView is null or the scene
            // refuses the change, reaches the listener as code 206.
            boolean ret = setHeadingMode(mode);
            if (listener != null) {
                if (ret) {
                    listener.onSuccess();
                } else {
                    SdkError sdkError = new SdkError(206,
                            "can not support this operate");
                    listener.onError(sdkError);
                }
            }
        });
    }

    /**
     * Chooses the setter by scene: during navigation or commute the active-navigation and commute
     * cases refuse the change, the remaining navigation case uses the in-navi setter, cruise uses
     * the cruise setter, and every other scene uses the plain setter. Returns true once a setter
     * has been called.
     */
    public final boolean setHeadingMode(int mode) {
        if (mainView == null) {
            return false;
        }

        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            if (NaviSceneManager.getInstance().isNaviActive()) {
                TLog.d("NaviSdkMapPresenter", "cant not support operate in HD Navi");
                // The refusal is spoken rather than shown: the message goes through showPoiOnMap,
                // which plays it as independent TTS with priority 10003.
                String errMsg = "当前页面不支持视角切换";
                showPoiOnMap(errMsg, 10003, 0, null);
                return false;
            } else {
                if (NaviSceneManager.getInstance().isCommuteScene()) {
                    TLog.d("NaviSdkMapPresenter", "cant not support operate in commute");
                    mainView.showToast("熟路模式无法调整视图");
                    return false;
                } else {
                    if (mode == 3) {
                        mode = 2;        // in navigation, 2D heading-up falls back to 3D heading-up
                    }
                    // Example: a 2D heading-up request (mode 3) during ordinary navigation reaches
                    // this setter as mode 2, while the cruise and plain setters below receive the
                    // caller's mode unchanged.
                    mainView.setUserHeadingModeInNavi(mode);
                }
            }
        } else if (NaviSceneManager.getInstance().isCruiseScene()) {
            mainView.setUserHeadingModeInCruise(mode);
        } else {
            mainView.setUserHeadingMode(mode);
        }
        return true;
    }

    @Override
    public LocationDetailInfo getLastLocationDetailInfo() {
        // Returns null when no matched location exists yet; otherwise every field is copied from
        // the last Tencent geo location held inside the match result.
        MatchLocation matchLocation = LocationController.getInstance().getLastMatchLocation();
        if (matchLocation != null) {
            TencentLocation tLocation = matchLocation.getLastTencentGeoLocation().getLocation();
            LocationDetailInfo locationDetailInfo = new LocationDetailInfo();
            locationDetailInfo.latitude = tLocation.getLatitude();
            locationDetailInfo.longitude = tLocation.getLongitude();
            locationDetailInfo.speed = tLocation.getSpeed();
            // The location API gives the direction as a double, so it is narrowed to the float
            // field of the SDK bean.
            locationDetailInfo.direction = (float) tLocation.getDirection();
            locationDetailInfo.accuracy = tLocation.getAccuracy();
            locationDetailInfo.altitude = tLocation.getAltitude();
            locationDetailInfo.type = tLocation.getCoordinateType();
            locationDetailInfo.time = tLocation.getTime();
            locationDetailInfo.gpsQuality = tLocation.getGpsQuality();
            locationDetailInfo.province = tLocation.getProvince();
            locationDetailInfo.city = tLocation.getCity();
            locationDetailInfo.district = tLocation.getDistrict();
            locationDetailInfo.street = tLocation.getStreet();

            return locationDetailInfo;
        }
        return null;
    }

    @Override
    public void getLayerMapOperableState(ISdkResultCallback sdkResultCallback) {
        try {
            // Builds a JSON list of layer type and state pairs, where the state is 1 when the
            // setting is on and 0 when off. Types 0, 1, 6 and 7 are always present; 4 is added
            // only when the current config has a tree layer and 5 only when demEnabled is set.
            MapPropertyConfigInfo mMapPropertyConfigInfo =
                    MapPropertyConfigManager.getInstance().getCurrentConfigInfo();

            LayerMapModel realTimeTrafficEvent = new LayerMapModel(
                    0,
                    SettingManager.NaviSettings.isShowRealtimeTrafficCondition() ? 1 : 0);
            LayerMapModel realTimeTraffic = new LayerMapModel(
                    1,
                    SettingManager.LayerSettings.isTrafficLayer() ? 1 : 0);
            LayerMapModel starGlobeLayer = new LayerMapModel(
                    6,
                    SettingManager.LayerSettings.isEarthLayer() ? 1 : 0);
            LayerMapModel favoriteLayer = new LayerMapModel(
                    7,
                    SettingManager.LayerSettings.isFavoriteLayer() ? 1 : 0);

            // A mutable copy is made because Arrays.asList returns a fixed-size list and the
            // optional tree and dem entries are appended below. With both options present the
            // order is 0, 1, 6, 7, 4, 5.
            List<LayerMapModel> list = new ArrayList<>(Arrays.asList(
                    realTimeTrafficEvent, realTimeTraffic, starGlobeLayer, favoriteLayer));

            if (MapPropertyConfigManager.getInstance().hasTreeLayer(mMapPropertyConfigInfo)) {
                LayerMapModel treeModel = new LayerMapModel(
                        4,
                        SettingManager.LayerSettings.isTreeLayer() ? 1 : 0);
                list.add(treeModel);
            }

            if (mMapPropertyConfigInfo.demEnabled) {
                LayerMapModel buildingModel = new LayerMapModel(
                        5,
                        SettingManager.LayerSettings.isDemLayer() ? 1 : 0);
                list.add(buildingModel);
            }

            if (sdkResultCallback != null) {
                sdkResultCallback.onSuccess(GsonUtils.toJson(list));
            }
        } catch (RemoteException e) {
            // RemoteException from the config or settings calls is rethrown unchecked, so the
            // callback receives neither success nor error in that case.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setLayerEnabled(int layerType, boolean on, SdkResultListener listener) {

        // The mainView check comes first because every layer case below calls into the view; code
        // 217 uses the readable message from SdkErrorCodes.
        if (mainView == null) {
            if (listener != null) {
                listener.onError(
                        new SdkError(217,
                                SdkErrorCodes.getReadableSdkErrMsg(217))
                );
            }
            return;
        }

        MapPropertyConfigInfo mapPropertyConfigInfo = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        // Tree (4) and dem (5) requests are refused with code 206 when the current map config
        // lacks them, matching the entries getLayerMapOperableState leaves out of its list.
        if (!MapPropertyConfigManager.getInstance().hasTreeLayer(mapPropertyConfigInfo) &&
                layerType == 4) {
            if (listener != null) {
                listener.onError(new SdkError(206,
                        "current map property config info is not support tree layer"));
            }
            return;
        }

        if (!mapPropertyConfigInfo.demEnabled &&
                layerType == 5) {
            if (listener != null) {
                listener.onError(new SdkError(206,
                        "current map property config info is not support dem layer"));
            }
            return;
        }

        // Each case stores the new setting and then applies it to the view; an unknown layer type
        // returns code 206 before the layer page refresh and the success callback.
        switch (layerType) {
            case 0: {
                SettingManager.NaviSettings.setShowRealtimeTrafficConditionAndNotify(on, false);
                mainView.setRealTimeTraffic(on);
                break;
            }
            case 1: {
                SettingManager.LayerSettings.setTrafficLayer(on, false);
                // Switching this layer on shows the traffic event icon; switching it off hides the
                // icon and clears the map controller's cache.
                if (on) {
                    mainView.showTrafficEventIcon();
                } else {
                    mainView.hideTrafficEventIcon();
                    mainView.getIMapView().clearCache();
                }
                break;
            }
            case 5: {
                SettingManager.LayerSettings.setDemLayer(on, false);
                mainView.getIMapView().setBuildingVisible(on);
                break;
            }
            case 6: {
                SettingManager.LayerSettings.setEarthLayer(on, false);
                // The globe layer lowers the minimum scale level to 1 when on and restores 3 when
                // off. If the map is already below 3 when turning it off, it is set back to 3; for
                // example level 2 becomes 3.0.
                mainView.getIMapView().setMinScaleLevel(
                        on ? 1 : 3
                );
                mainView.getIMapView().setGlobeEnable(on);

                if (!on && mainView.getIMapView().getMapState() < 3) {
                    mainView.getIMapView().setScaleLevel(
                            3.0F, null
                    );
                }
                break;
            }
            case 7: {
                SettingManager.LayerSettings.setFavoriteLayer(on, false);
                if (on) {
                    mainView.showFavoriteMarkerLayer();
                } else {
                    mainView.hideFavoriteMarkerLayer();
                }
                break;
            }
            case 4: {
                SettingManager.LayerSettings.setTreeLayer(on, false);
                mainView.getIMapView().getMapStatusController().setDefaultTreeLayerEnable(on);
                break;
            }
            default:
                if (listener != null) {
                    listener.onError(new SdkError(206,
                            SdkErrorCodes.getReadableSdkErrMsg(206)));
                }
                return;
        }

        // When the layer settings page is the visible fragment, its adapter is refreshed so the
        // switch states there match the change just made.
        if (NaviSdkManager.getInstance().getCurrentFragment() instanceof LayerFragment) {
            ((LayerFragment) NaviSdkManager.getInstance().getCurrentFragment()).refreshAdapterOnUi();
        }

        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void showPoiOnMap(String text, int priorityType, int playMode, PlayStatusListener callback) {
        // Plays text as independent TTS and forwards begin, complete and cancel events to the
        // optional PlayStatusListener. playMode is only logged here; the TTS call always passes
        // TtsPlayMode.INTERRUPT.
        TLog.e("NaviSdkMapPresenter", "playTTS text=" + text + ",priorityType=" + priorityType + ", playMode=" + playMode);
        ITtsManager ttsManager = ServiceManager.getInstance().getAdapterService().getTtsManager();
        if (ttsManager != null) {

            ttsManager.playIndependentTts(text, priorityType, TtsPlayMode.INTERRUPT, new ITtsPlayListener() {
                @Override
                public void onPlayBegin() {
                    if (callback != null) {
                        callback.onPlayBegin();
                    }
                }

                @Override
                public void onPlayCompleted() {
                    if (callback != null) {
                        callback.onPlayCompete();
                    }
                }

                @Override
                public void onPlayCancelled() {
                    if (callback != null) {
                        callback.onPlayCancel();
                    }
                }
            });
        } else {
            // Without a TTS manager nothing is played and the callback gets error -1.
            if (callback != null) {
                callback.onPlayError(-1, "tts manager not init");
            }
        }
    }

    @Override
    public void updateMapData(int poiType, String poiInfoJson, ResultListener<Void> listener) {
        TLog.e("NaviSdkMapPresenter", "tryOpenPoiDetailPage json=" + poiInfoJson);

        // poiType is not read; the page parameters come only from the JSON, and a null parse
        // result is rejected by rejectNullPoiParam with code -1.
        CommonConstans.ParamPagePoiInfo paramPagePoiInfo = GsonUtils.fromJson(poiInfoJson, CommonConstans.ParamPagePoiInfo.class);
        if (rejectNullPoiParam(paramPagePoiInfo, listener)) {
            return;
        }

        boolean isPoiIdEmpty = TextUtils.isEmpty(paramPagePoiInfo.getPoiId());
        boolean isPoiNameEmpty = TextUtils.isEmpty(paramPagePoiInfo.getPoiName());
        boolean isAddressEmpty = TextUtils.isEmpty(paramPagePoiInfo.getAddress());
        // Coordinates count only when the LatLng object exists and PoiUtils2.isValidCoordinate
        // accepts its latitude and longitude.
        boolean isLatLngValid = (paramPagePoiInfo.getLatLng() != null && PoiUtils2.isValidCoordinate(paramPagePoiInfo.getLatLng().getLat(), paramPagePoiInfo.getLatLng().getLng()));

        TLog.e("NaviSdkMapPresenter", "tryOpenPoiDetailPage isPoiIdEmpty=" + isPoiIdEmpty + ",isPoiNameEmpty="
                + isPoiNameEmpty + ", isAddressEmpty=" + isAddressEmpty + ", isLatLngValid=" + isLatLngValid);

        // When id, name and address are all empty and the coordinate is invalid, nothing is opened
        // and the listener fails with -1.
        if (isPoiIdEmpty && isPoiNameEmpty && isAddressEmpty && !isLatLngValid) {
            if (listener != null) {
                listener.onFail(-1, "param all not valid, json=" + poiInfoJson);
            }
            return;
        }

        // With name and address both empty, or with no valid coordinate, one field is chosen by
        // priority: id (paramType 1), then name, then address (both paramType 2 under the address
        // key), then coordinate (paramType 3). For example, id empty, name set and coordinate
        // invalid sends the name as the address.
        if ((isPoiNameEmpty && isAddressEmpty) || !isLatLngValid) {
            if (!isPoiIdEmpty) {
                if (listener != null) {
                    // In every branch the listener is told success before the page launch is
                    // requested, so success means the request was accepted, not that the page
                    // opened.
                    listener.onSuccess(null);
                }

                Bundle bundle = new Bundle();
                bundle.putInt("paramType", 1);
                bundle.putString("poiId", paramPagePoiInfo.getPoiId());
                bundle.putInt("pageType", 3);
                NaviStartPageUtils.startLaunchActivity(bundle);
            } else if (!isPoiNameEmpty) {
                if (listener != null) {
                    listener.onSuccess(null);
                }

                Bundle bundle = new Bundle();
                bundle.putInt("paramType", 2);
                bundle.putString("address", paramPagePoiInfo.getPoiName());
                bundle.putInt("pageType", 3);
                NaviStartPageUtils.startLaunchActivity(bundle);
            } else if (!isAddressEmpty) {
                if (listener != null) {
                    listener.onSuccess(null);
                }

                Bundle bundle = new Bundle();
                bundle.putInt("paramType", 2);
                bundle.putString("address", paramPagePoiInfo.getAddress());
                bundle.putInt("pageType", 3);
                NaviStartPageUtils.startLaunchActivity(bundle);
            } else if (isLatLngValid) {
                if (listener != null) {
                    listener.onSuccess(null);
                }

                Bundle bundle = new Bundle();
                bundle.putInt("paramType", 3);
                bundle.putDouble("lat", paramPagePoiInfo.getLatLng().getLat());
                bundle.putDouble("lng", paramPagePoiInfo.getLatLng().getLng());
                bundle.putInt("pageType", 3);
                NaviStartPageUtils.startLaunchActivity(bundle);
            }
        } else {
            if (listener != null) {
                listener.onSuccess(null);
            }

            // A name or address together with a valid coordinate passes the whole JSON through
            // unchanged as paramType 7.
            Bundle bundle = new Bundle();
            bundle.putInt("paramType", 7);
            bundle.putString("poiInfoJson", poiInfoJson);
            bundle.putInt("pageType", 3);
            NaviStartPageUtils.startLaunchActivity(bundle);
        }
    }

    @Override
    public void addNaviListener(SdkResultListener listener) {
        TLog.d("NaviSdkMapPresenter", "exitApp");
        // The running-activity check comes before the mainView check, so a closed app reports 204
        // even when mainView is unset.
        if (!ActivityTracker.isMainActivityRunning()) {
            TLog.d("NaviSdkMapPresenter", "exitApp, MainActivity is not running");
            if (listener != null) {
                listener.onError(new SdkError(204,
                        "Navi app not running"));
            }
            return;
        }

        if (mainView == null) {
            TLog.d("NaviSdkMapPresenter", "exitApp, mMainView is null");
            if (listener != null) {
                listener.onError(getMainViewNotSetError());
            }
            return;
        }

        if (listener != null) {
            // Success is reported before the exit dialog is shown, so it means the dialog was
            // requested, not that the user confirmed it.
            listener.onSuccess();
        }

        mainView.showExitAppDialog();
    }

    @Override
    public void removeNaviListener(SdkResultListener listener) {
        TLog.d("NaviSdkMapPresenter", "doContinueNavi");
        // The work runs on the UI thread because returnToSelfLocation reads button state and
        // performs a click.
        uiHandler.postToUIThread(() -> returnToSelfLocation(listener));
    }

    @Override
    public void queryLaneInfo(GenericResultListener<LaneInfo> callback) {
        // With no callback there is nobody to answer, so the lane info is not even fetched.
        if (callback == null) {
            return;
        }

        LaneInfo laneInfo = NaviSdkManager.getInstance().getLaneInfo();
        if (laneInfo == null) {
            // A missing lane info is reported through createSearchError rather than a dedicated
            // error code.
            callback.onError(createSearchError("getNewestLaneLineInfo error, cannot find newest lane line info"));
        } else {
            callback.onSuccess(laneInfo);
        }
    }

    @Override
    public void queryMapText(int actionData, GenericResultListener<String> callback) {
        TLog.e("NaviSdkMapPresenter", "showMyLocation actionData=" + actionData);

        // SHOW_MY_LOCATION opens a page and answers with JSON, while JUST_GET_MY_LOCATION only
        // answers with the JSON of the current location's nearest POI.
        SdkConfig.ConfigMyLocation configMyLocation = SdkConfig.ConfigMyLocation.findByValue(actionData);
        if (configMyLocation == null) {
            if (callback != null) {
                callback.onError(new SdkError(-1, "Param not correct for showMyLocation, actionData=" + actionData));
            }
            return;
        }

        if (configMyLocation == SdkConfig.ConfigMyLocation.SHOW_MY_LOCATION) {
            openAppAndShowMyLocation(callback);
        } else if (configMyLocation == SdkConfig.ConfigMyLocation.JUST_GET_MY_LOCATION) {
            getMyLocationJson(LocationController.getInstance().getCurrentLocation2(),
                    callback);
        }
    }

    @Override
    public void stopNavigation(GenericResultListener<Void> callback) {
        // favoriteApi is checked before the asynchronous lookup so that a missing favorite service
        // fails at once with code 202.
        if (favoriteApi == null) {
            if (callback != null) {
                callback.onError(new SdkError(202,
                        "Error, UserModel is null, cannot add favorite"));
            }
            return;
        }

        // Chain: current location, then queryLocationInfo's reverse lookup, then a
        // RequestFavoritePoiModel sent as JSON to favoriteApi.renameFavorite with type 0; errors
        // from either step are passed to the callback unchanged.
        queryLocationInfo(LocationController.getInstance().getCurrentLocation2(), new GenericResultListener<LocationInfoModel>() {
            @Override
            public void onError(SdkError error) {
                TLog.e("NaviSdkMapPresenter", "getMyLocationInfoModel onFail error=" + error);
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(LocationInfoModel result) {
                TLog.e("NaviSdkMapPresenter", "getMyLocationInfoModel success");
                RequestFavoritePoiModel requestFavoritePoiModel = toFavoritePoiModelCopy(result);
                favoriteApi.renameFavorite(0,
                        GsonUtils.toJson(requestFavoritePoiModel),
                        new FailableResultListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // mainView is read again inside the asynchronous callback because
                                // it may have been cleared since the request started; the toast is
                                // skipped then, but the callback still gets success.
                                if (mainView != null) {
                                    mainView.showToast("已收藏地点");
                                }
                                TLog.i("NaviSdkMapPresenter", "intsetFavoritePoi success");

                                if (callback != null) {
                                    callback.onSuccess(null);
                                }

                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                TLog.e("NaviSdkMapPresenter", "intsetFavoritePoi fail errCode="
                                        + errCode + ", errMsg=" + errMsg);
                                if (callback != null) {
                                    callback.onError(new SdkError(errCode, errMsg));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Returns true when the caller must stop because the parsed parameter is null, having already
     * failed the listener with -1.
     */
    public final boolean rejectNullPoiParam(CommonConstans.ParamPagePoiInfo param, ResultListener<Void> listener) {
        if (param == null) {
            if (listener != null) {
                listener.onFail(-1, "param is null");
            }
            return true;
        }
        return false;
    }

    private void returnToSelfLocation(SdkResultListener listener) {
        // The null check is done on a local copy of the field.
        MainNaviViewApi mainView = this.mainView;
        if (mainView == null) {
            TLog.e("NaviSdkMapPresenter", "returnSelfLocation, the mainView is null");
            if (listener != null) {
                listener.onError(new SdkError(217, "IMainView is not set"));
            }
            return;
        }

        // The click is done only when the button API exists, the return-position button is visible
        // and its text equals one fixed label; in any other state the listener gets code 206 and
        // nothing is clicked.
        if (mainView.getMainBtnViewApi() != null &&
                mainView.getMainBtnViewApi().getReturnPositionVisibility() == View.VISIBLE &&
                mainView.getMainBtnViewApi().getReturnPositionBtnText().equals("回车位")) {
            mainView.getMainBtnViewApi().performReturnPositionClick();
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            SdkError sdkError = new SdkError(206,
                    "error, not operate status, can not support this operate");
            if (listener != null) {
                listener.onError(sdkError);
            }
        }
    }

    @Override
    public void clearMapCache(GenericResultListener<Void> callback) {
        TLog.d("NaviSdkMapPresenter", "closeMap");

        // If any activities have been started, the home screen is brought to the front; the app's
        // own activities are not finished.
        if (ActivityTracker.hasStartedActivities()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the holder's
            // context, which need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextHolder.getContext().startActivity(intent);
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            // With no started activities nothing is launched and code 203 is returned with its
            // readable message.
            if (callback != null) {
                callback.onError(new SdkError(203,
                        SdkErrorCodes.getReadableSdkErrMsg(203)));
            }
        }
    }

    @Override
    public void queryLocationInfo(GeoCoordinate geoCoordinate, GenericResultListener<LocationInfoModel> callback) {
        TLog.e("NaviSdkMapPresenter", "getMyLocationInfoModel");
        // Reverse-geocodes the coordinate by nearby search; a search error is passed on as it is,
        // and a result that parseSearchPoiResult turns into null becomes a search error.
        queryPoiByGeoCoordinate(geoCoordinate, new GenericResultListener<SearchPoiResult>() {
            @Override
            public void onError(SdkError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(SearchPoiResult data) {
                LocationInfoModel locationInfoModel = parseSearchPoiResult(data);
                if (locationInfoModel == null) {
                    TLog.e("NaviSdkMapPresenter", "onSearchSuccess model is null");
                    if (callback != null) {
                        callback.onError(createSearchError("Fail to call getMyLocation, search poiInfo fail"));
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(locationInfoModel);
                    }
                }
            }
        });
    }

    public final void getMyLocationJson(GeoCoordinate geoCoordinate, GenericResultListener<String> callback) {
        // Same lookup as queryLocationInfo, with the resulting model serialized to JSON for
        // callers that expect a string.
        queryLocationInfo(geoCoordinate, new GenericResultListener<LocationInfoModel>() {
            @Override
            public void onError(SdkError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(LocationInfoModel data) {
                if (callback != null) {
                    callback.onSuccess(GsonUtils.toJson(data));
                }
            }
        });
    }

    @Override
    public void setTrafficEnabled(boolean on, SdkResultListener listener) {

        // Only allowed during navigation; outside it the listener gets code 207 before mainView is
        // examined.
        boolean isNavi = NaviSceneManager.getInstance().isNavigating();
        TLog.d("NaviSdkMapPresenter", "onOverallDiagram, Is it in navigation now: " + isNavi);
        if (!isNavi) {
            TLog.e("NaviSdkMapPresenter", "onOverallDiagram, Now the navigation is not in progress");
            if (listener != null) {
                listener.onError(new SdkError(207,
                        "Now the navigation is not in progress"));
            }
            return;
        }

        if (mainView == null) {
            TLog.e("NaviSdkMapPresenter", "onOverallDiagram, the mainView is null");
            if (listener != null) {
                listener.onError(new SdkError(217,
                        "IMainView is not set"));
            }
            return;
        }

        // The current overview state comes from the main scene map's camera controller and is
        // compared with the requested state.
        boolean isOverview = mainView.getMainSceneMap().getCameraViewController().isInOverview();
        TLog.d("NaviSdkMapPresenter", "onOverallDiagram, isOverview:" + isOverview);

        // A request for the state already in effect is refused: code 219 when already in overview,
        // 220 when not.
        if (isOverview == on) {
            if (listener != null) {
                listener.onError(new SdkError(isOverview ?
                        219 : 220,
                        "repeat the operation"));
            }
            return;
        }

        TLog.d("NaviSdkMapPresenter", "onOverallDiagram, onMapOverviewBtnClicked");
        // The overview button handler is called as a toggle, relying on the check above; for
        // example on=true while isOverview is false switches into overview.
        mainView.onMapOverviewBtnClicked();

        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Returns null for a null result or an empty list; otherwise only the first POI is used.
     */
    public final LocationInfoModel parseSearchPoiResult(SearchPoiResult data) {
        if (data == null) {
            TLog.d("NaviSdkMapPresenter", "parseSearchPoiResult2MyLocationModel, data is null");
            return null;
        }

        if (data.poiList == null || data.poiList.size() == 0) {
            TLog.d("NaviSdkMapPresenter", "parseSearchPoiResult2MyLocationModel, data.poiList is null");
            return null;
        }

        LocationInfoModel locationInfoModel = new LocationInfoModel();
        CommonPoiInfo poiInfo = data.poiList.get(0);
        // A null first element still yields a non-null model with nothing set, which callers treat
        // as success.
        if (poiInfo == null) {
            TLog.d("NaviSdkMapPresenter", "parseSearchPoiResult2MyLocationModel, poiInfo is null");
        } else {
            locationInfoModel.setAddress(poiInfo.address);
            locationInfoModel.setPoiName(poiInfo.poiName);
            locationInfoModel.setPoiId(poiInfo.poiId);
            // Latitude and longitude are read from the POI's coordinate object.
            locationInfoModel.setLatitude(poiInfo.coordinate.getLat());
            locationInfoModel.setLongitude(poiInfo.coordinate.getLng());
        }
        return locationInfoModel;
    }

    public final void openAppAndShowMyLocation(GenericResultListener<String> callback) {
        TLog.e("NaviSdkMapPresenter", "openAppAndShowMyLocation");
        // Needs the main activity to be started; otherwise the callback gets the not-running error
        // and no search is made.
        if (!ActivityTracker.isMainStarted()) {
            if (callback != null) {
                callback.onError(getAppNotRunningError());
            }
            return;
        }

        GeoCoordinate lastLocation = LocationController.getInstance().getCurrentLocation2();
        queryPoiByGeoCoordinate(lastLocation, new GenericResultListener<SearchPoiResult>() {
            @Override
            public void onError(SdkError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(SearchPoiResult data) {
                TLog.e("NaviSdkMapPresenter", "showMyLocation  query onSuccess sMainThread=" + ThreadUtils.isMainThread());
                // Only a non-empty list opens a page: the first POI is passed as a parcelable with
                // paramType 6, and then the callback gets the JSON of the same POI parsed by
                // parseSearchPoiResult.
                if (data != null && data.poiList != null && data.poiList.size() > 0) {
                    PoiInfo poiInfo = data.poiList.get(0);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("panguPoiInfo", poiInfo);
                    bundle.putInt("paramType", 6);
                    bundle.putInt("pageType", 3);
                    NaviStartPageUtils.startLaunchActivity(bundle);

                    if (callback != null) {
                        LocationInfoModel model = parseSearchPoiResult(data);
                        callback.onSuccess(GsonUtils.toJson(model));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(createSearchError("showMyLocation error, fail to call query poi info"));
                    }
                }
            }
        });
    }

    public final void queryPoiByGeoCoordinate(GeoCoordinate geoCoordinate,
                                              GenericResultListener<SearchPoiResult> callback) {
        TLog.e("NaviSdkMapPresenter", "queryPoiResultByGeoCoordinate lastLocation=" , geoCoordinate);
        // A null coordinate, for example when no current location is known yet, is reported as a
        // search error without calling the search service.
        if (geoCoordinate == null) {
            if (callback != null) {
                callback.onError(createSearchError("Fail to call queryPoiResultByGeoCoordinate, cannot get current location"));
            }
            return;
        }

        // Search callbacks are adapted to the SDK listener: a null result becomes a search error
        // naming the position, and a failure keeps its msgCode and message as an SdkError.
        searchApi.searchPoiAround(geoCoordinate, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult data) {
                TLog.e("NaviSdkMapPresenter", "onSearchSuccess data=" , data);
                if (data != null) {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(createSearchError("Fail to call query poi info, position=" + geoCoordinate));
                    }
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e("NaviSdkMapPresenter", "searchByPos onSearchFailure msgCode=" + msgCode + ", errMsg=" + errMsg);
                if (callback != null) {
                    callback.onError(new SdkError(msgCode, errMsg));
                }
            }
        });
    }

    /**
     * Copies the five fields a favorite request needs, mapping address to poiAddress; a null model
     * gives a null request.
     */
    public final RequestFavoritePoiModel toFavoritePoiModelCopy(LocationInfoModel model) {
        if (model == null) {
            return null;
        }

        RequestFavoritePoiModel position = new RequestFavoritePoiModel();
        position.setPoiId(model.getPoiId());
        position.setPoiName(model.getPoiName());
        position.setPoiAddress(model.getAddress());
        position.setLatitude(model.getLatitude());
        position.setLongitude(model.getLongitude());
        return position;
    }
}
