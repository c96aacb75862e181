/*
 * Displays the yaw prompt: a rotating loading image with a large tip, a small tip or an error tip.
 * updateYawStatus maps a status code to showNormalTip, showErrorTip or hideTips, and each of these
 * calls show or hide before setting which tip views are visible. show and hide keep yawShowing in
 * step, which isAutoHideEnabled reports, and start or clear the rotation. While attached, the view
 * is registered as a ThemeManager observer.
 */
package com.tencent.navibiz.navi.yaw;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ResourceUtil;

import navi.NaviConfig;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

/**
 * 偏航适配
 */
public class YawView extends BaseView implements ThemeUpdateListener {

    /**
     * These views and loadingView are null until initView runs, and show, hide and the tip methods
     * dereference them.
     */
    public TextView bigTipView;
    public TextView smallTipView;
    public ImageView loadingView;
    public TextView errorTipView;

    public Animation rotateAnimation;
    public boolean alwaysNightMode; // 是否长帚黑夜模式

    /**
     * Set in show and cleared in hide before the base call, and returned by isAutoHideEnabled.
     */
    public boolean yawShowing; // 是否正在显示

    public YawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        // Without attributes, alwaysNightMode stays false.
        if (attrs == null) {
            return;
        }

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.YawView);
        alwaysNightMode = t.getBoolean(R.styleable.YawView_yv_alwaysNightMode, false);
        // The TypedArray is recycled once the value is read, as the platform requires.
        t.recycle();
    }

    @Override
    public void initView() {
        loadingView = (ImageView) findViewById(R.id.view_yaw_loading);
        bigTipView = (TextView) findViewById(R.id.tv_big_tip);
        smallTipView = (TextView) findViewById(R.id.tv_small_tip);
        errorTipView = (TextView) findViewById(R.id.tv_small_tip_error);

        rotateAnimation = ResourceUtil.loadAnimation(getContext(), R.anim.anim_rotate);
    }

    @Override
    public int getLayout() {
        return R.layout.view_yaw;
    }

    @Override
    public ViewGroup getRoot() {
        // No root view is exposed, and show and hide animations are disabled below.
        return null;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 9999;
    }

    @Override
    public boolean isAutoHideEnabled() {
        return yawShowing;
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers before applying the theme so later updates arrive; it is removed on detach so
        // ThemeManager stops calling a detached view.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
        initTheme();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
    }

    public final void initTheme() {
    }

    @Override
    public void hide() {
        yawShowing = false;
        super.hide();
        loadingView.clearAnimation();
    }

    @Override
    public void show() {
        yawShowing = true;
        super.show();
        loadingView.startAnimation(rotateAnimation);
    }

    public final void showNormalTip() {
        show();
        // When the feature is disabled only the small tip shows; the error tip is always hidden
        // here.
        if (NaviConfig.getInstance().isFeatureDisabled()) { // 特性关闭，隐藏大文案
            bigTipView.setVisibility(View.GONE);
        } else {
            bigTipView.setVisibility(View.VISIBLE);
        }
        smallTipView.setVisibility(View.VISIBLE);
        errorTipView.setVisibility(View.GONE);
    }

    public void showErrorTip() {
        show();
        bigTipView.setVisibility(View.VISIBLE);
        smallTipView.setVisibility(View.GONE);
        errorTipView.setVisibility(View.VISIBLE);
    }

    public void hideTips() {
        hide();
        bigTipView.setVisibility(View.GONE);
        smallTipView.setVisibility(View.GONE);
        errorTipView.setVisibility(View.GONE);

    }

    public void updateYawStatus(int status) {
        // Status 0 shows the normal tip, -1 and 1 hide everything, and 2 shows the error tip; any
        // other value only logs.
        switch (status) {
            case 0:
                showNormalTip();
                break;
            case -1:
            case 1:
                hideTips();
                break;
            case 2:
                showErrorTip();
                break;
            default:
                TLog.e("YawView", "yaw status exception!");
                break;
        }
    }

}
