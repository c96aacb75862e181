/*
 * No-op Animator.AnimatorListener: all four callbacks are empty, so an anonymous subclass can
 * override just one, for example onAnimationEnd.
 */
package com.tencent.wecarnavi.agent.ui.common.anim;

import android.animation.Animator;

public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
