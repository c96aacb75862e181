// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public class Transition {
    public enum TransitionKeyType { GLOBAL, LOCAL }

    public final String key;
    public com.facebook.litho.animation.b[] properties;
    public j_2 animator;
    public int delay;
    public Transition child;

    public Transition(String key) {
        this.key = key;
    }

    public static Transition e(String key) {
        return new Transition(key);
    }

    public static Transition f(int delay, Transition transition) {
        Transition t = new Transition(transition.key);
        t.delay = delay;
        t.child = transition;
        return t;
    }

    public Transition l(com.facebook.litho.animation.b... properties) {
        this.properties = properties;
        return this;
    }

    public Transition m(j_2 animator) {
        this.animator = animator;
        return this;
    }

    /** Animator that runs over a fixed duration. */
    public static class j_2 {
    }

    /** Runs the animation over durationMs along the interpolator's curve. */
    public static class TimingTransitionAnimator extends j_2 {
        public final int durationMs;
        public final android.view.animation.Interpolator interpolator;

        public TimingTransitionAnimator(int durationMs, android.view.animation.Interpolator interpolator) {
            this.durationMs = durationMs;
            this.interpolator = interpolator;
        }
    }
}
