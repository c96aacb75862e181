package animation;

import java.util.List;

import utils.ColorEvaluator;
import utils.MiscUtils;
import value.Keyframe2;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer> {
  public IntegerKeyframeAnimation(List<Keyframe2<Integer>> keyframes) {
    super(keyframes);
  }

  public int getCurrentValue() {
    return interpolateValue(getCurrentKeyframe(), getInterpolatedProgress());
  }

  public int interpolateValue(Keyframe2<Integer> keyframe, float keyframeProgress) {
    // Both ends are required, and a keyframe missing either one throws.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    // A non-null callback result wins. A null result falls back to color interpolation.
    if (this.valueCallback != null) {
      Integer value = this.valueCallback.resolveValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
          keyframe.endValue, keyframeProgress, getLinearProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }
    // Progress is clamped to 0..1 here, unlike the float and opacity variants, so a progress of
    // 1.2 is evaluated as 1.
    return ColorEvaluator.evaluate(MiscUtils.clamp(keyframeProgress, 0f, 1f), keyframe.startValue, keyframe.endValue);
  }

  @Override public Integer getValue(Keyframe2<Integer> keyframe, float keyframeProgress) {
    return interpolateValue(keyframe, keyframeProgress);
  }
}
