/*
 * Drives a paint's drop shadow from five animations: color, opacity, direction, distance and
 * radius. Each is created from the shadow model, registered on the layer and listened to by this
 * object. Any change marks the effect dirty and is forwarded to the outer listener. applyShadow
 * then recomputes the shadow layer once and clears the flag, so calls between changes leave the
 * paint untouched. The setters install value callbacks on the individual animations.
 */
package animation;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.parser.DropShadowEffect;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public class ShadowEffect implements BaseKeyframeAnimation.AnimationListener {
  public final BaseKeyframeAnimation.AnimationListener listener;

  public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  public final BaseKeyframeAnimation<Float, Float> opacityAnimation;
  public final BaseKeyframeAnimation<Float, Float> radiusAnimation;
  public final BaseKeyframeAnimation<Float, Float> distanceAnimation;
  public final BaseKeyframeAnimation<Float, Float> angleAnimation;

  /**
   * Starts true so the first applyShadow call always sets the shadow layer.
   */
  public boolean dirty = true;

  public ShadowEffect(BaseKeyframeAnimation.AnimationListener listener, BaseLayer layer,
      DropShadowEffect shadow) {
    this.listener = listener;

    colorAnimation = shadow.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);

    opacityAnimation = shadow.getOpacity().createAnimation();
    opacityAnimation.addUpdateListener(this);
    layer.addAnimation(opacityAnimation);

    angleAnimation = shadow.getDirection().createAnimation();
    angleAnimation.addUpdateListener(this);
    layer.addAnimation(angleAnimation);

    distanceAnimation = shadow.getDistance().createAnimation();
    distanceAnimation.addUpdateListener(this);
    layer.addAnimation(distanceAnimation);

    radiusAnimation = shadow.getRadius().createAnimation();
    radiusAnimation.addUpdateListener(this);
    layer.addAnimation(radiusAnimation);
  }

  /**
   * Set the shadow on the given paint; does nothing until a value has changed.
   */
  public void applyShadow(Paint paint) {
    if (!dirty) {
      return;
    }
    dirty = false;

    // Degrees are converted to radians and 0 points up on screen. Angle 0 with distance 10 gives
    // dx 0 and dy -10, since sin 0 = 0 and cos π = -1. Angle 90 gives dx 10 and dy about 0.
    final double angle = angleAnimation.getValue() * (Math.PI / 180);
    final float distance = distanceAnimation.getValue();

    final float dx = (float) Math.sin(angle) * distance;
    final float dy = (float) Math.cos(angle + Math.PI) * distance;

    // The opacity value is used directly as the 0–255 alpha, which is why the opacity callback
    // below is rescaled.
    final int baseColor = colorAnimation.getValue();
    // Extract rgb from color because alpha is controlled by opacity.
    final int color = Color.argb(Math.round(opacityAnimation.getValue()),
        Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));

    // The radius is passed straight through as the blur radius. Paint removes the shadow layer
    // when that radius is 0.
    paint.setShadowLayer(radiusAnimation.getValue(), dx, dy, color);
  }

  public void setColorCallback(@Nullable LottieValueCallback<Integer> callback) {
    colorAnimation.setValueCallback(callback);
  }

  public void setAngleCallback(@Nullable LottieValueCallback<Float> callback) {
    angleAnimation.setValueCallback(callback);
  }

  public void setDistanceCallback(@Nullable final LottieValueCallback<Float> callback) {
    distanceAnimation.setValueCallback(callback);
  }

  @Override public void onValueChanged() {
    // The flag is set before notifying, so a redraw triggered by the listener recomputes the
    // shadow.
    dirty = true;
    listener.onValueChanged();
  }

  public void setOpacityCallback(@Nullable final LottieValueCallback<Float> callback) {
    if (callback == null) {
      opacityAnimation.setValueCallback(null);
    } else {
      // Scales the callback's percentage to the 0-255 alpha range.
      opacityAnimation.setValueCallback(new LottieValueCallback<Float>() {
        @Override
        public @Nullable Float getValue(LottieFrameInfo<Float> frameInfo) {
          Float value = callback.getValue(frameInfo);
          if (value == null) {
            return null;
          }
          // A callback value of 50 becomes 127.5, which applyShadow rounds to alpha 128.
          return value * 2.55f;
        }
      });
    }
  }

  public void setRadiusCallback(@Nullable LottieValueCallback<Float> callback) {
    radiusAnimation.setValueCallback(callback);
  }
}
