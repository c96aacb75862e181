/*
 * Builds the unselected-state charging-station marker from a MarkerInfo given at construction. Its
 * constructors and init() flow match the selected view's. Here each charger row is a group view
 * that is shown or hidden as a whole, with the texts inside it filled in. There is no navigation
 * button. A disabled info, like a null one, leaves the view empty.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

import app.skin3.ResourceUtils2;

public class SimpleChargingUnselectedView extends ConstraintLayout {

    /**
     * Read once, by init() at construction. A null value, or one whose isEnabled() is false, stops
     * init() before anything is inflated, so all view fields stay null.
     */
    public BaseMarkerGenerator.MarkerInfo markerInfo;
    public TextView superChargingText; // 超充可用数
    public TextView fastChargingText;
    public TextView slowChargingText;
    public TextView totalSuperText;
    public TextView totalFastText;
    public TextView totalSlowText;
    public TextView superCountText; // 超充总数
    public TextView fastCountText;
    public TextView slowCountText;
    public TextView indexText;
    public View superGroup;
    public View fastGroup;
    public View slowGroup;
    public ImageView miniappCornerView;

    /**
     * All constructors lead to the four-argument one. This form passes null info and so produces
     * an empty view.
     */
    public SimpleChargingUnselectedView(@NonNull Context context) {
        this(context, null, null);
    }

    public SimpleChargingUnselectedView(@NonNull Context context,
                                      BaseMarkerGenerator.MarkerInfo info) {
        this(context, null, info);
    }

    public SimpleChargingUnselectedView(@NonNull Context context,
                                      @Nullable AttributeSet attrs,
                                      BaseMarkerGenerator.MarkerInfo info) {
        this(context, attrs, -1, info);
    }

    public SimpleChargingUnselectedView(@NonNull Context context,
                                      @Nullable AttributeSet attrs, int defStyleAttr,
                                      BaseMarkerGenerator.MarkerInfo info) {
        super(context, attrs, defStyleAttr);
        markerInfo = info;
        init();
    }

    @SuppressLint("SetTextI18n")
    public final void init() {
        if (markerInfo == null) {
            return;
        }
        // This check comes before inflation, so a disabled marker has no children at all, not just
        // hidden ones.
        if (!markerInfo.isEnabled()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.marker_unselected_charing_station_simple,
                this);
        View rootView = findViewById(R.id.rootView);
        // The group views control visibility for whole rows. The text views inside them are looked
        // up separately so their contents can be set.
        superGroup = findViewById(R.id.group_super);
        fastGroup = findViewById(R.id.group_fast);
        slowGroup = findViewById(R.id.group_slow);
        superChargingText = findViewById(R.id.tv_super_charging);
        totalSuperText = findViewById(R.id.tv_total_super_charging);
        superCountText = findViewById(R.id.iv_super);
        fastChargingText = findViewById(R.id.tv_fast_charging);
        totalFastText = findViewById(R.id.tv_total_fast_charging);
        fastCountText = findViewById(R.id.iv_fast);
        slowChargingText = findViewById(R.id.tv_slow_charging);
        totalSlowText = findViewById(R.id.tv_total_slow_charging);
        slowCountText = findViewById(R.id.iv_slow);
        indexText = findViewById(R.id.tv_index);

        // The index is shown as plain digits, e.g. 4 becomes "4".
        indexText.setText(markerInfo.index + "");
        if (markerInfo instanceof ChargingMarkerGenerator.ChargingMarkerInfo) {
            ChargingMarkerGenerator.ChargingMarkerInfo chargingMarkerInfo =
                    (ChargingMarkerGenerator.ChargingMarkerInfo) markerInfo;
            // 如果有多种类型的充电桩，慢充放弃
            if (chargingMarkerInfo.hasAllChargerTypes()) {
                // This writes into the caller's info object, since chargingMarkerInfo is only a
                // cast of markerInfo. It must run before the slow counts are read below for it to
                // affect the slow row.
                chargingMarkerInfo.setSlowChargeNum(0);
                chargingMarkerInfo.setFreeSlowChargeNum(0);
            }
            int freeSuperChargeNum = chargingMarkerInfo.freeSuperChargeNum;
            int superChargeNum = chargingMarkerInfo.superChargeNum;
            // The group is hidden only when both counts are zero or negative. With free positive
            // and total not, neither inner branch runs and the group keeps its layout visibility.
            if (freeSuperChargeNum <= 0 && superChargeNum <= 0) {
                superGroup.setVisibility(GONE);
            } else {
                // In realtime mode the group shows free over total. For example, free 1 and total
                // 4 give "1" and "/4". The count view's visibility is not touched on this path.
                if (chargingMarkerInfo.isRealtime()) {
                    if (superChargeNum > 0) {
                        superGroup.setVisibility(VISIBLE);
                        superChargingText.setText(freeSuperChargeNum + "");
                        totalSuperText.setText("/" + superChargeNum);
                    }
                } else {
                    // In non-realtime mode the group stays visible, but its two number views are
                    // hidden and the count view shows the total, e.g. "共4个".
                    if (superChargeNum > 0) {
                        superGroup.setVisibility(VISIBLE);
                        superCountText.setText("共" + superChargeNum + "个");
                        superChargingText.setVisibility(GONE);
                        totalSuperText.setVisibility(GONE);
                    }
                }
            }

            // The fast group follows the same cases as the super group.
            int freeFastChargeNum = chargingMarkerInfo.freeFastChargeNum;
            int fastChargeNum = chargingMarkerInfo.fastChargeNum;
            if (freeFastChargeNum <= 0 && fastChargeNum <= 0) {
                fastGroup.setVisibility(GONE);
            } else {
                if (chargingMarkerInfo.isRealtime()) {
                    if (fastChargeNum > 0) {
                        fastGroup.setVisibility(VISIBLE);
                        fastChargingText.setText(freeFastChargeNum + "");
                        totalFastText.setText("/" + fastChargeNum);
                    }
                } else {
                    if (fastChargeNum > 0) {
                        fastGroup.setVisibility(VISIBLE);
                        fastCountText.setText("共" + fastChargeNum + "个");
                        fastChargingText.setVisibility(GONE);
                        totalFastText.setVisibility(GONE);
                    }
                }
            }

            // The slow group follows the same cases. After the zeroing above, both slow counts may
            // be 0, and the group is then hidden.
            int freeSlowChargeNum = chargingMarkerInfo.freeSlowChargeNum;
            int slowChargeNum = chargingMarkerInfo.slowChargeNum;
            if (freeSlowChargeNum <= 0 && slowChargeNum <= 0) {
                slowGroup.setVisibility(GONE);
            } else {
                if (chargingMarkerInfo.isRealtime()) {
                    if (slowChargeNum > 0) {
                        slowGroup.setVisibility(VISIBLE);
                        slowChargingText.setText(freeSlowChargeNum + "");
                        totalSlowText.setText("/" + slowChargeNum);
                    }
                } else {
                    if (slowChargeNum > 0) {
                        slowGroup.setVisibility(VISIBLE);
                        slowCountText.setText("共" + slowChargeNum + "个");
                        slowChargingText.setVisibility(GONE);
                        totalSlowText.setVisibility(GONE);
                    }
                }
            }
            
            // The lookup may find nothing, so it is null-checked. The corner is only ever made
            // visible here, and only for a selected, non-hidden info.
            miniappCornerView = findViewById(R.id.iv_miniapp_corner);
            if (miniappCornerView != null) {
                if (chargingMarkerInfo.selected  && !chargingMarkerInfo.hidden) {
                    miniappCornerView.setVisibility(View.VISIBLE);
                }
            }
            // Only charging info gets this background. Other MarkerInfo types keep the layout's
            // background.
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_search_marker_middle));
        }
    }
}
