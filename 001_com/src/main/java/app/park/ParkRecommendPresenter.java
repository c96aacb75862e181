/*
 * Finds and presents parking for the current navigation destination, then reports the result to a
 * ParkPanelView. From the current route plan it searches for parks near the destination and splits
 * them into recommended and other parks. It then loads floor lists, rich info and live occupancy
 * data through a chain of search callbacks. The constructor registers listeners for navigation
 * events, drive reports, indoor location and park-report uploads, and onDestroy removes each of
 * them. requestStatus (-1 idle, 2 loading, 0 success, 1 failed) gates loadResources, and the
 * searching flag drops results that arrive after navigation stops. Picking a park either reroutes
 * the running navigation, saving a job id so the matching route update applies it once, or
 * computes a walking route from the park to the destination.
 */
package app.park;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.ElevatorPoiInfo;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.belmerix.detail.BelmeRixDetailFragment;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.navi.recommendation.UserReportErrEnum;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navibiz.setting.SettingManager.NaviSettings;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.MiniAppCategoryInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppConfigInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.MapCloudUtil;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.greentravelscene.GreenTravelRouteScene;
import com.tencent.pangu.greentravelscene.GreenTravelRouteSceneEventListener;
import com.tencent.pangu.mapbase.GreenTravelRoutePlanVisitor;
import com.tencent.pangu.mapbase.GreenTravelRouteVisitor;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.routebiz.GreenTravelRouteCalculationParam;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoParam;
import com.tencent.pangu.searchbiz.SearchBuildingIndoorInfoParam;
import com.tencent.pangu.searchbiz.SearchBuildingIndoorInfoResult;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoParam;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.pangu.userreport.ParkInfoPushParam;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.SceneService;
import com.tencent.wecarnavi.business.bean.LocationIndoorInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.location.listener.IndoorLocationListener;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.favorite.FavoriteModel;
import app.navi.guide.JourneyRecordManager;
import app.navi.guide.NaviSceneManager;
import navi.biz.NaviEventManager;
import app.location2.LocationController;
import parking.ChargeStationCache;
import parking.report.ParkInfoFailureCallback;
import parking.report.UserReportManager;
import report.UserReportParkModel;
import app.poi.detail.PoiRichInfoUtils;
import search3.SearchModel;
import search3.SearchService2;
import app.util.AppUtils2;
import app.util.PoiUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view twice: as a strong field, which most methods use, and through viewRef, which only
 * the upload-failure path reads. The listener fields are field initializers, so they already exist
 * when the constructor body registers them.
 */
public class ParkRecommendPresenter implements ParkListView, JourneyRecordManager.DriveReportListener {
    private static final String TAG = "NaviSummaryAndParkingRecPresenter";

    /**
     * Idle timeout in milliseconds returned by getRefreshTimestamp. It is static, so a value
     * parsed by any instance applies to all of them. It starts at 10000 and parseCloudConfig
     * replaces it only with a positive configured value.
     */
    public static int backToEntryTimeMs = 10000;
    public SearchService2 parkSearchService;
    public FavoriteModel favoritePoiStore;

    /**
     * Continuation that chains the asynchronous search steps. Every search helper calls it on
     * success, on failure and on early exit, so the chain always moves on to the next step.
     */
    public interface IndoorSearchCallback {
        void onFinished();
    }

    /**
     * Park chosen in setDestinationPark whose reroute job has not been confirmed yet.
     * handleRouteUpdate reads it and then clears it. It is volatile so that this write is visible
     * to the posted route-update handler.
     */
    public volatile PoiParkInfo currentParkInfo;
    public IModel model;
    public DestinationInfo destinationInfo;
    /**
     * Set on arrival and cleared by a successful onStarted. handleStopped uses it to decide
     * whether to show the drive summary and the destination area.
     */
    public boolean arrivedDestination;
    /**
     * Latest route match stored by onSegmentUpdate and cleared by handleStopped. getCurrentCourse
     * reads it before any other source.
     */
    public MatchResult matchResult;

    public UIHandler uiHandler = new UIHandler();

    /**
     * Recommended and other parks as split by showEndSubPoiMarkers. Both keep their previous
     * values when a new split finds no recommended park.
     */
    public List<PoiParkInfo> recommendParkList;
    public List<PoiParkInfo> nonRecommendParkList;

    public CommonConstans.RecommendParkListType parkListType;
    public DriveReport driveReport;
    /**
     * Flattened list of parks shown as markers. findParkIndexByOverlay indexes into it, so marker
     * taps resolve only while it is non-null. resetCurrentParkState clears it, and so does
     * handleStopped when the search did not succeed.
     */
    public ArrayList<PoiParkInfo> parkInfoList;
    // -1: idle, 0: success, 1: failed, 2: loading
    public int requestStatus = -1;

    public AtomicBoolean autoScaleEnabled;
    /**
     * Walking-route scene, created lazily by calcRouteToPark. routeSceneListener is non-null only
     * while a calculation is registered, and cancelCurrentRoute relies on that to know the scene
     * exists.
     */
    public GreenTravelRouteScene routeScene;
    public ParkWalkRouteDrawer walkRouteHelper;
    public RouteSceneListener routeSceneListener;
    /**
     * True from a navigation stop until the next successful start. While it is true, park search
     * results are ignored.
     */
    public boolean searching;
    /**
     * Set by cancelCurrentRoute and cleared just before a new calcRoute. While it is set,
     * openParkEditPage returns early, so a route result that arrives after the loading dialog was
     * closed opens nothing.
     */
    public boolean routeCancelled;
    /**
     * Park and marker of the pending walking-route calculation, read by
     * RouteSceneListener.onRouteResult.
     */
    public PoiParkInfo selectedPark;
    public Marker selectedMarker;
    public ParkPanelView view;
    public WeakReference<ParkPanelView> viewRef;

    /**
     * Park whose walking route is being drawn; it works as a token. Route callbacks for any other
     * park are dropped, and so are callbacks after hideParkList or onDestroy set it to null. It is
     * volatile because the route callbacks compare it before posting to the UI handler.
     */
    public volatile PoiParkInfo walkDestPark;

    /**
     * Creates the search service and the report model, then registers the navigation,
     * drive-report, indoor-location and upload listeners. onDestroy must run to undo each of these
     * registrations.
     */
    public ParkRecommendPresenter(ParkPanelView view) {
        this.view = view;
        viewRef = new WeakReference<>(view);
        favoritePoiStore = FavoriteModel.getInstance();
        parkSearchService = new SearchModel();
        model = new UserReportParkModel(this);
        autoScaleEnabled = new AtomicBoolean(false);
        NaviSceneManager.getInstance().addNaviListener(naviEventListener);
        JourneyRecordManager.getInstance().addListener(this);
        LocationController.getInstance().registerIndoorLocationListener(indoorLocationListener);
        UserReportManager.getInstance().registerCallback(parkUploadCallback);
    }

    /**
     * Close action of the loading dialog shown by calcRouteToPark. Cancelling sets routeCancelled,
     * so a late route result opens no page.
     */
    private void onLoadingCancelled() {
        cancelCurrentRoute();
    }

    @Override
    public void onDriveReport(DriveReport driveReport) {
        // Posted so that driveReport and driveReportPending are only touched on the UI handler,
        // which is also where handleStopped reads them.
        uiHandler.post(() -> onDriveReportUpdate(driveReport));
    }

    /**
     * Handles both orders of events. If navigation already stopped after arrival and set
     * driveReportPending, the report is rendered now and the flag is cleared. Otherwise the report
     * is only stored, and handleStopped or refreshParkList renders it later.
     */
    private void onDriveReportUpdate(DriveReport driveReport) {
        if (!driveReportPending) {
            this.driveReport = driveReport;
        } else {
            driveReportPending = false;
            updateDriveReportUi(driveReport);
        }
    }

    /**
     * Prepares the park-status report prompt. Only a subType of 1 or a park type code qualifies. A
     * park-code POI keeps its own name as the title, while a subType-1 POI without a park code
     * gets the default upload title string. The park is then stored in the model, which
     * isParkListShowing and setParkListVisible read.
     */
    @Override
    public void onParkSelected(PoiParkInfo poiParkInfo) {
        if (poiParkInfo == null) {
            return;
        }

        TLog.d(TAG, "uploadPark_log codType : " + poiParkInfo.coType + ", " + poiParkInfo.subType);
        String coType = poiParkInfo.coType;
        if (poiParkInfo.subType != 1 && !PoiUtils2.isParkTypeCode(coType)) {
            return;
        }

        String parkTitle = poiParkInfo.name;
        if (!PoiUtils2.isParkTypeCode(coType)) {
            parkTitle = AppUtils2.getAppContext().getString(R.string.upload_park_info_title_default);
        }
        if (view != null) {
            TLog.d(TAG, "uploadPark_log updateUploadParkInfoTitle : " + parkTitle);
            view.setTitleText(parkTitle);
        }
        if (model != null) {
            model.setPoiParkInfo(poiParkInfo, false);
        }
    }

    /**
     * Only stops the walking-route drawing. Clearing walkDestPark first makes any route callback
     * still in flight drop its result. The drawer is then cancelled and the view's indoor guide is
     * ended.
     */
    @Override
    public void hideParkList() {
        walkDestPark = null;
        if (walkRouteHelper != null) {
            walkRouteHelper.cancelRoute();
        }

        if (view != null) {
            view.onIndoorGuideEnd();
        }
    }

    /**
     * Resets the park state and clears the recommendation markers and the destination marker on
     * the view. The view must not be null here.
     */
    @Override
    public void showParkList() {
        TLog.d(TAG, "clearAllParkInfo none");
        resetCurrentParkState();
        view.clearRecommendParkResult();
        view.clearDestinationMarker();
    }

    @Override
    public void clearParkList() {
        TLog.d(TAG, "clearParkInfo none");
        resetCurrentParkState();
    }

    @Override
    public void setFollowEnabled(boolean enable) {
        TLog.d(TAG, "enableAutoScale " + enable);
        autoScaleEnabled.set(enable);
    }

    /**
     * Does not post the runnable directly. It first loads the cloud config, from the cache or by a
     * query, and runs the runnable after parsing. The runnable also runs when the query fails, so
     * it is never lost.
     */
    @Override
    public void postToUi(Runnable runnable) {
        loadCloudConfig(runnable);
    }

    /**
     * Undoes every registration made in the constructor, cancels any walking-route calculation,
     * stops the walk-route drawer and releases the report model. Afterwards model is null, and
     * each report method checks for that.
     */
    @Override
    public void onDestroy() {
        NaviSceneManager.getInstance().removeNaviListener(naviEventListener);
        JourneyRecordManager.getInstance().removeListener(this);
        LocationController.getInstance().unregisterIndoorLocationListener(indoorLocationListener);
        UserReportManager.getInstance().unregisterCallback(parkUploadCallback);
        cancelCurrentRoute();

        if (model != null) {
            model.release();
            model = null;
        }
        walkDestPark = null;
        if (walkRouteHelper != null) {
            walkRouteHelper.cancelRoute();
            walkRouteHelper = null;
        }
    }

