/*
 * Moves a point along each keyframe's precomputed path by mapping keyframe progress to a distance
 * along the measured path length. The PathMeasure is reloaded only when a different keyframe
 * object arrives, so frames within one segment skip re-measuring. The returned PointF is shared
 * and overwritten on every call.
 */
package animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;

public class PathKeyframeAnimation extends BaseKeyframeAnimation<PointF> {
  // Reused to avoid allocation.
  public final PointF tempPoint = new PointF();
  public final float[] tempFloats = new float[2];
  public final PathMeasure pathMeasure = new PathMeasure();

  // Keyframe whose path is currently loaded in pathMeasure.
  public PathKeyframe lastPathKeyframe;

  public PathKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    // Keyframes must be PathKeyframe instances; any other Keyframe throws a ClassCastException
    // here.
    PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
    Path path = pathKeyframe.getPath();
    if (path == null) {
      // With no path (missing or equal endpoints), the start value is returned before any callback
      // is consulted.
      return keyframe.startValue;
    }
    if (this.valueCallback != null) {
      PointF value = this.valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame,
          pathKeyframe.startValue, pathKeyframe.endValue, getLinearProgress(), keyframeProgress, getProgress());
      if (value != null) {
        return value;
      }
    }

    if (lastPathKeyframe != pathKeyframe) {
      pathMeasure.setPath(path, false);
      lastPathKeyframe = pathKeyframe;
    }
    // For a path 200 units long, progress 0.25 reads the position at distance 50. The tangent is
    // not requested.
    pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), tempFloats, null);

    tempPoint.set(tempFloats[0], tempFloats[1]);
    return tempPoint;
  }
}
