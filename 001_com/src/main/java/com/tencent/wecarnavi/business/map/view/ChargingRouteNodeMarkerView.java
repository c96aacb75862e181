/*
 * Builds the map marker for a charging stop on a route from a ChargingRouteNode. The constructor
 * inflates one of three layouts and picks a background, then updateUIFromData fills the child
 * views. The selected variant has its own layout with the station name. Unselected markers choose
 * their layout and bubble background by a 0–3 anchor, and the node's added flag swaps in the
 * "added" backgrounds. The child views are looked up by the same ids whatever layout was inflated,
 * so updateUIFromData can be called again later to refresh the marker with new node data.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.ChargingRouteNode;

import app.skin3.ResourceUtils2;

/**
 * 途经新能源全程标注
 */
@SuppressLint("ViewConstructor")
public class ChargingRouteNodeMarkerView extends FrameLayout {

    /**
     * Holds the charge ordinal. Index 2 reads "第2次" on a normal stop and "第2次充电" on a via point.
     */
    private TextView mChargeIndexTv;

    /**
     * Distance description, hidden for via points.
     */
    private TextView mDistanceTv;

    /**
     * Row holding the service label and both connector badges; it is hidden when there is nothing
     * to count.
     */
    private LinearLayout mLlSecondLine;

    /**
     * Connector badges for fast and slow chargers. Each badge hides itself when the total it is
     * given is zero or less.
     */
    private FastSlowChargerView mFastView;

    private FastSlowChargerView mSlowView;

    private LinearLayout mLlInService;

    /**
     * The anchor only matters when isSelected is false. A null node leaves the view empty, because
     * initView returns before inflating anything.
     */
    public ChargingRouteNodeMarkerView(Context context, 
                                       ChargingRouteNode chargingRouteNode, int anchor, boolean isSelected) {
        super(context);
        initView(context, chargingRouteNode, anchor, isSelected);
    }

    private void initView(Context context, ChargingRouteNode chargingRouteNode,
                          int anchor, boolean isSelected) {
        // With a null node nothing is inflated and the cached child views stay null.
        if (chargingRouteNode == null) {
            return;
        }

        boolean isAdded = chargingRouteNode.isAdded();

        if (isSelected) {
            // The layout is attached to this FrameLayout, so the findViewById calls below search
            // inside it.
            LayoutInflater.from(context).inflate(R.layout.view_charging_route_node_marker_selected, ChargingRouteNodeMarkerView.this);
            // The added flag chooses between the two selected backgrounds.
            Drawable drawable = ResourceUtils2.getDrawable(isAdded ? R.drawable.bg_charger_marker_added_selected : R.drawable.bg_charger_marker_selected);
            findViewById(R.id.ll_charger_marker_content).setBackground(drawable);

            StrokeTextView tvStationName = findViewById(R.id.tv_charge_station_name);
            tvStationName.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
            //设置字体
            Typeface typeface = AppUtils.getTypeface(500);
            float dp_4 = ResourceUtils2.getDimenPx(R.dimen.dp_4);
            tvStationName.setTypeface(typeface, dp_4);

            // The selected marker alone shows the station name, taken from the node's route result
            // node.
            tvStationName.setText(chargingRouteNode.getRouteResultNode().getName());
        } else {

            // 0: 左上, 1: 右上, 2: 左下, 3: 右下
            switch (anchor) {
                case 0:
                    // Anchors 0 and 2 share the icon-right layout, and 1 and 3 share the default
                    // layout. Only the corner background differs between top and bottom.
                    LayoutInflater.from(context).inflate(R.layout.view_charging_route_node_marker_icon_right, ChargingRouteNodeMarkerView.this);
                    setBackground(ResourceUtils2.getDrawable(isAdded ? R.drawable.bg_charger_marker_lt_added : R.drawable.bg_marker_new_energy_bubble_lt));
                    break;
                case 1:
                    LayoutInflater.from(context).inflate(R.layout.view_charging_route_node_marker, ChargingRouteNodeMarkerView.this);
                    setBackground(ResourceUtils2.getDrawable(isAdded ? R.drawable.bg_charger_marker_rt_added : R.drawable.bg_marker_new_energy_bubble_rt));
                    break;
                case 2:
                    LayoutInflater.from(context).inflate(R.layout.view_charging_route_node_marker_icon_right, ChargingRouteNodeMarkerView.this);
                    setBackground(ResourceUtils2.getDrawable(isAdded ? R.drawable.bg_charger_marker_lb_added : R.drawable.bg_marker_new_energy_bubble_lb));
                    break;
                case 3:
                    LayoutInflater.from(context).inflate(R.layout.view_charging_route_node_marker, ChargingRouteNodeMarkerView.this);
                    setBackground(ResourceUtils2.getDrawable(isAdded ? R.drawable.bg_charger_marker_rb_added : R.drawable.bg_marker_new_energy_bubble_rb));
                    break;
            }
        }


        // These lookups run after whichever layout was inflated, so all variants are searched with
        // the same ids.
        mChargeIndexTv = (TextView) findViewById(R.id.tv_charge_index);
        mDistanceTv = (TextView) findViewById(R.id.tv_distance);
        mLlSecondLine = findViewById(R.id.ll_second_line);
        mFastView = (FastSlowChargerView) findViewById(R.id.view_fast);
        mSlowView = (FastSlowChargerView) findViewById(R.id.view_slow);
        mLlInService = findViewById(R.id.ll_service);

        // Filling runs last because it needs the views found above.
        updateUIFromData(chargingRouteNode, isSelected);
    }

