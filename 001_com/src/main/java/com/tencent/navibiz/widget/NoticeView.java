/*
 * Shows a notice banner with an icon, tip text, an optional action button and a close button, and
 * forwards button clicks to a NoticeClickListener. bindViews supplies the navi API, lane line view
 * and ConstraintLayout parent that updateLayout uses to size and place it. show re-places the
 * banner and fades it in; hide fades it out and then sets GONE. Both share the animator fields and
 * the hiding flag, so each can take over the other's running fade from its current alpha. Layout
 * mode changes resize the parts, theme updates recolor them, and an optional 10 second timer calls
 * hide.
 */
package com.tencent.navibiz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.UIHandler;

import app.util.AppUtils2;
import app.util.ConstraintBuilder;
import app.display.DisplayUtil;
import app.anim.AnimationConfig;
import app.navi.guide.NaviSceneManager;
import app.device3.LayoutAware;
import app.device3.ScreenAdapter2;
import theme.ThemeUpdateListener;
import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for its two buttons, as a ThemeManager observer between attach and
 * detach, and as a LayoutAware target whose mode changes resize and re-place it.
 */
public class NoticeView extends LinearLayout implements View.OnClickListener, ThemeUpdateListener, LayoutAware {
    public View rootView;
    public ImageView iconView;
    public TextView tipTextView;
    public TextView positiveActionButton;
    public ImageView closeButton;
    public View inflatedView;
    public int maxWidth;
    public ViewGroup explainNoticeLayout;
    /**
     * Drawable resource for the icon, or -1 while none is set; applyTheme leaves the icon
     * untouched while it is -1.
     */
    public int iconRes = -1;
    public NoticeClickListener clickListener;
    /**
     * Read once in the constructor; when non-null, its containerMarginTop is added to the top
     * margin in each branch of updateLayout.
     */
    public ViewConfigInfo viewConfigInfo;
    /**
     * When true, a show that makes the view visible or reverses a running hide starts the 10
     * second timer, and attaching while visible restarts it.
     */
    public boolean autoHide = false;
    public MainNaviViewApi mainContext;
    /**
     * Read only in the cruise-scene branches of updateLayout, where isDisplaying chooses between
     * the dp_130 and dp_24 top margins.
     */
    public LaneLineView laneLineView;
    /**
     * While null, updateLayout changes only the size and constrainTop does nothing.
     */
    public ConstraintLayout constraintContainer;

    /**
     * True from the start of hide until onHidden; lets show and onAttachedToWindow tell a view
     * that is fading out from one that is fully shown.
     */
    public boolean hiding;
    /**
     * The running show or hide animation and its parts, kept so the next call can read their
     * current values and cancel them.
     */
    public AnimatorSet animatorSet;
    public ObjectAnimator translationAnimator;
    public ObjectAnimator alphaAnimator;

    public View gradientView;

    public UIHandler handler;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // inflatedView is this NoticeView itself and setRootViewSize edits this view's own layout
        // params.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_notice_view, this);
        explainNoticeLayout = inflatedView.findViewById(R.id.sfl_explain_notice_layout);

        rootView = inflatedView.findViewById(R.id.rootview);
        iconView = inflatedView.findViewById(R.id.imgv_notice_icon);
        tipTextView = inflatedView.findViewById(R.id.tv_notice_tip);
        positiveActionButton = inflatedView.findViewById(R.id.btn_positive_action);
        closeButton = inflatedView.findViewById(R.id.iv_close);
        gradientView = inflatedView.findViewById(R.id.gradient_view);

        positiveActionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        maxWidth = getResources().getDimensionPixelOffset(R.dimen.dp_796);
        viewConfigInfo = ScreenAdapter2.getViewConfigWithMargin();
        // The positive button's description is taken from its text at this moment. Text set later
        // through setPositiveActionText also updates the description.
        setupAccessibility();
    }

    /**
     * Does nothing while the parent is not a ViewGroup, including before the view is attached.
     */
    private void setParentClipChildren(boolean clipChildren) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(clipChildren);
        }
    }

    /**
     * Needed before updateLayout can place the view: while mainContext is null the vertical-screen
     * branch is never taken, and the cruise branches dereference laneLineView.
     */
    public void bindViews(MainNaviViewApi mainNaviViewApi, LaneLineView laneLineView, ConstraintLayout constraintLayout) {
        this.mainContext = mainNaviViewApi;
        this.laneLineView = laneLineView;
        this.constraintContainer = constraintLayout;
    }

    /**
     * 设置可访问性支持
     */
    public final void setupAccessibility() {
        // 关闭按钮的可访问性
        closeButton.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        closeButton.setContentDescription("关闭消息");

        // 正向操作按钮的可访问性
        positiveActionButton.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        String buttonText = positiveActionButton.getText().toString();
        positiveActionButton.setContentDescription(buttonText);
    }

    public boolean isVisibleNow() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * End of each hide path, immediate or animated; clears the flag set at the start of hide.
     */
    public void onHidden() {
        hiding = false;
    }

    /**
     * Runs once the view is visible, at once on low-performance devices or when the show animation
     * ends, so the icon and text color follow the current theme.
     */
    public void onShown() {
        applyTheme();
    }

    /**
     * 根据当前布局模式更新尺寸
     */
    public final void updateDimensions() {
        // Used only for the tip text size of 28 * density pixels, e.g. 56 px at density 2.0.
        float density = getResources().getDisplayMetrics().density;

        // ImageView 尺寸调整
        if (iconView != null) {
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // Params that are not MarginLayoutParams cannot hold margins, so the view is then left
            // at its layout sizes; the same check guards each view below.
            if (layoutParams instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                marginLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_36);
                marginLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_36);
                marginLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_32);
                marginLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_18);
                iconView.setLayoutParams(marginLayoutParams);
            }
        }

        // TextView 尺寸调整
        if (tipTextView != null) {
            // 设置字体大小
            tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28 * density);

            // 设置间距
            ViewGroup.LayoutParams layoutParams = tipTextView.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                int margin = getResources().getDimensionPixelOffset(R.dimen.dp_24);
                marginLayoutParams.leftMargin = margin;
                marginLayoutParams.topMargin = margin;
                marginLayoutParams.rightMargin = margin;
                marginLayoutParams.bottomMargin = margin;
                tipTextView.setLayoutParams(marginLayoutParams);
            }
        }

        // Button 尺寸调整
        if (positiveActionButton != null) {
            // The size comes from an sp dimension, so unlike the tip text it also follows the
            // user's font scale.
            positiveActionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_28));
            int padding = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            positiveActionButton.setPadding(padding, positiveActionButton.getPaddingTop(), padding, positiveActionButton.getPaddingBottom());
            positiveActionButton.setMinWidth(getResources().getDimensionPixelOffset(R.dimen.dp_160));

            // 设置按钮尺寸
            ViewGroup.LayoutParams layoutParams = positiveActionButton.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                marginLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_66);
                marginLayoutParams.rightMargin = padding;
                marginLayoutParams.topMargin = padding;
                marginLayoutParams.bottomMargin = padding;
                positiveActionButton.setLayoutParams(marginLayoutParams);
            }
        }
        // 关闭按钮尺寸调整
        if (closeButton != null) {
            // 设置按钮间距
            ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                marginLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_24);
                marginLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_32);
                closeButton.setLayoutParams(marginLayoutParams);
            }
        }

        // 更新最大宽度
        maxWidth = getResources().getDimensionPixelOffset(R.dimen.dp_796);
    }

    /**
     * 布局模式变化监听
     */
    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode oldMode, @NonNull LayoutMode newMode,
                                    @NonNull AdaptReason reason) {
        // 原因不只是模式变化时，需要更新尺寸
        if (reason != AdaptReason.MODE_ONLY) {
            updateDimensions();
        }
        // Runs for every reason, MODE_ONLY included, since position and width depend on
        // orientation and scene rather than on the resized parts.
        updateLayout();
    }

    /**
     * Switches read by show and hide: by default only alpha animates, so the translation branches
     * build no animator and each set holds just the fade.
     */
    public boolean shouldAnimateAlphaOnHide() {
        return true;
    }

    public boolean shouldAnimateAlphaOnShow() {
        return true;
    }

    public boolean shouldAnimateTranslationOnHide() {
        return false;
    }

    public boolean shouldAnimateTranslationOnShow() {
        return false;
    }

    /**
     * Target of both ObjectAnimators; since it is this view, the alpha animation goes through the
     * overridden setAlpha and so fades rootView.
     */
    public View getAnimTargetView() {
        return this;
    }

    public int getViewAnimDurationForShow() {
        return 200;
    }

    public int getViewAnimDurationForHide() {
        return 200;
    }

    public int getViewAlphaAnimDurationForShow() {
        return 200;
    }

    public int getViewAlphaAnimDurationForHide() {
        return 200;
    }

    /**
     * Full slide distance in pixels; show and hide move by half of it, e.g. 120 px gives an offset
     * of -60 px.
     */
    public int getTranslationYAnimHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_120);
    }

    public PathInterpolator getViewAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    public PathInterpolator getViewAlphaAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.easeInOut();
    }
    public PathInterpolator getViewAnimInterpolatorForHide() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    public PathInterpolator getViewAlphaAnimInterpolatorForHide() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    /**
     * Vertical screens: centered with dp_24 side margins, full width on screens narrower than
     * dp_844, else dp_796. Horizontal cruise: dp_796 wide, pinned to the parent end. Horizontal
     * otherwise: offset from the start, as wide as fits up to dp_796.
     */
    public void updateLayout() {
        // 更新样式
        updateRootHeight();
        int maxWidth = getResources().getDimensionPixelOffset(R.dimen.dp_796);
        if (mainContext != null && mainContext.isVerticalScreen()) {
            int topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            if (NaviSceneManager.getInstance().isCruiseScene()) {
                // In the cruise scene visible lane lines push the banner down to dp_130; otherwise
                // the margin stays dp_24.
                topMargin = laneLineView.isDisplaying() ? getResources().getDimensionPixelOffset(R.dimen.dp_130) : getResources().getDimensionPixelOffset(R.dimen.dp_24);
                if (viewConfigInfo != null) {
                    // The conditional adds containerMarginTop as is; e.g. 24 px plus a 16 px
                    // container margin gives 40 px.
                    topMargin += viewConfigInfo.containerMarginTop != 0 ? viewConfigInfo.containerMarginTop : 0;
                }
                constrainTop(topMargin);
            } else {
                if (viewConfigInfo != null) {
                    topMargin += viewConfigInfo.containerMarginTop != 0 ? viewConfigInfo.containerMarginTop : 0;
                }
                constrainTop(topMargin);
            }
            // With, say, an 800 px screen and dp_844 at 844 px the banner fills the width; on a
            // 1080 px screen it is maxWidth wide.
            final int widthParams = DisplayUtil.getScreenWidth(AppUtils2.getAppContext()) < getResources().getDimensionPixelOffset(R.dimen.dp_844) ? ViewGroup.LayoutParams.MATCH_PARENT
                    : maxWidth;
            setRootViewSize(widthParams, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            if (NaviSceneManager.getInstance().isCruiseScene()) {
                setRootViewSize(maxWidth, rootView.getLayoutParams().height);

                int topMargin = laneLineView.isDisplaying() ? getResources().getDimensionPixelOffset(R.dimen.dp_130) : getResources().getDimensionPixelOffset(R.dimen.dp_24);
                if (viewConfigInfo != null) {
                    topMargin += viewConfigInfo.containerMarginTop != 0 ? viewConfigInfo.containerMarginTop : 0;
                }
                if (constraintContainer != null) {
                    // Clears the start constraint and pins the end to the parent's end, so the
                    // banner sits at the end side with the computed top margin.
                    new ConstraintBuilder(constraintContainer)
                            .clearConstraint(getId(), ConstraintSet.START)
                            .setMargin(getId(), ConstraintSet.START, 0)
                            .connect(getId(), ConstraintSet.END, 0, ConstraintSet.END)
                            .setMargin(getId(), ConstraintSet.TOP, topMargin)
                            .getConstraintSet().applyTo(constraintContainer);
                }
            } else {
                int searchViewMargin = getResources().getDimensionPixelOffset(R.dimen.dp_48);
                int searchViewWidth = getResources().getDimensionPixelOffset(R.dimen.entry_search_width_size);
                int paddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.card_margin_total);
                int paddingVertical = getResources().getDimensionPixelOffset(R.dimen.dp_30);
                // Width is what remains after the search and card margins, capped at maxWidth;
                // e.g. a 1920 px screen with 48, 600, 40 and 30 px leaves 1920 - 718 = 1202, so
                // the 796 px cap wins.
                setRootViewSize(Math.min(maxWidth,
                        DisplayUtil.getScreenWidth(AppUtils2.getAppContext()) - searchViewMargin - searchViewWidth
                                - paddingHorizontal - paddingVertical),
                        rootView.getLayoutParams().height);

                int topMargin = getResources().getDimensionPixelOffset(R.dimen.card_margin_total);
                if (viewConfigInfo != null) {
                    topMargin += viewConfigInfo.containerMarginTop != 0 ? viewConfigInfo.containerMarginTop : 0;
                }

                if (constraintContainer != null) {
                    // Pins the start to the parent's start with a margin of searchViewWidth +
                    // dp_30 + card_margin_total; the end constraint is cleared so only the width
                    // above limits it.
                    new ConstraintBuilder(constraintContainer)
                            .clearConstraint(getId(), ConstraintSet.END)
                            .connect(getId(), ConstraintSet.START, 0, ConstraintSet.START)
                            .setMargin(getId(), ConstraintSet.START, searchViewWidth + paddingVertical + paddingHorizontal)
                            .setMargin(getId(), ConstraintSet.TOP, topMargin)
                            .getConstraintSet().applyTo(constraintContainer);
                }
            }
        }
    }

    /**
     * Centers the banner between parent start and end with dp_24 margins and the given top margin;
     * each call builds a fresh ConstraintBuilder from the container and applies it back.
     */
    public final void constrainTop(int top) {
        if (constraintContainer != null) {
            new ConstraintBuilder(constraintContainer)
                    .connect(getId(), ConstraintSet.START, 0, ConstraintSet.START)
                    .connect(getId(), ConstraintSet.END, 0, ConstraintSet.END)
                    .setMargin(getId(), ConstraintSet.START, getResources().getDimensionPixelOffset(R.dimen.dp_24))
                    .setMargin(getId(), ConstraintSet.END, getResources().getDimensionPixelOffset(R.dimen.dp_24))
                    .setMargin(getId(), ConstraintSet.TOP, top).getConstraintSet().applyTo(constraintContainer);
        }
    }

    /**
     * Three or more lines wrap the content; one line without the action button gets dp_100;
     * anything else, including a line count of 0 before the text is laid out, gets dp_120. The
     * cast requires rootView to sit in a FrameLayout.
     */
    public final void updateRootHeight() {
        if (tipTextView != null) {
            final FrameLayout.LayoutParams rootLp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            if (tipTextView.getLineCount() >= 3) {
                rootLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (tipTextView.getLineCount() == 1 && positiveActionButton.getVisibility() == GONE) {
                rootLp.height = getResources().getDimensionPixelOffset(R.dimen.dp_100);
            } else {
                rootLp.height = getResources().getDimensionPixelOffset(R.dimen.dp_120);
            }
            rootView.setLayoutParams(rootLp);
        }
    }

    public void setRootViewSize(int width, int height) {
        TLog.d("NoticeView", "setRootViewWidthAndHeightParams width = " + width + ",height = " + height);
        ViewGroup.LayoutParams inflateParams = inflatedView.getLayoutParams();
        ViewGroup.LayoutParams explainLayoutParams = explainNoticeLayout.getLayoutParams();
        // The outer containers stretch only when rootView fills the width; otherwise they wrap
        // around it.
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            inflateParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            explainLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            inflateParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            explainLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The params are edited in place without setLayoutParams, so the new size shows at the
        // next layout pass.
        FrameLayout.LayoutParams rootLp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        rootLp.width = width;
        rootLp.height = height;
    }

    /**
     * A call on a GONE view does nothing; a call during a hide restarts the fade from the current
     * alpha, and devices that are not high-performance go GONE at once.
     */
    public void hide() {
        TLog.d("NoticeView", "start hide");
        if (getVisibility() == GONE) {
            return;
        }
        // Each path below ends in onHidden, unless a show cancels the animation first and clears
        // the flag itself.
        hiding = true;

        if (!AppUtils2.isHighPerformanceDevice()) {
            setVisibility(GONE);
            onHidden();
            return;
        }

        if (shouldAnimateTranslationOnHide()) {
            final float translationYCurrent;
            if (translationAnimator != null) {
                // Starts from the value of any running slide so an interrupted show continues from
                // there; a missing value counts as 0, the resting position.
                Object animatedValue = translationAnimator.getAnimatedValue("translationY");
                translationYCurrent = animatedValue == null ? 0f : (float) animatedValue;
                translationAnimator.removeAllListeners();
                translationAnimator.cancel();
                translationAnimator = null;
            } else {
                translationYCurrent = 0f;
            }
            final float translationYHeight = -(getTranslationYAnimHeight() / 2);
            translationAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "translationY",
                    translationYCurrent, translationYHeight);
            translationAnimator.setInterpolator(getViewAnimInterpolatorForHide());
            translationAnimator.setDuration(getViewAnimDurationForHide());
        } else {
            translationAnimator = null;
        }
        if (shouldAnimateAlphaOnHide()) {
            final float alphaCurrent;
            if (alphaAnimator != null) {
                // Reads the alpha of any running fade, e.g. 0.4 partway through a show, so the
                // fade-out starts there instead of jumping to 1.0.
                Object animatedValue = alphaAnimator.getAnimatedValue("alpha");
                alphaCurrent = animatedValue == null ? 1.0f : (float) animatedValue;
                alphaAnimator.removeAllListeners();
                alphaAnimator.cancel();
                alphaAnimator = null;
            } else {
                alphaCurrent = 1.0f;
            }
            final float alphaNew = 0f;
            alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha", alphaCurrent, alphaNew);
            alphaAnimator.setInterpolator(getViewAlphaAnimInterpolatorForHide());
            alphaAnimator.setDuration(getViewAlphaAnimDurationForHide());
        } else {
            alphaAnimator = null;
        }
        // Listeners are removed before cancelling, so a replaced show cannot call onShown and a
        // replaced hide cannot set GONE.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        if (translationAnimator != null) {
            animators.add(translationAnimator);
        }
        if (alphaAnimator != null) {
            animators.add(alphaAnimator);
        }
        // With both switches off the list is empty and the view hides at once; otherwise the end
        // listener makes GONE and onHidden wait for the fade.
        if (!animators.isEmpty()) {
            animatorSet.playTogether(animators);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                    onHidden();
                }
            });
            animatorSet.start();
        } else {
            setVisibility(GONE);
            onHidden();
        }
    }

    /**
     * Re-places the banner on every call, even when already shown. A show during a hide takes over
     * from the current alpha and clears hiding, so the cancelled hide never sets GONE.
     */
    public void show() {
        // 更新样式
        updateLayout();
        // A visible view with hiding set is still fading out and falls through to fade back in; a
        // fully shown view returns here without restarting the auto-hide timer.
        if (getVisibility() == VISIBLE && !hiding) {
            // 已经显示，直接返回
            return;
        }
        hiding = false;
        setVisibility(VISIBLE);

        if (!AppUtils2.isHighPerformanceDevice()) {
            onShown();
        } else {
            if (shouldAnimateTranslationOnShow()) {
                final float translationYHeight = -(getTranslationYAnimHeight() / 2);
                final float translationYCurrent;
                if (translationAnimator != null) {
                    Object animatedValue = translationAnimator.getAnimatedValue("translationY");
                    translationYCurrent = animatedValue == null ? translationYHeight : (float) animatedValue;
                    translationAnimator.removeAllListeners();
                    translationAnimator.cancel();
                    translationAnimator = null;
                } else {
                    translationYCurrent = translationYHeight;
                }
                translationAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "translationY", translationYCurrent, 0f);
                translationAnimator.setInterpolator(getViewAnimInterpolatorForShow());
                translationAnimator.setDuration(getViewAnimDurationForShow());
            } else {
                translationAnimator = null;
            }
            if (shouldAnimateAlphaOnShow()) {
                final float alphaCurrent;
                if (alphaAnimator != null) {
                    Object animatedValue = alphaAnimator.getAnimatedValue("alpha");
                    // A fresh show starts fully transparent; one that interrupts a hide starts at
                    // that hide's current alpha.
                    alphaCurrent = animatedValue == null ? 0f : (float) animatedValue;
                    alphaAnimator.removeAllListeners();
                    alphaAnimator.cancel();
                    alphaAnimator = null;
                } else {
                    alphaCurrent = 0f;
                }
                final float alphaNew = 1.0f;
                alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha", alphaCurrent, alphaNew);
                alphaAnimator.setInterpolator(getViewAlphaAnimInterpolatorForShow());
                alphaAnimator.setDuration(getViewAlphaAnimDurationForShow());
            } else {
                alphaAnimator = null;
            }
            if (animatorSet != null) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet = null;
            }
            animatorSet = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            if (translationAnimator != null) {
                animators.add(translationAnimator);
            }
            if (alphaAnimator != null) {
                animators.add(alphaAnimator);
            }
            if (!animators.isEmpty()) {
                animatorSet.playTogether(animators);
                // Skipped if a later hide cancels this set after removing its listener.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onShown();
                    }
                });
                animatorSet.start();
            } else {
                onShown();
            }
        }

        if (autoHide) {
            startAutoHide();
        }
    }

    /**
     * Runs on show, on attach and on each theme update, so a setIcon call takes effect only at one
     * of those points.
     */
    public final void applyTheme() {
        if (iconRes != -1) {
            iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        }
        tipTextView.setTextColor(ResourceUtils2.getColor(R.color.limit_notice_normal_text_color));
    }

    /**
     * Fades rootView instead of this view, so the alpha animators, which target this view, change
     * rootView while this view's own alpha stays unchanged; calls while rootView is null do
     * nothing.
     */
    @Override
    public void setAlpha(float alpha) {
        if (rootView != null) {
            rootView.setAlpha(alpha);
        }
    }

    /**
     * 设置icon
     */
    public void setIcon(@DrawableRes int res) {
        iconRes = res;
    }

    /**
     * 设置渐变样式
     */
    public void setGradientStyle(int style) {
        if (gradientView == null) return;
        // Styles 1, 2 and 3 show the green, yellow and red start gradients; any other value hides
        // the gradient view.
        switch (style) {
            case 1:
                gradientView.setVisibility(VISIBLE);
                gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_green));
                break;
            case 2:
                gradientView.setVisibility(VISIBLE);
                gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_yellow));
                break;
            case 3:
                gradientView.setVisibility(VISIBLE);
                gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
                break;
            default:
                gradientView.setVisibility(GONE);
                break;
        }
    }

    public void setTipContent(String content) {
        tipTextView.setText(content);
    }

    public void setTipContent(SpannableString content) {
        tipTextView.setText(content);
    }

    /**
     * updateRootHeight switches to WRAP_CONTENT only from three lines on, so a limit below 3 keeps
     * a fixed height.
     */
    public void setContentTipMaxLine(int maxLine) {
        tipTextView.setMaxLines(maxLine);
    }

    /**
     * 设置正向量操作文案
     */
    public void setPositiveActionText(String text) {
        // Null or empty text is ignored, keeping the previous text and description.
        if (positiveActionButton != null && !TextUtils.isEmpty(text)) {
            positiveActionButton.setText(text);
            positiveActionButton.setContentDescription(text);
        }
    }

    /**
     * 设置按钮是否可见
     */
    public void setPositiveActionBtnVisible(boolean visible) {
        // Also feeds updateRootHeight, where a single line without the button gets the shorter
        // dp_100 height.
        if (visible) {
            positiveActionButton.setVisibility(VISIBLE);
        } else {
            positiveActionButton.setVisibility(GONE);
        }
    }

    /**
     * 设置关闭按钮是否可见
     */
    public void setCloseBtnVisible(boolean visible) {
        if (visible) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    /**
     * Any pending autoHideRunnable is removed before a new one is posted 1000 * 10 ms = 10 seconds
     * ahead, so repeated calls restart the countdown instead of queueing two hides.
     */
    public void startAutoHide() {
        TLog.d("NoticeView", "startNoticeViewAutoHide");
        if (handler == null) {
            handler = new UIHandler();
        }
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, 1000 * 10);
    }

    /**
     * One shared instance, so removeCallbacks can find the posted callback; hide does nothing if
     * the view is already GONE.
     */
    public Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            NoticeView.this.hide();
        }
    };

    public void stopAutoHide() {
        TLog.d("NoticeView", "stopNoticeViewAutoHide");
        if (handler != null) {
            handler.removeCallbacks(autoHideRunnable);
        }
    }

    /**
     * 倒计时隐藏
     */
    public void setAutoHide(boolean autoHide) {
        // Takes effect at the next show or attach; it neither starts nor stops a pending timer.
        this.autoHide = autoHide;
    }

    public void setNoticeClickListener(NoticeClickListener noticeClickListener) {
        clickListener = noticeClickListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addObserver(this);
        // Detaching stops the timer, so a visible auto-hide banner gets a full 10 seconds again on
        // reattach; one that is fading out is left to finish.
        if (autoHide && isVisibleNow() && !hiding) {
            startAutoHide();
        }
        onThemeUpdate();
    }

    @Override
    public void onThemeUpdate() {
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_positive_action) {
            if (clickListener != null) clickListener.onPositiveActionClick();
        } else if (vid == R.id.iv_close) {
            if (clickListener != null) clickListener.onCloseClick();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Prevents theme callbacks to a detached view. Pending auto-hide callbacks are removed
        // here.
        ThemeManager.getInstance().removeObserver(this);
        stopAutoHide();
    }

    /**
     * The view does not hide on either click; the listener decides what follows.
     */
    public interface NoticeClickListener {
        /**
         * 点击正向操作
         */
        void onPositiveActionClick();

        /**
         * 点击关闭按钮
         */
        void onCloseClick();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before every measure pass so the parent lets this view draw past its own bounds,
        // for example while translated.
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
