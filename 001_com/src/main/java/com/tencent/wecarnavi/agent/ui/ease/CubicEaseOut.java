/*
 * Cubic ease-out: with t = time/duration - 1 it returns change·(t³+1)+begin, so at half the
 * duration it gives begin plus 87.5% of change.
 */
package com.tencent.wecarnavi.agent.ui.ease;

public class CubicEaseOut extends BaseEasingMethod {

    public CubicEaseOut(float duration) {

        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {

        return change * ((time = time / duration - 1) * time * time + 1) + begin;
    }
}
