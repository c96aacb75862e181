/*
 * Plays an entry animation for a widget view once, on its first draw. On that first dispatchDraw
 * it asks the static custom creator for an Animation and falls back to the default creator when
 * that gives null. If an animation results, it is started and the children are not drawn on that
 * pass; later passes draw normally. Both creator slots are static, so one setAnimationCreator call
 * affects every instance drawn afterwards.
 */
package com.tencent.wecarnavi.agent.ui.common.anim;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.tencent.wecarnavi.agent.ui.common.baseview.SelectSRWidgetView;
import com.tencent.wecarnavi.agent.ui.common.sr.SRWidgetView;
import com.tencent.wecarnavi.agent.ui.data.SRData;
import com.tencent.wecarnavi.agent.ui.ease.CubicEaseOutInterpolator;

public abstract class AnimInSRWidget<T extends SRData> extends SRWidgetView<T> {

    public static AnimCreator sCustomAnimCreator = null;
    private static AnimCreator sDefaultAnimCreator = new DefaultAnimCreator();

    /**
     * Cleared before the animation is built, so a later draw pass never starts the animation a
     * second time.
     */
    boolean mFirstAttach = true;

    public AnimInSRWidget(Bundle args) {
        super(args);
    }


    @Keep
    public static void setAnimationCreator(AnimCreator creator) {
        sCustomAnimCreator = creator;
    }

    @Keep
    public interface AnimCreator {
        Animation onCreateAnimation(SRWidgetView v);
    }

    public static class DefaultAnimCreator implements AnimCreator {

        @Override
        public Animation onCreateAnimation(SRWidgetView v) {
            // Null views and SelectSRWidgetView get no animation, so the caller draws them right
            // away.
            if (null == v || v instanceof SelectSRWidgetView) {
                return null;
            }

            // Slides the view up from one full view height below its place (from Y = 1 × own
            // height to 0). setFillBefore keeps it at that lower offset until the animation
            // begins.
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation
                    .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            anim.setFillBefore(true);
            anim.setDuration(1000L);
            anim.setInterpolator(new CubicEaseOutInterpolator(1000L));
            return anim;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mFirstAttach) {
            mFirstAttach = false;
            Animation anim = null;
            if (sCustomAnimCreator != null) {
                anim = sCustomAnimCreator.onCreateAnimation(this);
            }

            if (anim == null) {
                anim = sDefaultAnimCreator.onCreateAnimation(this);
            }

            if (anim != null) {
                // This pass skips super.dispatchDraw; startAnimation invalidates the view, and the
                // next pass, with the flag now false, draws the children.
                startAnimation(anim);
            } else {
                super.dispatchDraw(canvas);
            }
        } else {
            super.dispatchDraw(canvas);
        }
    }

}
