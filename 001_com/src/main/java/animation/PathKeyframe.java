package animation;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

/**
 * Keyframe that moves along a path built from its start and end points.
 */
public class PathKeyframe extends Keyframe<PointF> {
  @Nullable public Path path;
  public final Keyframe<PointF> sourceKeyframe;

  public PathKeyframe(com.airbnb.lottie.LottieComposition composition, Keyframe<PointF> keyframe) {
    super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator,
        keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
    // Must be set before createPath, which reads this keyframe's control points.
    sourceKeyframe = keyframe;
    createPath();
  }

  public void createPath() {
    boolean endValueExists = this.endValue != null;
    boolean equalValues = endValueExists && this.startValue != null
        && this.startValue.equals(this.endValue.x, this.endValue.y);

    // No path is built when either end is missing or the points coincide. getPath then stays null,
    // and the animation uses the start point.
    if (this.startValue == null || this.endValue == null || equalValues) {
      return;
    }

    path = Utils.createPath(this.startValue, this.endValue, sourceKeyframe.pathCp1,
        sourceKeyframe.pathCp2);
  }

  /**
   * Null when the start and end points are missing or equal.
   */
  @Nullable public Path getPath() {
    return path;
  }
}
