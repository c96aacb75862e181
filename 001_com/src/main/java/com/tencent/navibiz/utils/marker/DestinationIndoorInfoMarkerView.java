/*
 * Destination marker that shows the POI's indoor floor name in a bubble, or a plain destination
 * icon instead. The constructor inflates and styles the layout, and setData then picks one of the
 * two states. The floor name is hidden when the indoor info has no building id or floor name. It
 * is also hidden when the map's indoor layer is already drawing that building at that floor.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;

import app.navi.guide.NaviSceneManager;
import app.skin3.ResourceUtils2;

public class DestinationIndoorInfoMarkerView extends ConstraintLayout {

    public PoiInfo poi;
    public ConstraintLayout floorNameLayout;
    public ImageView bubbleView;
    public TextView floorNameView;
    public ImageView destinationIcon;

    public DestinationIndoorInfoMarkerView(@NonNull Context context) {
        this(context, null);
    }

    public DestinationIndoorInfoMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DestinationIndoorInfoMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The cheap checks come first, so the scene map is queried only when both a building id and a
     * non-blank floor name are present.
     */
    public final boolean shouldShowFloorName(IndoorInfo indoorInfo) {
        if (indoorInfo == null || TextUtils.isEmpty(indoorInfo.buildId)) {
            return false;
        }

        String floorName = indoorInfo.floorName;
        if (floorName == null || floorName.trim().isEmpty()) {
            return false;
        }

        if (isCurrentIndoorFloor(indoorInfo)) {
            return false;
        }

        return true;
    }

    /**
     * 是否在室内视图，且显示当前poi关联的楼层
     */
    public final boolean isCurrentIndoorFloor(IndoorInfo indoorInfo) {
        if (indoorInfo == null) {
            return false;
        }
        // Each call reads the live indoor state from the global scene manager, so the answer
        // follows the current map view. All three conditions must hold.
        BuildingIndoorInfo buildingIndoorInfo = NaviSceneManager.getInstance().getSceneMap().getIndoorLayerController().getBuildingIndoorInfo();
        return buildingIndoorInfo.isIndoorDrawable()
                && TextUtils.equals(buildingIndoorInfo.getBuildingId(), indoorInfo.buildId)
                && TextUtils.equals(buildingIndoorInfo.getActiveFloorName(), indoorInfo.floorName);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_destination_marker_indoor_info, this);
        floorNameLayout = findViewById(R.id.floor_name_cl);
        bubbleView = findViewById(R.id.iv_destination_bubble);
        destinationIcon = findViewById(R.id.destination_icon_iv);
        floorNameView = findViewById(R.id.tv_park_entry_tips);
        // Drawables and the text colour are set once here, at construction.
        floorNameLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_bg));
        bubbleView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_ic));
        destinationIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.skin_icon_destination_bubble));
        floorNameView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major_end_node));
    }

    public void setData(PoiInfo poi) {
        this.poi = poi;
        // A null POI returns early and leaves the view in whatever floor or icon state it last
        // had.
        if (this.poi == null) {
            return;
        }
        IndoorInfo indoorInfo = poi.indoorInfo;
        // The two states exclude each other: either the floor layout is visible and the icon gone,
        // or the reverse.
        if (shouldShowFloorName(indoorInfo)) {
            floorNameLayout.setVisibility(VISIBLE);
            floorNameView.setText(indoorInfo.floorName);
            destinationIcon.setVisibility(GONE);
        } else {
            floorNameLayout.setVisibility(GONE);
            destinationIcon.setVisibility(VISIBLE);
        }
    }
}
