/*
 * Builds the location debug screen: switches, IP/port fields and entries that open dialogs for
 * location mode, IMU, lever arm, obstacle and logo model settings. initView finds every view,
 * makes a fresh LocationDebugController and calls bindListeners. bindListeners loads each stored
 * setting from SettingManager.DebugInfoSettings into its widget before attaching the handler, and
 * each handler forwards the new value to the controller or the settings store. A location-mode
 * change follows a fixed path: the route dialog maps the chosen radio button to a mode code, then
 * checks camera permission for mode 2, then asks for confirmation. Only after confirmation does it
 * store the mode through the controller and reboot the app one second later.
 */
package com.tencent.navibiz.setting.debug.location;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import locationdebug.ImuDialog;
import locationdebug.LeverArmDialog;
import locationdebug.LocationDebugController;
import locationdebug.LocationDebugHandler;

import com.didichuxing.doraemonkit.DoKit;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.config.ConfigurationConfigInfo;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SettingKey;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ThreadPool;

import app.location.panel.LocationPanelFloatingView;
import app.zenronix.ZenroNixPanel;
import app.util.AppUtils2;
import app.util.PermissionHelper;
import app.util.PermissionRequest;

import ui.dialog.RadioFunctionDialog;

public class LocationDebugFragment extends BaseDebugFragment implements View.OnClickListener {
    public EditText drIpEdit;
    public EditText drPortEdit;
    public SwitchView drTestingSwitch;
    public SwitchView simulateLocationSwitch;
    public SwitchView highFreqMatchSwitch;
    public SwitchView posMarkerSwitch;
    public Button copyDrConfigButton;
    public View floatingWindowView;
    public SwitchView locationStatusSwitch;
    public SwitchView closeGpsSwitch;
    public SwitchView demoMarkerSwitch;
    public View signalInfoView;
    public SwitchView externalPathSwitch;
    public TextView signalPluginDescView;
    /**
     * Replaced in initView with a controller built from the context available at that point; the
     * handlers use whatever this field holds when they run.
     */
    public LocationDebugHandler controller = new LocationDebugController(getContext());
    public View imuView;
    public View levelArmView;
    public View locAndRouteView;
    public View obstacleModelView;
    public View logoModelView;

    /**
     * This accessor and the three below all return the same mainView. The route dialog uses them
     * for its camera-permission grant check, rationale check, request and denied dialog.
     */
    public static MainNaviViewApi getPermissionForGrantCheck(LocationDebugFragment fragment) {
        return fragment.mainView;
    }

    /**
     * Static bridge used by the route dialog's anonymous click listener to open the confirmation
     * dialog on this fragment.
     */
    public static void confirmLocationModeSwitch(LocationDebugFragment fragment, int currentMode, int newMode) {
        fragment.showModeSwitchConfirm(currentMode, newMode);
    }

    public static MainNaviViewApi getPermissionForRationale(LocationDebugFragment fragment) {
        return fragment.mainView;
    }

    public static MainNaviViewApi getPermissionForRequest(LocationDebugFragment fragment) {
        return fragment.mainView;
    }

    public static MainNaviViewApi getPermissionForDeniedDialog(LocationDebugFragment fragment) {
        return fragment.mainView;
    }

    @Override
    public String getFragmentTag() {
        return "LocationDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_location;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        controller = new LocationDebugController(getContext());
        drTestingSwitch = view.findViewById(R.id.switch_view_dr_testing);
        drIpEdit = view.findViewById(R.id.edit_text_ip_dr_testing);
        drPortEdit = view.findViewById(R.id.edit_text_port_dr_testing);
        simulateLocationSwitch = view.findViewById(R.id.switch_view_simulate_location);
        highFreqMatchSwitch = view.findViewById(R.id.switch_high_freq_match_pos);
        posMarkerSwitch = view.findViewById(R.id.switch_location_pos_marker);

        copyDrConfigButton = view.findViewById(R.id.btn_copy_drconfig_file);
        floatingWindowView = view.findViewById(R.id.cl_location_floating_window);
        signalInfoView = view.findViewById(R.id.cl_setting_fl_window_for_location_signal_info);
        locAndRouteView = view.findViewById(R.id.cl_setting_loc_and_route);
        // Called right after the lookup, so the location/route entry starts hidden even though
        // bindListeners still attaches its click handler.
        hideLocAndRouteView();
        imuView = view.findViewById(R.id.cl_setting_imu);
        levelArmView = view.findViewById(R.id.cl_setting_loc_level_arm);
        obstacleModelView = view.findViewById(R.id.cl_setting_obstacle_model);
        logoModelView = view.findViewById(R.id.cl_setting_logo_model);
        locationStatusSwitch = view.findViewById(R.id.switch_view_location_status);
        closeGpsSwitch = view.findViewById(R.id.switch_view_close_gps);
        demoMarkerSwitch = view.findViewById(R.id.switch_location_demo_marker);

        externalPathSwitch = view.findViewById(R.id.switch_signal_plugin_externalPath);
        signalPluginDescView = view.findViewById(R.id.setting_debug_signal_plugin_desc);
        // Tells the user where the external signal plugin file must be placed for the
        // external-path switch to turn on.
        signalPluginDescView.setText("请确保该文件存在该路径下:\n" + LocationDebugController.signalPluginPath);

        bindListeners();
    }

