/*
 * Drives one named keyframe animation by writing a ValueAnimator's per-frame values into a
 * MutableStatesAccessor under each property name. The accessor and listeners are wired by attach,
 * which must come before start because start reads current values from the accessor. configure
 * puts timing onto the animator and sets the reverse, fill and initial-value flags. applyConfig
 * only records a style-derived AnimationConfig and changes neither the animator nor those flags.
 * Unless fillModeKeepState is set, start captures the current values and the end callback writes
 * them back, so the target returns to its pre-animation state.
 */
package com.tencent.selritra.core.anim;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import app.units.Pair2;

import lorvorix.CssProperty;

import lorvorix.StyleNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnimatorWrapper {

    public final String name;
    public final ValueAnimator animator;
    /**
     * Properties whose values start captures and applyKeyframeValues overwrites; each must have a
     * non-empty keyframe list when starting values are applied.
     */
    public final Set<String> propertyNames;
    public AnimationConfig config;
    public MutableStatesAccessor accessor;
    /**
     * When true, start plays the animator with reverse() and applyKeyframeValues takes the last
     * keyframe instead of the first.
     */
    public boolean reverse = false;
    /**
     * When true, start saves nothing and the end callback restores nothing, so the last animated
     * values stay on the accessor.
     */
    public boolean fillModeKeepState = false;
    /**
     * Has an effect only with a start delay above zero; see start.
     */
    public boolean useInitialValues = false;
    /** Values captured before the animation starts, restored when it ends. */
    public Map<String, Object> savedValues;
    /**
     * May be null, in which case applyKeyframeValues writes nothing.
     */
    public final Map<String, List<Keyframe>> keyframesByProperty;

    public AnimatorWrapper(String animName, ValueAnimator animator, Set<String> propertyNames,
            Map<String, List<Keyframe>> keyframesByProperty) {
        this.name = animName;
        this.propertyNames = propertyNames;
        this.animator = animator;
        this.keyframesByProperty = keyframesByProperty;
    }

    /**
     * Write the current animated values to the accessor.
     * Uses PropertyValuesHolder from the animator to read each animated property.
     */
    private void applyAnimatedValues(ValueAnimator anim) {
        // Each holder's property name is both the key for reading the animated value and the key
        // written to the accessor, so holder names must match accessor property names.
        for (PropertyValuesHolder pvh : anim.getValues()) {
            String propName = pvh.getPropertyName();
            Object val = anim.getAnimatedValue(propName);
            accessor.setValue(propName, val);
        }
    }

    /**
     * Apply the starting keyframe values (the last ones when reversed) to the accessor,
     * so that the start values are visible during the start delay.
     */
    public final void applyKeyframeValues() {
        if (keyframesByProperty == null) {
            return;
        }
        for (String propName : propertyNames) {
            List<Keyframe> keyframes = keyframesByProperty.get(propName);
            // With three keyframes, a reversed animation uses index 2 and a forward one uses index
            // 0; a missing or empty list for a name in propertyNames throws here.
            Keyframe kf = keyframes.get(reverse ? keyframes.size() - 1 : 0);
            accessor.setValue(propName, kf.getValue());
        }
    }

    /**
     * Restore saved values to the accessor.
     * Called when the animation ends and the final state is not kept.
     */
    public final void restoreValues() {
        if (savedValues == null) {
            return;
        }
        for (String propName : savedValues.keySet()) {
            Object original = savedValues.get(propName);
            accessor.setValue(propName, original);
        }
        // Clearing the map makes a second call a no-op until start saves values again.
        savedValues = null;
    }

    public void attach(MutableStatesAccessor accessor, Animator.AnimatorListener listener, Animator.AnimatorPauseListener pauseListener) {
        this.accessor = accessor;
        AnimatorWrapper self = this;
        // Runs on every animation frame, pushing all animated values to the accessor set just
        // above.
        animator.addUpdateListener(anim -> self.applyAnimatedValues(anim));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                listener.onAnimationStart(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Android's cancel() also fires onAnimationEnd after onAnimationCancel, so a
                // cancelled run restores its saved values here too.
                if (!self.fillModeKeepState) {
                    // Put back the values captured before the animation started.
                    restoreValues();
                }
                listener.onAnimationEnd(animator);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                listener.onAnimationCancel(animator);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                listener.onAnimationRepeat(animator);
            }
        });
        animator.addPauseListener(pauseListener);
    }

    public void cancel() {
        animator.cancel();
    }

    /**
     * Get the animation configuration (set by {@link #applyConfig}).
     */
    public AnimationConfig getConfig() {
        return config;
    }

    /**
     * Get the animation name.
     */
    public String getName() {
        return name;
    }

    public void pause() {
        animator.pause();
    }

    public void resumeOrStart() {
        // isStarted stays true during the start delay and while paused, so in those cases a repeat
        // call resumes rather than restarting and re-saving values.
        if (!animator.isStarted()) {
            start();
        } else {
            animator.resume();
        }
    }

    /**
     * Sets the animator and the flags that start reads; call it before start so the delay and
     * reverse choice apply to that run.
     */
    public void configure(long duration, long delay, Interpolator interpolator,
                            int repeatCount, int repeatMode, boolean reverse,
                            boolean fillModeKeepState, boolean useInitialValues) {
        this.animator.setDuration(duration);
        this.animator.setStartDelay(delay);
        this.animator.setInterpolator(interpolator);
        this.animator.setRepeatCount(repeatCount);
        this.animator.setRepeatMode(repeatMode);
        this.reverse = reverse;
        this.fillModeKeepState = fillModeKeepState;
        this.useInitialValues = useInitialValues;
    }

    public void start() {
        // Save original values before animation modifies them
        if (!fillModeKeepState) {
            Map<String, Object> saved = new HashMap<>();
            for (String prop : propertyNames) {
                saved.put(prop, accessor.getValue(prop));
            }
            savedValues = saved;
        }
        // Apply the starting keyframe values so that the view shows them
        // during the start delay.
        if (useInitialValues && animator.getStartDelay() > 0) {
            applyKeyframeValues();
        }
        if (reverse) {
            animator.reverse();
        } else {
            animator.start();
        }
    }

    /**
     * Read the animation configuration from the style.
     */
    public void applyConfig(StyleNode style) {
        // This local and the later local reverse shadow the fields; only config receives them, and
        // the wrapper's own name and reverse stay unchanged.
        String name = style.get(CssProperty.animationName);
        long duration = style.get(CssProperty.animationDuration);
        String timingType = style.get(CssProperty.animationTimingFunction).getInterpolatorName();
        long delay = style.get(CssProperty.animationDelay);
        int repeatCount = VLAnimator.decodeRepeatCount(style.get(CssProperty.animationIterationCount));

        int direction = style.get(CssProperty.animationDirection);
        int fillMode = style.get(CssProperty.animationFillMode);

        // The pair's first value is read as the reverse flag and its second as the ValueAnimator
        // repeat mode.
        Pair2<Boolean, Integer> animationDirection = VLAnimator.decodeRepeatMode(direction);
        boolean reverse = animationDirection.first;
        int repeatMode = animationDirection.second;

        // Element 0 is read as the fill-backwards flag and element 1 as fill-forwards.
        boolean[] animationFillMode = VLAnimator.decodeFillMode(fillMode);
        boolean fillBackwards = animationFillMode[0];
        boolean fillForwards = animationFillMode[1];

        // A new config replaces any earlier one, and its keyframes field points at this wrapper's
        // keyframe map.
        this.config = new AnimationConfig();
        config.name = name;
        config.duration = duration;
        config.interpolatorName = timingType;
        config.startDelay = delay;
        config.repeatCount = repeatCount;
        config.repeatMode = repeatMode;
        config.reverse = reverse;
        config.fillBefore = fillBackwards;
        config.fillAfter = fillForwards;
        config.keyframes = keyframesByProperty;
    }
}
