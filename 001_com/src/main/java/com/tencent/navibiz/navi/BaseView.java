/*
 * Base class for navigation card views that inflate their own layout and hide or show themselves,
 * animating alpha and, when a subclass opts in, height, width and vertical translation. Subclasses
 * supply the layout, the child lookup and the height, and switch each animation on through the
 * shouldAnimate* hooks. hide() and show() read those hooks, build one animator per enabled
 * property and play them together in one AnimatorSet. The fields hiding, manuallyHidden,
 * hiddenByContainer and refreshPaused hold the card's display state. Each new hide or show cancels
 * the previous set and starts from the values the cancelled animators last reached, so reversing
 * halfway does not jump.
 */
package com.tencent.navibiz.navi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.anim.AnimationConfig;
import app.device3.DensityAdapter;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;

public abstract class BaseView<T> extends RelativeLayout {
    /**
     * Called from onHidden, once the card has been set GONE, whether or not the hide was animated.
     */
    public static interface OnViewHideListener {
        void onViewHidden();
    }

    /**
     * Consumes every touch it receives, because consumeTouch always returns true, so a view
     * carrying this listener keeps touches from reaching the views behind it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final static OnTouchListener EMPTY_TOUCH_LISTENER = (view, motionEvent) -> consumeTouch(view, motionEvent);

    public Context context;
    /**
     * Holds the guide fragment weakly, so this card does not keep the fragment reachable on its
     * own.
     */
    public WeakReference<NaviGuideFragment> naviViewRef;
    public OnViewHideListener onViewHideListener;

    /**
     * The set that is playing now; hide() and show() each cancel and replace it, so one instance
     * runs at most one set at a time.
     */
    public AnimatorSet animatorSet;
    /**
     * Per-property animators from the last hide or show, kept so the next call can read where they
     * stopped and continue from there; an animated hide or show that skips a property sets its
     * field to null.
     */
    public ObjectAnimator heightAnimator;
    public ObjectAnimator alphaAnimator;
    public ValueAnimator widthAnimator;
    public ObjectAnimator translationAnimator;
    /**
     * True from the start of hide() until onHidden() or show() clears it; this is how show() tells
     * a running hide, which it reverses, from a card that is already shown.
     */
    public boolean hiding;
    /**
     * Set by manualHide and cleared by showView, clearManualHide and resetHideFlag; isDisplaying
     * is its only reader.
     */
    public boolean manuallyHidden;
    /**
     * While true, show() turns into hide(); set through setHideByPriorityContainer.
     */
    public boolean hiddenByContainer;
    public boolean refreshPaused;

