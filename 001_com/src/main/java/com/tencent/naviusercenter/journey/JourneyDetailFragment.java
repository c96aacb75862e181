/*
 * Shows the details of one recorded or imported track. onCreate reads the track back from its JSON
 * argument, either as TrackCommonData or, when the caller tag is "ImportedTrajectoryFragment", as
 * TrajectoryData. initView fills the stats card and starts the view model load. The LiveData
 * observer then fits the map to the points and draws them on the track history layer. The two data
 * fields are shared state: for imported data, trackCommonData is later derived by
 * prepareTrackData, so the boundary, drawing and route-planning code can rely on it. The buttons
 * open the record-track screen in mode 1 or 2, or plan a route to the track start, and tapping a
 * map marker opens MarkLocationFragment.
 */
package com.tencent.naviusercenter.journey;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.share.util.TrajectoryUtils;
import app.share.util.UserOperationRecorder;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentJourneyDetailBinding;
import com.tencent.naviusercenter.recordtrack.MarkLocationFragment;
import com.tencent.naviusercenter.recordtrack.RecordTrackFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryData;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.NavPoi;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.TrackHistoryLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.display.DisplayUtil;

/**
 * 图层里的轨迹渲染、状态数据展示、跳转操作
 */
public class JourneyDetailFragment extends BaseMVVMFragment<FragmentJourneyDetailBinding> {

    /**
     * Used as the log tag and also as the debounce key passed to AppUtils.isSingleClick.
     */
    private static final String TAG = "JourneyDetailFragment";

    /**
     * Created in initView; it supplies the LiveData that observeJourneyData watches.
     */
    public JourneyDetailViewModel journeyViewModel;

    /**
     * Parsed from the arguments unless the caller tag is "ImportedTrajectoryFragment". For
     * imported data, bindTrajectoryData replaces it with the view model's prepareTrackData result.
     */
    public TrackCommonData trackCommonData;
    /**
     * Set only when the caller tag is "ImportedTrajectoryFragment"; openRecordTrack prefers it
     * over trackCommonData when it is present.
     */
    @Nullable
    public TrajectoryData trajectoryData;

    /**
     * Looked up in onCreate only when a SceneMap is available, so it can stay null; onStart,
     * onStop and onDestroyView check it before use.
     */
    public TrackHistoryLayer trackHistoryLayer;

    /**
     * Decides how the JSON argument is parsed, which buttons are shown, what the second button
     * does, and where back navigation returns to.
     */
    public String fromTag;

    /**
     * Both managers are fetched once in onCreate and used throughout the fragment's lifecycle.
     */
    public IMapApiManager mapApiManager;
    public IMainApiManager mainApiManager;

