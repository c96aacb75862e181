/*
 * Adapts the cubic easing to Android's Interpolator. Each input fraction is passed to the easing
 * object's evaluate with 0 and 1 as the other arguments, and a timestamp is logged on every call.
 */
package com.tencent.wecarnavi.agent.ui.ease;

import android.support.annotation.Keep;
import android.view.animation.Interpolator;

import com.tencent.wecarnavi.agent.ui.entry.DataDisplayHelper;

@Keep
public class CubicEaseOutInterpolator implements Interpolator {
    private CubicEaseOut easeOut;

    public CubicEaseOutInterpolator(long duration) {
        easeOut = new CubicEaseOut(duration);
    }

    @Override
    public float getInterpolation(float input) {
        DataDisplayHelper.logCurrentTime("Animation getInterpolation");
        return easeOut.evaluate(input, 0, 1);
    }
}
