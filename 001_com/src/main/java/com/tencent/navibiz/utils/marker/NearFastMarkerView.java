/*
 * Draws the unselected near/fast marker, whose shape depends on which corner of the bubble points
 * at the map location. bind stores the POI, ordinal, path type, badge background and corner, then
 * updateViews picks one of three layouts and a matching background. cornerPosition 0 and 2 use the
 * left layout, 1 and 3 the right one, and any other value the centred one. The same value then
 * selects one of four corner backgrounds or the middle rectangle. setIsTick only stores its flag,
 * so it has to come before bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.PoiUtils2;

import app.skin3.ResourceUtils2;

import marker.NearFastMarkerProvider;

public class NearFastMarkerView  extends ConstraintLayout {
    public PoiInfo poiInfo;
    public int index;
    public int pathType;
    public int backgroundResId;
    /**
     * Values 0 to 3 select a corner variant. Any other value, such as -1, falls back to the
     * centred layout and the middle rectangle background.
     */
    public int cornerPosition;
    public boolean ticked;

    public NearFastMarkerView(@NonNull Context context) {
        super(context);
    }

    public NearFastMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetTextI18n")
    public final void updateViews() {
        // Without a POI nothing is inflated.
        if (this.poiInfo == null) return;
        View root;
        // For example, cornerPosition 2 inflates the left layout here and later gets the
        // left-bottom background, while cornerPosition 5 gets the plain layout and the middle
        // rectangle.
        if (this.cornerPosition == 0 || this.cornerPosition == 2) {
            root = LayoutInflater.from(getContext()).inflate(R.layout.view_near_fast_left_marker, this);
        } else if (this.cornerPosition == 1 || this.cornerPosition == 3) {
            root = LayoutInflater.from(getContext()).inflate(R.layout.view_near_fast_right_marker, this);
        } else {
            root = LayoutInflater.from(getContext()).inflate(R.layout.view_near_fast_marker, this);
        }

        TextView markerIndex = root.findViewById(R.id.tv_index);
        // Here backgroundResId styles only the index badge; the bubble's own background comes from
        // cornerPosition further down.
        markerIndex.setBackground(ResourceUtils2.getDrawable(this.backgroundResId));
        markerIndex.setText(Integer.toString(this.index));

        TextView marketTitle = root.findViewById(R.id.tv_title);
        // Unknown path types keep the layout's default title.
        switch (pathType) {
            case 3:
                marketTitle.setText("最顺路且最快");
                break;
            case 1:
                marketTitle.setText("最快");
                break;
            case 2:
                marketTitle.setText("最顺路");
                break;
        }

        // Because inflate attached the layout to this view and returned it, root is this marker,
        // so the corner background covers the whole marker.
        switch (this.cornerPosition) {
            case 0:
                root.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_fast_near_lt));
                break;
            case 1:
                root.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_fast_near_rt));
                break;
            case 2:
                root.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_fast_near_lb));
                break;
            case 3:
                root.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_along_search_fast_near_rb));
                break;
            default:
                root.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_search_marker_middle_rect));
                break;
        }
        TextView desc = root.findViewById(R.id.tv_desc);
        desc.setText(NearFastMarkerProvider.buildDeltaText(this.poiInfo));

        TextView labelText = root.findViewById(R.id.tv_label);
        // The label is null-checked because only some layouts contain it, and it is shown only for
        // POIs with the service-area tag.
        if (labelText != null && PoiUtils2.hasServiceAreaTag(this.poiInfo)) {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText("服务区");
        }

        // Ticked shows the tick icon when the layout has one and clears the index number instead
        // of showing it.
        if (ticked) {
            ImageView view = findViewById(R.id.iv_tick);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            markerIndex.setText("");
        }
    }

    public void bind(PoiInfo poiInfo, int index, int pathType, int backgroundResId, int cornerPosition) {
        this.index = index;
        this.poiInfo = poiInfo;
        this.pathType = pathType;
        this.backgroundResId = backgroundResId;
        this.cornerPosition = cornerPosition;
        updateViews();
    }

    public void setIsTick(boolean isTick) {
        this.ticked = isTick;
    }
}
