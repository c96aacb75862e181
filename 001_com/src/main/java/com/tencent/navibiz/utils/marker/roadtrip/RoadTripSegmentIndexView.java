/*
 * Inflates a marker layout into this frame and keeps its index text view. setIndex fills that view
 * with the text NumFontUtils.convertNumIndexToChineseIndex returns for the index, and picks its
 * background from a cycle of five drawables. The other setters restyle the same text view, and
 * every setter does nothing when the view was not found.
 */
package com.tencent.navibiz.utils.marker.roadtrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navicommon.utils.NumFontUtils;

/**
 * 一程多点起终点View
 */
public class RoadTripSegmentIndexView extends FrameLayout {

    /**
     * Looked up by index % 5, so day5 sits first: index 1 picks day1, 4 picks day4, 5 wraps to
     * day5 and 6 goes back to day1.
     */
    public int[] indexBackgrounds = {
        R.drawable.ic_marker_travel_day5,
        R.drawable.ic_marker_travel_day1,
        R.drawable.ic_marker_travel_day2,
        R.drawable.ic_marker_travel_day3,
        R.drawable.ic_marker_travel_day4
    };

    public TextView indexText;

    public RoadTripSegmentIndexView(@NonNull Context context) {
        this(context, null);
    }

    public RoadTripSegmentIndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoadTripSegmentIndexView(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(
            R.layout.marker_road_trip_segment_index_view, this, true);
        indexText = findViewById(R.id.tv_index);
    }

    public void setIndex(int index) {
        if (indexText != null) {
            indexText.setText(NumFontUtils.convertNumIndexToChineseIndex(index));
            // The index must be non-negative, because Java's remainder keeps the sign and a
            // negative result would fall outside the array.
            setIndexBackground(indexBackgrounds[index % 5]);
        }
    }

    public void setIndexBackground(int bgId) {
        if (indexText != null) {
            indexText.setBackgroundResource(bgId);
        }
    }

    public void setIndexTextColor(int textColor) {
        if (indexText != null) {
            indexText.setTextColor(textColor);
        }
    }

    public void setIndexTextSize(float textSize) {
        if (indexText != null) {
            indexText.setTextSize(textSize);
        }
    }
}
