/*
 * Floating notice card that promotes a mini app and lets the user open it or dismiss it. bind
 * fills in the title, a "预计…到达" description, the action label and a round logo, then calls show.
 * show and hide animate alpha, and translation when a hook allows it, starting from whatever value
 * a running animation has reached; the isShowing and isHiding flags let a reversal proceed instead
 * of hitting the early return. attach must run before updateLayout, which sizes the card and
 * places it through constraints on rootLayout. The action button logs the event, hides the card
 * and launches the mini app; the close button logs the event and hides the card.
 */
package com.tencent.navibiz.miniapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.utils.MiniAppHelper;

import app.anim.AnimationConfig;
import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.util.ConstraintBuilder;
import app.util.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

import theme.ThemeUpdateListener;

import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;

import com.bumptech.glide.Glide;

public class MiniAppNoticeView extends FrameLayout implements View.OnClickListener, ThemeUpdateListener {
    private static final String TAG = "MiniAppNoticeView";

    /**
     * Set only by attach; updateLayout dereferences it, so attach must come first.
     */
    public MainNaviViewApi mainUI;
    /**
     * Parent ConstraintLayout that every constraint change is applied to, so it must contain this
     * view's id.
     */
    public ConstraintLayout rootLayout;

    public ViewGroup contentLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView actionView;
    public ImageView closeView;

    public MiniAppInfo miniAppInfo;

    // 动画相关
    public boolean isShowing;
    /**
     * True from the start of hide until onHideFinished, which lets show run while the view is
     * still VISIBLE but fading out.
     */
    public boolean isHiding;
    /**
     * Replaced on every show or hide. Listeners are removed before cancel, so the old end callback
     * cannot fire later, for example setting GONE after a new show.
     */
    public AnimatorSet animatorSet;
    /**
     * Kept between calls so the next animation can start from its current translationY.
     */
    public ObjectAnimator translationAnimator;
    public ObjectAnimator alphaAnimator;

    public MiniAppNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with this view as the attached root, so the ids below are looked up inside the
        // inflated layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mini_app_notice_view, this);
        contentLayout = view.findViewById(R.id.cl_notice_layout);
        iconView = view.findViewById(R.id.iv_notice_icon);
        titleView = view.findViewById(R.id.tv_notice_title);
        descView = view.findViewById(R.id.tv_notice_des);
        actionView = view.findViewById(R.id.tv_notice_action);
        closeView = view.findViewById(R.id.iv_notice_close);

