/*
 * Drives one widget's CSS keyframe animation. markProperty and checkProperties turn changed style
 * properties into pending flags: a play-state change asks only for a run, and any other animation
 * property asks for a rebuild. updateAnimation consumes the flags, builds a new AnimatorWrapper
 * through AnimatorFactory when needed, and posts to the main thread the cancel of any replaced
 * animator plus a pause or resume chosen by the play state. The animator's start, end and pause
 * callbacks are forwarded as named events to the widget's card renderer.
 */
package com.tencent.selritra.core.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import app.units.Pair2;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.css.CssCascadingSelector;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import lorvorix.CssProperty;
import lorvorix.StyleNode;

import layout.css.CssRuleGroup;

import render.style.InterpolatorData;

import event.EventDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VLAnimator {

    /**
     * Property names that markProperty treats as animation properties.
     */
    public static final Set<String> ANIMATION_PROPERTIES = new HashSet<String>() {
        {
            add(CssProperty.animationName.cssName);
            add(CssProperty.animationDuration.cssName);
            add(CssProperty.animationTimingFunction.cssName);
            add(CssProperty.animationDelay.cssName);
            add(CssProperty.animationIterationCount.cssName);
            add(CssProperty.animationDirection.cssName);
            add(CssProperty.animationFillMode.cssName);
            add(CssProperty.animationPlayState.cssName);
        }
    };
    private static final int FLAG_NONE = 0;
    /**
     * The flags are separate bits, so a rebuild and a run can be pending together.
     */
    private static final int FLAG_NEED_REBUILD = 1;
    private static final int FLAG_NEED_RUN = 2;
    public final MutableStatesAccessor statesAccessor;
    public final VLBaseWidget widget;
    public int pendingFlags = FLAG_NONE;
    public AnimatorWrapper animatorWrapper;

    public VLAnimator(VLBaseWidget widget, MutableStates mutableStates) {
        this.widget = widget;
        statesAccessor = new MutableStatesAccessor(mutableStates);
        // A new instance starts with a rebuild pending, so the first updateAnimation builds from
        // the current style.
        pendingFlags |= FLAG_NEED_REBUILD;
    }

    public static void dispatchAnimationState(VLAnimator animator, String animatorName, String state) {
        animator.postAnimationEvent(animatorName, state);
    }

    public static void cancelAnimator(AnimatorWrapper oldAnimatorWrapper) {
        oldAnimatorWrapper.cancel();
    }

    private void pauseAnimator() {
        if (animatorWrapper != null) {
            animatorWrapper.pause();
        }
    }

    private void resumeAnimator() {
        if (animatorWrapper != null) {
            animatorWrapper.resumeOrStart();
        }
    }

    public static void runAll(List<Runnable> list) {
        for (Runnable r : list) {
            r.run();
        }
    }

    public static Pair2<Boolean, Integer> decodeRepeatMode(int repeatMode) {
        // Direction 1 and 3 set reverse, while 2 and 3 use REVERSE repeat mode; 3 gives (true,
        // REVERSE) and 0 gives (false, RESTART).
        boolean reverse = repeatMode == 1 || repeatMode == 3;
        int repMode = ValueAnimator.RESTART;
        if (repeatMode == 2 || repeatMode == 3) {
            repMode = ValueAnimator.REVERSE;
        }
        return new Pair2<>(reverse, repMode);
    }

    public static boolean[] decodeFillMode(int fillMode) {
        // Mode 1 fills before only, 2 after only and 3 both; 0 and any other value give neither.
        if (fillMode == 0) {
            return new boolean[]{false, false};
        }
        return new boolean[]{fillMode == 1 || fillMode == 3, fillMode == 2 || fillMode == 3};
    }

    public static int decodeRepeatCount(int iterationCount) {
        // Iterations become repeats: 3 gives 2, 0 gives 0, and any negative value gives -1, which
        // ValueAnimator treats as infinite repetition.
        return iterationCount > 0 ? iterationCount - 1 : iterationCount == 0 ? 0 : -1;
    }

    /**
     * Cancels the current animation, if any.
     */
    public void cancelAnimation() {
        // Copies the field into a local, so the posted task cancels the wrapper that was current
        // at call time even if the field is replaced first.
        AnimatorWrapper wrapper = animatorWrapper;
        if (wrapper != null) {
            ThreadManager2.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    wrapper.cancel();
                }
            });
        }
    }

    public void updateAnimation(CssCascadingSelector widget, StyleNode ruleWidget) {
        AnimatorWrapper oldAnimatorWrapper = animatorWrapper;
        if ((pendingFlags & FLAG_NEED_REBUILD) > 0) {
            // The flag is cleared before building, so a build that returns null is not retried
            // until markProperty asks for another rebuild.
            pendingFlags &= ~FLAG_NEED_REBUILD;
            animatorWrapper = createAnimator(widget, ruleWidget);
            if (animatorWrapper != null) {
                // A run is scheduled only after a successful build; with no animation name or no
                // matching keyframes the field becomes null and nothing starts.
                pendingFlags |= FLAG_NEED_RUN;
            }
        }
        List<Runnable> toInvoke = new ArrayList<>();
        // Cancels the old wrapper whenever the field changed, including when the rebuild gave
        // null, so removing the animation name stops a running animation.
        if (oldAnimatorWrapper != null && oldAnimatorWrapper != animatorWrapper) {
            toInvoke.add(() -> cancelAnimator(oldAnimatorWrapper));
        }
        // A run can come from a fresh build or from a play-state change alone; in the latter case
        // the existing wrapper is paused or resumed without a rebuild.
        if ((pendingFlags & FLAG_NEED_RUN) > 0) {
            pendingFlags &= ~FLAG_NEED_RUN;
            int playState = ruleWidget.get(CssProperty.animationPlayState);
            // Play state 0 pauses and 1 resumes or starts; any other value queues nothing.
            if (playState == 0) {
                toInvoke.add(() -> pauseAnimator());
            } else if (playState == 1) {
                toInvoke.add(() -> resumeAnimator());
            }
        }
        // All work goes out as one task, so the old animator is cancelled before the pause or
        // resume, and both happen on the main thread after this method returns; pause and resume
        // read the field when they run.
        ThreadManager2.getInstance().postToMain(() -> runAll(toInvoke));
    }

    public final AnimatorWrapper createAnimator(CssCascadingSelector vlCtx, StyleNode ruleWidget) {
        String animationName = ruleWidget.get(CssProperty.animationName);
        // A null or empty name means no animation, and no keyframes are looked up.
        if (TextUtils.isEmpty(animationName)) {
            return null;
        }
        // A name with no matching keyframes group also yields no animator.
        CssRuleGroup keyframes = vlCtx.queryKeyframes(animationName);
        if (keyframes == null) {
            return null;
        }
        long duration = ruleWidget.get(CssProperty.animationDuration);
        InterpolatorData interpolator = ruleWidget.get(CssProperty.animationTimingFunction);
        long delay = ruleWidget.get(CssProperty.animationDelay);
        int iteration = ruleWidget.get(CssProperty.animationIterationCount);
        int direction = ruleWidget.get(CssProperty.animationDirection);
        int fillMode = ruleWidget.get(CssProperty.animationFillMode);

        Interpolator v$interp = interpolator.createInterpolator();
        int repCount = decodeRepeatCount(iteration);
        Pair2<Boolean, Integer> p$repeat = decodeRepeatMode(direction);
        boolean reverse = p$repeat.first;
        int repMode = p$repeat.second;
        boolean[] f$fill = decodeFillMode(fillMode);
        boolean fillBefore = f$fill[0];
        boolean fillAfter = f$fill[1];

        // The provider reads live values through the accessor, so implied 0% frames start from the
        // widget's present state.
        AnimatorWrapper wrapper = AnimatorFactory.buildAnimator(animationName, keyframes, statesAccessor::getValue);
        wrapper.configure(duration, delay, v$interp, repCount, repMode, reverse, fillBefore, fillAfter);
        wrapper.applyConfig(ruleWidget);

        String n$anim = wrapper.getName();
        // Start, end and pause are reported as "start", "end" and "pause" events; cancel, repeat
        // and resume send nothing.
        wrapper.attach(statesAccessor, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                dispatchAnimationState(VLAnimator.this, n$anim, "start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchAnimationState(VLAnimator.this, n$anim, "end");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }, new Animator.AnimatorPauseListener() {
            @Override
            public void onAnimationPause(Animator animation) {
                dispatchAnimationState(VLAnimator.this, n$anim, "pause");
            }

            @Override
            public void onAnimationResume(Animator animation) {

            }
        });
        return wrapper;
    }

    public boolean markProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean hit = ANIMATION_PROPERTIES.contains(key);
        if (hit) {
            // Only a play-state change asks for a run; any other animation property forces a full
            // rebuild.
            if (CssProperty.animationPlayState.cssName.equalsIgnoreCase(key)) {
                pendingFlags |= FLAG_NEED_RUN;
            } else {
                pendingFlags |= FLAG_NEED_REBUILD;
            }
        }
        // Reports whether the key is an animation property; the flags are set as a side effect.
        return hit;
    }

    /**
     * @return boolean dual, first: the props has animation, second: the props has others.
     */
    public boolean[] checkProperties(List<CssProperty<?>> props) {
        // Each property counts toward exactly one side and also marks pending flags;
        // [animation-duration, width] gives {true, true}, and a null list gives {false, false}.
        boolean a$anim = false;
        boolean a$other = false;
        if (props != null) {
            for (CssProperty<?> prop : props) {
                if (markProperty(prop.cssName)) {
                    a$anim = true;
                } else {
                    a$other = true;
                }
            }
        }
        return new boolean[]{a$anim, a$other};
    }

    public AnimationConfig getAnimationConfig() {
        // Null when no animator has been built or the last build produced none.
        return animatorWrapper == null ? null : animatorWrapper.getConfig();
    }

    public final void postAnimationEvent(String animatorName, String state) {
        EventDispatcher dispatcher = widget.getStyleDocument().getCardRenderer();
        // When the document has no card renderer the event is dropped.
        if (dispatcher != null) {
            dispatcher.postAnimationState(widget, animatorName, state);
        }
    }

}
