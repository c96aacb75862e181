/*
 * No-op Animation.AnimationListener: all three callbacks are empty, so a subclass overrides only
 * the ones it needs.
 */
package com.tencent.wecarnavi.agent.ui.common.anim;

import android.view.animation.Animation;

public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
