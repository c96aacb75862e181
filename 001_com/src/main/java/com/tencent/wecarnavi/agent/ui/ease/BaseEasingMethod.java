/*
 * Adapts easing formulas of the form calculate(time, begin, change, duration) to Android's
 * TypeEvaluator. It converts the animator's fraction into elapsed time on mDuration.
 */
package com.tencent.wecarnavi.agent.ui.ease;

import android.animation.TypeEvaluator;

public abstract class BaseEasingMethod implements TypeEvaluator<Number> {
    protected float mDuration;

    public BaseEasingMethod(float duration) {
        mDuration = duration;
    }

    public abstract Float calculate(float time, float begin, float change, float duration);

    @Override
    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        // Example: a duration of 300, fraction 0.5, start 10 and end 30 give time 150, begin 10
        // and change 20.
        float time = mDuration * fraction;
        float begin = startValue.floatValue();
        float change = endValue.floatValue() - begin;
        return calculate(time, begin, change, mDuration);
    }
}
