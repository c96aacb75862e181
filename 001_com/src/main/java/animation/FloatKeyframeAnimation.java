/*
 * Produces a float for each keyframe segment by linearly blending the keyframe's start and end
 * values by its progress. A value callback that returns non-null takes precedence over the blend.
 * getValue, which the base class calls, and getCurrentValue, which uses the current keyframe and
 * eased progress, both go through interpolateValue.
 */
package animation;

import java.util.List;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float> {

  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  public float getCurrentValue() {
    return interpolateValue(getCurrentKeyframe(), getInterpolatedProgress());
  }

  public float interpolateValue(Keyframe<Float> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    if (this.valueCallback != null) {
      Float value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
          keyframe.endValue, keyframeProgress, getLinearProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }
    // Progress is passed unclamped, unlike the integer variant. For start 10, end 20 and progress
    // 0.5 this yields 15.
    return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
  }

  @Override public Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
    return interpolateValue(keyframe, keyframeProgress);
  }
}
