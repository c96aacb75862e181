package animation;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import effect.DropShadow;
import value.FrameInfo;
import value.ValueCallback;

public class ShadowEffect implements ValueAnimation.Listener {
  public final ValueAnimation.Listener listener;

  public final ValueAnimation<Integer, Integer> colorAnimation;
  public final ValueAnimation<Float, Float> opacityAnimation;
  public final ValueAnimation<Float, Float> radiusAnimation;
  public final ValueAnimation<Float, Float> distanceAnimation;
  public final ValueAnimation<Float, Float> angleAnimation;

  /**
   * Starts true so the first applyShadow call always sets the shadow.
   */
  public boolean dirty = true;

  /**
   * Every animation reports to this object, so any change marks the shadow dirty and is forwarded
   * to the listener.
   */
  public ShadowEffect(ValueAnimation.Listener listener, com.airbnb.lottie.model.layer.a_2 layer,
      DropShadow shadow) {
    this.listener = listener;

    colorAnimation = shadow.getColor().createAnimation();
    colorAnimation.addListener(this);
    layer.i(colorAnimation);

    opacityAnimation = shadow.getOpacity().createAnimation();
    opacityAnimation.addListener(this);
    layer.i(opacityAnimation);

    angleAnimation = shadow.getDirection().createAnimation();
    angleAnimation.addListener(this);
    layer.i(angleAnimation);

    distanceAnimation = shadow.getDistance().createAnimation();
    distanceAnimation.addListener(this);
    layer.i(distanceAnimation);

    radiusAnimation = shadow.getRadius().createAnimation();
    radiusAnimation.addListener(this);
    layer.i(radiusAnimation);
  }

  /**
   * Set the shadow on the given paint; does nothing until a value has changed.
   */
  public void applyShadow(Paint paint) {
    if (!dirty) {
      return;
    }
    // Cleared first so that only later value changes trigger another update.
    dirty = false;

    // The angle is in degrees. Because cos(a + PI) equals -cos(a) and y grows downward, 0 puts the
    // shadow straight up (dx 0, dy -distance) and 90 straight right (dx distance, dy about 0).
    final double angle = angleAnimation.getAnimatedValue() * (Math.PI / 180);
    final float distance = distanceAnimation.getAnimatedValue();

    final float dx = (float) Math.sin(angle) * distance;
    final float dy = (float) Math.cos(angle + Math.PI) * distance;

    // The opacity value is used directly as alpha, so it must already be in the 0-255 range.
    final int baseColor = colorAnimation.getAnimatedValue();
    // Extract rgb from color because alpha is controlled by opacity.
    final int color = Color.argb(Math.round(opacityAnimation.getAnimatedValue()),
        Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));

    paint.setShadowLayer(radiusAnimation.getAnimatedValue(), dx, dy, color);
  }

  public void setColorCallback(@Nullable ValueCallback<Integer> callback) {
    colorAnimation.setValueCallback(callback);
  }

  public void setAngleCallback(@Nullable ValueCallback<Float> callback) {
    angleAnimation.setValueCallback(callback);
  }

  public void setDistanceCallback(@Nullable final ValueCallback<Float> callback) {
    distanceAnimation.setValueCallback(callback);
  }

  @Override public void onValueChanged() {
    dirty = true;
    listener.onValueChanged();
  }

  public void setOpacityCallback(@Nullable final ValueCallback<Float> callback) {
    // A null callback clears the override directly instead of being wrapped.
    if (callback == null) {
      opacityAnimation.setValueCallback(null);
    } else {
      // Scales the callback's percentage to the 0-255 alpha range.
      opacityAnimation.setValueCallback(new ValueCallback<Float>() {
        @Override
        public @Nullable Float getValue(FrameInfo<Float> frameInfo) {
          Float value = callback.getValue(frameInfo);
          if (value == null) {
            return null;
          }
          // For example, 50 becomes 127.5, which applyShadow rounds to alpha 128.
          return value * 2.55f;
        }
      });
    }
  }

  public void setRadiusCallback(@Nullable ValueCallback<Float> callback) {
    radiusAnimation.setValueCallback(callback);
  }
}
