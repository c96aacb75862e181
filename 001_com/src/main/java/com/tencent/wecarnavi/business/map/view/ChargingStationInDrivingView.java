/*
 * Builds the charging-station bubble shown while driving, from a PoiInfo. The constructor stores
 * the POI and anchor, then init inflates the layout, picks a bubble background by anchor and fills
 * the super, fast and slow charger rows. Each row shows free and total counts, and a row with no
 * chargers of its kind is hidden. When all three kinds are present the slow row is hidden as well.
 * All work happens once, in the constructor; a null POI leaves the view without a layout.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.pangu.searchbiz.ChargeRich;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

/**
 * 行车中充电站标注
 */
public class ChargingStationInDrivingView extends ConstraintLayout {

    /**
     * Anchor indices select which corner of the bubble background is drawn. Any other value leaves
     * the view with no background.
     */
    private static final int ANCHOR_INDEX_LEFT_TOP = 0;
    private static final int ANCHOR_INDEX_RIGHT_TOP = 1;
    private static final int ANCHOR_INDEX_LEFT_BOTTOM = 2;
    private static final int ANCHOR_INDEX_RIGHT_BOTTOM = 3;

    private int mAnchorIndex;

    private PoiInfo poiInfo;

    private TextView tvTypeSuper;
    private TextView tvFreeSuper;
    private TextView tvTotalSuper;
    private TextView tvTypeFast;
    private TextView tvFreeFast;
    private TextView tvTotalFast;
    private TextView tvTypeSlow;
    private TextView tvFreeSlow;
    private TextView tvTotalSlow;

    /**
     * Both shorter constructors delegate down to the five-argument one.
     */
    public ChargingStationInDrivingView(@NonNull Context context, PoiInfo poiInfo, int anchor) {
        this(context, null, poiInfo, anchor);
    }

    public ChargingStationInDrivingView(@NonNull Context context, @Nullable AttributeSet attrs, PoiInfo poiInfo, int anchor) {
        this(context, attrs, -1, poiInfo, anchor);
    }

    public ChargingStationInDrivingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, PoiInfo poiInfo, int anchor) {
        super(context, attrs, defStyleAttr);
        // Both fields must be set before init runs, because init reads them.
        mAnchorIndex = anchor;
        this.poiInfo = poiInfo;
        init();
    }

    /**
     * 初始化控件
     */
    @SuppressLint("SetTextI18n")
    private void init() {
        if (poiInfo == null) {
            return;
        }
        RichInfo richInfo = poiInfo.richInfo;
        // Charging info counts only when rich info and chargeRich exist and at least one charger
        // count is positive. If all counts are zero, the flag ends up false.
        boolean hasCharingInfo = richInfo != null && richInfo.chargeRich != null;
        if (hasCharingInfo) {
            ChargeRich chargeRich = richInfo.chargeRich;
            hasCharingInfo = chargeRich.fastChargeNum > 0 || chargeRich.slowChargeNum > 0 || chargeRich.superChargeNum > 0;
        }
        // The layout is inflated even without charging info. In that case the rows are left
        // exactly as inflated.
        LayoutInflater.from(getContext()).inflate(R.layout.marker_in_driving_charing_station, ChargingStationInDrivingView.this);
        //设置背景
        switch (mAnchorIndex) {
            // The switch is on the anchor index stored by the constructor.
            case ANCHOR_INDEX_LEFT_TOP:
                setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_lt));
                break;
            case ANCHOR_INDEX_RIGHT_TOP:
                setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_rt));
                break;
            case ANCHOR_INDEX_LEFT_BOTTOM:
                setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_lb));
                break;
            case ANCHOR_INDEX_RIGHT_BOTTOM:
                setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_rb));
                break;
            default:
                break;
        }

        // Every row view is looked up here, after inflation, whether or not it will be filled.
        tvTypeSuper = (TextView) findViewById(R.id.tv_type_super);
        tvFreeSuper = (TextView) findViewById(R.id.tv_free_super);
        tvTotalSuper = (TextView) findViewById(R.id.tv_total_super);
        tvTypeFast = (TextView) findViewById(R.id.tv_type_fast);
        tvFreeFast = (TextView) findViewById(R.id.tv_free_fast);
        tvTotalFast = (TextView) findViewById(R.id.tv_total_fast);
        tvTypeSlow = (TextView) findViewById(R.id.tv_type_slow);
        tvFreeSlow = (TextView) findViewById(R.id.tv_free_slow);
        tvTotalSlow = (TextView) findViewById(R.id.tv_total_slow);


        if (hasCharingInfo) {
            // This block runs only when hasCharingInfo is true, so chargeRich is known to be
            // non-null here.
            ChargeRich chargeRich = poiInfo.richInfo.chargeRich;
            int numTotalSuper = chargeRich.superChargeNum;
            int numFreeSuper = chargeRich.freeSuperChargeNum;

            int numTotalFast = chargeRich.fastChargeNum;
            int numTotalSlow = chargeRich.slowChargeNum;
            int numFreeFast = chargeRich.freeFastChargeNum;
            int numFreeSlow = chargeRich.freeSlowChargeNum;

            // 超充、快充、慢充同时存在时不显示慢充
            boolean hasSuper = numTotalSuper > 0 && numTotalFast > 0 && numTotalSlow > 0;

            // For example, superChargeNum 4 with freeSuperChargeNum 1 shows "空1" and "/共4".
            if (numTotalSuper > 0) {
                tvFreeSuper.setText("空"+numFreeSuper);
                tvTotalSuper.setText("/共"+numTotalSuper);
            } else {
                tvTypeSuper.setVisibility(GONE);
                tvFreeSuper.setVisibility(GONE);
                tvTotalSuper.setVisibility(GONE);
            }

            // A kind with a zero count hides its label, free text and total text together.
            if (numTotalFast > 0) {
                tvFreeFast.setText("空"+numFreeFast);
                tvTotalFast.setText("/共"+numTotalFast);
            } else {
                tvTypeFast.setVisibility(GONE);
                tvFreeFast.setVisibility(GONE);
                tvTotalFast.setVisibility(GONE);
            }

            // With super 2, fast 6 and slow 10 the slow row is hidden. With super 0 and the same
            // other counts, it is shown.
            if (numTotalSlow > 0 && !hasSuper) {
                tvFreeSlow.setText("空"+numFreeSlow);
                tvTotalSlow.setText("/共"+numTotalSlow);
            } else {
                tvTypeSlow.setVisibility(GONE);
                tvFreeSlow.setVisibility(GONE);
                tvTotalSlow.setVisibility(GONE);
            }
        }

    }
}
