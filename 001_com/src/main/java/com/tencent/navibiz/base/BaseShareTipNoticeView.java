/*
 * A notice banner view that inflates its own layout, sizes itself to the current screen layout
 * mode and fades in and out. Navigation, toast and loading calls go to the host set by bind(), and
 * opening a fragment first hides the notice. show() and hide() build an AnimatorSet from optional
 * translation and alpha animators. Each new animator starts from the value of the one it replaces,
 * so reversing midway does not jump, and low-end devices skip animation entirely. A delayed
 * message queued by scheduleAutoHide() also calls hide(). onLayoutModeChanged splits mode changes,
 * handled by applyLayoutMode, from density changes, handled by applyViewSizes.
 */
package com.tencent.navibiz.base;

import app.anim.AnimationConfig;
import app.device3.LayoutAware;
import app.device3.ScreenAdaptManager;
import app.host.FragmentHost;
import app.util.AppUtils2;
import app.util.ConstraintBuilder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.utils.UIHandler;

import app.skin3.ResourceUtils2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareTipNoticeView extends FrameLayout implements FragmentHost, LayoutAware {
    /**
     * Milliseconds used by all four show/hide duration getters, so every fade or slide lasts 200
     * ms.
     */
    private static final int FADE_IN_OUT_DURATION_MS = 200;
    private static final int MSG_AUTO_DISMISS = 1000;
    /**
     * Delay before the queued message hides the notice: 20050 ms, just over 20 seconds.
     */
    private static final long AUTO_DISMISS_DELAY_MS = 20050L;
    /**
     * These constants hold dimension resource ids, not dp numbers; each use resolves them through
     * getResources(), so the pixel size follows the current density.
     */
    private static final int CLOSE_BUTTON_SIZE_DP = R.dimen.dp_36;
    private static final int CLOSE_BUTTON_MARGIN_END_DP = R.dimen.dp_42;
    private static final int ACTION_BUTTON_WIDTH_DP = R.dimen.dp_132;
    private static final int ACTION_BUTTON_HEIGHT_DP = R.dimen.dp_66;
    private static final int ACTION_BUTTON_MARGIN_END_DP = R.dimen.dp_24;
    private static final int ICON_SIZE_DP = R.dimen.dp_60;
    private static final int ICON_MARGIN_START_DP = R.dimen.dp_24;
    private static final int GRADIENT_WIDTH_DP = R.dimen.dp_102;
    private static final int CONTENT_MARGIN_START_DP = R.dimen.dp_18;
    private static final int CONTENT_MARGIN_END_SPLIT_DP = R.dimen.dp_20;
    private static final int CONTENT_MARGIN_END_DP = R.dimen.dp_24;
    private static final int TITLE_TEXT_SIZE_DP = R.dimen.dp_24;
    private static final int TEXT_SIZE_DP = R.dimen.dp_28;

    @Nullable
    public ViewGroup noticeLayout;
    @Nullable
    public ImageView iconView;
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView addressView;
    @Nullable
    public TextView actionView;
    @Nullable
    public ImageView closeView;

    @Nullable
    public LinearLayout contentLayout;
    @Nullable
    public ConstraintLayout poiContent;
    @Nullable
    public ConstraintLayout unbindContent;

    @Nullable
    public View gradientView;

    /**
     * Null until bind() is called; every forwarding method checks it and does nothing, or returns
     * null, while it is unset.
     */
    public MainNaviViewApi host;

    @Nullable
    public View rootView;
    /**
     * ConstraintLayout in which this view is re-centred by setViewHorizontalCenter; while null,
     * applyLayoutMode skips the re-centring.
     */
    @Nullable
    public ConstraintLayout rootLayout;

    /**
     * Set to true when hide() starts and cleared by onHidden() or by show(); show() reads it so
     * that a call made during a hide animation is not ignored.
     */
    public boolean animating;

    /**
     * The current animators are kept so the next show() or hide() can read their current value and
     * cancel them before building new ones.
     */
    @Nullable
    public ObjectAnimator translationAnimator;
    @Nullable
    public ObjectAnimator alphaAnimator;
    @Nullable
    public AnimatorSet animatorSet;

    /**
     * Acts only on the auto-dismiss message, by hiding the notice; any other message code is
     * ignored here.
     */
    public final UIHandler uiHandler = new UIHandler(new Handler.Callback() {
        @Override public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_AUTO_DISMISS) {
                hide();
            }
            return false;
        }
    });

    public BaseShareTipNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public BaseShareTipNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseShareTipNoticeView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseShareTipNoticeView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing this view as the root attaches the inflated layout as its children; each lookup
        // below yields null if the layout lacks that id, which is why the fields are nullable.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_wechat_link_notice, this);
        noticeLayout = rootView.findViewById(R.id.cl_notice_layout);
        iconView = rootView.findViewById(R.id.iv_notice_icon);
        titleView = rootView.findViewById(R.id.tv_notice_title);
        addressView = rootView.findViewById(R.id.tv_notice_address);
        actionView = rootView.findViewById(R.id.tv_notice_action);
        closeView = rootView.findViewById(R.id.iv_notice_close);
        poiContent = rootView.findViewById(R.id.cl_poi_content);
        unbindContent = rootView.findViewById(R.id.cl_unbind_content);
        contentLayout = rootView.findViewById(R.id.ll_content);
        gradientView = rootView.findViewById(R.id.gradient_view);
    }

    /**
     * Posted to the UI thread so that the hide animation and the host's fragment change both run
     * there, whatever thread calls this.
     */
    @Override public void openFragment(BaseNewFragment baseNewFragment) {
        uiHandler.postToUIThread(() -> {
            openFragmentOnUi(baseNewFragment);
        });
    }

    private void openFragmentOnUi(BaseNewFragment baseNewFragment) {
        hide();
        if (host != null) {
            host.openFragment(baseNewFragment);
        }
    }

    /**
     * Unlike the overload above, this runs hide() and the host call on the caller's thread.
     */
    @Override public void openFragment(String s, Bundle bundle) {
        hide();
        if (host != null) {
            host.openFragment(s, bundle);
        }
    }

    @Override public void popBackViewToTag(String s) {
        if (host != null) {
            host.popBackViewToTag(s);
        }
    }

    @Override public BaseNewFragment getCurrentFragment() {
        if (host != null) {
            return host.getCurrentFragment();
        }
        return null;
    }

    @Override public BaseNewFragment getFragmentByTag(String s) {
        if (host != null) {
            return host.getFragmentByTag(s);
        }
        return null;
    }

    @Override public void showToast(String s) {
        if (host != null) {
            host.showToast(s);
        }
    }

    @Override public void showLoading(String s) {
        if (host != null) {
            host.showLoading(s);
        }
    }

    /**
     * The host is checked when the call is made; the actual hideLoading runs later on the UI
     * thread.
     */
    @Override public void hideLoading() {
        if (host != null) {
            uiHandler.postToUIThread(() -> {
                hideLoadingOnUi();
            });
        }
    }

    private void hideLoadingOnUi() {
        host.hideLoading();
    }

    /**
     * Call this before anything that needs the host or re-centring. rootLayout should hold this
     * view under its id, because the constraints are keyed by getId().
     */
    public void bind(MainNaviViewApi hostView, ConstraintLayout rootLayout) {
        this.host = hostView;
        this.rootLayout = rootLayout;
    }

    public void setGradientView(int resId) {
        if (gradientView != null) {
            gradientView.setBackground(ResourceUtils2.getDrawable(resId));
        }
    }

    /**
     * Parent clipping is turned off on every measure, so content drawn outside this view's bounds,
     * such as a slid-up notice, is not cut off. It also covers a new parent after the view is
     * re-attached.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setParentClipChildren(boolean clipChildren) {
        ViewParent viewParent = getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) viewParent;
            parentView.setClipChildren(clipChildren);
        }
    }

    /**
     * A DENSITY_ONLY change only re-sizes, a MODE_ONLY change only re-applies the mode, and any
     * other reason does both, followed by requestLayout.
     */
    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode newLayoutMode, @NonNull LayoutMode oldLayoutMode,
        @NonNull AdaptReason reason) {
        if (reason != AdaptReason.DENSITY_ONLY) {
            applyLayoutMode(newLayoutMode);
        }
        if (reason != AdaptReason.MODE_ONLY) {
            applyViewSizes();
            requestLayout();
        }
    }

    /**
     * In SPLIT_PORT the card stretches to match its parent with dp_30 side margins. In every other
     * mode it is dp_800 wide and the wrapper wraps its content with no margins. The height is
     * always dp_100.
     */
    public final void applyLayoutMode(@NonNull LayoutMode layoutMode) {
        if (noticeLayout == null) {
            return;
        }
        boolean isSplitPortraitMode = layoutMode == LayoutMode.SPLIT_PORT;
        int noticeHeight = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        int maxWidth = getResources().getDimensionPixelOffset(R.dimen.dp_800);
        int marginHorizontal = isSplitPortraitMode
            ? getResources().getDimensionPixelOffset(R.dimen.dp_30)
            : 0;
        int contentMarginEnd = isSplitPortraitMode
            ? getResources().getDimensionPixelOffset(CONTENT_MARGIN_END_SPLIT_DP)
            : getResources().getDimensionPixelOffset(CONTENT_MARGIN_END_DP);

        // The card's direct parent acts as a wrapper whose width and margins change with the mode.
        ViewGroup parent = noticeLayout.getParent() instanceof ViewGroup
            ? (ViewGroup) noticeLayout.getParent()
            : null;
        if (parent != null) {
            ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
            if (parentParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) parentParams;
                mlp.width = isSplitPortraitMode
                    ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
                mlp.leftMargin = marginHorizontal;
                mlp.rightMargin = marginHorizontal;
                parent.setLayoutParams(mlp);
            } else if (parentParams != null) {
                parentParams.width = isSplitPortraitMode
                    ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
                parent.setLayoutParams(parentParams);
            }
        }

        ViewGroup.LayoutParams noticeLayoutParams = noticeLayout.getLayoutParams();
        if (noticeLayoutParams != null) {
            noticeLayoutParams.height = noticeHeight;
            noticeLayoutParams.width = isSplitPortraitMode
                ? ViewGroup.LayoutParams.MATCH_PARENT
                : maxWidth;
            noticeLayout.setLayoutParams(noticeLayoutParams);
        }

        // Update this view's width itself
        ViewGroup.LayoutParams selfParams = getLayoutParams();
        // Inside a ConstraintLayout, a width of 0 means match-constraint. With the start and end
        // constraints from setViewHorizontalCenter, the view spans the parent minus the dp_30
        // margins.
        if (selfParams != null) {
            selfParams.width = isSplitPortraitMode
                ? 0
                : ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(selfParams);
        }

        if (contentLayout != null
            && contentLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            int oldMarginEnd = marginLayoutParams.rightMargin;
            // The params are only set again when the margin actually differs, which avoids a
            // layout pass on repeated calls with the same mode.
            if (oldMarginEnd != contentMarginEnd) {
                marginLayoutParams.rightMargin = contentMarginEnd;
                contentLayout.setLayoutParams(marginLayoutParams);
            }
        }

        if (rootLayout != null) {
            setViewHorizontalCenter(isSplitPortraitMode);
        }
    }

    /**
     * Re-reads every dimension resource so that sizes, margins and text sizes follow a density
     * change. The hard-coded ids dp_30 and dp_48 are resolved here as well.
     */
    public final void applyViewSizes() {
        int gradientW = getResources().getDimensionPixelOffset(GRADIENT_WIDTH_DP);
        if (gradientView != null) {
            ViewGroup.LayoutParams gradientLp = gradientView.getLayoutParams();
            if (gradientLp != null) {
                gradientLp.width = gradientW;
                gradientView.setLayoutParams(gradientLp);
            }
            // 重新设置圆角：左上、左下为 r，右上、右下为 0
            Drawable cornerBg = gradientView.getBackground();
            if (cornerBg instanceof GradientDrawable) {
                GradientDrawable gd = (GradientDrawable) cornerBg;
                float r = getResources().getDimensionPixelOffset(R.dimen.dp_30);
                // The eight values are x/y radius pairs, in the order top-left, top-right,
                // bottom-right, bottom-left.
                gd.setCornerRadii(new float[] { r, r, 0f, 0f, 0f, 0f, r, r });
            }
        }

        if (iconView != null) {
            ViewGroup.LayoutParams iconLp = iconView.getLayoutParams();
            if (iconLp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) iconLp;
                int size = getResources().getDimensionPixelOffset(ICON_SIZE_DP);
                mlp.width = size;
                mlp.height = size;
                int marginStart = getResources().getDimensionPixelOffset(ICON_MARGIN_START_DP);
                mlp.leftMargin = marginStart;
                iconView.setLayoutParams(mlp);
            }
        }

        if (contentLayout != null) {
            ViewGroup.LayoutParams contentLayoutLp = contentLayout.getLayoutParams();
            if (contentLayoutLp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) contentLayoutLp;
                int marginStart = getResources().getDimensionPixelOffset(CONTENT_MARGIN_START_DP);
                mlp.leftMargin = marginStart;
                contentLayout.setLayoutParams(mlp);
            }
        }

        if (addressView != null) {
            // getDimension keeps fractional pixels, and COMPLEX_UNIT_PX applies that size as-is
            // without a further unit conversion.
            float dp28 = getResources().getDimension(TEXT_SIZE_DP);
            addressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp28);
        }
        if (titleView != null) {
            float dp24 = getResources().getDimension(TITLE_TEXT_SIZE_DP);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp24);
        }
        if (actionView != null) {
            float dp28 = getResources().getDimension(TEXT_SIZE_DP);
            actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp28);
            ViewGroup.LayoutParams ap = actionView.getLayoutParams();
            if (ap instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ap;
                int w = getResources().getDimensionPixelOffset(ACTION_BUTTON_WIDTH_DP);
                int h = getResources().getDimensionPixelOffset(ACTION_BUTTON_HEIGHT_DP);
                mlp.width = w;
                mlp.height = h;
                int end = getResources().getDimensionPixelOffset(ACTION_BUTTON_MARGIN_END_DP);
                mlp.rightMargin = end;
                actionView.setLayoutParams(mlp);
            }
        }
        if (closeView != null) {
            ViewGroup.LayoutParams cp = closeView.getLayoutParams();
            if (cp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) cp;
                int s = getResources().getDimensionPixelOffset(CLOSE_BUTTON_SIZE_DP);
                mlp.width = s;
                mlp.height = s;
                int marginEnd = getResources().getDimensionPixelOffset(CLOSE_BUTTON_MARGIN_END_DP);
                mlp.rightMargin = marginEnd;
                closeView.setLayoutParams(mlp);
            }
        }
        // These unbind-panel views are looked up by id on every call rather than kept in fields;
        // any that are missing are skipped.
        View unbindGradient = rootView != null
            ? rootView.findViewById(R.id.unbind_gradient_view)
            : null;
        if (unbindGradient != null) {
            ViewGroup.LayoutParams gLp = unbindGradient.getLayoutParams();
            if (gLp != null) {
                gLp.width = gradientW;
                unbindGradient.setLayoutParams(gLp);
            }
        }

        View unbindIcon = rootView != null
            ? rootView.findViewById(R.id.iv_unbind_notice_icon)
            : null;
        if (unbindIcon != null) {
            ViewGroup.LayoutParams uiLp = unbindIcon.getLayoutParams();
            if (uiLp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) uiLp;
                int size = getResources().getDimensionPixelOffset(R.dimen.dp_48);
                mlp.width = size;
                mlp.height = size;
                int marginStart = getResources().getDimensionPixelOffset(ICON_MARGIN_START_DP);
                mlp.leftMargin = marginStart;
                unbindIcon.setLayoutParams(mlp);
            }
        }

        View unbindText = rootView != null
            ? rootView.findViewById(R.id.tv_unbind_text)
            : null;
        if (unbindText != null) {
            if (unbindText instanceof TextView) {
                float dp28 = getResources().getDimension(TEXT_SIZE_DP);
                ((TextView) unbindText).setTextSize(TypedValue.COMPLEX_UNIT_PX, dp28);
            }
            ViewGroup.LayoutParams utLp = unbindText.getLayoutParams();
            if (utLp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) utLp;
                // The icon's start-margin resource is reused for both side margins of the unbind
                // text.
                int margin = ICON_MARGIN_START_DP;
                int dp = getResources().getDimensionPixelOffset(margin);
                mlp.leftMargin = dp;
                mlp.rightMargin = dp;
                unbindText.setLayoutParams(mlp);
            }
        }
        // The card wrapper is found again here; when it is a RoundedShadowLayout, all four corners
        // take the skin_round_card_1 radius.
        ViewGroup p = noticeLayout != null && noticeLayout.getParent() instanceof ViewGroup
            ? (ViewGroup) noticeLayout.getParent()
            : null;

        if (p instanceof RoundedShadowLayout) {
            float radius = getResources().getDimension(R.dimen.skin_round_card_1);
            ((RoundedShadowLayout) p).setCornerRadius(radius, radius, radius, radius);
        }
    }

    /**
     * closeView and actionView must be non-null here. The action's description copies its current
     * text, so the text must be set before show(), which calls this method on each real show.
     */
    public final void setAccessibilityLabels() {
        closeView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        closeView.setContentDescription("关闭消息");

        actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        String textAction = actionView.getText().toString();
        actionView.setContentDescription(textAction);
    }

    /**
     * This stays true for the whole hide animation, because the view is only set to GONE when the
     * animation ends.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Re-applies the layout for the mode reported by currentLayoutMode(); the title argument is
     * not read.
     */
    public void refreshLayout(@Nullable String poiTitle) {
        applyLayoutMode(currentLayoutMode());
        requestLayout();
    }

    public void show() {
        // Returns early only when the view is fully shown; if a hide is still running, the show
        // goes ahead and reverses it.
        if (getVisibility() == VISIBLE && !animating) {
            return;
        }
        setAccessibilityLabels();

        animating = false;
        setVisibility(View.VISIBLE);
        // On low-end devices the view becomes visible at once, with no animation.
        if (!AppUtils2.isHighPerformanceDevice()) {
            onShown();
            return;
        }
        if (useTranslationOnShow()) {
            // The notice starts half the slide height above its resting place. For example, if
            // dp_120 resolves to 120 px, the integer division gives 60, so startY is -60.
            float startY = -(getTranslationYAnimHeight() / 2);
            if (translationAnimator != null) {
                Object value = translationAnimator.getAnimatedValue("translationY");
                // If a previous animator exists, the slide continues from its current value; the
                // computed start is used when that value is null.
                startY = value != null ? (Float) value : startY;
                translationAnimator.removeAllListeners();
                translationAnimator.cancel();
                translationAnimator = null;
            }
            translationAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "translationY",
                startY, 0f);
            PathInterpolator interpolator = getViewAnimInterpolatorForShow();
            translationAnimator.setInterpolator(interpolator);
            translationAnimator.setDuration(getViewAnimDurationForShow());
        } else {
            translationAnimator = null;
        }
        if (useAlphaOnShow()) {
            float startAlpha = 0f;
            if (alphaAnimator != null) {
                Object value = alphaAnimator.getAnimatedValue("alpha");
                // For example, if a fade-out is cancelled at 0.4, the fade-in runs from 0.4 to 1
                // instead of jumping to 0.
                startAlpha = value != null ? (Float) value : startAlpha;
                alphaAnimator.removeAllListeners();
                alphaAnimator.cancel();
                alphaAnimator = null;
            }
            alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha", startAlpha, 1f);
            PathInterpolator interpolator = getViewAlphaAnimInterpolatorForShow();
            alphaAnimator.setInterpolator(interpolator);
            alphaAnimator.setDuration(getViewAlphaAnimDurationForShow());
        } else {
            alphaAnimator = null;
        }
        // The old set is cancelled only after its listeners are removed, so a pending hide's end
        // callback cannot set the view to GONE after this show.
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
        // With the fixed flags, alpha on and translation off, the set holds only the fade. If both
        // flags were off, the view would finish showing at once.
        if (!animators.isEmpty()) {
            animatorSet.playTogether(animators);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    finishShow(BaseShareTipNoticeView.this);
                }
            });
            animatorSet.start();
        } else {
            onShown();
        }
    }

    public static void finishShow(BaseShareTipNoticeView baseShareTipNoticeView) {
        baseShareTipNoticeView.onShown();
    }

    /**
     * Any pending message is removed first, so repeated calls restart the 20050 ms countdown
     * rather than queueing several hides.
     */
    public void scheduleAutoHide() {
        if (uiHandler != null) {
            if (uiHandler.hasMessages(MSG_AUTO_DISMISS)) {
                uiHandler.removeMessages(MSG_AUTO_DISMISS);
            }
            Message msg = uiHandler.obtainMessage();
            msg.what = MSG_AUTO_DISMISS;
            uiHandler.sendMessageDelayed(msg, AUTO_DISMISS_DELAY_MS);
        }
    }

    public void hide() {
        if (uiHandler != null) {
            // The pending auto-dismiss is dropped even when the view is already gone, so a later
            // message cannot hide a notice shown afterwards.
            uiHandler.removeMessages(MSG_AUTO_DISMISS);
        }
        if (getVisibility() == View.GONE) {
            return;
        }
        animating = true;
        // On low-end devices the view goes straight to GONE with no animation; the alpha is left
        // unchanged.
        if (!AppUtils2.isHighPerformanceDevice()) {
            setVisibility(View.GONE);
            onHidden();
            return;
        }
        if (useTranslationOnHide()) {
            float startY = 0f;
            if (translationAnimator != null) {
                Object value = translationAnimator.getAnimatedValue("translationY");
                startY = value != null ? (Float) value : 0f;
                translationAnimator.removeAllListeners();
                translationAnimator.cancel();
                translationAnimator = null;
            }
            // Slides from the current offset up to minus half of dp_120; this only runs if
            // translation on hide is enabled.
            translationAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "translationY", startY,
                -(getTranslationYAnimHeight() / 2));
            PathInterpolator interpolator = getViewAnimInterpolatorForHide();
            translationAnimator.setInterpolator(interpolator);
            translationAnimator.setDuration(getViewAnimDurationForHide());
        } else {
            translationAnimator = null;
        }
        if (useAlphaOnHide()) {
            float startAlpha = 1f;
            if (alphaAnimator != null) {
                Object value = alphaAnimator.getAnimatedValue("alpha");
                startAlpha = value != null ? (Float) value : startAlpha;
                alphaAnimator.removeAllListeners();
                alphaAnimator.cancel();
                alphaAnimator = null;
            }
            // Fades from the current value to 0. For example, a fade-in stopped at 0.6 fades out
            // from 0.6, over the same 200 ms.
            alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha", startAlpha, 0f);
            PathInterpolator interpolator = getViewAlphaAnimInterpolatorForHide();
            alphaAnimator.setInterpolator(interpolator);
            alphaAnimator.setDuration(getViewAlphaAnimDurationForHide());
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
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    // The view only becomes GONE, and onHidden() only runs, when the fade ends. A
                    // show() that cancels this set removes the listener, so neither step happens.
                    setVisibility(View.GONE);
                    onHidden();
                }
            });
            animatorSet.start();
        } else {
            setVisibility(View.GONE);
            onHidden();
        }
    }

    private void onShown() {
    }

    /**
     * The action button is made visible again here, so a button that was hidden for one notice
     * reappears on the next show.
     */
    public void onHidden() {
        animating = false;
        setActionButtonVisibility(true);
    }

    public void setActionButtonVisibility(boolean visible) {
        if (actionView == null) {
            return;
        }
        actionView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Animations target this view, so the alpha animator's frames go through the setAlpha override
     * below.
     */
    private View getAnimTargetView() {
        return this;
    }

    /**
     * Returns the full slide distance; callers halve it.
     */
    private int getTranslationYAnimHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_120);
    }

    /**
     * Alpha is not applied to this view. It is passed on to noticeLayout, so the fade only affects
     * the card, and nothing changes when noticeLayout is null.
     */
    @Override public void setAlpha(float value) {
        if (noticeLayout != null) {
            noticeLayout.setAlpha(value);
        }
    }

    /**
     * These fixed switches select the animations: alpha is used on show and hide, translation on
     * neither.
     */
    private boolean useAlphaOnShow() {
        return true;
    }

    private boolean useAlphaOnHide() {
        return true;
    }

    private boolean useTranslationOnShow() {
        return false;
    }

    private boolean useTranslationOnHide() {
        return false;
    }

    private PathInterpolator getViewAlphaAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    private PathInterpolator getViewAlphaAnimInterpolatorForHide() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    private PathInterpolator getViewAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    private PathInterpolator getViewAnimInterpolatorForHide() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    private int getViewAlphaAnimDurationForShow() {
        return FADE_IN_OUT_DURATION_MS;
    }

    private int getViewAlphaAnimDurationForHide() {
        return FADE_IN_OUT_DURATION_MS;
    }

    private int getViewAnimDurationForShow() {
        return FADE_IN_OUT_DURATION_MS;
    }

    private int getViewAnimDurationForHide() {
        return FADE_IN_OUT_DURATION_MS;
    }

    /**
     * The end constraint is cleared before both sides are tied to the parent, with dp_30 margins
     * in split portrait and 0 otherwise. A wrap-content view sits between the two constraints,
     * while a width-0 view fills them.
     */
    private void setViewHorizontalCenter(boolean isSplitPortraitMode) {
        int margin = isSplitPortraitMode
            ? getResources().getDimensionPixelOffset(R.dimen.dp_30)
            : 0;
        new ConstraintBuilder(rootLayout)
            .clearConstraint(getId(), ConstraintSet.END)
            .connect(getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            .connect(getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            .setMargin(getId(), ConstraintSet.START, margin)
            .setMargin(getId(), ConstraintSet.END, margin)
            .getConstraintSet()
            .applyTo(rootLayout);
    }

    /**
     * Falls back to FULL_LAND when the screen adapter reports no mode, so callers always receive a
     * non-null mode.
     */
    @NonNull
    public final LayoutMode currentLayoutMode() {
        LayoutMode mode = ScreenAdaptManager.getInstance().getLayoutMode();
        if (mode == null) {
            return LayoutMode.FULL_LAND;
        }
        return mode;
    }
}
