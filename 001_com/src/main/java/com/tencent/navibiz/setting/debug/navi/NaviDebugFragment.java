/*
 * Debug screen for navigation features. Most switches load their state from a NaviSettings
 * presenter and write changes back to it, and a few read and write SettingManager debug flags
 * directly. The entries open DoKit floating panels, an intersection-map dialog or the
 * start-position fragment. initView must find every view before it calls initData, because
 * initData creates the presenter and reads and wires those views. Changes that need an immediate
 * map effect also call the map view through mainView, and this fragment is the GreenWaveListener
 * handed to NaviSettingsImpl, forwarding that callback to mainView.
 */
package com.tencent.navibiz.setting.debug.navi;

import odd.panel.OddInfoPanelView;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navibiz.setting.debug.view.simulate.SimulateDebugView;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;

import app.setting.NaviSettings;
import app.setting.GreenWaveListener;
import app.setting.NaviSettingsImpl;

import navi.kit.NaviPanelView;

import app.fenriza.FenriZaPanel;

import app.zalnoza.ZalnoZaInfoPanel;

public class NaviDebugFragment extends BaseDebugFragment implements View.OnClickListener, GreenWaveListener {

    public SwitchView greenWaveSwitch;
    public SwitchView veryClearSwitch;
    public SwitchView locatorTurnAnimSwitch;
    public SwitchView locatorBrakeAnimSwitch;
    public SwitchView locatorPlumeAnimSwitch;
    public SwitchView fendarenScaleSwitch;
    public SwitchView fendarenScaleDebugInfoSwitch;
    public SwitchView fendarenFovSwitch;
    public LinearLayout fendarenGroupContainer;
    public SwitchView enlargeMapCornerSwitch;

    public SwitchView dynamicIconLocalLoadSwitch;
    public SimulateDebugView simulateDebugView;
    public EditText simulateSpeedInput;
    public SwitchView simulateNaviSwitch;
    public SwitchView trajectoryGenerateSwitch;
    public TextView simulateSpeedSaveButton;

