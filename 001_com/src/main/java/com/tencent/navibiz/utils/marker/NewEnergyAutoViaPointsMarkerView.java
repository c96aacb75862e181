/*
 * Builds a map marker for a via point on a new-energy route. It shows either a charging-stop index
 * and distance or, when a debug setting is on, the planned charging time and battery range. The
 * POI constructor records the position, the arrival state and whether the POI is a charging
 * station. setupMarker then inflates a selected or corner-specific layout, binds the views and
 * applies sizes and colours. Callers then set the text through updateChargeIndexText or
 * updateChargeTimeText, and the debug setting lets only one of the two act on any call.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import app.util.AppUtils2;
import app.skin3.ResourceUtils2;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.map.view.FastSlowChargerView;

import app.util.PoiUtils2;
import app.newenergy.route.RouteCalcModeManager;

public class NewEnergyAutoViaPointsMarkerView extends ConstraintLayout {
    public NewEnergyAutoViaPointsMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Corner index 0 to 3 that picks the unselected layout and background.
     */
    public int markerPosition;
    public boolean isArrival = false;
    public TextView tvChargeIndex;
    public TextView tvDistance;
    public TextView tvInServiceArea;
    /**
     * Set only by the POI constructor; updateChargeIndexText reads it for its title strings.
     */
    public Context context;
    public LinearLayout llService;
    public LinearLayout llSecondLine;
    public FastSlowChargerView viewFastCharger;
    public FastSlowChargerView viewSlowCharger;
    public int chargeIndex;
    public int chargeTime;
    public int currentBattery;
    public int targetBattery;

    /**
     * Fields are assigned before setupMarker because it reads markerPosition, isArrival and
     * isChargeable. Only ViaCommonPoi instances can be arrivals; other POIs keep false.
     */
    public NewEnergyAutoViaPointsMarkerView(@NonNull Context context, PoiInfo poiInfo, int pos, boolean isSelected) {
        this(context, null);
        this.context = context;
        this.markerPosition = pos;
        this.isChargeable = PoiUtils2.isChargingStationPoi(poiInfo);
        if (poiInfo instanceof ViaCommonPoi) {
            this.isArrival = ((ViaCommonPoi) poiInfo).isArrival();
        }
        setupMarker(isSelected, poiInfo.getPoiName());
    }

    /**
     * Declared after the constructors, but this initialiser runs inside the two-argument
     * constructor that the POI constructor delegates to. So it runs before any value assigned
     * there and cannot overwrite it.
     */
    public boolean isSelected = false;
    public boolean isChargeable;

    /**
     * The size unit is pixels, matching the pixel size read from the dimension.
     * tvChargeIndex must not be null, but tvDistance may be missing from the layout.
     */
    public final void applyTextSize(int id) {
        this.tvChargeIndex.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
        if (this.tvDistance != null) {
            this.tvDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
        }
    }

    /**
     * A selected marker uses one layout regardless of position. Its station name gets a stroke
     * colour, a weight-500 typeface, a stroke size and the given name. Unselected positions 0 and
     * 2 share the icon-right layout and 1 and 3 the other one, and the arrival flag swaps in the
     * plain bubble backgrounds. Unselected markers inflate a layout only for positions 0 to 3, and
     * the lookups below need one inflated.
     */
    public final void setupMarker(boolean isSelected, String name) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.isSelected = isSelected;
        if (isSelected) {
            inflater.inflate(R.layout.view_charging_route_node_marker_selected, this);
            findViewById(R.id.ll_charger_marker_content).setBackground(ResourceUtils2.getDrawable(R.drawable.bg_charger_marker_added_selected));
            StrokeTextView textView = findViewById(R.id.tv_charge_station_name);
            textView.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
            float strokeSize = ResourceUtils2.getDimenPx(R.dimen.dp_4);
            Typeface typeface = AppUtils2.getTypefaceByWeight(500);
            textView.setTypeface(typeface, strokeSize);
            textView.setText(name);
        } else {
            switch (markerPosition) {
                case 0:
                    inflater.inflate(R.layout.view_charging_route_node_marker_icon_right, this);
                    setBackground(ResourceUtils2.getDrawable(isArrival ? R.drawable.bg_marker_new_energy_bubble_lt : R.drawable.bg_charger_marker_lt_added));
                    break;
                case 1:
                    inflater.inflate(R.layout.view_charging_route_node_marker, this);
                    setBackground(ResourceUtils2.getDrawable(isArrival ? R.drawable.bg_marker_new_energy_bubble_rt : R.drawable.bg_charger_marker_rt_added));
                    break;
                case 2:
                    inflater.inflate(R.layout.view_charging_route_node_marker_icon_right, this);
                    setBackground(ResourceUtils2.getDrawable(isArrival ? R.drawable.bg_marker_new_energy_bubble_lb : R.drawable.bg_charger_marker_lb_added));
                    break;
                case 3:
                    inflater.inflate(R.layout.view_charging_route_node_marker, this);
                    setBackground(ResourceUtils2.getDrawable(isArrival ? R.drawable.bg_marker_new_energy_bubble_rb : R.drawable.bg_charger_marker_rb_added));
                    break;
            }
        }

        tvChargeIndex = findViewById(R.id.tv_charge_index);
        tvDistance = findViewById(R.id.tv_distance);
        llSecondLine = findViewById(R.id.ll_second_line);
        viewFastCharger = findViewById(R.id.view_fast);
        viewSlowCharger = findViewById(R.id.view_slow);
        llService = findViewById(R.id.ll_service);
        tvInServiceArea = findViewById(R.id.tv_in_service_area);
        
        // Hidden by default. Only an unselected, chargeable marker under the new route-calculation
        // mode shows it, with a via label and both charger views hidden.
        llSecondLine.setVisibility(GONE);

        //设置字体
        if (!isSelected) {
            // Unselected markers use the 28 dp size and selected ones 32 dp.
            applyTextSize(R.dimen.dp_28);
            if (RouteCalcModeManager.getInstance().isNewVersionEnabled() && isChargeable) {
                llSecondLine.setVisibility(VISIBLE);
                llService.setVisibility(VISIBLE);
                tvInServiceArea.setText("途经");
                viewFastCharger.setVisibility(GONE);
                viewSlowCharger.setVisibility(GONE);
            }
        } else {
            applyTextSize(R.dimen.dp_32);
        }

        // The arrival settings come last so that the arrival icon and auxiliary text colour
        // replace the values set above.
        if (!isSelected && isArrival) {
            findViewById(R.id.iv_charger_marker).setBackground(ResourceUtils2.getDrawable(R.drawable.ic_charger_marker_arrival));
            applyTextSize(R.dimen.dp_28);
            tvChargeIndex.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
        }
    }

    /**
     * Does nothing while the debug charging-time setting is on. The index must lie in 1..total;
     * any other input, including total 0, leaves the text and chargeIndex unchanged. A single stop
     * gets the fixed along-the-way title; otherwise the index is formatted into the title, e.g.
     * stop 2 of 3.
     */
    public void updateChargeIndexText(int index, int total, int distance) {
        if (SettingManager.DebugInfoSettings.isNewEnergyMarkerShowChargingTime()) {
            return;
        }
        if (0 < index && index <= total) {
            chargeIndex = index;
            String title = "";
            TLog.d("NewEnergyAutoViaPointsMarkerView", "index = " + index + " ,total = " + total);
            if (total == 1) {
                title = context.getString(R.string.charging_along_the_way);
            } else {
                String text = context.getString(R.string.charging_times_index);
                title = String.format(text, index);
            }
            tvChargeIndex.setText(title);

            if (isSelected && tvDistance != null) {
                // Distance is shown only on selected markers that have the distance view. A
                // distance of 0 shows as "<1". The first stop uses the distance-to-station
                // template and later stops use the gap template.
                String dis = distance + "";
                if (distance == 0) {
                    dis = "<1";
                }
                if (chargeIndex == 1) {
                    tvDistance.setText(String.format(getContext().getString(R.string.station_distance), dis));
                } else {
                    tvDistance.setText(String.format(getContext().getString(R.string.station_distance_gap), dis));
                }
            }
        }
    }

    /**
     * Acts only while the debug setting is on, and stores the three values before building the
     * text. A positive time with current below target gives the charging-time string; every other
     * case gives the no-charging string. The battery range is appended in both cases: time 30,
     * current 20 and target 80 give the formatted time followed by " 20% - 80%".
     */
    @SuppressLint("StringFormatInvalid")
    public void updateChargeTimeText(int time, int current, int target) {
        if (!SettingManager.DebugInfoSettings.isNewEnergyMarkerShowChargingTime()) {
            return;
        }
        chargeTime = time;
        currentBattery = current;
        targetBattery = target;
        String title = "";
        if (time > 0 && current < target) {
            title = String.format(getContext().getString(R.string.charging_time), time);
        } else if (time == 0) {
            title = String.format(getContext().getString(R.string.no_charging_required));
        } else {
            title = getContext().getString(R.string.no_charging_required);
        }
        title += " " + current + "%" + " - " + target + "%";
        tvChargeIndex.setText(title);
    }
}
