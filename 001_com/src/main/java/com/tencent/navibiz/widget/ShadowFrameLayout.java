/*
 * Frame layout that paints its own shadow background for the day or night skin. Corner radius and
 * optional day and night shadow colours come from XML attributes at construction; while attached
 * it observes ThemeManager and rebuilds the background on each theme update and once at attach.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navicommon.service.ServiceManager;

import app.util.AppUtils2;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

public class ShadowFrameLayout extends FrameLayout implements ThemeUpdateListener {
    /**
     * 矩形角半径
     */
    public int roundCorner;
    /**
     * 日间阴影颜色
     */
    public int dayShadowColor;
    /**
     * 夜间阴影颜色
     */
    public int nightShadowColor;


    public ShadowFrameLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public ShadowFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ShadowFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attributeSet) {
        // Without attributes all three fields stay 0, giving a square corner and the default card
        // shadow.
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ShadowFrameLayout);
            dayShadowColor = typedArray.getColor(R.styleable.ShadowFrameLayout_shadow_color_day, 0);
            nightShadowColor = typedArray.getColor(R.styleable.ShadowFrameLayout_shadow_color_night, 0);
            // Falls back to the skin_round_card_1 dimension when the attribute is absent.
            roundCorner = typedArray.getDimensionPixelOffset(R.styleable.ShadowFrameLayout_shadow_round_corner,
                    AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.skin_round_card_1));
            typedArray.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addObserver(this);
        // Builds the background for the current skin right away instead of waiting for a theme
        // event.
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onThemeUpdate() {
        setShadowDrawable(this);
    }

    private void setShadowDrawable(View contentView) {
        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        int paddingTop = contentView.getPaddingTop();
        int paddingLeft = contentView.getPaddingLeft();
        int paddingBottom = contentView.getPaddingBottom();
        int paddingRight = contentView.getPaddingRight();
        // Sum of the four paddings divided by 8, half their mean: 16 px on every side gives 64 / 8
        // = 8.
        int averageHorizontalPadding = (paddingTop + paddingBottom + paddingLeft + paddingRight) / 8;
        // Colours of 0, unset or given as 0, select the theme card shadow; setting either colour
        // switches to a custom shadow, whose colour for the current mode may still be 0.
        if (dayShadowColor == 0 && nightShadowColor == 0) {
            AppUtils2.setViewShadowBackground(this, AppUtils2.createCardShadow(isDay,
                    averageHorizontalPadding,
                    roundCorner));
        } else {
            int shadowColor = isDay ? dayShadowColor : nightShadowColor;
            AppUtils2.setViewShadowBackground(this, AppUtils2.createShadowDrawable(shadowColor, 0,
                    averageHorizontalPadding, roundCorner));
        }

    }


    public void setLayoutListener(LayoutListener layoutListener) {

    }

    public interface LayoutListener {
    }
}
