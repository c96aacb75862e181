/*
 * Drives the end-of-navigation summary screen and its parking recommendations: it fills in trip
 * time, distance and average speed, then shows nearby parks as a list card, as map markers or as
 * summary bubbles. A ParkRecommendPresenter created in the constructor supplies the data and calls
 * back through the ParkPanelView methods. Card actions arrive through the anonymous
 * RecommendParkView listener, and map drawing goes through the shared RecommendParkLayerManager.
 * bindMainAndNaviView has to run before any map, handler or presenter threading work, and the two
 * cards are attached after it with the bind methods. A delayed indoor check and the
 * upload-park-info card or notice are re-evaluated as navigation pauses and resumes and as the AI
 * view appears and disappears; destroy releases the collaborators and drops pending handler work.
 */
package com.tencent.navibiz.navi.recommendation.park;

import app.host.OverlayClickListener;
import app.device3.ScreenAdapter2;
import app.util.AppUtils2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.mapview.MapController;
import app.mapview.MapSharedStatusManager;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.ElevatorPoiInfo;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.belmerix.BelmeRixNoticeView;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.recommendation.UserReportErrEnum;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.searchbiz.FloorInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.park.NaviSummaryFollowModePresenter;
import app.park.ParkActionListener;
import app.park.ParkListView;
import app.park.ParkPanelView;
import app.park.ParkRecommendPresenter;
import app.park.RecommendParkLayerManager;
import app.park.RecommendParkView;

import app.diagnosis.DiagnosisManager;
import app.location2.LocationController;
import app.marker.OverlayLayerManager;
import app.navi.guide.NaviSceneManager;
import app.device3.DensityAdapter;
import app.device3.ScreenAdaptManager;
import app.display.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view (ParkPanelView) and receives map overlay taps and upload-notice
 * callbacks. Most of its state is kept in public fields, so any of it can be changed from outside
 * this class as well as by the methods here.
 */
