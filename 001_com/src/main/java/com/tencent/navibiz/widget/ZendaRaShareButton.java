/*
 * A share button built by inflating a layout into this frame. Its width, margins, icon and text
 * sizes follow the screen layout mode and the effective density from DensityAdapter. On attach it
 * reads the current mode from ScreenAdaptManager, marks split portrait, lays out the child views
 * and starts a looping animation on the animation image; on detach it stops that animation.
 * Layout-mode callbacks reapply the visibility and margin step, the sizing step or both, depending
 * on the reason given. The outer frame is kept at wrap_content, so its size follows the inner root
 * layout whose width is set here.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

import app.device3.DensityAdapter;
import app.device3.LayoutAware;
import app.device3.ScreenAdaptManager;

public class ZendaRaShareButton extends FrameLayout implements LayoutAware {
    public ImageView arrowView;
    public TextView shareText;
    public ImageView animView;
    public ImageView iconView;
    public ConstraintLayout rootLayout;
    /**
     * Chooses 218 dp over 248 dp; ignored while splitPortrait is set.
     */
    public boolean compactMode = false; // 是否使用较窄的按钮宽度
    /**
     * While set, the button is 100 dp wide and the text and arrow are hidden.
     */
    public boolean splitPortrait = false; // 是否在分屏竖屏下

    public ZendaRaShareButton(@NonNull Context context) {
        this(context, null);
    }

    public ZendaRaShareButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZendaRaShareButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ZendaRaShareButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this frame as parent, so the layout's views become children here and are
        // looked up once below.
        View view = inflater.inflate(R.layout.button_group_meet_share, this);
        shareText = view.findViewById(R.id.group_meet_share_btn_tv);
        animView = view.findViewById(R.id.group_meet_share_btn_anim);
        rootLayout = view.findViewById(R.id.root_common_btn_cl);
        arrowView = view.findViewById(R.id.group_meet_share_enter_iv);
        iconView = view.findViewById(R.id.group_meet_share_btn_iv);

        // The text attribute is read only when attrs is given; an absent attribute yields null
        // from getString.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZendaRaShareButton);
            String text = ta.getString(R.styleable.ZendaRaShareButton_group_meet_share_button_text);
            shareText.setText(text);
            ta.recycle();
        }
    }

    /**
     * Example: 100 dp in split portrait; otherwise 218 dp in compact mode and 248 dp without it.
     */
    private int getButtonWidthDp() {
        if (splitPortrait) {
            return 100;
        }
        return compactMode ? 218 : 248;
    }

    /**
     * Only the inner root layout gets a fixed width. The outer params are reset to wrap_content,
     * and the outer setLayoutParams runs only when one of them differs.
     */
    private void setButtonWidth(int widthDp) {
        int px = dpToPx(widthDp);
        if (rootLayout != null) {
            ViewGroup.LayoutParams rlp = rootLayout.getLayoutParams();
            if (rlp != null) {
                rlp.width = px;
                rootLayout.setLayoutParams(rlp);
            }
        }
        // 外层保持 wrap_content，宽度由内部控制
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && (lp.width != ViewGroup.LayoutParams.WRAP_CONTENT || lp.height != ViewGroup.LayoutParams.WRAP_CONTENT)) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
    }

    public final void applySplitLayout() {
        setButtonWidth(getButtonWidthDp());
        // Visibility for the text and arrow: GONE in split portrait so only the icon remains,
        // VISIBLE otherwise.
        int textPadding = (splitPortrait) ? View.GONE : View.VISIBLE;
        if (shareText != null) shareText.setVisibility(textPadding);
        if (arrowView != null) arrowView.setVisibility(textPadding);
        if (iconView != null) {
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)lp).leftMargin = (!splitPortrait) ? dpToPx(16) : 0;
                iconView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Example: 248 dp at an effective density of 1.5 gives 372 px; 218 dp at 2.25 gives 490.5,
     * rounded to 491.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * DensityAdapter.getEffectiveDensity());
    }

    /**
     * Sets every child dimension from the dp values below, so results follow the current effective
     * density. It repeats the width and icon margin that applySplitLayout sets, so either order
     * gives the same width and margin.
     */
    public final void applySizes() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && (lp.width != ViewGroup.LayoutParams.WRAP_CONTENT || lp.height != ViewGroup.LayoutParams.WRAP_CONTENT)) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
        // 设定圆角与阴影
        View root = findViewById(R.id.rsl_root);
        if (root instanceof RoundedShadowLayout) {
            RoundedShadowLayout rsl = (RoundedShadowLayout) root;
            float density = DensityAdapter.getEffectiveDensity();
            rsl.setCornerRadius(28 * density);
            rsl.setShadowRadius(-12 * density);
            rsl.setShadowOffsetX(0);
            rsl.setShadowOffsetY(4 * density);
        }
        if (rootLayout != null) {
            ViewGroup.LayoutParams rlp = rootLayout.getLayoutParams();
            if (rlp != null) {
                rlp.width = dpToPx(getButtonWidthDp());
                rootLayout.setLayoutParams(rlp);
            }
        }
        if (animView != null) {
            ViewGroup.LayoutParams p = animView.getLayoutParams();
            if (p != null) {
                p.width = p.height = dpToPx(80);
                animView.setLayoutParams(p);
            }
            animView.setImageResource(R.drawable.ic_common_group_share_anim);
        }
        if (iconView != null) {
            ViewGroup.LayoutParams p = iconView.getLayoutParams();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
                mp.width = dpToPx(68);
                mp.height = dpToPx(72);
                mp.leftMargin = splitPortrait ? 0 : dpToPx(16);
                iconView.setLayoutParams(mp);
            }
            iconView.setImageResource(R.drawable.ic_common_group_share);
        }
        if (shareText != null) {
            ViewGroup.LayoutParams p = shareText.getLayoutParams();
            // The dp value is converted to px here and passed as px, so the text size follows the
            // effective density rather than the user's font scale.
            shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(20));
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
                mp.leftMargin = dpToPx(12);
                mp.rightMargin = dpToPx(4);
                mp.bottomMargin = dpToPx(1);
                shareText.setLayoutParams(mp);
            }
        }
        if (arrowView != null) {
            ViewGroup.LayoutParams p = arrowView.getLayoutParams();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
                mp.width = mp.height = dpToPx(20);
                mp.rightMargin = dpToPx(8);
                arrowView.setLayoutParams(mp);
            }
            arrowView.setImageResource(R.drawable.ic_common_arrow_enter);
        }
    }

    /**
     * Sets compactMode false, so the width becomes 248 dp, or 100 dp in split portrait.
     */
    public void collapse() {
        this.compactMode = false;
        setButtonWidth(getButtonWidthDp());
    }

    /**
     * Sets compactMode true, so the width becomes 218 dp, or 100 dp in split portrait.
     */
    public void expand() {
        this.compactMode = true;
        setButtonWidth(getButtonWidthDp());
    }

    public final void playShareAnimation() {
        // A new Animation is loaded on each call; animView is not null-checked here, and
        // onAttachedToWindow checks it before calling.
        Animation infiniteAnim = AnimationUtils.loadAnimation(getContext(), R.anim.group_meet_share_btn_anim);
        animView.startAnimation(infiniteAnim);
    }

    public final void stopShareAnimation() {
        if (animView != null) animView.clearAnimation();
    }

    public final void refreshLayoutMode() {
        ScreenAdaptManager mgr = ScreenAdaptManager.getInstance();
        LayoutMode mode = mgr.getLayoutMode();
        // With no mode available, splitPortrait and the current layout are left unchanged.
        if (mode == null) {
            return;
        }
        this.splitPortrait = (mode == LayoutMode.SPLIT_PORT);
        applySplitLayout();
        applySizes();
        requestLayout();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshLayoutMode();
        if (animView != null) {
            playShareAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the animation started on attach before the base class detaches.
        stopShareAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode prev, @NonNull LayoutMode next, @NonNull AdaptReason reason) {
        this.splitPortrait = (prev == LayoutMode.SPLIT_PORT);
        // DENSITY_ONLY skips the visibility and margin step, MODE_ONLY skips the sizing step, and
        // any other reason runs both.
        if (reason != AdaptReason.DENSITY_ONLY) {
            applySplitLayout();
        }
        if (reason != AdaptReason.MODE_ONLY) {
            applySizes();
        }
        requestLayout();
    }

    public void setText(String text) {
        TLog.d("ZendaRaShareButton", "setText: " + text);
        if (shareText != null) shareText.setText(text);
    }
}
