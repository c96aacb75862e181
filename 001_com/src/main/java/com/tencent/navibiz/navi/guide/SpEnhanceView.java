/*
 * Shows one enhanced guidance prompt, text with an icon chosen by prompt type, from an
 * SpEnhanceInfo. setInfo stores the info, then either fills the content and shows the view or
 * hides it, according to canShowInfo. The view registers as a theme observer while attached and
 * unregisters on detach.
 */
package com.tencent.navibiz.navi.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

public class SpEnhanceView extends BaseView<SpEnhanceInfo> implements ThemeUpdateListener {

    public ConstraintLayout rootLayout;

    public ImageView turnIcon;
    public TextView content;

    public SpEnhanceInfo info;

    public SpEnhanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpEnhanceView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root);
        turnIcon = findViewById(R.id.iv_turn_icon);
        content = findViewById(R.id.tv_content);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration pairs with the removal in onDetachedFromWindow. onThemeUpdate runs once
        // right away so the current theme applies without waiting for a change.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public boolean isAutoHideEnabled() {
        return canShowInfo(info);
    }

    @Override
    public int getLayout() {
        return R.layout.view_guide_park;
    }

    @Override
    public int getPriority() {
        return 9630;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_152);
    }

    @Override
    public void onThemeUpdate() {

    }

    public boolean canShowInfo(SpEnhanceInfo info) {
        // All conditions must hold: a live navi view, not manually hidden, non-null info, and no
        // road camera. There is no override flag like the indoor view's recommend-park check.
        return naviViewRef != null && naviViewRef.get() != null && !manuallyHidden &&
                info != null && !naviViewRef.get().hasRoadCamera();
    }

    @Deprecated
    public void setInfoLegacy(SpEnhanceInfo info) {
        // Forwards with a destination distance of 0.
        this.setInfo(info, 0);
    }

    public void setInfo(SpEnhanceInfo info, int destDistance) {
        // The info is stored even when it is hidden, so isAutoHideEnabled judges the latest value.
        this.info = info;
        if (canShowInfo(info)) {
            setContent(info);
            show();
        } else {
            hide();
        }
    }

    public void clearInfo() {
        // Only the reference is dropped. The view is not hidden here.
        this.info = null;
    }

    private void setContent(SpEnhanceInfo info) {
        if (info == null) {
            return;
        }
        content.setText(info.displayText);
        // Types 4 and 5 share the park-entrance icon, and 45 gets the highway-back icon. Any other
        // type keeps whatever icon the view showed before.
        switch (info.type) {
            case 4:
            case 5:
                turnIcon.setImageResource(R.drawable.ic_navi_park_entrance);
                break;
            case 45:
                turnIcon.setImageResource(R.drawable.navi_icon_highway_back);
                break;
            default:
                break;
        }
    }
}