    /**
     * 更新页面数据
     */
    @SuppressLint("SetTextI18n")
    public void updateUIFromData(ChargingRouteNode chargingRouteNode, boolean isSelected) {
        if (chargingRouteNode == null) {
            return;
        }

        // The index is used as given. Index 3 yields "第3次充电" for a via point and "第3次" otherwise.
        int index = chargingRouteNode.getChargeIndex();
        // A via point shows only the enlarged ordinal in the eco color at dp_28. Distance and the
        // second line are hidden.
        if (chargingRouteNode.isViaPoint()) {
            mDistanceTv.setVisibility(GONE);
            mLlSecondLine.setVisibility(GONE);
            mChargeIndexTv.setText("第" + index + "次充电");
            mChargeIndexTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_28));
            mChargeIndexTv.setTextColor(getResources().getColor(R.color.text_eco_new_energy_overlay));
        } else {
            mChargeIndexTv.setText("第" + index + "次");
            mChargeIndexTv.setTextColor(getResources().getColor(R.color.text_main_major_overlay));
            mDistanceTv.setText(chargingRouteNode.getDistanceDesc());

            RouteNode routeResultNode = chargingRouteNode.getRouteResultNode();
            // The service flag starts true and is cleared when the node is missing or its position
            // type is not 2. mLlInService is shown or hidden here to match the flag on every
            // refresh.
            boolean service = true;
            // 充电位置类型为2时显示服务区标识
            if (routeResultNode == null || routeResultNode.getChargePositionType() != 2) {
                service = false;
                mLlInService.setVisibility(GONE);
            } else {
                mLlInService.setVisibility(VISIBLE);
            }

            // The second line appears for a service-area stop or when either connector count is
            // nonzero. For example, quickConn 0 and normalConn 4 show it, and the fast badge then
            // hides itself because its total is 0.
            boolean hasNumber = service || chargingRouteNode.getQuickConn() != 0 || chargingRouteNode.getNormalConn() != 0;
            if (hasNumber) {
                mLlSecondLine.setVisibility(VISIBLE);
                // The final true selects the concise "free/total" text inside each badge.
                mFastView.initView(true, chargingRouteNode.getFreeQuickConn(), chargingRouteNode.getQuickConn(), true);
                mSlowView.initView(false, chargingRouteNode.getFreeNormalConn(), chargingRouteNode.getNormalConn(), true);
            } else {
                mLlSecondLine.setVisibility(GONE);

                // With no second line, a selected marker enlarges both the ordinal and the
                // distance to dp_32.
                if (isSelected) {
                    mChargeIndexTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_32));
                    mDistanceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_32));
                }

            }
        }
    }
}
