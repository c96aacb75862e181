/*
 * Builds the unselected park bubble marker: it inflates a layout into itself, then fills a POI
 * name, a walking-time label and up to two tag lines from a tag result. It also restyles the name
 * and the walk time when the theme changes. The constructor stores the POI and the walk time
 * before it calls initView, because initView reads both. Theme observation lasts only while the
 * view is attached to a window, and onThemeUpdate works on the views that initView found, so it
 * depends on initView having run.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.wecarnavi.business.util.MarkerUtils;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.view.StrokeTextView;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.park.ParkTagBuilder;

import app.skin3.ResourceUtils2;

import app.skin3.ThemeManager;

import theme.ThemeUpdateListener;

public class ParkBubbleUnselectedView extends ConstraintLayout implements ThemeUpdateListener {
    public ConstraintLayout rootLayout;
    public ImageView iconImage;
    public TextView line1Text;
    public TextView line2Text;
    public TextView walkTimeText;
    public StrokeTextView poiNameText;

    /**
     * Set from the constructor argument before initView runs, and read only when the name text is
     * built.
     */
    public PoiInfo poiInfo;
    /**
     * Taken from the tag result's walk time text; a null or empty value hides the walk-time label.
     */
    public String walkTime;

    /**
     * Shows walkTime in its label, or hides the label when the text is null or empty. It returns
     * early while the label has not been looked up, so a call before initView does nothing.
     */
    public final void updateWalkTime() {
        if (walkTimeText == null) {
            return;
        }
        if (walkTime != null && !walkTime.isEmpty()) {
            walkTimeText.setText(walkTime);
            walkTimeText.setVisibility(VISIBLE);
        } else {
            walkTimeText.setVisibility(GONE);
        }
    }

    /**
     * Inflates the layout into this view and binds the views in order: background, icon, walk
     * time, name, then tag lines. Tab characters in the name become line breaks, so a name "A\tB"
     * shows on two lines. A null or empty tag result hides both tag lines. Otherwise each line
     * shows only when it has non-empty text.
     */
    public final void initView(ParkTagBuilder.ParkTagResult tagResult) {
        // 初始化界面
        LayoutInflater.from(getContext()).inflate(R.layout.marker_park_bubble_unselected, this);

        rootLayout = findViewById(R.id.rootView);
        rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.recommend_park_large_bg));

        iconImage = findViewById(R.id.iv);
        iconImage.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));

        line1Text = findViewById(R.id.tv_line1);
        line2Text = findViewById(R.id.tv_line2);
        walkTimeText = findViewById(R.id.tv_walk_time);
        walkTimeText.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_walk_time_label));
        // The walk time is already set at this point, because the constructor assigns it before
        // calling initView.
        updateWalkTime();

        poiNameText = findViewById(R.id.tv_poi_name);
        poiNameText.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        float poiTextInterval = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        Typeface typeface = AppUtils.getTypeface(400);
        poiNameText.setTypeface(typeface, poiTextInterval);
        String poiName = MarkerUtils.getPoiName(poiInfo, true);
        if (poiName != null) {
            poiName = poiName.replace("\t", "\n");
        }
        poiNameText.setText(poiName);
        poiNameText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));

        // Name, icon and walk time are bound before this early return, so a missing tag result
        // still leaves a bubble that shows the name.
        if (tagResult == null || tagResult.isEmpty) {
            line1Text.setVisibility(GONE);
            line2Text.setVisibility(GONE);
            return;
        }
        boolean showLine1 = tagResult.firstText != null && !tagResult.firstText.isEmpty();
        boolean showLine2 = tagResult.secondText != null && !tagResult.secondText.isEmpty();
        // 设置单双行数据
        if (showLine1) {
            SpannableString firstText = new SpannableString(tagResult.firstText);
            // A color of 0 counts as unset: no span is added, and the layout's own text color
            // applies.
            if (tagResult.firstColor != 0) {
                firstText.setSpan(new ForegroundColorSpan(tagResult.firstColor), 0, tagResult.firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            line1Text.setText(firstText);
            line1Text.setVisibility(VISIBLE);
        } else {
            line1Text.setVisibility(GONE);
        }
        if (showLine2) {
            SpannableString secondText = new SpannableString(tagResult.secondText);
            if (tagResult.secondColor != 0) {
                secondText.setSpan(new ForegroundColorSpan(tagResult.secondColor), 0, tagResult.secondText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            line2Text.setText(secondText);
            line2Text.setVisibility(VISIBLE);
        } else {
            line2Text.setVisibility(GONE);
        }
        // 调整
        if (!showLine2) {
            // When the second line is absent, the first line grows to 28dp so that a single line
            // fills the bubble. If both lines are hidden, the size change has no visible effect.
            line1Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        }
    }

    public ParkBubbleUnselectedView(@NonNull Context context, ParkTagBuilder.ParkTagResult tagResult, PoiInfo poiInfo) {
        this(context, null, tagResult, poiInfo);
    }

    public ParkBubbleUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, ParkTagBuilder.ParkTagResult tagResult, PoiInfo poiInfo) {
        this(context, attrs, 0, tagResult, poiInfo);
    }

    /**
     * Assigns the POI and the walk time before initView, which reads both. A null tag result
     * leaves walkTime null, so the walk-time label is hidden.
     */
    public ParkBubbleUnselectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, ParkTagBuilder.ParkTagResult tagResult, PoiInfo poiInfo_) {
        super(context, attrs, defStyleAttr);

        poiInfo = poiInfo_;
        walkTime = tagResult == null ? null : tagResult.walkTimeText;
        initView(tagResult);
    }

    @Override
    public void onAttachedToWindow() {
        // Registers for theme changes only while the view is attached; this pairs with the removal
        // in onDetachedFromWindow.
        super.onAttachedToWindow();
        // 注册换肤
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 反注册换肤
        ThemeManager.getInstance().removeObserver(this);
    }

    /**
     * Reapplies the stroke and text colors of the name and reruns the walk-time binding. The
     * background and icon drawables set in initView are not reloaded here.
     */
    @Override
    public void onThemeUpdate() {
        poiNameText.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        poiNameText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        updateWalkTime();
    }
}
