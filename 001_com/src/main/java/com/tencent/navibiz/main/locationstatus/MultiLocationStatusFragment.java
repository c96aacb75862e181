/*
 * Shows a positioning status screen with cards for lane-level positioning, smart location, pose
 * and satellite signal, plus a status line and an accuracy line. The screen is driven by a
 * LocationStatusPresenter, which calls back through the LocationStatusView methods. initView binds
 * the views, hands the fragment arguments to the presenter and sizes the card, then runs initData,
 * which paints any cached LocationDataBean before registering for updates; onDestroy unregisters.
 * Each location update is posted to the UI thread and passed to six update methods, which all read
 * the presenter's model state and the bean's mapped-scene error codes. Satellite counts take a
 * separate path through onGpsInfoChanged.
 */
package com.tencent.navibiz.main.locationstatus;

import android.location.GnssStatus;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

import app.diagnosis.DiagnosisManager;
import app.navi.gnssstatus.GpsInfoBean;
import app.navi.gnssstatus.LocationDataBean;
import app.navi.gnssstatus.LocationStatusManager;
import app.navi.gnssstatus.LocationStatusPresenter;
import app.navi.gnssstatus.LocationStatusView;
import app.skin3.ResourceUtils2;

import java.util.List;

/**
 * Serves both as the screen and as the presenter's view. The presenter is built in the constructor
 * with this instance, so it exists before any lifecycle method runs.
 */
public class MultiLocationStatusFragment extends BaseNavibizFragment implements LocationStatusView {
    private static final String TAG = "MultiLocationStatusFrag";
    /**
     * These view references are assigned only in initView, and every update method dereferences
     * them, so no update may run before initView has finished.
     */
    public ConstraintLayout locationPoseContainer;
    public ConstraintLayout satelliteContainer;
    public ConstraintLayout laneLevelContainer;
    public ConstraintLayout smartLocationContainer;
    public ConstraintLayout laneLevelView;

    public TextView laneLevelStatusText;
    public TextView locationAccuracyText;

    public ImageView laneLevelStatusIcon;
    public TextView satelliteStatusText;
    public ImageView satelliteStatusIcon;
    public TextView satelliteTotalText;
    public TextView gpsStatusText;
    public ImageView locationPoseStatusIcon;
    public TextView locationPoseStatusText;
    public TextView smartLocationStatusText;
    public ImageView smartLocationStatusIcon;
    public View gpsSignalLinkView;
    public View smartLocationLinkView;
    public View positionPoseLinkView;
    public View laneLevelLinkView;
    public ImageView laneLevelDotIcon;
    public LocationStatusPresenter presenter;

    public MultiLocationStatusFragment() {
        presenter = new LocationStatusPresenter(this);
    }

    @Override
    public String getFragmentTag() {
        return "MultiLocationStatusFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location_lane_level_status_new;
    }

