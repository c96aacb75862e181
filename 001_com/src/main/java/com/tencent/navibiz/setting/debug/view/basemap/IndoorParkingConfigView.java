/*
 * Runs a debug panel for indoor parking rendering settings: five switches for on/off flags and
 * fourteen text fields for numbers. The constructor inflates the layout, looks up the widgets,
 * fills them from IndoorParkingConfigInfo.getCurrentConfig() and wires the save and restore
 * buttons. Save copies every widget back into that config object and persists it. Restore persists
 * a freshly constructed config and reloads the widgets. Both then reset tilt and set GPS dot
 * visibility on the MapController, but only once setMapView has supplied one; it is still null
 * while the constructor runs.
 */
package com.tencent.navibiz.setting.debug.view.basemap;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.mapview.MapController;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.IndoorParkingConfigInfo;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;

public class IndoorParkingConfigView extends LinearLayout {

    /**
     * Each switch mirrors one boolean enable flag of the config, read in loadConfigToViews and
     * written back in saveViewsToConfig.
     */
    public SwitchView chargingAreaLightWallView;
    public SwitchView elevatorAreaLightWallView;
    public SwitchView endParkingLightWallView;
    public SwitchView chargingPileModelView;
    public SwitchView stereoCarportModelView;

    /**
     * Numeric inputs; day and night variants are separate fields that are loaded and saved
     * independently.
     */
    public EditText parkingRoundRadiusDayInput;
    public EditText parkingRoundRadiusNightInput;
    public EditText parkingRoundArcUnitInput;
    public EditText parkingRoundMinAngleInput;
    public EditText pillarBottomAlphaDayInput;
    public EditText pillarBottomAlphaNightInput;
    public EditText pillarTopAlphaDayInput;
    public EditText pillarTopAlphaNightInput;
    public EditText wallBottomAlphaDayInput;
    public EditText wallBottomAlphaNightInput;
    public EditText wallTopAlphaDayInput;
    public EditText wallTopAlphaNightInput;
    public EditText floorTransitionDurationInput;
    public EditText floorTransitionHeightInput;
    /**
     * Stays null until setMapView is called, and save and restore skip all map updates while it is
     * null.
     */
    public MapController mapView;

    public IndoorParkingConfigView(@NonNull Context context) {
        this(context, null);
    }

    public void setMapView(MapController mapView) {
        this.mapView = mapView;
    }

