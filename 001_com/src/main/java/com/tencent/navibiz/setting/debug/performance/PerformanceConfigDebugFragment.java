/*
 * Builds a debug screen whose controls feed two separate stores: a SettingsAccess presenter that
 * each switch writes immediately, and an AppPerformanceConfig read from EasyConfigHelper under
 * "app_performance_config", which is edited in memory and written back by saveConfig. initView
 * looks up the presenter-backed views, seeds them through initData, then attaches their listeners.
 * It then looks up the config views, fills them with bindConfigToViews, and only after that
 * attaches the config listeners. This order means the initial setChecked and check calls run while
 * no listener is attached, so they neither write values back nor trigger a save. Choosing app
 * performance mode 3 unlocks the per-feature controls and the save button; modes 0 to 2 lock them
 * and save at once.
 */
package com.tencent.navibiz.setting.debug.performance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import app.settings.SettingListener;
import app.settings.SettingsAccess;
import app.settings.SettingsAccessImpl;

/**
 * Implements SettingListener because initData passes this fragment to SettingsAccessImpl, which
 * can call onSettingChanged back. The View.OnClickListener side handles no view ids.
 */
public class PerformanceConfigDebugFragment extends BaseDebugFragment implements View.OnClickListener, SettingListener {
    private static final String TAG = "PerformanceConfigDebugFragment";

    /**
     * Each switch here is seeded in initData from one presenter getter, and its listener writes
     * through a different presenter setter. Check both initData and initView before changing which
     * value a switch shows or stores.
     */
    public SwitchView buildDemoSwitch, velleVelSwitch, startNaviCountdownSwitch, junctionMapAnimSwitch;
    public SwitchView routeSeparateSwitch;
    public SwitchView perfSwitch, mapHookSwitch, mapHookScreenRecordSwitch, papmSwitch;
    /**
     * Filled from presenter.getMapScale while map hook is on; every text change is parsed and
     * written with presenter.setSearchRadius.
     */
    public EditText mapHookRateEdit;
    /**
     * This layout and mapHookScreenRecordLayout are shown only while the map hook flag is on;
     * initData and setMapHookEnabled switch them between VISIBLE and GONE.
     */
    public LinearLayout mapHookRateDescLayout;
    public View mapHookScreenRecordLayout;
    /**
     * Backed by SettingManager.DebugConfigSettings, not by the presenter or performanceConfig.
     */
    public CheckBox useLocalConfigCheckBox;
    /**
     * Holds one of four app performance modes, 0 to 3; appPerformanceModeToViewId maps each mode
     * to its radio button.
     */
    public RadioGroup performanceModeGroup;
    /**
     * Enabled only while the mode is 3 (free), through setConfigControlsEnabled; each saveConfig
     * disables it again.
     */
    public Button saveButton;
    public RadioGroup mapPropertyModeGroup;
    public RadioGroup machinePerformanceGroup;
    /**
     * The feature check boxes from here on write into performanceConfig.getFeaturePerformance();
     * their changes stay in memory until saveConfig runs.
     */
    public CheckBox laneGuideCheckBox;
    public CheckBox locatorAnimCheckBox;
    public CheckBox indoorBuildingCheckBox;
    public CheckBox outdoorParkingCheckBox;
    public CheckBox multiRouteCheckBox;
    public CheckBox securityAlertCheckBox;
    public CheckBox destinationRecommendCheckBox;
    public CheckBox electronicEyeCheckBox;
    /**
     * The monitor check boxes from here on write into performanceConfig.getTsdapmConfig(); they
     * are also kept in memory until saveConfig.
     */
    public CheckBox systemBaseInfoCheckBox;
    public CheckBox javaHeapCheckBox;
    public CheckBox nativeHeapCheckBox;
    public CheckBox cpuCheckBox;
    public CheckBox networkCheckBox;
    public CheckBox systemResourceCheckBox;
    public CheckBox frameRateCheckBox;
    public CheckBox storageOverflowCheckBox;

    /**
     * Shared working copy of the "app_performance_config" entry. bindConfigToViews loads it
     * lazily, every config listener mutates it, and only saveConfig persists it.
     */
    public AppPerformanceConfig performanceConfig;
    /**
     * Created in initData with this fragment as its listener and null before that, so no
     * presenter-backed listener may be attached before initData runs.
     */
    public SettingsAccess presenter;

