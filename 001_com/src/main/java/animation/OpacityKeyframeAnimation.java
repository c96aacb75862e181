package animation;

import java.util.List;

import utils.MiscUtils;
import value.Keyframe2;

public class OpacityKeyframeAnimation extends BaseKeyframeAnimation<Integer> {

  public OpacityKeyframeAnimation(List<Keyframe2<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public Integer getValue(Keyframe2<Integer> keyframe, float keyframeProgress) {
    return interpolateValue(keyframe, keyframeProgress);
  }

  public int getCurrentValue() {
    return interpolateValue(getCurrentKeyframe(), getInterpolatedProgress());
  }

  public int interpolateValue(Keyframe2<Integer> keyframe, float keyframeProgress) {
    // Both ends are required, and a keyframe missing either one throws.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    // A non-null callback result wins. A null result falls back to integer interpolation.
    if (this.valueCallback != null) {
      Integer value = this.valueCallback.resolveValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
          keyframe.endValue, keyframeProgress, getLinearProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }
    // Progress is passed through unclamped here, unlike the integer color variant.
    return MiscUtils.lerpInt(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
  }
}
