/*
 * Builds an unselected parking-style marker from a MarkViewDescriptor and a PoiInfo in one init
 * pass that the constructor runs. The anchor index picks the layout, but the container background
 * is the same for every anchor. A positive marker index is shown as a number on a fixed badge.
 * Otherwise the index view shows no text and uses a type icon as its background.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import app.skin3.ResourceUtils2;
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
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.pangu.searchbiz.PoiInfo;

import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

public class ParkNormalUnselectView extends ConstraintLayout {

    public TextView indexText;
    public ImageView cornerIcon;
    public MarkViewDescriptor markerData;
    public PoiInfo poiInfo;

    public ParkNormalUnselectView(Context context, MarkViewDescriptor markerData, PoiInfo poiInfo){
        this(context, null, -1, markerData, poiInfo);
    }

    public ParkNormalUnselectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, MarkViewDescriptor markerData, PoiInfo poiInfo) {
        super(context, attrs, defStyleAttr);
        this.markerData = markerData;
        this.poiInfo = poiInfo;
        init();
    }

    @SuppressLint("SetTextI18n")
    public final void init() {
        // Unlike NumberMarkerView, an index of 0 or less still builds the view. Only null data
        // leaves it empty, with indexText null.
        if (markerData == null) {
            return;
        }
        View containerView;
        if (markerData.getAnchorIndex() < 0) {
            containerView = LayoutInflater.from(getContext()).inflate(R.layout.marker_park_normal_unselect, this)
                    .findViewById(R.id.cl_number_container);
        } else {
            containerView = LayoutInflater.from(getContext()).inflate(R.layout.marker_four_directions_number, this)
                    .findViewById(R.id.rootView);
        }

        // This is applied for every anchor, so four-direction layouts get no corner-specific
        // background here.
        containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_number_search_marker));

        indexText = findViewById(R.id.tv_index);
        if (markerData.getMarkerIndex() > 0) {
            indexText.setText(markerData.getMarkerIndex() + "");
            indexText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_index_gas_service_repair));
        } else {
            indexText.setText("");
            // With no number, types 17 and 3 get fixed icons. Every other type asks MarkerUtils
            // for an icon derived from poiInfo.
            if (markerData.getType() == 17) {
                indexText.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_bays_selected));
            } else if (markerData.getType() == 3) {
                indexText.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));
            } else {
                indexText.setBackground(ResourceUtils2.getDrawable(MarkerUtils.getTypeIndicatorResId(poiInfo)));
            }
        }

        if (markerData.getAnchorIndex() < 0) {
            indexText.setTextColor(ResourceUtils2.getColor(R.color.text_number_nearby_search_overlay));
        }

        // 小程序角标
        cornerIcon = findViewById(R.id.iv_miniapp_corner);
        // cornerIcon may be missing from the inflated layout, so it is checked before being shown
        // for mini-app results outside route search.
        if (cornerIcon != null && markerData.isContainMiniApp() && !markerData.isRouteSearch()) {
            cornerIcon.setVisibility(VISIBLE);
        }
    }
}
