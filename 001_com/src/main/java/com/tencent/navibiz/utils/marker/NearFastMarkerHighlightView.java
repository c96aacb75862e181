/*
 * Draws the highlighted variant of a near/fast search-result marker. bind stores the POI, its
 * ordinal, the path type, two background resources and flags, then calls updateViews. updateViews
 * inflates the layout into this view and fills the index badge, title, delta description,
 * navigation button and optional service-area label. The ticked flag from setIsTick is read only
 * inside updateViews, so it must be set before bind to show.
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

public class NearFastMarkerHighlightView extends ConstraintLayout {
    public PoiInfo poiInfo;
    public int index;
    public int pathType;
    public int backgroundResId;
    public int indexBackgroundResId;
    public int pathStyle;
    /**
     * Set only through setIsTick; it changes nothing on screen until the next updateViews.
     */
    public boolean ticked;
    /**
     * When true, the navigation button keeps whatever image the layout gives it.
     */
    public boolean naviButtonDisabled;

    public NearFastMarkerHighlightView(@NonNull Context context) {
        super(context);
    }

    public NearFastMarkerHighlightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetTextI18n")
    public final void updateViews() {
        // Without a POI nothing is inflated or filled, so binding a null poiInfo leaves the view
        // as it was.
        if (this.poiInfo == null) {
            return;
        }

        // With a non-null parent, inflate attaches the layout to this view and returns this view
        // itself. So root and this are the same object, and the background is applied to the
        // marker.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_near_fast_marker_selected, this);
        root.setBackground(ResourceUtils2.getDrawable(this.backgroundResId));

        TextView markerIndex = root.findViewById(R.id.tv_index);
        markerIndex.setBackground(ResourceUtils2.getDrawable(this.indexBackgroundResId));
        markerIndex.setText(Integer.toString(this.index));

        TextView marketTitle = root.findViewById(R.id.tv_title);
        // Path types other than 1, 2 and 3 leave the layout's default title text untouched.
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

        TextView desc = root.findViewById(R.id.tv_desc);
        desc.setText(NearFastMarkerProvider.buildDeltaText(this.poiInfo));

        ImageView btn = root.findViewById(R.id.iv_btn);
        if (!naviButtonDisabled) {
            btn.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_marker_navi_btn));
        }

        TextView labelText = root.findViewById(R.id.tv_label);
        // The label is null-checked so the layout may omit it. It is shown only for POIs carrying
        // the service-area tag.
        if (labelText != null && PoiUtils2.hasServiceAreaTag(this.poiInfo)) {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText("服务区");
        }

        // Ticked overrides the earlier steps: the index number is blanked, and the button switches
        // to the reduce icon even when naviButtonDisabled skipped the navigation icon.
        if (ticked) {
            ImageView view = findViewById(R.id.iv_tick);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            markerIndex.setText("");
            btn.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_select_marker_reduce));
        }
    }

    public void bind(PoiInfo poiInfo, int index, int pathType, int backgroundResId, int indexBackgroundResId, int pathStyle, boolean naviButtonDisabled) {
        this.naviButtonDisabled = naviButtonDisabled;
        this.index = index;
        this.poiInfo = poiInfo;
        this.pathType = pathType;
        this.backgroundResId = backgroundResId;
        this.indexBackgroundResId = indexBackgroundResId;
        this.pathStyle = pathStyle;
        updateViews();
    }

    public void setIsTick(boolean isTick) {
        this.ticked = isTick;
    }
}
