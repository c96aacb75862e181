/*
 * Builds a numbered via-point marker in its constructor. The selected state inflates a bubble
 * layout whose point image is item.indexMarkerBgRes. The unselected state applies
 * item.backgroundResId when it is positive. Both show a 1-based index.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.BaseInfo;

import app.skin3.ResourceUtils2;

public class TrackViaPointMarkerView extends FrameLayout {

    public TrackViaPointMarkerView(@NonNull Context context, @NonNull BaseInfo item, boolean isSelected) {
        super(context);
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (isSelected) {
            view = layoutInflater.inflate(R.layout.marker_track_via_point_selected_view, this);
            View bubbleView = view.findViewById(R.id.bubble);
            bubbleView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_common_number_bubble_marker));
            ImageView pointImageView = view.findViewById(R.id.iv_point);
            pointImageView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_common_number_point_marker));
            // Unlike the index background below, this uses indexMarkerBgRes as an image with no
            // positive check.
            pointImageView.setImageResource(item.indexMarkerBgRes);
        } else {
            view = layoutInflater.inflate(R.layout.marker_track_via_point_view, this);
            if (item.backgroundResId > 0) {
                view.findViewById(R.id.rootView).setBackground(ResourceUtils2.getDrawable(item.backgroundResId));
            }
        }

        TextView tvIndex = view.findViewById(R.id.tv_index);
        // mIndex is shown 1-based, so 0 displays as "1".
        tvIndex.setText(String.valueOf(item.mIndex + 1));
        // When positive, the same resource also becomes the index background in both states.
        if (item.indexMarkerBgRes > 0) {
            tvIndex.setBackground(ResourceUtils2.getDrawable(item.indexMarkerBgRes));
        }
    }

}
