/*
 * Shows a route-explanation card inside a parent ConstraintLayout, and the same card can switch
 * into a park-info upload prompt with OK and cancel buttons. showRouteExplainTips fills the texts
 * through setData, starts animateIn, and then picks an icon and gradient style from the tips'
 * scene type. showUploadParkInfo reuses the card and sets the isUploadParkInfo flag, which the
 * margin, positioning, theme and click code all read. animateIn and hideExplainNotice share
 * positionAnimator, alphaAnimator and animatorSet: each one cancels the other's animation and
 * resumes from its current value, and their end hooks report visibility and height to a
 * VisibilityCallback. A theme update re-runs the style for the stored tips, while a layout-mode
 * change resizes the card and re-reads dimensions.
 */
package com.tencent.navibiz.belmerix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.wecarnavi.business.scene.utils.ExplainTipsUtil;

import app.util.ConstraintBuilder;
import app.util.AppUtils2;
import app.util.ViewUtils2;
import app.display.DisplayUtil;
import app.diagnosis.DiagnosisManager;
import app.anim.AnimationConfig;
import app.device3.DensityAdapter;
import app.device3.LayoutAware;
import app.device3.ScreenAdapter2;
import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;
import theme.ThemeUpdateListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ThemeManager observation follows the shown state. animateIn adds this view as an observer and
 * hideExplainNotice removes it, so onThemeUpdate is reached while a notice is being shown.
 * LayoutAware delivers onLayoutModeChanged.
 */
public class BelmeRixNoticeView extends FrameLayout implements View.OnClickListener, ThemeUpdateListener, LayoutAware {
    private static final String TAG = "BelmeRixNoticeView";

    /**
     * Tips currently shown, stored by showRouteExplainTips even when null. onClick reads its scene
     * type and redirect, onThemeUpdate rebuilds the card from it, and showUploadParkInfo checks it
     * to hide an existing explanation first.
     */
    public RouteExplainTips routeExplainTips;

    /**
     * Drawable id of the icon chosen by the latest style method, starting as the yellow warning
     * icon. Each style method overwrites it before loading it into iconView.
     */
    public int iconRes = R.drawable.ic_tips_yellow_warning;

    // ============ Animation Fields ============
    public ObjectAnimator positionAnimator;
    /**
     * Alpha animator of the latest show or hide. It is kept so the next show or hide can read its
     * current alpha, cancel it and continue from that value instead of jumping.
     */
    public ObjectAnimator alphaAnimator;
    /**
     * Plays the current animators together. Its end listener runs onShowFinished, or sets GONE and
     * calls onHideFinished, so a superseded set must lose its listeners before it is cancelled.
     */
    public AnimatorSet animatorSet;
    /**
     * True while a hide is in progress. hideExplainNotice sets it, and it is cleared by
     * onHideFinished or by animateIn taking over. animateIn uses it to tell a fully shown notice
     * from one that is still VISIBLE but fading out.
     */
    public boolean isHiding;
    /**
     * Height last reported as shown through the callback. It is reset to 0 when a hide is
     * reported, and setVisibilityCallback replays it when asked to fire.
     */
    public int lastHeight;

    // ============ View Fields ============
    public View rootView;
    public ViewGroup contentContainer;
    /**
     * The part that visibly fades: setAlpha is overridden to forward to it. updateCardHeight,
     * setWidth and updateLayoutForMode size it.
     */
    public ConstraintLayout cardLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView actionView;
    public ImageView closeView;
    public ImageView uploadParkIconView;
    /**
     * OK/cancel row, made visible by showUploadParkInfo and gone by hideUploadParkInfo. Its
     * buttons report through uploadParkInfoListener.
     */
    public LinearLayout parkInfoLayout;

    public TextView parkInfoOkView;
    public TextView parkInfoCancelView;
    public LinearLayout contentLayout;
    /**
     * Gradient strip recoloured by the style methods: blue in upload mode, and red, green or
     * yellow for explanation styles.
     */
    public View gradientView;

    // ============ Listener Fields ============
    public CopyOnWriteArrayList<BelmeRixClickListener> clickListeners;
    /**
     * Single upload listener, replaced by its setter and cleared by clearUploadParkInfoListener.
     * onClick skips it when null.
     */
    public BelmeRixNoticeView.UploadParkInfoListener uploadParkInfoListener;
    /**
     * Gets (true, height) on shows and (false, 0) on hide. onHideFinished drops it after reporting
     * the hide, so a caller must set it again to hear about the next show.
     */
    public VisibilityCallback visibilityCallback;

    // ============ Config Fields ============
    public ViewConfigInfo viewConfigInfo;
    /**
     * Upper bound for the landscape card width in updateWidthByScreen. It is resolved here and
     * again in applyThemeDimens so that it follows density changes.
     */
    public int maxWidth;

    // ============ State Fields ============
    public volatile boolean isUploadParkInfo = false;
    /**
     * applyContentMargin uses these left margins of contentLayout, picking one by the upload-mode
     * flag declared just above. applyThemeDimens re-reads both at the current density.
     */
    public int normalLeftMargin = 0;
    public int uploadLeftMargin = 0;

