/*
 * Picks the top card background drawable from the state value, from whether the mini app view is
 * showing, and from an exit flag, and runs a repeating color animation on that background while
 * exit mode is on. setState only stores the value, so applyBackground has to be called afterwards
 * for it to show. appliedMode and appliedExitMode remember the last choice, so a repeat call with
 * unchanged inputs sets nothing. The exit animation methods switch exitMode and reapply the
 * background before starting or tearing down the animator.
 */
package navi.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.log.TLog;

import app.anim.AnimationConfig;
import app.util.AppUtils2;
import skin.theme.SkinViewAttrUtils;

public class NaviGuideTopBgController {
    public final NaviGuideFragment fragment;
    public int appliedMode = 0; // 0: eta, 1: eta bg2, 2: high way, 3: high way bg2
    /**
     * Exit flag of the last applied drawable; it is compared with exitMode so that a change of the
     * exit flag alone still causes a redraw.
     */
    public boolean appliedExitMode;

    /**
     * Any positive value selects the bg2 drawables and zero the plain ones. A negative value
     * matches neither branch and leaves the background as it is.
     */
    public int state;
    /**
     * Requested exit flag: set to true by startExitAnimation and back to false by
     * stopExitAnimation.
     */
    public boolean exitMode;
    /**
     * Null until the first start; stop sets it back to null, so the next start builds a new
     * animator.
     */
    public ValueAnimator colorAnimator;

    public NaviGuideTopBgController(NaviGuideFragment fragment) {
        this.fragment = fragment;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Example: with state 1, the mini app view showing and exitMode true, appliedMode becomes 3
     * and the high_way_anim_bg2 drawable is the last one set. When the mini app view is null, no
     * branch runs and the applied fields keep their values.
     */
    public void applyBackground() {
        if (state > 0) {
            if (fragment.getCardController().getNaviMiniAppView() != null
                && fragment.getCardController().getNaviMiniAppView().isShowing()) {
                // Both the mode and the exit flag are compared, so a change of exitMode alone sets
                // the background again.
                if (appliedMode != 3 || appliedExitMode != exitMode) {
                    appliedMode = 3;
                    SkinViewAttrUtils.setBackground(fragment.getActivity(),
                            fragment.getCardController().getTopBgView(),
                            R.drawable.fragment_navi_high_way_gradient_bg2);
                    appliedExitMode = exitMode;
                    SkinViewAttrUtils.setBackground(fragment.getActivity(),
                            fragment.getCardController().getTopBgView(),
                            exitMode
                                ? R.drawable.fragment_navi_high_way_anim_bg2
                                : R.drawable.fragment_navi_high_way_bg2);
                }
            } else if (fragment.getCardController().getNaviMiniAppView() != null
                && !fragment.getCardController().getNaviMiniAppView().isShowing()) {
                if (appliedMode != 1 || appliedExitMode != exitMode) {
                    appliedMode = 1;
                    SkinViewAttrUtils.setBackground(fragment.getActivity(),
                            fragment.getCardController().getTopBgView(),
                            R.drawable.fragment_navi_eta_gradient_bg2);
                    appliedExitMode = exitMode;
                    SkinViewAttrUtils.setBackground(fragment.getActivity(),
                            fragment.getCardController().getTopBgView(),
                            exitMode
                                ? R.drawable.fragment_navi_eta_anim_bg2
                                : R.drawable.fragment_navi_eta_bg2);
                }
            }
        } else if (state == 0) {
            // State zero uses the drawables without the bg2 suffix and records mode 2 or 0 in the
            // same way.
            if (fragment.getCardController().getNaviMiniAppView() != null
                && fragment.getCardController().getNaviMiniAppView().isShowing()) {
                if (appliedMode != 2 || appliedExitMode != exitMode) {
                    appliedMode = 2;
                    SkinViewAttrUtils.setBackground(fragment.getActivity(),
                            fragment.getCardController().getTopBgView(),
                            R.drawable.fragment_navi_high_way_gradient_bg);
                    appliedExitMode = exitMode;
                    SkinViewAttrUtils.setBackground(fragment.getActivity(),
                            fragment.getCardController().getTopBgView(),
                            exitMode
                                ? R.drawable.fragment_navi_high_way_anim_bg
                                : R.drawable.fragment_navi_high_way_bg);
                }
            } else if (fragment.getCardController().getNaviMiniAppView() != null
                && !fragment.getCardController().getNaviMiniAppView().isShowing()) {
                if (appliedMode != 0 || appliedExitMode != exitMode) {
                    appliedMode = 0;
                    SkinViewAttrUtils.setBackground(fragment.getActivity(),
                            fragment.getCardController().getTopBgView(),
                            R.drawable.fragment_navi_eta_gradient_bg);
                    appliedExitMode = exitMode;
                    SkinViewAttrUtils.setBackground(fragment.getActivity(),
                            fragment.getCardController().getTopBgView(),
                            exitMode
                                ? R.drawable.fragment_navi_eta_anim_bg
                                : R.drawable.fragment_navi_eta_bg);
                }
            }
        }
    }

    public void startExitAnimation() {
        // On low-performance devices nothing happens: exitMode stays unchanged and no animator
        // runs.
        if (AppUtils2.isNotLowPerformance()) {
            exitMode = true;
            applyBackground();
            // The animator is reused while it is non-null. Each pass lasts 750 ms, and reverse
            // mode with infinite repeats swings the color between the exit and exit_end colors
            // until it is cancelled.
            if (colorAnimator == null) {
                colorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        fragment.getResources().getColor(R.color.bg_guide_card_exit),
                        fragment.getResources().getColor(R.color.bg_guide_card_exit_end));
                colorAnimator.setDuration(750);
                colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
                colorAnimator.setInterpolator(AnimationConfig.Interpolators.fastOutSlowIn());
                colorAnimator.addUpdateListener(animation -> {
                    updateBackgroundColor(animation);
                });
            }

            // Skips start() while the animation is already running, so repeated calls don't
            // restart it.
            if (!colorAnimator.isRunning()) {
                colorAnimator.start();
            }
        }
    }

    private void updateBackgroundColor(ValueAnimator animation) {
        // Returns early when the card controller or the top view is gone.
        if (fragment.getCardController() == null || fragment.getCardController().getTopBgView() == null) {
            return;
        }

        Drawable drawable = fragment.getCardController().getTopBgView().getBackground();
        // Only a GradientDrawable is recolored; any other background ignores the animation. The
        // animated value is the ARGB int produced by ArgbEvaluator.
        if (drawable instanceof GradientDrawable) {
            int color = (int) animation.getAnimatedValue();
            ((GradientDrawable) drawable).setColor(color);
            fragment.getCardController().getTopBgView().setBackground(drawable);
        }
    }

    public void stopExitAnimation() {
        if (colorAnimator != null) {
            // The listeners are removed before cancel, so no later update reaches
            // updateBackgroundColor.
            colorAnimator.removeAllUpdateListeners();
            colorAnimator.cancel();
            colorAnimator = null;
            TLog.d("NaviGuideTopBgController", "onAnimation stopColorAnimator");
        }
        // Runs even when no animator existed: clearing exitMode and reapplying puts back the
        // non-anim drawable for the current state.
        exitMode = false;
        applyBackground();
    }
}