    @Override
    public void initView(View rootView) {
        ImageView backV = rootView.findViewById(R.id.iv_back);
        backV.setOnClickListener((view) -> {
            onBackClicked(view);
        });
        gpsStatusText = rootView.findViewById(R.id.tv_gps_status);
        locationAccuracyText = rootView.findViewById(R.id.tv_location_accuracy);
        smartLocationContainer = rootView.findViewById(R.id.smart_location_container);
        smartLocationStatusIcon = rootView.findViewById(R.id.iv_smart_location_status);
        smartLocationStatusText = rootView.findViewById(R.id.tv_smart_location_status);
        laneLevelContainer = rootView.findViewById(R.id.lane_level_container);
        laneLevelView = rootView.findViewById(R.id.lane_level_view);
        laneLevelStatusIcon = rootView.findViewById(R.id.iv_lane_level_status);
        laneLevelStatusText = rootView.findViewById(R.id.tv_lane_level_status);
        locationPoseContainer = rootView.findViewById(R.id.location_pose_container);
        locationPoseStatusIcon = rootView.findViewById(R.id.iv_location_pose_status);
        locationPoseStatusText = rootView.findViewById(R.id.tv_location_pose_status);
        satelliteContainer = rootView.findViewById(R.id.satellite_container);
        satelliteStatusIcon = rootView.findViewById(R.id.iv_satellite_status);
        satelliteStatusText = rootView.findViewById(R.id.tv_satellite_status);
        satelliteTotalText = rootView.findViewById(R.id.tv_satellite_total_text);

        laneLevelDotIcon = rootView.findViewById(R.id.iv_dot_lane_level_new);
        laneLevelLinkView = rootView.findViewById(R.id.iv_lane_level_link);
        positionPoseLinkView = rootView.findViewById(R.id.iv_position_pose_link);
        smartLocationLinkView = rootView.findViewById(R.id.iv_smart_location_link);
        gpsSignalLinkView = rootView.findViewById(R.id.iv_gps_signal_link);

        // getArguments returns null when no arguments were set, so an empty Bundle is substituted
        // and the presenter always receives one. setBundle runs before getModelState is read
        // below.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        presenter.setBundle(arguments);

        // Applies the same visibility rule that updateLaneLevelStatus uses later, so the
        // lane-level card, link and dot are already right when there is no cached data and no
        // update has arrived yet.
        if (presenter.getModelState() == 2 || presenter.getModelState() == 4) {
            laneLevelContainer.setVisibility(View.VISIBLE);
            laneLevelLinkView.setVisibility(View.VISIBLE);
            laneLevelDotIcon.setVisibility(View.VISIBLE);
        } else {
            laneLevelContainer.setVisibility(View.GONE);
            laneLevelLinkView.setVisibility(View.GONE);
            laneLevelDotIcon.setVisibility(View.GONE);
        }
        // adjustCardSize reads mRootView's layout params, so the root view must already exist.
        // initData comes last because it may paint data into the views bound above.
        adjustCardSize();
        initData();
    }