        // One listener serves both buttons; onClick tells them apart by view id.
        actionView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void bind(MiniAppInfo miniAppInfo, String title) {
        this.miniAppInfo = miniAppInfo;

        titleView.setText(miniAppInfo.getTitle());
        // The title fills the first slot; with title "10分钟" and intro "可加油" the text is
        // "预计10分钟到达，可加油", and an empty intro gives "预计10分钟到达".
        String desc = String.format(
                "预计%s到达%s",
                title,
                TextUtils.isEmpty(miniAppInfo.getNaviBeforeIntro()) ? "" : "，" + miniAppInfo.getNaviBeforeIntro());
        descView.setText(desc);
        actionView.setText(this.miniAppInfo.getAction());
        Glide.with(this)
                .load(miniAppInfo.getAppLogo())
                .transform(new CircleCrop())
                .placeholder(ResourceUtils2.getDrawable(R.drawable.mini_app_image_place_holder))
                .error(ResourceUtils2.getDrawable(R.drawable.mini_app_image_place_holder))
                .into(iconView);

        // Rebinding while the card is already visible and not hiding only refreshes the content,
        // because show returns early.
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_notice_action) {
            // With nothing bound, the action tap neither hides the card nor launches anything.
            if (miniAppInfo == null) {
                return;
            }
            // 诊断
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_MINIAPP);
            // 关闭通知区域
            hide();
            // 跳转小程序
            launchMiniApp2();
        } else if (id == R.id.iv_notice_close) {
            // 诊断
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CLOSE_NOTICE_DIALOG);
            // 关闭通知区域
            hide();
        }
    }

    public boolean isNoticeVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Called from onMeasure so the parent stops clipping, letting the card draw outside the
     * parent's bounds, for example during a translation.
     */
    private void setParentClipChildren(boolean clipChildren) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(clipChildren);
        }
    }

    /**
     * Alpha goes to contentLayout only. The alpha animator targets this view by property name, so
     * fades pass through this setter. The null check covers calls made before the constructor
     * assigns contentLayout.
     */
    @Override
    public void setAlpha(float alpha) {
        if (contentLayout != null) {
            contentLayout.setAlpha(alpha);
        }
    }

    /**
     * Needs attach first. In landscape the card is dp_796 wide and dp_114 tall (resetWidth is used
     * as the height); in portrait the width follows the screen width. Say dp_844 is 844px and
     * dp_48 is 48px: an 800px screen gives 800 - 48 = 752px.
     */
    public void updateLayout() {
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        int defaultWidth = getResources().getDimensionPixelOffset(R.dimen.dp_796);
        int resetWidth = getResources().getDimensionPixelOffset(R.dimen.dp_114);
        if (mainUI.isLandScape()) {
            params.width = defaultWidth;
            params.height = resetWidth;
            contentLayout.setLayoutParams(params);
            // In the cruise scene the card keeps the default constraints; otherwise it waits for
            // the current fragment's view rect and places itself beside it.
            if (NaviSceneManager.getInstance().isCruiseScene()) {
                applyDefaultConstraints();
            } else {
                ViewUtils2.observeViewRect(
                        mainUI.getCurrentFragment().getView(), rect -> layoutWithRect(screenWidth, defaultWidth, rect));
            }
        } else {
            if (screenWidth > getResources().getDimensionPixelOffset(R.dimen.dp_844)) {
                params.width = defaultWidth;
            } else {
                params.width = screenWidth - getResources().getDimensionPixelOffset(R.dimen.dp_48);
            }
            params.height = resetWidth;
            contentLayout.setLayoutParams(params);
            applyDefaultConstraints();
        }
        // The layout params and constraint changes take effect on the next layout pass.
        requestLayout();
    }

    /**
     * The activity is stored through its MainNaviViewApi type; only isLandScape and
     * getCurrentFragment are used from it.
     */
    public void attach(MainUIActivity mainUI, ConstraintLayout rootLayout) {
        this.mainUI = mainUI;
        this.rootLayout = rootLayout;
    }

    @Override
    public void onThemeUpdate() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The card is registered while in a window and unregistered on detach, and onThemeUpdate
        // runs once immediately so the current theme applies.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before every measure, so clipping stays off even if the parent changes.
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 空间足够时，起始边距让出 rect 所占宽度；否则使用默认约束
    private void layoutWithRect(int screenWidth, int noticeRight, Rect rect) {
        int margin = getResources().getDimensionPixelOffset(R.dimen.card_margin_default);
        int padding = getResources().getDimensionPixelOffset(R.dimen.card_padding);
        int interval = margin + rect.width() + padding * 2;
        if (screenWidth - interval > noticeRight) {
            ConstraintBuilder builder = new ConstraintBuilder(rootLayout);
            builder.clearConstraint(getId(), ConstraintSet.END)
                    .setMargin(getId(), ConstraintSet.START, interval)
                    .getConstraintSet()
                    .applyTo(rootLayout);
        } else {
            applyDefaultConstraints();
        }
    }

    // 结束边对齐父布局，起始边距清零
    public final void applyDefaultConstraints() {
        ConstraintBuilder builder = new ConstraintBuilder(rootLayout);
        // Parent id 0 is ConstraintSet.PARENT_ID, so END is pinned to the parent's end edge.
        builder.clearConstraint(getId(), ConstraintSet.END)
                .connect(getId(), ConstraintSet.END, 0, ConstraintSet.END)
                .setMargin(getId(), ConstraintSet.START, 0)
                .getConstraintSet()
                .applyTo(rootLayout);
    }

    public void show() {
        // Returns only when visible and not hiding; a show during a fade-out carries on and
        // reverses it.
        if (getVisibility() == VISIBLE && !isHiding) {
            TLog.d(TAG, "showMiniAppNoticeView: return");
            return;
        }
        TLog.d(TAG, "showMiniAppNoticeView");
        isHiding = false;
        isShowing = true;
        setVisibility(VISIBLE);
        // Other devices skip animation entirely and finish the show at once.
        if (AppUtils2.isHighPerformanceDevice()) {
            if (canAnimateTranslationOnShow()) {
                // The default start is half the animation height above rest, for example -60 for a
                // height of 120.
                float from = -(getTranslationYAnimHeight() / 2);
                if (translationAnimator != null) {
                    Object animValue = translationAnimator.getAnimatedValue("translationY");
                    // Resumes from the running translation so an interrupted hide does not jump.
                    from = animValue != null ? (float) animValue : from;
                    translationAnimator.removeAllListeners();
                    translationAnimator.cancel();
                    translationAnimator = null;
                }
                translationAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "translationY", from, 0);
                translationAnimator.setInterpolator(getViewAnimInterpolatorForShow());
                translationAnimator.setDuration(getViewAnimDurationForShow());
            } else {
                translationAnimator = null;
            }
            if (canAnimateAlphaOnShow()) {
                float from = 0f;
                if (alphaAnimator != null) {
                    Object animValue = alphaAnimator.getAnimatedValue("alpha");
                    // Starts the fade-in from the current alpha of an interrupted fade-out instead
                    // of from 0.
                    from = animValue != null ? (Float) animValue : from;
                    alphaAnimator.removeAllListeners();
                    alphaAnimator.cancel();
                    alphaAnimator = null;
                }
                alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha", from, 1);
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
            List<Animator> animatorList = new ArrayList<>();
            if (translationAnimator != null) {
                animatorList.add(translationAnimator);
            }
            if (alphaAnimator != null) {
                animatorList.add(alphaAnimator);
            }
            // The list is empty only when both canAnimate hooks return false, and then the show
            // finishes synchronously.
            if (!animatorList.isEmpty()) {
                animatorSet.playTogether(animatorList);
                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // onShown runs first, then onShowFinished clears isShowing.
                        onShown();

                        onShowFinished();
                    }
                });
                animatorSet.start();
            } else {
                onShown();

                onShowFinished();
            }
        } else {
            onShown();

            onShowFinished();
        }
    }

    /**
     * Hook left empty here; it runs once per completed show, after any animation.
     */
    public void onShown() {

    }

    public void onShowFinished() {
        isShowing = false;
    }

    public void hide() {
        // Returns only when already GONE and not showing; a hide during a fade-in proceeds.
        if (getVisibility() == GONE && !isShowing) {
            TLog.d(TAG, "hideMiniAppNoticeView: return");
            return;
        }
        TLog.d(TAG, "hideMiniAppNoticeView");
        // isShowing is cleared at once, so a show arriving mid-fade sees isHiding and reverses
        // instead of returning early.
        isHiding = true;
        isShowing = false;
        if (AppUtils2.isHighPerformanceDevice()) {
            if (canAnimateTranslationOnHide()) {
                float from = 0f;
                if (translationAnimator != null) {
                    Object animValue = translationAnimator.getAnimatedValue("translationY");
                    // An interrupted show continues from its current translationY; a missing value
                    // falls back to 0.
                    from = animValue != null ? (float) animValue : 0f;
                    translationAnimator.removeAllListeners();
                    translationAnimator.cancel();
                    translationAnimator = null;
                }
                // Slides to half the animation height above rest, the same spot a show starts
                // from.
                translationAnimator =
                        ObjectAnimator.ofFloat(getAnimTargetView(), "translationY", from, -(getTranslationYAnimHeight()
                                / 2));
                translationAnimator.setInterpolator(getViewAnimInterpolatorForHide());
                translationAnimator.setDuration(getViewAnimDurationForHide());
            } else {
                translationAnimator = null;
            }
            if (canAnimateAlphaOnHide()) {
                float from = 1f;
                if (alphaAnimator != null) {
                    Object animValue = alphaAnimator.getAnimatedValue("alpha");
                    from = animValue != null ? (float) animValue : from;
                    alphaAnimator.removeAllListeners();
                    alphaAnimator.cancel();
                    alphaAnimator = null;
                }
                alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha", from, 0f);
                alphaAnimator.setInterpolator(getViewAlphaAnimInterpolatorForHide());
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
            List<Animator> animatorList = new ArrayList<>();
            if (translationAnimator != null) {
                animatorList.add(translationAnimator);
            }
            if (alphaAnimator != null) {
                animatorList.add(alphaAnimator);
            }
            if (!animatorList.isEmpty()) {
                animatorSet.playTogether(animatorList);
                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE is set only when the fade completes; a cancelled set has had its
                        // listeners removed, so it never sets GONE.
                        setVisibility(GONE);

                        onHideFinished();
                    }
                });
                animatorSet.start();
            } else {
                // Both hooks off: the card disappears immediately with no fade.
                setVisibility(GONE);

                onHideFinished();
            }
        } else {
            setVisibility(GONE);

            onHideFinished();
        }
    }

    public void onHideFinished() {
        isHiding = false;
    }

    /**
     * Translation is off by default while alpha is on; these public hooks, durations and
     * interpolators can be overridden by subclasses.
     */
    public boolean canAnimateTranslationOnHide() {
        return false;
    }

    public boolean canAnimateTranslationOnShow() {
        return false;
    }

    /**
     * Full travel height; the animations use half of it as the off-screen offset.
     */
    public int getTranslationYAnimHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_120);
    }

    public boolean canAnimateAlphaOnHide() {
        return true;
    }

    public boolean canAnimateAlphaOnShow() {
        return true;
    }

    /**
     * Durations are in milliseconds; 200 for each of the four animations.
     */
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

    public PathInterpolator getViewAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    public PathInterpolator getViewAnimInterpolatorForHide() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    public PathInterpolator getViewAlphaAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    public PathInterpolator getViewAlphaAnimInterpolatorForHide() {
        return AnimationConfig.Interpolators.easeInOut();
    }

    /**
     * Returns this, so the alpha animator goes through the overridden setAlpha and fades only
     * contentLayout.
     */
    public View getAnimTargetView() {
        return this;
    }

    /**
     * 启动小程序
     */
    public final void launchMiniApp2() {
        // Reads miniAppInfo directly; the action click path checks it for null before calling
        // this.
        MiniAppHelper.getInstance().launchMiniApp(miniAppInfo.getAppId(), miniAppInfo.getPath());
    }
}