    /**
     * True only when the model holds a park-type POI (subType 1 or a park type code) that has not
     * been reported yet. After setParkListVisible marks it uploaded, this returns false until a
     * failed upload clears the flag again.
     */
    @Override
    public boolean isParkListShowing() {
        if (model == null) {
            TLog.d(TAG, "mIModel is null");
            return false;
        }
        PoiParkInfo poiParkInfo = model.getPoiParkInfo();
        if (poiParkInfo == null) {
            TLog.d(TAG, "uploadPark_log poiParkInfo is null");
            return false;
        }
        boolean isParkType = poiParkInfo.subType == 1 || PoiUtils2.isParkTypeCode(poiParkInfo.coType);
        TLog.d(TAG, "uploadPark_log subType : " + poiParkInfo.subType + " , isParkType : " + PoiUtils2.isParkTypeCode(poiParkInfo.coType));
        if (isParkType) {
            return !model.isUploaded();
        }
        return false;
    }

    /**
     * Submits the user's open or closed report for the park in the model: "1" when isParkLotOpen
     * is true, otherwise "2". The uploaded flag is set before anything else, so the prompt hides
     * at once even if no park is held. postUploadFailure sets the flag back to false when the
     * request fails.
     */
    @Override
    public void setParkListVisible(boolean isParkLotOpen) {
        if (model == null) {
            TLog.d(TAG, "uploadPark_log mIModel is null");
            return;
        }
        model.setUploaded(true);
        PoiParkInfo poiParkInfo = model.getPoiParkInfo();

        if (poiParkInfo == null) {
            TLog.d(TAG, "uploadPark_log poiParkInfo is null");
            return;
        }

        TLog.d(TAG, "uploadPark_log onUploadParkInfoClick poiParkInfo : " + GsonUtils.toJson(poiParkInfo));
        ParkInfoPushParam request = new ParkInfoPushParam();
        request.setPoiId(poiParkInfo.uid);
        request.setPoiAddress(poiParkInfo.address);
        request.setPoiName(poiParkInfo.name);
        request.setPos(poiParkInfo.coordinate);
        request.setSource("vparking_report");
        request.setStatusCode(isParkLotOpen ? "1" : "2");
        request.setDeviceId(getDeviceId());
        request.setUserPos(getUserPosition());
        UserReportManager.getInstance().reportParkInfo(request);
    }

    /**
     * Returns the idle timeout in milliseconds, not a timestamp; see backToEntryTimeMs.
     */
    @Override
    public long getRefreshTimestamp() {
        return backToEntryTimeMs;
    }

    @Override
    public ArrayList<PoiParkInfo> getRecommendParks() {
        return parkInfoList;
    }

    @Override
    public CommonConstans.RecommendParkListType getRecommendParkListType() {
        return parkListType;
    }

    /**
     * Reads the map that searchRecParkDynamicInfo last stored in ChargeStationCache.
     */
    @Override
    public Map<String, PoiDynamic> getParkDynamicMap() {
        return ChargeStationCache.getInstance().getDynamicPois();
    }

