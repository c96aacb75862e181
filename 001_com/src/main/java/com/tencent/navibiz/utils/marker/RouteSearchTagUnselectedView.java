/*
 * Builds the unselected marker for a route search result that carries a tag. The descriptor's
 * anchor index picks a left or right layout and a corner background. The constructor then fills
 * the index badge, a delta text, an optional service-area label and an optional tick. A null POI
 * or descriptor leaves an empty frame with nothing inflated.
 */
package com.tencent.navibiz.utils.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

import app.util.PoiUtils2;

import app.skin3.ResourceUtils2;

import marker.NearFastMarkerProvider;

@SuppressLint("ViewConstructor")
public class RouteSearchTagUnselectedView extends FrameLayout {

    public RouteSearchTagUnselectedView(@NonNull Context context, PoiInfo poiInfo, MarkViewDescriptor markDescriptor) {
        super(context);
        if (poiInfo == null || markDescriptor == null) {
            return;
        }

        View view;
        // Anchors 0 and 2 use the left layout, and every other value uses the right one. The
        // switch below picks a background for each corner, and values outside 0 to 3 get the
        // middle rectangle. Example: anchor 5 gives the right layout with the middle background.
        int anchorIndex = markDescriptor.getAnchorIndex();
        if (anchorIndex == 0 || anchorIndex == 2) {
            // With this as the root, View.inflate attaches the layout and returns this frame. So
            // view and this are the same object, and findViewById on either finds the same
            // children.
            view = View.inflate(context, R.layout.marker_unselected_left_route_search_with_tag, this);
        } else {
            view = View.inflate(context, R.layout.marker_unselected_right_route_search_with_tag, this);
        }

        switch (anchorIndex) {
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
                break;
        }

        TextView tvIndex = view.findViewById(R.id.tv_index);
        tvIndex.setText(String.valueOf(markDescriptor.getMarkerIndex()));
        // A resource id of 0 or less falls back to the default index badge background.
        int bgId = markDescriptor.getIndexBgResId() > 0 ? markDescriptor.getIndexBgResId() : R.drawable.bg_marker_index_toliet;
        tvIndex.setBackground(ResourceUtils2.getDrawable(bgId));

        TextView addTipTv = view.findViewById(R.id.iv_add_tip);
        addTipTv.setText(NearFastMarkerProvider.buildDeltaText(poiInfo));

        if (PoiUtils2.hasServiceAreaTag(poiInfo)) {
            TextView tvLabel = view.findViewById(R.id.tv_label);
            tvLabel.setText("服务区");
            tvLabel.setVisibility(VISIBLE);
        }
        // The tick replaces the index number. The number is cleared only when the chosen layout
        // contains the tick view.
        if (markDescriptor.isTick()) {
            ImageView tickIv = findViewById(R.id.iv_tick);
            if (tickIv != null) {
                tickIv.setVisibility(VISIBLE);
                tvIndex.setText("");
            }
        }
    }

}
