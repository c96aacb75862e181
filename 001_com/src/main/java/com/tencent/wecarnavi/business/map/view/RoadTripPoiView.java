/*
 * Map marker for a road-trip POI that shows a numbered badge and the POI name, in a selected or
 * unselected layout chosen once at construction. The (Context, boolean) constructor stores the
 * flag and runs init, which inflates the matching layout, binds the root, index and name views,
 * and applies skin backgrounds through onThemeUpdate. setData then fills the labels, and
 * onThemeUpdate can run again to reapply the drawables for the same flag.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;

import theme.ThemeUpdateListener;

import app.skin3.ResourceUtils2;

public class RoadTripPoiView extends FrameLayout implements ThemeUpdateListener {

    /**
     * Chooses both the inflated layout and the background drawables; it is fixed once the view is
     * constructed.
     */
    private boolean mIsHighLight;

    private LinearLayout rootView;
    private TextView indexTv;
    private TextView nameTv;

    public RoadTripPoiView(@NonNull Context context) {
        this(context, null);
    }

    public RoadTripPoiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoadTripPoiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoadTripPoiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The flag is assigned after delegating and before init because init reads it; only this
     * constructor binds the child views that setData and onThemeUpdate use.
     */
    public RoadTripPoiView(Context context, boolean isHighLight) {
        this(context, null);
        mIsHighLight = isHighLight;
        init();
    }

    private void init() {
        if (mIsHighLight) {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_road_trip_selected_view, this);
            // Only the selected layout has the navigation icon, and it is made clickable so it can
            // take taps.
            findViewById(R.id.iv_road_trip_navi).setClickable(true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_road_trip_unselected_view, this);
        }
        rootView = findViewById(R.id.rootView);
        indexTv = findViewById(R.id.tv_index);
        nameTv = findViewById(R.id.tv_name);
        onThemeUpdate();
    }

    /**
     * index is zero-based and displayed plus one, so 0 shows "1"; poiInfo must be non-null.
     */
    public void setData(PoiInfo poiInfo, int index) {
        nameTv.setText(poiInfo.poiName);
        indexTv.setText(String.valueOf(index + 1));
    }

    @Override
    public void onThemeUpdate() {
        if (mIsHighLight) {
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_road_trip_marker));
            indexTv.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_road_trip_marker_index));
        } else {
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_road_trip_unselected_marker));
            indexTv.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_road_trip_unselected_marker_index));
        }
    }
}
