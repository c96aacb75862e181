package animation;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * Animation over a list of keyframes whose keyframe and animated value share one type; progress
 * runs over the whole list, each keyframe covering its own part of it.
 */
public abstract class BaseKeyframeAnimation<T> {
  public final List<? extends Keyframe<T>> keyframes;
  public float progress = 0f;
  @Nullable public LottieValueCallback<T> valueCallback;
  @Nullable public Keyframe<T> cachedKeyframe;

  public BaseKeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
    this.keyframes = keyframes;
  }

  public float getProgress() {
    return progress;
  }

  public Keyframe<T> getCurrentKeyframe() {
    if (cachedKeyframe != null && cachedKeyframe.containsProgress(progress)) {
      return cachedKeyframe;
    }
    Keyframe<T> keyframe = keyframes.get(keyframes.size() - 1);
    if (progress < keyframe.getStartProgress()) {
      for (int i = keyframes.size() - 1; i >= 0; i--) {
        keyframe = keyframes.get(i);
        if (keyframe.containsProgress(progress)) {
          break;
        }
      }
    }
    cachedKeyframe = keyframe;
    return keyframe;
  }

  /** Progress inside the current keyframe, 0..1, before its interpolator. */
  public float getLinearProgress() {
    Keyframe<T> keyframe = getCurrentKeyframe();
    if (keyframe.isStatic()) {
      return 0f;
    }
    return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
  }

  /** Progress inside the current keyframe after its interpolator; 0 for a keyframe without one. */
  public float getInterpolatedProgress() {
    Keyframe<T> keyframe = getCurrentKeyframe();
    if (keyframe.isStatic() || keyframe.interpolator == null) {
      return 0f;
    }
    return keyframe.interpolator.getInterpolation(getLinearProgress());
  }

  public abstract T getValue(Keyframe<T> keyframe, float keyframeProgress);
}