public class NaviSummaryAndParkingRecView extends BaseView<Object>
        implements ParkPanelView, OverlayClickListener,
        BelmeRixNoticeView.UploadParkInfoListener {
    /**
     * Found in initView; setParkViewWidth later rewrites its layout width together with the list
     * card's.
     */
    public ConstraintLayout rootLayout;

    private static final String TAG = "NavSummaryAndParkingRecView";

    /**
     * Null until bindRecParkListCard runs. Most methods check it first, but
     * showRecommendParkBtnView, getCurrentListData and destroy use it directly, so the card must
     * be bound before any of those run.
     */
    public RecommendParkListCardView recParkListCard;
    /**
     * Declared as the control type, but bindUploadParkInfoCard casts what it receives to
     * UploadParkInfoCardView, so only that concrete view can be bound here.
     */
    public UploadParkInfoCardControl uploadParkInfoCard;
    public ImageView backButton;
    public TextView hourNumView;
    public TextView hourUnitView;
    public TextView minuteNumView;
    public TextView minuteUnitView;
    public TextView distanceView;
    public TextView speedAverageView;
    public TextView startPoiNameView;
    public TextView endPoiNameView;

    /**
     * The singleton layer manager, fetched and initialised in bindMainAndNaviView and then
     * released and nulled in destroy. Every drawing method checks it for null, so map calls made
     * after destroy do nothing.
     */
    public RecommendParkLayerManager mRecommendParkLayerManager;
    /**
     * Set through setRecommendParkViewListener. It receives onParkSearchClosed, onNavigateStart,
     * onRouteCleared, onParkArrived, showPoiInfo and openMiniApp from the methods below.
     */
    public ParkActionListener mRecParkCardViewListener;

    /**
     * Handler passed in by bindMainAndNaviView. The indoor check, the 400 ms bubble follow and the
     * 100 ms portrait centering are all posted here, and destroy clears them with
     * removeCallbacksAndMessages(null).
     */
    public UIHandler mUIHandler;
    public MapController mapController;
    /**
     * Screen size in pixels. It is read in the constructor and again by onScreenSizeChanged and
     * setMapCenter, and it supplies the right and bottom edges of every camera padding rect built
     * below.
     */
    public int mScreenWidth;
    public int mScreenHeight;

    /**
     * Loaded in initView. reportError shows no toast when the matching tip is empty.
     */
    public String networkErrorTip;
    public String uploadFailedTip;

    /**
     * The presenter, created in the constructor. destroy nulls it, after which the null-guarded
     * methods stop forwarding to it.
     */
    public ParkListView mParkListView;
    /**
     * True only after showRecommendParks receives a non-empty park list. updateNaviSummary,
     * clearRecommendParkResult, the empty-list branch and destroy reset it to false.
     */
    public boolean mRecommendParkResult = false;
    /**
     * Set when onNaviPaused hides the list card in portrait. onNaviResumed consumes it once, to
     * send onRouteCleared again.
     */
    public boolean mResume = false;
    /**
     * Set to true by the card's clearMarkers and refreshMarkers and to false by hideMarkers and
     * restoreMarkers. resetRouteView reads it to choose between hiding the upload card with the
     * notice shown, or showing the card with the notice dismissed.
     */
    public boolean mIsShowRecommendParkPageView = false;
    /**
     * Volatile because it is written from the card callback and read through
     * getRecommendParkListPageHeight; destroy resets it to 0.
     */
    public volatile int mRecommendParkListPageHeight = 0;
    /**
     * Set when the delayed indoor check fires while the location still reports indoor;
     * onIndoorGuideEnd then returns to the entry page.
     */
    public boolean mPendingExitRoadBook = false;
    public MainNaviViewApi mainView;
    /**
     * Holds this view only through a WeakReference, so the listener that the upload card keeps
     * does not keep this view reachable.
     */
    public WeakUploadParkInfoListener mUploadParkInfoClickListener;

    /**
     * Created once, by the first updateNaviSummary call that finds the presenter present; destroy
     * releases it and sets it back to null.
     */
    public NaviSummaryFollowModePresenter mFollowPresenter;

    /**
     * Receives actions from the recommended-park list card, registered in bindRecParkListCard and
     * removed in destroy, and turns them into marker, camera and upload-UI updates on this view.
     */
    public RecommendParkView mRecParkCardViewChangeListener = new RecommendParkView() {

        @Override
        public void clearAll() {
            if (mRecParkCardViewListener != null) {
                mRecParkCardViewListener.onParkSearchClosed();
            }
        }

        @Override
        public void showMarkers(List<PoiParkInfo> poiParkInfoList, Map<String, PoiDynamic> stringDynamicMap) {
            TLog.d(TAG, "[Indoor] showParkAreaMarkers");
            showParkAreaMarkers(poiParkInfoList, stringDynamicMap);
        }

        @Override
        public void showSelectedMarker(PoiParkInfo poiParkInfo) {
            // Logs the route-plan operation, then makes the tapped park the presenter's
            // destination; route planning itself happens in the presenter.
            TLog.d(TAG, "[Indoor] onClick : " + poiParkInfo.uid + " , name : " + poiParkInfo.name);
            DiagnosisManager.getInstance2()
                            .logOperationSummary(UserOperation.TRIGGER_ROUTE_PLAN);
            mParkListView.setDestinationPark(poiParkInfo);
        }

        @Override
        public void clearMarkers() {
            // The flag must be set before resetRouteView, because that method reads it to decide
            // whether the upload card or the notice is shown.
            mIsShowRecommendParkPageView = true;
            resetRouteView();
        }

        @Override
        public void hideMarkers() {
            // Ordering matters here: the flag is cleared and the presenter list hidden first, so
            // the resetRouteView at the end sees the list closed and dismisses the upload UI.
            mIsShowRecommendParkPageView = false;
            if (mParkListView != null) {
                mParkListView.hideParkList();
            }
            // When the card can still show park info, the parks come back as summary bubbles with
            // highlights reset; otherwise the recommended-park layers and the walking route are
            // removed.
            if (recParkListCard.canShowParkInfo()) {
                OverlayLayerManager.resetHighlights();
                showParkBubblesInSummary();
            } else {
                clearSubMarkers();
            }

            notifyRecParkChanged();
            NaviGuideFragment naviView = naviViewRef.get();
            if (naviView != null) {
                naviView.setGuidePanelVisible(true);
            }
            resetRouteView();
        }

        @Override
        public boolean hitTest(List<BaseOverlay> list, float x, float y, int
                event) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
            // Tap testing is handed to the guide fragment; it reports false once that fragment has
            // been collected.
            BaseMarkerOperateFragment naviView = naviViewRef.get();
            if (naviView != null) {
                return naviView.onOverlayClick(list, x, y, event);
            }
            return false;
        }

        @Override
        public void highlightPark(PoiParkInfo poiParkInfo) {
            // Highlights and centers the park, then asks the presenter for a walking route,
            // through selectRecParkInfo.
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_RECOMMEND_PARK);
            TLog.d(TAG, "[Indoor] onItemSelect : " + poiParkInfo.uid + " , name : " + poiParkInfo
                    .name);
            selectRecParkInfo(poiParkInfo);
        }

        @Override
        public void restoreMarkers() {
            // Only the flag and the upload UI are reset; the markers themselves are not redrawn
            // here.
            mIsShowRecommendParkPageView = false;
            dismissUploadParkInfoUi();
        }

        @Override
        public void setMarkerLevel(int markerLevel) {
            // Notifies the guide fragment only when the value changes; for example a move from 0
            // to 420 notifies once, and a second 420 does nothing.
            if (mRecommendParkListPageHeight != markerLevel) {
                mRecommendParkListPageHeight = markerLevel;
                NaviGuideFragment naviView = naviViewRef.get();
                if (naviView != null) {
                    naviView.onRecommendParkListHeightChanged();
                }
            }
        }

        @Override
        public void refreshMarkers() {
            // Marks the recommended page as open and hides the guide panel before the upload UI is
            // re-evaluated.
            mIsShowRecommendParkPageView = true;
            NaviGuideFragment naviView = naviViewRef.get();
            if (naviView != null) {
                naviView.setGuidePanelVisible(false);
            }
            resetRouteView();
        }
    };
    /**
     * Posted by scheduleRecheckIndoor and removed by cancelIndoorCheck; one shared instance means
     * removeCallbacks cancels exactly this pending check.
     */
    public Runnable indoorCheckRunnable = () -> {
        exitIfNotIndoor();
    };

    public NaviSummaryAndParkingRecView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        // The presenter is created here, before any handler exists; bindMainAndNaviView later
        // hands it the UI handler.
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
        mParkListView = new ParkRecommendPresenter(this);
        getScreenInfo();
        mUploadParkInfoClickListener = new WeakUploadParkInfoListener(this);
    }

    public NaviSummaryAndParkingRecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public int getLayout() {
        return R.layout.view_recommend_park;
    }

    @Override
    public void initView() {
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_root);
        backButton = (ImageView) findViewById(R.id.iv_back);
        hourNumView = (TextView) findViewById(R.id.tv_hour_num);
        hourUnitView = (TextView) findViewById(R.id.tv_hour);
        minuteNumView = (TextView) findViewById(R.id.tv_minute_num);
        minuteUnitView = (TextView) findViewById(R.id.tv_minute);
        distanceView = (TextView) findViewById(R.id.tv_distance_length);
        speedAverageView = (TextView) findViewById(R.id.tv_speed_average);
        startPoiNameView = (TextView) findViewById(R.id.tv_start_poi_name);
        endPoiNameView = (TextView) findViewById(R.id.tv_end_poi_name);

        networkErrorTip = getResources().getString(R.string.setting_no_network_tips);
        uploadFailedTip = getResources().getString(R.string.upload_failed_tips);

        // Back logs the operation and then runs the full exitNaviPage teardown.
        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
        exitNaviPage();
    }

    public boolean getIsShowRecommendParkPageView() {
        return mIsShowRecommendParkPageView;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public MainNaviViewApi getMainView() {
        return mainView;
    }

    @Override
    public int getUserHeadingMode() {
        // Reads from mainView without a check, so bindMainAndNaviView must have run first.
        return mainView.getNaviHeadingMode();
    }

    public void onThemeUpdate() {
        if (recParkListCard != null) {
            // A theme change restyles the list card and resets the upload card's state.
            recParkListCard.onThemeUpdate();
        }
        if (uploadParkInfoCard != null) {
            uploadParkInfoCard.reset();
        }
    }

    @Override
    public void setFloorList(String selectedPoiUid, ArrayList<FloorInfo> floors) {
        // The presenter may call this off the main thread, so the refresh is posted to the UI
        // handler.
        mUIHandler.postToUIThread(() -> updateRecParkFloors(selectedPoiUid, floors));
    }

    private void updateRecParkFloors(String uid, ArrayList<FloorInfo> floors) {
        if (recParkListCard != null) {
            // The same uid and floors go to the card view and to its presenter so that both stay
            // in step.
            recParkListCard.refreshBuildingIndoorInfo(uid, floors);
            recParkListCard.getCardPresenter().setFloorInfo(uid, floors);
        }
    }

    public void hideIndoorPanelIfNeeded(boolean isParkCardGone) {
        // Hides the indoor panel only when a list card is bound and not showing.
        if (recParkListCard != null && !recParkListCard.isShowing()) {
            hideIndoorPanel();
        }
    }

    @Override
    public void updateParkScores(HashMap<String, Float> chargeFeeInfo) {
        TLog.d(TAG,"[Indoor] refreshChargeFeeInfo ");
        // UI work has to run on the main thread
        new UIHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the posted thread; a null map or an unbound card skips the refresh.
                TLog.d(TAG,"[Indoor] refreshChargeFeeInfo chargeFeeInfo=" + String.valueOf(chargeFeeInfo));
                if (recParkListCard != null && chargeFeeInfo != null) {
                    recParkListCard.refreshChargeFeeInfo(chargeFeeInfo);
                }
            }
        });
    }

    @Override
    public void updateNaviSummary(int distanceKm, int hour, int minute, int speedKm) {
        // Styles are picked before the texts are set, because the choice depends on the same hour,
        // distance and speed values.
        updateTextStyles(hour, distanceKm, speedKm);
        mRecommendParkResult = false;
        // A whole-kilometer distance of 0 is shown as the less-than-one label, so for example 0 km
        // shows that label while 12 km shows 12.
        distanceView.setText(String.valueOf(distanceKm == 0 ? "＜1" : distanceKm));
        speedAverageView.setText(String.valueOf(speedKm));
        // With no hours the hour fields are blanked and the minute unit switches to its longer
        // label; for example 0 h 35 min shows only 35 with that label, while 1 h 5 min shows 1,
        // the hour unit, 5 and the short minute unit.
        if (hour == 0) {
            hourNumView.setText("");
            hourUnitView.setText("");
            minuteUnitView.setText("分钟");
        } else {
            hourNumView.setText(String.valueOf(hour));
            hourUnitView.setText("时");
            minuteUnitView.setText("分");
        }
        minuteNumView.setText(String.valueOf(minute));

        // onNavigateStart is sent before the upload UI is re-evaluated and the start name is
        // filled in.
        if (mRecParkCardViewListener != null) {
            mRecParkCardViewListener.onNavigateStart();
        }
        resetRouteView();
        // An empty start name from NaviSceneManager falls back to a fixed current-location label.
        if (TextUtils.isEmpty(NaviSceneManager.getInstance().getStartPoiName())) {
            startPoiNameView.setText("我的位置");
        } else {
            startPoiNameView.setText(NaviSceneManager.getInstance().getStartPoiName());
        }

        // The follow presenter is created only once; later summary updates reuse it, and the AI
        // visibility listener is registered at the same moment.
        if (mParkListView != null && mFollowPresenter == null) {
            mFollowPresenter = new NaviSummaryFollowModePresenter();
            mFollowPresenter.start(this, mParkListView.getDestinationInfo2(), mapController, mainView.getMainSceneMap());
            INaviAIService naviAIService =
                    ServiceManager.getInstance().getNaviAIService();
            if (naviAIService != null) {
                naviAIService.registerAiViewVisibilityListener(
                        isVisible -> onAiViewVisibilityChange(isVisible));
            }
        }
        // Posted through the presenter, so the indoor recheck runs on its UI thread and only
        // reschedules when the guide fragment is current.
        mParkListView.postToUi(() -> onAiDismissed());
        // Bubbles are drawn only when no RecommendParkListFragment is open and the list type is
        // PARKINFO.
        if (!isParkPanelShowing() &&
                getRecommendParkListType() == CommonConstans.RecommendParkListType.PARKINFO) {
            showParkBubblesInSummary();
        }
    }

    public final void showParkBubblesInSummary() {
        // Nothing happens when the presenter is gone or its park list is null or empty.
        if (mParkListView == null) {
            return;
        }
        List<PoiParkInfo> parkInfoList = mParkListView.getParkList();
        if (parkInfoList == null || parkInfoList.isEmpty()) {
            return;
        }
        // The list card is collapsed and switched to bubble mode before the markers are drawn
        // highlighted.
        if (recParkListCard != null) {
            recParkListCard.manualHide();
            recParkListCard.hide();
            recParkListCard.setIsBubbleMode(true);
        }
        Map<String, PoiDynamic> dynamicMap = mParkListView.getParkDynamicMap();
        TLog.d(TAG, "showParkBubblesInSummary: parkCount=" + parkInfoList.size());
        if (mRecommendParkLayerManager != null) {
            // Existing recommended markers are hidden before the highlighted set is drawn; the
            // park shared as the current navigation park is then highlighted.
            hideSubMarkers();
            mRecommendParkLayerManager.refreshRecommendParkMarkersHighlighted(parkInfoList, dynamicMap);
            mRecommendParkLayerManager.highlightRecommendPark(NaviInfoSharedManager.getInstance().getParkInfo());
        }
        // The follow lock is applied 400 ms later, on the UI handler; destroy removes it if it has
        // not run yet.
        mUIHandler.postDelayed(() -> {
            enableSummaryPanel();
        }, 400L);
    }

    private void enableSummaryPanel() {
        if (mFollowPresenter != null) {
            // Locks the park scale before scheduling follow, so the follow presenter uses the
            // locked scale.
            mFollowPresenter.setParkScaleLocked(true);
            mFollowPresenter.scheduleFollow();
        }
    }

    private void onAiViewVisibilityChange(boolean isVisible) {
        TLog.i(TAG, "onAiViewVisibilityChange: isVisible=" + isVisible);
        // While the AI view is visible no indoor check is pending; when it goes away the check is
        // rescheduled only if the guide fragment is on top.
        if(isVisible){
            cancelIndoorCheck();
        }else {
            recheckIndoorOnGuidePage();
        }
    }

    public final void scheduleRecheckIndoor() {
        // Removing first keeps at most one check pending. The delay is whatever
        // getRefreshTimestamp returns, used as milliseconds by postDelayed.
        mUIHandler.removeCallbacks(indoorCheckRunnable);
        mUIHandler.postDelayed(indoorCheckRunnable, mParkListView.getRefreshTimestamp());
    }

    public final void cancelIndoorCheck() {
        mUIHandler.removeCallbacks(indoorCheckRunnable);
    }

    public final void recheckIndoorOnGuidePage() {
        // Only a NaviGuideFragment on top reschedules the check; on any other page the call does
        // nothing.
        if (mainView.getCurrentFragment() instanceof NaviGuideFragment) {
            scheduleRecheckIndoor();
        }
    }

    private void exitIfNotIndoor() {
        TLog.i(TAG, "isIndoor " + LocationController.getInstance().isIndoorStatus());
        // Outdoors the view pops straight to the entry page; indoors the exit waits for
        // onIndoorGuideEnd through mPendingExitRoadBook.
        if (!LocationController.getInstance().isIndoorStatus()) {
            backToEntry();
        } else {
            mPendingExitRoadBook = true;
        }
    }

    public void bindRecParkListCard(RecommendParkListCardView view, ViewGroup sflGroup) {
        recParkListCard = view;
        // Uses mainView and the guide fragment reference, so bindMainAndNaviView must run first;
        // the action listener added here is removed in destroy.
        view.setParentView(mainView);
        recParkListCard.setNaviView(naviViewRef.get());
        recParkListCard.setSflViewGroup(sflGroup);
        recParkListCard.addActionItemListener(mRecParkCardViewChangeListener);
    }

    public void bindUploadParkInfoCard(UploadParkInfoCardControl view, ViewGroup sflGroup) {
        // Both casts need the concrete types: the control must be an UploadParkInfoCardView and
        // mainView a MainContainerView, otherwise a ClassCastException is thrown.
        uploadParkInfoCard = (UploadParkInfoCardView) view;
        uploadParkInfoCard.bind((MainContainerView) mainView, mUIHandler);
        uploadParkInfoCard.setNaviView(naviViewRef.get());
        uploadParkInfoCard.setSflViewGroup(sflGroup);
    }

    public void postHideUploadParkInfoCard() {
        // Posted so that it can be called from any thread; hiding also detaches the click
        // listener.
        mUIHandler.postToUIThread(this::hideUploadParkInfoCard);
    }

    private void hideUploadParkInfoCard() {
        if (uploadParkInfoCard != null) {
            uploadParkInfoCard.hide();
            uploadParkInfoCard.setOnUploadParkInfoListener(null);
        }
    }

    private void showUploadParkInfoCard() {
        if (uploadParkInfoCard != null) {
            // The card is shown even when the weak listener is missing; in that case it is left
            // without a click listener.
            uploadParkInfoCard.show();

            if (mUploadParkInfoClickListener == null) {
                TLog.d(TAG, "[Indoor-parkViewVisible] mUploadParkInfoClickListener is null");
                return;
            }
            uploadParkInfoCard.setOnUploadParkInfoListener(mUploadParkInfoClickListener);
        }
    }

    public final void showOrHideUploadParkInfoCard() {
        TLog.d(TAG, "[uploadPark_log] showOrHideUploadParkInfoCardView " + mIsShowRecommendParkPageView);
        // When the recommended page is open the upload card is hidden; otherwise it is shown, and
        // both paths go through the UI thread.
        if (mIsShowRecommendParkPageView) {
            postHideUploadParkInfoCard();
        } else {
            scheduleShowUploadCard();
        }
    }

    public void scheduleShowUploadCard() {
        mUIHandler.postToUIThread(this::showUploadParkInfoCard);
    }

    public final void dismissUploadParkInfoUi() {
        // Clears both upload surfaces, the card and the notice on the guide fragment.
        postHideUploadParkInfoCard();
        dismissUploadNotice();
    }

    @Override
    public boolean onOverlayClick(List<BaseOverlay> overlays, float screenX,
                                  float screenY, int layerIndex) {
        // Logs the tap and lets the presenter test it; false once the presenter is destroyed.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        if (mParkListView != null) {
            return mParkListView.hitTestOverlays(overlays, screenX, screenY);
        }
        return false;
    }

    @Override
    public void zoomToRect(RectF rect, float l, float b,  boolean animated) {
        // The padding comes from computeMapPadding, and the AnimationParam stays null when
        // animated is false.
        Rect pixelsInsets = computeMapPadding();
        AnimationParam animationParam = null;
        if (animated) {
            animationParam = new AnimationParam();
        }
        mainView.getMainSceneMap().getCameraViewController().setOverLook(rect,
                pixelsInsets, animationParam, l, b);
    }

    /**
     * Builds the screen area, in pixels, that the camera may use around the guide card, side bar,
     * bottom bar and road-condition overlay. The road-condition overlay counts as shown when the
     * road conditions mode setting is 1.
     */
    public final Rect computeMapPadding() {
        Rect rect = new Rect();
        boolean isEagleEyeShown = SettingManager.NaviSettings.getNaviRoadConditionsMode() == 1;
        int margin = getResources().getDimensionPixelOffset(R.dimen.dp_24);
        int bottomBarHeight = getResources().getDimensionPixelOffset(R.dimen.dp_102);
        // Landscape: the left edge clears the guide card plus half the side bar plus a margin, and
        // the bottom and right clear either the overlay or the bottom bar and half side bar; the
        // top clears a bar plus two margins.
        if (!mainView.isVerticalScreen()) {
            int halfSideBar = getResources().getDimensionPixelOffset(R.dimen.dp_100) / 2;
            rect.left = getResources().getDimensionPixelOffset(R.dimen.guide_card_width) + halfSideBar + margin;
            if (isEagleEyeShown) {
                int eagleEyeWidth = getResources().getDimensionPixelOffset(R.dimen.skin_eagle_eye_width);
                rect.bottom = mScreenHeight - eagleEyeWidth - margin;
                rect.right = mScreenWidth - eagleEyeWidth - margin;
            } else {
                rect.bottom = mScreenHeight - bottomBarHeight - margin;
                rect.right = mScreenWidth - halfSideBar - margin;
            }
            rect.top = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_72) + margin + margin;
        } else {
            // Portrait: the top clears two stacked panels, and the bottom clears the overlay
            // height when it is shown, otherwise the bottom bar, less one margin.
            rect.left = getResources().getDimensionPixelOffset(R.dimen.guide_card_width) + margin;
            rect.right = mScreenWidth - margin;
            rect.top = getResources().getDimensionPixelOffset(R.dimen.dp_333)
                    + getResources().getDimensionPixelOffset(R.dimen.dp_110);
            int eagleEyeHeight = getResources().getDimensionPixelOffset(R.dimen.skin_eagle_eye_height);
            rect.bottom = (isEagleEyeShown ? mScreenHeight - eagleEyeHeight : mScreenHeight - bottomBarHeight) - margin;
        }
        return rect;
    }

    /**
     * Portrait centering, posted by setMapCenter: it fills the given rect around the open list
     * card, fits the camera and shifts the screen center. Whether the card sits above or below the
     * map comes from view_config's fragmentOnTop and defaults to below.
     */
    private void applyMapCenter(Rect rect, PoiParkInfo poi) {
        if (mParkListView == null) {
            return;
        }
        boolean isFragmentOnTop = false;
        IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
        if (configManager != null) {
            ViewConfigInfo configInfo = configManager.getConfigInfo("view_config",
                    ViewConfigInfo.class);
            if (configInfo != null) {
                isFragmentOnTop = configInfo.fragmentOnTop;
            }
        }
        int occupiedCardHeight = 0;
        // Card height counts only while a RecommendParkListFragment is current; otherwise it is 0
        // and just the fixed bars are reserved.
        if (mainView.getCurrentFragment() instanceof RecommendParkListFragment) {
            RecommendParkListFragment fragment = (RecommendParkListFragment) mainView.getCurrentFragment();
            occupiedCardHeight = fragment.getCardHeight();
        }
        int rightPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_132)
                + getContext().getResources().getDimensionPixelOffset(R.dimen.dp_60);
        // The card height is added to the top padding when the card is on top and to the bottom
        // padding otherwise.
        int topPadding = (isFragmentOnTop ? occupiedCardHeight : 0)
                + getResources().getDimensionPixelOffset(R.dimen.dp_178)
                + getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24)
                + getContext().getResources().getDimensionPixelOffset(R.dimen.dp_120);
        int bottomPadding = (isFragmentOnTop ? 0 : occupiedCardHeight)
                + getResources().getDimensionPixelOffset(R.dimen.dp_102)
                + getResources().getDimensionPixelOffset(R.dimen.dp_24);
        rect.left = 0;
        rect.right = mScreenWidth - rightPadding;
        rect.top = topPadding;
        rect.bottom = mScreenHeight - bottomPadding;
        // setCameraBounds shrinks this rect further before it fits the camera.
        setCameraBounds(poi, mParkListView.getDestinationInfo2(), rect);
        float offsetX = 0;
        float occupiedHeight = occupiedCardHeight + getResources().getDimensionPixelOffset(R.dimen.dp_30);
        // Offset is a fraction of screen height: with a 1000 px screen and 300 px occupied,
        // offsetY is 300/1000/2 = 0.15 and the gesture center sits at 650 px. A zero height gives
        // 0 instead of dividing.
        float offsetY = mScreenHeight != 0 ? occupiedHeight / mScreenHeight / 2 : 0;
        float gestureCenterY = (mScreenHeight + occupiedHeight) / 2f;
        if (!isFragmentOnTop) {
            int bottomOccupiedHeight = naviViewRef.get().getBottomOccupiedHeight();
            bottomOccupiedHeight += getResources().getDimensionPixelOffset(R.dimen.dp_30);
            // Card below: with 1000 px height, 300 px occupied and 130 px bottom occupied, offsetY
            // is -0.5 + 830/1000/2 = -0.085 and the gesture center is at 415 px.
            offsetY = -0.5f + (mScreenHeight != 0
                    ? (mScreenHeight - occupiedHeight + bottomOccupiedHeight) / mScreenHeight / 2 : 0);
            gestureCenterY = (mScreenHeight - occupiedHeight + bottomOccupiedHeight) / 2f;
        }
        PointF center = new PointF(offsetX, offsetY);
        // The park is moved to first, then the pinch center and the screen center offset are set
        // so that zooming stays on the visible area.
        mapController.moveToGeo(poi.coordinate, new AnimationParam());
        mapController.getUiSettings().setCustomerGestureCenter(mScreenWidth / 2, gestureCenterY);
        mainView.getMainSceneMap().getCameraViewController().setScreenCenterOffset(center, false);
    }

    @Override
    public void clearParkMarkers() {
        // Removes only the destination area polygon layer; markers and the walking route stay.
        mainView.getMainSceneMap().getDestinationSceneController()
                .removeDestAreaPolygonLayer();
    }

    @Override
    public void markParkSelected(PoiParkInfo parkInfo) {
        // The card refresh is posted to the UI thread, while the title is set right away because
        // setTitleText posts through the card.
        mUIHandler.postToUIThread(() -> updateRecParkInfo(parkInfo));
        setTitleText(parkInfo.name);
    }

    private void updateRecParkInfo(PoiParkInfo parkInfo) {
        if (recParkListCard != null) {
            recParkListCard.refreshBaysMatchParkInfo(parkInfo);
            recParkListCard.getCardPresenter().setExtraPoi(parkInfo);
        }
    }

    @Override
    public void selectPark(PoiParkInfo parkInfo) {
        TLog.d(TAG, "[Indoor] refreshRecParkListSelect");

        // A null park is ignored; otherwise it is highlighted, centered and routed to, and the
        // card's fragment keyword is set to its uid.
        if (parkInfo != null) {
            selectRecParkInfo(parkInfo);
            if (recParkListCard != null) {
                recParkListCard.updateFragmentKeyword(parkInfo.uid);
            }
        }
    }

    @Override
    public void reportError(UserReportErrEnum errEnum) {
        TLog.d(TAG,"[uploadPark_log] showUploadFailedMessage errEnum=" + errEnum);
        // A null error is ignored. NETWORK_ERROR shows the network tip, INIT_ERROR and
        // UNKNOWN_ERROR share the upload-failed tip, and any other value shows nothing.
        if (errEnum == null) {
            return;
        }
        switch (errEnum) {
            case NETWORK_ERROR: {
                if (!TextUtils.isEmpty(networkErrorTip)) {
                    showToast(networkErrorTip);
                }
            }
            break;
            case INIT_ERROR:
            case UNKNOWN_ERROR: {
                if (!TextUtils.isEmpty(uploadFailedTip)) {
                    showToast(uploadFailedTip);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void drawRoutePolyline(List<GeoCoordinate> paths) {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.showWalkRoute(paths);
        }
    }

    @Override
    public void showRecommendParks(ArrayList<PoiParkInfo> parkInfoList, List<PoiInfo> poiInfoList,
                                   CommonConstans.RecommendParkListType recommendParkListType, PoiParkInfo currentNaviParkInfo) {
        TLog.d(TAG, "[Indoor-showRec] execShowRecParkInfoAndMarker ");
        // A non-empty list publishes the POIs to the shared map state, and fills the card only
        // while navigating or commuting; a null or empty list hides the card and the indoor panel.
        if (parkInfoList != null && parkInfoList.size() > 0) {
            TLog.d(TAG, "[Indoor] showEndSubPoiMarker " + parkInfoList.size());
            MapSharedStatusManager.getInstance().showPoiList(poiInfoList);
            if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                showRecommendParkBtnView(parkInfoList, currentNaviParkInfo, recommendParkListType);
            }
            mRecommendParkResult = true;
        } else {
            mRecommendParkResult = false;
            hideRecParkBtnView();
        }
    }

    @Override
    public void updateRecParkLists(List<PoiParkInfo> parkInfoList, PoiParkInfo currentNaviParkInfo,
                                   CommonConstans.RecommendParkListType recommendParkListType,
                                   String desctName,
                                   ParkUtils.RecommendParkRemainLotType recommendParkRemainLotType,
                                   Map<String, PoiDynamic> dynamicMap,
                                   ParkUtils.ParkWaitType waitType) {
        if (recParkListCard != null) {
            // The card view and its presenter receive identical data, after which listeners get
            // onRouteCleared.
            recParkListCard.setParkInfoData(parkInfoList, currentNaviParkInfo,
                    recommendParkListType, desctName,
                    recommendParkRemainLotType,
                    dynamicMap,waitType);
            recParkListCard.getCardPresenter().setRecommendParkData(parkInfoList, currentNaviParkInfo,
                    recommendParkListType, desctName,
                    recommendParkRemainLotType,
                    dynamicMap,waitType);
            notifyRecParkListChanged();
        }
    }

    public void destroyResource() {
        TLog.d(TAG, "destroyResource");
        // Markers are hidden and the presenter's showParkList is called before destroy nulls the
        // presenter, so the presenter must still be present at that point.
        hideSubMarkers();
        clearAllParkInfo();
        destroy();
    }

    @Override
    public void clearDestinationMarker() {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.clearDestinationMarker();
        }
    }

    @Override
    public void clearRecommendParkResult() {
        if (mRecommendParkLayerManager != null) {
            // Removes the park layers and walking route, clears the result flag and cancels any
            // shared POI search.
            mRecommendParkLayerManager.clearRecommendParkLayers();
            mRecommendParkLayerManager.clearWalkRoute();
        }
        mRecommendParkResult = false;
        MapSharedStatusManager.getInstance().cancelPoiSearch();
    }

    @Override
    public void manualHide() {
        super.manualHide();
    }

    public boolean hasRecommendResults() {
        return mRecommendParkResult;
    }

    public void bindMainAndNaviView(MainNaviViewApi mainView,
                                    UIHandler uiHandler) {
        this.mainView = mainView;
        // The map controller comes from mainView; the overlay listener, the presenter's handler
        // and the layer manager are all wired here, so this call precedes every map or posted
        // operation.
        mapController = mainView != null ? mainView.getIMapView() : null;
        this.mainView.registerOverlayClickListener(this);
        mUIHandler = uiHandler;
        mParkListView.bindUiHandler(uiHandler);
        mRecommendParkLayerManager = RecommendParkLayerManager.getInstance();
        mRecommendParkLayerManager.init(mapController, mainView);
    }

    public ParkListView getPresenter() {
        return mParkListView;
    }

    public void resumeSummaryFollow() {
        if (mFollowPresenter != null) {
            // Resumes following and re-arms the indoor check if the guide fragment is current;
            // with no follow presenter nothing happens.
            mFollowPresenter.onResume();
            recheckIndoorOnGuidePage();
        }
    }

    /**
     * Highlights and centers on the park first, then has the presenter route to it on foot.
     */
    public void selectRecParkInfo(PoiParkInfo poiParkInfo) {
        // In portrait the centering is delayed by 100 ms, so the presenter's route request starts
        // before the camera moves.
        onParkSelected(poiParkInfo);
        if (mParkListView != null) {
            mParkListView.calcRouteForSelectedPark(poiParkInfo);
        }
    }

    @Override
    public void showParkMarker(Marker marker) {
        if (mRecommendParkLayerManager != null) {
            // Forwards the marker click to the layer manager with a null second argument.
            mRecommendParkLayerManager.handleRecommendParkMarkerClick(marker, null);
        }
    }

    public void onParkSelected(PoiParkInfo parkInfo) {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.highlightRecommendPark(parkInfo);
        }
        if (mapController != null) {
            // Centering needs the map controller, so before bindMainAndNaviView only the highlight
            // is applied.
            setMapCenter(parkInfo);
        }
    }

    /**
     * Releases the presenter, layer manager and follow presenter and nulls them, so the
     * null-guarded methods become no-ops. It uses recParkListCard and mUIHandler without checks,
     * so both must have been bound.
     */
    public void destroy() {
        if (mParkListView != null) {
            mParkListView.onDestroy();
            mParkListView = null;
        }
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.release();
            mRecommendParkLayerManager = null;
        }
        if (mFollowPresenter != null) {
            mFollowPresenter.release();
            mFollowPresenter = null;
        }
        MapSharedStatusManager.getInstance().clearPoiSelection();
        recParkListCard.removeActionItemListener(mRecParkCardViewChangeListener);
        mRecParkCardViewListener = null;
        if (mainView != null) {
            mainView.unregisterOverlayClickListener(this);
        }

        // The upload UI is dismissed before the card is detached, and the handler purge afterwards
        // drops the indoor check and any delayed centering or follow.
        dismissUploadParkInfoUi();
        if (uploadParkInfoCard != null) {
            uploadParkInfoCard.detach();
        }
        mRecommendParkResult = false;
        mRecommendParkListPageHeight = 0;
        mUIHandler.removeCallbacksAndMessages(null);
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService != null) {
            naviAIService.unregisterAiViewVisibilityListener();
        }
    }

    /**
     * Removes the recommended layers and the walking route, whereas hideSubMarkers below only
     * hides the markers.
     */
    public void clearSubMarkers() {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.clearRecommendParkLayers();
            mRecommendParkLayerManager.clearWalkRoute();
        }
    }

    public final void hideSubMarkers() {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.hideRecommendParkMarkers();
        }
    }

    public void showRecommendParkBtnView(ArrayList<PoiParkInfo> parkInfoList, PoiParkInfo currentNaviParkInfo,
                                         CommonConstans.RecommendParkListType recommendParkListType) {
        TLog.d(TAG,"showRecommendParkBtnView");
        // The current park goes to the card through refreshMasterParkInfo, so the list data is set
        // with null for the current park, remain-lot type, dynamics and wait type.
        recParkListCard.refreshMasterParkInfo(currentNaviParkInfo);
        recParkListCard.setParkInfoData(parkInfoList, null, recommendParkListType, "", null, null, null);
        recParkListCard.getCardPresenter().setRecommendParkData(parkInfoList, null, recommendParkListType, "", null, null, null);
        notifyRecParkListChanged();
    }

    public void hideRecParkBtnView() {
        if (recParkListCard != null) {
            TLog.d(TAG, "[Indoor-parkViewVisible] hideRecommendParkBtnView");
            // Hides the card and tells the guide fragment the list is closed; the indoor panel is
            // hidden even when no card is bound.
            recParkListCard.hide();
            NaviGuideFragment naviView = naviViewRef.get();
            if (naviView !=null) {
                naviView.setRecParkListShowing(false);
            }
        }
        hideIndoorPanel();
    }

    public final void hideIndoorPanel() {
        if (mainView != null) {
            if (mainView.getIndoorPanel() != null) {
                mainView.getIndoorPanel().hide();
            }
        }
    }

    public void setRecommendParkViewListener(ParkActionListener listener) {
        mRecParkCardViewListener = listener;
    }

    public void clearRecommendParkBtnViewData() {
        TLog.d(TAG, "[Indoor-parkViewVisible] clearRecommendParkBtnViewData");
        if (recParkListCard != null) {
            // Park markers and upload UI are reset before the card's data is cleared.
            resetRecParkData();
            recParkListCard.clearAllData();
        }
    }

    @Override
    public CommonConstans.RecommendParkListType getRecommendParkListType() {
        // Falls back to PARKINFO once the presenter is gone.
        if (mParkListView != null) {
            return mParkListView.getRecommendParkListType();
        }
        return CommonConstans.RecommendParkListType.PARKINFO;
    }

    @Override
    public void setTitleText(String poiTitle) {
        // A title that contains the parking-area keyword is replaced by the default title, and an
        // empty title leaves the card unchanged.
        String title = poiTitle;
        TLog.d(TAG,"[uploadPark_log] updateUploadParkInfoTitle title=" + title);
        String parkAreaTitle = getResources().getString(R.string.upload_park_info_parking_area_keyword);
        String defaultTitle = getResources().getString(R.string.upload_park_info_title_default);
        if (!TextUtils.isEmpty(title) && title.contains(parkAreaTitle)) {
            title = defaultTitle;
        }
        if (TextUtils.isEmpty(title)) {
            TLog.d(TAG,"[uploadPark_log] updateUploadParkInfoTitle title is empty");
            return;
        }
        if (uploadParkInfoCard != null) {
            TLog.d(TAG,"[uploadPark_log] updateUploadParkInfoTitle final title=" + title);
            uploadParkInfoCard.postTitle(title);
        }
    }

    @Override
    public void setDestinationParkInfo(PoiParkInfo poi) {
        if (mRecommendParkLayerManager != null){
            // A null park leaves the elevator marker as it is.
            if (poi != null ){
                mRecommendParkLayerManager.showDestinationElevatorMarker(poi);
            }
        }
    }

    @Override
    public void setMasterPoiParkInfo(PoiParkInfo poi) {
        if (recParkListCard != null) {
            recParkListCard.refreshMasterParkInfo(poi);
        }
    }

    @Override
    public void setEndPoiName(String poiTitle) {
        if (endPoiNameView != null) {
            endPoiNameView.setText(poiTitle);
        }
    }

    @Override
    public void setRecommendParkSubPoiParkInfo(List<PoiParkInfo> poiParkInfoList) {
        if (recParkListCard != null) {
            recParkListCard.setSubPoiParkInfo(poiParkInfoList);
        }
    }

    @Override
    public void updateParkDynamic(Map<String, PoiDynamic> poiDynamicMap) {
        TLog.d(TAG,"[Indoor] refreshRecParkDynamicInfo ");
        // UI work has to run on the main thread
        new UIHandler().post(new Runnable() {
            @Override
            public void run() {
                // The dynamics refresh runs only while a card action listener is set and the map
                // is non-null.
                if (mRecParkCardViewListener != null && poiDynamicMap != null) {
                    TLog.d(TAG,"[Indoor] refreshRecParkDynamicInfo ");
                    if (recParkListCard != null && poiDynamicMap != null) {
                        recParkListCard.refreshDynamicInfo(poiDynamicMap);
                    }
                }
            }
        });
    }

    public void onScreenSizeChanged(int orientation) {
        // Screen size is re-read first, so the list refresh and card resize use the new
        // dimensions.
        getScreenInfo();
        if (mParkListView != null) {
            mParkListView.refreshParkList();
        }
        if (uploadParkInfoCard != null) {
            uploadParkInfoCard.updateWidth();
        }
        if (recParkListCard != null) {
            recParkListCard.showCardAtWidth(orientation);
        }
        // In split portrait the method returns before onRouteCleared is sent, even when the card
        // holds parks.
        if (ScreenAdapter2.isSplitPortrait()) {
            return;
        }
        if (recParkListCard != null && recParkListCard.hasParkInfoList()) {
            if (mRecParkCardViewListener != null) {
                mRecParkCardViewListener.onRouteCleared();
            }
        }
    }

    public void setAutoScaleEnabled(boolean isEnabled) {
        TLog.d(TAG, "enableAutoScale " + isEnabled);
        // Turns the presenter's map following on or off.
        if (mParkListView != null) {
            mParkListView.setFollowEnabled(isEnabled);
        }
    }

    public void startRecommendPark(ResourceVisitor visitor, boolean isForce) {
        // With no network the request is dropped after logging; nothing is retried here.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            TLog.e(TAG, "startRecommendPark No internet");
            return;
        }
        if (mParkListView != null) {
            mParkListView.loadResources(visitor, isForce);
        }
    }

    public void stopRecommendPark() {
        if (mParkListView != null) {
            mParkListView.clearParkList();
        }
    }

    @Override
    public void showParkNameAndAddress(String parkName, String address) {
        if (mFollowPresenter != null) {
            mFollowPresenter.onIndoorActive(parkName, address);
        }
    }

    public void notifyRecParkChanged() {
        // onParkArrived is sent here, while notifyRecParkListChanged below sends onRouteCleared.
        if (mRecParkCardViewListener != null) {
            mRecParkCardViewListener.onParkArrived();
        }
    }

    public final void notifyRecParkListChanged() {
        if (mRecParkCardViewListener != null) {
            mRecParkCardViewListener.onRouteCleared();
        }
    }

    public ArrayList<PoiParkInfo> getCurrentListData() {
        // Reads the card directly, so it must have been bound.
        return recParkListCard.getCurrentListData();
    }

    public void updateUploadParkInfo(PoiParkInfo matchParkInfo) {
        TLog.d(TAG,"[uploadPark_log] updateUploadParkInfo matchParkInfo=" + matchParkInfo);
        if (mParkListView != null) {
            // Hands the matched park to the presenter's onParkSelected.
            mParkListView.onParkSelected(matchParkInfo);
        }
    }

    @Override
    public void showLoading(String s,IDialogCloseCallback quitLoadWaitingCallback) {
        mainView.showLoading(s, quitLoadWaitingCallback);
    }

    @Override
    public void focusPark(PoiParkInfo parkInfo) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.TRIGGER_ROUTE_PLAN);
        // Same path as the card's showSelectedMarker: logs a route-plan operation and sets the
        // presenter's destination park.
        mParkListView.setDestinationPark(parkInfo);
    }

    @Override
    public void refreshParkInfo(PoiParkInfo parkInfo) {
        if (recParkListCard != null) {
            recParkListCard.refreshSubPoiInfo(parkInfo);
        }
    }

    @Override
    public void openMiniApp(MiniAppInfo miniAppInfo) {
        // Forwards to the action listener, which must already be set.
        mRecParkCardViewListener.openMiniApp(miniAppInfo);
    }

    @Override
    public void onPoiClick(PoiInfo poiInfo) {
        if (mRecParkCardViewListener != null) {
            mRecParkCardViewListener.showPoiInfo(poiInfo);
        }
    }

    @Override
    public void clearWalkRoute() {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.clearWalkRoute();
        }
    }

    @Override
    public void refreshRecommendParkLayers() {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.refreshElevatorMarker();
        }
    }

    @Override
    public void onUploadParkInfoResult(boolean isVisible) {
        TLog.d(TAG,"[uploadPark_log] onUploadParkInfoClick isConfirm=" + isVisible);
        if (mParkListView != null) {
            // Both this and onUploadParkInfoConfirm below pass the flag on as the presenter's
            // park-list visibility.
            mParkListView.setParkListVisible(isVisible);
        }
    }

    /**
     * Holds the view weakly; onChoice forwards to onUploadParkInfoConfirm only while the view is
     * still reachable.
     */
    public static class WeakUploadParkInfoListener implements UploadParkInfoCardView.OnUploadParkInfoListener {
        public WeakReference<NaviSummaryAndParkingRecView> viewReference;

        public WeakUploadParkInfoListener(NaviSummaryAndParkingRecView mainView) {
            viewReference = new WeakReference<>(mainView);
        }

        @Override
        public void onChoice(boolean isChoice) {
            NaviSummaryAndParkingRecView mainView = viewReference.get();
            if (mainView != null) {
                mainView.onUploadParkInfoConfirm(isChoice);
            }
        }
    }

    public final void onUploadParkInfoConfirm(boolean isVisible) {
        TLog.d(TAG,"[uploadPark_log] onUploadParkInfo isConfirm=" + isVisible);
        if (mParkListView != null) {
            mParkListView.setParkListVisible(isVisible);
        }
    }

    public void showRecParkListCard() {
        // Showing the card is followed by resetRouteView, so the upload card or notice matches the
        // new state.
        if (recParkListCard != null) {
            recParkListCard.show();
        }
        resetRouteView();
    }

    public void postUpdateRecParkVisibility(boolean needAnimation, boolean clearAll) {
        // clearAll is passed on as needClear and needAnimation as the second flag, which for
        // non-PARKINFO lists keeps the card when true.
        mUIHandler.postToUIThread(() -> updateRecParkVisibility(clearAll, needAnimation));
    }

    private void updateRecParkVisibility(boolean needClear, boolean isLandscape) {
        // needClear only hides the markers. Otherwise a showing card is closed, its results
        // cleared and the indoor panel hidden, always for PARKINFO and for other types only when
        // the second flag is false.
        if (needClear) {
            hideSubMarkers();
        } else {
            if (recParkListCard != null && getRecParkListCardViewShowing()) {
                if (getRecommendParkListType() ==
                        CommonConstans.RecommendParkListType.PARKINFO) {
                    hideRecParkBtnView();
                    clearRecommendParkResult();
                    mainView.getIndoorPanel().hide();
                } else {
                    if (!isLandscape) {
                        hideRecParkBtnView();
                        clearRecommendParkResult();
                        mainView.getIndoorPanel().hide();
                    }
                }
            }
        }
    }

    @Override
    public void showPoiDetail(Bundle bundle) {
        // Posted to the main looper, so the fragment check below runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> handleNewBundle(bundle));
    }

    private void handleNewBundle(Bundle bundle) {
        // With no current fragment the bundle is dropped; an open PoiDetailFragment gets the
        // bundle, otherwise one is opened with it.
        if (mainView.getCurrentFragment() == null) {
            return;
        }
        if ("PoiDetailFragment".equals(mainView.getCurrentFragment().getTag())) {
            mainView.getCurrentFragment().onNewBundleReceived(bundle);
        } else {
            openFragment("PoiDetailFragment", bundle);
        }
    }

    public void setParkViewWidth(int width) {
        // In split-portrait layout mode the given width is ignored and both views fill their
        // parent.
        if (ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_PORT) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (recParkListCard != null) {
            ViewGroup.LayoutParams layoutParams = recParkListCard.getLayoutParams();
            layoutParams.width = width;
            recParkListCard.setLayoutParams(layoutParams);
        }
        if (rootLayout != null) {
            ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
            layoutParams.width = width;
            rootLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void hideLoading() {
        mainView.hideLoading();
    }

    public void showToast(String msg) {
        TLog.d(TAG, "[uploadPark_log] showToast msg=" + msg);
        if (mainView != null) {
            mainView.showToast(msg);
        }
    }

    public boolean isNarrowScreen() {
        // Narrow means the guide card width resource is smaller than the dp_401 resource;
        // updateTextStyles then uses the smaller style pair.
        return getResources().getDimensionPixelOffset(R.dimen.guide_card_width)
                < getResources().getDimensionPixelOffset(R.dimen.dp_401);
    }

    @Override
    public boolean shouldAnimateTranslationOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateTranslationOnHide() {
        return true;
    }

    public int getRecommendParkListPageHeight() {
        return mRecommendParkListPageHeight;
    }

    public boolean getRecParkListCardViewShowing() {
        return recParkListCard != null && recParkListCard.isShowing();
    }

    public String getRecommendParkSubMarkerLayerId() {
        if (mRecommendParkLayerManager != null) {
            // Returns the selected sub-POI uid from the layer manager, or null once it has been
            // released.
            return mRecommendParkLayerManager.getSelectedSubPoiUid();
        }
        return null;
    }

    public boolean isRecCardShowing() {
        return getRecParkListCardViewShowing();
    }

    public void setRecommendAndSubMarkersVisibility(boolean visible) {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.setRecommendParkLayersVisible(visible);
        }
    }

    public void clearIndoorSummary() {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.updateIndoorViews();
        }
    }

    public void showSubPoi(PoiInfo endPOI, boolean showItem) {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.showDestinationMarker(endPOI, showItem);
        }
    }

    @Override
    public void hideDetailCard() {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.hideElevatorMarker();
        }
    }

    @Override
    public void onIndoorGuideEnd() {
        if (mFollowPresenter != null) {
            mFollowPresenter.onIndoorInactive();
        }
        if (mPendingExitRoadBook) {
            backToEntry();
        }
    }

    private void onAiDismissed() {
        recheckIndoorOnGuidePage();
    }

    public void onNaviResumed() {
        // Sends onRouteCleared once when onNaviPaused had hidden the card.
        if (mResume) {
            mResume = false;
            notifyRecParkListChanged();
        }
        // Outside active navigation the follow is rescheduled and, when the card can show park
        // info, the fit scale is computed ahead of time so that it is cached.
        if (!NaviSceneManager.getInstance().isNavigating()) {
            if (mFollowPresenter != null) {
                mFollowPresenter.scheduleFollow();
                if (recParkListCard.canShowParkInfo()) {
                    fitBoundsForAllParks();
                }
            }
        }
        // Any resume with a follow presenter re-arms the indoor check; without one no check is
        // scheduled.
        if(mFollowPresenter != null) {
            scheduleRecheckIndoor();
        }
    }

    public void onNaviPaused() {
        // In portrait a showing card is hidden and remembered for resume, and in every case the
        // pending indoor check is cancelled.
        if (!isLandscape() && isRecCardShowing()) {
            hideRecParkBtnView();
            mResume = true;
        }
        cancelIndoorCheck();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void showView() {
        // The base show runs first, then show() makes this view visible.
        super.showView();
        show();
    }

    public final void openFragment(String tag, Bundle bundle) {
        mainView.openFragment(tag, bundle);
    }

    public final void showUploadNotice() {
        // Both the reference and the fragment are checked; this view is passed as the notice's
        // upload listener.
        if (naviViewRef != null) {
            NaviGuideFragment naviView = naviViewRef.get();
            if (naviView != null) {
                naviView.showUploadParkNotice(this);
            }
        }
    }

    public final void dismissUploadNotice() {
        if (naviViewRef != null) {
            NaviGuideFragment naviView = naviViewRef.get();
            if (naviView != null) {
                naviView.hideUploadParkNotice();
            }
        }
    }

    /**
     * Decides which upload surface to show. With the presenter list closed, both the card and the
     * notice are dismissed. In upload-card mode the notice is dismissed and the card follows the
     * recommended-page flag; otherwise the card is hidden and the notice follows that flag.
     */
    @Override
    public void resetRouteView() {
        TLog.d(TAG,"[uploadPark_log] showUploadParkInfoUI ");
        if (mParkListView == null) {
            return;
        }
        if (naviViewRef == null) {
            TLog.d(TAG,"[uploadPark_log] showUploadParkInfoUI mNaviGuideView is null");
            return;
        }
        // "Busy" means the presenter's park list is showing; otherwise no upload UI is needed.
        if (!isPresenterBusy()) {
            TLog.d(TAG,"[uploadPark_log] showUploadParkInfoUI not need to show");
            dismissUploadParkInfoUi();
            return;
        }
        NaviGuideFragment naviView = naviViewRef.get();
        if (naviView != null && naviView.isUploadCardMode()) {
            dismissUploadNotice();
            showOrHideUploadParkInfoCard();
        } else {
            postHideUploadParkInfoCard();
            toggleUploadParkInfoNotice();
        }
    }

    public final void toggleUploadParkInfoNotice() {
        TLog.d(TAG,"[uploadPark_log] toggleUploadParkInfoNotice " + mIsShowRecommendParkPageView);
        if (mIsShowRecommendParkPageView) {
            showUploadNotice();
        } else {
            dismissUploadNotice();
        }
    }

    public final boolean isPresenterBusy() {
        if (mParkListView != null) {
            // False once the presenter is destroyed.
            return mParkListView.isParkListShowing();
        }
        return false;
    }

    @Override
    public boolean isLandscape() {
        // Landscape is read from DensityAdapter's current screen mode, not from the view's own
        // size.
        return DensityAdapter.getCurrentScreenMode(getResources())
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    // Larger values get the smaller text styles
    public final void updateTextStyles(int hour, int distance, int speed) {
        // Example: 0 h, 80 km and 60 km/h stays at 0, so a wide screen uses TextNotoSan_36_500; 1
        // h, or a distance or speed of 100 or more, gives 1 and TextLevel2_28_500. A narrow screen
        // shifts both choices down one style.
        int isUseLarge = 1;
        if (hour == 0 && distance < 100 && speed < 100){
            isUseLarge = 0;
        }

        if (hourNumView !=null){
            if (isNarrowScreen()){
                hourNumView.setTextAppearance(
                        (isUseLarge != 0) ? R.style.B3_22_500 : R.style.TextLevel2_28_500);
            }else{
                hourNumView.setTextAppearance(
                        (isUseLarge != 0) ? R.style.TextLevel2_28_500 : R.style.TextNotoSan_36_500);
            }
            // The typeface is set after the appearance, so weight 500 is applied on top of the
            // chosen style.
            hourNumView.setTypeface(AppUtils2.getTypefaceByWeight(500));
        }

        if (minuteNumView !=null){
            if (isNarrowScreen()){
                minuteNumView.setTextAppearance(
                        (isUseLarge != 0) ? R.style.B3_22_500 : R.style.TextLevel2_28_500);
            }else{
                minuteNumView.setTextAppearance(
                        (isUseLarge != 0) ? R.style.TextLevel2_28_500 : R.style.TextNotoSan_36_500);
            }

            minuteNumView.setTypeface(AppUtils2.getTypefaceByWeight(500));
        }

        if (distanceView !=null){
            if (isNarrowScreen()){
                distanceView.setTextAppearance(
                        (isUseLarge != 0) ? R.style.B3_22_500 : R.style.TextLevel2_28_500);
            }else{
                distanceView.setTextAppearance(
                        (isUseLarge != 0) ? R.style.TextLevel2_28_500 : R.style.TextNotoSan_36_500);
            }

            distanceView.setTypeface(AppUtils2.getTypefaceByWeight(500));
        }

        if (speedAverageView !=null){
            if (isNarrowScreen()){
                speedAverageView.setTextAppearance(
                        (isUseLarge != 0) ? R.style.B3_22_500 : R.style.TextLevel2_28_500);
            }else{
                speedAverageView.setTextAppearance(
                        (isUseLarge != 0) ? R.style.TextLevel2_28_500 : R.style.TextNotoSan_36_500);
            }

            speedAverageView.setTypeface(AppUtils2.getTypefaceByWeight(500));
        }
    }

    public void onBuildingIndoorInfo(BuildingIndoorInfo buildingIndoorInfo) {
        if (naviViewRef != null){
            // Both the reference and its referent are null-checked.
            NaviGuideFragment naviView = naviViewRef.get();
            if (naviView != null) {
                // Asks the guide fragment to refresh its building indoor state; the info argument
                // itself is not passed on.
                naviView.refreshBuildingIndoor();
            }
        }
    }

    public void backToNaviGuide() {
        if (mainView != null) {
            // Pops back to the NaviGuideFragment tag; nothing happens before mainView is bound.
            mainView.popBackViewToTag("NaviGuideFragment");
        }
    }

    @Override
    public ElevatorPoiInfo getCurrentElevatorParkInfo(){
        if (mRecommendParkLayerManager != null){
            // Null once the layer manager has been released.
            return mRecommendParkLayerManager.getDestinationElevatorInfo();
        }
        return null;
    }

    @Override
    public void setFreeFollowMode() {
        // Switches the map to free follow, hides the scale bar and stops the presenter's follow;
        // it needs both mainView and the presenter.
        mainView.setFreeFollowMode();
        mainView.getIMapView().setScaleBarEnabled(false);
        mParkListView.setFollowEnabled(false);
    }

    public void resetRecParkData() {
        // Hides the card and indoor panel, resets the park layers and dismisses the upload UI.
        hideRecParkBtnView();
        clearDestinationParkMarker();
        dismissUploadParkInfoUi();
    }

    public void clearDestinationParkMarker() {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.resetRecommendParkLayers();
        }
    }

    private void getScreenInfo() {
        // Sizes come from DisplayUtil, the whole screen rather than this view.
        mScreenWidth = DisplayUtil.getScreenWidth(getContext());
        mScreenHeight = DisplayUtil.getScreenHeight(getContext());
        TLog.d(TAG, "ScreenWidth = " + mScreenWidth + " , ScreenHeight = " + mScreenHeight);
    }

    private void setMapCenter(PoiParkInfo parkInfo) {
        // Screen size is re-read on every centering, so a rotation is picked up before padding is
        // computed.
        mapController.setModeFlags(false, false);
        getScreenInfo();

        TLog.d(TAG, "[Indoor] setMapCenter coordinate=" + parkInfo.coordinate);

        Rect rect = new Rect();
        // Landscape centers right away around the left page; portrait defers to applyMapCenter so
        // that the list card's height can be read.
        if (isLandscape()) {
            int leftPadding = getResources().getDimensionPixelOffset(R.dimen.width_page_landscape_common)
                    + getResources().getDimensionPixelOffset(R.dimen.dp_120);
            final int rightPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_132)
                    + getContext().getResources().getDimensionPixelOffset(R.dimen.dp_60);
            int topPadding = getResources().getDimensionPixelOffset(R.dimen.dp_178)
                    + getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24)
                    + getContext().getResources().getDimensionPixelOffset(R.dimen.dp_120);

            int bottomPadding = getResources().getDimensionPixelOffset(R.dimen.dp_102)
                    + getResources().getDimensionPixelOffset(R.dimen.dp_24);
            rect.left = leftPadding;
            rect.right = mScreenWidth - rightPadding;
            rect.top = topPadding;
            rect.bottom = mScreenHeight - bottomPadding;
            setCameraBounds(parkInfo, mParkListView.getDestinationInfo2(),rect);
            float leftOccupiedWidth = getResources().getDimensionPixelOffset(R.dimen.width_page_landscape_common)
                    + getResources().getDimensionPixelOffset(R.dimen.dp_48);
            // With a 1920 px screen and 600 px occupied on the left, offsetX is 600/1920/2 ≈ 0.156
            // and the pinch center x is (600 + 1920) / 2 = 1260 px.
            float offsetX = mScreenWidth != 0 ? leftOccupiedWidth / mScreenWidth / 2 : 0;
            PointF center = new PointF(offsetX, 0);
            mapController.moveToGeo(parkInfo.coordinate, new AnimationParam());
            mapController.getUiSettings().setCustomerGestureCenter((leftOccupiedWidth + mScreenWidth) / 2f, mScreenHeight / 2);
            mainView.getMainSceneMap().getCameraViewController().setScreenCenterOffset(center, false);
        } else {
            // The empty rect is filled by applyMapCenter; it runs 100 ms later and is dropped by
            // destroy if still pending.
            mUIHandler.postDelayed(() -> applyMapCenter(rect, parkInfo), 100L);
        }
    }

    public final void backToEntry() {
        popToEntryFragment();
    }

    public void popToEntryFragment() {
        if (mainView != null) {
            mainView.popBackViewToTag("EntryFragment");
        }
    }

    public boolean isNaviCanExit() {
        // Exit is allowed only with mainView bound and no feedback flow in progress.
        return mainView != null && !mainView.isAlreadyInFeedbackProcess(false);
    }

    public void exitNaviPage() {
        // Resources are destroyed before navigating away. A summary opened from journey details
        // returns there; any other summary ends navigation.
        destroyResource();
        boolean isHistoryRecord = naviViewRef != null && naviViewRef.get() != null &&
                naviViewRef.get().isFromJourneyDetail();
        if (isHistoryRecord) {
            mainView.popBackViewToTag("JourneyDetailFragment");
        } else {
            mainView.exitNaviEnding();
        }
        hideIndoorPanelIfNeeded(false);
    }

    public void showParkAreaMarkers(List<PoiParkInfo> parks, Map<String, PoiDynamic> dynamicMap) {
        if (mRecommendParkLayerManager != null) {
            mRecommendParkLayerManager.refreshRecommendParkMarkers(parks, dynamicMap);
        }
    }

    @Override
    public void onPanelHidden() {
        // Hides this view and then resets the card, park markers and upload UI.
        hide();
        resetRecParkData();
    }

    public void clearAllParkInfo() {
        TLog.d(TAG, "clearAllParkInfo");
        if (mParkListView != null) {
            // Asks the presenter to showParkList; it is a no-op once the presenter has been
            // nulled.
            mParkListView.showParkList();
        }
    }

    /**
     * Fits the camera, without animation, to the park, its elevator, the destination and, when not
     * navigating, the last known location, inside recRect. The caller's rect is modified in place,
     * and a null park returns before any change.
     */
    public final void setCameraBounds(PoiParkInfo parkInfo, DestinationInfo destinationInfo, Rect recRect) {
        if (parkInfo == null) {
            return;
        }
        TextUtils.isEmpty(parkInfo.poiInnerInfo.parkingAreaType);
        // Pull each edge a quarter of the way toward the center
        int recLeft = recRect.left;
        int recRight = recRect.right;
        // The right edge uses the already-moved left: for 0 to 800 the left becomes 200 and the
        // right 800 - 600/4 = 650. The same happens vertically.
        recRect.left = recLeft + (recRight - recLeft) / 4;
        recRect.right = recRight - (recRight - recRect.left) / 4;
        int recTop = recRect.top;
        int recBottom = recRect.bottom;
        recRect.top = recTop + (recBottom - recTop) / 4;
        recRect.bottom = recBottom - (recBottom - recRect.top) / 4;

        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        boundaryCalculator.update(parkInfo.coordinate);
        // The elevator point is added only when both its longitude and latitude are positive.
        if (parkInfo.poiInnerInfo.elevatorLng > 0 && parkInfo.poiInnerInfo.elevatorLat > 0) {
            boundaryCalculator.update(new GeoCoordinate(parkInfo.poiInnerInfo.elevatorLng,
                    parkInfo.poiInnerInfo.elevatorLat));
        }
        if(destinationInfo != null) {
            boundaryCalculator.update(new GeoCoordinate(
                    destinationInfo.getMainNode().getLocation().getLng(),
                    destinationInfo.getMainNode().getLocation().getLat()));
        }
        // The last location counts only outside navigation or commute, and only when both
        // coordinates are positive.
        if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            GeoCoordinate lastLocation = LocationController.getInstance().getLastGeoLocation();
            if (lastLocation != null && lastLocation.getLat() > 0 && lastLocation.getLng() > 0) {
                TLog.d(TAG, "lastLocation: " + lastLocation);
                boundaryCalculator.update(lastLocation);
            }
        }
        RectF bound = boundaryCalculator.getRect();
        mainView.getMainSceneMap().getCameraViewController()
                .setOverLook(bound, recRect, false);
    }

    // Scale level that fits all recommended parks, cached per orientation
    public final float fitBoundsForAllParks() {
        // A cached value above 0 for the current orientation is returned directly. The initial -1,
        // a computed 0 and an empty park list all lead to a new computation on the next call, and
        // an empty list returns 0 without caching.
        boolean isVerticalScreen = (mainView != null && mainView.isVerticalScreen());
        float drawableScale = 0;
        if (isVerticalScreen && parkInfoScaleVertical > 0) {
            return parkInfoScaleVertical;
        }
        if (!isVerticalScreen && parkInfoScaleHorizontal > 0) {
            return parkInfoScaleHorizontal;
        }
        ArrayList<PoiParkInfo> parks = mParkListView.getRecommendParks();
        if (parks != null && !parks.isEmpty()) {
            BoundaryCalculator calculator = new BoundaryCalculator();
            // Parks without a coordinate are skipped when building the bounds.
            for (PoiParkInfo park : parks) {
                if (park.coordinate != null) {
                    calculator.update(park.coordinate);
                }
            }
            RectF displayRect = calculator.getRect();
            Rect rect = new Rect();
            final int topOffset = getResources().getDimensionPixelOffset(R.dimen.dp_339);
            final int cardWidthLandscape = getResources().getDimensionPixelOffset(R.dimen.dp_480);
            final int mapPadding = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            final int rightPadding = getResources().getDimensionPixelOffset(R.dimen.dp_100);
            // Portrait reserves a top band plus margin; landscape reserves the left card width
            // plus margin. Both reserve a right strip and use the full screen height.
            if (isVerticalScreen) {
                rect.top = topOffset + mapPadding;
                rect.left = 0;
                rect.right = mScreenWidth - rightPadding;
                rect.bottom = mScreenHeight;
            } else {
                rect.top = 0;
                rect.left = cardWidthLandscape + mapPadding;
                rect.right = mScreenWidth - rightPadding;
                rect.bottom = mScreenHeight;
            }
            GeoCoordinate currentLocation = LocationController.getInstance().getLastGeoLocation();
            if (currentLocation != null) {
                calculator.update(currentLocation);
            }
            // Without an animation controller the scale stays 0, and that 0 is written to the
            // cache, which the >0 test treats as not cached.
            if (mapController.getAnimationController() != null) {
                CameraPosition param =
                        mapController.getAnimationController().getOverlookParam(displayRect,
                                rect, 50f, 0f);
                drawableScale = mapController.getScaleTranslator().scaleToScaleLevelF(param.getScale());
            }
            if (isVerticalScreen) {
                parkInfoScaleVertical = drawableScale;
            } else {
                parkInfoScaleHorizontal = drawableScale;
            }
            TLog.d(TAG, "fitBoundsForAllParks: level=" + drawableScale);
        }
        return drawableScale;
    }

    /**
     * -1 marks the scale for that orientation as not yet computed; the values are filled by
     * fitBoundsForAllParks.
     */
    public float parkInfoScaleVertical = -1f;
    public float parkInfoScaleHorizontal = -1f;

    public float getParkInfoScaleLevel() {
        // Same as fitBoundsForAllParks, so the first call may compute and cache the scale.
        return fitBoundsForAllParks();
    }

    @Override
    public boolean isParkPanelShowing() {
        // The park panel counts as showing while a RecommendParkListFragment is found by its tag.
        return mainView != null && mainView.getFragmentByTag("RecommendParkListFragment") != null;
    }

}
