/*
 * Builds the map marker for a charging stop on a new-energy route. The main constructor copies
 * flags from a NewEnergyAutoViaPoint, then init picks a layout and background. Selected markers
 * get one fixed layout with a stroked station name. Unselected ones get a corner layout and bubble
 * chosen by anchor index and arrival state. Afterwards a caller fills the label through
 * setChargeIndex or setChargeInfo; mIsShowChargingTime makes exactly one of the two take effect
 * and the other return at once.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.NewEnergyAutoViaPoint;

import app.skin3.ResourceUtils2;

public class NewEnergyAutoViaPointsMarkerView extends ConstraintLayout {
    private static final String TAG = "NewEnergyAutoViaPointsMarkerView";

    /**
     * Assigned only by the main constructor; setChargeIndex reads it, so that method depends on
     * the main constructor having run.
     */
    private Context mContext;

    /**
     * The anchor index names the corner the bubble points from; it selects both the layout variant
     * and the corner drawable in init.
     */
    private static final int ANCHOR_INDEX_LEFT_TOP = 0;
    private static final int ANCHOR_INDEX_RIGHT_TOP = 1;
    private static final int ANCHOR_INDEX_LEFT_BOTTOM = 2;
    private static final int ANCHOR_INDEX_RIGHT_BOTTOM = 3;

    private int mAnchorIndex;
    private boolean mIsArrival = false;
    private boolean mIsPositiveVia = false;
    private boolean mIsSelected = false;
    private boolean mIsOneStepCharging = false;
    private boolean mIsShowChargingTime = false;
    private TextView mDistanceTv;
    private TextView mChargeIndexTv;
    private FastSlowChargerView mFastView;
    private FastSlowChargerView mSlowView;
    private TextView mNodeTagTv;
    private LinearLayout mLlSecondLine;
    private LinearLayout mLlInService;
    private int chargeIndex;
    /**
     * These public fields record the last values passed to setChargeInfo and are written nowhere
     * else here.
     */
    public int chargeTime;
    public int remainPowerPercentIn;
    public int remainPowerPercentOut;

    /**
     * The flags are stored before init because init reads mAnchorIndex, mIsArrival,
     * mIsOneStepCharging and mIsPositiveVia.
     */
    public NewEnergyAutoViaPointsMarkerView(@NonNull Context context, NewEnergyAutoViaPoint autoViaPoint, int anchorIndex, boolean isSelected) {
        this(context, null);
        mContext = context;
        mAnchorIndex = anchorIndex;
        mIsArrival = autoViaPoint.isArrival();
        mIsPositiveVia = autoViaPoint.isPositivePassPoint();
        mIsOneStepCharging = autoViaPoint.isOneStepCharging();
        mIsShowChargingTime = autoViaPoint.isShowChargingTime();
        init(isSelected, autoViaPoint.getPoiName());
    }

    public NewEnergyAutoViaPointsMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Index and distance text get the same pixel size. The distance view is checked for null
     * because not every inflated layout is guaranteed to supply it.
     */
    private void changeIndexTvSize(int dimen) {
        mChargeIndexTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimen));
        if (mDistanceTv != null) {
            mDistanceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimen));
        }
    }

    private void init(boolean isSelected, String poiName) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mIsSelected = isSelected;
        if (isSelected) {
            // The selected layout ignores the anchor index, and its background goes on the inner
            // content view rather than on this view.
            inflater.inflate(R.layout.view_charging_route_node_marker_selected, this);
            findViewById(R.id.ll_charger_marker_content).setBackground(ResourceUtils2.getDrawable(R.drawable.bg_charger_marker_added_selected));
            StrokeTextView tvChargeStationName = findViewById(R.id.tv_charge_station_name);
            tvChargeStationName.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
            float strokeWidth = ResourceUtils2.getDimenPx(R.dimen.dp_4);
            Typeface strokeTypeface = AppUtils.getTypeface(500);
            tvChargeStationName.setTypeface(strokeTypeface, strokeWidth);
            tvChargeStationName.setText(poiName);
        } else {
            // Left anchors (0 and 2) use the icon_right layout and right anchors (1 and 3) the
            // plain one. Arrival stops get the bubble drawables, other stops the added-marker
            // drawables. Any other index inflates no layout.
            switch (mAnchorIndex) {
                case ANCHOR_INDEX_LEFT_TOP:
                    inflater.inflate(R.layout.view_charging_route_node_marker_icon_right, this);
                    setBackground(ResourceUtils2.getDrawable(mIsArrival ? R.drawable.bg_marker_new_energy_bubble_lt : R.drawable.bg_charger_marker_lt_added));
                    break;

                case ANCHOR_INDEX_RIGHT_TOP:
                    inflater.inflate(R.layout.view_charging_route_node_marker, this);
                    setBackground(ResourceUtils2.getDrawable(mIsArrival ? R.drawable.bg_marker_new_energy_bubble_rt : R.drawable.bg_charger_marker_rt_added));
                    break;

                case ANCHOR_INDEX_LEFT_BOTTOM:
                    inflater.inflate(R.layout.view_charging_route_node_marker_icon_right, this);
                    setBackground(ResourceUtils2.getDrawable(mIsArrival ? R.drawable.bg_marker_new_energy_bubble_lb : R.drawable.bg_charger_marker_lb_added));
                    break;

                case ANCHOR_INDEX_RIGHT_BOTTOM:
                    inflater.inflate(R.layout.view_charging_route_node_marker, this);
                    setBackground(ResourceUtils2.getDrawable(mIsArrival ? R.drawable.bg_marker_new_energy_bubble_rb : R.drawable.bg_charger_marker_rb_added));
                    break;

                default:
                    break;
            }
        }

        mChargeIndexTv = findViewById(R.id.tv_charge_index);
        mDistanceTv = findViewById(R.id.tv_distance);
        mLlSecondLine = findViewById(R.id.ll_second_line);
        mFastView = findViewById(R.id.view_fast);
        mSlowView = findViewById(R.id.view_slow);
        mLlInService = findViewById(R.id.ll_service);
        mNodeTagTv = findViewById(R.id.tv_in_service_area);

        // The second line starts hidden. Only an unselected marker that is both one-step charging
        // and a positive via point shows it, with the tag "途经" and both charger views hidden.
        mLlSecondLine.setVisibility(View.GONE);
        if (!mIsSelected) {
            // Unselected markers use 28dp index text and selected ones 32dp.
            changeIndexTvSize(R.dimen.dp_28);
            if (mIsOneStepCharging && mIsPositiveVia) {
                mLlSecondLine.setVisibility(View.VISIBLE);
                mLlInService.setVisibility(View.VISIBLE);
                mNodeTagTv.setText("途经");
                mFastView.setVisibility(View.GONE);
                mSlowView.setVisibility(View.GONE);
            }
        } else {
            changeIndexTvSize(R.dimen.dp_32);
        }

        // Unselected arrival markers swap the marker icon and set the index text colour. The
        // repeated 28dp size matches the unselected branch above.
        if (!mIsSelected && mIsArrival) {
            findViewById(R.id.iv_charger_marker).setBackground(ResourceUtils2.getDrawable(R.drawable.ic_charger_marker_arrival));
            changeIndexTvSize(R.dimen.dp_28);
            mChargeIndexTv.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
        }
    }

    /**
     * Returns without effect in charging-time mode or when index falls outside 1..totalCount. A
     * single stop (totalCount 1) shows charging_along_the_way. Otherwise charging_times_index is
     * formatted with the index, so stop 2 of 3 receives 2. The local named color holds this label
     * text.
     */
    public void setChargeIndex(int index, int totalCount, int distance) {
        if (mIsShowChargingTime) {
            return;
        }
        if (index <= 0 || index > totalCount) {
            return;
        }
        chargeIndex = index;
        TLog.d(TAG, "index = " + index + " ," + "total = " + totalCount);
        String color;
        if (totalCount == 1) {
            color = mContext.getString(R.string.charging_along_the_way);
        } else {
            color = String.format(mContext.getString(R.string.charging_times_index), index);
        }

        mChargeIndexTv.setText(color);
        // Distance is written only on selected markers. A distance of 0 shows as "<1". The first
        // stop uses station_distance and later stops use station_distance_gap, so index 2 with
        // distance 15 formats "15" into the gap string.
        if (mIsSelected) {
            if (mDistanceTv != null) {
                String distanceStr = distance + "";
                if (distance == 0) {
                    distanceStr = "<1";
                }
                if (chargeIndex == 1) {
                    mDistanceTv.setText(String.format(getContext().getString(R.string.station_distance), distanceStr));
                } else {
                    mDistanceTv.setText(String.format(getContext().getString(R.string.station_distance_gap), distanceStr));
                }
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    public void setChargeInfo(int time, int percentIn, int percentOut) {
        if (!mIsShowChargingTime) {
            return;
        }
        chargeTime = time;
        remainPowerPercentIn = percentIn;
        remainPowerPercentOut = percentOut;
        String text = "";
        if (time > 0 && percentIn < percentOut) {
            text = String.format(getContext().getString(R.string.charging_time), time);
        } else if (time == 0) {
            text = String.format(getContext().getString(R.string.no_charging_required));
        } else {
            text = getContext().getString(R.string.no_charging_required);
        }

        text = text + " " + percentIn + "% - " + percentOut + "%";
        mChargeIndexTv.setText(text);
    }
}
