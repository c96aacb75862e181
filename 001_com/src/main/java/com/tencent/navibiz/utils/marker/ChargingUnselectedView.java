/*
 * Unselected-state marker view for a charging station, built entirely in the constructor from the
 * marker info, the POI and a position code. The position picks a left, right or centred layout,
 * each with a rich or a no-charger variant, plus a matching corner or middle background. Super,
 * fast and slow charger counts follow the same free/total or total-only rules as the selected
 * view. The POI adds a delta line and a service-area label, and the tick flag shows a tick and
 * blanks the index. This view has no navigation button.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.PoiUtils2;

import java.util.Locale;

import app.skin3.ResourceUtils2;

public class ChargingUnselectedView extends ConstraintLayout {
    public TextView addTipView;
    public LinearLayout chargingLayout;
    public TextView indexView;
    public TextView superChargingView;
    public TextView totalSuperChargingView;
    public TextView superView;
    public TextView fastChargingView;
    public TextView totalFastChargingView;
    public TextView fastView;
    public TextView slowChargingView;
    public TextView totalSlowChargingView;
    public TextView slowView;
    public PoiInfo poi;
    public BaseMarkerGenerator.MarkerInfo markerData;
    /**
     * Position code from the caller. Codes 0 to 3 pick a corner. Any other value, such as the -1
     * from the one-argument constructor, picks the centred layout.
     */
    public int position;

    public ChargingUnselectedView(@NonNull Context context) {
        // With null marker data init returns at once, so this constructor gives an empty view.
        this(context, null, null, null, -1);
    }

    public ChargingUnselectedView(@NonNull Context context, BaseMarkerGenerator.MarkerInfo markerData, PoiInfo poi, int position) {
        this(context, null, markerData, poi, position);
    }

    public ChargingUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, BaseMarkerGenerator.MarkerInfo markerData, PoiInfo poi, int position) {
        this(context, attrs, -1, markerData, poi, position);
    }

    public ChargingUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, BaseMarkerGenerator.MarkerInfo markerData, PoiInfo poi, int position) {
        super(context, attrs, defStyleAttr);
        this.markerData = markerData;
        this.poi = poi;
        this.position = position;
        // init runs only here, so later changes to these fields have no visible effect.
        this.init();
    }

    @SuppressLint("SetTextI18n")
    public final void init() {
        if (markerData == null) {
            return;
        }
        // A non-charging MarkerInfo counts as having chargers, so it gets a rich layout but skips
        // the count block.
        boolean hasNoCharger = markerData instanceof ChargingMarkerGenerator.ChargingMarkerInfo && ((ChargingMarkerGenerator.ChargingMarkerInfo) markerData).hasNoChargers();
        boolean showRichInfo = !hasNoCharger;
        boolean b = showRichInfo;
        View view;
        // 0: 左上, 1: 右上, 2: 左下, 3: 右下
        if (position == 0 || position == 2) {
            // Positions 0 and 2 share the left layouts, and 1 and 3 share the right ones. Within
            // each, the variant depends only on whether the station has chargers.
            if (b) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.marker_unselected_left_charing_station, this);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.marker_unselected_left_charing_station_no_richinfo, this);
            }
        } else if (position == 1 || position == 3) {
            if (b) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.marker_unselected_right_charing_station, this);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.marker_unselected_right_charing_station_no_richinfo, this);
            }
        } else {
            // Any code outside 0 to 3 lands here, matching the default background case below.
            if (b) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.marker_unselected_charing_station, this);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.marker_unselected_charing_station_no_richinfo, this);
            }
        }

        // inflate is given this as its root, so it returns this view and the background is set on
        // the marker view itself. For example, position 2 gets the lb corner background and
        // position 7 gets the middle rectangle.
        switch (position) {
            case 0:
                view.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_fast_near_lt));
                break;
            case 1:
                view.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_fast_near_rt));
                break;
            case 2:
                view.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_fast_near_lb));
                break;
            case 3:
                view.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_fast_near_rb));
                break;
            default:
                view.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_search_marker_middle_rect));
        }

        indexView = (TextView) findViewById(R.id.tv_index);
        addTipView = (TextView) findViewById(R.id.iv_add_tip);
        // The index is set first and may be blanked by the tick step at the end.
        indexView.setText(markerData.index + "");
        // Charger views are bound only for the rich layout and stay null otherwise, which is why
        // every use below sits under the same flag.
        if (b) {
            chargingLayout = (LinearLayout) findViewById(R.id.cl_charging);
            superChargingView = (TextView) findViewById(R.id.tv_super_charging);
            totalSuperChargingView = (TextView) findViewById(R.id.tv_total_super_charging);
            superView = (TextView) findViewById(R.id.iv_super);
            fastChargingView = (TextView) findViewById(R.id.tv_fast_charging);
            totalFastChargingView = (TextView) findViewById(R.id.tv_total_fast_charging);
            fastView = (TextView) findViewById(R.id.iv_fast);
            slowChargingView = (TextView) findViewById(R.id.tv_slow_charging);
            totalSlowChargingView = (TextView) findViewById(R.id.tv_total_slow_charging);
            slowView = (TextView) findViewById(R.id.iv_slow);
        }

        if (b) {
            if (markerData instanceof ChargingMarkerGenerator.ChargingMarkerInfo) {
                ChargingMarkerGenerator.ChargingMarkerInfo stationMarkerInfo = (ChargingMarkerGenerator.ChargingMarkerInfo) markerData;
                // 如果全有快充慢充，则不统计慢充
                if (stationMarkerInfo.hasAllChargerTypes()) {
                    // This writes into the shared marker info. The zeroed slow counts persist for
                    // later readers, and they make the slow group below hide.
                    stationMarkerInfo.setSlowChargeNum(0);
                    stationMarkerInfo.setFreeSlowChargeNum(0);
                }
                int superNum = stationMarkerInfo.superChargeNum;
                int freeSuperNum = stationMarkerInfo.freeSuperChargeNum;
                // When both counts are zero or less, all three views of the group are hidden.
                if (freeSuperNum <= 0 && superNum <= 0) {
                    superChargingView.setVisibility(GONE);
                    totalSuperChargingView.setVisibility(GONE);
                    superView.setVisibility(GONE);
                } else {
                    // Realtime data with 2 free of 6 shows "2" and "/6" with the label visible.
                    // Otherwise only the label shows, set to "共6个".
                    if(stationMarkerInfo.isRealtime()) {
                        if (superNum > 0) {
                            superChargingView.setVisibility(VISIBLE);
                            totalSuperChargingView.setVisibility(VISIBLE);
                            superView.setVisibility(VISIBLE);
                            superChargingView.setText(freeSuperNum + "");
                            totalSuperChargingView.setText("/" + superNum);
                        }
                    }else {
                        if(superNum > 0) {
                            superChargingView.setVisibility(GONE);
                            totalSuperChargingView.setVisibility(GONE);
                            superView.setVisibility(VISIBLE);
                            superView.setText("共" + superNum + "个");
                        }
                    }
                }

                // Fast chargers use the same rules as super chargers.
                int fastNum = stationMarkerInfo.fastChargeNum;
                int freeFastNum = stationMarkerInfo.freeFastChargeNum;
                if (freeFastNum <= 0 && fastNum <= 0) {
                    fastChargingView.setVisibility(GONE);
                    totalFastChargingView.setVisibility(GONE);
                    fastView.setVisibility(GONE);
                } else {
                    if(stationMarkerInfo.isRealtime()) {
                        if (fastNum > 0) {
                            fastChargingView.setVisibility(VISIBLE);
                            totalFastChargingView.setVisibility(VISIBLE);
                            fastView.setVisibility(VISIBLE);
                            fastChargingView.setText(freeFastNum + "");
                            totalFastChargingView.setText("/" + fastNum);
                        }
                    }else {
                        if(fastNum > 0) {
                            fastChargingView.setVisibility(GONE);
                            totalFastChargingView.setVisibility(GONE);
                            fastView.setVisibility(VISIBLE);
                            fastView.setText("共" + fastNum + "个");
                        }
                    }
                }

                // Slow chargers use the same rules. A station with all charger types shows no slow
                // group after the reset.
                int slowNum = stationMarkerInfo.slowChargeNum;
                int freeSlowNum = stationMarkerInfo.freeSlowChargeNum;
                if (freeSlowNum <= 0 && slowNum <= 0) {
                    slowChargingView.setVisibility(GONE);
                    totalSlowChargingView.setVisibility(GONE);
                    slowView.setVisibility(GONE);
                } else {
                    if(stationMarkerInfo.isRealtime()) {
                        if (slowNum > 0) {
                            slowChargingView.setVisibility(VISIBLE);
                            totalSlowChargingView.setVisibility(VISIBLE);
                            slowView.setVisibility(VISIBLE);
                            slowChargingView.setText(freeSlowNum + "");
                            totalSlowChargingView.setText("/" + slowNum);
                        }
                    }else {
                        if(slowNum>0) {
                            slowChargingView.setVisibility(GONE);
                            totalSlowChargingView.setVisibility(GONE);
                            slowView.setVisibility(VISIBLE);
                            slowView.setText("共" + slowNum + "个");
                        }
                    }
                }

                // The row's visibility follows the three labels only: if all are gone the row
                // hides, and if any one is visible it shows.
                if (superView.getVisibility() == GONE &&
                        slowView.getVisibility() == GONE&&
                        fastView.getVisibility() == GONE) {
                    chargingLayout.setVisibility(GONE);
                }else {
                    chargingLayout.setVisibility(VISIBLE);
                }
            }
        }
        if(poi != null) {
            // poi is non-null here, so describeDelta returns text rather than null.
            addTipView.setText(describeDelta(poi));
            TextView labelView = findViewById(R.id.tv_label);
            // A layout without a label view is skipped. The label is only ever made visible, for
            // service-area POIs, and never hidden here.
            if (labelView != null) {
                if(PoiUtils2.isServiceAreaPoi(poi)) {
                    labelView.setText("服务区");
                    labelView.setVisibility(VISIBLE);
                }
            }
        }
        // This runs after the index is set, so a ticked marker ends with a blank index and a
        // visible tick, where the layout has one.
        if(markerData instanceof ChargingMarkerGenerator.ChargingMarkerInfo) {
            ChargingMarkerGenerator.ChargingMarkerInfo rs = (ChargingMarkerGenerator.ChargingMarkerInfo) markerData;
            if(rs.tick) {
                ImageView tick = findViewById(R.id.iv_tick);
                if (tick != null) {
                    tick.setVisibility(VISIBLE);
                }
                indexView.setText("");
            }
        }
    }

    /**
     * Produces the same text as the selected view's helper. A distance above 1000 becomes km with
     * one decimal, 1 to 1000 stays in whole metres, and zero or less shows as "1米". Time is
     * treated as seconds and shown as whole minutes, with a minimum of 1. For example, 999 and 59
     * give "+999米  +1分钟", and 1500 and 125 give "+1.5公里  +2分钟".
     */
    public static String describeDelta(PoiInfo poiInfo) {
        if(poiInfo==null)
            return null;
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append("+");
        if (poiInfo.getDeltaDist() > 1000) {
            stringBuilder.append(String.format(Locale.CHINESE,
                    "%.1f", (float) poiInfo.getDeltaDist() / 1000));
            stringBuilder.append("公里  ");
        } else if (poiInfo.getDeltaDist() > 0) {
            stringBuilder.append(String.format(Locale.CHINESE, "%d",
                    poiInfo.getDeltaDist()));
            stringBuilder.append("米  ");
        } else {
            stringBuilder.append("1米  ");
        }

        stringBuilder.append("+");
        if (poiInfo.getDeltaTime() >= 60) {
            stringBuilder.append(String.format(Locale.CHINESE,"%d",
                    poiInfo.getDeltaTime() / 60));
            stringBuilder.append("分钟");
        } else {
            stringBuilder.append("1分钟");
        }
        return stringBuilder.toString();
    }
}
