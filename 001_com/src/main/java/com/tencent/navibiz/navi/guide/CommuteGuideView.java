/*
 * Commute-mode guide panel built on BaseView. It names the view_guide_commute layout and a fixed
 * height, and initView binds a turn icon, a roundabout view, and distance and unit texts for the
 * current maneuver. It also binds a second icon and distance pair for the maneuver after it.
 */
package com.tencent.navibiz.navi.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.RoundaboutView;

import theme.ThemeUpdateListener;

public class CommuteGuideView extends BaseView<RouteGuidanceUpdateInfo> implements ThemeUpdateListener {
    public ConstraintLayout rootLayout;
    public ImageView turnIcon;
    public RoundaboutView roundaboutView;
    public TextView distanceText;
    public TextView unitText;
    public ImageView thenTurnIcon;
    public TextView thenDistanceText;
    public TextView thenDistanceUnitText;

    public CommuteGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two-argument constructor delegates here with style 0.
     */
    public CommuteGuideView(Context context, AttributeSet attrs , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root);
        turnIcon = findViewById(R.id.iv_turn_icon);
        roundaboutView = findViewById(R.id.roundabout);
        // Squares the roundabout at dp_66, smaller than the dp_120 that GuideView uses.
        roundaboutView.setSize(getResources().getDimensionPixelOffset(R.dimen.dp_66), getResources().getDimensionPixelOffset(R.dimen.dp_66));
        distanceText = findViewById(R.id.tv_distance);
        unitText = findViewById(R.id.tv_unit);
        thenTurnIcon = findViewById(R.id.iv_then_turn_icon);
        thenDistanceText = findViewById(R.id.tv_then_distance);
        thenDistanceUnitText = findViewById(R.id.tv_then_distance_unit);
    }

    @Override
    public int getLayout() {
        return R.layout.view_guide_commute;
    }

    @Override
    public int getViewHeight() {
        // Height comes from a fixed dimension resource, not from measuring the inflated layout.
        return getResources().getDimensionPixelOffset(R.dimen.dp_101);
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public void onThemeUpdate() {

    }
}
