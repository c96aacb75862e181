/*
 * Runs a debug panel for outdoor parking settings: three switches and three numeric fields backed
 * by OutdoorParkingConfigInfo. It follows the same cycle as the indoor panel: inflate, bind
 * widgets, load the current config, and wire the save and restore buttons. Save writes the widgets
 * back into the current config and persists it. Restore persists a freshly constructed config and
 * reloads the widgets. When a MapController has been set, both call its onPause.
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
import com.tencent.navibiz.bean.config.OutdoorParkingConfigInfo;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;

public class OutdoorParkingConfigView extends LinearLayout {

    public SwitchView chargingZoneLightWallView;
    public SwitchView buildingZoneLightWallView;
    public SwitchView endParkingLightWallView;
    public EditText roundRadiusInput;
    public EditText roundDegreeStepInput;
    public EditText roundDegreeThresholdInput;
    /**
     * Null until setMapView is called; save and restore skip the map call and the save toast while
     * it is null.
     */
    public MapController mapView;

    public OutdoorParkingConfigView(@NonNull Context context) {
        this(context, null);
    }

    public void setMapView(MapController mapView) {
        this.mapView = mapView;
    }

    public OutdoorParkingConfigView(@NonNull Context context, AttributeSet attrs) {
        // bindViews has to run before loadConfigToViews, since loading writes into the fields that
        // binding assigns.
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_20), 0, 0);
        LayoutInflater.from(context).inflate(
                R.layout.view_setting_outdoor_parking, this, true);
        bindViews();
        loadConfigToViews();
        bindClickListeners();
    }

    public final void bindViews() {
        chargingZoneLightWallView = findViewById(R.id.sv_outdoor_charging_zone_light_wall);
        buildingZoneLightWallView = findViewById(R.id.sv_outdoor_building_zone_light_wall);
        endParkingLightWallView = findViewById(R.id.sv_outdoor_end_parking_light_wall);
        roundRadiusInput = findViewById(R.id.et_outdoor_parking_round_radius);
        roundDegreeStepInput = findViewById(R.id.et_outdoor_parking_round_degree_step);
        roundDegreeThresholdInput = findViewById(R.id.et_outdoor_parking_round_degree_threshold);
    }

    /**
     * Floats are shown through String.valueOf, for example 5.0 as "5.0", and this text is what
     * saving parses back.
     */
    public final void loadConfigToViews() {
        OutdoorParkingConfigInfo configInfo = OutdoorParkingConfigInfo.getCurrentConfig();
        chargingZoneLightWallView.setChecked(configInfo.chargingZoneLightWallEnable);
        buildingZoneLightWallView.setChecked(configInfo.buildingZoneLightWallEnable);
        endParkingLightWallView.setChecked(configInfo.endParkingLightWallEnable);
        roundRadiusInput.setText(String.valueOf(configInfo.roundRadius));
        roundDegreeStepInput.setText(String.valueOf(configInfo.roundDegreeStep));
        roundDegreeThresholdInput.setText(String.valueOf(configInfo.roundDegreeThreshold));
    }

    public final void bindClickListeners() {
        findViewById(R.id.outdoor_parking_save_btn).setOnClickListener(this::onSaveClick);
        findViewById(R.id.outdoor_parking_restore_btn).setOnClickListener(this::onRestoreClick);
    }

    private void onSaveClick(View v) {
        saveViewsToConfig();
    }

    private void onRestoreClick(View v) {
        restoreDefaults();
    }

    /**
     * Changes the object from getCurrentConfig in place. A blank or unparseable field falls back
     * to its stored value, so it stays unchanged.
     */
    public final void saveViewsToConfig() {
        OutdoorParkingConfigInfo configInfo = OutdoorParkingConfigInfo.getCurrentConfig();
        configInfo.chargingZoneLightWallEnable = chargingZoneLightWallView.isChecked();
        configInfo.buildingZoneLightWallEnable = buildingZoneLightWallView.isChecked();
        configInfo.endParkingLightWallEnable = endParkingLightWallView.isChecked();
        configInfo.roundRadius = parseFloatOrDefault(roundRadiusInput, configInfo.roundRadius);
        configInfo.roundDegreeStep = parseFloatOrDefault(roundDegreeStepInput, configInfo.roundDegreeStep);
        configInfo.roundDegreeThreshold = parseFloatOrDefault(roundDegreeThresholdInput, configInfo.roundDegreeThreshold);
        OutdoorParkingConfigInfo.saveConfig(configInfo);
        TLog.d("OutdoorParkingConfigView", "save done");
        if (mapView != null) {
            // The only map action here is onPause; the indoor panel instead resets tilt and sets
            // the GPS dot.
            mapView.onPause();
            ToastUtil.show(getContext(), "已保存并生效");
        }
    }

    /**
     * Returns the fallback for a null field or empty text; whitespace-only text still goes to
     * safeParseFloat with the same fallback.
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
        // Saving a new default instance must come before loadConfigToViews, which reads back
        // through getCurrentConfig. The toast below shows even without a map controller.
        OutdoorParkingConfigInfo.saveConfig(new OutdoorParkingConfigInfo());
        loadConfigToViews();
        if (mapView != null) {
            mapView.onPause();
        }
        ToastUtil.show(getContext(), getResources().getString(R.string.restore_success));
    }
}
