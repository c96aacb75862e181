/*
 * Backs a debug screen for base-map and locator settings. initView finds every view, initData
 * seeds most controls from settingsStore, and bindListeners seeds the rest and then attaches a
 * handler to each control. Handlers write to settingsStore, SettingManager or
 * SettingManager.NaviSettings, and many also push the value at once to mapView or mainView. The
 * show* methods build the dialogs on demand; each dialog's OK or cancel handler reads that
 * dialog's own views and then applies or stores the result. Several toggles show a toast and
 * reboot the app one second later, so the stored value takes effect on the next start.
 */
package com.tencent.navibiz.setting.debug.basemap;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.DoKit;
import com.tencent.mapsdk2.api.TXMapConfigTable;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.dashboard.BaseMapSurfaceConfig;
import com.tencent.navibiz.partner.kit.bubblepanel.BubblePanelGarviraView;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navibiz.setting.debug.view.basemap.BaseMapAntialiasView;
import com.tencent.navibiz.setting.debug.view.basemap.IndoorParkingConfigView;
import com.tencent.navibiz.setting.debug.view.basemap.MapConfigRecyclerViewAdapter;
import com.tencent.navibiz.setting.debug.view.basemap.OutdoorParkingConfigView;
import com.tencent.navibiz.skin.SdcardSkinLoad;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SettingKey.SettingKeyConfigInfo;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ThreadPool;

import java.util.Objects;

import app.util.AppUtils2;
import app.util.TextWatcherAdapter;

import ui.dialog.RadioFunctionDialog;

import app.skybox.SkyBoxPanel;

import app.debug2.BaseMapDebugPresenter;
import app.debug2.DynamicFrameConfigDialog;
import app.debug2.MapDisplaySettings;

/**
 * Fragment for the base-map debug page. Views are kept in public fields so initView, initData,
 * bindListeners and the dialog helpers can share them. Every field is null until initView has run.
 */
