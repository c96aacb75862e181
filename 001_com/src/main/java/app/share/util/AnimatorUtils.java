/*
 * Builds float property animators on a view, so callers get one configured object in a single
 * call.
 */
package app.share.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtils {

    //创建
    public static ObjectAnimator createFloatAnimator(View view, String propertyName,
                                                     long duration, int repeatCount,
                                                     float... values) {
        // The varargs values are the animation keyframes; repeatCount 0 plays once, and each extra
        // repeat plays it again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, values);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        return animator;
    }
}