    public IndoorParkingConfigView(@NonNull Context context, AttributeSet attrs) {
        // Inflation with attachToRoot true puts the layout's children under this LinearLayout.
        // Binding must come before loading because loadConfigToViews writes into the fields that
        // bindViews assigns.
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_20), 0, 0);
        LayoutInflater.from(context).inflate(
                R.layout.view_setting_indoor_parking, this, true);
        bindViews();
        loadConfigToViews();
        bindClickListeners();
    }

    /**
     * Each lookup returns null if the id is not in the inflated layout, and the next setChecked or
     * setText on that field would then throw.
     */
    public final void bindViews() {
        chargingAreaLightWallView = findViewById(R.id.sv_charging_area_light_wall);
        elevatorAreaLightWallView = findViewById(R.id.sv_elevator_area_light_wall);
        endParkingLightWallView = findViewById(R.id.sv_end_parking_light_wall);
        chargingPileModelView = findViewById(R.id.sv_charging_pile_model);
        stereoCarportModelView = findViewById(R.id.sv_stereo_carport_model);
        parkingRoundRadiusDayInput = findViewById(R.id.et_parking_round_radius);
        parkingRoundRadiusNightInput = findViewById(R.id.et_parking_round_radius_night);
        parkingRoundArcUnitInput = findViewById(R.id.et_parking_round_arc_unit);
        parkingRoundMinAngleInput = findViewById(R.id.et_parking_round_min_angle);
        pillarBottomAlphaDayInput = findViewById(R.id.et_pillar_bottom_alpha);
        pillarBottomAlphaNightInput = findViewById(R.id.et_pillar_bottom_alpha_night);
        pillarTopAlphaDayInput = findViewById(R.id.et_pillar_top_alpha);
        pillarTopAlphaNightInput = findViewById(R.id.et_pillar_top_alpha_night);
        wallBottomAlphaDayInput = findViewById(R.id.et_wall_bottom_alpha);
        wallBottomAlphaNightInput = findViewById(R.id.et_wall_bottom_alpha_night);
        wallTopAlphaDayInput = findViewById(R.id.et_wall_top_alpha);
        wallTopAlphaNightInput = findViewById(R.id.et_wall_top_alpha_night);
        floorTransitionDurationInput = findViewById(R.id.et_floor_transition_duration);
        floorTransitionHeightInput = findViewById(R.id.et_floor_transition_height);
    }

    /**
     * Numbers are shown through String.valueOf, so a float 12.0 appears as "12.0" and the int
     * duration 300 as "300". Saving parses this same text back.
     */
    public final void loadConfigToViews() {
        IndoorParkingConfigInfo configInfo = IndoorParkingConfigInfo.getCurrentConfig();
        chargingAreaLightWallView.setChecked(configInfo.chargingAreaLightWallEnable);
        elevatorAreaLightWallView.setChecked(configInfo.elevatorAreaLightWallEnable);
        endParkingLightWallView.setChecked(configInfo.endParkingLightWallEnable);
        chargingPileModelView.setChecked(configInfo.chargingPileModelEnable);
        stereoCarportModelView.setChecked(configInfo.stereoCarportModelEnable);
        parkingRoundRadiusDayInput.setText(String.valueOf(configInfo.parkingRoundRadiusDay));
        parkingRoundRadiusNightInput.setText(String.valueOf(configInfo.parkingRoundRadiusNight));
        parkingRoundArcUnitInput.setText(String.valueOf(configInfo.parkingRoundArcUnit));
        parkingRoundMinAngleInput.setText(String.valueOf(configInfo.parkingRoundMinAngle));
        pillarBottomAlphaDayInput.setText(String.valueOf(configInfo.pillarBottomAlphaDay));
        pillarBottomAlphaNightInput.setText(String.valueOf(configInfo.pillarBottomAlphaNight));
        pillarTopAlphaDayInput.setText(String.valueOf(configInfo.pillarTopAlphaDay));
        pillarTopAlphaNightInput.setText(String.valueOf(configInfo.pillarTopAlphaNight));
        wallBottomAlphaDayInput.setText(String.valueOf(configInfo.wallBottomAlphaDay));
        wallBottomAlphaNightInput.setText(String.valueOf(configInfo.wallBottomAlphaNight));
        wallTopAlphaDayInput.setText(String.valueOf(configInfo.wallTopAlphaDay));
        wallTopAlphaNightInput.setText(String.valueOf(configInfo.wallTopAlphaNight));
        // The duration is the one int field; on save it is parsed as a float and cast back to int.
        floorTransitionDurationInput.setText(String.valueOf(configInfo.floorTransitionDurationMs));
        floorTransitionHeightInput.setText(String.valueOf(configInfo.floorTransitionHeight));
    }

    public final void bindClickListeners() {
        // Method references send both buttons through private handlers to the public save and
        // restore methods, which can also be called directly.
        findViewById(R.id.indoor_parking_save_btn).setOnClickListener(this::onSaveClick);
        findViewById(R.id.indoor_parking_restore_btn).setOnClickListener(this::onRestoreClick);
    }

    private void onSaveClick(View v) {
        saveViewsToConfig();
    }

    private void onRestoreClick(View v) {
        restoreDefaults();
    }

    /**
     * Changes the object returned by getCurrentConfig in place and then passes it to saveConfig.
     * Each numeric field passes its current stored value as the fallback, so a blank input leaves
     * that value unchanged.
     */
    public final void saveViewsToConfig() {
        IndoorParkingConfigInfo configInfo = IndoorParkingConfigInfo.getCurrentConfig();
        configInfo.chargingAreaLightWallEnable = chargingAreaLightWallView.isChecked();
        configInfo.elevatorAreaLightWallEnable = elevatorAreaLightWallView.isChecked();
        configInfo.endParkingLightWallEnable = endParkingLightWallView.isChecked();
        configInfo.chargingPileModelEnable = chargingPileModelView.isChecked();
        configInfo.stereoCarportModelEnable = stereoCarportModelView.isChecked();
        configInfo.parkingRoundRadiusDay = parseFloatOrDefault(parkingRoundRadiusDayInput, configInfo.parkingRoundRadiusDay);
        configInfo.parkingRoundRadiusNight = parseFloatOrDefault(parkingRoundRadiusNightInput, configInfo.parkingRoundRadiusNight);
        configInfo.parkingRoundArcUnit = parseFloatOrDefault(parkingRoundArcUnitInput, configInfo.parkingRoundArcUnit);
        configInfo.parkingRoundMinAngle = parseFloatOrDefault(parkingRoundMinAngleInput, configInfo.parkingRoundMinAngle);
        configInfo.pillarBottomAlphaDay = parseFloatOrDefault(pillarBottomAlphaDayInput, configInfo.pillarBottomAlphaDay);
        configInfo.pillarBottomAlphaNight = parseFloatOrDefault(pillarBottomAlphaNightInput, configInfo.pillarBottomAlphaNight);
        configInfo.pillarTopAlphaDay = parseFloatOrDefault(pillarTopAlphaDayInput, configInfo.pillarTopAlphaDay);
        configInfo.pillarTopAlphaNight = parseFloatOrDefault(pillarTopAlphaNightInput, configInfo.pillarTopAlphaNight);
        configInfo.wallBottomAlphaDay = parseFloatOrDefault(wallBottomAlphaDayInput, configInfo.wallBottomAlphaDay);
        configInfo.wallBottomAlphaNight = parseFloatOrDefault(wallBottomAlphaNightInput, configInfo.wallBottomAlphaNight);
        configInfo.wallTopAlphaDay = parseFloatOrDefault(wallTopAlphaDayInput, configInfo.wallTopAlphaDay);
        configInfo.wallTopAlphaNight = parseFloatOrDefault(wallTopAlphaNightInput, configInfo.wallTopAlphaNight);
        // The cast truncates toward zero: typing "250.9" stores 250 ms, and "-0.5" stores 0.
        configInfo.floorTransitionDurationMs = (int) parseFloatOrDefault(floorTransitionDurationInput, configInfo.floorTransitionDurationMs);
        configInfo.floorTransitionHeight = parseFloatOrDefault(floorTransitionHeightInput, configInfo.floorTransitionHeight);
        IndoorParkingConfigInfo.saveConfig(configInfo);
        TLog.d("IndoorParkingConfigView", "save done");
        // The "saved and applied" toast appears only when a map controller is set. Without one,
        // the save is still persisted but only the log line marks it.
        if (mapView != null) {
            mapView.resetTilt();
            // The GPS dot is shown in day skin and hidden at night, going by isDayMode.
            mapView.setGpsDotVisible(isDayMode());
            ToastUtil.show(getContext(), "已保存并生效");
        }
    }

    /**
     * A null field, or empty text, returns the fallback without parsing; any other text, including
     * whitespace only, goes to NumberParseUtil.safeParseFloat with the same fallback.
     */
    public static float parseFloatOrDefault(EditText editText, float defaultValue) {
        if (editText == null) {
            return defaultValue;
        }
        String text = editText.getText() != null ? editText.getText().toString() : "";
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        return NumberParseUtil.safeParseFloat(text, defaultValue);
    }

    public final void restoreDefaults() {
        // The default state comes from a newly constructed IndoorParkingConfigInfo. Saving it
        // before loadConfigToViews is required because the loader reads back through
        // getCurrentConfig.
        IndoorParkingConfigInfo.saveConfig(new IndoorParkingConfigInfo());
        loadConfigToViews();
        if (mapView != null) {
            mapView.resetTilt();
            mapView.setGpsDotVisible(isDayMode());
        }
        // Unlike save, the restore toast is shown whether or not a map controller is set.
        ToastUtil.show(getContext(), getResources().getString(R.string.restore_success));
    }

    /**
     * Static, and reads the current skin state through the service manager chain every time it is
     * called.
     */
    public static boolean isDayMode() {
        return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
    }
}
