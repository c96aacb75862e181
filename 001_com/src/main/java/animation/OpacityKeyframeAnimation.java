/*
 * Interpolates integer values per keyframe. A non-null callback result is returned as is;
 * otherwise start and end are linearly blended by the unclamped progress. getValue and
 * getCurrentValue both pass through interpolateValue, which throws an IllegalStateException when a
 * keyframe lacks either end value.
 */
package animation;

import java.util.List;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

public class OpacityKeyframeAnimation extends BaseKeyframeAnimation<Integer> {

  public OpacityKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    return interpolateValue(keyframe, keyframeProgress);
  }

  public int getCurrentValue() {
    return interpolateValue(getCurrentKeyframe(), getInterpolatedProgress());
  }

  public int interpolateValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    if (this.valueCallback != null) {
      Integer value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
          keyframe.endValue, keyframeProgress, getLinearProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }
    // For start 0, end 100 and progress 0.25 this yields 25. Eased progress outside 0–1 is not
    // clamped here, unlike the integer variant.
    return MiscUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
  }
}