    @Override
    public String getFragmentTag() {
        // Fixed tag string handed to the base class; it is not taken from TAG.
        return "BasicVersionInfoDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance_config_debug;
    }

    /**
     * Loads the config on the first call only, then pushes every config value onto its control.
     * initView calls it before the config listeners exist, and the performance mode listener calls
     * it again after refreshAppPerformanceMode so the controls show whatever the mode change
     * wrote.
     */
    public final void bindConfigToViews() {
        if (null == this.performanceConfig) {
            // Uses the same key that saveConfig writes, so a saved config is what gets loaded
            // back.
            this.performanceConfig = EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
            // Only the tsdapm part is backfilled with a fresh object. The monitor handlers call
            // getTsdapmConfig() without a null check and depend on this step.
            if (null == this.performanceConfig.getTsdapmConfig()) {
                this.performanceConfig.setTsdapmConfig(new AppPerformanceConfig.TsdapmConfig());
            }
        }

        this.performanceModeGroup.check(this.appPerformanceModeToViewId(this.performanceConfig.getAppPerformanceMode()));
        // Example: a loaded mode of 1 selects the middle button and disables every feature box,
        // monitor box, map and HMI radio button and the save button; mode 3 enables them all.
        this.setConfigControlsEnabled(this.performanceConfig.getAppPerformanceMode() == 3);

        this.mapPropertyModeGroup.check(this.mapPropertyModeToViewId(this.performanceConfig.getMapPropertyMode()));
        this.machinePerformanceGroup.check(this.hmiPerformanceToViewId(this.performanceConfig.getMachinePerformance()));

        // On a later call the listeners are attached, so any box whose state changes fires its
        // listener. That listener writes the value just read back into the same config, so the net
        // config is unchanged.
        AppPerformanceConfig.FeaturePerformance featureProperty = this.performanceConfig.getFeaturePerformance();
        this.laneGuideCheckBox.setChecked(featureProperty.isLaneGuideEnabled());
        this.locatorAnimCheckBox.setChecked(featureProperty.isLocatorAnimEnable());
        this.indoorBuildingCheckBox.setChecked(featureProperty.isEnableIndoorBuildingVisible());
        this.outdoorParkingCheckBox.setChecked(featureProperty.isEnableOutdoorParkingVisible());
        this.multiRouteCheckBox.setChecked(featureProperty.isMultiRouteEnable());
        this.securityAlertCheckBox.setChecked(featureProperty.isSecurityAlertEnable());
        this.destinationRecommendCheckBox.setChecked(featureProperty.isDestinationRecommendEnable());
        this.electronicEyeCheckBox.setChecked(featureProperty.isElectronicEyeDistanceEnable());

        AppPerformanceConfig.TsdapmConfig tsdapmConfig = this.performanceConfig.getTsdapmConfig();
        this.systemBaseInfoCheckBox.setChecked(tsdapmConfig.isEnableSystemBaseInfoMonitor());
        this.javaHeapCheckBox.setChecked(tsdapmConfig.isEnableJavaHeapMonitor());
        this.nativeHeapCheckBox.setChecked(tsdapmConfig.isEnableNativeHeapMonitor());
        this.cpuCheckBox.setChecked(tsdapmConfig.isEnableCpuMonitor());
        this.networkCheckBox.setChecked(tsdapmConfig.isEnableNetworkMonitor());
        this.systemResourceCheckBox.setChecked(tsdapmConfig.isEnabledSystemResourceExhaustMonitor());
        this.frameRateCheckBox.setChecked(tsdapmConfig.isEnableFrameRateMonitor());
        this.storageOverflowCheckBox.setChecked(tsdapmConfig.isEnableStorageOverflowMonitor());
    }

