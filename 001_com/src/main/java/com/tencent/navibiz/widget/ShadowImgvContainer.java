/*
 * Frame layout holding an inflated image view whose image, background and corner radius come from
 * XML attributes. While attached it observes ThemeManager; at attach and on each theme update it
 * reloads both drawables from their stored resource ids and rebuilds a day or night card shadow
 * behind itself.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import app.skin3.ResourceUtils2;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navicommon.service.ServiceManager;

import app.util.AppUtils2;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

public class ShadowImgvContainer extends FrameLayout implements ThemeUpdateListener {

    public int imageResId;
    public int backgroundResId;
    public int roundCorner = 0;
    public ImageView imageView;

    public ShadowImgvContainer(Context context) {
        super(context);
        initView(context, null);
    }


    public ShadowImgvContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

    }

    public ShadowImgvContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflated into this view during construction, so imageView is set once any constructor
        // returns.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_shadow_imgv_container, this);
        imageView = (ImageView) findViewById(R.id.imgv_content);

        // Without attributes both resource ids stay 0 and the corner stays 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowImgvContainer);
            imageResId = a.getResourceId(R.styleable.ShadowImgvContainer_shadow_imgv_src, 0);
            backgroundResId = a.getResourceId(R.styleable.ShadowImgvContainer_shadow_imgv_background, 0);
            roundCorner = a.getDimensionPixelOffset(R.styleable.ShadowImgvContainer_shadow_imgv_round_corner, 0);
            a.recycle();
        }
    }

    public final void updateImages() {
        // Resolves the stored ids again on each call, so the drawables come from ResourceUtils2
        // for the theme in effect at that moment.
        imageView.setImageDrawable(ResourceUtils2.getDrawable(imageResId));
        imageView.setBackground(ResourceUtils2.getDrawable(backgroundResId));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addObserver(this);
        // Loads images and shadow for the current skin at attach, before any theme event.
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        updateImages();
        setShadowDrawable(this);
    }

    private void setShadowDrawable(View contentView) {
        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        int paddingTop = contentView.getPaddingTop();
        int paddingLeft = contentView.getPaddingLeft();
        int paddingBottom = contentView.getPaddingBottom();
        int paddingRight = contentView.getPaddingRight();
        // Paddings of 12, 12, 20 and 20 px sum to 64, giving 8; integer division drops any
        // remainder.
        int averageHorizontalPadding = (paddingTop + paddingBottom + paddingLeft + paddingRight) / 8;
        // Uses the theme card shadow only; this class reads no shadow colour attributes.
        AppUtils2.setViewShadowBackground(this, AppUtils2.createCardShadow(isDay,
                averageHorizontalPadding,
                roundCorner));
    }


    public void setImageResource(@DrawableRes int resId) {
        // Stored so the next theme update reloads this image rather than the one from XML.
        imageResId = resId;
        imageView.setImageDrawable(ResourceUtils2.getDrawable(resId));
    }
}