    /**
     * Created in initData and null before it, so every handler below depends on initData having
     * run.
     */
    public NaviSettings presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navi_debug;
    }

    @Override
    public String getFragmentTag() {
        return "NaviDebugFragment";
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        greenWaveSwitch = rootView.findViewById(R.id.view_green_wave_switch);
        veryClearSwitch = rootView.findViewById(R.id.view_very_clear_switch);
        locatorTurnAnimSwitch = rootView.findViewById(R.id.view_locator_turn_anim_switch);
        locatorBrakeAnimSwitch = rootView.findViewById(R.id.view_locator_brake_anim_switch);
        locatorPlumeAnimSwitch = rootView.findViewById(R.id.view_locator_plume_anim_switch);
        fendarenScaleSwitch = rootView.findViewById(R.id.view_fendaren_scale_switch);
        fendarenScaleDebugInfoSwitch = rootView.findViewById(R.id.view_fendaren_scale_debug_info_switch);
        fendarenFovSwitch = rootView.findViewById(R.id.view_fendaren_fov_switch);
        fendarenGroupContainer = rootView.findViewById(R.id.fendaren_group_container);
        // Hidden right after lookup; the null check lets a layout without this container pass.
        hideGroupContainer();
        enlargeMapCornerSwitch = rootView.findViewById(R.id.view_enlarge_map_corner_switch);

        simulateDebugView = rootView.findViewById(R.id.simulate_view);
        simulateSpeedInput = rootView.findViewById(R.id.et_simulate_speed);
        simulateNaviSwitch = rootView.findViewById(R.id.switch_view_simulate_navi);
        trajectoryGenerateSwitch = rootView.findViewById(R.id.switch_view_trajectory_generate);
        simulateSpeedSaveButton = rootView.findViewById(R.id.tv_simulate_speed_save);
        dynamicIconLocalLoadSwitch = rootView.findViewById(R.id.view_dynamic_icon_local_load_switch);

        rootView.findViewById(R.id.magic_camera).setOnClickListener(this);
        rootView.findViewById(R.id.navi).setOnClickListener(this);
        rootView.findViewById(R.id.zalnoza).setOnClickListener(this);
        rootView.findViewById(R.id.odd).setOnClickListener(this);
        rootView.findViewById(R.id.cl_intersection_map_settings).setOnClickListener(this);
        rootView.findViewById(R.id.cl_set_starting_point).setOnClickListener(this);
        // initData replaces this listener with the save listener, so clicks on the save button
        // never reach onClick.
        rootView.findViewById(R.id.tv_simulate_speed_save).setOnClickListener(this);

        initData();
    }

    public final void initData() {
        // The fragment itself is passed as the GreenWaveListener, which is how
        // toggleGreenWaveDebugView gets called.
        presenter = new NaviSettingsImpl(this, getContext());

        // Unlike the other switches, this one gets no starting state from the presenter, so it
        // begins at whatever the layout sets.
        greenWaveSwitch.setOnCheckedChangeListener(checked -> applyGreenWave(checked));

        // Each switch gets its stored state before its listener is attached, so loading the state
        // cannot be written back through the listener.
        veryClearSwitch.setChecked(presenter.isVeryClearEnabled());
        veryClearSwitch.setOnCheckedChangeListener(checked -> applyVeryClear(checked));

        locatorTurnAnimSwitch.setChecked(presenter.isLocatorTurnAnimEnabled());
        locatorTurnAnimSwitch.setOnCheckedChangeListener(checked -> applyLocatorTurnAnim(checked));

        locatorBrakeAnimSwitch.setChecked(presenter.isLocatorBrakeAnimEnabled());
        locatorBrakeAnimSwitch.setOnCheckedChangeListener(checked -> applyLocatorBrakeAnim(checked));

        locatorPlumeAnimSwitch.setChecked(presenter.isLocatorPlumeAnimEnabled());
        locatorPlumeAnimSwitch.setOnCheckedChangeListener(checked -> applyLocatorPlumeAnim(checked));

        fendarenScaleSwitch.setChecked(presenter.isFendarenScaleEnabled());
        fendarenScaleSwitch.setOnCheckedChangeListener(checked -> applyFendarenScale(checked));

        fendarenFovSwitch.setChecked(presenter.isFendarenFovEnabled());
        fendarenFovSwitch.setOnCheckedChangeListener(checked -> applyFendarenFov(checked));

        fendarenScaleDebugInfoSwitch.setChecked(presenter.isFendarenScaleDebugInfoEnabled());
        fendarenScaleDebugInfoSwitch.setOnCheckedChangeListener(checked -> applyFendarenScaleDebugInfo(checked));

        enlargeMapCornerSwitch.setChecked(presenter.isEnlargeMapCornerEnabled());
        enlargeMapCornerSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setEnlargeMapCornerEnabled(isChecked);
            }
        });

        // This flag lives in SettingManager rather than the presenter; its handler also toasts the
        // local path when turned on.
        dynamicIconLocalLoadSwitch.setChecked(SettingManager.DebugInfoSettings.isEarthwormLineLocalLoadSwitch());
        dynamicIconLocalLoadSwitch.setOnCheckedChangeListener(checked -> applyDynamicIconLocalLoad(checked));

        // 模拟导航
        simulateNaviSwitch.setChecked(SettingManager.DebugInfoSettings.isSimulateNaviSwitch());
        simulateNaviSwitch.setOnCheckedChangeListener(checked -> applySimulateNavi(checked));
        trajectoryGenerateSwitch.setChecked(SettingManager.DebugInfoSettings.isTrajectoryGenerateSwitch());
        trajectoryGenerateSwitch.setOnCheckedChangeListener(checked -> applyTrajectoryGenerate(checked));

        // 默认模拟导航速度
        simulateSpeedInput.setText(String.valueOf(presenter.getSimulateSpeed()));
        simulateSpeedSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button saves the typed speed; the simulate and trajectory switches
                // read the box themselves when toggled.
                int speed = NumberParseUtil.safeParseInt(simulateSpeedInput.getText().toString());
                presenter.setSimulateSpeed(speed);
            }
        });
    }

    private void applyGreenWave(boolean checked) {
        presenter.setGreenWaveDebugInfo(checked);
    }

    private void applyVeryClear(boolean checked) {
        presenter.setExtremeSpeedDarkMode(checked);
    }

    /**
     * Uses the box's current text, not the saved speed: typing 80 without tapping save and then
     * turning this on passes 80 to setTrackRecording.
     */
    private void applyTrajectoryGenerate(boolean isChecked) {
        int speed = NumberParseUtil.safeParseInt(simulateSpeedInput.getText().toString());
        presenter.setTrackRecording(isChecked, speed);
    }

    private void applyLocatorTurnAnim(boolean isChecked) {
        // The turn-animation switch maps to setTrackEnabled on the presenter.
        presenter.setTrackEnabled(isChecked);
    }

    private void applyLocatorBrakeAnim(boolean isChecked) {
        presenter.setLocatorBrakeAnimEnabled(isChecked);
    }

    private void applyLocatorPlumeAnim(boolean isChecked) {
        presenter.setLocatorPlumeAnimEnabled(isChecked);
    }

    private void applyFendarenScale(boolean isChecked) {
        presenter.setFendarenAutoScale(isChecked);
    }

    private void applyFendarenFov(boolean isChecked) {
        presenter.setFendarenFovEnabled(isChecked);
        // Besides storing the flag, this toggles the DensityCamera feature on the live map so the
        // change applies at once.
        mainView.getIMapView().getMapStatusController().setFeatureEnable(
                MapEnum.MapFeature.DensityCamera, isChecked
        );
    }

    private void applyFendarenScaleDebugInfo(boolean isChecked) {
        presenter.setFendarenAutoScaleDebugInfo(isChecked);
        // Also calls setLevelLock on the map with the fixed argument 3 and the switch state, so
        // the lock follows the switch.
        mainView.getIMapView().setLevelLock(3, isChecked);
    }

    private void applyDynamicIconLocalLoad(boolean isChecked) {
        // The flag is written first, then the toast reports the outcome: the configured local path
        // when on, a return to built-in resources when off.
        SettingManager.DebugInfoSettings.setEarthwormLineLocalLoadSwitch(isChecked);
        if (isChecked) {
            ToastUtil.show(
                    getContext(),
                    "动态图标本地加载已开启，路径：" + SettingManager.DebugInfoSettings.getEarthwormLineLocalPath()
            );
        } else {
            ToastUtil.show(getContext(), "动态图标本地加载已关闭，恢复内置资源");
        }
    }

    private void applySimulateNavi(boolean isChecked) {
        // Same speed rule as applyTrajectoryGenerate: setSimulateNavigation receives the unsaved
        // text in the box.
        int speed = NumberParseUtil.safeParseInt(simulateSpeedInput.getText().toString());
        presenter.setSimulateNavigation(isChecked, speed);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the four panel entries open DoKit floating windows by class, and
        // an id with no branch does nothing.
        int id = v.getId();
        if (id == R.id.magic_camera) {
            DoKit.launchFloating(FenriZaPanel.class);

        } else if (id == R.id.navi) {
            DoKit.launchFloating(NaviPanelView.class);

        } else if (id == R.id.zalnoza) {
            DoKit.launchFloating(ZalnoZaInfoPanel.class);

        } else if (id == R.id.odd) {
            DoKit.launchFloating(OddInfoPanelView.class);

        } else if (id == R.id.cl_intersection_map_settings) {
            showIntersectionMapSettings();

        } else if (id == R.id.cl_set_starting_point) {
            // Opens another debug screen through the host by its tag, with no arguments.
            mainView.openFragment("SetStartPositionDebugFragment", null);
        }
    }

    /**
     * The dialog is built and shown first, and its views are then found in the inflated
     * dialogView, not in the fragment's root.
     */
    public final void showIntersectionMapSettings() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_setting_debug_intersection_map_settings, null);
        builder.setView(dialogView);
        builder.create().show();
        SwitchView setEnlargedMiniSwitch = dialogView.findViewById(R.id.sv_enlarged_mini_round_switch);
        SwitchView setEnlargedMiniRoundedCornerSwitch = dialogView.findViewById(R.id.sv_enlarged_mini_rounded_corners_switch);
        RadioGroup arrowColor = dialogView.findViewById(R.id.id_enlarge_config_layout);
        // Initial states are set before the listeners are attached so they are not stored again.
        setEnlargedMiniSwitch.setChecked(presenter.isEnlargedMiniRoundEnabled());
        setEnlargedMiniRoundedCornerSwitch.setChecked(presenter.isEnlargedMiniRoundedCornersEnabled());
        setEnlargedMiniSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Turning this on while the rounded-corner switch is on toggles that one off, so
                // turning one on never leaves both on; the value is stored through
                // setEnlargeConfigEnabled.
                if (isChecked && setEnlargedMiniRoundedCornerSwitch.isChecked()) {
                    setEnlargedMiniRoundedCornerSwitch.toggle();
                }
                presenter.setEnlargeConfigEnabled(isChecked);
            }
        });
        setEnlargedMiniRoundedCornerSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Same exclusion in the other direction.
                if (isChecked && setEnlargedMiniSwitch.isChecked()) {
                    setEnlargedMiniSwitch.toggle();
                }
                presenter.setEnlargedMiniRoundedCornersEnabled(isChecked);
            }
        });
        // An empty stored color selects yellow and "white" selects white; any other value leaves
        // no button checked. These checks run before the listener is attached, because
        // RadioGroup.check reports the change to its listener and would store it again.
        if ("".equals(presenter.getEnlargeConfigArrowColor())) {
            arrowColor.check(R.id.id_enlarge_config_yellow_btn);
        } else if ("white".equals(presenter.getEnlargeConfigArrowColor())) {
            arrowColor.check(R.id.id_enlarge_config_white_btn);
        }
        arrowColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the buttons back to the stored strings: yellow to the empty string, white
                // to "white"; any other id stores nothing.
                if (checkedId == R.id.id_enlarge_config_yellow_btn) {
                    presenter.setEnlargeConfigArrowColor("");
                } else if (checkedId == R.id.id_enlarge_config_white_btn) {
                    presenter.setEnlargeConfigArrowColor("white");
                }
            }
        });
    }

    @Override
    public void toggleGreenWaveDebugView() {
        // GreenWaveListener callback, passed straight to the host.
        mainView.toggleGreenWaveDebugView();
    }

    public final void hideGroupContainer() {
        if (null != fendarenGroupContainer) {
            fendarenGroupContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the simulate view found in initView; this happens in onDestroy, not onDestroyView.
        simulateDebugView.release();
    }
}