    public abstract ViewGroup getRoot();

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated into this view before initAttributes and initView, so initView
        // can find the inflated children. These calls run inside a subclass's super() call, so a
        // subclass field with an explicit initializer is reset to that value after initView
        // returns.
        LayoutInflater.from(context).inflate(getLayout(), this);
        initAttributes(context, attrs);
        initView();
        manuallyHidden = false;
    }

    public void initAttributes(Context context, AttributeSet attrs) {

    }

    public abstract int getLayout();

    public abstract void initView();

    /**
     * Animations play only when this is true; by default it follows NaviSceneManager's
     * isNavigatingOrCommute.
     */
    public boolean isPlayAnimationEnabled() {
        return NaviSceneManager.getInstance().isNavigatingOrCommute();
    }

    public boolean isLandscape() {
        int mode = DensityAdapter.getCurrentScreenMode(getResources());
        return mode == 2;
    }

    public abstract int getViewHeight();

    public int getViewWidth() {
        return 0;
    }

    public static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    public boolean isHiding() {
        return hiding;
    }

    /**
     * The measured height is only set after a measure pass, so this is 0 before the first layout.
     */
    public int getCalculateHeight() {
        return getMeasuredHeight();
    }

    /**
     * Does nothing when the card is already GONE or a hide is running, so repeated calls don't
     * restart the animation.
     */
    public void hide() {
        if (getVisibility() == GONE || hiding) {
            return;
        }
        hiding = true;
        // Animates only if AnimationConfig has view animation open and is not in default mode, and
        // both isAnimationEnabledForHide and isPlayAnimationEnabled hold; otherwise, or when no
        // property is enabled, the card goes GONE and onHidden runs at once.
        if (AnimationConfig.getInstance().isViewAnimationOpen()
            && isAnimationEnabledForHide()
            && !AnimationConfig.getInstance().isDefaultMode()
            && isPlayAnimationEnabled()) {
            if (shouldAnimateHeightOnHide()) {
                // Starts from the height an interrupted animator reached, e.g. 60 of 126 when a
                // show was cancelled halfway, instead of jumping to getViewHeight().
                float height = getViewHeight();
                if (heightAnimator != null) {
                    Object animatedValue = heightAnimator.getAnimatedValue("height");
                    if (animatedValue != null) {
                        height = (Float) animatedValue;
                    }
                    heightAnimator.removeAllListeners();
                    heightAnimator.cancel();
                    heightAnimator = null;
                }
                // ObjectAnimator calls the target's setHeight(float) by property name each frame,
                // so the target view must have that setter; for this view it writes the layout
                // params.
                heightAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "height", height, 0);
                heightAnimator.setInterpolator(getViewAnimInterpolatorForHide());
                heightAnimator.setDuration(getViewAnimDurationForHide());
            } else {
                heightAnimator = null;
            }
            if (shouldAnimateWidthOnHide()) {
                // Unlike height, width always starts from getViewWidth(), which is 0 unless
                // overridden. A ValueAnimator has no target, so the values reach the subclass only
                // through onAnimUpdate.
                float width = getViewWidth();
                if (widthAnimator != null) {
                    widthAnimator.removeAllListeners();
                    widthAnimator.cancel();
                    widthAnimator = null;
                }
                widthAnimator = ValueAnimator.ofFloat(width, 0);
                widthAnimator.setInterpolator(getViewAnimInterpolatorForHide());
                widthAnimator.setDuration(getViewAnimDurationForHide());
                widthAnimator.addUpdateListener(animation -> onHideAnimUpdate(animation));
            } else {
                widthAnimator = null;
            }

            if (shouldAnimateTranslationOnHide()) {
                float translation = 0;
                if (translationAnimator != null) {
                    Object animatedValue = translationAnimator.getAnimatedValue("translationY");
                    if (animatedValue != null) {
                        translation = (Float) animatedValue;
                    }
                    translationAnimator.removeAllListeners();
                    translationAnimator.cancel();
                    translationAnimator = null;
                }
                // Slides up by half the view height; getViewHeight() / 2 is integer division, so a
                // height of 125 ends at -62.
                translationAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "translationY", translation, -(getViewHeight() / 2));
                translationAnimator.setInterpolator(getViewAnimInterpolatorForHide());
                translationAnimator.setDuration(getViewAnimDurationForHide());
            } else {
                translationAnimator = null;
            }

            if (shouldAnimateAlphaOnHide()) {
                // Starts fully opaque unless an earlier alpha animator left a value, e.g. 0.4 when
                // a show was cut short. Alpha uses its own interpolator and duration getters.
                float alpha = 1.0f;
                if (alphaAnimator != null) {
                    Object animatedValue = alphaAnimator.getAnimatedValue("alpha");
                    if (animatedValue != null) {
                        alpha = (Float) animatedValue;
                    }
                    alphaAnimator.removeAllListeners();
                    alphaAnimator.cancel();
                    alphaAnimator = null;
                }
                alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha", alpha, 0);
                alphaAnimator.setInterpolator(getViewAlphaAnimInterpolatorForHide());
                alphaAnimator.setDuration(getViewAlphaAnimDurationForHide());
            } else {
                alphaAnimator = null;
            }

            if (animatorSet != null) {
                // Listeners are removed before cancel because cancelling an AnimatorSet still
                // calls onAnimationEnd. Without this, the old set could set the card GONE or call
                // onShown after the new animation had started.
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet = null;
            }
            animatorSet = new AnimatorSet();
            ArrayList<Animator> animatorList = new ArrayList<>();
            if (heightAnimator != null) {
                animatorList.add(heightAnimator);
            }
            if (widthAnimator != null) {
                animatorList.add(widthAnimator);
            }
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
                        // Runs only if this set ends without being replaced, because each later
                        // hide or show strips this listener first.
                        setVisibility(GONE);
                        onHidden();
                    }
                });
                animatorSet.start();
            } else {
                setVisibility(GONE);
                onHidden();
            }
        } else {
            setVisibility(GONE);
            onHidden();
        }
    }

    /**
     * A card that is still VISIBLE counts as not displaying while manually or container hidden,
     * e.g. between manualHide() and the end of its fade-out.
     */
    public boolean isDisplaying() {
        return getVisibility() == View.VISIBLE
            && !manuallyHidden
            && !hiddenByContainer;
    }

    public void resetHideFlag() {
        manuallyHidden = false;
    }

    public boolean isAutoHideEnabled() {
        return false;
    }

    public int getPriority() {
        return 0;
    }

    /**
     * Width updates from hide and from show both end in onAnimUpdate.
     */
    private void onHideAnimUpdate(ValueAnimator animator) {
        onAnimUpdate(animator);
    }

    private void onShowAnimUpdate(ValueAnimator animator) {
        onAnimUpdate(animator);
    }

    /**
     * Receives each frame of the show height animation; the hide height animator registers no
     * update listener, so this is not called while hiding.
     */
    public void onHeightAnimUpdate(ValueAnimator animator) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Runs once the card is GONE, animated or not; clearing hiding here lets later hide() and
     * show() calls treat the card as settled.
     */
    public void onHidden() {
        hiding = false;
        if (onViewHideListener != null) {
            onViewHideListener.onViewHidden();
        }
    }

    public void onShown() { }

    public void onAnimUpdate(ValueAnimator animation) { }

    /**
     * Durations are in milliseconds: 250 for hide against 400 for show, for height, width and
     * translation; alpha has its own pair below.
     */
    public int getViewAnimDurationForHide() {
        return 250;
    }

    public int getViewAnimDurationForShow() {
        return 400;
    }

    public PathInterpolator getViewAnimInterpolatorForHide() {
        return AnimationConfig.Interpolators.easeIn();
    }

    public PathInterpolator getViewAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.decelerate();
    }

    /**
     * By default, devices that AppUtils2.isNotLowPerformance reports as low performance skip both
     * hide and show animations.
     */
    public boolean isAnimationEnabledForHide() {
        return AppUtils2.isNotLowPerformance();
    }

    public boolean isAnimationEnabledForShow() {
        return AppUtils2.isNotLowPerformance();
    }

    public boolean shouldAnimateHeightOnHide() {
        return false;
    }

    /**
     * By default only alpha animates, in both directions; height, width and translation are opt-in
     * for subclasses.
     */
    public boolean shouldAnimateAlphaOnHide() {
        return true;
    }

    public boolean shouldAnimateHeightOnShow() {
        return false;
    }

    public boolean shouldAnimateAlphaOnShow() {
        return true;
    }

    public boolean shouldAnimateWidthOnShow() {
        return false;
    }

    public boolean shouldAnimateWidthOnHide() {
        return false;
    }

    public boolean shouldAnimateTranslationOnShow() {
        return false;
    }

    public boolean shouldAnimateTranslationOnHide() {
        return false;
    }

    /**
     * All ObjectAnimators target this view; a subclass can return a child to animate that child
     * instead of the whole card.
     */
    public View getAnimTargetView() {
        return this;
    }

    public void setEmptyTouchListener(View view) {
        if (view != null) {
            view.setOnTouchListener(EMPTY_TOUCH_LISTENER);
        }
    }

    /**
     * The "height" animator calls this each frame; the cast truncates to whole pixels, so 62.7
     * becomes 62.
     */
    public void setHeight(float height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = (int) height;
        setLayoutParams(lp);
    }

    /**
     * The flag is set before hide() or show() runs, because show() checks it first and hides
     * instead while it is true.
     */
    public void setHideByPriorityContainer(boolean hide) {
        hiddenByContainer = hide;
        if (hiddenByContainer) {
            hide();
        } else {
            show();
        }
    }

    public void setNaviView(NaviGuideFragment fragment) {
        naviViewRef = new WeakReference<>(fragment);
    }

    public void setOnViewHideListener(OnViewHideListener listener) {
        onViewHideListener = listener;
    }

    /**
     * A container-hidden card is hidden instead. A VISIBLE card returns early unless a hide is
     * running; in that case the hide is reversed from the values it has reached.
     */
    public void show() {
        if (hiddenByContainer) {
            hide();
            return;
        } else if (getVisibility() == VISIBLE && !hiding) {
            return;
        }
        hiding = false;
        // Made VISIBLE before animating, so the card is on screen while alpha and height rise from
        // their start values.
        setVisibility(VISIBLE);

        if (AnimationConfig.getInstance().isViewAnimationOpen()
            && isAnimationEnabledForShow()
            && isPlayAnimationEnabled()) {
            if (shouldAnimateHeightOnShow()) {
                float from = 0;
                if (heightAnimator != null) {
                    Object animatedValue = heightAnimator.getAnimatedValue("height");
                    if (animatedValue != null) {
                        from = (Float) animatedValue;
                    }
                    heightAnimator.removeAllListeners();
                    heightAnimator.cancel();
                    heightAnimator = null;
                }
                heightAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "height", from, getViewHeight());
                heightAnimator.setInterpolator(getViewAnimInterpolatorForShow());
                heightAnimator.setDuration(getViewAnimDurationForShow());
                heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        onHeightAnimUpdate(animation);
                    }
                });
            } else {
                heightAnimator = null;
            }
            if (shouldAnimateWidthOnShow()) {
                if (widthAnimator != null) {
                    widthAnimator.removeAllListeners();
                    widthAnimator.cancel();
                    widthAnimator = null;
                }
                widthAnimator = ValueAnimator.ofFloat(0, getViewWidth());
                widthAnimator.setInterpolator(getViewAnimInterpolatorForShow());
                widthAnimator.setDuration(getViewAnimDurationForShow());
                widthAnimator.addUpdateListener(animation -> onShowAnimUpdate(animation));
            } else {
                widthAnimator = null;
            }

            if (shouldAnimateTranslationOnShow()) {
                // By default it starts half the view height above its place, e.g. -63 for a height
                // of 126, the same offset where a hide ends.
                float translation = -(getViewHeight() / 2);
                if (translationAnimator != null) {
                    Object animatedValue = translationAnimator.getAnimatedValue("translationY");
                    if (animatedValue != null) {
                        translation = (Float) animatedValue;
                    }
                    translationAnimator.removeAllListeners();
                    translationAnimator.cancel();
                    translationAnimator = null;
                }
                translationAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "translationY", translation, 0);
                translationAnimator.setInterpolator(getViewAnimInterpolatorForShow());
                translationAnimator.setDuration(getViewAnimDurationForShow());
            } else {
                translationAnimator = null;
            }

            if (shouldAnimateAlphaOnShow()) {
                float alpha = 0.0f;
                if (alphaAnimator != null) {
                    Object animatedValue = alphaAnimator.getAnimatedValue("alpha");
                    if (animatedValue != null) {
                        alpha = (Float) animatedValue;
                    }
                    alphaAnimator.removeAllListeners();
                    alphaAnimator.cancel();
                    alphaAnimator = null;
                }
                // After a cancelled hide, e.g. at alpha 0.4, this fades 0.4 to 1 over the full
                // show duration of 400 ms.
                alphaAnimator = ObjectAnimator.ofFloat(getAnimTargetView(), "alpha", alpha, 1);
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
            ArrayList<Animator> animatorList = new ArrayList<>();
            if (heightAnimator != null) {
                animatorList.add(heightAnimator);
            }
            if (widthAnimator != null) {
                animatorList.add(widthAnimator);
            }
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
                        onShown();
                    }
                });
                animatorSet.start();
            } else {
                onShown();
            }
        } else {
            // Without animation, any running set is stopped and alpha and translationY are reset,
            // since an earlier animated hide can leave them at 0 and at a negative offset.
            if (animatorSet != null) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet = null;
            }
            getAnimTargetView().setAlpha(1f);
            getAnimTargetView().setTranslationY(0f);
            onShown();
        }
    }

    public PathInterpolator getViewAlphaAnimInterpolatorForHide() {
        return AnimationConfig.Interpolators.easeIn();
    }

    public PathInterpolator getViewAlphaAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.decelerate();
    }

    public int getViewAlphaAnimDurationForHide() {
        return 250;
    }

    public int getViewAlphaAnimDurationForShow() {
        return 400;
    }

    /**
     * Marks the card as manually hidden before hiding it, so isDisplaying is false at once even
     * while the fade-out runs.
     */
    public void manualHide() {
        manuallyHidden = true;
        hide();
    }

    public void clearManualHide() {
        manuallyHidden = false;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows the card again after a manual hide.
     */
    public void showView() {
        manuallyHidden = false;
        show();
    }

    /**
     * A paused card is hidden and stays paused until resumeRefresh().
     */
    public void pauseRefresh() {
        refreshPaused = true;
        hide();
    }

    public void resumeRefresh() {
        refreshPaused = false;
        show();
    }

    public boolean isRefreshPaused() {
        return refreshPaused;
    }

    /**
     * Gives the card the width of the guide card column; a card that lays out its own children
     * overrides this.
     */
    public void setCardWidth(int width) {
        // Params are written back only when the width changes, which avoids a needless relayout;
        // with no params yet, e.g. before the card has a parent, nothing happens.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.width != width) {
            params.width = width;
            setLayoutParams(params);
        }
    }
}