    /**
     * Records the back operation with the diagnosis manager before leaving, so the log entry is
     * written even though back() pops the view.
     */
    private void onBackClicked(View view) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
        back();
    }

    /**
     * Paints the cached location data first and registers afterwards, so the screen shows the last
     * known state at once instead of waiting for the first live update. A null cache only skips
     * the paint.
     */
    public void initData() {
        LocationDataBean data = LocationStatusManager.getInstance().getLocationDataBean();
        if (data != null) {
            onLocationDataUpdated(data);
        }
        presenter.register();
    }

    /**
     * The GNSS start, stop and status callbacks do nothing here; this screen reacts only to GPS
     * info and location data.
     */
    @Override
    public void onGnssStarted() {

    }

    @Override
    public void onGnssStopped() {

    }

    @Override
    public void onGnssStatusChanged(@NonNull GnssStatus status) {

    }

    /**
     * Posts to the UI thread so the text view is touched on the main thread whatever thread calls
     * this. The total count goes first and the used count second.
     */
    @Override
    public void onGpsInfoChanged(@NonNull GpsInfoBean gps) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                MultiLocationStatusFragment.updateSatelliteCountOnUi(MultiLocationStatusFragment.this,
                        gps.getAllCount(), gps.getUseCount());
            }
        });
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return presenter.isFavoriteMarkerShow();
    }

    /**
     * Forwards to the given instance without reordering, so the total is still first and the used
     * count second when they reach showSatelliteCount.
     */
    public static void updateSatelliteCountOnUi(MultiLocationStatusFragment replaceToLocationStatusFrag, int allSatellitesCount, int usedInFixSatellitesCount) {
        replaceToLocationStatusFrag.showSatelliteCount(allSatellitesCount, usedInFixSatellitesCount);
    }

    /**
     * In landscape the card gets a fixed width from dp_720 and full height as a wrap-match card.
     * In portrait it gets full width and a fixed height from dp_840 as a full-screen card.
     * refreshCardHeightWidth runs only after both the params and the card type are set in either
     * branch.
     */
    public final void adjustCardSize() {
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_720);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addAutoGlobalShadow(true, true)
                    .build());
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_840);
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addAutoGlobalShadow(true, true)
                    .build());
        }
        refreshCardHeightWidth();
    }

    /**
     * The used count is the first format argument and the total the second. For example, 8
     * satellites used out of 20 seen gives arguments (8, 20).
     */
    public final void showSatelliteCount(int allSatellitesCount, int usedInFixSatellitesCount) {
        TLog.d(TAG, "showSatelliteCount allCount: " + allSatellitesCount + " ,useCount: " + usedInFixSatellitesCount);
        satelliteTotalText.setText(getResources().getString(R.string.multi_location_status_fragment_gps_count_text,
                usedInFixSatellitesCount, allSatellitesCount));
    }

    /**
     * The bundle's "from" entry is handed to popBackView so the receiving view can tell that it
     * was returned to from this screen.
     */
    @Override
    public void back() {
        Bundle backBundle = new Bundle();
        backBundle.putString("from", "fromLocationStatusFragment");
        popBackView(backBundle);
    }

    @Override
    public void hideParkEntrySelection() {
        mainView.showParkEntrySelectionView(false);
    }

    /**
     * Only the log line is built here, and it handles a null bean. The actual repaint is posted to
     * the UI thread because it changes views.
     */
    @Override
    public void onLocationDataUpdated(LocationDataBean locationDataBean) {
        TLog.d(TAG, "notifyLocationChanged:" + (locationDataBean != null ? locationDataBean.toString() : "null"));
        uiHandler.postToUIThread(() -> updateLocationUi(locationDataBean));
    }

    /**
     * The model state is read once and the same value is passed to every card update, so all cards
     * in one repaint agree even if the presenter's state changes meanwhile.
     */
    private void updateLocationUi(LocationDataBean locationDataBean) {
        int modelState = presenter.getModelState();
        updateLaneLevelStatus(modelState, locationDataBean);
        updateSmartLocationStatus(modelState, locationDataBean);
        updatePoseStatus(modelState, locationDataBean);
        updateSignalStrength(modelState, locationDataBean);
        updateGpsStatusText(modelState, locationDataBean);
        updateAccuracyText(modelState, locationDataBean);
    }

    /**
     * Reads the view_config entry from the adapter service's config manager on every call. Because
     * of the && in updateAccuracyText, it is reached only after the data-based check has passed.
     */
    public final boolean isAccuracyVisible() {
        ViewConfigInfo viewConfigInfo = ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("view_config", ViewConfigInfo.class);
        return viewConfigInfo.showLocationAccuracy;
    }

    /**
     * In state 2 or 4, accuracy shows only when location is available and the fusion type is 1 to
     * 3. In state 1, availability alone is enough, and any other state hides it. For example,
     * state 4 with fusion type 5 clears the text, even when the config allows it to show.
     */
    public final void updateAccuracyText(int modelState, LocationDataBean locationDataBean) {
        boolean isVisible = false;
        if (2 == modelState || 4 == modelState) {
            isVisible = locationDataBean.isLocationAvailable() &&
                    (locationDataBean.getPosFusionType() == 1
                            || locationDataBean.getPosFusionType() == 2
                            || locationDataBean.getPosFusionType() == 3);
        } else if (1 == modelState) {
            isVisible = locationDataBean.isLocationAvailable();
        }
        if (isVisible && isAccuracyVisible()) {
            // The cast truncates instead of rounding, so an accuracy of 12.9 is shown as 12.
            locationAccuracyText.setText("定位精度"+(int)locationDataBean.getAccuracy()+"米");
        } else {
            locationAccuracyText.setText("");
        }
    }

    /**
     * A null or empty list yields false, which the callers treat as "no error". Otherwise it is a
     * linear scan in which each Integer is unboxed to compare with errorCode.
     */
    public final boolean containsErrorCode(List<Integer> errorCodes, int errorCode) {
        if (errorCodes == null || errorCodes.size() == 0) {
            return false;
        }
        for (Integer code : errorCodes) {
            if (code == errorCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * The signal card shows the normal style only in states 1, 2 and 4 when error code 1 is
     * absent. A missing mapped-scene result counts as no codes. For example, state 2 with codes
     * [1, 6] shows the error style, and state 3 always does.
     */
    public final void updateSignalStrength(int modelState, LocationDataBean locationDataBean) {
        List<Integer> errorCodes = null;
        if (locationDataBean.getLocMappedSceneResult() != null) {
            errorCodes = locationDataBean.getLocMappedSceneResult().getErrorCodes();
        }
        if ((2 == modelState || 1 == modelState || 4 == modelState)
                && !containsErrorCode(errorCodes, 1)) {
            satelliteContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_location_status_car_normal));
            satelliteStatusText.setText(getResources().getString(R.string.multi_location_status_fragment_gps_signal_strong));
            satelliteStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_success));
            satelliteStatusIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_navigation_signal));
            gpsSignalLinkView.setBackgroundColor(ResourceUtils2.getColor(R.color.text_eco_success));
        } else {
            satelliteContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_location_status_car_error));
            satelliteStatusText.setText(getResources().getString(R.string.multi_location_status_fragment_gps_signal_weak));
            satelliteStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
            satelliteStatusIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_navigation_signal_error));
            gpsSignalLinkView.setBackgroundColor(ResourceUtils2.getColor(R.color.text_eco_danger));
        }
    }

    /**
     * In states 2 and 4 the card is made visible again on each update, and error code 6 alone
     * picks the error style over the normal one. In any other state the card, link and dot are
     * hidden without touching their icon or text.
     */
    public final void updateLaneLevelStatus(int modelState, LocationDataBean locationDataBean) {
        if (2 == modelState || 4 == modelState) {
            laneLevelContainer.setVisibility(View.VISIBLE);
            laneLevelLinkView.setVisibility(View.VISIBLE);
            laneLevelDotIcon.setVisibility(View.VISIBLE);
            List<Integer> errorCodes = null;
            if (locationDataBean.getLocMappedSceneResult() != null) {
                errorCodes = locationDataBean.getLocMappedSceneResult().getErrorCodes();
            }
            if (containsErrorCode(errorCodes, 6)) {
                laneLevelStatusIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_warning_signal));
                laneLevelStatusText.setText("无法定位");
                laneLevelStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
                laneLevelLinkView.setBackgroundColor(ResourceUtils2.getColor(R.color.text_eco_danger));
                laneLevelView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_location_status_car_error));
            } else {
                laneLevelStatusIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_time_signal));
                laneLevelStatusText.setText("持续定位");
                laneLevelStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_success));
                laneLevelLinkView.setBackgroundColor(ResourceUtils2.getColor(R.color.text_eco_success));
                laneLevelView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_location_status_car_normal));
            }
        } else {
            laneLevelContainer.setVisibility(View.GONE);
            laneLevelLinkView.setVisibility(View.GONE);
            laneLevelDotIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Smart location counts as open only in states 1, 2 and 4 without error code 2. For example,
     * state 1 with codes [3] is open, while state 3 is always shown as not open.
     */
    public final void updateSmartLocationStatus(int modelState, LocationDataBean locationDataBean) {
        boolean isOpen = false;
        if (2 == modelState || 1 == modelState || 4 == modelState) {
            List<Integer> errorCodes = null;
            if (locationDataBean.getLocMappedSceneResult() != null) {
                errorCodes = locationDataBean.getLocMappedSceneResult().getErrorCodes();
            }
            isOpen = !containsErrorCode(errorCodes, 2);
        }
        if (isOpen) {
            smartLocationStatusIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_circle2_signal));
            smartLocationStatusText.setText(getResources().getString(R.string.multi_location_status_fragment_open_status_text));
            smartLocationStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_success));
            smartLocationLinkView.setBackgroundColor(ResourceUtils2.getColor(R.color.text_eco_success));
            smartLocationContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_location_status_car_normal));
        } else {
            smartLocationStatusIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_close2_signal));
            smartLocationStatusText.setText(getResources().getString(R.string.multi_location_status_fragment_un_open_status_text));
            smartLocationStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
            smartLocationLinkView.setBackgroundColor(ResourceUtils2.getColor(R.color.text_eco_danger));
            smartLocationContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_location_status_car_error));
        }
    }

    /**
     * Either error code 3 or error code 4 is enough to mark the pose as abnormal. For example,
     * codes [4] in state 2 give the warning style, and states outside 1, 2 and 4 always do.
     */
    public final void updatePoseStatus(int modelState, LocationDataBean locationDataBean) {
        boolean isPoseNormal = false;
        if (2 == modelState || 1 == modelState || 4 == modelState) {
            List<Integer> errorCodes = null;
            if (locationDataBean.getLocMappedSceneResult() != null) {
                errorCodes = locationDataBean.getLocMappedSceneResult().getErrorCodes();
            }
            if (!containsErrorCode(errorCodes, 3)
                    && !containsErrorCode(errorCodes, 4)) {
                isPoseNormal = true;
            }
        }
        if (isPoseNormal) {
            locationPoseStatusIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_time_signal));
            locationPoseStatusText.setText(getResources().getString(R.string.multi_location_status_fragment_continue_work_text));
            locationPoseStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_success));
            positionPoseLinkView.setBackgroundColor(ResourceUtils2.getColor(R.color.text_eco_success));
            locationPoseContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_location_status_car_normal));
        } else {
            locationPoseStatusIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_warning_signal));
            locationPoseStatusText.setText(getResources().getString(R.string.multi_location_status_fragment_signal_abnormal_text));
            locationPoseStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
            positionPoseLinkView.setBackgroundColor(ResourceUtils2.getColor(R.color.text_eco_danger));
            locationPoseContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_location_status_car_error));
        }
    }

    /**
     * The checks run in order and return early. An unavailable location gives the weak-signal text
     * in states 1, 2 and 4, while an available location in state 1 gives the strong-signal text.
     * Only available locations in states 2 and 4 reach the fusion-type mapping. Any other state
     * leaves the text unchanged.
     */
    public final void updateGpsStatusText(int modelState, LocationDataBean locationDataBean) {
        boolean isErrorStatus = !locationDataBean.isLocationAvailable();
        if ((2 == modelState || 4 == modelState) && isErrorStatus) {
            gpsStatusText.setText("定位信号弱");
            gpsStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
            return;
        }
        if (1 == modelState && isErrorStatus) {
            gpsStatusText.setText("定位信号弱");
            gpsStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
            return;
        }
        if (1 == modelState && !isErrorStatus) {
            gpsStatusText.setText("定位信号强");
            gpsStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            return;
        }
        if (2 == modelState || 4 == modelState) {
            // fusion types 1-3 are shown as road level, 5-6 as lane level
            if (locationDataBean.getPosFusionType() == 1
                    || locationDataBean.getPosFusionType() == 2
                    || locationDataBean.getPosFusionType() == 3) {
                gpsStatusText.setText("道路级");
                gpsStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            } else if (locationDataBean.getPosFusionType() == 5
                    || locationDataBean.getPosFusionType() == 6) {
                gpsStatusText.setText("车道级");
                gpsStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            } else {
                // Fusion types outside 1 to 3 and 5 to 6, such as 4 or 0, fall here. They get the
                // same weak-signal text as an unavailable location, even though the location is
                // available.
                gpsStatusText.setText("定位信号弱");
                gpsStatusText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
            }
        }

    }

    /**
     * Unregisters from the presenter, matching the register call in initData, so that no further
     * updates are posted to this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d(TAG, "onDestroy");
        presenter.unregister();
    }
}
