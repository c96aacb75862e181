/*
 * Builds a numbered search-result marker from a MarkViewDescriptor in one init pass that the
 * constructor runs. The anchor index chooses both the layout (plain when negative, four-direction
 * otherwise) and the corner background. The descriptor then sets the number, its badge, the text
 * color, a mini-app corner icon and an optional tick that replaces the number.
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

import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

public class NumberMarkerView extends ConstraintLayout {
    public TextView indexText;
    public ImageView cornerIcon;
    public MarkViewDescriptor markerData;

    public NumberMarkerView(Context context, MarkViewDescriptor markerData){
        this(context, null, -1, markerData);
    }

    public NumberMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, MarkViewDescriptor markerData) {
        super(context, attrs, defStyleAttr);
        this.markerData = markerData;
        init();
    }

    @SuppressLint("SetTextI18n")
    public final void init() {
        // With no data, or with an index of 0 or less, the marker stays empty and indexText and
        // cornerIcon remain null.
        if (markerData == null || markerData.getMarkerIndex() <= 0) {
            return;
        }
        View containerView;
        if (markerData.getAnchorIndex() < 0) {
            containerView = LayoutInflater.from(getContext()).inflate(R.layout.marker_number, this)
                    .findViewById(R.id.cl_number_container);
        } else {
            containerView = LayoutInflater.from(getContext()).inflate(R.layout.marker_four_directions_number, this)
                    .findViewById(R.id.rootView);
        }
        // Anchors 0 to 3 get a corner-specific background. Negative anchors and any value above 3
        // fall to the default, so an anchor of 5 uses the four-direction layout with the general
        // background.
        switch (markerData.getAnchorIndex()) {
            case 0:
                containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_general_lt));
                break;
            case 1:
                containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_general_rt));
                break;
            case 2:
                containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_general_lb));
                break;
            case 3:
                containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_general_rb));
                break;
            default:
                containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_number_search_marker));
        }

        indexText = findViewById(R.id.tv_index);
        indexText.setText(markerData.getMarkerIndex() + "");
        // A badge resource id of 0 or less means none was given, and the default index badge is
        // used.
        indexText.setBackground(ResourceUtils2.getDrawable(markerData.getIndexBgResId() > 0 ? markerData.getIndexBgResId() : R.drawable.bg_marker_index_toliet));

        // Only the plain layout recolors the number; the four-direction layouts keep the text
        // color from the layout.
        if (markerData.getAnchorIndex() < 0) {
            indexText.setTextColor(ResourceUtils2.getColor(R.color.text_number_nearby_search_overlay));
        }

        // 小程序角标
        cornerIcon = findViewById(R.id.iv_miniapp_corner);
        // The icon id may be absent from the chosen layout, hence the null check. The icon is
        // shown only for mini-app results outside route search.
        if (cornerIcon != null && markerData.isContainMiniApp() && !markerData.isRouteSearch()) {
            cornerIcon.setVisibility(VISIBLE);
        }

        // This runs after the number was set, so a ticked marker shows the tick image and blanks
        // the number.
        if (markerData.isTick()) {
            ImageView ivTick = findViewById(R.id.iv_tick);
            if (ivTick != null) {
                ivTick.setVisibility(VISIBLE);
            }
            indexText.setText("");
        }
    }
}
