/*
 * Interpolates between gradient keyframes into one shared GradientColor, sized from the first
 * keyframe's color count. Each getValue call overwrites and returns that same instance.
 */
package animation;

import java.util.List;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

public class GradientColorKeyframeAnimation extends BaseKeyframeAnimation<GradientColor> {

  public final GradientColor gradientColor;

  public GradientColorKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
    // An empty keyframe list makes get(0) throw. A null first start value gives a zero-sized
    // gradient.
    int numColors = keyframes.get(0).startValue != null ? keyframes.get(0).startValue.getSize() : 0;
    gradientColor = new GradientColor(new float[numColors], new int[numColors]);
  }

  @Override public GradientColor getValue(Keyframe<GradientColor> keyframe, float keyframeProgress) {
    gradientColor.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return gradientColor;
  }
}