public class BaseMapDebugFragment extends BaseDebugFragment
    implements OnClickListener {
    /**
     * The locator views are the only controls here that read and write SettingManager.NaviSettings
     * instead of settingsStore. bindListeners seeds them instead of initData.
     */
    public SwitchView locatorPositionSwitch;
    public SwitchView frameNumberSwitch;
    public SwitchView vLocatorOffsetSwitch;
    public EditText vLocatorOffsetNum;
    public SwitchView hLocatorOffsetSwitch;
    public EditText hLocatorOffsetNum;
    /**
     * The controls from here on are seeded in initData, except those seeded in bindListeners just
     * before their listener is attached. Either way, a control gets its value before it has a
     * listener.
     */
    public SwitchView openMapConfigUpdate;
    public SwitchView openMapDataDownload;
    public SwitchView openMapRoadCondition;
    public SwitchView openMapRoadClosure;
    public SwitchView openMapBuildingLight;
    public SwitchView openMapSketching;
    public SwitchView showScaleLevelSwitch;
    public SwitchView switchOpenScaleLevel;
    public SwitchView mapMarkerRenderSwitch;
    public SwitchView mapStylizationSwitch;
    public TextView btnBuildingLightSave;
    public EditText editBuildingLightPercent;
    public SwitchView sphereMapSdcardSwitch;
    public SwitchView skyBoxSdcardSwitch;
    public SwitchView globalLightSdcardSwitch;
    public SwitchView stylizationSdcardSwitch;
    public SwitchView switchDebugNerdSwitchView;
    public SwitchView switchSkyShadowSwitchView;
    public SwitchView mapHdOutsideNaviSwitch;
    public SwitchView tileGesturesSwitch;
    public SwitchView showDebugInfoOnMapSwitch;
    public EditText editCacheForward;
    public EditText editCacheBack;
    public TextView btnCacheSize;
    /**
     * ConstraintLayout rows used as click targets. Each row opens a dialog or a DoKit floating
     * panel through a listener set in bindListeners.
     */
    public ConstraintLayout openBasemapSettingsDialog;
    public ConstraintLayout openBasemapConfFileDialog;
    public ConstraintLayout mapPropertyConfigDialog;
    public ConstraintLayout openIndoorParkingDialog;
    public ConstraintLayout openOutdoorParkingDialog;
    public ConstraintLayout openOverlayResourceDialog;
    public ConstraintLayout openMapFontSettingDialog;
    /**
     * Both fields point into the building-light dialog's content view, not into the fragment
     * layout. showBuildingLightDialog reassigns them on every opening, and applyBlurColors reads
     * them, so they are null until that dialog has been shown once.
     */
    public EditText editBlurColor;
    public EditText editNightBlurColor;
    public ConstraintLayout openBuildingLightDialog;
    public ConstraintLayout openSkyboxStyleDialog;
    public SwitchView enlargeMapAntialiasSwitch;
    public SwitchView dynamicSwitch;

    /**
     * The three globe-shift inputs (X offset, Y offset, time) are read together by each of
     * btnGlobalX, btnGlobalY and btnGlobalTime. Any one button therefore applies the whole triple.
     */
    public EditText editGlobalX;
    public EditText editGlobalY;
    public EditText editGlobalTime;
    public EditText editTrafficFollow;
    public EditText editTrafficOther;
    public EditText editNaviScale;
    public EditText editCruiseScale;
    public TextView btnTrafficFollow;
    public TextView btnTrafficOther;
    public TextView btnGlobalX;
    public TextView btnGlobalY;
    public TextView btnGlobalTime;
    public TextView btnStyleSure;
    public TextView btnNaviScaleSure;
    public TextView btnCruiseScaleSure;
    /**
     * Created lazily the first time dynamicSwitch is checked, then reused on later checks. Its
     * dismiss listener is attached only once, at creation.
     */
    public DynamicFrameConfigDialog dimmingDialog;
    public SwitchView mapSwitchEagleEyeFlowNaviSwitchView;
    public SwitchView mapSwitchEagleEyeOverviewFlowSwitchView;

    public SwitchView guideAroundModelSwitch;
    public SwitchView buildingAnimationReduceSwitch;
    public SwitchView cvBmwDynamicSwitchView;
    public EditText edtStyleConfig;
    public EditText edtBmwDynamicLayerSource;

    /**
     * Single MapDisplaySettings instance, backed by BaseMapDebugPresenter and created when the
     * fragment is constructed. initData, bindListeners and every handler and dialog read and write
     * settings through this one object.
     */
    public final MapDisplaySettings settingsStore = new BaseMapDebugPresenter(getContext());
    public ConstraintLayout clCreateMultipleBasemapInstancesDialog;
    public ConstraintLayout clOpenCongestionBubbleWindow;

    @Override
    public String getFragmentTag() { return "BasemapDebugFragment";    }

    @Override
    public int  getLayoutId() { return R.layout.fragment_debug_basemap; }

    /**
     * Needs the fields from initView and must run before bindListeners attaches the listeners.
     * That order lets setChecked and setText fill in stored values without reaching any handler or
     * text watcher.
     */
    public final void initData() {
        openMapBuildingLight.setChecked(settingsStore.isNightModeEnabled());
        openMapConfigUpdate.setChecked(settingsStore.isCompassEnabled());
        openMapDataDownload.setChecked(settingsStore.isSkyShadowOn());
        openMapRoadCondition.setChecked(settingsStore.isGreenBelt());
        openMapRoadClosure.setChecked(settingsStore.isIndoorMapShown());
        openMapSketching.setChecked(settingsStore.isNorthUp());
        showScaleLevelSwitch.setChecked(settingsStore.isSkyVisible());
        mapMarkerRenderSwitch.setChecked(settingsStore.isWaterEffectOn());
        mapStylizationSwitch.setChecked(settingsStore.isDynamicFrameOn());
        switchOpenScaleLevel.setChecked(settingsStore.isStreetViewShown());
        switchDebugNerdSwitchView.setChecked(settingsStore.isRoadArrowShown());
        switchSkyShadowSwitchView.setChecked(settingsStore.isRotateEnabled());
        tileGesturesSwitch.setChecked(settingsStore.isRoadLineVisible());
        showDebugInfoOnMapSwitch.setChecked(settingsStore.isAnimationEnabled());
        enlargeMapAntialiasSwitch.setChecked(settingsStore.isTrafficLightShown());

        // Number-to-text conversion here uses concatenation with the empty string. These edit
        // texts hold plain text, and the matching button handlers parse them back with their own
        // range checks.
        editBuildingLightPercent.setText(settingsStore.getLabelDensity() + "");
        editCacheForward.setText(settingsStore.getMapType() + "");
        editCacheBack.setText(settingsStore.getMapMode() + "");
        dynamicSwitch.setChecked(settingsStore.isCrossViewEnabled());
        edtStyleConfig.setText(settingsStore.getCameraLevel() + "");
        editNaviScale.setText(settingsStore.getTiltAngle() + "");
        editCruiseScale.setText(settingsStore.getCarScale() + "");

        editTrafficFollow.setText(String.valueOf(settingsStore.getFrameRate()));
        editTrafficOther.setText(String.valueOf(settingsStore.getTextScale()));

        mapSwitchEagleEyeFlowNaviSwitchView.setChecked(settingsStore.isTrafficEventShown());
        mapSwitchEagleEyeOverviewFlowSwitchView.setChecked(settingsStore.isTrafficFlowShown());
        guideAroundModelSwitch.setChecked(settingsStore.isBridgeShown());
        buildingAnimationReduceSwitch.setChecked(settingsStore.isAerialViewOn());
        editGlobalX.setText(String.valueOf(settingsStore.getZoomLevel()));
        editGlobalY.setText(String.valueOf(settingsStore.getRotationAngle()));
        editGlobalTime.setText(String.valueOf(settingsStore.getRefreshRate()));
        cvBmwDynamicSwitchView.setChecked(settingsStore.isBuildingVisible());
        // The layer-source field is editable only while its switch is on. The switch's listener in
        // bindListeners keeps this in step afterwards.
        edtBmwDynamicLayerSource.setEnabled(settingsStore.isBuildingVisible());
        edtBmwDynamicLayerSource.setText(settingsStore.getSkinName());
    }

    @Override
    public void initView(View rootView) {
        // The base class runs first; the lookups below use mapView and mRootView, which are not
        // assigned anywhere in this class.
        super.initView(rootView);

        frameNumberSwitch = rootView.findViewById(R.id.view_frame_number_show_switch);
        locatorPositionSwitch = rootView.findViewById(R.id.view_setlocatorposition_switch);
        hLocatorOffsetSwitch = rootView.findViewById(R.id.view_h_locator_y_offset_switch);
        hLocatorOffsetNum = rootView.findViewById(R.id.ed_h_locator_y_offset_num);
        vLocatorOffsetSwitch = rootView.findViewById(R.id.view_v_locator_y_offset_switch);
        vLocatorOffsetNum = rootView.findViewById(R.id.ed_v_locator_y_offset_num);
        openMapFontSettingDialog = rootView.findViewById(R.id.cl_open_map_font_setting_dialog);
        openOverlayResourceDialog = rootView.findViewById(R.id.cl_open_overlayresource_dialog);
        openBuildingLightDialog = rootView.findViewById(R.id.cl_open_building_light_dialog);

        openBasemapSettingsDialog = rootView.findViewById(R.id.cl_open_basemap_settings_dialog);
        openBasemapConfFileDialog = rootView.findViewById(R.id.cl_open_basemap_conf_file_dialog);
        mapPropertyConfigDialog = rootView.findViewById(R.id.cl_map_property_config_dialog);
        openIndoorParkingDialog = rootView.findViewById(R.id.cl_open_indoor_parking_debug_dialog);
        openOutdoorParkingDialog = rootView.findViewById(R.id.cl_open_outdoor_parking_debug_dialog);

        openMapBuildingLight = rootView.findViewById(R.id.view_map_building_light);
        openMapConfigUpdate = rootView.findViewById(R.id.view_map_config_update);
        openMapDataDownload = rootView.findViewById(R.id.view_map_data_download);
        openMapRoadCondition = rootView.findViewById(R.id.view_map_road_condition);
        openMapRoadClosure = rootView.findViewById(R.id.view_map_road_closure);
        openMapSketching = rootView.findViewById(R.id.view_map_freehand_sketching);
        showScaleLevelSwitch = rootView.findViewById(R.id.view_show_map_scale_level);
        switchOpenScaleLevel = rootView.findViewById(R.id.view_switch_open_scale_level);
        mapMarkerRenderSwitch = rootView.findViewById(R.id.view_map_marker_render_debug);
        mapStylizationSwitch = rootView.findViewById(R.id.view_map_stylization);

        clOpenCongestionBubbleWindow = rootView.findViewById(R.id.cl_open_congestion_bubble_floating_window);


        editBuildingLightPercent = rootView.findViewById(R.id.et_building_light_percent);
        btnBuildingLightSave = rootView.findViewById(R.id.tv_building_light_percent_save);

        sphereMapSdcardSwitch = rootView.findViewById(R.id.switchview_sphere_map_resource_from_sdcard_debug_info);
        skyBoxSdcardSwitch = rootView.findViewById(R.id.switchview_sky_box_resource_from_sdcard_debug_info);
        globalLightSdcardSwitch = rootView.findViewById(R.id.switchview_global_light_resource_from_sdcard_debug_info);
        stylizationSdcardSwitch = rootView.findViewById(R.id.switchview_stylization_resource_from_sdcard_debug_info);

        openSkyboxStyleDialog = rootView.findViewById(R.id.cl_open_toggle_skybox_style_dialog);

        switchDebugNerdSwitchView = rootView.findViewById(R.id.switch_debug_nerd_sv);
        switchSkyShadowSwitchView = rootView.findViewById(R.id.switch_shadow_sv);
        mapHdOutsideNaviSwitch = rootView.findViewById(R.id.switchview_map_hd_first_outside_navi);
        tileGesturesSwitch = rootView.findViewById(R.id.switchview_tile_gestures_enable);
        showDebugInfoOnMapSwitch = rootView.findViewById(R.id.show_debug_info_on_map_sv);
        enlargeMapAntialiasSwitch = rootView.findViewById(R.id.enlarge_map_antialias_sw);

        editCacheForward = mRootView.findViewById(R.id.edt_basemap_cache_forward);
        editCacheBack = mRootView.findViewById(R.id.edt_basemap_cache_back);
        btnCacheSize = mRootView.findViewById(R.id.btn_basemap_cache_size);
        dynamicSwitch = mRootView.findViewById(R.id.sv_dynamic_switch);
        mapSwitchEagleEyeFlowNaviSwitchView = mRootView.findViewById(R.id.sv_eagle_eye_map_navi_flow_arrow);
        mapSwitchEagleEyeOverviewFlowSwitchView = mRootView.findViewById(R.id.sv_eagle_eye_map_overview_flow_arrow);
        guideAroundModelSwitch = mRootView.findViewById(R.id.sv_guide_around_model_alpha);
        buildingAnimationReduceSwitch = mRootView.findViewById(R.id.sv_building_animation_reduce);
        cvBmwDynamicSwitchView = mRootView.findViewById(R.id.cv_bmw_dynamic_layer_switch);
        edtBmwDynamicLayerSource = mRootView.findViewById(R.id.edt_bmw_dynamic_layer_source);
        edtStyleConfig = mRootView.findViewById(R.id.edt_style_config_setting);
        btnStyleSure = mRootView.findViewById(R.id.btn_style_sure);
        editNaviScale = mRootView.findViewById(R.id.edt_navi_scale);
        btnNaviScaleSure = mRootView.findViewById(R.id.btn_navi_scale_sure);
        editCruiseScale = mRootView.findViewById(R.id.edt_cruise_scale);
        btnCruiseScaleSure = mRootView.findViewById(R.id.btn_cruise_scale_sure);
        editTrafficFollow = mRootView.findViewById(R.id.id_setting_traffic_light_follow_edit);
        btnTrafficFollow = mRootView.findViewById(R.id.id_setting_traffic_light_follow_btn);
        editTrafficOther = mRootView.findViewById(R.id.id_setting_traffic_light_other_edit);
        btnTrafficOther = mRootView.findViewById(R.id.id_setting_traffic_light_other_btn);
        editGlobalX = mRootView.findViewById(R.id.id_setting_3d_global_X_offset_edit);
        btnGlobalX = mRootView.findViewById(R.id.id_setting_3d_global_X_offset_btn);
        editGlobalY = mRootView.findViewById(R.id.id_setting_3d_global_Y_offset_edit);
        btnGlobalY = mRootView.findViewById(R.id.id_setting_3d_global_Y_offset_btn);
        editGlobalTime = mRootView.findViewById(R.id.id_setting_3d_global_offset_time_edit);
        btnGlobalTime = mRootView.findViewById(R.id.id_setting_3d_global_offset_time_btn);

        // The antialias view is not kept in a field. It only needs mapView, which it receives
        // here.
        BaseMapAntialiasView baseMapAntialiasView = rootView.findViewById(R.id.basemapantialiasview);
        baseMapAntialiasView.setTxMapView(mapView);
        clCreateMultipleBasemapInstancesDialog = rootView.findViewById(R.id.cl_createMultiple_baseMap_instances_dialog);
        // Seeding has to come before binding. Otherwise the initial setChecked and setText calls
        // would reach the handlers and write the values straight back to storage or to the map.
        initData();
        bindListeners(rootView);
    }

    /**
     * Clicks are handled by listeners on each view, set in bindListeners. This fragment-level
     * callback is not the one those views use, so it does nothing.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置是否显示帧率
     */
    private void applyFrameNumber(boolean enable) {
        // Forwards the switch state to mapView.setRouteVisible. bindListeners seeds this switch
        // from mapView.isMapLoaded(), not from stored settings.
        mapView.setRouteVisible(enable);
    }

    /**
     * 设置车标的位置
     */
    static public void setLocatorPosition(boolean enable) {
        // Stores mode 0 for checked and 1 for unchecked. bindListeners maps the stored mode back:
        // 0 gives checked, while 1 and -1 give unchecked.
        SettingManager.NaviSettings.setLocatorPositionMode(enable ? 0 : 1);
    }


    private void applyScaleLevel(boolean enable) {
        // Writes the flag only; nothing is pushed to the map view here.
        settingsStore.setShowTips(enable);
    }

    /**
     * 设置球面地图资源是否走sdcard
     */
    private void applySphereSdcard(boolean enable) {
        // This switch and the next three sdcard switches each store one flag and touch no live
        // view. They are seeded in bindListeners, not initData.
        settingsStore.setShowBuildingLabel(enable);
    }

    /**
     * 设置天空盒资源是否走sdcard
     */
    private void applySkyBoxSdcard(boolean enable) {
        settingsStore.setRoadLabelVisible(enable);
    }

    /**
     * 设置全局光资源是否走sdcard
     */
    private void applyGlobalLightSdcard(boolean enable) {
        settingsStore.setMapScaleVisible(enable);
    }

    /**
     * 设置样式化资源是否走sdcard
     */
    private void applyStylizationSdcard(boolean enable) {
        settingsStore.setIndoorMapVisible(enable);
    }

    /**
     * 设置导航外是否优先高清地图，1秒后重启
     */
    private void applyHdOutsideNavi(boolean enable) {
        // The three reboot toggles follow the same pattern: store the flag, show a toast, then
        // reboot. The setting is applied only on the next start.
        settingsStore.setRoadLineVisible(enable);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        // The reboot is posted to the UI thread with a 1000 ms delay so the toast can appear
        // first. Nothing cancels it if the fragment is left during that second.
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000L);
    }

    /**
     * 设置引导周边模型透明度开关，1秒后重启
     */
    private void applyGuideAroundModel(boolean enable) {
        settingsStore.setGpsLocationVisible(enable);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000L);
    }

    /**
     * 设置楼宇动画减弱开关，1秒后重启
     */
    private void applyBuildingAnimation(boolean enable) {
        settingsStore.setCrossViewEnabled(enable);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000L);
    }

    /**
     * 开启自车位置设置
     */
    static public void setHLocatorOffset(boolean enable) {
        SettingManager.NaviSettings.setHLocatorYOffsetEnabled(enable);
    }

    private void applyBuildingLight(boolean enable) {
        // Switching on only stores the flag. Switching off also clears the live building-light
        // info on mainView's building controller by passing null and 0.
        settingsStore.setShowMapIcon(enable);
        if (!enable) {
            mainView.getIMapView().getBuildingController().setBuildingLightInfo(null, 0);
        }
    }

    private void applyMapConfigUpdate(boolean enable) {
        settingsStore.setCompassVisible(enable);
    }

    /**
     * 开启自车位置设置
     */
    static public void setVLocatorOffset(boolean enable) {
        SettingManager.NaviSettings.setVLocatorYOffsetEnabled(enable);
    }

    private void applyMapDataDownload(boolean enable) {
        settingsStore.setNorthUp(enable);
    }

    private void applyRoadCondition(boolean enable) {
        settingsStore.setShowMapLabel(enable);
    }

    private void applyRoadClosure(boolean enable) {
        settingsStore.setGridLinesVisible(enable);
    }

    private void applySketching(boolean enable) {
        settingsStore.setRotateEnabled(enable);
    }

    private void applyOverlaySdcard(boolean enable) {
        settingsStore.setDetailedRoads(enable);
    }

    /**
     * Opens a dialog that hosts IndoorParkingConfigView. The view does its own work once it has
     * the map view; this method only builds the dialog and makes its window accept keyboard input.
     */
    public final void showIndoorParkingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        View contentView =
            getLayoutInflater().inflate(R.layout.dialog_setting_debug_indoor_parking, null);

        builder.setView(contentView);
        IndoorParkingConfigView indoorParkingConfigView =
            contentView.findViewById(R.id.indoor_parking_config_view);
        // If either the view is missing from the layout or mapView is null, the dialog still
        // opens, but the config view has no map to act on.
        if (Objects.nonNull(indoorParkingConfigView) && Objects.nonNull(mapView)) {
            indoorParkingConfigView.setMapView(mapView);
        }
        Dialog dialog = builder.create();
        dialog.show();
        // The flags are changed after show(), once the window is set up. With
        // FLAG_ALT_FOCUSABLE_IM still set, edit texts inside a custom AlertDialog view would not
        // bring up the soft keyboard.
        Window window = dialog.getWindow();
        if (Objects.nonNull(window)) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
                    .FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public final void showMapFontSizeDialog() {
        View contentView =
            getLayoutInflater().inflate(R.layout.dialog_setting_debug_map_font_size_setting, null);
        RadioGroup radioGroup = contentView.findViewById(R.id.rg_setting_map_font_size);
        MapStatusConfigInfo mapStatusConfigInfo = MapStatusConfigInfo.getMapStatusConfig();
        // fontType values 0 to 3 preselect the matching radio button. Any other value leaves
        // nothing checked, and the OK handler then returns without saving.
        if (mapStatusConfigInfo.fontType == 0) {
            radioGroup.check(R.id.rg_setting_map_font_size_0);
        } else if (mapStatusConfigInfo.fontType == 1) {
            radioGroup.check(R.id.rg_setting_map_font_size_1);
        } else if (mapStatusConfigInfo.fontType == 2) {
            radioGroup.check(R.id.rg_setting_map_font_size_2);
        } else if (mapStatusConfigInfo.fontType == 3) {
            radioGroup.check(R.id.rg_setting_map_font_size_3);
        }
        // createFontSizeDialog returns null when the fragment has no context, so nothing is shown
        // in that case.
        BaseDialog dialog = createFontSizeDialog(contentView, radioGroup);
        if (dialog != null) {
            dialog.show();
        }
    }

    public final void showMapPropertyDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        final MapPropertyConfigView mapPropertyConfigView = new MapPropertyConfigView(getHostActivity());
        // MapPropertyConfigView reports through two callbacks. onConfigApplied always applies the
        // config to mapView, and it forwards the config to mainView only when the user saved and
        // mainView exists.
        mapPropertyConfigView.setMapPropertyConfigListener(new MapPropertyConfigView.MapPropertyConfigListener() {
            @Override
            public void onConfigApplied(MapPropertyConfigInfo mapPropertyConfigInfo, boolean isSave) {
                mapView.applyMapProperty(mapPropertyConfigInfo);
                if (Objects.nonNull(mainView) && isSave) {
                    mainView.onMapFrameConfigUpdate(mapPropertyConfigInfo);
                }
                showToast("设置成功，配置已生效，建议重启App后查看效果");
            }

            @Override
            public void onMapFrameConfigUpdate(MapPropertyConfigInfo info) {
                showToast("保存成功，帧率已刷新，建议重启App后查看效果");
                // A frame-config save goes only to mainView. Unlike onConfigApplied, this path
                // does not call applyMapProperty on mapView.
                mainView.onMapFrameConfigUpdate(info);
            }
        });
        builder.setView(mapPropertyConfigView);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void showOutdoorParkingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        View contentView =
            getLayoutInflater().inflate(R.layout.dialog_setting_debug_outdoor_parking, null);

        builder.setView(contentView);
        OutdoorParkingConfigView outdoorParkingConfigView =
            contentView.findViewById(R.id.outdoor_parking_config_view);
        if (Objects.nonNull(outdoorParkingConfigView) && Objects.nonNull(mapView)) {
            outdoorParkingConfigView.setMapView(mapView);
        }
        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        if (Objects.nonNull(window)) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
                    .FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public final void showOverlayResourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        View contentView =
            getLayoutInflater().inflate(R.layout.dialog_setting_debug_overlayresource, null);

        builder.setView(contentView);
        // The dialog is shown before its views are filled in. That works because contentView is
        // the same object the dialog displays, so later setText and listener calls still take
        // effect.
        builder.create().show();

        final TextView tvMessage = contentView.findViewById(R.id.tv_setting_debug_sdcard_resource_msg);
        // Builds the help text from SdcardSkinLoad's resource, day and night directory paths, so
        // the dialog shows the on-device folders the sdcard overlay resources are read from.
        tvMessage.setText("资源地址：" + SdcardSkinLoad.mapResDir
            + "\n资源后缀：.png"
            + "\n白天资源和默认资源地址：" + SdcardSkinLoad.dayDir
            + "\n夜间资源地址：" + SdcardSkinLoad.nightDir
            + "\n\n设置给底图的资源都在day文件夹中");

        SwitchView swCarIcon = contentView.findViewById(R.id.switchview_overlay_resource_from_sdcard_debug_info);
        // The switch is seeded from isCarIconHidden before its listener is attached. Toggles then
        // reach applyOverlaySdcard, which stores the flag with setDetailedRoads.
        swCarIcon.setChecked(settingsStore.isCarIconHidden());
        swCarIcon.setOnCheckedChangeListener(this::applyOverlaySdcard);
    }

    /**
     * Wraps the building-light content view in a RadioFunctionDialog. OK applies both color fields
     * through applyBlurColors and then dismisses; cancel only dismisses.
     */
    @NonNull
    public final RadioFunctionDialog createBlurDialog(Context context, View contentView) {
        RadioFunctionDialog functionDialog =
            new RadioFunctionDialog(context, "设置点亮样式", "确定", "取消", contentView);
        functionDialog.setListener(new RadioFunctionDialog.RadioFunctionListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                applyBlurColors();
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        return functionDialog;
    }

    /**
     * 按当前导航、巡航比例刷新底图
     */
    public final void applyNaviScale() {
        // Both scale buttons end here. After storing their own value they re-send getTiltAngle and
        // getCarScale together through mapView.setScreenOffset, so the map always gets the stored
        // pair, not only the field just edited.
        mapView.setScreenOffset(settingsStore.getTiltAngle(), settingsStore.getCarScale());
        ToastUtil.show(getContext(), "设置成功");
    }

    /**
     * 按当前红绿灯显示数量刷新底图
     */
    public final void applyCruiseScale() {
        // Both traffic-light buttons end here. They re-send getFrameRate and getTextScale together
        // through mapView.setViewportSize after storing their own value.
        mapView.setViewportSize(settingsStore.getFrameRate(), settingsStore.getTextScale());
        ToastUtil.show(getContext(), "设置成功");
    }

    /**
     * Returns -1 for empty text, for text longer than 8 characters (which also shows a toast), and
     * for text that is not hex. applyBlurColors treats -1 as "leave this color unchanged".
     */
    public final int parseColorString(String colorString) {
        int color = -1;
        if (!TextUtils.isEmpty(colorString)) {
            try {
                if (colorString.length() > 8) {
                    ToastUtil.show(getContext(), "颜色设置错误");
                    return color;
                }
                // The input is left-padded to 8 hex digits and read as AARRGGBB. For example,
                // "ff0000" becomes "#00ff0000", which is red with zero alpha; a 6-digit entry
                // therefore gives a fully transparent color.
                color = Color.parseColor("#" + padColorHex(colorString));
            } catch (NumberFormatException e) {
                TLog.e("BaseMapDebugFragment", e.getLocalizedMessage());
            }
        }
        return color;
    }

    /**
     * Returns null when there is no context; showMapFontSizeDialog checks for that. The radio
     * group passed in must belong to contentView, because the OK handler looks up the checked
     * button there.
     */
    public final RadioFunctionDialog createFontSizeDialog(View contentView, RadioGroup radioGroup) {
        if (getContext() == null) {
            return null;
        }
        RadioFunctionDialog functionDialog =
            new RadioFunctionDialog(getContext(), "设置底图字体大小", "确定", "取消", contentView);
        functionDialog.setListener(new RadioFunctionDialog.RadioFunctionListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                // With no button checked, getCheckedRadioButtonId returns -1, findViewById finds
                // nothing, and the handler returns early. The dialog then stays open and nothing
                // is saved.
                int id = radioGroup.getCheckedRadioButtonId();
                View checkedRadioButton = contentView.findViewById(id);
                if (checkedRadioButton == null) {
                    return;
                }
                // Each radio button's tag holds its font index as a string. The index goes to the
                // live render controller when there is one, and it is always persisted.
                int index = NumberParseUtil.safeParseInt((String) checkedRadioButton.getTag());
                if (mapView.getMapRenderController() != null) {
                    mapView.getMapRenderController().setFontSize(index);
                }
                MapStatusConfigInfo mapStatusConfigInfo = MapStatusConfigInfo.getMapStatusConfig();
                mapStatusConfigInfo.fontType = index;
                // The updated MapStatusConfigInfo is saved under the "map_status_config" key
                // through the adapter service's config manager. showMapFontSizeDialog reads that
                // config on the next opening.
                ServiceManager.getInstance().getAdapterService().getConfigManager()
                    .saveConfigInfo("map_status_config", mapStatusConfigInfo);
                TLog.d("BaseMapDebugFragment", "setMapFontSize fontIndex = " + index);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        return functionDialog;
    }

    /**
     * Validates the two cache inputs as M and N and stores them with setCarScale and
     * setCameraMode. Only the toast reports the result, because the value takes effect after a
     * restart.
     */
    public final void applyMapCacheSize() {
        String inputForward = editCacheForward.getText().toString();
        String inputBack = editCacheBack.getText().toString();
        if (TextUtils.isEmpty(inputForward) || TextUtils.isEmpty(inputBack)) {
            ToastUtil.show(getContext(), "参数设置不能为空");
            return;
        }
        // Both values start at 0. A parse failure on M leaves M at 0, so the range check rejects
        // it. If M parses but N fails, N stays 0: "10" and "x" give M=10, N=0, which is accepted.
        // For valid input, M=10 with N=3 passes, while N=10 fails because N must be below M.
        int mDefer = 0;
        int nCompute = 0;
        try {
            mDefer = Integer.parseInt(inputForward);
            nCompute = Integer.parseInt(inputBack);
        } catch (Exception e) {
            TLog.e("BaseMapDebugFragment", e.toString());
        }
        // 1. 取值范围：1＜m＜999，0≤n＜m
        // 2. 必须为整数
        if (mDefer > 1 && mDefer < 999 && nCompute >= 0 && nCompute < mDefer) {
            settingsStore.setCarScale(mDefer);
            settingsStore.setCameraMode(nCompute);
            ToastUtil.show(getContext(), "应用重启生效");
        } else {
            ToastUtil.show(getContext(), "M值取值范围：1＜m＜999，N值取值范围：0≤n＜m。并且必须为整数，请重新设置");
        }
    }

    /**
     * Left-pads with zeros to exactly 8 characters: "ff" becomes "000000ff". Strings of 8
     * characters or more come back unchanged, so parseColorString rejects overlong input on its
     * own.
     */
    public String padColorHex(String color) {
        int length = color.length();
        if (length < 8) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8 - length; i++) {
                sb.append("0");
            }
            sb.append(color);
            color = sb.toString();
        }
        return color;
    }

    @SuppressLint("SetTextI18n")
    public final void showBuildingLightDialog() {
        View contentView =
            getLayoutInflater().inflate(R.layout.dialog_setting_debug_building_light, null);
        editBlurColor = contentView.findViewById(R.id.edt_blur_color);
        editNightBlurColor = contentView.findViewById(R.id.edt_night_blur_color);
        // Stored colors are shown as hex. Integer.toHexString gives 8 digits for colors with the
        // top bit set, such as 0xff112233, and fewer for others; padding keeps the display at 8
        // digits either way.
        editBlurColor.setText(padColorHex(Integer.toHexString(settingsStore.getMapStyle())));
        editNightBlurColor.setText(padColorHex(Integer.toHexString(settingsStore.getColorScheme())));
        Context context = getContext();
        if (context != null) {
            RadioFunctionDialog functionDialog = createBlurDialog(context, contentView);
            functionDialog.show();
        }
    }

    /**
     * Must run after showBuildingLightDialog has assigned the two edit-text fields. The day and
     * night colors are handled independently, so a bad entry in one does not block the other.
     */
    public final void applyBlurColors() {
        StringBuilder stringBuilder = new StringBuilder();
        String blurColorStr = editBlurColor.getText().toString().trim();
        int blurColor = parseColorString(blurColorStr);
        if (blurColor != -1) {
            // The day color goes into settingsStore, while the night color goes directly into
            // SettingManager under the night blur color key.
            settingsStore.setRoadWidthLevel(blurColor);
            stringBuilder.append(", 蒙层颜色: ");
            stringBuilder.append(blurColorStr);
        }

        String nightBlurColorStr = editNightBlurColor.getText().toString().trim();
        int nightBlurColor = parseColorString(nightBlurColorStr);
        if (nightBlurColor != -1) {
            SettingManager.putSettingValue(SettingKeyConfigInfo.CONFIG_KEY_BUILDING_NIGHT_BLUR_COLOR, nightBlurColor);
            stringBuilder.append(", 夜晚蒙层颜色: ");
            stringBuilder.append(nightBlurColorStr);
        }

        // The message begins with ", " for each color that was applied. If neither color parses,
        // the toast shows an empty string.
        ToastUtil.show(getContext(), stringBuilder.toString());
    }

    /**
     * Runs after initData. Each control that initData does not cover is seeded here just before
     * its listener is attached, so seeding never fires a handler.
     */
    public final void bindListeners(View rootView) {
        frameNumberSwitch.setChecked(mapView.isMapLoaded());
        frameNumberSwitch.setOnCheckedChangeListener(this::applyFrameNumber);
        // getLocatorPositionMode is read twice. -1 and 1 give unchecked, and any other mode,
        // including 0, gives checked, which mirrors how setLocatorPosition writes 0 and 1.
        locatorPositionSwitch.setChecked(SettingManager.NaviSettings.getLocatorPositionMode() != -1 ? (SettingManager.NaviSettings.getLocatorPositionMode() != 1) : false);
        locatorPositionSwitch.setOnCheckedChangeListener(BaseMapDebugFragment::setLocatorPosition);

        hLocatorOffsetSwitch.setChecked(SettingManager.NaviSettings.isHLocatorYOffsetEnabled());
        hLocatorOffsetSwitch.setOnCheckedChangeListener(BaseMapDebugFragment::setHLocatorOffset);

        // The text is seeded before the watcher is added, so the seed is not written back. Each
        // later edit saves at once, with no save button.
        hLocatorOffsetNum.setText(SettingManager.NaviSettings.getHLocatorYOffsetValue() + "");
        hLocatorOffsetNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onInputText(@NonNull String content) {
                // Empty text stores 0.3; the same 0.3 is also the second argument to
                // safeParseFloat. The vertical offset below follows the same pattern with 0.35.
                float targetOffset = !TextUtils.isEmpty(content)
                    ? NumberParseUtil.safeParseFloat(content, 0.3f)
                    : 0.3f;
                SettingManager.NaviSettings.setHLocatorYOffsetValue(targetOffset);
            }
        });

        vLocatorOffsetSwitch.setChecked(SettingManager.NaviSettings.isVLocatorYOffsetEnabled());
        vLocatorOffsetSwitch.setOnCheckedChangeListener(BaseMapDebugFragment::setVLocatorOffset);

        vLocatorOffsetNum.setText(SettingManager.NaviSettings.getVLocatorYOffsetValue() + "");
        vLocatorOffsetNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onInputText(@NonNull String content) {
                float targetOffset = !TextUtils.isEmpty(content)
                    ? NumberParseUtil.safeParseFloat(content, 0.35f)
                    : 0.35f;
                SettingManager.NaviSettings.setVLocatorYOffsetValue(targetOffset);
            }
        });

        openMapFontSettingDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapFontSizeDialog();
            }
        });

        openOverlayResourceDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOverlayResourceDialog();
            }
        });

        openBuildingLightDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuildingLightDialog();
            }
        });

        openBasemapSettingsDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBasemapSettingsDialog();
            }
        });

        openIndoorParkingDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showIndoorParkingDialog();
            }
        });

        openOutdoorParkingDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOutdoorParkingDialog();
            }
        });

        openBasemapConfFileDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBasemapConfDialog();
            }
        });
        mapPropertyConfigDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapPropertyDialog();
            }
        });


        // These switches were seeded in initData, so attaching their handlers now does not replay
        // the stored values.
        openMapBuildingLight.setOnCheckedChangeListener(this::applyBuildingLight);
        openMapConfigUpdate.setOnCheckedChangeListener(this::applyMapConfigUpdate);
        openMapDataDownload.setOnCheckedChangeListener(this::applyMapDataDownload);
        openMapRoadCondition.setOnCheckedChangeListener(this::applyRoadCondition);
        openMapRoadClosure.setOnCheckedChangeListener(this::applyRoadClosure);
        openMapSketching.setOnCheckedChangeListener(this::applySketching);
        showScaleLevelSwitch.setOnCheckedChangeListener(this::applyScaleLevel);
        switchOpenScaleLevel.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                settingsStore.setShowTunnel(isChecked);
            }
        });
        // The congestion bubble panel and the sky-box panel open as DoKit floating views, not as
        // dialogs owned by this fragment.
        clOpenCongestionBubbleWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DoKit.launchFloating(BubblePanelGarviraView.class);
            }
        });
        btnBuildingLightSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text stores 0; otherwise the text goes through safeParseInt. The value is
                // stored with setRefreshRate, and nothing is pushed to the map.
                String refreshRateStr = editBuildingLightPercent.getText().toString().trim();
                if (TextUtils.isEmpty(refreshRateStr)) {
                    settingsStore.setRefreshRate(0);
                } else {
                    settingsStore.setRefreshRate(NumberParseUtil.safeParseInt(refreshRateStr));
                }
                showToast("保存成功");
            }
        });

        openSkyboxStyleDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DoKit.launchFloating(SkyBoxPanel.class);
            }
        });

        // The four sdcard switches are seeded here instead of initData, each right before its
        // listener is attached.
        sphereMapSdcardSwitch.setChecked(settingsStore.isLabelShadowEnabled());
        sphereMapSdcardSwitch.setOnCheckedChangeListener(this::applySphereSdcard);
        skyBoxSdcardSwitch.setChecked(settingsStore.isSatelliteShown());
        skyBoxSdcardSwitch.setOnCheckedChangeListener(this::applySkyBoxSdcard);
        globalLightSdcardSwitch.setChecked(settingsStore.isMapScaleShown());
        globalLightSdcardSwitch.setOnCheckedChangeListener(this::applyGlobalLightSdcard);
        stylizationSdcardSwitch.setChecked(settingsStore.isMapSkinDark());
        stylizationSdcardSwitch.setOnCheckedChangeListener(this::applyStylizationSdcard);

        switchDebugNerdSwitchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // The live marker layer on mainView is shown or hidden first, and only then is the
                // flag stored.
                if (isChecked) {
                    mainView.showDebugNerdInfoMarkerLayer();
                } else {
                    mainView.hideDebugNerdInfoMarkerLayer();
                }
                settingsStore.setRoadLineFlag(isChecked);
            }
        });

        switchSkyShadowSwitchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                mainView.switchSkyShadow(isChecked);
                settingsStore.switchSkyShadow(isChecked);
            }
        });

        mapHdOutsideNaviSwitch.setChecked(settingsStore.isGpsLocationShown());
        mapHdOutsideNaviSwitch.setOnCheckedChangeListener(this::applyHdOutsideNavi);
        // The tile-gesture, debug-info and antialias switches each both store their flag and apply
        // it straight away on mainView.
        tileGesturesSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                settingsStore.setAutoZoomEnabled(isChecked);
                mainView.setTiltGesturesEnabled(isChecked);
            }
        });
        showDebugInfoOnMapSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                mainView.setShowDebugInfoOnMap(isChecked);
                settingsStore.setBuildingLineHiddien(isChecked);
            }
        });

        enlargeMapAntialiasSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                settingsStore.setHighwayLaneVisible(isChecked);
                mainView.switchEnlargeMapAntialias(isChecked);
            }
        });
        btnCacheSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                applyMapCacheSize();
            }
        });

        dynamicSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Checking opens the frame config dialog and stores nothing here. Unchecking turns
                // dynamic frames off in settingsStore and calls mapView.setFrameRateConfig(false,
                // null).
                if (isChecked) {
                    if (dimmingDialog == null) {
                        dimmingDialog = new DynamicFrameConfigDialog(getContext(), mapView);
                        dimmingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // When the dialog closes, the switch is reset from the stored
                                // isCrossViewEnabled value. A dialog closed without saving
                                // therefore puts the switch back to its stored state.
                                dynamicSwitch.setChecked(settingsStore.isCrossViewEnabled());
                            }
                        });
                    }
                    dimmingDialog.showSafely();
                } else {
                    settingsStore.setDynamicFrameSwitch(false);
                    mapView.setFrameRateConfig(false, null);
                    ToastUtil.show(getContext(), "关闭动态降帧成功");
                }
            }
        });
        btnStyleSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-integer input falls back to 0, and that 0 is stored; for example,
                // "abc" logs the error and saves 0.
                int styleValue = 0;
                try {
                    if (!TextUtils.isEmpty(edtStyleConfig.getText().toString())) {
                        styleValue = Integer.valueOf(edtStyleConfig.getText().toString());
                    }
                } catch (Exception e) {
                    TLog.e("BaseMapDebugFragment", e.toString());
                }
                settingsStore.setLabelDensity(styleValue);
                ToastUtil.show(getContext(), "应用重启生效");
            }
        });

        btnNaviScaleSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or unparsable input leaves scale at 0, which the range check below
                // rejects.
                float scale = 0;
                try {
                    if (!TextUtils.isEmpty(editNaviScale.getText().toString())) {
                        scale = Float.valueOf(editNaviScale.getText().toString());
                    }
                } catch (Exception e) {
                    TLog.e("BaseMapDebugFragment", e.toString());
                }
                // Accepts values above 0.1 up to and including 1: 0.05 and 1.5 are rejected, while
                // 0.5 and 1 are accepted. The float is widened to double for the comparison, so
                // typing "0.1" gives 0.100000001…, which is above the double 0.1 and passes.
                if (0.1 >= scale || 1 < scale) {
                    ToastUtil.show(getContext(), "输入错误！");
                } else {
                    settingsStore.setLabelScale(scale);
                    applyNaviScale();
                }
            }
        });

        btnCruiseScaleSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                float scale = 0;
                try {
                    if (!TextUtils.isEmpty(editCruiseScale.getText().toString())) {
                        scale = Float.valueOf(editCruiseScale.getText().toString());
                    }
                } catch (Exception e) {
                    TLog.e("BaseMapDebugFragment", e.toString());
                }
                // Same bounds as the navi scale. The value is stored with setRotationAngle, and
                // then applyNaviScale re-sends the stored pair to the map.
                if (0.1 >= scale || 1 < scale) {
                    ToastUtil.show(getContext(), "输入错误！");
                } else {
                    settingsStore.setRotationAngle(scale);
                    applyNaviScale();
                }
            }
        });

        btnTrafficFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = editTrafficFollow.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                try {
                    int count = Integer.parseInt(content);
                    // Only the upper bound is checked: 6 shows the at-most-five toast, while 5, 0
                    // and negative counts are stored and applied.
                    if (count <= 5) {
                        settingsStore.setTextScale(count);
                        applyCruiseScale();
                    } else {
                        ToastUtil.show(getContext(), "最多显示5个红绿灯");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        btnTrafficOther.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = editTrafficOther.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                try {
                    // Any integer is stored with setBuildingDetail. A parse failure is only logged
                    // and shows no toast.
                    int count = Integer.parseInt(content);
                    settingsStore.setBuildingDetail(count);
                    applyCruiseScale();
                } catch (NumberFormatException e) {
                    TLog.e("BaseMapDebugFragment", e.getLocalizedMessage());
                }
            }
        });

        // The X field must be non-empty; blank Y and time fields count as 0. For example, X="1.5"
        // with Y and time blank calls setGlobeShift(1.5, 0, 0) and then stores 1.5 with
        // setMapScale.
        btnGlobalX.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String valueStringX = editGlobalX.getText().toString().trim();
                String valueStringY = editGlobalY.getText().toString().trim();
                String valueStringTime = editGlobalTime.getText().toString().trim();
                if (TextUtils.isEmpty(valueStringX)) {
                    return;
                }
                try {
                    float x = Float.parseFloat(valueStringX);
                    float y = 0;
                    if (!TextUtils.isEmpty(valueStringY)) {
                        y = Float.parseFloat(valueStringY);
                    }
                    int time = 0;
                    if (!TextUtils.isEmpty(valueStringTime)) {
                        time = Integer.parseInt(valueStringTime);
                    }
                    // All three values go to the globe-shift controller in one call. A parse error
                    // in any field skips both the call and the save, and is only logged.
                    mainView.getIMapView().getMapStatusController().setGlobeShift(x, y, time);
                    ToastUtil.show(getContext(), "设置成功：" + valueStringX);
                    settingsStore.setMapScale(x);
                } catch (NumberFormatException e) {
                    TLog.e("BaseMapDebugFragment", e.getLocalizedMessage());
                }
            }
        });

        // Mirror of the X handler, but here Y is required, X and time default to 0, and only Y is
        // stored, with setTiltAngle.
        btnGlobalY.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String valueStringY = editGlobalY.getText().toString().trim();
                String valueStringX = editGlobalX.getText().toString().trim();
                String valueStringTime = editGlobalTime.getText().toString().trim();
                if (TextUtils.isEmpty(valueStringY)) {
                    return;
                }
                try {
                    float y = Float.parseFloat(valueStringY);
                    float x = 0;
                    if (!TextUtils.isEmpty(valueStringX)) {
                        x = Float.parseFloat(valueStringX);
                    }
                    int time = 0;
                    if (!TextUtils.isEmpty(valueStringTime)) {
                        time = Integer.parseInt(valueStringTime);
                    }
                    mainView.getIMapView().getMapStatusController().setGlobeShift(x, y, time);
                    ToastUtil.show(getContext(), "设置成功：" + valueStringY);
                    settingsStore.setTiltAngle(y);
                } catch (NumberFormatException e) {
                    TLog.e("BaseMapDebugFragment", e.getLocalizedMessage());
                }
            }
        });

        // Time is required and parsed as an integer, while X and Y default to 0. Only the time is
        // stored, with setRoadDetail.
        btnGlobalTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String valueStringX = editGlobalX.getText().toString().trim();
                String valueStringY = editGlobalY.getText().toString().trim();
                String valueStringTime = editGlobalTime.getText().toString().trim();
                if (TextUtils.isEmpty(valueStringTime)) {
                    return;
                }
                try {
                    int time = Integer.parseInt(valueStringTime);
                    float x = 0;
                    if (!TextUtils.isEmpty(valueStringX)) {
                        x = Float.parseFloat(valueStringX);
                    }
                    float y = 0;
                    if (!TextUtils.isEmpty(valueStringY)) {
                        y = Float.parseFloat(valueStringY);
                    }
                    mainView.getIMapView().getMapStatusController().setGlobeShift(x, y, time);
                    ToastUtil.show(getContext(), "设置成功：" + valueStringTime);
                    settingsStore.setRoadDetail(time);
                } catch (NumberFormatException e) {
                    TLog.e("BaseMapDebugFragment", e.getLocalizedMessage());
                }
            }
        });

        mapSwitchEagleEyeFlowNaviSwitchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                settingsStore.setTrafficEventShown(isChecked);
                // resetRoute runs after the flag is stored, so the route is redrawn with the new
                // setting straight away; the other eagle-eye switch below does the same.
                mapView.resetRoute();
                ToastUtil.show(getContext(), "设置成功");
            }
        });


        mapSwitchEagleEyeOverviewFlowSwitchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                settingsStore.setTrafficFlowShown(isChecked);
                mapView.resetRoute();
                ToastUtil.show(getContext(), "设置成功");
            }
        });

        guideAroundModelSwitch.setOnCheckedChangeListener(this::applyGuideAroundModel);
        buildingAnimationReduceSwitch.setOnCheckedChangeListener(this::applyBuildingAnimation);

        cvBmwDynamicSwitchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Stores the flag, redraws the route and enables or disables the layer-source
                // field to match.
                settingsStore.setPoiVisible(isChecked);
                mapView.resetRoute();
                edtBmwDynamicLayerSource.setEnabled(isChecked);
                ToastUtil.show(getContext(), "设置成功，重启生效");
            }
        });

        edtBmwDynamicLayerSource.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, including each keystroke, stores the whole field with
                // setMapSkin and shows a toast. The seed from initData is set before this watcher
                // is attached, so it is not written back.
                settingsStore.setMapSkin(edtBmwDynamicLayerSource.getText().toString());
                ToastUtil.show(getContext(), "设置成功，重启生效");
            }
        });
        // The multiple-instances row uses a method reference, which opens
        // showMultipleInstancesDialog through openMultipleInstancesDialogClick.
        clCreateMultipleBasemapInstancesDialog.setOnClickListener(this::openMultipleInstancesDialogClick);
        mapMarkerRenderSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Stores the flag and switches mapView's debug overlay in the same step.
                settingsStore.setBuildingShadow(isChecked);
                mapView.setDebugVisible(isChecked);
            }
        });

        mapStylizationSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                settingsStore.setStreetViewVisible(isChecked);
            }
        });
    }

    /**
     * The dialog is shown first and filled afterwards. It lists the map SDK's app key and its
     * config table, with an MD5 for each entry.
     */
    public final void showBasemapConfDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        View contentView =
            getLayoutInflater().inflate(R.layout.dialog_setting_debug_basemap_conf_file, null);
        builder.setView(contentView);
        builder.create().show();

        TextView tvBaseMapKey = contentView.findViewById(R.id.tv_base_map_key);
        RecyclerView rvConfList = contentView.findViewById(R.id.rv_map_config);
        tvBaseMapKey.setText("appKey：" + TXMapConfigTable.getAppKey());

        // The layout manager is set before the adapter so the RecyclerView can lay out the rows
        // once refreshData supplies them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvConfList.setLayoutManager(linearLayoutManager);

        MapConfigRecyclerViewAdapter adapter =
            new MapConfigRecyclerViewAdapter(getActivity());
        rvConfList.setAdapter(adapter);
        adapter.refreshData(
            TXMapConfigTable.getConfigMap(getActivity()),
            TXMapConfigTable.getConfigMD5(getActivity())
        );
    }

    /**
     * Only inflates the settings layout and enables keyboard input in its window, in the same way
     * as the parking dialogs; the views in that layout handle their own actions.
     */
    public final void showBasemapSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        View contentView =
            getLayoutInflater().inflate(R.layout.dialog_setting_debug_basemap_settings, null);

        builder.setView(contentView);
        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        if (Objects.nonNull(window)) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
                    .FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void openMultipleInstancesDialogClick(View view) {
        showMultipleInstancesDialog();
    }

    /**
     * Collects a BaseMapSurfaceConfig for showing a base-map instance on another display. The OK
     * button persists and applies it, and the cancel button resets the display defaults.
     */
    public final void showMultipleInstancesDialog() {
        View contentView =
            getLayoutInflater().inflate(R.layout.dialog_setting_debug_createmultiple_basemap_instances, null);
        RadioGroup rgCreateBasemap = contentView.findViewById(R.id.rg_create_basemap);
        EditText etDisplayId = contentView.findViewById(R.id.et_displayId);
        EditText etWidth = contentView.findViewById(R.id.et_width);
        EditText etHeight = contentView.findViewById(R.id.et_height);
        EditText etFps = contentView.findViewById(R.id.et_fps);
        Spinner spBasemapType = contentView.findViewById(R.id.sp_basemap_type);

        // 读取历史配置并回显
        BaseMapSurfaceConfig history = SettingManager.DebugInfoSettings.getBaseMapSurfaceConfig();
        // Pre-fills the form from the last saved config. showMode 0 selects presentation, and any
        // other value selects activity.
        if (history != null) {
            if (history.showMode == 0) {
                rgCreateBasemap.check(R.id.rg_create_presentation);
            } else {
                rgCreateBasemap.check(R.id.rg_create_activity);
            }
            etDisplayId.setText(String.valueOf(history.displayId));
            // surfaceType is stored 1-based and the spinner is 0-based. surfaceType 2 selects
            // position 1, and values outside the spinner's range leave the default selection.
            int typeIdx = history.surfaceType - 1;
            if (typeIdx >= 0 && typeIdx < spBasemapType.getCount()) {
                spBasemapType.setSelection(typeIdx);
            }
            // Width and height are filled in only when positive, so the saved -1 defaults come
            // back as empty fields. fps is always filled in.
            if (history.width > 0) etWidth.setText(String.valueOf(history.width));
            if (history.height > 0) etHeight.setText(String.valueOf(history.height));
            etFps.setText(String.valueOf(history.fps));
        }

        RadioFunctionDialog functionDialog =
            new RadioFunctionDialog(getContext(), "副屏显示底图实例", "显示底图", "隐藏底图", contentView);
        functionDialog.setListener(new RadioFunctionDialog.RadioFunctionListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                int rbId = rgCreateBasemap.getCheckedRadioButtonId();
                RadioButton rb = contentView.findViewById(rbId);
                // A missing radio selection or a blank or non-numeric displayId shows a toast and
                // returns before anything is saved.
                if (rb == null) {
                    ToastUtil.show(getContext(), "请选择显示方式");
                    return;
                }
                // The selected button's tag holds the show mode; a tag that cannot be parsed falls
                // back to 0.
                int showMode = NumberParseUtil.safeParseInt((String) rb.getTag(), 0);
                String displayIdStr = etDisplayId.getText().toString().trim();
                if (TextUtils.isEmpty(displayIdStr)) {
                    ToastUtil.show(getContext(), "请输入displayId");
                    return;
                }
                int displayId;
                try {
                    displayId = Integer.parseInt(displayIdStr);
                } catch (NumberFormatException e) {
                    ToastUtil.show(getContext(), "请输入displayId");
                    return;
                }

                BaseMapSurfaceConfig config = new BaseMapSurfaceConfig();
                config.showMode = showMode;
                // Converts the spinner position back to the 1-based surfaceType, the inverse of
                // the lookup used when pre-filling the form.
                config.surfaceType = spBasemapType.getSelectedItemPosition() + 1;
                config.displayId = displayId;
                // Blank or invalid width and height become -1, and fps becomes 10. These are the
                // values the next opening will read back.
                config.width = NumberParseUtil.safeParseInt(etWidth.getText().toString().trim(), -1);
                config.height = NumberParseUtil.safeParseInt(etHeight.getText().toString().trim(), -1);
                config.fps = NumberParseUtil.safeParseInt(etFps.getText().toString().trim(), 10);

                // 持久化配置参数
                SettingManager.DebugInfoSettings.setBaseMapSurfaceConfig(config);
                // 显示底图
                settingsStore.setBaseMapSurfaceConfig(config);
            }

            // The cancel button is labelled as hiding the base map, so it resets the display
            // defaults rather than just closing the dialog.
            @Override
            public void onCancelClick(Dialog dialog) {
                // 隐藏底图
                settingsStore.resetDisplayDefaults();
            }
        });
        functionDialog.show();
    }

}
