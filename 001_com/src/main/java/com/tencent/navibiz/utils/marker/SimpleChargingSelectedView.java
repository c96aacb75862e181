/*
 * Builds the selected-state charging-station marker from a MarkerInfo passed in at construction.
 * The constructors chain into one that stores the info and calls init(). init() inflates the
 * layout, caches the child views in public fields and fills them. For charging info it fills up to
 * three rows (super, fast, slow), showing either "free/total" or "共N个". An info flagged hidden
 * swaps the navigation button icon whatever its type.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

import app.skin3.ResourceUtils2;

public class SimpleChargingSelectedView extends ConstraintLayout {

    /**
     * Must be set before init() runs. When it is null, init() returns at once: no layout is
     * inflated and every view field stays null.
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
    public ImageView naviButton;
    public ImageView miniappCornerView;

    /**
     * Every constructor ends in the four-argument one, so this form always yields an empty view
     * because its info is null.
     */
    public SimpleChargingSelectedView(@NonNull Context context) {
        this(context, null, null);
    }

    public SimpleChargingSelectedView(@NonNull Context context,
                                      BaseMarkerGenerator.MarkerInfo info) {
        this(context, null, info);
    }

    public SimpleChargingSelectedView(@NonNull Context context,
                                      @Nullable AttributeSet attrs,
                                      BaseMarkerGenerator.MarkerInfo info) {
        this(context, attrs, -1, info);
    }

    public SimpleChargingSelectedView(@NonNull Context context,
                                      @Nullable AttributeSet attrs, int defStyleAttr,
                                      BaseMarkerGenerator.MarkerInfo info) {
        // markerInfo has to be stored before init() is called, because init() reads it first
        // thing.
        super(context, attrs, defStyleAttr);
        markerInfo = info;
        init();
    }

    @SuppressLint("SetTextI18n")
    public final void init() {
        if (markerInfo == null) {
            return;
        }
        // Inflating attaches the layout's children to this view, so the findViewById calls that
        // follow search this view's own tree.
        LayoutInflater.from(getContext()).inflate(R.layout.marker_selected_charing_station_simple, this);
        View rootView = findViewById(R.id.rootView);
        superChargingText = findViewById(R.id.tv_super_charging);
        fastChargingText = findViewById(R.id.tv_fast_charging);
        slowChargingText = findViewById(R.id.tv_slow_charging);
        totalSuperText = findViewById(R.id.tv_total_super_charging);
        totalFastText = findViewById(R.id.tv_total_fast_charging);
        totalSlowText = findViewById(R.id.tv_total_slow_charging);
        superCountText = findViewById(R.id.iv_super);
        fastCountText = findViewById(R.id.iv_fast);
        slowCountText = findViewById(R.id.iv_slow);
        indexText = findViewById(R.id.tv_index);
        naviButton = findViewById(R.id.iv_navi_btn);

        // Concatenating with "" turns the int into text, so index 3 shows as "3".
        indexText.setText(markerInfo.index + "");
        if (markerInfo instanceof ChargingMarkerGenerator.ChargingMarkerInfo) {
            ChargingMarkerGenerator.ChargingMarkerInfo chargingMarkerInfo =
                    (ChargingMarkerGenerator.ChargingMarkerInfo) markerInfo;
            // 如果有多种类型的充电桩，慢充放弃
            if (chargingMarkerInfo.hasAllChargerTypes()) {
                // chargingMarkerInfo is the same object as markerInfo, so this change is made on
                // the caller's info and not on a copy. These calls run before the slow counts are
                // read further down, so the slow row sees whatever values they leave.
                chargingMarkerInfo.setSlowChargeNum(0);
                chargingMarkerInfo.setFreeSlowChargeNum(0);
            }
            int freeSuperChargeNum = chargingMarkerInfo.freeSuperChargeNum;
            int superChargeNum = chargingMarkerInfo.superChargeNum;
            // A row is hidden only when both free and total are zero or negative. When free is
            // positive but total is not, neither inner branch below runs, and the row's views keep
            // the visibility and text the layout gave them.
            if (freeSuperChargeNum <= 0 && superChargeNum <= 0) {
                superChargingText.setVisibility(GONE);
                totalSuperText.setVisibility(GONE);
                superCountText.setVisibility(GONE);
            } else {
                // In realtime mode the row reads free over total. For example, free 2 and total 6
                // show "2" and "/6", with all three views visible.
                if (chargingMarkerInfo.isRealtime()) {
                    if (superChargeNum > 0) {
                        superChargingText.setVisibility(VISIBLE);
                        totalSuperText.setVisibility(VISIBLE);
                        superCountText.setVisibility(VISIBLE);
                        superChargingText.setText(freeSuperChargeNum + "");
                        totalSuperText.setText("/" + superChargeNum);
                    }
                } else {
                    // In non-realtime mode the free count is not shown. The two number views are
                    // hidden and the count view alone shows the total, e.g. total 6 gives "共6个".
                    if (superChargeNum > 0) {
                        superChargingText.setVisibility(GONE);
                        totalSuperText.setVisibility(GONE);
                        superCountText.setVisibility(VISIBLE);
                        superCountText.setText("共" + superChargeNum + "个");
                    }
                }
            }

            // The fast row uses the same three cases as the super row.
            int freeFastChargeNum = chargingMarkerInfo.freeFastChargeNum;
            int fastChargeNum = chargingMarkerInfo.fastChargeNum;
            if (freeFastChargeNum <= 0 && fastChargeNum <= 0) {
                fastChargingText.setVisibility(GONE);
                totalFastText.setVisibility(GONE);
                fastCountText.setVisibility(GONE);
            } else {
                if (chargingMarkerInfo.isRealtime()) {
                    if (fastChargeNum > 0) {
                        fastChargingText.setVisibility(VISIBLE);
                        totalFastText.setVisibility(VISIBLE);
                        fastCountText.setVisibility(VISIBLE);
                        fastChargingText.setText(freeFastChargeNum + "");
                        totalFastText.setText("/" + fastChargeNum);
                    }
                } else {
                    if (fastChargeNum > 0) {
                        fastChargingText.setVisibility(GONE);
                        totalFastText.setVisibility(GONE);
                        fastCountText.setVisibility(VISIBLE);
                        fastCountText.setText("共" + fastChargeNum + "个");
                    }
                }
            }

            // If the zeroing above left both slow counts at 0, this row takes the hidden branch.
            int freeSlowChargeNum = chargingMarkerInfo.freeSlowChargeNum;
            int slowChargeNum = chargingMarkerInfo.slowChargeNum;
            if (freeSlowChargeNum <= 0 && slowChargeNum <= 0) {
                slowChargingText.setVisibility(GONE);
                totalSlowText.setVisibility(GONE);
                slowCountText.setVisibility(GONE);

            } else {
                if (chargingMarkerInfo.isRealtime()) {
                    if (slowChargeNum > 0) {
                        slowChargingText.setVisibility(VISIBLE);
                        totalSlowText.setVisibility(VISIBLE);
                        slowCountText.setVisibility(VISIBLE);
                        slowChargingText.setText(freeSlowChargeNum + "");
                        totalSlowText.setText("/" + slowChargeNum);
                    }
                } else {
                    if (slowChargeNum > 0) {
                        slowChargingText.setVisibility(GONE);
                        totalSlowText.setVisibility(GONE);
                        slowCountText.setVisibility(VISIBLE);
                        slowCountText.setText("共" + slowChargeNum + "个");
                    }
                }
            }
            // findViewById can return null here, so the result is checked before use. This method
            // only ever switches the corner on, never off, and it needs the info to be selected
            // and not hidden.
            miniappCornerView = findViewById(R.id.iv_miniapp_corner);
            if (miniappCornerView != null) {
                if (chargingMarkerInfo.selected && !chargingMarkerInfo.hidden) {
                    miniappCornerView.setVisibility(View.VISIBLE);
                }
            }
            // The background is set only for charging info. A plain MarkerInfo keeps whatever
            // background the layout defines.
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_select_chargestation));
        }
        // This check is outside the charging branch, so it applies to any MarkerInfo type.
        if (markerInfo.hidden) {
            naviButton.setImageDrawable(AppCompatResources.getDrawable(getContext(),R.drawable.ic_select_marker_add));
        }
    }
}