    private void onDrTestingChanged(boolean isChecked) {
        controller.setDrTesting(isChecked);
    }

    private void onSimulateLocationChanged(boolean isChecked) {
        controller.setSimulateLocation(isChecked);
    }

    private void onObstacleModelsClick(View view) {
        showObstacleModelDialog();
    }

    private void onLogoModelsClick(View view) {
        showLogoModelDialog();
    }

    private void onLocationStatusChanged(boolean isChecked) {
        mainView.showLocationStatusView(isChecked);
    }

    private void onCloseGpsChanged(boolean isChecked) {
        controller.setCloseGpsSignal(isChecked);
    }

    private void onDemoMarkerChanged(boolean isChecked) {
        controller.setLocationDemo(isChecked);

    }

    private void onExternalPathChanged(boolean isChecked) {
        // Turning the switch on needs the plugin file to exist. Otherwise the switch is set back
        // to off and the controller is not told to use the external path. Turning it off always
        // goes to the controller.
        if (isChecked && !controller.isSignalPluginFileExist()) {
            ToastUtil.show(getContext(), "文件不存在");
            externalPathSwitch.setChecked(false);
            return;
        }
        controller.setSignalPluginUseExternalPath(isChecked);
    }

    private void onHighFreqMatchChanged(boolean isChecked) {
        controller.setHighFreqMatchPos(isChecked);
    }

    private void onPosMarkerChanged(boolean isChecked) {
        controller.setLocationPosMarker(isChecked);
    }

    private void onCopyDrConfigClick(View view) {
        controller.copyDrConfigFile();
    }

    /**
     * Static because it needs no fragment state; DoKit opens the location panel as a floating
     * view.
     */
    public static void onFloatingWindowClick(View v) {
        DoKit.launchFloating(LocationPanelFloatingView.class);
    }

    public static void onSignalInfoClick(View v) {
        DoKit.launchFloating(ZenroNixPanel.class);
    }

    private void onLocAndRouteClick(View view) {
        showLocationRouteDialog();
    }

    private void onImuClick(View view) {
        showImuDialog();
    }

    private void onLevelArmClick(View view) {
        showLeverArmDialog();
    }

