/*
 * Shows a point-of-interest marker with its name and an optional vote count, both drawn as stroked
 * text. init inflates the layout, binds the two StrokeTextViews and gives each the skin stroke
 * color, a weight-500 typeface and a dp_4 stroke width; setData then fills in the text.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

/**
 * Only a Context constructor exists, so the view is built in code rather than inflated from XML,
 * which is what the lint suppression covers.
 */
@SuppressLint("ViewConstructor")
public class VotePoiMarkerView extends FrameLayout {

    private StrokeTextView mTvPoiName;
    private StrokeTextView mTvVoteCount;

    private static final int NAME_TEXT_COLOR = Color.WHITE;
    private static final int NAME_SHADOW_COLOR = Color.parseColor("#99000000");

    private static final int VOTE_COUNT_TEXT_COLOR_NOT_VOTED = Color.parseColor("#999999");
    private static final int VOTE_COUNT_SHADOW_COLOR = Color.WHITE;

    private static final float SHADOW_RADIUS = 4f;

    public VotePoiMarkerView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.marker_vote_poi, this);
        mTvPoiName = findViewById(R.id.tv_vote_poi_name);
        mTvVoteCount = findViewById(R.id.tv_vote_count);
        updateTextColor(mTvPoiName);
        updateTextColor(mTvVoteCount);
    }

    private void updateTextColor(StrokeTextView strokeTextView) {
        strokeTextView.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        float strokeWidth = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        strokeTextView.setTypeface(AppUtils.getTypeface(500), strokeWidth);
    }

    public void setData(@NonNull String poiName, String poiVoteCount, boolean isVoted) {
        mTvPoiName.setText(poiName);
        // A null or empty count hides the count view entirely. When not voted the count turns
        // grey; when voted its color is not touched here, so it keeps the layout's color or
        // whatever an earlier call set.
        if (!TextUtils.isEmpty(poiVoteCount)) {
            mTvVoteCount.setVisibility(VISIBLE);
            mTvVoteCount.setText(poiVoteCount);
            if (!isVoted) {
                mTvVoteCount.setTextColor(VOTE_COUNT_TEXT_COLOR_NOT_VOTED);
            }
        } else {
            mTvVoteCount.setVisibility(GONE);
        }
    }

}
