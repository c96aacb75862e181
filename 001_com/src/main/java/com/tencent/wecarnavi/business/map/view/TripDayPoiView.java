/*
 * Draws one map marker for a stop in a day of a trip: an index badge, a name, a date and, in the
 * highlighted form, a navigation icon. The (Context, boolean) constructor picks the selected or
 * unselected layout, binds the child views, sets the navigation icon's visibility and applies
 * theme backgrounds. The other constructors inflate nothing, so setData, setColorIndex and
 * onThemeUpdate rely on that constructor having run. A color index chosen through setColorIndex is
 * kept in a field and reapplied after each theme update, because the theme step replaces the badge
 * background and would otherwise drop the tint.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;

import theme.ThemeUpdateListener;

import app.skin3.ResourceUtils2;

public class TripDayPoiView extends FrameLayout implements ThemeUpdateListener {

    private LinearLayout rootView;

    private TextView indexTv; // 每日poi序号

    private TextView nameTv; // 名字

    private TextView dateTv; // 日期

    private ImageView naviIv; // 是否可导航

    // 页面上的点可切换颜色
    private View pinInnerView;

    private LinearLayout llContent;

    private boolean mIsHighLight;

    /**
     * Row into TRIP_DAY_COLORS; -1 means no tint has been chosen, and applyColorIndex skips any
     * value outside 0 to 4.
     */
    private int mColorIndex = -1;

    /**
     * Five gradient color pairs, one per row, each applied to both the index badge and the pin
     * dot; setColorIndex(2) picks the third pair.
     */
    private static final int[][] TRIP_DAY_COLORS = {
            {0xff1BE7FE, 0xff01CAE0},
            {0xff61BDFF, 0xff1D9EFB},
            {0xff638FFF, 0xff346DFF},
            {0xff7D7AFF, 0xff4A47FF},
            {0xffB38FFF, 0xff8D5AFA}
    };

    public TripDayPoiView(@NonNull Context context) {
        this(context, null);
    }

    public TripDayPoiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripDayPoiView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TripDayPoiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TripDayPoiView(Context context, boolean isHighLight) {
        this(context, null);
        mIsHighLight = isHighLight;
        init();
    }

    private void init() {
        if (mIsHighLight) {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_trip_day_selected_view, this);
            // Only the selected layout makes the navigation icon clickable.
            findViewById(R.id.iv_road_trip_day_navi).setClickable(true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.marker_trip_day_unselected_view, this);
        }
        rootView = (LinearLayout) findViewById(R.id.rootView);
        indexTv = (TextView) findViewById(R.id.tv_index);
        nameTv = (TextView) findViewById(R.id.tv_name);
        dateTv = (TextView) findViewById(R.id.tv_date);
        naviIv = (ImageView) findViewById(R.id.iv_road_trip_day_navi);
        llContent = findViewById(R.id.ll_content);
        pinInnerView = findViewById(R.id.v_pin_inner);
        setNaviVisible(mIsHighLight);
        onThemeUpdate();
    }

    @Override
    public void onThemeUpdate() {
        // Fresh drawables are fetched from the skin resources on every theme change, which
        // discards any earlier tint; applyColorIndex puts the chosen colors back afterwards.
        rootView.setBackground(mIsHighLight ? ResourceUtils2.getDrawable(R.drawable.bg_marker_trip_day) : ResourceUtils2.getDrawable(R.drawable.bg_unselect_marker_trip_day));
        indexTv.setBackground(ResourceUtils2.getDrawable(R.drawable.user_bg_trip_item_index));
        applyColorIndex();
    }

    private void applyColorIndex() {
        if (mColorIndex < 0 || mColorIndex >= TRIP_DAY_COLORS.length) {
            return;
        }
        int[] colors = TRIP_DAY_COLORS[mColorIndex];
        // mutate() gives this view its own drawable state, so changing its colors does not recolor
        // other views that loaded the same resource.
        Drawable drawable = indexTv.getBackground();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setColors(colors);
        }

        // findViewById returns null when the inflated layout has no v_pin_inner view, and the pin
        // step is then skipped.
        if (pinInnerView != null) {
            Drawable pinInnerDrawable = pinInnerView.getBackground();
            if (pinInnerDrawable instanceof GradientDrawable) {
                ((GradientDrawable) pinInnerDrawable.mutate()).setColors(colors);
            }
        }
    }

    public void setColorIndex(int colorIndex) {
        mColorIndex = colorIndex;
        applyColorIndex();
    }

    public void setData(PoiInfo poiInfo, int index, String date) {
        nameTv.setText(poiInfo.poiName);
        // index is zero-based: the first stop, 0, shows "1".
        indexTv.setText(String.valueOf(index + 1));
        dateTv.setText(date);
    }

    public void setNaviVisible(boolean visible) {
        // Returns without change while the views are unbound, as when no layout has been inflated.
        if (naviIv == null || llContent == null) {
            return;
        }
        naviIv.setVisibility(visible ? VISIBLE : GONE);
        // A visible icon takes up the end of the row, so the content block gets a smaller end
        // margin (dp_8 instead of dp_20).
        int endDimenRes = visible ? R.dimen.dp_8 : R.dimen.dp_20;
        int endPx = getResources().getDimensionPixelSize(endDimenRes);
        // The cast assumes llContent sits in a LinearLayout; the params are set back so that the
        // new margin takes part in the next layout pass.
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams.setMarginEnd(endPx);
        llContent.setLayoutParams(layoutParams);
    }
}
