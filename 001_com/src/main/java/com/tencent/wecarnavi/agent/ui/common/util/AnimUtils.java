/*
 * Reads the system animator duration scale by reflection and divides animation durations by it.
 */
package com.tencent.wecarnavi.agent.ui.common.util;

import android.animation.ValueAnimator;
import android.support.annotation.Keep;

import java.lang.reflect.Method;

@Keep
public class AnimUtils {

    public static float getSystemDurationScale() {
        try {
            // 使用反射获取该值
            Method method = ValueAnimator.class.getDeclaredMethod("getDurationScale");
            method.setAccessible(true);
            if (method != null) {
                Object obj = method.invoke(null);
                if (obj != null && obj instanceof Float) {
                    // A scale of 0 is returned as 1, which also keeps adjustDuration from dividing
                    // by zero.
                    return ((Float) obj) == 0 ? 1 : (Float) obj;
                }
            }
        } catch (Exception e) {
        }
        return 1.0f;
    }

    public static long adjustDuration(long duration) {
        // For example, 300 at scale 0.5 gives 600, and 300 at scale 2.0 gives 150.
        return (long) (duration / getSystemDurationScale());
    }
}
