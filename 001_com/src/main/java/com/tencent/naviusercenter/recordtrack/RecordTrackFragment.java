/*
 * Runs a map screen that records the user's own drive as a track. When it is opened with a nonzero
 * record type and serialized track data, it instead shows a stored or imported track to follow and
 * reports when the user deviates from it. onCreate saves the map's heading, satellite and
 * status-bar elevation into a RecordTrackState before anything changes; onStart and onStop apply
 * and undo the per-screen map setup, and onDestroy puts the saved state back.
 * RecordTrackController supplies LiveData for recording, pausing, the drive report, speed,
 * location and GPS strength, which onViewCreated binds to the control panel and dashboard.
 * FollowTrackController exists only in follow mode; it takes location and speed updates and
 * publishes a deviation flag. Scale, heading mode and satellite choice are kept in the activity's
 * preferences, so the next visit starts with them.
 */
package com.tencent.naviusercenter.recordtrack;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import app.ixtetia.ZendaRaManager;
import app.share.util.UserOperationRecorder;

import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.TimeUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserFragmentRecordTrackBinding;
import com.tencent.naviusercenter.journey.JourneyDetailFragment;
import com.tencent.naviusercenter.journey.JourneyDetailViewModel;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.navicommon.service.navibiz.overlay.bean.TrackRecordPoint;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryData;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.skin3.ResourceUtils2;

import skin.theme.SkinViewAttrUtils;

import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the marker click listener of the follow controller, so tapping a marker on a
 * followed track opens MarkLocationFragment through onMarkerSelected.
 */
