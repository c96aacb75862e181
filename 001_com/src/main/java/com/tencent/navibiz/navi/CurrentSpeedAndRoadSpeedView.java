/*
 * A BaseView card built from the view_current_speed_and_road_speed layout, with ring layouts, a
 * speed text and a unit image. BaseView's constructor inflates the layout and calls initView,
 * which looks up the children and shrinks the speed text on screens 800 dp wide or narrower.
 * getViewHeight gives the fixed height that BaseView would use for height and translation
 * animations.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

import app.device3.ScreenAdapter2;

public class CurrentSpeedAndRoadSpeedView extends BaseView<Object> {

    public boolean canShow = true;

    public FrameLayout outerRingLayout;
    public RoundedShadowLayout middleRingShadowLayout;
    public FrameLayout middleRingLayout;
    public TextView speedTextView;
    public ImageView speedUnitImage;
    public MainNaviViewApi parentView;

    public CurrentSpeedAndRoadSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentSpeedAndRoadSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewGroup getRoot() {
        // Returns null, so a caller of getRoot gets no container from this card.
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.view_current_speed_and_road_speed;
    }

    @Override
    public void initView() {
        outerRingLayout = findViewById(R.id.fl_outer_ring);
        middleRingShadowLayout = findViewById(R.id.rsl_middle_ring);
        middleRingLayout = findViewById(R.id.fl_middle_ring);
        speedTextView = findViewById(R.id.tv_speed);
        // Screen size in dp; only the width decides the text size, and the height is only logged.
        int w = ScreenAdapter2.getScreenWidthDp();
        int h = ScreenAdapter2.getScreenHeightDp();
        TLog.d("CurrentSpeedAndRoadSpeedView", "initView w : " + w + " , h : " + h + " , scaleDensity : " + getResources().getDisplayMetrics().scaledDensity);
        // Only on screens 800 dp wide or less does the speed text get the dp_24 dimension.
        // The pixel count is passed to setTextSize in pixel units, so it is not scaled by the
        // font density again.
        if (w <= 800) {
            int pixelOffset = getResources().getDimensionPixelOffset(com.tencent.navibiz.R.dimen.dp_24);
            speedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelOffset);
        }
        speedUnitImage = findViewById(R.id.speed_unit_iv);
    }

    @Override
    public int getViewHeight() {
        // Fixed at the dp_126 dimension in pixels, whatever the measured size. This class leaves
        // height and translation animations off, so the value matters only if a subclass turns
        // them on.
        return getResources().getDimensionPixelOffset(R.dimen.dp_126);
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setParentView(MainNaviViewApi parentView) {
        this.parentView = parentView;
    }
}