    /**
     * Seeds the presenter-backed controls. It must run after their views are found and before
     * their listeners are attached; otherwise seeding would call presenter setters and show
     * toasts.
     */
    public final void initData() {
        presenter = new SettingsAccessImpl(this);

        buildDemoSwitch.setChecked(presenter.isMapLabel());
        // Needs the presenter created on the line above.
        loadPresenterConfig();
        velleVelSwitch.setChecked(presenter.isCarOrientationEnabled());
        startNaviCountdownSwitch.setChecked(presenter.isTollEnabled());
        junctionMapAnimSwitch.setChecked(presenter.isVoiceEnabled());
        // The presenter may answer through onSettingChanged, which writes routeSeparateSwitch;
        // initView finds that switch before calling this method.
        presenter.notifyConfigChanged();

        perfSwitch.setChecked(presenter.isAutoRoute());
        // One flag drives the switch state, the visibility of both map hook layouts and the rate
        // text.
        boolean isOpenMapHookSwitch = presenter.isNightMode();
        mapHookSwitch.setChecked(isOpenMapHookSwitch);
        mapHookRateDescLayout.setVisibility(isOpenMapHookSwitch ? View.VISIBLE : View.GONE);
        mapHookScreenRecordLayout.setVisibility(isOpenMapHookSwitch ? View.VISIBLE : View.GONE);
        if (isOpenMapHookSwitch) {
            // The text is set before the TextWatcher is attached, so this does not reach
            // presenter.setSearchRadius.
            mapHookRateEdit.setText(String.valueOf(presenter.getMapScale()));
        } else {
            // With map hook off the field starts empty, and nothing is written because no watcher
            // exists yet.
            mapHookRateEdit.setText("");
        }
        mapHookScreenRecordSwitch.setChecked(presenter.isShowSpeed());
        papmSwitch.setChecked(presenter.isShowLane());
        useLocalConfigCheckBox.setChecked(SettingManager.DebugConfigSettings.isUseLocalTsdapmConfig());
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        buildDemoSwitch = view.findViewById(R.id.switchview_build_demo);
        performanceModeGroup = view.findViewById(R.id.rg_performance_item);
        velleVelSwitch = view.findViewById(R.id.switchview_VelleVel);
        startNaviCountdownSwitch = view.findViewById(R.id.switchview_start_navi_btn_countdown_anim);
        junctionMapAnimSwitch = view.findViewById(R.id.switchview_junctionmap_anim);
        // This switch is not seeded in initData; its checked state comes from onSettingChanged.
        routeSeparateSwitch = view.findViewById(R.id.setting_route_separate_sv);
        perfSwitch = view.findViewById(R.id.switch_perf);
        mapHookSwitch = view.findViewById(R.id.switch_maphook);
        mapHookRateDescLayout = view.findViewById(R.id.ll_map_hook_rate_desc);
        mapHookRateEdit = view.findViewById(R.id.et_map_hook_rate_desc);
        mapHookScreenRecordLayout = view.findViewById(R.id.cl_maphook_screen_record);
        mapHookScreenRecordSwitch = view.findViewById(R.id.switch_maphook_screen_record);
        papmSwitch = view.findViewById(R.id.switch_papm);
        useLocalConfigCheckBox = view.findViewById(R.id.cb_tsdapm_use_local_config);
        // The save button must be found before bindConfigToViews, because setConfigControlsEnabled
        // enables and disables it.
        saveButton = view.findViewById(R.id.bt_sava_performance);

        // Runs after the presenter-backed views are found but before any of their listeners are
        // set.
        initData();

        // Each presenter-backed listener from here writes its presenter setter immediately and
        // then shows an on or off toast; this one calls setShowTraffic.
        buildDemoSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                presenter.setShowTraffic(on);
                if (on) {
                    ToastUtil.show(ContextHolder.getContext(), "已开启Demo模式，重启生效");
                } else {
                    ToastUtil.show(ContextHolder.getContext(), "已关闭Demo模式，重启生效");
                }
            }
        });

        // Writes presenter.setHighwayPriority.
        velleVelSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                presenter.setHighwayPriority(on);
                if (on) {
                    ToastUtil.show(ContextHolder.getContext(), "已开启RMonitor，重启生效");
                } else {
                    ToastUtil.show(ContextHolder.getContext(), "已关闭RMonitor，重启生效");
                }
            }
        });

        // Writes presenter.setRouteAnimation.
        startNaviCountdownSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                presenter.setRouteAnimation(on);
                if (on) {
                    ToastUtil.show(ContextHolder.getContext(), "已开启开始导航按钮倒计时动画，重新算路生效");
                } else {
                    ToastUtil.show(ContextHolder.getContext(), "已关闭开始导航按钮倒计时动画，重新算路生效");
                }
            }
        });

        // Writes presenter.setVoiceEnabled.
        junctionMapAnimSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                presenter.setVoiceEnabled(on);
                if (on) {
                    ToastUtil.show(ContextHolder.getContext(), "已开启放大图顶部进度条动画，重新导航生效");
                } else {
                    ToastUtil.show(ContextHolder.getContext(), "已关闭放大图顶部进度条动画，重新导航生效");
                }
            }
        });

        // Writes presenter.setTrafficEnabled; the presenter can also set this switch through
        // onSettingChanged.
        routeSeparateSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                presenter.setTrafficEnabled(isOpen);
                if (isOpen) {
                    ToastUtil.show(getContext(), "已启用算路分包片开关，请重启");
                } else {
                    ToastUtil.show(ContextHolder.getContext(), "已关闭算路分包片开关，重启生效");
                }
            }
        });

        // Delegates to setPerfSamplingEnabled; the lambda parameter is just the new checked state.
        perfSwitch.setOnCheckedChangeListener((isAutoZoom) -> {
            setPerfSamplingEnabled(isAutoZoom);
        });

        // Delegates to setMapHookEnabled, which also updates the rate field and the layouts.
        mapHookSwitch.setOnCheckedChangeListener((isKeepOn) -> {
            setMapHookEnabled(isKeepOn);
        });

        // Only afterTextChanged acts; the other two callbacks are empty.
        mapHookRateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TLog.d(TAG, "mEtMapHookDesc afterTextChanged ->" + s);
                // The whole current text is parsed and written on every change, including
                // programmatic setText from setMapHookEnabled. Typing "1" then "5" writes 1 and
                // then 15.
                presenter.setSearchRadius(NumberParseUtil.safeParseInt(s.toString()));
            }
        });

        // Delegates to setMapHookScreenRecordEnabled.
        mapHookScreenRecordSwitch.setOnCheckedChangeListener((isSafeDriveTip) -> {
            setMapHookScreenRecordEnabled(isSafeDriveTip);
        });

        // Writes presenter.setDayNightAuto.
        papmSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isShowLane) {
                presenter.setDayNightAuto(isShowLane);
                if (isShowLane) {
                    ToastUtil.show(getContext(), "PAPM流量监控已打开，重启后生效");
                } else {
                    ToastUtil.show(getContext(), "PAPM流量监控已关闭，重启后生效");
                }
            }
        });

        // Writes straight to SettingManager.DebugConfigSettings with no presenter involved; the
        // toast asks for a restart.
        useLocalConfigCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingManager.DebugConfigSettings.setUseLocalTsdapmConfig(isChecked);
                ToastUtil.show(getContext(), "重启生效");
            }
        });

        // These config views are found only now, after initData, because initData does not touch
        // them but bindConfigToViews does.
        mapPropertyModeGroup = view.findViewById(R.id.rg_map_item);
        machinePerformanceGroup = view.findViewById(R.id.rg_hmi_item);
        laneGuideCheckBox = view.findViewById(R.id.cbLaneGuideEnabled);
        locatorAnimCheckBox = view.findViewById(R.id.cbLocatorAnimEnable);
        indoorBuildingCheckBox = view.findViewById(R.id.cbEnableIndoorBuildingVisible);
        outdoorParkingCheckBox = view.findViewById(R.id.cbEnableOutdoorParkingVisible);
        multiRouteCheckBox = view.findViewById(R.id.cbMultiRouteEnable);
        securityAlertCheckBox = view.findViewById(R.id.cbSecurityAlertEnable);
        destinationRecommendCheckBox = view.findViewById(R.id.cbDestinationRecommendEnable);
        electronicEyeCheckBox = view.findViewById(R.id.cbElectronicEyeDistance);
        systemBaseInfoCheckBox = view.findViewById(R.id.cbSystemBaseInfoMonitor);
        javaHeapCheckBox = view.findViewById(R.id.cbJavaMemoryMonitor);
        nativeHeapCheckBox = view.findViewById(R.id.cbNativeMemoryMonitor);
        cpuCheckBox = view.findViewById(R.id.cbCpuMonitor);
        networkCheckBox = view.findViewById(R.id.cbNetworkMonitor);
        systemResourceCheckBox = view.findViewById(R.id.cbSystemResourceExhaustMonitor);
        frameRateCheckBox = view.findViewById(R.id.cbFrameRateMonitor);
        storageOverflowCheckBox = view.findViewById(R.id.cbStorageOverflowMonitor);

        // Binds before the listeners below are attached. Otherwise performanceModeGroup.check
        // would run the mode listener, which for modes 0 to 2 calls saveConfig while the screen is
        // still loading.
        this.bindConfigToViews();
        this.performanceModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Modes 0 to 2 refresh the config, rebind (which locks the individual controls)
                // and save at once. Free mode 3 rebinds to unlock the controls but does not save;
                // the user must press save.
                if (checkedId == R.id.rg_performance_high) {
                    performanceConfig.refreshAppPerformanceMode(0);
                    bindConfigToViews();
                    saveConfig();
                } else if (checkedId == R.id.rg_performance_middle) {
                    performanceConfig.refreshAppPerformanceMode(1);
                    bindConfigToViews();
                    saveConfig();
                } else if (checkedId == R.id.rg_performance_low) {
                    performanceConfig.refreshAppPerformanceMode(2);
                    bindConfigToViews();
                    saveConfig();
                } else if (checkedId == R.id.rg_performance_free) {
                    performanceConfig.refreshAppPerformanceMode(3);
                    ToastUtil.show(getContext(), "自由模式开启，修改完成后请点击保存·");
                    bindConfigToViews();
                }
            }
        });

        this.mapPropertyModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The map buttons map public to 3, middle to 1, low to 2 and free to 0, which is
                // the reverse of mapPropertyModeToViewId for those values.
                if (checkedId == R.id.rg_map_public) {
                    performanceConfig.setMapPropertyMode(3);
                } else if (checkedId == R.id.rg_map_middle) {
                    performanceConfig.setMapPropertyMode(1);
                } else if (checkedId == R.id.rg_map_low) {
                    performanceConfig.setMapPropertyMode(2);
                } else if (checkedId == R.id.rg_map_free) {
                    performanceConfig.setMapPropertyMode(0);
                }
            }
        });

        // The HMI buttons map public to 0 and low to 1.
        this.machinePerformanceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_hmi_public) {
                    performanceConfig.setMachinePerformance(0);
                } else if (checkedId == R.id.rg_hmi_low) {
                    performanceConfig.setMachinePerformance(1);
                }
            }
        });

        // Each feature listener changes one flag in the in-memory config and nothing else.
        this.laneGuideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                performanceConfig.getFeaturePerformance().setLaneGuideEnabled(isChecked);
            }
        });

        this.locatorAnimCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                performanceConfig.getFeaturePerformance().setLocatorAnimEnable(isChecked);
            }
        });

        this.indoorBuildingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                performanceConfig.getFeaturePerformance().setEnableIndoorBuildingVisible(isChecked);
            }
        });

        this.outdoorParkingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                performanceConfig.getFeaturePerformance().setEnableOutdoorParkingVisible(isChecked);
            }
        });

        this.multiRouteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                performanceConfig.getFeaturePerformance().setMultiRouteEnable(isChecked);
            }
        });

        this.securityAlertCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                performanceConfig.getFeaturePerformance().setSecurityAlertEnable(isChecked);
            }
        });

        this.destinationRecommendCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                performanceConfig.getFeaturePerformance().setDestinationRecommendEnable(isChecked);
            }
        });

        this.electronicEyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                performanceConfig.getFeaturePerformance().setElectronicEyeDistanceEnable(isChecked);
            }
        });

        // Each monitor listener forwards to a private handler that changes one tsdapm flag.
        this.systemBaseInfoCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSystemBaseInfoMonitorToggled(buttonView, isChecked);
        });

        this.javaHeapCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onJavaHeapMonitorToggled(buttonView, isChecked);
        });

        this.nativeHeapCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onNativeHeapMonitorToggled(buttonView, isChecked);
        });

        this.cpuCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCpuMonitorToggled(buttonView, isChecked);
        });

        this.networkCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onNetworkMonitorToggled(buttonView, isChecked);
        });

        this.systemResourceCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSystemResourceExhaustMonitorToggled(buttonView, isChecked);
        });

        this.frameRateCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onFrameRateMonitorToggled(buttonView, isChecked);
        });

        this.storageOverflowCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onStorageOverflowMonitorToggled(buttonView, isChecked);
        });

        // Persists whatever the in-memory config holds at the moment of the click.
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });
    }

    /**
     * Writes the flag through presenter.setAutoZoom, then shows a toast asking for a restart.
     */
    private void setPerfSamplingEnabled(boolean isAutoZoom) {
        presenter.setAutoZoom(isAutoZoom);
        if (isAutoZoom) {
            ToastUtil.show(getContext(), "已打开性能采集perf模式，请重启");
        } else {
            ToastUtil.show(getContext(), "已关闭性能采集perf模式，请重启");
        }
    }

    /**
     * Writes the flag with presenter.setKeepScreenOn and shows or hides both map hook layouts.
     */
    private void setMapHookEnabled(boolean isKeepOn) {
        presenter.setKeepScreenOn(isKeepOn);
        mapHookRateDescLayout.setVisibility(isKeepOn ? View.VISIBLE : View.GONE);
        mapHookScreenRecordLayout.setVisibility(isKeepOn ? View.VISIBLE : View.GONE);
        if (isKeepOn) {
            // The TextWatcher is attached by now, so refilling the text also calls
            // presenter.setSearchRadius with the getMapScale value. When map hook is turned off,
            // the text is left unchanged.
            mapHookRateEdit.setText(String.valueOf(presenter.getMapScale()));
            ToastUtil.show(getContext(), "已打开MapHook，请重启");
        } else {
            ToastUtil.show(getContext(), "已关闭MapHook，请重启");
        }
    }

    /**
     * Writes the flag through presenter.setSafeDriveTip, then shows a toast asking for a restart.
     */
    private void setMapHookScreenRecordEnabled(boolean isSafeDriveTip) {
        presenter.setSafeDriveTip(isSafeDriveTip);
        if (isSafeDriveTip) {
            ToastUtil.show(getContext(), "已打开MapHook录屏，请重启");
        } else {
            ToastUtil.show(getContext(), "已关闭MapHook录屏，请重启");
        }
    }

    /**
     * Any value other than 1, 2 or 3 falls to the high button. A stored 7 shows as high, and
     * selecting high writes 0.
     */
    public final int appPerformanceModeToViewId(int performanceMode) {
        if (performanceMode == 3) {
            return R.id.rg_performance_free;
        } else if (performanceMode == 2) {
            return R.id.rg_performance_low;
        } else if (performanceMode == 1) {
            return R.id.rg_performance_middle;
        } else  {
            return R.id.rg_performance_high;
        }
    }

    /**
     * Any value other than 0, 1 or 2 falls to public. A stored 5 shows as public, and selecting
     * public writes 3.
     */
    public final int mapPropertyModeToViewId(int mapPropertyMode) {
        if (mapPropertyMode == 0) {
            return R.id.rg_map_free;
        } else if (mapPropertyMode == 1) {
            return R.id.rg_map_middle;
        } else if (mapPropertyMode == 2) {
            return R.id.rg_map_low;
        } else {
            return R.id.rg_map_public;
        }
    }

    /**
     * Any value except 1 shows as public, which the HMI listener writes back as 0.
     */
    public final int hmiPerformanceToViewId(int hmiPerformance) {
        if (hmiPerformance == 1) {
            return R.id.rg_hmi_low;
        } else {
            return R.id.rg_hmi_public;
        }
    }

    /**
     * Relies on the tsdapm object that bindConfigToViews guarantees; only the isChecked argument
     * is used.
     */
    private void onSystemBaseInfoMonitorToggled(CompoundButton buttonView, boolean isChecked) {
        performanceConfig.getTsdapmConfig().setEnableSystemBaseInfoMonitor(isChecked);
    }

    private void onJavaHeapMonitorToggled(CompoundButton buttonView, boolean isChecked) {
        performanceConfig.getTsdapmConfig().setEnableJavaHeapMonitor(isChecked);
    }

    private void onNativeHeapMonitorToggled(CompoundButton buttonView, boolean isChecked) {
        performanceConfig.getTsdapmConfig().setEnableNativeHeapMonitor(isChecked);
    }

    private void onCpuMonitorToggled(CompoundButton buttonView, boolean isChecked) {
        performanceConfig.getTsdapmConfig().setEnableCpuMonitor(isChecked);
    }

    private void onNetworkMonitorToggled(CompoundButton buttonView, boolean isChecked) {
        performanceConfig.getTsdapmConfig().setEnableNetworkMonitor(isChecked);
    }

    private void onSystemResourceExhaustMonitorToggled(CompoundButton buttonView, boolean isChecked) {
        performanceConfig.getTsdapmConfig().setEnabledSystemResourceExhaustMonitor(isChecked);
    }

    private void onFrameRateMonitorToggled(CompoundButton buttonView, boolean isChecked) {
        performanceConfig.getTsdapmConfig().setEnableFrameRateMonitor(isChecked);
    }

    private void onStorageOverflowMonitorToggled(CompoundButton buttonView, boolean isChecked) {
        performanceConfig.getTsdapmConfig().setEnableStorageOverflowMonitor(isChecked);
    }

    /**
     * Writes the whole config object under the key bindConfigToViews reads. The save button calls
     * it, and so does selecting modes 0 to 2.
     */
    public final void saveConfig() {
        EasyConfigHelper.saveConfigInfo("app_performance_config", performanceConfig);
        // The button stays disabled until setConfigControlsEnabled(true) runs again, which happens
        // when bindConfigToViews sees mode 3.
        this.saveButton.setEnabled(false);

        ToastUtil.show(getContext(), "已更新配置，重启生效");
    }

    @Override
    public boolean isEnableScreenChange() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Changes only the enabled state; checked values and the config are left alone. The map and
     * HMI radio buttons have no fields, so they are looked up through the inherited mRootView. It
     * must run after every config view is found, which holds because bindConfigToViews is first
     * called after those lookups.
     */
    public final void setConfigControlsEnabled(boolean isFullControl) {
        // Individual options are only editable in free performance mode
        this.mRootView.findViewById(R.id.rg_map_public).setEnabled(isFullControl);
        this.mRootView.findViewById(R.id.rg_map_middle).setEnabled(isFullControl);
        this.mRootView.findViewById(R.id.rg_map_low).setEnabled(isFullControl);
        this.mRootView.findViewById(R.id.rg_map_free).setEnabled(isFullControl);
        this.mRootView.findViewById(R.id.rg_hmi_public).setEnabled(isFullControl);
        this.mRootView.findViewById(R.id.rg_hmi_low).setEnabled(isFullControl);

        this.laneGuideCheckBox.setEnabled(isFullControl);
        this.locatorAnimCheckBox.setEnabled(isFullControl);
        this.indoorBuildingCheckBox.setEnabled(isFullControl);
        this.outdoorParkingCheckBox.setEnabled(isFullControl);
        this.multiRouteCheckBox.setEnabled(isFullControl);
        this.securityAlertCheckBox.setEnabled(isFullControl);
        this.destinationRecommendCheckBox.setEnabled(isFullControl);
        this.electronicEyeCheckBox.setEnabled(isFullControl);

        this.systemBaseInfoCheckBox.setEnabled(isFullControl);
        this.javaHeapCheckBox.setEnabled(isFullControl);
        this.nativeHeapCheckBox.setEnabled(isFullControl);
        this.cpuCheckBox.setEnabled(isFullControl);
        this.networkCheckBox.setEnabled(isFullControl);
        this.systemResourceCheckBox.setEnabled(isFullControl);
        this.frameRateCheckBox.setEnabled(isFullControl);
        this.storageOverflowCheckBox.setEnabled(isFullControl);

        // Ties the save button to the same flag, so saving is offered only in free mode.
        this.saveButton.setEnabled(isFullControl);
    }

    /**
     * No view id has a case; every click falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            default:
                break;
        }
    }

    /**
     * The one SettingListener callback; it copies the presenter's flag onto routeSeparateSwitch.
     */
    @Override
    public void onSettingChanged(boolean isEnabled) {
        routeSeparateSwitch.setChecked(isEnabled);
    }

    /**
     * Calls getDevicePerformanceLevel and discards the result. It must run after initData has
     * created the presenter.
     */
    public final void loadPresenterConfig() {
        presenter.getDevicePerformanceLevel();
    }
}
