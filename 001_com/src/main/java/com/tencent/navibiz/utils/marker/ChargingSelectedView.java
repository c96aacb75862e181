/*
 * Selected-state marker view for a charging station, built entirely in the constructor. It
 * inflates one of two layouts, binds the child views and fills them from the marker info and the
 * POI. Super, fast and slow charger counts each show free over total when the data is realtime, or
 * a total-only label otherwise. The count row hides when none of the three labels stays visible.
 * The POI adds a distance and time delta line and a service-area label, and the tick flag replaces
 * the index with a tick.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.PoiUtils2;

import java.util.Locale;

import app.skin3.ResourceUtils2;

public class ChargingSelectedView extends ConstraintLayout {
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
    /**
     * The navigation button's icon is changed only for hidden or ticked markers; otherwise it
     * keeps the layout's drawable.
     */
    public ImageView navButton;
    public PoiInfo poi;
    /**
     * This is the state init reads. With a null value the view stays empty, because init returns
     * before inflating.
     */
    public BaseMarkerGenerator.MarkerInfo markerData;

    public ChargingSelectedView(@NonNull Context context) {
        this(context, null, null, null);
    }

    public ChargingSelectedView(@NonNull Context context, BaseMarkerGenerator.MarkerInfo markerData, PoiInfo poi) {
        this(context, null, markerData, poi);
    }

    public ChargingSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, BaseMarkerGenerator.MarkerInfo markerData, PoiInfo poi) {
        this(context, attrs, -1, markerData, poi);
    }

    public ChargingSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, BaseMarkerGenerator.MarkerInfo markerData, PoiInfo poi) {
        super(context, attrs, defStyleAttr);
        this.markerData = markerData;
        this.poi = poi;
        // init runs only once, here, so changing markerData or poi afterwards does not redraw the
        // view; a new view has to be built.
        this.init();
    }

    @SuppressLint("SetTextI18n")
    public final void init() {
        if (markerData == null) {
            return;
        }
        // Only charging info can report no chargers. Any other MarkerInfo subclass still gets the
        // rich layout but skips the count block below.
        boolean hasNoCharger = markerData instanceof ChargingMarkerGenerator.ChargingMarkerInfo && ((ChargingMarkerGenerator.ChargingMarkerInfo) markerData).hasNoChargers();
        boolean showRichInfo = !hasNoCharger;
        boolean b =showRichInfo;
        if (b) {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_selected_charing_station, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_selected_charing_station_no_richinfo, this);
        }
        // rootView, the add tip, the index and the navigation button are bound for both layouts.
        // The charger views are bound only for the rich layout and stay null otherwise.
        View rootView = findViewById(R.id.rootView);
        addTipView = (TextView) findViewById(R.id.iv_add_tip);
        indexView = (TextView) findViewById(R.id.tv_index);
        navButton = (ImageView) findViewById(R.id.iv_navi_btn);
        if (b) {
            chargingLayout = (LinearLayout) findViewById(R.id.cl_charging);
            superChargingView = (TextView) findViewById(R.id.tv_super_charging);
            superView = (TextView) findViewById(R.id.iv_super);
            totalSuperChargingView = (TextView) findViewById(R.id.tv_total_super_charging);
            fastChargingView = (TextView) findViewById(R.id.tv_fast_charging);
            totalFastChargingView = (TextView) findViewById(R.id.tv_total_fast_charging);
            slowChargingView = (TextView) findViewById(R.id.tv_slow_charging);
            totalSlowChargingView = (TextView) findViewById(R.id.tv_total_slow_charging);
            fastView = (TextView) findViewById(R.id.iv_fast);
            slowView = (TextView) findViewById(R.id.iv_slow);
        }
        // The index text is written before the tick check, which can blank it later.
        indexView.setText(markerData.index + "");
        // This block needs the rich layout, since every charger view used below is bound only in
        // that case.
        if (markerData instanceof ChargingMarkerGenerator.ChargingMarkerInfo && b) {
            ChargingMarkerGenerator.ChargingMarkerInfo stationMarkerInfo = (ChargingMarkerGenerator.ChargingMarkerInfo) markerData;
            // 如果全有快充慢充，则不统计慢充
            if (stationMarkerInfo.hasAllChargerTypes()) {
                chargingLayout.setVisibility(VISIBLE);
                // This writes back into the shared marker info, so the slow counts stay zero for
                // any later reader of the same object, including the slow branch below.
                stationMarkerInfo.setSlowChargeNum(0);
                stationMarkerInfo.setFreeSlowChargeNum(0);
            }
            int superNum = stationMarkerInfo.superChargeNum;
            int freeSuperNum = stationMarkerInfo.freeSuperChargeNum;
            // When both the free and total counts are zero or less, the whole super group is
            // hidden.
            if (freeSuperNum <= 0 && superNum <= 0) {
                superChargingView.setVisibility(GONE);
                superView.setVisibility(GONE);
                // This hides the super total as well when there are no super chargers.
                totalSuperChargingView.setVisibility(GONE);
            } else {
                // Realtime data shows free over total: 3 free of 8 becomes "3" and "/8".
                // Non-realtime data shows only the label, as "共8个", and hides the free and total
                // views.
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

            // Fast chargers follow the same rules as super chargers.
            int fastNum = stationMarkerInfo.fastChargeNum;
            int freeFastNum = stationMarkerInfo.freeFastChargeNum;
            if (freeFastNum <= 0 && fastNum <= 0) {
                fastChargingView.setVisibility(GONE);
                fastView.setVisibility(GONE);
                totalFastChargingView.setVisibility(GONE);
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

            // Slow chargers use the same rules. After the reset above, a station that has every
            // charger type ends up with its slow group hidden.
            int slowNum = stationMarkerInfo.slowChargeNum;
            int freeSlowNum = stationMarkerInfo.freeSlowChargeNum;
            if (freeSlowNum <= 0 && slowNum <= 0) {
                slowChargingView.setVisibility(GONE);
                slowView.setVisibility(GONE);
                totalSlowChargingView.setVisibility(GONE);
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

            // The three labels decide the whole row. If the super, fast and slow labels are all
            // gone, the row is hidden, which overrides the visible state set earlier for stations
            // with all types.
            if (superView.getVisibility() == GONE &&
                    slowView.getVisibility() == GONE&&
                    fastView.getVisibility() == GONE) {
                chargingLayout.setVisibility(GONE);
            }else {
                chargingLayout.setVisibility(VISIBLE);
            }

        }
        // Hidden markers get the add icon on the navigation button. Both branches set the same
        // selected background on the root.
        if (markerData.hidden) {
            navButton.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_select_marker_add));
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_select_chargestation));
        } else {
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_select_chargestation));
        }
        if (poi != null) {
            // poi is non-null here, so describeDelta returns text rather than null.
            addTipView.setText(describeDelta(poi));
            TextView labelView = findViewById(R.id.tv_label);
            // A layout without a label view is skipped. Here the label is only ever made visible,
            // for service-area POIs, and never hidden.
            if (labelView != null) {
                if(PoiUtils2.isServiceAreaPoi(poi)) {
                    labelView.setText("服务区");
                    labelView.setVisibility(VISIBLE);
                }
            }
        }
        // This runs last, so a ticked marker overrides both the index text and any add icon chosen
        // above, and the navigation button gets the reduce icon.
        if(markerData instanceof ChargingMarkerGenerator.ChargingMarkerInfo) {
            ChargingMarkerGenerator.ChargingMarkerInfo rs = (ChargingMarkerGenerator.ChargingMarkerInfo) markerData;
            if(rs.tick) {
                ImageView tick = findViewById(R.id.iv_tick);
                if (tick != null) {
                    tick.setVisibility(VISIBLE);
                }
                indexView.setText("");
                navButton.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_select_marker_reduce));
            }
        }
    }

    /**
     * Builds "+distance  +time" text. A distance over 1000 becomes km with one decimal, 1 to 1000
     * stays in whole metres, and zero or less shows as 1 metre. Time is treated as seconds and
     * shown as whole minutes, with a minimum of 1. For example, 2500 and 150 give "+2.5公里  +2分钟",
     * and 1000 and 30 give "+1000米  +1分钟".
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