    /**
     * Stores the new mode through the controller first, then schedules AppUtils2.reboot on the UI
     * thread after 1000 ms, leaving time for the toast to show.
     */
    private void onModeSwitchConfirmed(int newMode, DialogInterface dialogInterface, int which) {
        controller.switchLocationMode(newMode);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000L);
    }

    public final void showLeverArmDialog() {
        // onCreate is called by hand with an empty Bundle before show(), the same pattern used by
        // showImuDialog.
        LeverArmDialog leverArmDialog = new LeverArmDialog(getActivity());
        leverArmDialog.onCreate(new Bundle());
        leverArmDialog.show();
    }

    public final void showLocationRouteDialog() {
        TextView textView;
        RadioGroup radioGroup;
        int currentMode;
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        View inflate = getLayoutInflater().inflate(R.layout.dialog_setting_debug_location_route, null);
        builder.setView(inflate);
        // The dialog is created and shown before its views are filled in; the radio selection and
        // subtitle are set afterwards on the already visible layout.
        AlertDialog create = builder.create();
        create.show();
        textView = inflate.findViewById(R.id.location_mode_sub_title_tv);
        radioGroup = inflate.findViewById(R.id.setting_location_mode_rg);
        // Read once when the dialog opens; the confirm handler compares the selection against this
        // captured value, not a fresh read.
        currentMode = controller.getLocationMode();
        initRouteModeSelection(currentMode, textView, radioGroup);
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                // Anything not listed falls back to the configuration file mode
                int selectedMode = 3;
                // Maps the radio button back to the mode code that initRouteModeSelection used to
                // check it. For example, the phone RTK button gives 6 and the COD button gives 8.
                // No button produces 7.
                if (checkedRadioButtonId == R.id.setting_location_mode_gps) {
                    selectedMode = 0;
                } else if (checkedRadioButtonId == R.id.setting_location_mode_ins) {
                    selectedMode = 1;
                } else if (checkedRadioButtonId == R.id.setting_location_mode_vps) {
                    selectedMode = 2;
                } else if (checkedRadioButtonId == R.id.setting_location_mode_third_vision) {
                    selectedMode = 4;
                } else if (checkedRadioButtonId == R.id.setting_location_mode_gps_speed) {
                    selectedMode = 5;
                } else if (checkedRadioButtonId == R.id.setting_location_mode_cod) {
                    selectedMode = 8;
                } else if (checkedRadioButtonId == R.id.setting_location_mode_drback_playback) {
                    selectedMode = 9;
                } else if (checkedRadioButtonId == R.id.setting_location_mode_phone_rtk) {
                    selectedMode = 6;
                }
                int previousMode = currentMode;
                // Confirming the mode that is already active does nothing: no permission check, no
                // dialog, and the route dialog stays open.
                if (selectedMode == previousMode) {
                    return;
                }
                // Only the visual-fusion mode (2) needs the camera. If the permission is missing,
                // this click only asks for it or explains why it was denied, and never switches
                // mode, so the user must press confirm again after granting.
                if (2 == selectedMode && !getPermissionForGrantCheck(LocationDebugFragment.this).isAllPermissionGranted(new String[]{"android.permission.CAMERA"})) {
                    if (getPermissionForRationale(LocationDebugFragment.this).isShouldShowRequestPermissionRationale(new String[]{"android.permission.CAMERA"})) {
                        getPermissionForRequest(LocationDebugFragment.this).requestPermission(new PermissionRequest[]{PermissionHelper.cameraPermission}, null);
                    } else {
                        getPermissionForDeniedDialog(LocationDebugFragment.this).showPermissionDeniedDialog(
                                LocationDebugFragment.this.getString(R.string.dialog_permission_title_camera),
                                LocationDebugFragment.this.getString(R.string.dialog_permission_content_camera));
                    }
                } else {
                    confirmLocationModeSwitch(LocationDebugFragment.this, previousMode, selectedMode);
                }
            }
        });
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void showLogoModelDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_setting_debug_logo_coord_type_setting, null);
        // The "free" button is checked first as a default. The stored value then overrides it, so
        // an unrecognised stored value leaves "free" selected.
        int i = R.id.rb_logo_models_show_free;
        ((RadioButton) inflate.findViewById(i)).setChecked(true);
        int logoCoordModelsShow = SettingManager.DebugInfoSettings.getLogoCoordModelsShow();
        if (SettingKey.SettingKeyDebugInfo.LOGO_COORD_MODELS_SHOW_FREE == logoCoordModelsShow) {
            ((RadioButton) inflate.findViewById(i)).setChecked(true);
        } else if (SettingKey.SettingKeyDebugInfo.LOGO_COORD_MODELS_SHOW_BINDING == logoCoordModelsShow) {
            ((RadioButton) inflate.findViewById(R.id.rb_logo_models_show_binding)).setChecked(true);
        }
        if (getContext() != null) {
            // Without a context no dialog is shown, and the inflated layout is simply discarded.
            RadioFunctionDialog radioFunctionDialog = new RadioFunctionDialog(getContext(), "", "确定", "取消", inflate);
            radioFunctionDialog.setListener(new RadioFunctionDialog.RadioFunctionListener() {
                @Override
                public void onCancelClick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onOkClick(Dialog dialog) {
                    // The choice is saved immediately, but the toast tells the user it only takes
                    // effect after a restart.
                    SettingManager.DebugInfoSettings.setLogoCoordModelsShow(getSelectedLogoShowMode());
                    ToastUtil.show(LocationDebugFragment.this.getActivity(), "设置成功，重启后生效");
                    dialog.dismiss();
                }

                public final int getSelectedLogoShowMode() {
                    // Any selection other than the "free" button, including none, is saved as the
                    // binding mode.
                    return ((RadioGroup) inflate.findViewById(R.id.rg_logo_models_show)).getCheckedRadioButtonId() == R.id.rb_logo_models_show_free ? SettingKey.SettingKeyDebugInfo.LOGO_COORD_MODELS_SHOW_FREE : SettingKey.SettingKeyDebugInfo.LOGO_COORD_MODELS_SHOW_BINDING;
                }
            });
            radioFunctionDialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showObstacleModelDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_setting_debug_obstacle_models_setting, null);
        // The first two fields hold the obstacle display range in front of and behind the car. The
        // third holds the location HD match frequency. All three are pre-filled from the stored
        // settings as text.
        final EditText editText = inflate.findViewById(R.id.setting_before_the_car_et);
        final EditText editText2 = inflate.findViewById(R.id.setting_after_the_car_et);
        editText.setText("" + SettingManager.DebugInfoSettings.getObstacleModelsScopeOfDisplayFront());
        editText2.setText("" + SettingManager.DebugInfoSettings.getObstacleModelsScopeOfDisplayBehind());
        final EditText editText3 = inflate.findViewById(R.id.et_obstacle_models_location);
        editText3.setText("" + SettingManager.DebugInfoSettings.getLocationHdMatchFrequency());
        int i = R.id.rb_obstacle_models_show_binding;
        ((RadioButton) inflate.findViewById(i)).setChecked(true);
        int obstacleModelsShow = SettingManager.DebugInfoSettings.getObstacleModelsShow();
        if (SettingKey.SettingKeyDebugInfo.OBSTACLE_MODELS_SHOW_FREE == obstacleModelsShow) {
            ((RadioButton) inflate.findViewById(R.id.rb_obstacle_models_show_free)).setChecked(true);
        } else if (SettingKey.SettingKeyDebugInfo.OBSTACLE_MODELS_SHOW_BINDING == obstacleModelsShow) {
            ((RadioButton) inflate.findViewById(i)).setChecked(true);
        }
        if (getContext() != null) {
            RadioFunctionDialog radioFunctionDialog = new RadioFunctionDialog(getContext(), "障碍物模型分渠道配置能力", "确定", "取消", inflate);
            radioFunctionDialog.setListener(new RadioFunctionDialog.RadioFunctionListener() {
                @Override
                public void onCancelClick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onOkClick(Dialog dialog) {
                    int safeParseInt;
                    int safeParseInt2;
                    int safeParseInt3;
                    String frontScopeText = editText.getText().toString();
                    // -999 marks an empty field, chosen so that it fails every range check below.
                    int hdMatchFrequency = -999;
                    if (TextUtils.isEmpty(frontScopeText)) {
                        safeParseInt = -999;
                    } else {
                        safeParseInt = NumberParseUtil.safeParseInt(editText.getText().toString());
                    }
                    String behindScopeText = editText2.getText().toString();
                    if (TextUtils.isEmpty(behindScopeText)) {
                        safeParseInt2 = -999;
                    } else {
                        safeParseInt2 = NumberParseUtil.safeParseInt(editText2.getText().toString());
                    }
                    String frequencyText = editText3.getText().toString();
                    if (!TextUtils.isEmpty(frequencyText)) {
                        hdMatchFrequency = NumberParseUtil.safeParseInt(editText3.getText().toString());
                    }
                    // Checks run in order front, behind, frequency, and the first failure shows
                    // its own toast and keeps the dialog open. For example, front -999 from an
                    // empty field is rejected, while front -1 passes.
                    if (safeParseInt < -1) {
                        ToastUtil.show(LocationDebugFragment.this.getActivity(), "请输入正确的车前障碍物展示范围");
                        return;
                    }
                    if (safeParseInt2 >= -1) {
                        // The frequency must be within 1 to 10, so an empty field (-999) or 11 is
                        // rejected even when both ranges are valid.
                        if (hdMatchFrequency < 1 || hdMatchFrequency > 10) {
                            ToastUtil.show(LocationDebugFragment.this.getActivity(), "请输入正确的定位回调频率");
                            return;
                        }
                        // All four settings are written together only after every check has
                        // passed, so a rejected input leaves all stored values unchanged.
                        SettingManager.DebugInfoSettings.setObstacleModelsScopeOfDisplayFront(safeParseInt);
                        SettingManager.DebugInfoSettings.setObstacleModelsScopeOfDisplayBehind(safeParseInt2);
                        SettingManager.DebugInfoSettings.setObstacleModelsShow(getSelectedObstacleShowMode());
                        SettingManager.DebugInfoSettings.setLocationHdMatchFrequency(hdMatchFrequency);
                        ToastUtil.show(LocationDebugFragment.this.getActivity(), "设置成功，重启后生效");
                        dialog.dismiss();
                        return;
                    }
                    ToastUtil.show(LocationDebugFragment.this.getActivity(), "请输入正确的车后障碍物展示范围");
                }

                // As in the logo dialog, anything except the "free" button is saved as binding.
                public final int getSelectedObstacleShowMode() {
                    return ((RadioGroup) inflate.findViewById(R.id.rg_obstacle_models_show)).getCheckedRadioButtonId() == R.id.rb_obstacle_models_show_free ? SettingKey.SettingKeyDebugInfo.OBSTACLE_MODELS_SHOW_FREE : SettingKey.SettingKeyDebugInfo.OBSTACLE_MODELS_SHOW_BINDING;
                }
            });
            radioFunctionDialog.show();
        }
    }

    public final void hideLocAndRouteView() {
        View view = locAndRouteView;
        // The null check keeps this from throwing if the layout has no location/route entry.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: every click in this screen is handled by the lambdas attached in bindListeners,
     * not through this interface method.
     */
    @Override
    public void onClick(View view) {
    }

    public final void showCurrentMode(int i, TextView textView) {
        // Mode 3 means "read from configuration", so the subtitle shows the mode the configuration
        // actually gives. If no configuration info is available, mode 0 is shown. For example, a
        // configuration holding 1 shows the inertial navigation name.
        if (i == 3) {
            ConfigurationConfigInfo configurationConfigInfo = ((ConfigurationConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("configuration", ConfigurationConfigInfo.class));
            i = configurationConfigInfo == null ? 0 : configurationConfigInfo.getLocationMode();
        }
        textView.setText("目前为:" + getLocationModeName(i));
    }

    public final void bindListeners() {
        // Each stored value is applied before its listener is attached, so loading the screen does
        // not call the handlers or rewrite the settings.
        this.drIpEdit.setText(SettingManager.DebugInfoSettings.getDrTestingIp());
        this.drIpEdit.addTextChangedListener(this.controller.getIpTextWatcher());
        this.drPortEdit.setText(SettingManager.DebugInfoSettings.getDrTestingPort());
        this.drPortEdit.addTextChangedListener(this.controller.getPortTextWatcher());
        this.drTestingSwitch.setChecked(SettingManager.DebugInfoSettings.isDrTestingSwitch());
        this.drTestingSwitch.setOnCheckedChangeListener(z -> onDrTestingChanged(z));

        this.simulateLocationSwitch.setChecked(SettingManager.DebugInfoSettings.isSimulateLocationSwitch());
        this.simulateLocationSwitch.setOnCheckedChangeListener(z -> onSimulateLocationChanged(z));

        this.highFreqMatchSwitch.setChecked(SettingManager.DebugInfoSettings.isHighFreqMatchPosSwitch());
        this.highFreqMatchSwitch.setOnCheckedChangeListener(z -> onHighFreqMatchChanged(z));

        this.posMarkerSwitch.setChecked(SettingManager.DebugInfoSettings.isLocationPosMarkerSwitch());
        this.posMarkerSwitch.setOnCheckedChangeListener(z -> onPosMarkerChanged(z));

        this.copyDrConfigButton.setOnClickListener(v -> onCopyDrConfigClick(v));

        this.floatingWindowView.setOnClickListener(v -> onFloatingWindowClick(v));

        this.signalInfoView.setOnClickListener(v -> onSignalInfoClick(v));

        this.locAndRouteView.setOnClickListener(v -> onLocAndRouteClick(v));

        this.imuView.setOnClickListener(v -> onImuClick(v));

        this.levelArmView.setOnClickListener(v -> onLevelArmClick(v));

        this.obstacleModelView.setOnClickListener(v -> onObstacleModelsClick(v));

        this.logoModelView.setOnClickListener(v -> onLogoModelsClick(v));

        // This switch is never set from a stored value, so it always opens in its layout default
        // state.
        this.locationStatusSwitch.setOnCheckedChangeListener(z -> onLocationStatusChanged(z));

        this.closeGpsSwitch.setChecked(SettingManager.DebugInfoSettings.isCloseGpsSignalToPanguSwitch());
        this.closeGpsSwitch.setOnCheckedChangeListener(z -> onCloseGpsChanged(z));

        this.demoMarkerSwitch.setChecked(SettingManager.DebugInfoSettings.isLocationDemoSwitch());
        this.demoMarkerSwitch.setOnCheckedChangeListener(z -> onDemoMarkerChanged(z));

        // Shown as on only when the setting is on and the plugin file is present, matching the
        // rule that onExternalPathChanged enforces.
        this.externalPathSwitch.setChecked(SettingManager.DebugInfoSettings.isSignalPluginUseExternalPath() && controller.isSignalPluginFileExist());
        this.externalPathSwitch.setOnCheckedChangeListener(z -> onExternalPathChanged(z));

    }

    /**
     * Checks the radio button for mode i. Modes 0, 1, 2, 4, 5, 6, 8 and 9 each have their own
     * button, while 3, 7 and any other value fall through to the "config" button. The subtitle is
     * then updated through showCurrentMode.
     */
    public void initRouteModeSelection(int i, TextView textView, RadioGroup radioGroup) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                if (i != 8) {
                                    if (i != 9) {
                                        radioGroup.check(R.id.setting_location_mode_config);
                                    } else {
                                        radioGroup.check(R.id.setting_location_mode_drback_playback);
                                    }
                                } else {
                                    radioGroup.check(R.id.setting_location_mode_cod);
                                }
                            } else {
                                radioGroup.check(R.id.setting_location_mode_phone_rtk);
                            }
                        } else {
                            radioGroup.check(R.id.setting_location_mode_gps_speed);
                        }
                    } else {
                        radioGroup.check(R.id.setting_location_mode_third_vision);
                    }
                } else {
                    radioGroup.check(R.id.setting_location_mode_vps);
                }
            } else {
                radioGroup.check(R.id.setting_location_mode_ins);
            }
        } else {
            radioGroup.check(R.id.setting_location_mode_gps);
        }
        showCurrentMode(i, textView);
    }

    public final String getLocationModeName(int mode) {
        // Maps modes 0 to 9 except 7 to display names, and every other value, including 7, to the
        // "unknown" name. Mode 3 is named "read from configuration file".
        return mode == 0 ? "纯GNSS定位" : mode == 1 ? "惯性导航定位" : mode == 2 ? "视觉融合定位" : mode == 3 ? "从配置文件读取" : mode == 4 ? "第三方视觉" : mode == 5 ? "GPS+车速" : mode == 6 ? "手图RTK模式" : mode == 8 ? "COD回放" : mode == 9 ? "DRBack回放专用" : "未知定位";
    }

    public final void showModeSwitchConfirm(int currentMode, int newMode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("定位模式切换");
        String currentModeName = "";
        // The "from ..." part is included only when the two modes differ. The route dialog already
        // returns on equal modes, so its calls always get it. For example, 0 to 2 reads as
        // switching from the GNSS name to the visual fusion name.
        if (currentMode != newMode) {
            currentModeName = "'" + getLocationModeName(currentMode) + "'";
        }
        builder.setMessage("确定要" + (!TextUtils.isEmpty(currentModeName) ? "从" + currentModeName : currentModeName) + "切换到'" + getLocationModeName(newMode) + "'吗?  切换后会重启APP");
        builder.setPositiveButton("确定", (dialogInterface, which) -> {
            onModeSwitchConfirmed(newMode, dialogInterface, which);
        });
        // A null listener means "cancel" only closes the dialog, without any mode change.
        builder.setNegativeButton("取消", (DialogInterface.OnClickListener) null);
        AlertDialog create = builder.create();
        // Cannot be dismissed with back or an outside touch, so the user must explicitly confirm
        // (which reboots) or cancel.
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    public final void showImuDialog() {
        // Uses getHostActivity(), while showLeverArmDialog uses getActivity(); otherwise the two
        // dialogs are set up the same way.
        ImuDialog imuDialog = new ImuDialog(getHostActivity());
        imuDialog.onCreate(new Bundle());
        imuDialog.show();
    }

}