    /**
     * Examines only the first overlay. For a marker of a listed park: a selected marker checks
     * whether the tap hit its navigate button. An unselected marker is swallowed while the
     * BelmeRix detail fragment is on screen. A sub-POI marker starts a walking-route calculation.
     * Any other marker returns the panel to the list, or refreshes the info card, and then selects
     * the park. Every listed-park marker returns true, and anything else returns false.
     */
    @Override
    public boolean hitTestOverlays(List<BaseOverlay> overlays, float screenX, float screenY) {
        TLog.d(TAG, "[Indoor] onOverlayClicked");
        BaseOverlay overlay = overlays.get(0);
        int parkIndex = findParkIndexByOverlay(overlay);
        // findParkIndexByOverlay returns an index only for a Marker tagged with a MarkerPoiInfo,
        // so the casts below match what it accepted.
        if (parkIndex != -1) {
            Marker marker = (Marker) overlays.get(0);
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            PoiParkInfo overlayParkInfo = parkInfoList.get(parkIndex);
            if (markerPoiInfo.isSelected()) {
                int extraSpace = calcMarkerOffset(markerPoiInfo, marker);
                handleSelectedMarkerClick(marker, screenX, screenY, extraSpace, overlayParkInfo);
                return true;
            } else {
                if (isBelmeRixShowing()) {
                    return true;
                } else if ("RecommendParkSubPoi".equals(markerPoiInfo.getType())) {
                    TLog.d(TAG, "[Indoor] onOverlayClicked isRecParkBtnShow false");
                    calcRouteToPark(overlayParkInfo, marker);
                } else {
                    if (view.isParkPanelShowing()) {
                        view.getMainView().popBackViewToTag("RecommendParkListFragment");
                    } else if (!NaviSceneManager.getInstance().isNavigating()
                            && view.getRecommendParkListType() == CommonConstans.RecommendParkListType.PARKINFO) {
                        // Outside navigation, when the list type is PARKINFO, the park info card
                        // is refreshed before the park is selected.
                        view.refreshParkInfo(overlayParkInfo);
                    }
                    view.selectPark(overlayParkInfo);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Starts the park search for the current route destination. Without force it runs only from
     * the idle status -1. A repeated call while loading, after success or after an empty result
     * therefore does nothing, and force resets the status first. A destination matching the saved
     * home or company gets no search and leaves the status idle.
     */
    @Override
    public void loadResources(ResourceVisitor resourceVisitor, boolean force) {
        if (force) {
            setRequestStatus(-1);
        }

        if (requestStatus != -1) {
            TLog.d(TAG, "[Indoor] startRecommendPark cancel");
            return;
        }

        if (resourceVisitor == null) {
            TLog.d(TAG, "startRecommendPark resourceVisitor is null");
            return;
        }

        TLog.d(TAG, "[Indoor] startRecommendPark");
        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        if (routePlanVisitor == null) {
            return;
        }

        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
        if (destinationInfo == null) {
            return;
        }

        // Stored before the home and company check, so the summary and map code still see the
        // destination when no search runs.
        this.destinationInfo = destinationInfo;
        boolean isSame = isSameAsCompany(destinationInfo) || isSameAsHome(destinationInfo);
        if (isSame) {
            TLog.d(TAG, "startRecommendPark no park recommendation for home or company");
            return;
        }

        // The status becomes loading before the request is sent. searchCallback later moves it to
        // 0, to 1 or back to -1.
        setRequestStatus(2);
        SearchPoiParkInfoParam param = new SearchPoiParkInfoParam(2);
        param.poiUid = destinationInfo.getMainNode().getUid();
        param.poiName = destinationInfo.getMainNode().getName();
        param.isElectric = NewEnergyManager.getInstance().supportTerminalChargerRecommend();
        param.poiLocation = destinationInfo.getMainNode().getLocation();
        param.adCode = String.valueOf(destinationInfo.getMainNode().getAdCode());
        param.routePoiType = destinationInfo.getMainNode().getCategoryId();
        param.carLocation = LocationController.getInstance().getLastGeoLocation();

        // Remaining time and the last shape point of the current main route are added only when
        // both the navigation status and the route plan are available.
        GuidanceStatusVisitor guidanceStatusVisitor = resourceVisitor.getNaviStatus();
        RoutePlanVisitor currentRoutePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        if (guidanceStatusVisitor != null && currentRoutePlanVisitor != null) {
            param.arriveTime = guidanceStatusVisitor.getRouteStatus(guidanceStatusVisitor.getCurrentMainRouteId()).getRemainSeconds();
            RouteVisitor routeVisitor = currentRoutePlanVisitor.getRoute(guidanceStatusVisitor.getCurrentMainRouteId());

            if (routeVisitor != null) {
                ArrayList<GeoCoordinate> pointArray = routeVisitor.getShapePoints();
                if (pointArray != null && pointArray.size() > 0) {
                    param.routeDestLocation = pointArray.get(pointArray.size() - 1);
                }
            }
        }

        parkSearchService.searchPoiParkInfo2(param, searchCallback);
    }

    @Override
    public DestinationInfo getDestinationInfo2() {
        return destinationInfo;
    }

    /**
     * Makes the chosen park the destination. While navigating, the new destination name and park
     * are set before the reroute request. They are restored if the request returns a job id of 0
     * or less. A positive id is saved in NaviInfoSharedManager so handleRouteUpdate can recognise
     * the update for this job. When not navigating, the park is handed to the view as a POI
     * carrying its display name.
     */
    @Override
    public void setDestinationPark(PoiParkInfo poiParkInfo) {
        TLog.d(TAG, "[Indoor] handleRecParkItemClick " + GsonUtils.toJson(poiParkInfo)
                + " recommendParkListType=" + view.getRecommendParkListType());
        RouteNode routeNode = new RouteNode();
        routeNode.setLocation(poiParkInfo.coordinate);
        routeNode.setName(poiParkInfo.name);
        routeNode.setUid(poiParkInfo.uid);

        if (getRecommendParkListType() == CommonConstans.RecommendParkListType.PARKINFO) {
            onParkSelected(poiParkInfo);
        }

        // isPark is true only for coType "191100" with an empty parkingAreaType. Such a park gets
        // the building id on the route node but no floor; any other park gets both.
        boolean isPark = "191100".equals(poiParkInfo.coType)
                && TextUtils.isEmpty(poiParkInfo.poiInnerInfo.parkingAreaType);
        TLog.d(TAG, "handleRecParkItemClick isPark=" + isPark + " coType=" + poiParkInfo.coType + " parkingAreaType" + poiParkInfo.poiInnerInfo.parkingAreaType);
        if (poiParkInfo.poiParkRichInfo != null) {
            PoiParkInfo.PoiParkRichInfo poiParkRichInfo = poiParkInfo.poiParkRichInfo;
            String recBuildId = poiParkRichInfo.buildId;
            String recFloorName = poiParkRichInfo.floorName;
            routeNode.setIndoorBuildingId(recBuildId);
            if (!isPark) {
                routeNode.setIndoorBuildingFloor(recFloorName);
            }

            // A toast is shown when the rich info names both a building and a floor, the feature
            // flag is on and the navi mode feature equals 2. Routing continues anyway.
            if (!TextUtils.isEmpty(recBuildId)
                    && !TextUtils.isEmpty(recFloorName)
                    && AppUtils2.isNaviFeatureEnabled()
                    && NaviSettings.getNaviModeFeature() == 2) {
                view.getMainView().showToast("卫星地图导航中，无法支持室内导航");
            }
        }

        PoiInfo poiInfo = PoiUtils2.toPoiInfo(poiParkInfo);
        NaviInfoSharedManager.getInstance().setPoiId(poiInfo.poiId);

        if (NaviSceneManager.getInstance().isNavigating()) {
            TLog.d(TAG, "[Indoor] startNaviForPark isInNaviMode");
            final NavigationScene scene = NaviSceneManager.getInstance().getNavigationScene();
            // The dialog's close action cancels routing by the job id stored in
            // NaviInfoSharedManager's update time.
            view.showLoading(view.getContext().getString(R.string.common_tip_route_calc), new IDialogCloseCallback() {
                @Override
                public void onDialogClosed() {
                    scene.cancelRouting(NaviInfoSharedManager.getInstance().getUpdateTime());
                }
            });
            if (scene != null) {
                boolean isFavPoi = PoiUtils2.isMainPark(poiParkInfo);
                String poiName = getParkDisplayName(poiParkInfo);
                String oldPoiName = NaviSceneManager.getInstance().getCurrentDestinationName();
                PoiParkInfo oldParkInfo = NaviInfoSharedManager.getInstance().getParkInfo();
                NaviSceneManager.getInstance().setCurrentDestinationName2(poiName);
                NaviInfoSharedManager.getInstance().setParkInfo(poiParkInfo);

                long jobId = scene.setDestination(routeNode);
                TLog.d(TAG, "[Indoor]  startNaviForPark setCurrentDestinationName=" + poiParkInfo.name + " ， jobId = " + jobId);
                if (jobId > 0) {
                    currentParkInfo = poiParkInfo;
                    // The destination node is flagged as a park only for a main park.
                    // handleRouteUpdate applies the park to the view only when this flag is set.
                    if (isFavPoi) {
                        NaviInfoSharedManager.getInstance().setParkOfDestNode(true);
                    }
                    NaviInfoSharedManager.getInstance().setUpdateTime(jobId);
                    ProtocolPoi protocolPoi = new ProtocolPoi(poiParkInfo.uid, poiParkInfo.name, poiParkInfo.coordinate.getLng(), poiParkInfo.coordinate.getLat());
                    NaviEventManager.getInstance().notifySelectDestinationPark(protocolPoi);
                    view.getMainView().popBackViewToTag("NaviGuideFragment");
                } else {
                    NaviSceneManager.getInstance().setCurrentDestinationName2(oldPoiName);
                    NaviInfoSharedManager.getInstance().setParkInfo(oldParkInfo);
                    view.hideLoading();
                }
            } else {
                view.hideLoading();
            }
        } else {
            TLog.d(TAG, "[Indoor] startNaviForPark no isInNaviMode");
            poiInfo.poiName = getParkDisplayName(poiParkInfo);
            view.onPoiClick(poiInfo);
        }
    }

    @Override
    public List<PoiParkInfo> getParkList() {
        return recommendParkList;
    }

    @Override
    public List<PoiParkInfo> getSubParkList() {
        return nonRecommendParkList;
    }

    @Override
    public void bindUiHandler(UIHandler uiHandler) {
        this.uiHandler = uiHandler;
    }

    /**
     * Receives the result of reportParkInfo. Each failure path goes through postUploadFailure,
     * which re-enables the prompt and reports on the UI handler. The failure paths are a reported
     * error, a non-zero return code, an empty body, a non-zero err_code in the JSON, or JSON that
     * cannot be parsed. A JSON body without err_code counts as success.
     */
    public ParkInfoFailureCallback parkUploadCallback = new ParkInfoFailureCallback() {
        @Override
        public void onReportError(UserReportErrEnum userReportErrEnum) {
            TLog.e(TAG, "uploadPark_log onFailed errEnum = " + userReportErrEnum);
            postUploadFailure(userReportErrEnum);
        }

        @Override
        public void onParkInfoResult(ReturnMessage returnMessage, String result) {
            TLog.d(TAG, "uploadPark_log onParkInfoResult ret = " + GsonUtils.toJson(returnMessage) + " , result = " + result);
            TLog.e(TAG, "uploadPark_log onParkInfoResult result = " + result);
            if (returnMessage.errorCode != 0) {
                postUploadFailure(UserReportErrEnum.UNKNOWN_ERROR);
                return;
            }

            if (TextUtils.isEmpty(result)) {
                postUploadFailure(UserReportErrEnum.UNKNOWN_ERROR);
                return;
            }

            try {
                JSONObject jsonObj = new JSONObject(result);
                if (jsonObj.has("err_code")) {
                    int errorCode = jsonObj.getInt("err_code");
                    if (errorCode != 0) {
                        String errorMsg = jsonObj.optString("err_msg");
                        TLog.e(TAG, "uploadPark_log err_code = " + errorCode + ", err_msg = " + errorMsg);
                        postUploadFailure(UserReportErrEnum.UNKNOWN_ERROR);
                        return;
                    }
                }
                TLog.d(TAG, "uploadPark_log upload success");
            } catch (JSONException e) {
                TLog.e(TAG, "uploadPark_log parse result json failed: " + e.getMessage());
                postUploadFailure(UserReportErrEnum.UNKNOWN_ERROR);
            }
        }
    };

    /**
     * Renders the last stored drive report again, if there is one.
     */
    @Override
    public void refreshParkList() {
        DriveReport driveReport = this.driveReport;
        if (driveReport != null) {
            updateDriveReportUi(driveReport);
        }
    }

    public final void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    // ---------------------------- NaviEvent Begin ----------------------------
    public NaviEventListener naviEventListener = new NaviEventListener() {
        // Records arrival before any null check, so handleStopped knows the trip ended at the
        // destination even if nothing else can be read. The destination info is refreshed from the
        // current plan. Its main node is then given the indoor building id and floor of the last
        // route request's destination.
        @Override
        public void onArrivalDestination(ResourceVisitor resourceVistor) {
            TLog.d(TAG, "onArrivalDestination");
            arrivedDestination = true;
            if (resourceVistor == null) {
                return;
            }

            RoutePlanVisitor currentRoutePlanVisitor = resourceVistor.getCurrentRoutePlan();
            if (currentRoutePlanVisitor == null) {
                return;
            }

            DestinationInfo destinationInfo = currentRoutePlanVisitor.getDestinationInfo();
            if (destinationInfo != null) {
                ParkRecommendPresenter.this.destinationInfo = destinationInfo;
            }

            if (ParkRecommendPresenter.this.destinationInfo == null) {
                return;
            }

            if (resourceVistor.getNaviStatus() == null) {
                return;
            }

            if (resourceVistor.getNaviStatus() != null
                    && resourceVistor.getNaviStatus().getLastRequestParam() != null) {
                RouteNode destinationNode = resourceVistor.getNaviStatus().getLastRequestParam().getDestination();
                ParkRecommendPresenter.this.destinationInfo.getMainNode()
                        .setIndoorBuildingId(destinationNode.getIndoorBuildingId());
                ParkRecommendPresenter.this.destinationInfo.getMainNode()
                        .setIndoorBuildingFloor(destinationNode.getIndoorBuildingFloor());
            }
        }

        // Keeps only the match result of the first guidance entry. Its course drives map rotation
        // through getCurrentCourse.
        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo, ResourceVisitor resourceVistor) {
            TLog.d(TAG, "onSegmentUpdate");
            RouteGuidanceUpdateInfo routeGuidanceUpdateInfo = (RouteGuidanceUpdateInfo)
                    guidanceUpdateInfo.guidanceInfo.get(0);
            matchResult = routeGuidanceUpdateInfo.matchResult;
        }

        // Handled on the UI handler so that currentParkInfo and the view updates for a reroute
        // happen in one place.
        @Override
        public void onRouteUpdate(long jobId, ReturnMessage returnMessage, ResourceVisitor resourceVistor) {
            uiHandler.post(() -> handleRouteUpdate(jobId, returnMessage));
        }

        private void handleRouteUpdate(long jobId, ReturnMessage returnMessage) {
            long savedJobId = NaviInfoSharedManager.getInstance().getUpdateTime();
            boolean isParkDest = NaviInfoSharedManager.getInstance().isParkOfDestNode();
            TLog.d(TAG, "[Indoor] jobId = " + jobId + " , savedJobId = " + savedJobId + " , " + isParkDest);
            // The destination counts as switched to the park only when this update belongs to the
            // job saved by setDestinationPark, it succeeded, and the destination node is a park.
            // currentParkInfo is cleared after the update of the saved job, so each switch is applied once.
            if (jobId == savedJobId && returnMessage.errorCode == 0 && isParkDest) {
                resetCurrentParkState();
                if (currentParkInfo != null && view != null) {
                    view.setDestinationParkInfo(currentParkInfo);
                }
            }

            if (jobId == savedJobId) {
                currentParkInfo = null;
            }
        }

        // The destination category is read here, before posting, and handed to handleStopped for
        // the mini-app check.
        @Override
        public void onStopped(ReturnMessage returnMessage, ResourceVisitor resourceVistor) {
            int destPOITypeCode = resourceVistor.getCurrentRoutePlan().getDestinationInfo().getMainNode().getCategoryId();
            uiHandler.post(() -> handleStopped(destPOITypeCode));
        }

        // Sets searching so park results that arrive after the stop are ignored. After arrival it
        // shows the drive summary now, or sets driveReportPending so onDriveReportUpdate shows it
        // later. It also checks mini-app recommendations and frames the destination area unless
        // the park panel is up or the list type is PARKINFO. A successful search only resets the
        // status to idle and keeps parkInfoList for marker taps; any other status drops the list
        // and the walk route.
        private void handleStopped(int destPOITypeCode) {
            matchResult = null;
            searching = true;
            // 导航结束后关闭自动跟随
            setFollowEnabled(false);

            TLog.d(TAG, "onStopped mRequestStatus: " + requestStatus + ",mIsArrivedDestination=" + arrivedDestination);
            if (arrivedDestination) {
                if (driveReport != null) {
                    updateDriveReportUi(driveReport);
                } else {
                    driveReportPending = true;
                }
                checkMiniAppRecommend(destPOITypeCode);
                if (view != null
                        && !view.isParkPanelShowing()
                        && view.getRecommendParkListType() != CommonConstans.RecommendParkListType.PARKINFO) {
                    showDestinationArea(true);
                }
                if (requestStatus == 0) {
                    TLog.d(TAG, "onStopped none");
                    setRequestStatus(-1);
                } else {
                    if (view != null) {
                        view.clearWalkRoute();
                    }
                    parkInfoList = null;
                }
            } else {
                // Without arrival, only the destination marker is cleared.
                view.clearDestinationMarker();
            }
        }

        // A successful start resets every per-trip flag. The status becomes idle so loadResources
        // can search again, arrival and searching are cleared, and the old drive report is
        // dropped.
        @Override
        public void onStarted(ReturnMessage returnMessage, ResourceVisitor resourceVistor) {
            if (returnMessage.errorCode == 0) {
                TLog.d(TAG, "onStarted none");
                setRequestStatus(-1);
                arrivedDestination = false;
                searching = false;
                driveReport = null;
            }
            TLog.d(TAG, "onStarted mRequestStatus = " + requestStatus);
        }
    };
    // ---------------------------- NaviEvent End ----------------------------

    // ---------------------------- IndoorLocation Begin ----------------------------
    public final void onIndoorLocationUpdate(String buildingId, String floor) {
        // Compares the indoor position with the elevator park shown on the view. The same building
        // and floor refresh the park layers. Any other building or floor, or an empty value, hides
        // the detail card. Nothing happens when no elevator park is shown.
        if (view == null) {
            return;
        }

        ElevatorPoiInfo elevatorPoiInfo = view.getCurrentElevatorParkInfo();
        if (elevatorPoiInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(buildingId) && !TextUtils.isEmpty(floor)) {
            boolean arrived = buildingId.equals(elevatorPoiInfo.getBuildingId())
                    && floor.equals(elevatorPoiInfo.getFloorName());

            if (arrived) {
                view.refreshRecommendParkLayers();
            } else {
                view.hideDetailCard();
            }
        } else {
            // 离开室内
            view.hideDetailCard();
        }
    }

    /**
     * An indoor fix goes through onIndoorLocationUpdate before the view shows the building and
     * floor names. Leaving indoors passes nulls, which hides the card, and then ends the indoor
     * guide.
     */
    public IndoorLocationListener indoorLocationListener = new IndoorLocationListener() {
        @Override
        public void onIndoorLocationChanged(LocationIndoorInfo indoorInfo) {
            if (indoorInfo.isIndoor()) {
                onIndoorLocationUpdate(indoorInfo.getBuildingId(), indoorInfo.getFloorName());
                view.showParkNameAndAddress(indoorInfo.getBuildingId(), indoorInfo.getFloorName());
            } else {
                onIndoorLocationUpdate(null, null);
                view.onIndoorGuideEnd();
            }
        }
    };
    // ---------------------------- IndoorLocation End ----------------------------

    public final void resetCurrentParkState() {
        // Drops the shown park list and returns the status to idle, so the next loadResources can
        // search again. Requires a non-null view.
        parkInfoList = null;
        setRequestStatus(-1);
        view.resetRouteView();
        view.clearWalkRoute();
    }

    /**
     * Set by handleStopped when arrival came before any drive report. onDriveReportUpdate consumes
     * it and clears it.
     */
    public boolean driveReportPending;

    /**
     * Frames the destination on the map. In overview mode nothing changes. In summary mode it
     * stops right after switching to free follow unless the search succeeded (status 0). Without a
     * destination area, the camera is reset with a zero value and rotated by heading mode. With an
     * area, it zooms to the rect from calcVisibleRect after a 150 ms delay.
     */
    public final void showDestinationArea(boolean isFollow) {
        TLog.d(TAG, "showDestinationArea isEnterOperateMode: " + isFollow);
        if (NaviSceneManager.getInstance().isInOverview()) {
            TLog.i(TAG, "Keep Overview Mode");
            return;
        }

        if (isFollow) {
            view.setFreeFollowMode();
        }

        if (NaviSceneManager.getInstance().isInSummaryMode()
                && requestStatus != 0) {
            return;
        }

        view.getMainView().getIMapView().setFollowMode(false);
        if (destinationInfo == null
                || destinationInfo.getArea() == null
                || destinationInfo.getArea().isEmpty()) {
            int userHeadingMode = view.getUserHeadingMode();
            view.getMainView().getIMapView().setZalneVan(0.0f, new AnimationParam());
            // Heading mode 1 rotates to 0 degrees, and mode 2 rotates to 360 minus the course, so
            // a course of 90 gives 270. Any other mode leaves the rotation unchanged.
            if (1 == userHeadingMode) {
                view.getMainView().getIMapView().getCameraController().setRotateAngle(0.0f, new AnimationParam());
            } else if (2 == userHeadingMode) {
                view.getMainView().getIMapView().getCameraController().setRotateAngle(360 - getCurrentCourse(), new AnimationParam());
            }
        } else {
            updateDriveReportUiDelayed(calcVisibleRect());
        }
    }

    /**
     * Bounds the car position, the destination node and the destination area. The car position is
     * added only when its latitude and longitude are both positive, so a 0,0 position does not
     * stretch the rect.
     */
    public final RectF calcVisibleRect() {
        BoundaryCalculator calculator = new BoundaryCalculator();
        GeoCoordinate lastLocation = LocationController.getInstance().getLastGeoLocation();
        if (lastLocation != null && lastLocation.getLat() > 0.0 && lastLocation.getLng() > 0.0) {
            TLog.d(TAG, "lastLocation: " + lastLocation);
            calculator.update(lastLocation);
        }
        if (destinationInfo != null) {
            calculator.update(destinationInfo.getMainNode().getLocation());
            calculator.update(destinationInfo.getArea());
        }
        return calculator.getRect();
    }

    public final GeoCoordinate getUserPosition() {
        return LocationController.getInstance().getLastGeoLocation();
    }

    /**
     * Horizontal margin between the marker's on-screen area and its icon bitmap, split evenly
     * between the two sides. A 200 px wide area with a 120 px icon gives (200 - 120) / 2 = 40. Any
     * missing piece gives 0.
     */
    public final int calcMarkerOffset(MarkerPoiInfo markerPoiInfo, Marker marker) {
        if (markerPoiInfo != null && marker != null) {
            MarkerOptions markerOptions = markerPoiInfo.getMarkerOptions();
            if (markerOptions != null) {
                BitmapDescriptor bitmapDescriptor = markerOptions.getIcon();
                if (bitmapDescriptor != null) {
                    Bitmap markerBitmap = bitmapDescriptor.getBitmap(AppUtils2.getAppContext());
                    Rect areaRect = marker.getScreenArea();
                    if (markerBitmap != null && areaRect != null) {
                        int markerW = markerBitmap.getWidth();
                        int areaW = areaRect.width();
                        return (areaW - markerW) / 2;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Treats the navigate button as an imgW by imgH box at the top right of the marker area, inset
     * from the right edge by extraSpace. For example, with right 500, top 100, both sizes 90 and
     * extraSpace 40, a tap hits when x lies strictly between 370 and 460 and y strictly between
     * 100 and 190. Taps exactly on the bounds miss.
     */
    public final void handleSelectedMarkerClick(Marker marker, float screenX, float screenY, int extraSpace, PoiParkInfo parkInfo) {
        Rect areaRec = marker.getScreenArea();
        Resources resources = AppUtils2.getAppContext().getResources();
        int imgW = resources.getDimensionPixelOffset(R.dimen.dp_90);
        int imgH = resources.getDimensionPixelOffset(R.dimen.dp_90);
        TLog.d(TAG, "[Indoor] showSelectedMarkerClick screenArea = " + areaRec
                + ",x = " + screenX + ",y = " + screenY + ", extraSpace = " + extraSpace);

        boolean hitX = screenX > areaRec.right - imgW - extraSpace
                && screenX < areaRec.right - extraSpace;

        boolean hitY = screenY > areaRec.top && screenY < areaRec.top + imgH;

        if (hitX && hitY) {
            TLog.d(TAG, "[Indoor] showSelectedMarkerClick navi button clicked");
            view.focusPark(parkInfo);
        } else {
            TLog.w(TAG, "[Indoor] showSelectedMarkerClick outside navi button clicked");
        }
    }

    /**
     * Maps a marker back to its park. Only Markers tagged with a MarkerPoiInfo of type
     * RecommendationPark or RecommendParkSubPoi are matched, by POI id against uid in
     * parkInfoList. The first match wins. -1 means no match, no list, or an overlay of some other
     * kind.
     */
    public final int findParkIndexByOverlay(BaseOverlay overlay) {
        if (overlay instanceof Marker) {
            Marker marker = (Marker) overlay;
            if (marker.getTag() != null && marker.getTag() instanceof MarkerPoiInfo) {
                MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
                if ("RecommendationPark".equals(markerPoiInfo.getType())
                        || "RecommendParkSubPoi".equals(markerPoiInfo.getType())) {
                    CommonPoiInfo markerPoiCommonInfo = markerPoiInfo.getPoiInfo();
                    if (parkInfoList != null && !parkInfoList.isEmpty()) {
                        for (int i = 0; i < parkInfoList.size(); i++) {
                            if (TextUtils.equals(markerPoiCommonInfo.getPoiId(), parkInfoList.get(i).uid)) {
                                return i;
                            }
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * True only when a saved home exists and matches the destination's main node; with no saved
     * home the result is false.
     */
    public final boolean isSameAsHome(DestinationInfo destinationInfo) {
        FavoritePoi departure = favoritePoiStore.getHome();
        if (departure != null) {
            return PoiUtils2.isSamePoiAsNode(departure, destinationInfo.getMainNode());
        }
        return false;
    }

    /**
     * Same check as isSameAsHome, made against the saved company.
     */
    public final boolean isSameAsCompany(DestinationInfo destinationInfo) {
        FavoritePoi company = favoritePoiStore.getCompany();
        if (company != null) {
            return PoiUtils2.isSamePoiAsNode(company, destinationInfo.getMainNode());
        }
        return false;
    }

    // region RouteScene相关逻辑
    public class RouteSceneListener extends GreenTravelRouteSceneEventListener {

        @Override
        public void onMainRouteChanged(String routeId) {
        }

        /**
         * Closes the loading shown by calcRouteToPark. With no pending park or marker, nothing
         * more happens. On success, the length and first ETA of the first route in the current
         * plan become the walk distance and time. On failure both stay 0 and the detail page still
         * opens, unless routeCancelled blocks it.
         */
        @Override
        public void onRouteResult(ReturnMessage returnMessage) {
            view.hideLoading();
            TLog.d(TAG, "onRouteResult: message = " + returnMessage.message + " , errorCode = " + returnMessage.errorCode);
            if (selectedPark == null
                    || selectedMarker == null) {
                TLog.d(TAG, "mSelectedPoiParkInfo = null");
                return;
            } else {
                view.showParkMarker(selectedMarker);
            }

            int walkDistance = 0;
            int walkTime = 0;
            if (returnMessage.errorCode == 0) {
                GreenTravelRoutePlanVisitor routePlanVisitor = getResource().getCurrentRoutePlan();
                if (routePlanVisitor != null) {
                    ArrayList<String> routeIds = routePlanVisitor.getRouteIdList();
                    if (routeIds != null && routeIds.size() > 0) {
                        String routeId = routeIds.get(0);
                        GreenTravelRouteVisitor routeVisitor = routePlanVisitor.getRouteVisitorById(routeId);
                        if (routeVisitor != null) {
                            walkDistance = routeVisitor.getLength();
                            walkTime = routeVisitor.getFirstEtaSeconds();
                            TLog.d(TAG, "walkDistance = " + walkDistance + " , walkTime = " + walkTime);
                        }
                    }
                }
            }
            openParkEditPage(selectedPark, selectedMarker, walkDistance, walkTime);
        }
    }

    /**
     * Cancels and detaches the current walking-route listener, if there is one. routeScene is
     * non-null whenever the listener is, because calcRouteToPark creates the scene first.
     * routeCancelled is set even when nothing was running.
     */
    public final void cancelCurrentRoute() {
        if (routeSceneListener != null) {
            routeScene.cancelCurrentRouting();
            routeScene.removeRouteSceneEventListener(routeSceneListener);
            routeSceneListener = null;
        }
        routeCancelled = true;
    }

    /**
     * Computes a walking route that starts at the park and ends at the destination's main node, so
     * destinationInfo must already be set. Any previous calculation is cancelled first, so only
     * one listener is ever attached. routeCancelled is cleared only after the loading dialog is
     * shown, because the cancelCurrentRoute call above has just set it.
     */
    public final void calcRouteToPark(PoiParkInfo parkInfo, Marker marker) {
        if (routeScene == null) {
            routeScene = TSDM.getInstance().getService(SceneService.class).createGreenTravelRouteScene();
        }
        cancelCurrentRoute();
        selectedPark = parkInfo;
        selectedMarker = marker;

        routeSceneListener = new RouteSceneListener();
        routeScene.addRouteSceneEventListener(routeSceneListener);
        GreenTravelRouteCalculationParam param = new GreenTravelRouteCalculationParam();
        param.setDest(destinationInfo.getMainNode());

        RouteNode parkNode = new RouteNode();
        parkNode.setLocation(parkInfo.coordinate);
        parkNode.setUid(parkInfo.uid);
        parkNode.setName(parkInfo.name);
        parkNode.setPointId(PoiUtils.getPointIdUniqueId(parkNode));
        param.setStart(parkNode);

        view.showLoading("加载中...", this::onLoadingCancelled);
        routeCancelled = false;
        routeScene.calcRoute(param);
    }
    // endregion RouteScene相关逻辑

    // region Search相关逻辑
    public SearchCallback<SearchPoiParkInfoResult> searchCallback = new SearchCallback<SearchPoiParkInfoResult>() {
        // A result with no parks at all only sets the type NONE and leaves the status at loading.
        // The rest is skipped while searching is true. Otherwise the type is chosen: PARKINFO by
        // default, and PARKAREASHOWWITHFLOORLIST when park areas exist. It becomes PARKAREAINFO
        // when any area carries the recommend tag compared below; masterArea is then built once,
        // from the first such area's masterUid. It goes back to PARKINFO when no area carries that
        // tag but park lots exist.
        @Override
        public void onSearchSuccess(SearchPoiParkInfoResult result) {
            if (result == null) {
                return;
            }
            TLog.d(TAG, "[Indoor] onSearchSuccess " + GsonUtils.toJson(result));
            ArrayList<PoiParkInfo> poiParkInfoList = result.parkInfoList;
            if (poiParkInfoList == null || poiParkInfoList.isEmpty()) {
                poiParkInfoList = result.parkAreaInfoList;
                if (poiParkInfoList == null || poiParkInfoList.isEmpty()) {
                    parkListType = CommonConstans.RecommendParkListType.NONE;
                    return;
                }
            }

            if (!searching) {
                ArrayList<PoiParkInfo> displayParks = new ArrayList<>();
                boolean isShowBaysInfo = result.parkAreaInfoList != null && result.parkAreaInfoList.size() > 0;
                PoiParkInfo master = null;
                PoiParkInfo masterArea = null;
                parkListType = CommonConstans.RecommendParkListType.PARKINFO;
                if (isShowBaysInfo) {
                    displayParks.addAll(result.parkAreaInfoList);
                    parkListType = CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST;
                    for (PoiParkInfo parkAreaInfo : result.parkAreaInfoList) {
                        PoiParkInfo.PoiInnerInfo poiInnerInfo = parkAreaInfo.poiInnerInfo;
                        if (!TextUtils.isEmpty(poiInnerInfo.recommendTag)) {
                            if (TextUtils.equals(poiInnerInfo.recommendTag, "最近")) {
                                parkListType = CommonConstans.RecommendParkListType.PARKAREAINFO;
                                TLog.d(TAG, "  container near type. poiParkInfo=" + parkAreaInfo.shortName);
                                if (masterArea == null) {
                                    masterArea = new PoiParkInfo();
                                    masterArea.uid = parkAreaInfo.masterUid;
                                }
                            }
                        }
                    }

                    if (parkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST
                            && result.parkInfoList != null
                            && result.parkInfoList.size() > 0) {
                        parkListType = CommonConstans.RecommendParkListType.PARKINFO;
                        displayParks.clear();
                        displayParks.addAll(result.parkInfoList);
                    }
                } else {
                    displayParks.addAll(result.parkInfoList);
                }

                if (parkListType == CommonConstans.RecommendParkListType.PARKINFO) {
                    // Only the PARKINFO list keeps the master POI; the area types pass master as
                    // null.
                    master = result.masterPoiInfo;
                }

                TLog.d(TAG, "[Indoor] onSearchSuccess " + displayParks);
                if (displayParks.size() > 0) {
                    TLog.d(TAG, "[Indoor] onSearchSuccess success");
                    setRequestStatus(0);

                    // With no areas, the display list is rebuilt so that each park is followed by
                    // its sub parks. Parks A (with subs a1 and a2) and B give A, a1, a2, B. Null
                    // entries are skipped.
                    if (!isShowBaysInfo) {
                        displayParks.clear();
                        for (PoiParkInfo parkInfo : result.parkInfoList) {
                            if (parkInfo == null) {
                                continue;
                            }
                            displayParks.add(parkInfo);
                            ArrayList<PoiParkInfo> subInfoList = parkInfo.subInfos;
                            if (subInfoList != null) {
                                displayParks.addAll(subInfoList);
                            }
                        }
                    }
                    // parkInfoList is set before the markers are built, so marker taps can resolve
                    // their indices.
                    parkInfoList = displayParks;
                    showEndSubPoiMarkers(displayParks, masterArea, master, parkListType);
                } else {
                    TLog.e(TAG, "[Indoor] onSearchFailure failed");
                    setRequestStatus(1);
                }
                TLog.d(TAG, "[Indoor] mRequestStatus: " + requestStatus);
            }
        }

        // Failure returns the status to idle, so a later loadResources can try again.
        @Override
        public void onSearchFailure(int msgCode, String errMsg) {
            TLog.e(TAG, "[Indoor]searchResult msgCode = " + msgCode + " , Error = " + errMsg);
            setRequestStatus(-1);
            parkListType = CommonConstans.RecommendParkListType.NONE;
        }
    };

    /**
     * Reads the first object of the JSON array stored as a string under app_nav and takes
     * noOperateBackToEntryTime in seconds. For example, 15 becomes 15000 ms. A missing, zero or
     * negative value keeps the current timeout, and any parse error is logged and ignored.
     */
    public final void parseCloudConfig(String cloudConfigRes) {
        try {
            JSONObject jsonObject = new JSONObject(cloudConfigRes);
            String appTts = jsonObject.optString("app_nav");
            TLog.d(TAG, "onSuccess appTts=" + appTts);
            JSONObject backToEntryTimeJsonObject = null;
            if (!TextUtils.isEmpty(appTts)) {
                JSONArray appTtsArray = new JSONArray(appTts);
                backToEntryTimeJsonObject = (JSONObject) appTtsArray.get(0);
            }

            if (backToEntryTimeJsonObject != null) {
                int backToEntryTime = backToEntryTimeJsonObject.optInt("noOperateBackToEntryTime");
                if (backToEntryTime > 0) {
                    backToEntryTimeMs = backToEntryTime * 1000;
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, "queryHdTtsCloudConfig Exception:" + e.getMessage());
        }
    }

    /**
     * Uses the cached config when there is one and queries it otherwise. The runnable runs after
     * parsing in both cases, and also when the query fails.
     */
    public final void loadCloudConfig(Runnable afterParseConfig) {
        String configContent = MapCloudUtil.getCarMapGeneralConfigKeyInfo();
        if (!TextUtils.isEmpty(configContent)) {
            parseCloudConfig(configContent);
            if (afterParseConfig != null) {
                afterParseConfig.run();
            }
        } else {
            MapCloudUtil.queryCarMapGeneralInfo(new MapCloudUtil.QueryInfoCallback() {
                @Override
                public void onSuccess(String carMapConfig) {
                    TLog.d(TAG, "onSuccess");
                    parseCloudConfig(carMapConfig);
                    if (afterParseConfig != null) {
                        afterParseConfig.run();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    TLog.e(TAG, "onFailure errorMsg=" + errorMsg);
                    if (afterParseConfig != null) {
                        afterParseConfig.run();
                    }
                }
            });
        }
    }

    /**
     * Splits the display list. For area types, an area is recommended only if its rich info has a
     * building id other than "0" and a non-blank floor name. Other areas are dropped, and the
     * building id of the last recommended area is kept for the floor search. For PARKINFO, entries
     * whose coType parses to a parking route type are recommended, and those whose masterUid
     * equals the master's uid are also collected. Everything else goes to the other list. With no
     * recommended park, nothing is stored or searched.
     */
    public void showEndSubPoiMarkers(ArrayList<PoiParkInfo> parkList, PoiParkInfo masterArea, PoiParkInfo master,
            CommonConstans.RecommendParkListType recommendParkListType) {
        if (parkList == null || parkList.size() == 0) {
            TLog.d(TAG, "showEndSubPoiMarker PoiParkInfo list is null");
            return;
        }
        List<PoiInfo> recommendPoiInfoList = new ArrayList<>();
        List<PoiParkInfo> otherParkList = new ArrayList<>();
        ArrayList<PoiParkInfo> recommendParks = new ArrayList<>();
        ArrayList<PoiParkInfo> matchSubParkList = new ArrayList<>();
        boolean isParkArea = recommendParkListType == CommonConstans.RecommendParkListType.PARKAREAINFO
                || recommendParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST;
        TLog.e(TAG, "showEndSubPoiMarker  type : " + recommendParkListType);
        String buildingId = "";
        for (PoiParkInfo parkInfo : parkList) {
            if (isParkArea) {
                PoiParkInfo.PoiParkRichInfo poiParkRichInfo = parkInfo.poiParkRichInfo;
                if (poiParkRichInfo != null && !TextUtils.isEmpty(poiParkRichInfo.buildId)
                        && !TextUtils.isEmpty(parkInfo.poiParkRichInfo.floorName)
                        && !TextUtils.isEmpty(parkInfo.poiParkRichInfo.floorName.trim())
                        && !"0".equals(parkInfo.poiParkRichInfo.buildId)) {
                    buildingId = parkInfo.poiParkRichInfo.buildId;
                    recommendParks.add(parkInfo);
                    recommendPoiInfoList.add(PoiUtils2.toPoiInfo(parkInfo));
                }
                continue;
            }
            if (PoiUtils2.isParkingRouteType(NumberParseUtil.safeParseInt(parkInfo.coType))
                    && recommendParkListType == CommonConstans.RecommendParkListType.PARKINFO) {
                recommendParks.add(parkInfo);
                recommendPoiInfoList.add(PoiUtils2.toPoiInfo(parkInfo));
                if (master != null && TextUtils.equals(master.uid, parkInfo.masterUid)) {
                    matchSubParkList.add(parkInfo);
                }
                continue;
            }
            otherParkList.add(parkInfo);
        }
        if (recommendParks.size() == 0) {
            TLog.d(TAG, "[Indoor] showEndSubPoiMarker recommendParkList size is 0");
            return;
        }
        nonRecommendParkList = otherParkList;
        recommendParkList = recommendParks;
        searchRecParkWholeInfo(matchSubParkList, recommendParks, masterArea, master, recommendParkListType, buildingId,
                recommendPoiInfoList, otherParkList);
    }

    /**
     * PARKINFO lists go straight to the live-data search, carrying the parks collected for the
     * master. Area lists run in order: floor list, showing the parks, rich info, then live data,
     * each step started from the previous one's callback.
     */
    public final void searchRecParkWholeInfo(ArrayList<PoiParkInfo> matchSubParkList, ArrayList<PoiParkInfo> recommendParks,
            PoiParkInfo masterArea, PoiParkInfo master, CommonConstans.RecommendParkListType recommendParkListType,
            String matchBuildingId, List<PoiInfo> recommendPoiInfoList, List<PoiParkInfo> otherParkList) {
        if (recommendParkListType != CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST
                && recommendParkListType != CommonConstans.RecommendParkListType.PARKAREAINFO) {
            TLog.d(TAG, "[Indoor] searchRecParkWholeInfo search dynamic info");
            view.setMasterPoiParkInfo(master);
            view.setRecommendParkSubPoiParkInfo(otherParkList);
            searchRecParkDynamicInfo(matchSubParkList, recommendParks, null, recommendParkListType);
        } else {
            TLog.d(TAG, "[Indoor] [Indoor-showRec] searchRecParkWholeInfo matchBuildingID = " + matchBuildingId);
            view.setRecommendParkSubPoiParkInfo(null);
            searchBuildingIndoorInfo(recommendParkListType, matchBuildingId,
                    () -> onSearchBuildingIndoorInfoFinish(recommendParks, recommendPoiInfoList, recommendParkListType,
                            master, masterArea));
        }
    }

    /**
     * An empty building id skips the request. On success the floors go to the view; success and
     * failure both continue the chain.
     */
    public void searchBuildingIndoorInfo(CommonConstans.RecommendParkListType recommendParkListType, String matchBuildingId,
            IndoorSearchCallback callback) {
        if (TextUtils.isEmpty(matchBuildingId)) {
            TLog.d(TAG, "[Indoor] searchBuildingIndoorInfo matchBuildingID is null");
            onBuildingIndoorInfoSearchFinish(callback);
            return;
        }
        SearchBuildingIndoorInfoParam param = new SearchBuildingIndoorInfoParam();
        param.setBuildingId(matchBuildingId);
        parkSearchService.searchBuildingIndoorInfo2(param, new SearchCallback<SearchBuildingIndoorInfoResult>() {
            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "[Indoor] searchBuildingIndoorInfo onSearchFailure:msgCode=" + msgCode + ",errMsg=" + errMsg);
                onBuildingIndoorInfoSearchFinish(callback);
            }

            @Override
            public void onSearchSuccess(SearchBuildingIndoorInfoResult result) {
                TLog.d(TAG, "[Indoor] searchBuildingIndoorInfo onSearchSuccess" + result.buildingId);
                view.setFloorList(matchBuildingId, result.floorInfoList);
                onBuildingIndoorInfoSearchFinish(callback);
            }
        });
    }

    /**
     * Shared end point of every search step; a null callback is allowed.
     */
    public final void onBuildingIndoorInfoSearchFinish(IndoorSearchCallback callback) {
        TLog.d(TAG, "[Indoor] onBuildingIndoorInfoSearchFinish");
        if (callback != null) {
            callback.onFinished();
        }
    }

    private void onSearchBuildingIndoorInfoFinish(ArrayList<PoiParkInfo> recommendParks, List<PoiInfo> recommendPoiInfoList,
            CommonConstans.RecommendParkListType recommendParkListType, PoiParkInfo master, PoiParkInfo masterArea) {
        TLog.d(TAG, "[Indoor][Indoor-showRec] onSearchBuildingIndoorInfoFinish");
        view.showRecommendParks(recommendParks, recommendPoiInfoList, recommendParkListType, master);
        searchRecParkRichInfo(recommendParks, masterArea, master, recommendParkListType);
    }

    /**
     * masterArea is passed on as matchParkInfo, so its uid joins both the rich-info request and
     * the live-data request.
     */
    public final void searchRecParkRichInfo(ArrayList<PoiParkInfo> recommendParks, PoiParkInfo matchParkInfo,
            PoiParkInfo master, CommonConstans.RecommendParkListType recommendParkListType) {
        searchRecParkBaysRichInfoByIds(recommendParks, matchParkInfo,
                () -> onRecParkRichInfoLoaded(recommendParks, matchParkInfo, recommendParkListType));
    }

    private void onRecParkRichInfoLoaded(ArrayList<PoiParkInfo> recommendParks, PoiParkInfo matchParkInfo,
            CommonConstans.RecommendParkListType recommendParkListType) {
        TLog.d(TAG, "[Indoor] searchRecParkBaysRichInfoByIds");
        searchRecParkDynamicInfo(null, recommendParks, matchParkInfo, recommendParkListType);
    }

    /**
     * Requests rich info for each park's subChargeUid plus the matched park's uid, joined by
     * commas with the trailing comma removed: u1, u2 and m give "u1,u2,m". On success the matched
     * park is marked selected. When terminal charger recommendation is supported, charge fees also
     * update the park scores. Every path, including empty input, ends in the callback.
     */
    public void searchRecParkBaysRichInfoByIds(ArrayList<PoiParkInfo> poiParkInfos, PoiParkInfo matchParkInfo,
            IndoorSearchCallback callback) {
        if (poiParkInfos == null) {
            TLog.d(TAG, "[Indoor-searchRich] searchRecParkBaysRichInfoByIds poiParkInfos is null");
            onBuildingIndoorInfoSearchFinish(callback);
            return;
        }
        if (poiParkInfos.size() == 0) {
            onBuildingIndoorInfoSearchFinish(callback);
            return;
        }
        StringBuffer poiIds = new StringBuffer();
        for (PoiParkInfo parkInfo : poiParkInfos) {
            PoiParkInfo.PoiInnerInfo poiInnerInfo = parkInfo.poiInnerInfo;
            if (poiInnerInfo != null && !TextUtils.isEmpty(poiInnerInfo.subChargeUid)) {
                poiIds.append(poiInnerInfo.subChargeUid).append(",");
            }
        }
        if (matchParkInfo != null && !TextUtils.isEmpty(matchParkInfo.uid)) {
            TLog.d(TAG, "[Indoor-searchRich] searchRecParkBaysRichInfoByIds matchParkInfo.uid = " + matchParkInfo.uid);
            poiIds.append(matchParkInfo.uid).append(",");
        } else {
            TLog.d(TAG, "[Indoor-searchRich] searchRecParkBaysRichInfoByIds matchParkInfo is null");
        }
        SearchBatchRichInfoParam param = new SearchBatchRichInfoParam();
        if (poiIds.length() == 0) {
            TLog.d(TAG, "[Indoor-searchRich] searchRecParkBaysRichInfoByIds poiIds is null");
            onBuildingIndoorInfoSearchFinish(callback);
            return;
        }
        param.poiIds = poiIds.deleteCharAt(poiIds.length() - 1).toString();
        param.poiType = 2;
        parkSearchService.searchBatchRichInfo2(param, new SearchCallback<BatchRichInfo>() {
            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "[Indoor-searchRich] searchRecParkBaysRichInfoByIds onSearchFailure:msgCode=" + msgCode
                        + ",errMsg=" + errMsg);
                onBuildingIndoorInfoSearchFinish(callback);
            }

            @Override
            public void onSearchSuccess(BatchRichInfo batchRichInfo) {
                ArrayList<BatchRichInfo.RichPoiInfo> poiInfoList = batchRichInfo.poiInfoList;
                TLog.d(TAG, "[Indoor-searchRich] batchRichInfo poiInfoList size: "
                        + (poiInfoList != null ? poiInfoList.size() : 0));
                if (matchParkInfo != null) {
                    PoiParkInfo matchedParkInfo = PoiRichInfoUtils.parsePoiParkInfo(matchParkInfo.uid, batchRichInfo);
                    if (matchedParkInfo != null && view != null) {
                        view.markParkSelected(matchedParkInfo);
                    }
                }
                if (NewEnergyManager.getInstance().supportTerminalChargerRecommend()) {
                    HashMap chargeFeeMap = PoiRichInfoUtils.parseChargeFeeMap(batchRichInfo);
                    if (chargeFeeMap != null && chargeFeeMap.size() > 0) {
                        TLog.e(TAG, "[Indoor-searchRich] chargeFeeMap : " + GsonUtils.toJson(chargeFeeMap));
                        if (view != null) {
                            view.updateParkScores(chargeFeeMap);
                        }
                    } else {
                        TLog.e(TAG, "[Indoor-searchRich] searchRecParkBaysRichInfoByIds is null");
                    }
                } else {
                    TLog.e(TAG, "[Indoor-searchRich] searchRecParkBaysRichInfoByIds not support new energy");
                }
                onBuildingIndoorInfoSearchFinish(callback);
            }
        });
    }
    // endregion Search相关逻辑

    public final void updateDriveReportUiDelayed(RectF rectF) {
        // Runs showVisibleMapRect on the thread pool 150 ms later, not on the UI handler.
        ThreadPool.runHighestTaskDelay(() -> showVisibleMapRect(rectF), 150);
    }

    /**
     * Zooms to the rect with the rotation set by heading mode: 0 for mode 1, 360 minus the course
     * for mode 2. Other modes do nothing.
     */
    private void showVisibleMapRect(RectF rectF) {
        int userHeadingMode = view.getUserHeadingMode();
        TLog.d(TAG, "showVisibleMapRect, userHeadingMode = " + userHeadingMode + "， course = " + getCurrentCourse());
        if (1 == userHeadingMode) {
            view.zoomToRect(rectF, 0.0f, 0.0f, true);
        } else if (2 == userHeadingMode) {
            view.zoomToRect(rectF, 0.0f, 360 - getCurrentCourse(), true);
        }
    }

    /**
     * Prefers the route match from guidance updates. Once matchResult is cleared at stop, it falls
     * back to the last location match, and to 0 when neither exists.
     */
    public final float getCurrentCourse() {
        float course = 0.0f;
        if (matchResult != null) {
            course = matchResult.getMatchPos().getCourse();
        } else {
            MatchLocation matchLocation = LocationController.getInstance().getLastMatchLocation();
            if (matchLocation != null) {
                course = matchLocation.getRoadMatchResult().getMatchPos().getCourse();
            }
        }

        return course;
    }

    /**
     * Stores the report and renders the summary. Distance is shown in whole kilometres from the
     * report, so 12500 m gives 12. Time is split into hours and minutes, with minutes shown as at
     * least 1. Average speed is truncated.
     */
    public void updateDriveReportUi(DriveReport driveReport) {
        this.driveReport = driveReport;

        long totalTime = driveReport.totalTime;
        float KM = 1000.0f;
        // The distance from the navigation scene is only logged; the summary uses the report's
        // distance.
        float totalDistance = (float) NaviSceneManager.getInstance().getTotalDistance() / KM;
        float totalDistance2 = driveReport.totalDistance / KM;
        float avgSpeed = driveReport.avgSpeed;

        float minutes = 0.0f;
        int hours = 0;

        // 时长为 0 时按 1 秒计算
        if (totalTime == 0) {
            totalTime = 1;
        }

        // Example: 3725 s leaves a 5 s remainder, which is 0.083 min, plus 62 whole minutes. That
        // becomes 1 hour and 2 minutes, so minutes is 2.083 and shows as 2. For 60 s or less
        // minutes is a fraction: 30 s gives 0.5, which shows as 1.
        if (totalTime > 60) {
            minutes = totalTime % 60;
            minutes /= 60;
            int integerMinutes = (int) (totalTime / 60);
            if (integerMinutes > 60) {
                hours = integerMinutes / 60;
                integerMinutes = integerMinutes % 60;
            }
            minutes += integerMinutes;
        } else {
            minutes = totalTime * 1.0f / 60;
        }

        TLog.d(TAG, "distance = " + totalDistance + " new =" + totalDistance2 + ", speed = " + (int) avgSpeed
                + ", hour = " + hours + ", minute = " + minutes);

        if (getDestinationInfo2() != null
                && getDestinationInfo2().getMainNode() != null) {
            final String parkName = getDestinationInfo2().getMainNode().getName();
            view.setEndPoiName(parkName);
        }
        view.updateNaviSummary((int) totalDistance2, hours, minutes > 1 ? (int) minutes : 1, (int) avgSpeed);
    }

    /**
     * A mini app already held in NaviInfoSharedManager opens directly. Otherwise the
     * mini_app_config category for the destination type is checked against the current arrival
     * time and the known mini-app list. An app opens only when both checks pass.
     */
    public final void checkMiniAppRecommend(int destPoiTypeCode) {
        if (!MiniAppHelper.getInstance().isOpenMiniApp()) {
            return;
        }
        if (NaviInfoSharedManager.getInstance().getMiniAppInfo() != null) {
            view.openMiniApp(NaviInfoSharedManager.getInstance().getMiniAppInfo());
        } else {
            MiniAppConfigInfo configInfo = (MiniAppConfigInfo) ServiceManager.getInstance().getAdapterService()
                    .getConfigManager().getConfigInfo("mini_app_config", MiniAppConfigInfo.class);
            if (configInfo != null) {
                MiniAppCategoryInfo categoryInfo = MiniAppHelper.getInstance()
                        .checkMiniAppRecommendCategory(configInfo, destPoiTypeCode);
                String currentArriveTime = MiniAppHelper.getInstance().getCurrentArriveTime();
                if (categoryInfo != null) {
                    boolean isRecommendTime = MiniAppHelper.getInstance()
                            .checkMiniAppRecommendTime(categoryInfo, currentArriveTime);
                    MiniAppInfo miniAppInfo = MiniAppHelper.getInstance()
                            .checkHasRecommendMiniApp(categoryInfo, NaviInfoSharedManager.getInstance().getMiniAppList());
                    if (miniAppInfo != null && isRecommendTime) {
                        view.openMiniApp(miniAppInfo);
                    }
                }
            }
        }
    }

    /**
     * Main parks prefer the full name and other parks the short name; each falls back to the other
     * name when its choice is empty.
     */
    public final String getParkDisplayName(PoiParkInfo poiParkInfo) {
        if (PoiUtils2.isMainPark(poiParkInfo)) {
            return TextUtils.isEmpty(poiParkInfo.name) ? poiParkInfo.shortName : poiParkInfo.name;
        }
        return TextUtils.isEmpty(poiParkInfo.shortName) ? poiParkInfo.name : poiParkInfo.shortName;
    }

    public final String getDeviceId() {
        return ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId();
    }

    /**
     * Builds the id list for live occupancy data. PARKINFO contributes every uid.
     * PARKAREASHOWWITHFLOORLIST contributes the subChargeUid of each area whose parkingAreaType is
     * "1". Such an area sets poiType to 2 even when it has no subChargeUid. The matched park's uid
     * is appended last, and nothing is requested when no id results.
     */
    public void searchRecParkDynamicInfo(
            ArrayList<PoiParkInfo> masterSubParkList,
            ArrayList<PoiParkInfo> matchParkInfoList,
            PoiParkInfo matchParkInfo,
            CommonConstans.RecommendParkListType recommendParkListType) {

        if (matchParkInfoList == null || matchParkInfoList.size() == 0) {
            TLog.d(TAG, "[Indoor] searchRecParkDynamicInfoByIds poiParkInfos is null");
            return;
        }

        boolean isContainParkArea = false;
        StringBuffer poiIds = new StringBuffer();
        for (PoiParkInfo matchParkItemInfo : matchParkInfoList) {
            String poiId = matchParkItemInfo.uid;
            PoiParkInfo.PoiInnerInfo poiInnerInfo = matchParkItemInfo.poiInnerInfo;
            if (recommendParkListType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST
                    && poiInnerInfo != null
                    && "1".equals(poiInnerInfo.parkingAreaType)) {
                if (!TextUtils.isEmpty(poiInnerInfo.subChargeUid)) {
                    poiId = poiInnerInfo.subChargeUid;
                    poiIds.append(poiId).append(",");
                } else {
                    TLog.e(TAG, "[Indoor] searchRecParkDynamicInfoByIds poiInnerInfo subChargeUid is null");
                }
                isContainParkArea = true;
            }

            if (recommendParkListType == CommonConstans.RecommendParkListType.PARKINFO) {
                poiIds.append(poiId).append(",");
            }
        }

        if (matchParkInfo != null && !TextUtils.isEmpty(matchParkInfo.uid)) {
            poiIds.append(matchParkInfo.uid).append(",");
        }

        if (poiIds.length() == 0) {
            TLog.e(TAG, "[Indoor] searchRecParkDynamicInfoByIds poiIds is null");
            return;
        }

        SearchDynamicInfoByIdListParam param = new SearchDynamicInfoByIdListParam();
        param.poiIds = poiIds.deleteCharAt(poiIds.length() - 1).toString();
        param.poiType = isContainParkArea ? 2 : 1;
        parkSearchService.searchDynamicInfoByIds(param, new SearchCallback<SearchDynamicInfoByIdResult>() {
            @Override
            public void onSearchSuccess(SearchDynamicInfoByIdResult searchDynamicInfoByIdResult) {
                TLog.d(TAG, "[Indoor] searchDynamicInfoById onSearchSuccess");
                Map<String, PoiDynamic> stringPoiDynamicMap = searchDynamicInfoByIdResult.dynamicInfoMap;
                TLog.e(TAG, "[Indoor] dynamicInfoMap : " + stringPoiDynamicMap);
                ChargeStationCache.getInstance().setDynamicPois(stringPoiDynamicMap);
                if (view != null) {
                    view.updateParkDynamic(stringPoiDynamicMap);
                }
                if (recommendParkListType == CommonConstans.RecommendParkListType.PARKINFO) {
                    dispatchDynamicInfo(masterSubParkList, matchParkInfoList, stringPoiDynamicMap, recommendParkListType, param.poiIds);
                }
            }

            @Override
            public void onSearchFailure(int i, String s) {
                TLog.e(TAG, "[Indoor] searchDynamicInfoById onSearchFailure:msgCode=" + i + ",errMsg=" + s);
                if (recommendParkListType == CommonConstans.RecommendParkListType.PARKINFO) {
                    dispatchDynamicInfo(masterSubParkList, matchParkInfoList, null, recommendParkListType, param.poiIds);
                }
            }
        });
    }

    /**
     * Passes the recommended list as the first list and the master-matched parks as the second
     * list to filterExpiredAndDispatch. poiIds is not passed on.
     */
    public final void dispatchDynamicInfo(
            ArrayList<PoiParkInfo> masterSubParkList,
            ArrayList<PoiParkInfo> matchParkInfoList,
            Map<String, PoiDynamic> dynamicInfoMap,
            CommonConstans.RecommendParkListType recommendParkListType,
            String poiIds) {
        filterExpiredAndDispatch(matchParkInfoList, masterSubParkList, dynamicInfoMap, recommendParkListType);
    }

    /**
     * Needs a non-empty first list and a non-null second list. Map entries with a total of 0 or
     * less, or with an expired update time, are removed while iterating. Exactly one entry in the
     * second list goes to handleOnlyOneSubRecommendPark; any other count goes to
     * handleMoreOrNoSubRecommendPark.
     */
    public final void filterExpiredAndDispatch(
            List<PoiParkInfo> masterSubParkList,
            ArrayList<PoiParkInfo> matchParkInfoList,
            Map<String, PoiDynamic> dynamicInfoMap,
            CommonConstans.RecommendParkListType recommendParkListType) {

        if ((masterSubParkList == null) || (masterSubParkList.size() == 0) || matchParkInfoList == null) {
            return;
        }

        if (dynamicInfoMap != null && !dynamicInfoMap.isEmpty()) {
            Iterator<Map.Entry<String, PoiDynamic>> iterator = dynamicInfoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PoiDynamic> entry = iterator.next();
                PoiDynamic routeEndSubPoiDynamic = entry.getValue();
                // 判断当前停车场线上数据是否过期
                if (routeEndSubPoiDynamic.total <= 0
                        || ParkUtils.isParkingUpdateTimeExpired(routeEndSubPoiDynamic.updateTime)) {
                    TLog.d(TAG, " dynamic info is expired or total <= 0");
                    iterator.remove();
                }
            }
        }

        if (matchParkInfoList.size() != 1) {
            handleMoreOrNoSubRecommendPark(masterSubParkList, matchParkInfoList, dynamicInfoMap, recommendParkListType);
        } else {
            handleOnlyOneSubRecommendPark(masterSubParkList, matchParkInfoList, dynamicInfoMap, recommendParkListType);
        }
    }

    /**
     * Scans the second list, or the first when the second is empty. It picks the first park with
     * rich info that can show a status: a non-full free-space ratio, a wait type, or a total park
     * tag. A park with a navi status tag is only counted and skipped, but its first tag stays as
     * the text.
     */
    public final void handleMoreOrNoSubRecommendPark(
            List<PoiParkInfo> masterSubParkList,
            ArrayList<PoiParkInfo> matchParkInfoList,
            Map<String, PoiDynamic> dynamicInfoMap,
            CommonConstans.RecommendParkListType recommendParkListType) {
        TLog.d(TAG, "handleMoreOrNoSubRecommendPark poiParkInfoList"
                + masterSubParkList + " , masterSubParkList"
                + matchParkInfoList + " , dynamicInfoMap"
                + dynamicInfoMap + " , recommendParkListType"
                + recommendParkListType);
        int poiRecommendTypeNum = 0;
        boolean isNeedShowParkTag = false;
        // 停车场状态标签文案，类似 停车场空位数量、关闭等
        String parkStatusTag = "";
        ParkUtils.RecommendParkRemainLotType parkRemainLotType = null;
        ParkUtils.ParkWaitType parkWaitStatusType = null;

        List<PoiParkInfo> recParkList = masterSubParkList;
        if (matchParkInfoList.size() != 0) {
            recParkList = matchParkInfoList;
        }
        PoiParkInfo poiParkInfo = null;
        for (PoiParkInfo recParkInfo : recParkList) {
            if (recParkInfo == null) {
                continue;
            }
            if (recParkInfo.poiParkRichInfo == null) {
                continue;
            }
            if ((recParkInfo.poiParkRichInfo.naviStatusTag != null) && (recParkInfo.poiParkRichInfo.naviStatusTag.size() > 0)) {
                parkStatusTag = recParkInfo.poiParkRichInfo.naviStatusTag.get(0);
                poiRecommendTypeNum += 1;
                continue;
            }

            PoiDynamic poiDynamic = null;
            if (dynamicInfoMap != null) {
                poiDynamic = dynamicInfoMap.get(recParkInfo.uid);
            }

            if (poiDynamic == null) {
                if (TextUtils.isEmpty(recParkInfo.poiParkRichInfo.totalParkTag)) {
                    continue;
                }
                // With no live data, the park qualifies only if it has a total park tag, which
                // becomes the text further down.
                isNeedShowParkTag = true;
            } else if (poiDynamic.total > 0) {
                // A full park is skipped; otherwise the free-space ratio becomes the tag text.
                Pair<Integer, ParkUtils.RecommendParkRemainLotType> remainPackLotPair = ParkUtils.calculateRemainParkingLotRatio(poiDynamic.left, poiDynamic.total);
                Integer parkLotLeftRatio = remainPackLotPair.first;
                parkRemainLotType = remainPackLotPair.second;
                if (parkRemainLotType == ParkUtils.RecommendParkRemainLotType.PARK_FULL) {
                    continue;
                }
                parkStatusTag = String.valueOf(parkLotLeftRatio);
            } else if (poiDynamic.waitTimeType >= 0) {
                Pair<ParkUtils.ParkWaitType, Integer> pair = ParkUtils.getParkWaitStatusByType(poiDynamic.waitTimeType);
                parkWaitStatusType = pair.first;
            } else {
                if (TextUtils.isEmpty(recParkInfo.poiParkRichInfo.totalParkTag)) {
                    continue;
                }
                isNeedShowParkTag = true;
            }
            poiParkInfo = recParkInfo;
            break;
        }

        if (isNeedShowParkTag) {
            parkStatusTag = buildParkTagText(poiParkInfo);
        }
        if (poiParkInfo != null) {
            view.updateRecParkLists(masterSubParkList, poiParkInfo, recommendParkListType, parkStatusTag, parkRemainLotType, dynamicInfoMap, parkWaitStatusType);
        } else {
            // When no park qualified and the second list is non-empty, a navi-tag count equal to
            // the list size means the first park is shown with the last tag read. Otherwise one
            // particular tag text is blanked. With an empty second list the tag is always blanked.
            if (matchParkInfoList.size() > 0) {
                if (poiRecommendTypeNum == recParkList.size()) {
                    poiParkInfo = matchParkInfoList.get(0);
                } else if (parkStatusTag.equals("不对外开放")) {
                    parkStatusTag = "";
                }
            } else {
                parkStatusTag = "";
            }
            view.updateRecParkLists(masterSubParkList, poiParkInfo, recommendParkListType, parkStatusTag, parkRemainLotType, dynamicInfoMap, parkWaitStatusType);
        }
    }

    /**
     * Applies the same status rules to the single entry. A navi status tag wins. Otherwise live
     * data gives a ratio, where a full park hides the info, or a wait type, or falls back to the
     * total park tag. With neither data nor a tag, null is passed to the view. An entry with no
     * rich info returns without updating the view.
     */
    public final void handleOnlyOneSubRecommendPark(
            List<PoiParkInfo> masterSubParkList,
            ArrayList<PoiParkInfo> matchParkInfoList,
            Map<String, PoiDynamic> dynamicInfoMap,
            CommonConstans.RecommendParkListType recommendParkListType) {
        TLog.d(TAG, "handleOnlyOneSubRecommendPark poiParkInfoList"
                + masterSubParkList + " , masterSubParkList"
                + matchParkInfoList + " , dynamicInfoMap"
                + dynamicInfoMap + " , recommendParkListType"
                + recommendParkListType);

        PoiParkInfo poiParkInfo = matchParkInfoList.get(0);
        if (poiParkInfo == null) {
            return;
        }

        if (poiParkInfo.poiParkRichInfo == null) {
            return;
        }

        // 停车场状态标签文案，类似 停车场空位数量、关闭等
        String parkStatusTag = "";
        ParkUtils.RecommendParkRemainLotType parkRemainLotType = null;
        ParkUtils.ParkWaitType parkWaitStatusType = null;

        boolean isNeedShowInfo = true;
        boolean isNeedShowParkTag = false;
        if ((poiParkInfo.poiParkRichInfo.naviStatusTag != null) && (poiParkInfo.poiParkRichInfo.naviStatusTag.size() > 0)) {
            parkStatusTag = poiParkInfo.poiParkRichInfo.naviStatusTag.get(0);
        } else {
            PoiDynamic poiDynamic = null;
            if (dynamicInfoMap != null) {
                poiDynamic = dynamicInfoMap.get(poiParkInfo.uid);
            }

            if (poiDynamic == null) {
                isNeedShowParkTag = !TextUtils.isEmpty(poiParkInfo.poiParkRichInfo.totalParkTag);
                if (!isNeedShowParkTag) {
                    isNeedShowInfo = false;
                }
            } else if (poiDynamic.total > 0) {
                Pair<Integer, ParkUtils.RecommendParkRemainLotType> remainPackLotPair = ParkUtils.calculateRemainParkingLotRatio(poiDynamic.left, poiDynamic.total);
                Integer parkLotLeftRatio = remainPackLotPair.first;
                parkRemainLotType = remainPackLotPair.second;
                if (parkRemainLotType == ParkUtils.RecommendParkRemainLotType.PARK_FULL) {
                    isNeedShowInfo = false;
                } else {
                    parkStatusTag = String.valueOf(parkLotLeftRatio);
                }
            } else if (poiDynamic.waitTimeType >= 0) {
                Pair<ParkUtils.ParkWaitType, Integer> pair = ParkUtils.getParkWaitStatusByType(poiDynamic.waitTimeType);
                parkWaitStatusType = pair.first;
            } else {
                isNeedShowParkTag = !TextUtils.isEmpty(poiParkInfo.poiParkRichInfo.totalParkTag);
                if (!isNeedShowParkTag) {
                    isNeedShowInfo = false;
                }
            }
        }
        if (isNeedShowParkTag) {
            parkStatusTag = buildParkTagText(poiParkInfo);
        }

        view.updateRecParkLists(masterSubParkList, isNeedShowInfo ? poiParkInfo : null, recommendParkListType,
                parkStatusTag, parkRemainLotType, dynamicInfoMap, parkWaitStatusType);
    }

    /**
     * Joins the total park tag and the position tag with " | ". T and P give "T | P", and T alone
     * gives "T". Without a total tag the result is empty even when a position tag exists. A
     * non-null park must carry rich info.
     */
    public final String buildParkTagText(PoiParkInfo poiParkInfo) {
        if (poiParkInfo == null) {
            return "";
        }
        PoiParkInfo.PoiParkRichInfo poiParkRichInfo = poiParkInfo.poiParkRichInfo;
        String totalParkTag = poiParkRichInfo.totalParkTag;
        String parkPositionTag = poiParkRichInfo.parkPositionTag;
        if (!TextUtils.isEmpty(totalParkTag)) {
            // 说明有标签，拼其他的
            return totalParkTag +
                    (TextUtils.isEmpty(parkPositionTag) ? "" : " | " + parkPositionTag);
        }

        return "";
    }

    /**
     * Draws a walking route from the selected park to the destination after ending the current
     * indoor guide. Drawing is skipped when the park or destination location is missing, when the
     * destination has an area, or when the park lacks a positive walk distance and time. The
     * callbacks compare walkDestPark before and after posting to the UI. A newer selection or
     * hideParkList therefore discards older results.
     */
    @Override
    public void calcRouteForSelectedPark(PoiParkInfo poiParkInfo) {
        if (view != null) {
            view.onIndoorGuideEnd();
        }
        if (poiParkInfo == null
                || poiParkInfo.coordinate == null
                || destinationInfo == null
                || destinationInfo.getMainNode() == null
                || destinationInfo.getMainNode().getLocation() == null
                || (destinationInfo.getArea() != null && !destinationInfo.getArea().isEmpty())) {
            TLog.d(TAG, "calcWalkRouteForSelectedPark: invalid park/dest");
            return;
        }
        PoiParkInfo.PoiParkRichInfo poiParkRichInfo = poiParkInfo.poiParkRichInfo;
        if (poiParkRichInfo == null || poiParkRichInfo.walkDistance <= 0 || poiParkRichInfo.walkTime <= 0) {
            TLog.d(TAG, "calcWalkRouteForSelectedPark: no walk data, skip draw");
            return;
        }

        if (walkRouteHelper == null) {
            walkRouteHelper = new ParkWalkRouteDrawer();
        }
        walkDestPark = poiParkInfo;

        RouteNode startNode = new RouteNode();
        startNode.setLocation(poiParkInfo.coordinate);
        startNode.setUid(poiParkInfo.uid);
        startNode.setName(poiParkInfo.name);
        startNode.setPointId(PoiUtils.getPointIdUniqueId(startNode));

        DestinationNode destNode = destinationInfo.getMainNode();
        walkRouteHelper.calcRoute(startNode, destNode, new ParkWalkRouteDrawer.RouteCallback() {
            @Override
            public void onRouteReady(List<GeoCoordinate> pts) {
                if (walkDestPark != poiParkInfo) {
                    TLog.d(TAG, "onShapePoints: stale callback, skip");
                    return;
                }
                uiHandler.post(() -> onRouteReadyOnUi(poiParkInfo, pts));
            }

            @Override
            public void onRouteFailed() {
                // A failure ends the indoor guide only if this park is still the current target.
                if (walkDestPark != poiParkInfo) {
                    return;
                }
                uiHandler.post(() -> onRouteFailedOnUi());
            }

            // Checked again on the UI handler, because the target may change between posting and
            // running.
            private void onRouteReadyOnUi(PoiParkInfo target, List<GeoCoordinate> pts) {
                if (view == null
                        || walkDestPark != target) {
                    return;
                }
                view.drawRoutePolyline(pts);
            }

            private void onRouteFailedOnUi() {
                if (view == null) {
                    return;
                }
                view.onIndoorGuideEnd();
            }
        });
    }

    /**
     * Opens the POI detail for a park chosen through a sub-POI marker. It carries the marker type,
     * the first main recommend tip as the label, and the walk distance and time as delta values.
     * It is skipped once the loading dialog has been cancelled.
     */
    public final void openParkEditPage(PoiParkInfo parkInfo, Marker marker, int walkDistance, int walkTime) {
        if (routeCancelled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromRecommendParkView");
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            bundle.putString("markerType", ((MarkerPoiInfo) marker.getTag()).getType());
        } else {
            bundle.putString("markerType", "");
        }
        bundle.putBoolean("showPoiMarker", true);
        ArrayList<String> recommendTipsMain = parkInfo.recommendTipsMain;
        bundle.putString("recommendParkLabel",
                recommendTipsMain != null && recommendTipsMain.size() > 0 ? parkInfo.recommendTipsMain.get(0) : "");
        bundle.putBoolean("isMainNode", true);
        PoiInfo poiInfo = PoiUtils2.toPoiInfo(parkInfo);
        poiInfo.setDeltaDist(walkDistance);
        poiInfo.setDeltaTime(walkTime);
        bundle.putParcelable("poiInfo", poiInfo);
        bundle.putString("editType", "recommendPark");
        view.showPoiDetail(bundle);
    }

    /**
     * Goes through the weak view reference and reports the error and resets the route view only
     * while that view is still reachable.
     */
    private void showUploadFailed(UserReportErrEnum uree) {
        if (viewRef != null && viewRef.get() != null) {
            ParkPanelView parkPanelView = viewRef.get();
            parkPanelView.reportError(uree);
            parkPanelView.resetRouteView();
        } else {
            TLog.e(TAG, "handleUserReportFailed mViewWeakReference is null");
        }
    }

    /**
     * Clears the uploaded flag so isParkListShowing can show the prompt again, then posts the
     * error display to the UI handler.
     */
    public final void postUploadFailure(UserReportErrEnum uree) {
        if (model != null) {
            model.setUploaded(false);
        }
        Handler handler = uiHandler;
        if (handler != null) {
            handler.post(() -> showUploadFailed(uree));
        }
    }

    /**
     * True when the main view's current fragment is a BelmeRixDetailFragment; hitTestOverlays then
     * swallows taps on unselected markers.
     */
    public final boolean isBelmeRixShowing() {
        return view.getMainView().getCurrentFragment() != null && view.getMainView().getCurrentFragment() instanceof BelmeRixDetailFragment;
    }
}
