/*
 * A plain mutable holder for one animation's settings: timing, repetition, fill flags,
 * interpolator name, target and keyframe lists grouped under string keys.
 */
package com.tencent.selritra.core.anim;

import android.animation.Keyframe;

import java.util.List;
import java.util.Map;

public class AnimationConfig {
    public String name;
    public long duration;
    public String keyframesName;
    /**
     * Each key maps to the keyframes for that key, in playback order.
     */
    public Map<String, List<Keyframe>> keyframes;
    public String target;
    public long startDelay;
    public int repeatCount;
    public int repeatMode;
    public boolean autoStart;
    public boolean reverse;
    public String interpolatorName;
    public boolean fillBefore;
    public boolean fillAfter;
    /** Transform origin of scale, e.g. "50% 50%". */
    public String scaleTransformOrigin;
    /** Transform origin of rotate, e.g. "50% 50%". */
    public String rotateTransformOrigin;
}