    /**
     * Inflating with this view as root attaches the layout, so rootView is this FrameLayout and
     * the lookups search the inflated children. Action, close, OK and cancel clicks all go to
     * onClick. Dimension fields are resolved once here and refreshed by applyThemeDimens.
     */
    public BelmeRixNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_explain_notice, this);
        contentContainer = rootView.findViewById(R.id.sfl_explain_notice_layout);
        cardLayout = rootView.findViewById(R.id.cl_explain_notice_layout);
        iconView = rootView.findViewById(R.id.iv_explain_notice_icon);
        titleView = rootView.findViewById(R.id.tv_explain_notice_title);
        subTitleView = rootView.findViewById(R.id.tv_explain_notice_sub_title);
        actionView = rootView.findViewById(R.id.tv_explain_notice_action);
        closeView = rootView.findViewById(R.id.iv_explain_notice_close);
        uploadParkIconView = rootView.findViewById(R.id.iv_explain_notice_upload_park);
        actionView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        parkInfoLayout = rootView.findViewById(R.id.post_park_info_ll);
        parkInfoOkView = rootView.findViewById(R.id.post_park_info_ok_tv);
        parkInfoCancelView = rootView.findViewById(R.id.post_park_info_cancel_tv);
        parkInfoOkView.setOnClickListener(this);
        parkInfoCancelView.setOnClickListener(this);

        contentLayout = rootView.findViewById(R.id.ll_explain_notice_content);
        gradientView = rootView.findViewById(R.id.gradient_view);

        maxWidth = getResources().getDimensionPixelOffset(R.dimen.dp_800);
        // Holds the container top margin and the fragment-on-top flag used by the constraint
        // methods and updateLayoutWidth. No method of this class reads it again after
        // construction.
        viewConfigInfo = ScreenAdapter2.getViewConfigWithMargin();
        uploadLeftMargin = getResources().getDimensionPixelOffset(R.dimen.upload_notice_content_margin_left);
        normalLeftMargin = getResources().getDimensionPixelOffset(R.dimen.skin_space_4);
    }

    private int getScreenWidth() {
        return DisplayUtil.getScreenWidth(getContext());
    }

    /**
     * Callback for observeViewRect, which onShowFinished registers. It stores the rect height as
     * lastHeight and reports the notice as shown with that height; with no callback set it does
     * nothing.
     */
    private void notifyRectChanged(Rect rect) {
        if (visibilityCallback != null) {
            lastHeight = rect.height();
            visibilityCallback.onVisibilityChanged(true, rect.height());
        }
    }

    /**
     * Chooses the height from laid-out line counts, so it is meant to run after text layout, which
     * is why postUpdateCardHeight posts it. Split layout fixes the height at dp_120 and clamps
     * lines: 1+1 with a subtitle, 2 without. Otherwise 3 or more lines (e.g. title 2 + subtitle 1)
     * wrap content, and fewer use dp_100.
     */
    private void updateCardHeight() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardLayout.getLayoutParams();
        // Only a visible subtitle adds lines. For example, a 2-line title with the subtitle gone
        // counts 2, which gives the fixed dp_100 height outside split layout.
        int lines = titleView.getLineCount()
                + (subTitleView.getVisibility() == View.VISIBLE ? subTitleView.getLineCount() : 0);
        if (ScreenAdapter2.isSplitLayout()) {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_120);
            if (subTitleView.getVisibility() == View.VISIBLE) {
                subTitleView.setMaxLines(1);
                titleView.setMaxLines(1);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                subTitleView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                titleView.setMaxLines(2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
        } else if (lines >= 3) {
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        }
        cardLayout.setLayoutParams(layoutParams);
    }

    /**
     * Maps title and content onto the two text views. Both present shows both. One present goes
     * into titleView with unlimited lines and the subtitle gone, e.g. an empty title with content
     * "x" shows "x" as the title. Neither present hides both. The close and action buttons then
     * follow the tips flags.
     */
    private void setData(RouteExplainTips info) {
        if (TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.content)) {
            if (TextUtils.isEmpty(info.title) && TextUtils.isEmpty(info.content)) {
                titleView.setVisibility(View.GONE);
                subTitleView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(info.title)) {
                    titleView.setVisibility(View.VISIBLE);
                    subTitleView.setVisibility(View.GONE);
                    // Unlimited lines let the single text wrap. updateCardHeight can clamp it
                    // again in split layout.
                    titleView.setMaxLines(Integer.MAX_VALUE);
                    titleView.setText(info.content);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    subTitleView.setVisibility(View.GONE);
                    titleView.setMaxLines(Integer.MAX_VALUE);
                    titleView.setText(info.title);
                }
            }
        } else {
            titleView.setVisibility(View.VISIBLE);
            subTitleView.setVisibility(View.VISIBLE);
            titleView.setText(info.title);
            subTitleView.setText(info.content);
        }
        if (info.showCloseBtn) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        // Label rules: a redirect whose parsed path is exactly "/addCar" shows "设置车牌". Otherwise
        // scene type 208 or 209 shows "去绑定", and any other case, including an empty redirect, uses
        // the text from the tips. getPath excludes any query string, so parameters do not change
        // the match.
        if (info.actionBtn != null && info.actionBtn.isShow) {
            actionView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.actionBtn.redirect)) {
                Uri uri = Uri.parse(info.actionBtn.redirect);
                final String path = uri.getPath();
                if ("/addCar".equals(path)) {
                    // 设置车牌协议
                    actionView.setText("设置车牌");
                } else if (isAddCarSceneType(info.sceneType)) {
                    actionView.setText("去绑定");
                } else {
                    actionView.setText(info.actionBtn.text);
                }
            } else {
                actionView.setText(info.actionBtn.text);
            }
        } else {
            actionView.setVisibility(View.GONE);
        }
        subTitleView.setText(info.content);
    }

    /**
     * Turns off clipping on a ViewGroup parent so the card may draw beyond this view's bounds.
     * Parents that are not ViewGroups are left alone.
     */
    private void setParentClipChildren(boolean clipChildren) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(clipChildren);
        }
    }

    /**
     * Sets the card width. contentContainer's width field becomes MATCH_PARENT only when
     * MATCH_PARENT is passed and WRAP_CONTENT otherwise: setWidth(800) gives an 800 px card in a
     * wrapping container.
     */
    private void setWidth(int width) {
        TLog.d(TAG, "setWidth:" + width);
        ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
        params.width = width;
        cardLayout.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = contentContainer.getLayoutParams();
        params2.width = width != ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    // ==================== Upload Park Info ====================

    public void showUploadParkInfo() {
        // Without a context the call returns before changing any state.
        if (getContext() == null) {
            TLog.w(TAG, "showPostParkInfoStyle: context is null");
            return;
        }
        // The hide is followed at once by animateIn. With animations on, the fade-out is cancelled
        // with its listeners removed, so it never sets GONE, and a fade-in resumes from the
        // current alpha. On low-performance devices the hide finishes immediately, reporting
        // hidden and dropping the visibility callback before the show.
        if (routeExplainTips != null) {
            hideExplainNotice();
        }
        // The flag is set before applyContentMargin so that uploadLeftMargin is chosen. While it
        // is true, applyParentConstraints returns early and onThemeUpdate reapplies only the blue
        // gradient.
        isUploadParkInfo = true;
        animateIn();
        actionView.setVisibility(View.GONE);
        parkInfoLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        uploadParkIconView.setVisibility(View.VISIBLE);
        applyContentMargin(isUploadParkInfo);
        titleView.setText(R.string.upload_park_info_tips);
        titleView.setVisibility(View.VISIBLE);
        subTitleView.setVisibility(View.GONE);
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_blue));
        // Changes the card width only in landscape.
        updateWidthByScreen();
    }

    /**
     * Every style method follows one pattern: record the icon id, load it, set the gradient and
     * recompute the landscape width. None of them touches text or visibility. This one is chosen
     * by showRouteExplainTips for destination-close, epidemic and route-preference-warning scene
     * types.
     */
    public final void showRedWarningStyle() {
        TLog.w(TAG, "showRedWarnIcon");
        iconRes = R.drawable.ic_tips_warning;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Picked by showRouteExplainTips when isHighwayFreeDay matches.
     */
    public final void showGreenResetStyle() {
        iconRes = R.drawable.ic_tips_positive_reset;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_green));
        updateWidthByScreen();
    }

    /**
     * Picked for isPassClosure scene types; red gradient.
     */
    public final void showRoadClosedStyle() {
        iconRes = R.drawable.ic_tips_roadclosed;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Picked for isAvoid and isTrafficAvoidable scene types; green gradient.
     */
    public final void showPositiveStyle() {
        iconRes = R.drawable.ic_tips_positive;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_green));
        updateWidthByScreen();
    }

    /**
     * Picked for isUnableAvoidNoEntry; red gradient.
     */
    public final void showNoEntryStyle() {
        iconRes = R.drawable.ic_explain_bubble_unable_avoid_no_entry;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Picked for isUnableAvoidTurnLeft.
     */
    public final void showTurnLeftStyle() {
        iconRes = R.drawable.ic_explain_bubble_unable_avoid_turn_left;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Picked for isUnableAvoidTurnRight.
     */
    public final void showTurnRightStyle() {
        iconRes = R.drawable.ic_explain_bubble_unable_avoid_turn_right;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Picked for isUnableAvoidTurnRound.
     */
    public final void showTurnAroundStyle() {
        iconRes = R.drawable.ic_explain_bubble_unable_avoid_turn_round;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Picked for isUnableAvoidTurnStraight.
     */
    public final void showStraightStyle() {
        iconRes = R.drawable.ic_explain_bubble_unable_avoid_turn_straight;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Picked for isAvoidWater; red gradient.
     */
    public final void showAvoidWaterStyle() {
        iconRes = R.drawable.ic_tips_avoidwater;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Matches the default iconRes. Picked for pass-difficult, set-car-plate and
     * traffic-arrival-relieve scene types.
     */
    public final void showYellowWarningStyle() {
        iconRes = R.drawable.ic_tips_yellow_warning;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_yellow));
        updateWidthByScreen();
    }

    /**
     * The cast requires contentLayout to carry ConstraintLayout params. A null contentLayout makes
     * the call a no-op.
     */
    public final void applyContentMargin(boolean uploadMode) {
        if (contentLayout == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.leftMargin = uploadMode ? uploadLeftMargin : normalLeftMargin;
        contentLayout.setLayoutParams(layoutParams);
    }

    /**
     * By default only alpha animates. The translation hooks return false, so positionAnimator is
     * null after every show or hide and translationY stays as it is. These are public non-final
     * methods, so a subclass can turn the slide on.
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
     * Returns without change in upload mode. The portrait branch matches applyPortraitConstraints.
     */
    public void applyParentConstraints(ConstraintLayout parentLayout,
                                       int startMarginPx, int topOffsetPx) {
        if (isUploadParkInfo) {
            return;
        }
        if (isLandscape()) {
            applyLandscapeConstraints(parentLayout, startMarginPx);
        } else {
            // Anchors go directly on the layout params. The builder below sets the start, end and
            // top margins and applies its ConstraintSet to parentLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
            layoutParams.topToTop = ConstraintSet.PARENT_ID;
            layoutParams.startToStart = ConstraintSet.PARENT_ID;
            layoutParams.endToEnd = ConstraintSet.PARENT_ID;

            int dp12 = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            int dp40 = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int configMarginTop = (viewConfigInfo != null && viewConfigInfo.containerMarginTop != 0)
                    ? viewConfigInfo.containerMarginTop : 0;
            // Top margin = dp_30 + (fragmentOnTop ? topOffsetPx + dp_16 : 0) + containerMarginTop,
            // with 0 for a null config. If those dimensions resolve to 30 and 16 px, with
            // topOffsetPx 100 and containerMarginTop 20, it is 30 + 116 + 20 = 166 px.
            int extraMarginTop = (viewConfigInfo != null && viewConfigInfo.fragmentOnTop) ? topOffsetPx + dp40 : 0;
            extraMarginTop += configMarginTop;

            TLog.d(TAG, "notify_log extraMarginTop:" + extraMarginTop
                    + " , configMarginTop:" + configMarginTop);

            new ConstraintBuilder(parentLayout)
                    .setMargin(getId(), ConstraintSet.START, dp12)
                    .setMargin(getId(), ConstraintSet.END, dp12)
                    .setMargin(getId(), ConstraintSet.TOP, dp12 + extraMarginTop)
                    .getConstraintSet()
                    .applyTo(parentLayout);
        }
    }

    /**
     * Compares DensityAdapter's screen mode with the Configuration landscape constant.
     */
    public final boolean isLandscape() {
        return DensityAdapter.getCurrentScreenMode(getResources()) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The start margin stacks startMarginPx, dp_30 and dp_20, e.g. 400 + 30 + 20 = 450 px if those
     * resolve to 30 and 20 px. End gets dp_30 and top gets dp_30 plus containerMarginTop. Unlike
     * portrait, it leaves this view's own params alone and ignores fragmentOnTop.
     */
    public final void applyLandscapeConstraints(ConstraintLayout parentLayout, int startMarginPx) {
        int marginPx = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        int configMarginTop = (viewConfigInfo != null && viewConfigInfo.containerMarginTop != 0)
                ? viewConfigInfo.containerMarginTop : 0;
        int gapBetweenNaviAndPostPark = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        ConstraintBuilder builder = new ConstraintBuilder(parentLayout);
        builder.setMargin(getId(), ConstraintSet.START, startMarginPx + marginPx + gapBetweenNaviAndPostPark);
        builder.setMargin(getId(), ConstraintSet.END, marginPx);
        builder.setMargin(getId(), ConstraintSet.TOP, marginPx + configMarginTop);
        builder.getConstraintSet().applyTo(parentLayout);
    }

    /**
     * Same portrait placement as applyParentConstraints but without the upload-mode check.
     * adjustPositionOfParkInfoNotice calls it.
     */
    public final void applyPortraitConstraints(ConstraintLayout parentLayout, int topOffsetPx) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.startToStart = ConstraintSet.PARENT_ID;
        layoutParams.endToEnd = ConstraintSet.PARENT_ID;

        int dp12 = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        int dp40 = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        int configMarginTop = (viewConfigInfo != null && viewConfigInfo.containerMarginTop != 0)
                ? viewConfigInfo.containerMarginTop : 0;
        int extraMarginTop = (viewConfigInfo != null && viewConfigInfo.fragmentOnTop) ? topOffsetPx + dp40 : 0;
        extraMarginTop += configMarginTop;

        TLog.d(TAG, "notify_log extraMarginTop:" + (extraMarginTop)
                + " , configMarginTop:" + configMarginTop
                + " , fragmentOnTop:" + (viewConfigInfo != null && viewConfigInfo.fragmentOnTop));

        new ConstraintBuilder(parentLayout)
                .setMargin(getId(), ConstraintSet.START, dp12)
                .setMargin(getId(), ConstraintSet.END, dp12)
                .setMargin(getId(), ConstraintSet.TOP, dp12 + extraMarginTop)
                .getConstraintSet()
                .applyTo(parentLayout);
    }

    /**
     * Positions the notice whatever isUploadParkInfo is, choosing the branch by the current screen
     * mode.
     */
    public void adjustPositionOfParkInfoNotice(ConstraintLayout parentLayout, int startMarginPx, int topOffsetPx) {
        if (isLandscape()) {
            TLog.d(TAG, "adjustPositionOfParkInfoNotice isLandScape");
            applyLandscapeConstraints(parentLayout, startMarginPx);
        } else {
            TLog.d(TAG, "adjustPositionOfParkInfoNotice isPortrait");
            applyPortraitConstraints(parentLayout, topOffsetPx);
        }
    }

    /**
     * The target of every animator built here. Alpha runs through the overridden setAlpha, so the
     * card fades while this FrameLayout keeps its own alpha.
     */
    public View getAnimTargetView() {
        return this;
    }

    /**
     * Runs when the show set ends, or directly when nothing animates or the notice is already
     * shown. It posts a height update and, when a callback is set, observes rootView's rect so
     * that height reports follow later layout changes.
     */
    public void onShowFinished() {
        postUpdateCardHeight();
        if (visibilityCallback != null) {
            ViewUtils2.observeViewRect(rootView, this::notifyRectChanged);
        }
    }

    /**
     * Runs after the view is set GONE. Without a callback, only isHiding is cleared and lastHeight
     * keeps its old value.
     */
    public void onHideFinished() {
        isHiding = false;
        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(false, 0);
            lastHeight = 0;
            visibilityCallback = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id. Action logs and forwards the stored tips' scene type and redirect to
        // each listener; a CopyOnWriteArrayList iterates a snapshot, so listeners may unregister
        // inside the loop. Close logs and hides. OK and cancel report true or false, then leave
        // upload mode, which also hides the card.
        if (v.getId() == R.id.tv_explain_notice_action) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_ROUTE_EXPLAIN_SCENE);
            if (clickListeners != null) {
                for (BelmeRixNoticeView.BelmeRixClickListener listener : clickListeners) {
                    listener.onRedirectClick(routeExplainTips.sceneType, routeExplainTips.actionBtn.redirect);
                }
            }
        } else if (v.getId() == R.id.iv_explain_notice_close) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CLOSE_NOTICE_DIALOG);
            hideExplainNotice();
        } else if (v.getId() == R.id.post_park_info_ok_tv) {
            if (uploadParkInfoListener != null) {
                uploadParkInfoListener.onUploadParkInfoResult(true);
            }
            hideUploadParkInfo();
        } else if (v.getId() == R.id.post_park_info_cancel_tv) {
            if (uploadParkInfoListener != null) {
                uploadParkInfoListener.onUploadParkInfoResult(false);
            }
            hideUploadParkInfo();
        }
    }

    @Override
    public void onThemeUpdate() {
        // A theme change re-runs showRouteExplainTips to reapply icons and gradients. If no tips
        // are stored, that call hides the notice. In upload mode only the upload gradient is
        // reapplied.
        if (getVisibility() == View.VISIBLE) {
            applyContentMargin(isUploadParkInfo);
            if (isUploadParkInfo) {
                gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_blue));
            } else {
                showRouteExplainTips(routeExplainTips);
            }
        }
    }

    /**
     * Show and hide offsets are -(height / 2) using integer division, so 120 px gives -60 and 121
     * px also gives -60.
     */
    public int getTranslationYAnimHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_120);
    }

    /**
     * Show and hide, position and alpha each read their own hook. All four return the same
     * ease-in-out curve.
     */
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
     * In landscape the view wraps its content and the card takes the screen-derived width. In
     * portrait, fragmentOnTop or a screen narrower than dp_844 makes the view and card match the
     * parent, and wider screens get a fixed dp_840. For example, if dp_844 is 844 px, a 1080 px
     * screen takes the fixed branch.
     */
    public void updateLayoutWidth() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int width = getScreenWidth();
        if (isLandscape()) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            updateWidthByScreen();
        } else {
            if (viewConfigInfo != null && viewConfigInfo.fragmentOnTop) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                if (width >= getResources().getDimensionPixelOffset(R.dimen.dp_844)) {
                    lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_840);
                    setWidth(lp.width);
                } else {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }

    /**
     * Each phase lasts 200 ms. Show and hide play their animators together, so a full show or hide
     * takes 200 ms.
     */
    public int getViewAnimDurationForShow() {
        return 200;
    }

    public int getViewAlphaAnimDurationForShow() {
        return 200;
    }

    public int getViewAnimDurationForHide() {
        return 200;
    }

    public int getViewAlphaAnimDurationForHide() {
        return 200;
    }

    /**
     * Landscape width = min(screenWidth - skin_card_width_5 - dp_80, maxWidth). For example, 1920
     * - 500 - 80 = 1340, capped by an 800 px maxWidth to 800. Portrait widths come from
     * updateLayoutWidth and updateLayoutForMode.
     */
    public final void updateWidthByScreen() {
        if (isLandscape()) {
            int width = getScreenWidth();
            setWidth(Math.min((int) ((float) width - getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5)
                    - getResources().getDimensionPixelOffset(R.dimen.dp_80)), maxWidth));
        }
    }

    /**
     * Posting defers updateCardHeight to a later message on the view's thread, so getLineCount can
     * reflect the new text once it is laid out. It is skipped when titleView is null.
     */
    public final void postUpdateCardHeight() {
        if (titleView != null) {
            titleView.post(this::updateCardHeight);
        }
    }

    // ==================== 分屏模式变化处理 ====================

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode newMode,
                                    @NonNull LayoutMode oldMode,
                                    @NonNull AdaptReason reason) {
        // A DENSITY_ONLY change skips the mode layout, and a MODE_ONLY change skips the dimension
        // refresh. Any other reason runs both, with the mode layout first.
        TLog.i(TAG, "onLayoutModeChanged: " + oldMode + "->" + newMode + " reason=" + reason);

        // 分辨率变化不影响逻辑布局，跳过
        if (reason != AdaptReason.DENSITY_ONLY) {
            updateLayoutForMode(newMode);
        }
        if (reason != AdaptReason.MODE_ONLY) {
            applyThemeDimens();
        }
    }

    /**
     * Only SPLIT_PORT and FULL_PORT count as portrait; any other mode takes the landscape branch.
     */
    public final void updateLayoutForMode(@NonNull LayoutMode mode) {
        boolean isPort = (mode == LayoutMode.SPLIT_PORT || mode == LayoutMode.FULL_PORT);
        TLog.i(TAG, "isPort: " + isPort);
        if (isPort) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            contentContainer.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = cardLayout.getLayoutParams();
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardLayout.setLayoutParams(params2);
            // Portrait uses single-line texts. updateCardHeight may later change max lines again
            // in split layout.
            titleView.setMaxLines(1);
            subTitleView.setMaxLines(1);
        } else {
            // 恢复横屏固定宽度
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.leftMargin = 0;
            params.rightMargin = 0;
            contentContainer.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = cardLayout.getLayoutParams();
            // Landscape uses a wrapping container with no side margins around a fixed dp_542 card,
            // with up to two lines per text.
            params2.width = getResources().getDimensionPixelOffset(R.dimen.dp_542);
            cardLayout.setLayoutParams(params2);
            titleView.setMaxLines(2);
            subTitleView.setMaxLines(2);
        }
    }

    // ==================== onMeasure Override ====================

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs on every measure, so the clipping change also reaches a new parent after the view
        // is moved to another ViewGroup.
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The theme observer is removed even when the view is already GONE, and then the call returns
     * early. Otherwise it fades from the current alpha to 0 and sets GONE and calls onHideFinished
     * only when the set ends. On low-performance devices, or with no animators, it does both at
     * once.
     */
    public void hideExplainNotice() {
        TLog.d(TAG, "hideBelmeRixNotice");
        ThemeManager.getInstance().removeObserver(this);
        boolean isGone = (View.GONE == getVisibility());
        if (isGone) {
            return;
        }

        isHiding = true;

        // 判断是否需要动画
        if (AppUtils2.isNotLowPerformance()) {
            // Step1: 位置动画
            if (shouldAnimateTranslationOnHide()) {
                float startY = 0;
                if (positionAnimator != null) {
                    ValueAnimator valueAnimator = positionAnimator;
                    Object val = valueAnimator.getAnimatedValue("translationY");
                    // startY falls back to 0 when the previous animator has no translationY value.
                    startY = val != null ? (Float) val : 0;
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    positionAnimator = null;
                }
                // Integer division happens before negation: 120 px ends at -60.
                float endY = -(getTranslationYAnimHeight() / 2); // 隐藏时向上时较少一半
                positionAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "translationY",
                        startY, endY);
                positionAnimator.setInterpolator(getViewAnimInterpolatorForHide());
                positionAnimator.setDuration(getViewAnimDurationForHide());
            } else {
                positionAnimator = null;
            }

            // Step2: Alpha 动画
            if (shouldAnimateAlphaOnHide()) {
                float startAlpha = 1;
                if (alphaAnimator != null) {
                    // Resumes from an interrupted show's alpha. For example, 0.4 fades to 0 over
                    // the full 200 ms.
                    Object val = alphaAnimator.getAnimatedValue("alpha");
                    startAlpha = val != null ? (Float) val : 1;
                    alphaAnimator.removeAllListeners();
                    alphaAnimator.cancel();
                    alphaAnimator = null;
                }
                alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha",
                        startAlpha, 0f);
                alphaAnimator.setInterpolator(getViewAlphaAnimInterpolatorForHide());
                alphaAnimator.setDuration(getViewAlphaAnimDurationForHide());
            } else {
                alphaAnimator = null;
            }

            // Step3: 清理旧的 AnimatorSet
            if (animatorSet != null) {
                // cancel() on a running set delivers onAnimationEnd, so listeners are stripped
                // first. That keeps a superseded show from calling onShowFinished, or a superseded
                // hide from setting GONE.
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet = null;
            }

            // Step4: 组合动画
            animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            if (positionAnimator != null) {
                animators.add(positionAnimator);
            }
            if (alphaAnimator != null) {
                animators.add(alphaAnimator);
            }
            // An empty list means both hide hooks are off, and the hide then completes
            // synchronously.
            if (!animators.isEmpty()) {
                animatorSet.playTogether(animators);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(View.GONE);
                        onHideFinished();
                    }
                });
                animatorSet.start();
            } else {
                setVisibility(View.GONE);
                onHideFinished();
            }
        } else {
            setVisibility(View.GONE);
            onHideFinished();
        }
    }

    /**
     * Acts only in upload mode. It restores the normal margin, the action view and the icon views,
     * then hides the card. actionView is made visible whatever the tips say, and setData sets it
     * again on the next explanation.
     */
    public void hideUploadParkInfo() {
        if (!isUploadParkInfo) {
            TLog.w(TAG, "hidePostParkInfoStyle isShowUploadParkInfo is false");
            return;
        }
        isUploadParkInfo = false;
        applyContentMargin(isUploadParkInfo);
        parkInfoLayout.setVisibility(View.GONE);
        actionView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        uploadParkIconView.setVisibility(View.GONE);
        hideExplainNotice();
    }

    /**
     * True for exactly two scene type codes, 208 and 209, which setData labels "去绑定" when the
     * redirect path is not "/addCar".
     */
    public final boolean isAddCarSceneType(int sceneType) {
        return sceneType == 208 || sceneType == 209;
    }

    public interface BelmeRixClickListener {
        void onRedirectClick(int sceneType, String redirectProtocol);
    }

    public interface UploadParkInfoListener {
        void onUploadParkInfoResult(boolean isOk);
    }

    /**
     * Does nothing when no list exists or the listener is absent.
     */
    public void removeClickListener(BelmeRixNoticeView.BelmeRixClickListener listener) {
        if (clickListeners != null && clickListeners.contains(listener)) {
            clickListeners.remove(listener);
        }
    }

    public void clearUploadParkInfoListener() {
        uploadParkInfoListener = null;
    }

    /**
     * Forwards to the card without calling super, so the alpha animators, which target this view,
     * change only cardLayout's opacity.
     */
    @Override
    public void setAlpha(float alpha) {
        if (cardLayout != null) {
            cardLayout.setAlpha(alpha);
        }
    }

    /**
     * 设置路线解释点击事件监听器
     *
     * @param clickListener 要设置的路线解释点击事件监听器。
     */
    public void setBelmeRixNoticeClickListener(BelmeRixNoticeView.BelmeRixClickListener clickListener) {
        // Despite the Javadoc, this adds rather than replaces. Null drops every listener;
        // otherwise the listener is added once, ignoring duplicates.
        if (clickListener == null) {
            clickListeners = null;
            return;
        }
        if (clickListeners == null) {
            clickListeners = new CopyOnWriteArrayList<>();
        }
        if (!clickListeners.contains(clickListener)) {
            clickListeners.add(clickListener);
        }
    }

    public void setUploadParkInfoClickListener(BelmeRixNoticeView.UploadParkInfoListener uploadParkInfoListener) {
        this.uploadParkInfoListener = uploadParkInfoListener;
    }

    public interface VisibilityCallback {
        void onVisibilityChanged(boolean isShow, int height);
    }

    /**
     * With shouldFire, the current state is reported at once: a visible notice last measured at
     * 180 px gives (true, 180). A gone notice gives (false, lastHeight), which is 0 after a hide
     * that had a callback.
     */
    public void setVisibilityCallback(VisibilityCallback callback, boolean shouldFire) {
        this.visibilityCallback = callback;
        if (shouldFire && callback != null) {
            callback.onVisibilityChanged(getVisibility() == VISIBLE, lastHeight);
        }
    }

    /**
     * Registers for theme updates on each call. A notice that is VISIBLE and not hiding only
     * re-runs onShowFinished to refresh its height and observation. Otherwise the view becomes
     * VISIBLE and fades to 1 from the interrupted animation's alpha, or from 0.
     */
    public final void animateIn() {
        ThemeManager.getInstance().addObserver(this);
        boolean isVisible = (View.VISIBLE == getVisibility());
        // VISIBLE with isHiding means a fade-out is still running, and that case falls through so
        // the hide is reversed.
        if (isVisible && !isHiding) {
            onShowFinished();
            return;
        }

        // Cleared before the old set is cancelled below. The cancelled hide loses its listener, so
        // onHideFinished does not run for it.
        isHiding = false;
        setVisibility(View.VISIBLE);

        // 判断是否需要动画
        if (AppUtils2.isNotLowPerformance()) {
            // Step1: 位置动画
            if (shouldAnimateTranslationOnShow()) {
                float startY = -(getTranslationYAnimHeight() / 2); // 初始位置
                if (positionAnimator != null) {
                    ValueAnimator valueAnimator = positionAnimator;
                    Object val = valueAnimator.getAnimatedValue("translationY");
                    startY = val != null ? (Float) val : startY;
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    positionAnimator = null;
                }
                float endY = 0; // 目标位置：静止
                positionAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "translationY", startY, endY);
                positionAnimator.setInterpolator(getViewAnimInterpolatorForShow());
                positionAnimator.setDuration(getViewAnimDurationForShow());
            } else {
                positionAnimator = null;
            }

            // Step2: Alpha 动画
            if (shouldAnimateAlphaOnShow()) {
                float startAlpha = 0;
                if (alphaAnimator != null) {
                    ValueAnimator valueAnimator = alphaAnimator;
                    Object val = valueAnimator.getAnimatedValue("alpha");
                    // For example, a hide interrupted at alpha 0.3 fades back from 0.3 to 1.
                    startAlpha = val != null ? (Float) val : startAlpha;
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    alphaAnimator = null;
                }
                alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha", startAlpha, 1.0f);
                alphaAnimator.setInterpolator(getViewAlphaAnimInterpolatorForShow());
                alphaAnimator.setDuration(getViewAlphaAnimDurationForShow());
            } else {
                alphaAnimator = null;
            }

            // Step3: 清理旧的 AnimatorSet
            if (animatorSet != null) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet = null;
            }

            // Step4: 组合动画
            animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            if (positionAnimator != null) {
                animators.add(positionAnimator);
            }
            if (alphaAnimator != null) {
                animators.add(alphaAnimator);
            }
            if (!animators.isEmpty()) {
                animatorSet.playTogether(animators);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onShowFinished();
                    }
                });
                animatorSet.start();
            } else {
                onShowFinished();
            }
        } else {
            onShowFinished();
        }
    }

    /**
     * Null stores null and hides. Otherwise it leaves upload mode, fills the texts, starts the
     * show and picks a style; the scene-type checks run in order and the first match wins. An
     * unmatched type hides the notice again right after animateIn started it.
     */
    public void showRouteExplainTips(RouteExplainTips routeExplainTips) {
        this.routeExplainTips = routeExplainTips;
        if (routeExplainTips == null) {
            hideExplainNotice();
            return;
        }
        // Leaving upload mode calls hideExplainNotice, and the animateIn below then reverses that
        // hide.
        if (isUploadParkInfo) {
            hideUploadParkInfo();
        }
        TLog.d(TAG, "showBelmeRixNotice, mRouteExplainTips:", routeExplainTips);
        setData(routeExplainTips);
        int sceneType = routeExplainTips.sceneType;
        animateIn();
        if (ExplainTipsUtil.isAvoid(sceneType) || ExplainTipsUtil.isTrafficAvoidable(sceneType)) {
            showPositiveStyle();
        } else if (ExplainTipsUtil.isPassClosure(sceneType)) {
            showRoadClosedStyle();
        } else if (ExplainTipsUtil.isDestinationClose(sceneType) || ExplainTipsUtil.isEpidemicSituation(
                sceneType) || ExplainTipsUtil.isRoutePreferenceWarn(sceneType)) {
            showRedWarningStyle();
        } else if (ExplainTipsUtil.isPassDifficult(sceneType) || ExplainTipsUtil.isSetCarPlate(sceneType)
                || ExplainTipsUtil.isTrafficArrivalRelieve(sceneType)) {
            showYellowWarningStyle();
        } else if (ExplainTipsUtil.isTrafficRestriction(sceneType)) {
            showRestrictionStyle();
        } else if (ExplainTipsUtil.isNewEnergyWarn(sceneType) || ExplainTipsUtil.isNewEnergyError(sceneType)) {
            showNewEnergyStyle();
        } else if (ExplainTipsUtil.isHighwayFreeDay(sceneType)) {
            showGreenResetStyle();
        } else if (ExplainTipsUtil.isAvoidWater(sceneType)) {
            showAvoidWaterStyle();
        } else if (ExplainTipsUtil.isUnableAvoidTurnStraight(sceneType)) {
            showStraightStyle();
        } else if (ExplainTipsUtil.isUnableAvoidTurnRight(sceneType)) {
            showTurnRightStyle();
        } else if (ExplainTipsUtil.isUnableAvoidTurnLeft(sceneType)) {
            showTurnLeftStyle();
        } else if (ExplainTipsUtil.isUnableAvoidTurnRound(sceneType)) {
            showTurnAroundStyle();
        } else if (ExplainTipsUtil.isUnableAvoidNoEntry(sceneType)) {
            showNoEntryStyle();
        } else {
            TLog.w(TAG, "showBelmeRixNotice unknown type = " + routeExplainTips.sceneType);
            hideExplainNotice();
        }
    }

    /**
     * Picked for isTrafficRestriction; red gradient.
     */
    public final void showRestrictionStyle() {
        iconRes = R.drawable.ic_tips_restriction;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Picked for isNewEnergyWarn and isNewEnergyError; low-power icon on a red gradient.
     */
    public final void showNewEnergyStyle() {
        TLog.w(TAG, "showNewEnergyIcon");
        iconRes = R.drawable.ic_tips_low_power;
        iconView.setImageDrawable(ResourceUtils2.getDrawable(iconRes));
        gradientView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_explain_start_gradient_red));
        updateWidthByScreen();
    }

    /**
     * Re-resolves each hard-coded size from resources so the views follow a density change: icons,
     * text sizes, content margins and padding, action and close buttons, card height and the
     * cached widths and margins. It ends with a layout request. Every view block except the card's
     * checks for MarginLayoutParams before resizing.
     */
    public final void applyThemeDimens() {
        // ---- 图标 ----
        if (iconView != null) {
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.width  = getResources().getDimensionPixelOffset(R.dimen.dp_36);
                mlp.height = getResources().getDimensionPixelOffset(R.dimen.dp_36);
                mlp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_32);
                iconView.setLayoutParams(mlp);
            }
        }

        // ---- 上报图标 ----
        if (uploadParkIconView != null) {
            ViewGroup.LayoutParams lp = uploadParkIconView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.width  = getResources().getDimensionPixelOffset(R.dimen.dp_60);
                mlp.height = getResources().getDimensionPixelOffset(R.dimen.dp_60);
                mlp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.skin_space_4);
                uploadParkIconView.setLayoutParams(mlp);
            }
        }

        // ---- 标题 ----
        if (titleView != null) {
            // The pixel unit with getDimension applies the resolved float as is. The default SP
            // unit would scale the already-converted size a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.dp_28));
        }

        // ---- 副标题 ----
        if (subTitleView != null) {
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.dp_24));
        }

        // ---- 内容容器 (padding + margin) ----
        if (contentLayout != null) {
            int dp24 = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            int dp11 = getResources().getDimensionPixelOffset(R.dimen.dp_11);

            // 更新 content margin
            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                // Reapplies the mode-specific left margin, resolved at the current density.
                mlp.leftMargin  = isUploadParkInfo
                        ? getResources().getDimensionPixelOffset(R.dimen.upload_notice_content_margin_left)
                        : getResources().getDimensionPixelOffset(R.dimen.skin_space_4);
                mlp.rightMargin = dp24;
                contentLayout.setLayoutParams(mlp);
            }

            // 更新 padding
            contentLayout.setPadding(
                    contentLayout.getPaddingLeft(),
                    dp11,
                    contentLayout.getPaddingRight(),
                    dp11);
        }

        // ---- 操作按钮 ----
        if (actionView != null) {
            // Text size, horizontal padding, minimum width, height and right margin all come from
            // resources at the current density.
            actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.sp_28));
            int paddingH = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            actionView.setPadding(paddingH, actionView.getPaddingTop(),
                    paddingH, actionView.getPaddingBottom());
            actionView.setMinWidth(getResources().getDimensionPixelOffset(R.dimen.dp_160));

            ViewGroup.LayoutParams lp = actionView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.height = getResources().getDimensionPixelOffset(R.dimen.dp_66);
                mlp.rightMargin = paddingH;
                actionView.setLayoutParams(mlp);
            }
        }

        // ---- 关闭按钮 ----
        if (closeView != null) {
            // The close button gets a dp_36 square with dp_24 left and dp_32 right margins.
            ViewGroup.LayoutParams lp = closeView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.width  = getResources().getDimensionPixelOffset(R.dimen.dp_36);
                mlp.height = getResources().getDimensionPixelOffset(R.dimen.dp_36);
                mlp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_24);
                mlp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_32);
                closeView.setLayoutParams(mlp);
            }
        }

        // ---- 卡片高度 ----
        if (cardLayout != null) {
            // This resets the card to the fixed dp_100 height. updateCardHeight then sets it again
            // once the new sizes have been laid out.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cardLayout.getLayoutParams();
            lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_100);
            cardLayout.setLayoutParams(lp);
            postUpdateCardHeight();
        }

        // ---- maxWidth & margins ----
        maxWidth = getResources().getDimensionPixelOffset(R.dimen.dp_800);
        uploadLeftMargin = getResources().getDimensionPixelOffset(R.dimen.upload_notice_content_margin_left);
        normalLeftMargin = getResources().getDimensionPixelOffset(R.dimen.skin_space_4);

        // Asks for a layout pass after all parameter changes. The posted updateCardHeight runs
        // later and may change the card height again.
        requestLayout();
    }
}
