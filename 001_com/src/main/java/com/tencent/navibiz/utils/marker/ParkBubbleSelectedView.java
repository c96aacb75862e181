/*
 * Draws the fully selected parking bubble. It shows a P icon, the stroked POI name, an optional
 * walking-time label and up to two coloured tag lines taken from a ParkTagResult, plus an action
 * button view. The constructors store the POI and walk-time text and pass the whole tag result to
 * setupViews. setupViews inflates the layout, caches the child views and decides the visibility
 * and text of each line. While attached the view observes ThemeManager; onThemeUpdate refreshes
 * only the name colours and the walk-time label, not the tag lines.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

public class ParkBubbleSelectedView extends ConstraintLayout implements ThemeUpdateListener {
    public PoiInfo poiInfo;
    public String walkTimeText;

    public ConstraintLayout rootLayout;
    public ImageView icon;
    public TextView line1View;
    public TextView line2View;
    public TextView walkTimeView;
    public ImageView actionButton;
    public StrokeTextView poiNameView;

    /**
     * Unlike the two normal bubbles, these constructors take the tag result before the POI.
     */
    public ParkBubbleSelectedView(@NonNull Context context, ParkTagBuilder.ParkTagResult parkTagResult, PoiInfo poiInfo) {
        this(context, null, parkTagResult, poiInfo);
    }

    public ParkBubbleSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, ParkTagBuilder.ParkTagResult parkTagResult, PoiInfo poiInfo) {
        this(context, attrs, 0, parkTagResult, poiInfo);
    }

    public ParkBubbleSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, ParkTagBuilder.ParkTagResult parkTagResult, PoiInfo poiInfo) {
        super(context, attrs, defStyleAttr);
        this.poiInfo = poiInfo;
        // Only walkTimeText is kept in a field. The tag lines are built once in setupViews from
        // the argument and are not rebuilt later.
        this.walkTimeText = (parkTagResult == null) ? null : parkTagResult.walkTimeText;
        setupViews(parkTagResult);
    }

    /**
     * Returns early while walkTimeView is null, and treats empty text like null by hiding the
     * label.
     */
    public final void updateWalkTime() {
        if (this.walkTimeView == null) {
            return;
        }

        if (this.walkTimeText == null || this.walkTimeText.isEmpty()) {
            this.walkTimeView.setVisibility(GONE);
        } else {
            this.walkTimeView.setText(this.walkTimeText);
            this.walkTimeView.setVisibility(VISIBLE);
        }
    }

    public final void setupViews(ParkTagBuilder.ParkTagResult parkTagResult) {
        LayoutInflater.from(getContext()).inflate(R.layout.marker_park_bubble_selected, this);
        rootLayout = findViewById(R.id.rootView);
        rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.parker_selected_with_tips));
        icon = findViewById(R.id.iv);
        icon.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));
        line1View = findViewById(R.id.tv_line1);
        line2View = findViewById(R.id.tv_line2);
        walkTimeView = findViewById(R.id.tv_walk_time);
        walkTimeView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_walk_time_label));
        // Runs right after walkTimeView is looked up, because updateWalkTime does nothing while
        // that field is still null.
        updateWalkTime();
        actionButton = findViewById(R.id.iv_btn);
        poiNameView = findViewById(R.id.tv_poi_name);
        // Uses the skin's stroke colour; onThemeUpdate repeats this call after a theme change.
        poiNameView.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        float textSizePx = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        Typeface typeface = AppUtils.getTypeface(400);
        poiNameView.setTypeface(typeface, textSizePx);
        String poiName = MarkerUtils.getPoiName(this.poiInfo, true);
        if (poiName != null) {
            // Tabs become line breaks, e.g. "A\tB" renders on two lines; a null name skips the
            // replace.
            poiName = poiName.replace("\t", "\n");
        }
        poiNameView.setText(poiName);
        poiNameView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        // When the isEmpty flag is set, both lines are hidden without looking at their texts.
        // Otherwise each line is shown or hidden on its own.
        if (parkTagResult != null && !parkTagResult.isEmpty) {
            if (parkTagResult.firstText != null && !parkTagResult.firstText.isEmpty()) {
                SpannableString ss = new SpannableString(parkTagResult.firstText);
                // A colour of 0 means no span is added, so the line keeps the layout's text
                // colour. For example, firstText "Free 2h" with a non-zero firstColor gets one
                // span covering characters 0 to 7.
                if (parkTagResult.firstColor != 0) {
                    ss.setSpan(new ForegroundColorSpan(parkTagResult.firstColor), 0, parkTagResult.firstText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                line1View.setText(ss);
                line1View.setVisibility(View.VISIBLE);
            } else {
                line1View.setVisibility(View.GONE);
            }

            // Follows the same rule as line one: null or empty text hides the line, and
            // secondColor 0 leaves the default colour.
            if (parkTagResult.secondText != null && !parkTagResult.secondText.isEmpty()) {
                SpannableString ss = new SpannableString(parkTagResult.secondText);
                if (parkTagResult.secondColor != 0) {
                    ss.setSpan(new ForegroundColorSpan(parkTagResult.secondColor), 0, parkTagResult.secondText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                line2View.setText(ss);
                line2View.setVisibility(View.VISIBLE);
            } else {
                line2View.setVisibility(View.GONE);
            }
        } else {
            line1View.setVisibility(View.GONE);
            line2View.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observer registration lasts only while attached and is removed in onDetachedFromWindow,
        // keeping add and remove paired.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        // Reads the colours again so they match the new theme. The tag-line spans keep the colours
        // they were built with.
        poiNameView.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        poiNameView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        updateWalkTime();
    }
}