    /**
     * Stores the track as a JSON string under "trackData" with the caller tag under "from".
     * onCreate parses it as TrackCommonData for any tag other than "ImportedTrajectoryFragment".
     */
    public static JourneyDetailFragment newInstanceForTrackCommonData(String fromTag, BaseTrackCommonData baseTrackCommonData) {
        JourneyDetailFragment fragment = new JourneyDetailFragment();
        Bundle args = new Bundle();
        String trackData = GsonUtils.toJson(baseTrackCommonData);
        args.putString("from", fromTag);
        args.putString("trackData", trackData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the same keys as the other factory method. The JSON is read back as TrajectoryData
     * only when fromTag equals "ImportedTrajectoryFragment"; with any other tag it is parsed as
     * TrackCommonData.
     */
    public static JourneyDetailFragment newInstanceForTrajectoryData(String fromTag, TrajectoryData baseTrackCommonData) {
        JourneyDetailFragment fragment = new JourneyDetailFragment();
        Bundle args = new Bundle();
        String trackData = GsonUtils.toJson(baseTrackCommonData);
        args.putString("from", fromTag);
        args.putString("trackData", trackData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        // Also sent as the "from" value when a marker opens MarkLocationFragment.
        return "JourneyDetailFragment";
    }

    @Override
    public boolean enableAutoSkewAngel() {
        return false;
    }

    @Override
    public FragmentJourneyDetailBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Always inflates unattached, whatever attachToParent says, so the framework can attach
        // the view itself.
        return FragmentJourneyDetailBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        SceneMap sceneMap = mapApiManager.get(SceneMap.class);
        if (sceneMap != null) {
            trackHistoryLayer = sceneMap.getMap().getCustomLayerController().getCustomLayer(TrackHistoryLayer.class);
        }
        // Applies a wrap/match card with no default edge space and no global shadow.
        CardWidthType cardWidthTypeMatch = CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(false, false).build();
        setCardWidthType(cardWidthTypeMatch);
        // Without arguments both data fields stay null, and initView then shows the error loading
        // state instead of any content.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromTag = bundle.getString("from");
            String trackDataJson = bundle.getString("trackData");
            if ("ImportedTrajectoryFragment".equals(fromTag)) {
                trajectoryData = GsonUtils.fromJson(trackDataJson, TrajectoryData.class);
            } else {
                trackCommonData = GsonUtils.fromJson(trackDataJson, TrackCommonData.class);
            }
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void initView(View rootView) {
        journeyViewModel = new ViewModelProvider(this).get(JourneyDetailViewModel.class);
        // With no parsed data, the code shows an error text in the loading view and returns before
        // any listeners are set or data is bound.
        if (trackCommonData == null && trajectoryData == null) {
            showLoading("未知错误");
            return;
        }
        binding.titleLayoutBinding.titleText.setText("行程详情");
        binding.titleLayoutBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_32));
        binding.titleLayoutBinding.backButton.setOnClickListener(this::onClick);
        binding.followTrackButton.setOnClickListener(this::onClick);
        binding.goToStartButton.setOnClickListener(this::onClick);
        // When opened from the record screen, the follow button is hidden and the start button is
        // relabeled with the backtrack string, so onClick sends it to mode 2. Otherwise a
        // TrackCommonData with trackType 0 hides both buttons.
        if ("RecordTrackFragment".equals(fromTag)) {
            binding.followTrackButton.setVisibility(View.GONE);
            binding.goToStartButton.setText(R.string.user_journey_detail_backtrack);
        } else {
            if (trackCommonData != null && trackCommonData.trackType == 0) {
                binding.followTrackButton.setVisibility(View.GONE);
                binding.goToStartButton.setVisibility(View.GONE);
            }
        }
        // The branches are exclusive; trackCommonData wins if set. Imported data ends up with a
        // derived trackCommonData after bindTrajectoryData.
        if (trackCommonData != null) {
            bindTrackCommonData(trackCommonData);
        } else if (trajectoryData != null) {
            bindTrajectoryData(trajectoryData);
        }
        // Hides the "Favorite" markers layer while this screen shows the track.
        mapApiManager.hideMarkersLayer("Favorite");
    }

    @Override
    public void onStart() {
        super.onStart();
        mainApiManager.setMainViewPosition(0, new Rect());
        if (trackHistoryLayer != null) {
            // Clears any highlight left from an earlier visit and registers the marker listener.
            // onStop removes the listener, so clicks are handled only while the fragment is
            // started.
            trackHistoryLayer.resetHighLightMarker();
            trackHistoryLayer.addMarkerClickListener(markerClickListener);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        mapApiManager.hideGlobalMap();
        if (mCommonView != null) {
            mCommonView.showTrafficEvent(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (trackHistoryLayer != null) {
            trackHistoryLayer.removeMarkerClickListener(markerClickListener);
        }
        // Shows the locator again, because a successful load hides it.
        mapApiManager.setLocatorVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with removeRenderCallback in onDestroyView. The observer is attached here so it is
        // bound to the view lifecycle that now exists.
        mapApiManager.addRenderCallback();
        observeJourneyData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapApiManager.removeRenderCallback();
        // Keeps the drawn track when RecordTrackFragment or MarkLocationFragment is still in the
        // parent manager, since those screens were opened from here over the same map.
        if (trackHistoryLayer != null && hasNoOverlayFragment()) {
            trackHistoryLayer.clear();
            trackHistoryLayer.hide();
        }
    }

    public final void observeJourneyData() {
        // Because the observer uses the view lifecycle owner, updates stop when the view is
        // destroyed, and each recreated view registers again through onViewCreated.
        journeyViewModel.getDetailLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<List<TrackRecordPoint>>>() {
            @Override
            public void onChanged(Resource<List<TrackRecordPoint>> listResource) {
                TLog.d(TAG, "journeyViewModel onChanged:" + listResource.getStatus());
                if (listResource.getStatus() == Resource.Status.SUCCESS) {
                    hideLoading();
                    // The padding is the on-screen rectangle (left, top, right, bottom in pixels)
                    // that the track must fit into, leaving room for the detail card. For example,
                    // if margin were 20, dp_550 were 550 and dp_230 were 230, the portrait top
                    // would be 550 + 115 + 20 = 685.
                    Rect padding = new Rect();
                    int margin = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.margin_page);
                    int rightEdgeSpace = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_100);
                    int placeCardHeight = getResources().getDimensionPixelOffset(R.dimen.dp_230);
                    int topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_550);
                    // In landscape the card sits on the left, so the left edge is pushed right by
                    // dp_480 plus the margin. In both orientations the right edge keeps an extra
                    // dp_100 clear.
                    if (isLandScape()) {
                        int launchLeftMargin = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_480);
                        int launchTopMargin = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_164);
                        padding.set(launchLeftMargin + margin, launchTopMargin + margin,
                                DisplayUtil.getScreenWidth(getContext()) - margin - rightEdgeSpace, DisplayUtil.getScreenHeight(getContext()) - margin);
                    } else {
                        padding.set(margin, topMargin + placeCardHeight / 2 + margin,
                                DisplayUtil.getScreenWidth(getContext()) - margin - rightEdgeSpace, DisplayUtil.getScreenHeight(getContext()) - margin);
                    }
                    // The boundary covers the loaded points together with every known POI of the
                    // track, so that markers are not cut off at the edges.
                    mapApiManager.updateVisibleMapRect(computeBoundary(listResource.getData()), padding, true);
                    mapApiManager.setLocatorVisible(false);
                    // For imported tracks this passes the trackCommonData built by
                    // prepareTrackData in bindTrajectoryData.
                    trackHistoryLayer.setTrackPath(trackCommonData, listResource.getData());
                } else if (listResource.getStatus() == Resource.Status.ERROR) {
                    hideLoading();
                    TLog.d(TAG, "err msg:" + listResource.getError().getMessage());
                    showToast(listResource.getError().getMessage());
                } else if (listResource.getStatus() == Resource.Status.LOADING) {
                    showLoading("轨迹加载中");
                }
            }
        });
    }

    /**
     * Collects the coordinates of every track point, then adds start, end, trackStart, trackEnd,
     * each pass POI and each remark POI when present. BoundaryCalculator turns the list into one
     * bounding rectangle. GeoCoordinate takes longitude first, as in every call in this class.
     */
    public final RectF computeBoundary(List<TrackRecordPoint> trackRecordPoints) {
        List<GeoCoordinate> extendPoints = new ArrayList<>();
        for (TrackRecordPoint trackRecordPoint : trackRecordPoints) {
            extendPoints.add(trackRecordPoint.getCoordinate());
        }
        // Imported trajectories also reach this branch, because by now trackCommonData holds the
        // result of prepareTrackData.
        if (trackCommonData != null) {
            BaseTrackCommonData trackData = trackCommonData;
            if (trackData.start != null) {
                NavPoi navPoi = trackData.start;
                extendPoints.add(new GeoCoordinate(navPoi.lng, navPoi.lat));
            }
            if (trackData.end != null) {
                NavPoi navPoi = trackData.end;
                extendPoints.add(new GeoCoordinate(navPoi.lng, navPoi.lat));
            }
            if (trackData.trackStart != null) {
                NavPoi navPoi = trackData.trackStart;
                extendPoints.add(new GeoCoordinate(navPoi.lng, navPoi.lat));
            }
            if (trackData.trackEnd != null) {
                NavPoi navPoi = trackData.trackEnd;
                extendPoints.add(new GeoCoordinate(navPoi.lng, navPoi.lat));
            }
            if (trackData.pass != null) {
                for (NavPoi navPoi : trackData.pass) {
                    extendPoints.add(new GeoCoordinate(navPoi.lng, navPoi.lat));
                }
            }

            if (trackData.remarks != null) {
                for (NavPoi navPoi : trackData.remarks) {
                    extendPoints.add(new GeoCoordinate(navPoi.lng, navPoi.lat));
                }
            }
        }

        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        boundaryCalculator.update(extendPoints);
        return boundaryCalculator.getRect();
    }

    /**
     * When opened from the record screen, going back pops the stack to EntryFragment so the record
     * screen is not shown again; other callers use the default back behavior.
     */
    @Override
    public void back() {
        if ("RecordTrackFragment".equals(fromTag)) {
            popBackViewToTag("EntryFragment");
        } else {
            super.back();
        }
    }

    /**
     * Registered in onStart and removed in onStop. A marker without POI info is ignored. Otherwise
     * MarkLocationFragment opens with this fragment's tag, the POI and the layer type.
     */
    public final IMarkerClickListener markerClickListener = new IMarkerClickListener() {
        @Override
        public void onMarkerSelected(Marker marker, MarkerPoiInfo markerPoiInfo, String layerType) {
            if (markerPoiInfo != null && markerPoiInfo.getPoiInfo() != null) {
                PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
                Bundle bundle = new Bundle();
                bundle.putString("from", getFragmentTag());
                bundle.putParcelable("poiInfo", poiInfo);
                bundle.putString("layerType", layerType);
                openFragment(MarkLocationFragment.newInstance(bundle));
            }
        }

        @Override
        public void onMarkerActionButtonClick(Marker marker, String layerType) {
        }
    };

    /**
     * Returns true only when neither tag is found in the parent fragment manager. onDestroyView
     * uses it to decide whether to clear the shared layer.
     */
    public final boolean hasNoOverlayFragment() {
        return getParentFragmentManager().findFragmentByTag("RecordTrackFragment") == null &&
                getParentFragmentManager().findFragmentByTag("MarkLocationFragment") == null;
    }

    public final void onClick(View view) {
        // Drops repeated taps that isSingleClick rejects, so a double tap cannot open two screens.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        if (view == binding.titleLayoutBinding.backButton) {
            UserOperationRecorder.record(UserOperation.BACK);
            back();
        } else if (view == binding.followTrackButton) {
            // Pops back to TrajectoryRouteFragment first, so the record screen opens on top of it
            // rather than on top of this detail page.
            popBackViewToTag("TrajectoryRouteFragment");
            openRecordTrack(1);
        } else if (view == binding.goToStartButton) {
            // The same button means backtrack (mode 2) when the screen came from the record
            // screen; otherwise it plans a route to the track start.
            if ("RecordTrackFragment".equals(fromTag)) {
                popBackViewToTag("TrajectoryRouteFragment");
                openRecordTrack(2);
            } else {
                startRoutePlanToStart();
            }
        }
    }

    /**
     * Routes to trackCommonData.start. For imported data this is the POI in the prepareTrackData
     * result; if there is none, the code shows a toast and stops.
     */
    public final void startRoutePlanToStart() {
        NavPoi startPoi = null;
        if (trackCommonData != null) {
            startPoi = trackCommonData.start;
        }
        if (startPoi == null) {
            showToast("无法获取轨迹起点");
            return;
        }

        // 构造 CommonPoiInfo 参数
        CommonPoiInfo poiInfo = new CommonPoiInfo();
        poiInfo.setPoiName(startPoi.poiName);
        poiInfo.setCoordinate(new GeoCoordinate(startPoi.lng, startPoi.lat));
        poiInfo.setPoiId(startPoi.poiId);

        // The loading view stays up until either the failure callback or openRouteListFragment
        // hides it.
        showLoading(getResources().getString(R.string.common_tip_route_calc));

        ServiceManager.getInstance().getNaviBizService().getNaviApiManager().startRoutePlanAndOpenRouteList(poiInfo, null, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                TLog.d(TAG, "onRouteCalculateSuccess");
                // Posting to the root view queues the fragment opening on the main thread's
                // message queue, where fragment transactions and view changes belong.
                mRootView.post(() -> openRouteListFragment(poiInfo));
            }

            @Override
            public void onRouteCalculateFailure(int errCode, int offlineErrCode, String msg) {
                TLog.e(TAG, "onRouteCalculateFailure: errCode=" + errCode + ", offlineErrCode=" + offlineErrCode + ", msg=" + msg);
                hideLoading();
                // An empty or null failure message is replaced by a generic retry prompt before
                // the toast.
                if (TextUtils.isEmpty(msg)) {
                    msg = "算路失败，请稍后重试";
                }
                showToast(msg);
            }

            private void openRouteListFragment(CommonPoiInfo poiInfo) {
                hideLoading();
                Bundle bundle = new Bundle();
                // The destination goes under "endNode", with a dedicated from tag so the route
                // list can tell that this screen started the route.
                bundle.putParcelable("endNode", poiInfo);
                bundle.putString("from", "from_journey_detail_go_start");
                openFragment("RouteListFragment", bundle);
            }
        });
    }

    /**
     * Mode 1 is sent by the follow button and mode 2 by the relabeled backtrack button. Imported
     * data uses its own factory method.
     */
    public final void openRecordTrack(int mode) {
        if (trajectoryData != null) {
            openFragment(RecordTrackFragment.newImportedTrackFragment(trajectoryData, mode));
        } else {
            openFragment(RecordTrackFragment.newTrackFragment(trackCommonData, mode));
        }
    }

    /**
     * Fills only the name, endpoints and total-distance line, hiding the driving statistics group;
     * start and end names fall back to an unknown-location text. No adjustStatsLayout call is made
     * here.
     */
    public final void bindTrajectoryData(@NonNull TrajectoryData trajectoryData) {
        String detailRouteName = TrajectoryUtils.cleanRouteName(trajectoryData);
        binding.trajectoryNameText.setText(detailRouteName);
        String startName;
        if (trajectoryData.startTrack != null && !TextUtils.isEmpty(trajectoryData.startTrack.name)) {
            startName = trajectoryData.startTrack.name;
        } else {
            startName = "未知位置";
        }
        binding.startNameText.setText(startName);
        String endName;
        if (trajectoryData.endTrack != null && !TextUtils.isEmpty(trajectoryData.endTrack.name)) {
            endName = trajectoryData.endTrack.name;
        } else {
            endName = "未知位置";
        }
        binding.endNameText.setText(endName);
        binding.trajectoryDescText.setText(TrajectoryUtils.formatTotalDistance(trajectoryData));
        binding.trajectoryNameText.setVisibility(View.VISIBLE);
        binding.baseDriveInfoGroup.setVisibility(View.GONE);
        binding.trajectoryDescText.setVisibility(View.VISIBLE);
        // Derives a TrackCommonData so that computeBoundary, setTrackPath and
        // startRoutePlanToStart can treat imported data like a recorded track.
        trackCommonData = journeyViewModel.prepareTrackData(trajectoryData);
    }

    public final void bindTrackCommonData(@NonNull TrackCommonData trackCommonData) {
        binding.baseDriveInfoGroup.setVisibility(View.VISIBLE);
        // Starts the asynchronous load; the observer set in observeJourneyData handles the
        // LOADING, SUCCESS and ERROR states.
        journeyViewModel.loadTrackData(trackCommonData);
        if (trackCommonData.start != null) {
            binding.startNameText.setText(trackCommonData.start.poiName);
        } else {
            binding.startNameText.setText("未知位置");
        }
        if (trackCommonData.end != null) {
            binding.endNameText.setText(trackCommonData.end.poiName);
        } else {
            binding.endNameText.setText("未知位置");
        }
        // Distances of 1000 or more are shown in kilometers with one decimal, so 12345 becomes
        // "12.3" 公里. Smaller values stay in meters, so 850 becomes "850" 米.
        if (trackCommonData.totalDistance >= 1000) {
            binding.distanceText.setText(String.format(Locale.getDefault(), "%.1f", trackCommonData.totalDistance / 1000f));
            binding.distanceUnitText.setText("公里");
        } else {
            binding.distanceText.setText(String.format(Locale.getDefault(), "%d", trackCommonData.totalDistance));
            binding.distanceUnitText.setText("米");
        }
        binding.avgSpeedText.setText(formatSpeedKmh(trackCommonData.averageSpeed));
        binding.maxSpeedText.setText(formatSpeedKmh(trackCommonData.maxSpeed));
        // totalTime is divided as seconds. For 5400 the hours are 1 and the minutes are (5400 %
        // 3600) / 60 = 30. For 7200 the minute views are hidden, leaving only "2" hours. For 150,
        // 2 minutes are shown, since the division truncates.
        String minutes = String.valueOf(trackCommonData.totalTime / 60);
        if (trackCommonData.totalTime >= 3600) {
            binding.timesSumHourText.setVisibility(View.VISIBLE);
            binding.timesSumHourTipsText.setVisibility(View.VISIBLE);
            binding.timesSumHourText.setText(String.valueOf(trackCommonData.totalTime / 3600));
            if (trackCommonData.totalTime % 3600 == 0) {
                binding.timeSumMinText.setVisibility(View.GONE);
                binding.timeSumMinTipsText.setVisibility(View.GONE);
            }
            minutes = String.valueOf((trackCommonData.totalTime % 3600) / 60);
        } else if (trackCommonData.totalTime < 60) {
            binding.timeLessThan1MinTipsText.setVisibility(View.VISIBLE);
            minutes = "1";
        }
        binding.timeSumMinText.setText(minutes);
        // Ascent is divided by 100 and shown with one decimal, so 2580 becomes "25.8".
        binding.totalAscentText.setText(String.format(Locale.getDefault(), "%.1f", trackCommonData.totalAscent / 100f));
        // Must run after all texts are set, because it measures the visible text lengths to choose
        // the text size.
        adjustStatsLayout();
    }

    /**
     * 行车轨迹的统计项改为两行排布，数值过长时缩小字号和边距
     */
    public final void adjustStatsLayout() {
        // Only trackType 1 is rearranged into two rows; every other type keeps the layout from
        // XML.
        if (trackCommonData.trackType != 1) {
            return;
        }
        // These five groups are the stat items; each one's first child is expected to be the
        // LinearLayout holding its value texts.
        List<ViewGroup> groups = Arrays.asList(
                binding.driveDurationLayout,
                binding.driveDistanceLayout,
                binding.driveAvgSpeedLayout,
                binding.driveMaxSpeedLayout,
                binding.driveAscentLayout
        );
        boolean isNeedSmallText = false;
        // Sums the characters of the visible TextViews in each group. One group over 6 characters
        // is enough to shrink every value: visible texts "123.4" and "公里" give 7, which is more
        // than 6.
        for (ViewGroup group : groups) {
            if (!(group.getChildAt(0) instanceof LinearLayout)) {
                continue;
            }
            LinearLayout linearLayout = (LinearLayout) group.getChildAt(0);
            int dataTextCount = 0;
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                if (linearLayout.getChildAt(j) instanceof TextView) {
                    TextView textView = (TextView) linearLayout.getChildAt(j);
                    if (textView.getVisibility() == View.VISIBLE) {
                        dataTextCount += textView.length();
                    }
                }
            }
            if (dataTextCount > 6) {
                isNeedSmallText = true;
                break;
            }
        }
        // Clones the current constraints so the existing layout is edited rather than rebuilt from
        // scratch.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.containerLayout);
        int chainMargin = getResources().getDimensionPixelSize(R.dimen.dp_36);
        // Long values switch the side margin from dp_36 to dp_24 and set every value text to 28dp.
        if (isNeedSmallText) {
            chainMargin = getResources().getDimensionPixelSize(R.dimen.dp_24);
            binding.timesSumHourText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            binding.timeSumMinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            binding.distanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            binding.avgSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            binding.maxSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            binding.totalAscentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        }

        // The first row chains duration, distance and average speed with spread style between the
        // parent edges, using chainMargin at both ends. All three have match-constraint widths, so
        // they share the row.
        int durationId = R.id.group_drive_duration;
        constraintSet.constrainWidth(durationId, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        constraintSet.constrainDefaultWidth(durationId, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        constraintSet.connect(durationId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, chainMargin);
        int distanceId = R.id.group_drive_distance;
        constraintSet.connect(durationId, ConstraintSet.END, distanceId, ConstraintSet.START, 0);
        constraintSet.setHorizontalChainStyle(durationId, ConstraintSet.CHAIN_SPREAD);
        constraintSet.constrainWidth(distanceId, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        constraintSet.constrainDefaultWidth(distanceId, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // Old start and top anchors from the XML are cleared before reconnecting, so the new chain
        // links replace them instead of competing with them.
        constraintSet.clear(distanceId, ConstraintSet.START);
        constraintSet.connect(distanceId, ConstraintSet.START, durationId, ConstraintSet.END, 0);
        int avgSpeedId = R.id.group_drive_avg_speed;
        constraintSet.connect(distanceId, ConstraintSet.END, avgSpeedId, ConstraintSet.START, 0);
        constraintSet.constrainWidth(avgSpeedId, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        constraintSet.constrainDefaultWidth(avgSpeedId, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        constraintSet.clear(avgSpeedId, ConstraintSet.START);
        constraintSet.clear(avgSpeedId, ConstraintSet.TOP);
        constraintSet.connect(avgSpeedId, ConstraintSet.START, distanceId, ConstraintSet.END, 0);
        constraintSet.connect(avgSpeedId, ConstraintSet.TOP, durationId, ConstraintSet.TOP, 0);
        constraintSet.connect(avgSpeedId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, chainMargin);
        int maxSpeedId = R.id.group_drive_max_speed;
        constraintSet.constrainWidth(maxSpeedId, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        constraintSet.constrainDefaultWidth(maxSpeedId, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        constraintSet.clear(maxSpeedId, ConstraintSet.START);
        // The second row puts max speed at the parent start, dp_12 below duration, with its end
        // tied to ascent.
        constraintSet.connect(maxSpeedId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, chainMargin);
        constraintSet.connect(maxSpeedId, ConstraintSet.TOP, durationId, ConstraintSet.BOTTOM, getResources().getDimensionPixelSize(R.dimen.dp_12));
        int ascentId = R.id.group_drive_ascent;
        constraintSet.connect(maxSpeedId, ConstraintSet.END, ascentId, ConstraintSet.START, 0);
        constraintSet.clear(ascentId, ConstraintSet.TOP);
        // Ascent lines up with the start of the distance column and the top of max speed, and is
        // made visible, giving a two-column second row.
        constraintSet.connect(ascentId, ConstraintSet.START, distanceId, ConstraintSet.START, 0);
        constraintSet.connect(ascentId, ConstraintSet.TOP, maxSpeedId, ConstraintSet.TOP, 0);
        constraintSet.setVisibility(ascentId, View.VISIBLE);
        // Nothing changes on screen until the edited constraints are applied to the container.
        constraintSet.applyTo(binding.containerLayout);
    }

    // m/s -> km/h
    public final String formatSpeedKmh(double speedMs) {
        // Multiplies by 3.6 and rounds to a whole number, so 13.9 m/s gives 50.04 and is shown as
        // "50".
        return String.valueOf(Math.round(speedMs * 3.6));
    }
}
