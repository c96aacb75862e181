/*
 * Draws the selected parking bubble: a P icon on a tip-style background, the POI name in stroked
 * text and an optional walking-time label. The constructors capture the POI and the walk-time text
 * from a ParkTagResult, then init inflates the layout and fills it. While attached to a window the
 * view is registered with ThemeManager. onThemeUpdate re-reads the name's stroke and text colours
 * and reapplies the walk-time label; backgrounds and icons set in init are not refreshed there.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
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

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

public class ParkBubbleNormalSelectView extends ConstraintLayout implements ThemeUpdateListener {
    public PoiInfo poiInfo;
    public String walkTimeText;

    public ConstraintLayout rootLayout;
    public ImageView icon;
    public StrokeTextView poiNameView;
    public TextView walkTimeView;

    public ParkBubbleNormalSelectView(@NonNull Context context, PoiInfo poiInfo, ParkTagBuilder.ParkTagResult parkTagResult) {
        this(context, null, poiInfo, parkTagResult);
    }

    public ParkBubbleNormalSelectView(@NonNull Context context, @Nullable AttributeSet attrs, PoiInfo poiInfo, ParkTagBuilder.ParkTagResult parkTagResult) {
        this(context, attrs, 0, poiInfo, parkTagResult);
    }

    public ParkBubbleNormalSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, PoiInfo poiInfo, ParkTagBuilder.ParkTagResult parkTagResult) {
        super(context, attrs, defStyleAttr);
        this.poiInfo = poiInfo;
        // Only the walk-time text is kept from the tag result; a null result leaves it null, which
        // hides the label.
        this.walkTimeText = (parkTagResult == null) ? null : parkTagResult.walkTimeText;
        init();
    }

    /**
     * Returns early while walkTimeView is still null, so it only has an effect after init has
     * looked that view up.
     */
    public final void updateWalkTime() {
        if (this.walkTimeView == null) {
            return;
        }

        // Null and empty text both hide the label: "" gives GONE, while any non-empty text is set
        // and shown.
        if (this.walkTimeText == null || this.walkTimeText.isEmpty()) {
            this.walkTimeView.setVisibility(GONE);
        } else {
            this.walkTimeView.setText(this.walkTimeText);
            this.walkTimeView.setVisibility(VISIBLE);
        }
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.marker_park_bubble_normal_selected, this);

        rootLayout = findViewById(R.id.rootView);
        rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.parker_selected_with_tips));
        icon = findViewById(R.id.iv);
        icon.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_p));
        poiNameView = findViewById(R.id.tv_poi_name);
        // The stroke colour comes from the current skin; onThemeUpdate repeats this call so the
        // stroke follows theme changes.
        poiNameView.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        float textSizePx = ResourceUtils2.getDimenPx(R.dimen.dp_4);
        Typeface typeface = AppUtils.getTypeface(400);
        poiNameView.setTypeface(typeface, textSizePx);
        String poiName = MarkerUtils.getPoiName(this.poiInfo, true);
        if (poiName != null) {
            // Tabs in the name become line breaks, so "North\tGate" renders on two lines. A null
            // name skips the replace and is passed to setText as is.
            poiName = poiName.replace("\t", "\n");
        }
        poiNameView.setText(poiName);
        poiNameView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));

        walkTimeView = findViewById(R.id.tv_walk_time);
        walkTimeView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_walk_time_label));
        // Called last, after walkTimeView has been found and given its background.
        updateWalkTime();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while attached. onDetachedFromWindow removes it, so add and
        // remove calls stay paired across repeated attach cycles.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        // Colours are read again from ResourceUtils2, so they reflect the newly active theme.
        poiNameView.updateStyle(ResourceUtils2.getColor(R.color.skin_dest_name_text_stroke));
        poiNameView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        updateWalkTime();
    }
}
