/*
 * Builds a map bubble for a charging station that lists super, fast and slow charger rows, each
 * with a free count and a total. Every constructor leads into the five-argument one. That one
 * stores the bubble position and POI, then calls init, which inflates the layout, picks the corner
 * background and fills or hides the rows from the POI's charge data. init reads both stored
 * fields, and a null POI leaves the bubble with nothing inflated.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import app.skin3.ResourceUtils2;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.ChargeRich;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;


public class ChargingStationInDrivingView extends ConstraintLayout {
    /**
     * Passes -1 as the default style attribute.
     */
    public ChargingStationInDrivingView(@NonNull Context context, @Nullable AttributeSet attrs, PoiInfo info, int pos) {
        this(context, attrs, -1, info, pos);
    }

    public ChargingStationInDrivingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                         PoiInfo info, int pos) {
        super(context, attrs, defStyleAttr);
        // Assigned after super returns and before init, which reads both fields.
        backgroundPosition = pos;
        poiInfo = info;
        init();
    }

    public ChargingStationInDrivingView(@NonNull Context context, PoiInfo info, int pos) {
        this(context, null, info, pos);
    }

    /**
     * All stay null when init returns early for a null POI.
     */
    public TextView tvTypeSuper, tvFreeSuper, tvTotalSuper;
    public TextView tvTypeFast, tvFreeFast, tvTotalFast;
    public TextView tvTypeSlow, tvFreeSlow, tvTotalSlow;
    /**
     * Values 0 to 3 select a corner background; any other value keeps the default background.
     */
    public int backgroundPosition;
    public PoiInfo poiInfo;


    @SuppressLint("SetTextI18n")
    public final void init() {
        if (poiInfo == null) {
            return;
        }


        CommonPoiInfo commonPoiOld = poiInfo;
        // Rows are filled only when charge data exists and at least one of the three totals is
        // positive. Otherwise the inflated rows keep their layout defaults.
        boolean shouldNewEnergyStyleShow = commonPoiOld.richInfo != null && commonPoiOld.richInfo.chargeRich != null;
        if (shouldNewEnergyStyleShow) {
            RichInfo richInfoOld = commonPoiOld.richInfo;
            shouldNewEnergyStyleShow = richInfoOld.chargeRich.fastChargeNum > 0 || richInfoOld.chargeRich.slowChargeNum > 0 || richInfoOld.chargeRich.superChargeNum > 0;
        }

        // Inflating with this view as root attaches the layout's children to the bubble, which the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.marker_in_driving_charing_station, this);

        switch (backgroundPosition) {
            case 0:
                setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_lt));
                break;
            case 1:
                setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_rt));
                break;
            case 2:
                setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_lb));
                break;
            case 3:
                setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_rb));
                break;
        }

        tvTypeSuper = findViewById(R.id.tv_type_super);
        tvFreeSuper = findViewById(R.id.tv_free_super);
        tvTotalSuper = findViewById(R.id.tv_total_super);
        tvTypeFast = findViewById(R.id.tv_type_fast);
        tvFreeFast = findViewById(R.id.tv_free_fast);
        tvTotalFast = findViewById(R.id.tv_total_fast);
        tvTypeSlow = findViewById(R.id.tv_type_slow);
        tvFreeSlow = findViewById(R.id.tv_free_slow);
        tvTotalSlow = findViewById(R.id.tv_total_slow);

        if (shouldNewEnergyStyleShow) {
            ChargeRich chargeRich = commonPoiOld.richInfo.chargeRich;
            int superTotal = chargeRich.superChargeNum;
            int superFree = chargeRich.freeSuperChargeNum;
            int fastTotal = chargeRich.fastChargeNum;
            int slowTotal = chargeRich.slowChargeNum;
            int fastFree = chargeRich.freeFastChargeNum;
            int slowFree = chargeRich.freeSlowChargeNum;
            // when super, fast and slow chargers are all present, the slow row stays hidden
            int slowShowTotal = 0;
            if (superTotal <= 0 || fastTotal <= 0 || slowTotal <= 0) {
                slowShowTotal = slowTotal;
            }

            // A row shows the free count and the total, e.g. 2 free of 4 gives "空2" and "/共4". A
            // zero or negative total hides all three views of that row.
            if (superTotal > 0) {
                tvFreeSuper.setText("空" + superFree);
                tvTotalSuper.setText("/共" + superTotal);
            } else {
                tvTypeSuper.setVisibility(GONE);
                tvFreeSuper.setVisibility(GONE);
                tvTotalSuper.setVisibility(GONE);
            }
            if (fastTotal > 0) {
                tvFreeFast.setText("空" + fastFree);
                tvTotalFast.setText("/共" + fastTotal);
            } else {
                tvTypeFast.setVisibility(GONE);
                tvFreeFast.setVisibility(GONE);
                tvTotalFast.setVisibility(GONE);
            }
            // Tests slowShowTotal rather than slowTotal, so a station with all three charger types
            // takes the hide branch.
            if (slowShowTotal > 0) {
                tvFreeSlow.setText("空" + slowFree);
                tvTotalSlow.setText("/共" + slowShowTotal);
            } else {
                tvTypeSlow.setVisibility(GONE);
                tvFreeSlow.setVisibility(GONE);
                tvTotalSlow.setVisibility(GONE);
            }
        }

    }
}