public class RecordTrackFragment extends BaseMVVMFragment<UserFragmentRecordTrackBinding>
        implements IMarkerClickListener {
    /**
     * Shared with both controllers, which are handed this same instance in onCreate and
     * initFollowedTrackMode.
     */
    public RecordTrackViewModel viewModel;
    public RecordTrackController controller;
    /**
     * Non-null only when initFollowedTrackMode reached its end; every follow-specific path checks
     * for null before using it.
     */
    public FollowTrackController followController;
    /**
     * The activity's private preferences, obtained in onCreate, which hold the scale, heading-mode
     * and satellite keys used throughout this class.
     */
    public SharedPreferences preferences;
    public SceneMap sceneMap;
    public IMapApiManager mapApiManager;
    public IMainApiManager mainApiManager;
    /**
     * Passed as the fragment tag when opening the point picker, and compared with the "from" extra
     * in onNewBundleReceived to tell a newly picked point from any other returned POI.
     */
    public final String mapSelectFragmentTag = "MapSelectPointFragment";
    /**
     * Kept after dismissal in onDestroyView so initView can show it again after a screen change;
     * it is set to null only when one of its buttons is pressed.
     */
    public TwoBtnCommonDialog stopRecordDialog;
    public TwoBtnCommonDialog quitFollowDialog;
    /**
     * Map state saved on entry and put back on exit; see RecordTrackState.
     */
    public final RecordTrackState state = new RecordTrackState();
    /**
     * Starts at 0 but is overwritten from preferences in onCreate, defaulting to 17 when nothing
     * was saved.
     */
    public float scaleLevel = 0f;
    /**
     * Toggled between 3 and 1 by the heading button; any value other than 3 switches back to 3 on
     * the next click.
     */
    public int headingMode = 3;
    public boolean showSatelliteConfig = false;
    public boolean satelliteMapEnabled = false;
    /**
     * Zero means a plain recording session; any other value puts the screen into follow mode with
     * its own state text, quit dialog and TTS.
     */
    public int recordType = 0;

    /**
     * 启动 - 以轨迹数据打开页面
     */
    public static RecordTrackFragment newTrackFragment(TrackCommonData trackCommonData, int recordType) {
        RecordTrackFragment fragment = new RecordTrackFragment();
        Bundle args = new Bundle();
        args.putInt("key_record_type", recordType);
        args.putString("trackData", GsonUtils.toJson(trackCommonData));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 启动 - 导入的轨迹
     */
    public static RecordTrackFragment newImportedTrackFragment(TrajectoryData trajectoryData, int recordType) {
        RecordTrackFragment fragment = new RecordTrackFragment();
        Bundle args = new Bundle();
        String str = GsonUtils.toJson(trajectoryData);
        args.putInt("key_record_type", recordType);
        args.putBoolean("key_is_imported_track", true);
        args.putString("trackData", str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public UserFragmentRecordTrackBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return UserFragmentRecordTrackBinding.inflate(inflater, container, false);
    }

    @Override
    public String getFragmentTag() {
        return "RecordTrackFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        sceneMap = mapApiManager.get(SceneMap.class);
        viewModel = new ViewModelProvider(this).get(RecordTrackViewModel.class);
        controller = new RecordTrackController();
        controller.setViewModel(viewModel);
        controller.setFragment(this);
        getLifecycle().addObserver(controller);
        // Mode 0 is Context.MODE_PRIVATE, so these keys are private to the hosting activity.
        preferences = requireActivity().getPreferences(0);
        scaleLevel = preferences.getFloat("user_free_record_track_scale_level", 17.0f);
        headingMode = preferences.getInt("user_free_record_track_heading_mode", 3);
        Bundle arguments = getArguments();
        if (arguments != null) {
            recordType = arguments.getInt("key_record_type", 0);
            if (recordType != 0) {
                initFollowedTrackMode(arguments);
            }
        }
        // 记录进入前的地图状态, 退出时恢复
        state.headingMode = sceneMap.getCameraViewController().getMainLocatorMode();
        ViewConfigInfo configInfo = (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("view_config", ViewConfigInfo.class);
        // The current satellite state is only saved when the config allows satellite switching.
        // Otherwise it stays false, matching satelliteMapEnabled, which also stays false, so
        // restoreMapSettings writes nothing.
        if (configInfo != null && configInfo.showSatellite) {
            showSatelliteConfig = true;
            state.satelliteEnabled = sceneMap.getMap().getMapViewOperator().getCarMapViewManager()
                    .getMapStatusController().isSatelliteEnabled();
        }
        View statusBar = getMapStatusBarView();
        // If the status bar view cannot be found, elevation keeps its -1 default, and onStart and
        // onStop then leave the bar alone.
        if (statusBar != null) {
            state.elevation = statusBar.getElevation();
        }
    }

    @Override
    public void initView(View view) {
        setCardWidthType(CardWidthType.buildFullScreenCard()
                .addDefaultCardEdgeSpace(false)
                .addAutoGlobalShadow(false, false)
                .build());

        binding.titleBar.titleText.setText(R.string.user_record_track_title);
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        // Passing null shows zeroed duration, distance and ascent until the first drive report
        // arrives.
        updateDashboard(null); // 初始清零显示

        binding.controlPanel.btnStartRecord.setOnClickListener(this::onClick);
        binding.controlPanel.btnStartRecord.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.controlPanel.btnStartRecord.setContentDescription(getString(R.string.user_record_track_btn_start_record));
        binding.controlPanel.btnPauseRecord.setOnClickListener(this::onClick);
        binding.controlPanel.btnPauseRecord.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.controlPanel.btnPauseRecord.setContentDescription(getString(R.string.user_record_track_btn_pause_record));
        binding.controlPanel.btnStopRecord.setOnClickListener(this::onClick);
        binding.controlPanel.btnStopRecord.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.controlPanel.btnStopRecord.setContentDescription("结束录制;停止录制;退出录制;结束记录;停止记录;退出记录");
        binding.controlPanel.btnMarkLocation.setOnClickListener(this::onClick);
        binding.controlPanel.btnMarkLocation.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.controlPanel.btnMarkLocation.setContentDescription(getString(R.string.user_record_track_btn_mark_location));
        binding.controlPanel.tvHeadingMode.setOnClickListener(this::onClick);
        if (showSatelliteConfig) {
            binding.controlPanel.vDivider.setVisibility(View.VISIBLE);
            binding.controlPanel.tvMapMode.setVisibility(View.VISIBLE);
            satelliteMapEnabled = preferences.getBoolean("user_free_record_track_satellite_map_enabled", false);
            // Applies the saved choice to the map right away, which also sends the map mode
            // setting; restoreMapSettings later undoes it if it differs from the state saved on
            // entry.
            updateSatelliteMode(satelliteMapEnabled);
            binding.controlPanel.tvMapMode.setOnClickListener(this::onClick);
        } else {
            binding.controlPanel.tvMapMode.setVisibility(View.GONE);
        }
        SkinViewAttrUtils.setTextColor(getContext(), binding.controlPanel.tvMarkLocation, R.drawable.user_ic_record_track_mark_location, getResources().getDimensionPixelSize(R.dimen.dp_42));

        if (recordType != 0) {
            // Skipped on a screen change, so rotating or resizing does not repeat the spoken
            // prompt.
            if (!isScreenChange) {
                playEnterFollowTts();
            }
        }

        // 恢复可能存在的弹框
        if (isScreenChange) {
            // The dialog references survive onDestroyView, which only dismisses them, so a dialog
            // that was up before the screen change is shown again here.
            if (stopRecordDialog != null && !stopRecordDialog.isShowing()) {
                stopRecordDialog.show();
            }
            if (quitFollowDialog != null && !quitFollowDialog.isShowing()) {
                quitFollowDialog.show();
            }
        }
    }

    @Override
    public boolean interceptFreeModeEvent(int expectType) {
        return expectType != 6;
    }

    /**
     * Called from onDestroy to put back what onCreate saved: main view position, heading mode and
     * satellite layer. It also turns off the external HD/SD config that onStart enabled.
     */
    public final void restoreMapSettings() {
        // onStop clears this flag when no recording is active and resets the position right away,
        // so in that case the reset is not repeated here.
        if (state.restoreMainView) {
            mainApiManager.setMainViewPosition(0, new Rect());
        }
        sceneMap.getDefaultSceneController().setUserHeadingMode(state.headingMode);
        // The setting is only written when the user's choice on this screen differs from the state
        // saved on entry; e.g. entering with satellite off and leaving with it on writes false.
        if (satelliteMapEnabled != state.satelliteEnabled) {
            mainApiManager.setSetting("layer_map_mode_direct_effect", state.satelliteEnabled, true);
        }
        sceneMap.getMapSDHDController().useHdSdExternalConfig(false, true);
    }

    /**
     * Works the state text and icon out again from the controllers rather than from one LiveData
     * value, so any of the GPS, deviation, pause or recording observers can call it. Weak GPS
     * always wins over deviation. In follow mode without an active recording, the fallback text is
     * "following" instead of recording or stopped.
     */
    public final void updateTrackStateText() {
        // Observers and dialog callbacks can run while no view is bound, so this returns early
        // instead of touching a missing binding.
        if (binding == null) return;
        int stringId;
        int drawableId;
        if (recordType != 0 &&  !controller.isRecordTrack()) {
            if (controller.isGpsWeak()) {
                stringId = R.string.user_record_track_state_gps_weak;
                drawableId = R.drawable.user_ic_record_track_state_deviation;
            } else {
                if (followController != null && followController.isDeviating()) { 
                    stringId = R.string.user_record_track_state_deviation;
                    drawableId = R.drawable.user_ic_record_track_state_deviation;
                } else {
                    stringId = R.string.user_track_follow_state_following;
                    drawableId = R.drawable.user_ic_record_track_state_recording;
                }
            }
        } else {
            if (controller.isGpsWeak()) {
                stringId = R.string.user_record_track_state_gps_weak;
                drawableId = R.drawable.user_ic_record_track_state_deviation;
            } else {
                if (followController != null && followController.isDeviating()) {
                    stringId = R.string.user_record_track_state_deviation;
                    drawableId = R.drawable.user_ic_record_track_state_deviation;
                } else {
                    if (controller.isRecording()) {
                        stringId = R.string.user_record_track_state_recording;
                        drawableId = R.drawable.user_ic_record_track_state_recording;
                    } else {
                        stringId = R.string.user_record_track_state_stopped;
                        drawableId = R.drawable.user_ic_record_track_state_stopped;
                    }
                }
            }
        }
        binding.stateText.setText(stringId);
        SkinViewAttrUtils.setImageResource(getContext(), binding.stateIcon, drawableId);
    }

    /**
     * Slides the satellite mask down from above its own top edge over 300 ms when satellite mode
     * is on. It hides the mask otherwise.
     */
    public final void animateInfoPanel() {
        if (showSatelliteConfig && satelliteMapEnabled) {
            // Before the fragment is started the mask has no reliable height, so the slide is
            // skipped; onInAnimationEnd calls this again once the enter animation has finished. A
            // screen change bypasses the check.
            if (!isScreenChange && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }
            // Animating only when the mask is not yet visible keeps repeated calls, such as each
            // satellite toggle, from restarting the slide.
            if (binding.satelliteMaskView.getVisibility() != View.VISIBLE) {
                binding.satelliteMaskView.setVisibility(View.VISIBLE);
                float startY = -binding.satelliteMaskView.getHeight();
                Animation animation = new TranslateAnimation(0, 0, startY, 0);
                animation.setDuration(300);
                animation.setInterpolator(new DecelerateInterpolator());
                binding.satelliteMaskView.startAnimation(animation);
            }
        } else {
            if (binding.satelliteMaskView.getVisibility() == View.VISIBLE) {
                binding.satelliteMaskView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapApiManager.setLocatorVisible(true);
        controller.getRecordingStateLiveData().observe(getViewLifecycleOwner(), this::updateRecordingControls);
        controller.getStartedStateLiveData().observe(getViewLifecycleOwner(), this::updatePauseControls);
        controller.getDriveReportLiveData().observe(getViewLifecycleOwner(), this::updateDashboard);
        controller.getSpeedLiveData().observe(getViewLifecycleOwner(), this::onSpeedChanged);
        viewModel.getTrackAssetsResult().observe(getViewLifecycleOwner(), this::onTrackDetailLoaded);
        controller.getGpsWeakStateLiveData().observe(getViewLifecycleOwner(), this::onGpsStateChanged);
        if (followController != null) {
            controller.getOriginPosLiveData().observe(getViewLifecycleOwner(), this::onLocationUpdated);
            // The guard lets the follow controller check GPS weakness through this controller
            // before it reports a deviation.
            followController.setDeviationGuard(() -> controller.isGpsWeak());
            followController.getDeviatingLiveData().observe(getViewLifecycleOwner(), this::onFollowStatusChanged);
        }
    }

    /**
     * Only feeds the follow controller while the user is not actively recording their own track;
     * during a recording, onSpeedChanged is the only path that updates it.
     */
    private void onLocationUpdated(PosPoint posPoint) {
        if (controller.isRecordTrack() && controller.isRecording()) return;
        if (posPoint != null) {
            followController.onLocationUpdate(posPoint.getSpeed(), posPoint.getGeoCoordinate());
        }
    }

    private void onGpsStateChanged(Boolean isGpsWeak) {
        updateTrackStateText();
    }

    /**
     * A successful load opens the journey detail for the returned data. Any other non-null status
     * leaves the screen through back(); a null resource is ignored.
     */
    private void onTrackDetailLoaded(Resource<BaseTrackCommonData> trackCommonData) {
        if (trackCommonData == null) return;
        if (trackCommonData.getStatus() == Resource.Status.SUCCESS) {
            JourneyDetailFragment fragment = JourneyDetailFragment.newInstanceForTrackCommonData(getFragmentTag(), trackCommonData.getData());
            openFragment(fragment);
        } else {
            back();
        }
    }

    /**
     * The speed is shown truncated, e.g. 59.9 displays as "59".
     */
    private void onSpeedChanged(Float speed) {
        if (followController != null) {
            followController.onLocationUpdate(speed, controller.getLastGeoCoordinate());
        }
        binding.tvSpeed.setText(String.valueOf(speed.intValue()));
    }

    /**
     * A started session hides the title bar and shows the dashboard. A paused session only swaps
     * the label, icon and description to "continue", leaving the layout as it was.
     */
    private void updatePauseControls(Boolean isStarted) {
        if (isStarted) {
            binding.controlPanel.tvPauseContinue.setText(R.string.user_record_track_btn_pause_record);
            binding.controlPanel.tvPauseContinue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_ic_record_track_pause, 0, 0, 0);
            binding.controlPanel.btnPauseRecord.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.controlPanel.btnPauseRecord.setContentDescription("暂停记录");
            binding.titleBar.getRoot().setVisibility(View.GONE);
            binding.dashboardLayout.setVisibility(View.VISIBLE);
        } else {
            binding.controlPanel.tvPauseContinue.setText(R.string.user_record_track_btn_continue_record);
            binding.controlPanel.tvPauseContinue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_ic_record_track_continue, 0, 0, 0);
            binding.controlPanel.btnPauseRecord.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.controlPanel.btnPauseRecord.setContentDescription("继续记录");
        }
        updateTrackStateText();
    }

    /**
     * While recording, the start button is replaced by pause, mark and stop, and the dashboard's
     * minimum height is raised. When not recording, follow mode keeps the stop button but turns it
     * into a quit button, and plain mode hides it.
     */
    private void updateRecordingControls(Boolean isRecording) {
        if (isRecording) {
            binding.controlPanel.btnStartRecord.setVisibility(View.GONE);
            binding.controlPanel.btnPauseRecord.setVisibility(View.VISIBLE);
            binding.controlPanel.btnMarkLocation.setVisibility(View.VISIBLE);
            binding.controlPanel.btnStopRecord.setVisibility(View.VISIBLE);
            binding.controlPanel.tvStopRecord.setText(R.string.user_record_track_btn_stop_record);
            binding.controlPanel.btnStopRecord.setContentDescription("结束录制;停止录制;退出录制;结束记录;停止记录;退出记录");
            SkinViewAttrUtils.setTextColor(requireContext(), binding.controlPanel.tvStopRecord, R.drawable.user_ic_record_track_stop, getResources().getDimensionPixelSize(R.dimen.dp_42));
            binding.dataGroup.setVisibility(View.VISIBLE);
            // Only the dashboard's first child gets the minimum height; nothing is set if the
            // dashboard has no children.
            View innerView = binding.dashboardLayout.getChildAt(0);
            if (innerView != null) {
                innerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dp_308));
            }
        } else {
            binding.controlPanel.btnStartRecord.setVisibility(View.VISIBLE);
            binding.controlPanel.btnPauseRecord.setVisibility(View.GONE);
            binding.controlPanel.btnMarkLocation.setVisibility(View.GONE);
            if (recordType != 0) {
                binding.titleBar.getRoot().setVisibility(View.GONE);
                binding.dataGroup.setVisibility(View.GONE);
                binding.dashboardLayout.setVisibility(View.VISIBLE);
                binding.controlPanel.btnStopRecord.setVisibility(View.VISIBLE);
                binding.controlPanel.tvStopRecord.setText(R.string.user_track_follow_quit_btn_quit);
                binding.controlPanel.btnStopRecord.setContentDescription(getString(R.string.user_track_follow_quit_btn_quit));
                SkinViewAttrUtils.setTextColor(requireContext(), binding.controlPanel.tvStopRecord, R.drawable.ic_navi_exit, getResources().getDimensionPixelSize(R.dimen.dp_42));
            } else {
                binding.controlPanel.btnStopRecord.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports with a total time of zero or less are skipped, so the last values shown stay in
     * place. Distance is divided by 1000 and ascent by 100, each shown with one decimal:
     * totalDistance 2345 shows "2.3" and totalAscent 1250 shows "12.5".
     */
    public final void updateDashboard(@Nullable DriveReport report) {
        if (report == null) {
            binding.tvDuration.setText("00:00:00");
            binding.tvDistance.setText("0");
            binding.tvAscent.setText("0");
        } else {
            if (report.totalTime <= 0) return;
            TLog.d("RecordTrackFragment", "updateDashboard: " + report);
            binding.tvDuration.setText(TimeUtils.formatDuration(report.totalTime));
            float km = report.totalDistance / 1000f;
            binding.tvDistance.setText(String.format(Locale.getDefault(), "%.1f", km));
            float h = report.totalAscent / 100f;
            binding.tvAscent.setText(String.format(Locale.getDefault(), "%.1f", h));
        }
    }

    /**
     * In follow mode without a recording, the quit dialog is shown instead of leaving; otherwise
     * the screen goes back at once, even during a recording, unlike the back key.
     */
    private void onBackClick(View view) {
        UserOperationRecorder.record(UserOperation.BACK);
        if (interceptBackIfFollowing()) return;
        back();
    }

    /**
     * Handles every control-panel click. Clicks that AppUtils.isSingleClick rejects for this tag,
     * such as fast repeats, are dropped before any branch runs.
     */
    public final void onClick(View view) {
        if (!AppUtils.isSingleClick("RecordTrackFragment")) return;
        if (view == binding.controlPanel.btnStartRecord) { // 开始记录
            controller.startRecordTrack();
            playStartRecordTts();
        } else if (view == binding.controlPanel.btnPauseRecord) { // 暂停/继续
            controller.pauseOrContinueRecordTrack();
        } else if (view == binding.controlPanel.btnStopRecord) { // 停止
            // In follow mode without a recording this shows the quit dialog; the stop dialog only
            // appears while a track is being recorded.
            if (interceptBackIfFollowing()) return;
            if (controller.isRecordTrack()) {
                showStopRecordDialog();
            }
        } else if (view == binding.controlPanel.btnMarkLocation) {
            if (viewModel.isMarkPoiFull()) {
                showToast(getString(R.string.user_record_track_mark_location_full));
                return;
            }
            // Switching to free mode lets the user pan the map in the point picker. The picked POI
            // comes back through onNewBundleReceived with "from" set to the picker's tag.
            sceneMap.getCameraViewController().setFreeMode();
            Bundle bundle = new Bundle();
            bundle.putString("from", "RecordTrackFragment");
            bundle.putString("editFrom", "RecordTrackFragment");
            bundle.putString("editType", "RecordTrackFragment");
            openFragment(mapSelectFragmentTag, bundle);
        } else if (view == binding.controlPanel.tvHeadingMode) { // 切换平面朝向
            // Only 3 switches to 1; every other current value switches to 3.
            if (headingMode == 3) {
                setHeadingMode(1);
                updateHeadingModeButton(1);
            } else {
                setHeadingMode(3);
                updateHeadingModeButton(3);
            }
        } else if (view == binding.controlPanel.tvMapMode) { // 切换卫星地图
            satelliteMapEnabled = !satelliteMapEnabled;
            updateSatelliteMode(satelliteMapEnabled);
            // The new choice is saved at once so the next visit restores it in initView.
            preferences.edit().putBoolean("user_free_record_track_satellite_map_enabled", satelliteMapEnabled).apply();
        }
    }

    /**
     * Mode 3 also clears any screen centre offset by passing an empty PointF.
     */
    public final void setHeadingMode(int mode) {
        sceneMap.getDefaultSceneController().setUserHeadingMode(mode);
        if (mode == 3) {
            sceneMap.getCameraViewController().setScreenCenterOffset(new PointF(), false);
        }
    }

    /**
     * Returns true, after showing the quit dialog, when the screen is in follow mode and no track
     * is being recorded, so the caller must stop handling the event.
     */
    public final boolean interceptBackIfFollowing() {
        if (recordType != 0 && !controller.isRecordTrack()) {
            showQuitFollowDialog();
            return true;
        }
        return false;
    }

    /**
     * Updates the title colours, button label, icon and accessibility text for the chosen map
     * mode. Every call also writes the map mode setting, including the initial call from initView.
     */
    public final void updateSatelliteMode(boolean isOpen) {
        animateInfoPanel();
        if (isOpen) {
            binding.titleBar.backIcon.setColorFilter(ResourceUtils2.getColor(R.color.text_main_reverse_white));
            SkinViewAttrUtils.setTextAttr(getContext(), binding.titleBar.titleText, R.color.text_main_reverse_white);
            binding.controlPanel.tvMapMode.setText(R.string.user_record_track_btn_satellite_map);
            binding.controlPanel.tvMapMode.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.controlPanel.tvMapMode.setContentDescription(getString(R.string.user_record_track_btn_satellite_map));
            SkinViewAttrUtils.setTextColor(getContext(), binding.controlPanel.tvMapMode, R.drawable.icon_statellite_map, getResources().getDimensionPixelSize(R.dimen.dp_42));
        } else {
            binding.titleBar.backIcon.clearColorFilter();
            SkinViewAttrUtils.setTextAttr(getContext(), binding.titleBar.titleText, R.color.text_main_major);
            binding.controlPanel.tvMapMode.setText(R.string.user_record_track_btn_standard_map);
            binding.controlPanel.tvMapMode.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.controlPanel.tvMapMode.setContentDescription(getString(R.string.user_record_track_btn_standard_map));
            SkinViewAttrUtils.setTextColor(getContext(), binding.controlPanel.tvMapMode, R.drawable.icon_standard_map, getResources().getDimensionPixelSize(R.dimen.dp_42));
        }
        mainApiManager.setSetting("layer_map_mode_direct_effect", isOpen, true);
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        if (bundle == null) return;
        String source = bundle.getString("from");
        PoiInfo poiInfo = bundle.getParcelable("poiInfo");
        if (poiInfo != null) {
            if (mapSelectFragmentTag.equals(source)) {
                viewModel.addMarkPoi(poiInfo);
                showToast("添加成功");
            } else {
                viewModel.removeMarkPoi(poiInfo);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mainApiManager.setMainViewPosition(0, new Rect());
        mapApiManager.hideMarkersLayer("Favorite");
        mapApiManager.hideGlobalMap();
        sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().addOnCameraChangeListener(cameraChangeListener);
        sceneMap.getDefaultSceneController().useScaleSkewExternalConfig(true, scaleLevel, 0f);
        setHeadingMode(headingMode);
        updateHeadingModeButton(headingMode);
        ZendaRaManager.getInstance().releaseDetailFragmentLock();
        sceneMap.getMapSDHDController().useHdSdExternalConfig(true, false);
        // The status bar is raised 0.1 above its saved elevation while this screen is shown;
        // onStop sets it back to the saved value.
        if (state.elevation > -1) {
            View statusBar = getMapStatusBarView();
            if (statusBar != null) {
                statusBar.setElevation(state.elevation + 0.1f);
            }
        }
    }

    /**
     * Besides the label and icon, this updates the headingMode field that onClick reads, and saves
     * the mode so the next onCreate loads it.
     */
    public final void updateHeadingModeButton(int mode) {
        if (mode == 3) {
            binding.controlPanel.tvHeadingMode.setText(R.string.user_record_track_btn_map_2d_head);
            SkinViewAttrUtils.setTextColor(getContext(), binding.controlPanel.tvHeadingMode, R.drawable.ic_navi_2d, getResources().getDimensionPixelSize(R.dimen.dp_42));
        } else {
            binding.controlPanel.tvHeadingMode.setText(R.string.user_record_track_btn_map_2d_north);
            SkinViewAttrUtils.setTextColor(getContext(), binding.controlPanel.tvHeadingMode, R.drawable.ic_navi_2d_north, getResources().getDimensionPixelSize(R.dimen.dp_42));
        }
        headingMode = mode;
        preferences.edit().putInt("user_free_record_track_heading_mode", mode).apply();
    }

    @Override
    public void onStop() {
        super.onStop();
        mainApiManager.setMainBtnVisible(1, false, null);
        if (!RecordTrackController.isRecordingActive()) {
            state.restoreMainView = false;
            mainApiManager.setMainViewPosition(0, new Rect());
        }
        // A pending return to follow mode is cancelled so it cannot fire while the screen is
        // stopped.
        mHandler.removeCallbacks(followResetTask);
        if (binding.satelliteMaskView.getVisibility() == View.VISIBLE) {
            binding.satelliteMaskView.setVisibility(View.INVISIBLE);
        }
        sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().removeOnCameraChangeListener(cameraChangeListener);
        sceneMap.getDefaultSceneController().useScaleSkewExternalConfig(false, 0f, 0f);
        // The camera listener is removed here because onStart adds it again; keeping it would make
        // camera changes touch the binding after the screen stops.
        ZendaRaManager.getInstance().shutdownZendaRaShare();

        if (state.elevation > -1) {
            View statusBar = getMapStatusBarView();
            if (statusBar != null) {
                statusBar.setElevation(state.elevation);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stopRecordDialog != null && stopRecordDialog.isShowing()) {
            stopRecordDialog.dismiss();
        }
        if (quitFollowDialog != null && quitFollowDialog.isShowing()) {
            quitFollowDialog.dismiss();
        }
    }

    @Override
    public void onInAnimationEnd(Animation animation) {
        super.onInAnimationEnd(animation);
        animateInfoPanel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        restoreMapSettings();
    }

    /**
     * Spoken when the user starts recording; INTERRUPT mode is passed so it does not queue behind
     * other speech.
     */
    public final void playStartRecordTts() {
        ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts(
                getString(R.string.user_track_follow_start_record_tts), 
                TtsPlayMode.INTERRUPT, null
        );
    }
    
    public final void playEnterFollowTts() {
        ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts(
                getString(R.string.user_track_follow_enter_tts),
                TtsPlayMode.INTERRUPT, null
        );
    }

    /**
     * Creates the follow controller and ties it to the lifecycle before parsing. If "trackData" is
     * empty it returns before assigning followController, so the field stays null and
     * onViewCreated adds no follow observers.
     */
    public final void initFollowedTrackMode(@NonNull Bundle arguments) {
        FollowTrackController followTrackController = new FollowTrackController(recordType);
        followTrackController.setViewModel(viewModel);
        followTrackController.setMarkerClickListener(this);
        getLifecycle().addObserver(followTrackController);
        String trackData = arguments.getString("trackData");
        if (TextUtils.isEmpty(trackData)) return;
        boolean isImportedTrack = arguments.getBoolean("key_is_imported_track", false);

        TLog.i("RecordTrackFragment", "initFollowedTrackMode: isImportedTrack = " + isImportedTrack);
        TrackCommonData trackCommonData = null;
        // Scoped to this fragment, so it keeps the detail LiveData for as long as the fragment
        // itself.
        JourneyDetailViewModel detailViewModel = new ViewModelProvider(this).get(JourneyDetailViewModel.class);
        if (isImportedTrack) {
            TrajectoryData trajectoryData = GsonUtils.fromJson(trackData, TrajectoryData.class);
            // Imported data arrives as TrajectoryData and is converted by the view model. Stored
            // tracks are parsed directly and loaded, and the points arrive later through the
            // detail LiveData.
            trackCommonData = detailViewModel.prepareTrackData(trajectoryData);
        } else {
            trackCommonData = GsonUtils.fromJson(trackData, TrackCommonData.class);
            detailViewModel.loadTrackData(trackCommonData);
        }

        if (trackCommonData != null) {
            TrackCommonData finalTrackCommonData = trackCommonData;
            // Observed with the fragment as owner because this runs in onCreate, before a view
            // lifecycle exists.
            detailViewModel.getDetailLiveData().observe(this, resourceData -> loadFollowTrackData(followTrackController, finalTrackCommonData, resourceData));
        }
        followController = followTrackController;
    }

    /**
     * Static and given its controller explicitly, so the observer lambda captures only the
     * controller and track data. Null and non-success resources are ignored.
     */
    public static void loadFollowTrackData(final FollowTrackController followController,
            TrackCommonData trackCommonData, Resource<List<TrackRecordPoint>> resourceData) {
        if (resourceData == null) return;
        if (resourceData.getStatus() == Resource.Status.SUCCESS) {
            followController.setFollowedTrackPoints(trackCommonData, resourceData.getData());
        }
    }

    /**
     * LiveData监听轨迹偏离状态
     */
    private void onFollowStatusChanged(Boolean isDeviating) {
        updateTrackStateText();
    }

    /**
     * Runs on every camera change. It schedules a scale save when the scale differs from the last
     * value seen, and can bring the control buttons back once the camera is following the location
     * again.
     */
    public final ICameraChangeListener cameraChangeListener = new ICameraChangeListener() {
        private double lastScale = 0;
        @Override
        public void onCameraChange(int i, CameraPosition cameraPosition, int i1) {
            // Only a change in scale posts the save task, so movement at a constant zoom does not
            // write preferences.
            if (lastScale != cameraPosition.getScale()) {
                lastScale = cameraPosition.getScale();
                mHandler.postToUIThread(scaleSaveTask);
            }
            // The buttons are only restored when both start and pause are currently hidden, which
            // is how onLocatorFreeModeSet leaves them; otherwise the method returns here.
            boolean isFree = i1 == 0 && i == 2
                    && sceneMap.getCameraViewController().isLocationFollowed();
            if (isFree) {
                int recordBtnVisibility = binding.controlPanel.btnStartRecord.getVisibility();
                int dashboardBtnVisibility = binding.controlPanel.btnPauseRecord.getVisibility();
                isFree = recordBtnVisibility != View.VISIBLE && dashboardBtnVisibility != View.VISIBLE;
            }
            if (!isFree) return;
            // Cancels the delayed follow reset because the camera is already following.
            mHandler.removeCallbacks(followResetTask);
            mHandler.postToUIThread(() -> {
                // While a track is being recorded, pause and mark come back; otherwise only the
                // start button does.
                if (controller.isRecordTrack()) {
                    binding.controlPanel.btnPauseRecord.setVisibility(View.VISIBLE);
                    binding.controlPanel.btnMarkLocation.setVisibility(View.VISIBLE);
                } else {
                    binding.controlPanel.btnStartRecord.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onCameraChangeStart(CameraPosition cameraPosition, int i) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition, int i) {

        }
    };

    /**
     * Held in a field so removeCallbacks gets the same instance that was posted; a fresh method
     * reference would not match.
     */
    public final Runnable followResetTask = this::resetFollowMode;

    public final Runnable scaleSaveTask = this::saveScaleLevel;

    /**
     * Hides main button 1, which onLocatorFreeModeSet showed, and returns the camera to follow
     * mode.
     */
    private void resetFollowMode() {
        mainApiManager.setMainBtnVisible(1, false, null);
        sceneMap.getCurrentSceneController().restoreFollowMode();
    }

    // 保存用户使用过程中手动调整的比例尺
    private void saveScaleLevel() {
        float scale = sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getScaleLevelF();
        if (scale != scaleLevel) {
            scaleLevel = scale;
            sceneMap.getDefaultSceneController().useScaleSkewExternalConfig(true, scale, 0f);
            preferences.edit().putFloat("user_free_record_track_scale_level", scaleLevel).apply();
        }
    }

    /**
     * Returns at once if the dialog is already up. A missing report or a distance under 100 counts
     * as too short, and the buttons are then swapped: left continues recording and right confirms
     * the stop. For a normal track, left confirms the stop and right cancels.
     */
    public final void showStopRecordDialog() {
        if (stopRecordDialog != null && stopRecordDialog.isShowing()) return;
        DriveReport report = controller.getDriveReportLiveData().getValue();
        boolean isInvalidTrack = report == null || report.totalDistance < 100;

        TwoBtnCommonDialog confirmDialog = new TwoBtnCommonDialog(requireContext());
        confirmDialog.setTitleTv(getString(R.string.user_stop_record_track_dialog_title));

        // 小于100米的轨迹, 提示本次记录过短, 是否继续录制
        if (isInvalidTrack) {
            confirmDialog.setContentText(getString(R.string.user_stop_record_track_dialog_invalid_content));
            confirmDialog.setLeftBtnText(getString(R.string.user_record_track_btn_continue_record));
            confirmDialog.setRightBtnText(getString(R.string.user_stop_record_track_dialog_confirm));
        } else {
            // 正常提示是否保存轨迹
            confirmDialog.setContentText(null);
            confirmDialog.setLeftBtnText(getString(R.string.user_stop_record_track_dialog_confirm));
            confirmDialog.setRightBtnText(getString(R.string.dialog_cancel));
        }
        // Back presses and outside taps cannot close the dialog, so its field is only cleared
        // through one of the two buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setListener(new TwoBtnCommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                stopRecordDialog = null;
                dialog.dismiss();
                // Continuing only closes the dialog; the recording keeps running.
                if (isInvalidTrack) {
                    TLog.d("RecordTrackFragment", "onLeftBtnClick: 继续录制");
                } else {
                    controller.stopRecordTrack();
                }
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                stopRecordDialog = null;
                dialog.dismiss();
                if (isInvalidTrack) {
                    controller.stopRecordTrack();
                }
            }
        });
        confirmDialog.showSafely();
        // Stored after showing so later calls can see it is up, and so initView can show it again
        // after a screen change.
        stopRecordDialog = confirmDialog;
    }

    /**
     * Returns at once if the dialog is already shown. Left leaves the screen through back(), and
     * right only closes the dialog.
     */
    public final void showQuitFollowDialog() {
        if (quitFollowDialog != null && quitFollowDialog.isShowing()) return;
        TwoBtnCommonDialog confirmDialog = new TwoBtnCommonDialog(requireContext());
        confirmDialog.setTitleTv(getString(R.string.user_track_follow_quit_title));
        confirmDialog.setContentText(null);
        confirmDialog.setLeftBtnText(getString(R.string.user_track_follow_quit_btn_quit));
        confirmDialog.setRightBtnText(getString(R.string.user_track_follow_quit_btn_cancel));
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setListener(new TwoBtnCommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                quitFollowDialog = null;
                dialog.dismiss();
                back();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                quitFollowDialog = null;
                dialog.dismiss();
            }
        });
        confirmDialog.showSafely();
        quitFollowDialog = confirmDialog;
    }

    @Override
    public boolean onBackKeyPressed() {
        if (interceptBackIfFollowing()) {
            return true;
        } else if (controller.isRecordTrack()) {
            showStopRecordDialog();
            return true;
        }
        return super.onBackKeyPressed();
    }

    @Override
    public void onLocatorFreeModeSet() {
        mainApiManager.setMainBtnVisible(1, true, null);
        binding.controlPanel.btnStartRecord.setVisibility(View.GONE);
        binding.controlPanel.btnPauseRecord.setVisibility(View.GONE);
        binding.controlPanel.btnMarkLocation.setVisibility(View.GONE);
    }

    @Override
    public <T> void onTouchMap(T data) {
        if (data instanceof MapEventInfo) {
            MapEventInfo event = (MapEventInfo) data;
            if (event.getMapEventType() == 2) {
                scheduleFollowReset();
            }
        }
    }

    // 自由模式下 20 秒后恢复跟随
    public void scheduleFollowReset() {
        // Removing before posting means each qualifying touch restarts the full countdown instead
        // of adding a second callback.
        if (sceneMap.getCameraViewController().isFreeMode()) {
            mHandler.removeCallbacks(followResetTask);
            mHandler.postDelayed(followResetTask, 20_000);
        }
    }

    @Nullable
    public final View getMapStatusBarView() {
        Activity activity = getActivity();
        if (activity != null) {
            int id = R.id.eta_with_gps_and_time;
            View statusBar = activity.findViewById(id);
            if (statusBar == null) {
                TLog.w("RecordTrackFragment", "getMapStatusBarView: eta_with_gps_and_time not found");
            }
            return statusBar;
        }
        return null;
    }

    @Override
    public void onMarkerSelected(Marker marker, MarkerPoiInfo info, String layerType) {
        if (info == null || info.getPoiInfo() == null) return;
        PoiInfo poiInfo = info.getPoiInfo();
        TLog.i("RecordTrackFragment", "gotoDetail:" + poiInfo);
        sceneMap.getCameraViewController().setFreeMode();
        Bundle bundle = new Bundle();
        bundle.putString("layerType", layerType);
        bundle.putString("from", "RecordTrackFragment");
        bundle.putParcelable("poiInfo", poiInfo);
        MarkLocationFragment fragment = MarkLocationFragment.newInstance(bundle);
        openFragment(fragment);
    }

    @Override
    public void onMarkerActionButtonClick(Marker marker, String layerType) {

    }

    /**
     * Filled in onCreate before this screen changes the map; onStart, onStop and
     * restoreMapSettings read it to undo those changes.
     */
    public static class RecordTrackState {
        /**
         * A value of -1 means no status bar was found, and the elevation code is then skipped.
         */
        public float elevation = -1; // 地图顶部状态条
        public boolean restoreMainView = true; // 是否需要恢复地图位置
        public boolean satelliteEnabled; // 不论是否开启卫星地图, 都要记录进入地图前的状态
        public int headingMode; // 旋转模式
    }
}
