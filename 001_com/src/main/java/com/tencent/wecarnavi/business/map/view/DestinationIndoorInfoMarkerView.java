/*
 * Shows the destination bubble, optionally with indoor floor info. initView inflates the layout
 * once and skins the floor-info container, both destination icons and the floor text color.
 * setData then switches between two states: the floor-info container with the floor name, or the
 * plain destination icon. A null PoiInfo leaves the previous state shown.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

/**
 * 目的地室内显示点气泡
 */
public class DestinationIndoorInfoMarkerView extends ConstraintLayout {

    private static final String TAG = "DestinationIndoorInfoMarkerView";

    private PoiInfo mPoiInfo;

    private ConstraintLayout mParkEntryFloorInfoCl;
    private ImageView mDestinationBubbleIv;
    private ImageView mDestinationBubbleNoFloorInfoIv;
    private TextView mFloorInfoTv;

    public DestinationIndoorInfoMarkerView(@NonNull Context context) {
        this(context, null);
    }

    public DestinationIndoorInfoMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here, so initView runs exactly once per instance.
     */
    public DestinationIndoorInfoMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_destination_marker_indoor_info, DestinationIndoorInfoMarkerView.this);

        mParkEntryFloorInfoCl = findViewById(R.id.floor_name_cl);
        mParkEntryFloorInfoCl.setBackground(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_bg));
        mDestinationBubbleIv = findViewById(R.id.iv_destination_bubble);
        mDestinationBubbleIv.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.route_list_end_node_ic));
        mDestinationBubbleNoFloorInfoIv = findViewById(R.id.destination_icon_iv);
        mDestinationBubbleNoFloorInfoIv.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.skin_icon_destination_bubble));
        mFloorInfoTv = findViewById(R.id.tv_park_entry_tips);
        mFloorInfoTv.setTextColor(ResourceUtils2.getColor(R.color.text_main_major_end_node));
    }

    /**
     * The POI is stored even when it is null; the view then stays as it was.
     */
    public void setData(PoiInfo poiInfo, boolean showFloorInfo) {
        mPoiInfo = poiInfo;
        if (mPoiInfo == null) {
            return;
        }
        IndoorInfo indoorInfo = mPoiInfo.indoorInfo;
        // This branch reads the floor name from the POI's indoorInfo, so that info must be present
        // whenever showFloorInfo is true.
        if (showFloorInfo) {
            mParkEntryFloorInfoCl.setVisibility(VISIBLE);
            mFloorInfoTv.setText(indoorInfo.floorName);
            mDestinationBubbleNoFloorInfoIv.setVisibility(GONE);
        } else {
            // Hiding the container and showing the plain icon are always done together, so exactly
            // one of the two states is visible.
            mParkEntryFloorInfoCl.setVisibility(GONE);
            mDestinationBubbleNoFloorInfoIv.setVisibility(VISIBLE);
        }
    }
}
