/*
 * Holds the static logic behind MountableImageComponent's view lifecycle: creating the
 * VLImageView, measuring it, and binding, preloading and unbinding an image. measure turns the
 * measure specs and the intrinsic image size into a size, and keeps the aspect ratio when only one
 * side is exact. bindImage and preloadImage build the same ImageConfig from the props. bindImage
 * applies it to a mounted view, while preloadImage hands it and the URL to ResourcesPreLoader.
 * unbindImage resets each view value that bindImage sets.
 */
package com.tencent.selritra.vlcomponent.image;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View.MeasureSpec;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.Size;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.tencent.selritra.vlcomponent.preload.ResourcesPreLoader;

import image.ImageConfig;
import image.ImageEngine;
import selritra.media.VLMediaConfig;
import com.tencent.vectorlayout.vlcomponent.image.VLImageView;

public class ImageBinder {

  public static VLImageView createImageView(Context context) {
    // Each view gets its own engine from the configured getter, and that engine is passed into the
    // view constructor.
    final ImageEngine imageEngine = VLMediaConfig.getImageViewGetter().createEngine(context);
    return new VLImageView(context, imageEngine);
  }

  public static void measure(ComponentContext c, ComponentLayout layout,
                                  int widthSpec,
                                  int heightSpec,
                                  Size size,
                                  @Prop int intrinsicWidth,
                                  @Prop int intrinsicHeight,
                                  @Prop VLImageView.ImageLoadListener imageLoadListener){
    if (imageLoadListener != null) {
      // The listener receives the raw specs before any size is computed.
      imageLoadListener.onSetMeasureSpec(widthSpec, heightSpec);
    }
    final int specWidth = MeasureSpec.getSize(widthSpec);
    final int specWidthMode = MeasureSpec.getMode(widthSpec);
    final int specHeight = MeasureSpec.getSize(heightSpec);
    final int specHeightMode = MeasureSpec.getMode(heightSpec);
    // Four cases. When both sides are exact the specs are used. When one side is exact the other
    // is scaled by the intrinsic aspect ratio. When neither is exact the intrinsic size is used,
    // capped by any AT_MOST spec.
    if (specWidthMode == MeasureSpec.EXACTLY) {
      if (specHeightMode == MeasureSpec.EXACTLY) {
        size.width = specWidth;
        size.height = specHeight;
      } else {
        size.width = specWidth;
        // Worked example: an exact width of 300 with an intrinsic size of 200x100 gives a factor
        // of 100/200 = 0.5 and a height of 150. Under AT_MOST 120 the height becomes 120.
        int scaledHeight = (int) computeScaledSize(specWidth, intrinsicHeight, intrinsicWidth, specHeight, specHeightMode);
        // Keep the scaled size inside the range a measure spec can carry
        size.height = Math.min(scaledHeight, 0x3fffffff);
      }
    } else {
      if (specHeightMode == MeasureSpec.EXACTLY) {
        size.height = specHeight;
        // Same scaling with the roles swapped: an exact height of 100 with an intrinsic size of
        // 200x100 gives a width of 100 * 200/100 = 200.
        int scaledWidth = (int) computeScaledSize(specHeight, intrinsicWidth, intrinsicHeight, specWidth, specWidthMode);
        size.width = Math.min(scaledWidth, 0x3fffffff);
      } else {
        // UNSPECIFIED ignores the spec size and uses the intrinsic value; AT_MOST takes the
        // smaller of the spec and the intrinsic value.
        size.width = specWidthMode == MeasureSpec.AT_MOST ? Math.min(specWidth, intrinsicWidth) : intrinsicWidth;
        size.height = specHeightMode == MeasureSpec.AT_MOST ? Math.min(specHeight, intrinsicHeight) : intrinsicHeight;
      }
    }
    // Each side is at least 1 pixel, so a zero intrinsic size, a zero spec or a NaN scale cast to
    // 0 never produces an empty size.
    size.width = Math.max(size.width, 1);
    size.height = Math.max(size.height, 1);
  }

  public static void bindImage(ComponentContext c,
                        VLImageView imageView,
                        @Prop String imgUrl,
                        @Prop int requestWidth,
                        @Prop int requestHeight,
                        @Prop float focusX,
                        @Prop float focusY,
                        @Prop String cacheKey,
                        @Prop int tintColor,
                        @Prop int blurRadius,
                        @Prop PointF offset,
                        @Prop int fallbackResId,
                        @Prop(resType = ResType.DRAWABLE) Drawable placeholderDrawable,
                        @Prop int placeholderMode,
                        @Prop(resType = ResType.DRAWABLE) Drawable loadingDrawable,
                        @Prop String fallbackUrl,
                        @Prop PointF focusPoint,
                        @Prop int fadeDuration,
                        @Prop(resType = ResType.DRAWABLE) Drawable errorDrawable,
                        @Prop int errorMode,
                        @Prop(resType = ResType.DRAWABLE) Drawable emptyDrawable,
                        @Prop int emptyMode,
                        @Prop ColorFilter colorFilter,
                        @Prop VLImageView.ImageLoadListener imageLoadListener) {
    // Without a URL the view is left as it is; resetting it is done only by unbindImage.
    if (TextUtils.isEmpty(imgUrl)) {
      return;
    }
    final ImageConfig.Builder builder = new ImageConfig.Builder();
    // requestWidth feeds the scale type and requestHeight the shape type, in the order
    // MountableImageComponent passes its props.
    builder.setScaleType(requestWidth).setShapeType(requestHeight);
    // Focus coordinates are only applied for scale type 1
    if (requestWidth == 1) {
      builder.setFocusX(clampUnit(focusX))
          .setFocusY(clampUnit(focusY));
    }
    builder.setExtraInfo(cacheKey);
    // Blur, tint and the listener are set on the view itself rather than carried in the
    // ImageConfig.
    imageView.setBlurRadius(blurRadius);
    imageView.setTintColor(tintColor);
    imageView.setImageLoadListener(imageLoadListener);
    imageView.setImage(imgUrl, fallbackUrl, builder.build());
  }

  public static void preloadImage(ComponentContext c,
                           VLImageView imageView,
                           @Prop String imgUrl,
                           @Prop int requestWidth,
                           @Prop int requestHeight,
                           @Prop float focusX,
                           @Prop float focusY,
                           @Prop String cacheKey) {
    // Builds the same config as bindImage, so the preload is requested with the same scale, shape,
    // focus and extra info as a later bind.
    final ImageConfig.Builder builder = new ImageConfig.Builder();
    builder.setScaleType(requestWidth).setShapeType(requestHeight);
    if (requestWidth == 1) {
      builder.setFocusX(clampUnit(focusX))
          .setFocusY(clampUnit(focusY));
    }
    builder.setExtraInfo(cacheKey);
    // Unlike bindImage there is no empty-URL check here; the URL goes to the preloader as given,
    // and the view is not touched.
    ResourcesPreLoader.INSTANCE.preLoadImage(imgUrl, builder.build());
  }

  public static void unbindImage(ComponentContext c,
                        VLImageView imageView) {
    // Resets each value that bindImage sets, so a recycled view keeps no blur, tint or listener
    // from its previous image.
    imageView.setBlurRadius(0);
    imageView.setTintColor(0);
    imageView.setImageLoadListener(null);
    // Passing null for the URL, the fallback and the config is the counterpart of bindImage's
    // setImage call.
    imageView.setImage(null, null, null);
  }

  public static float computeScaledSize(float oldValue, float intrinsicOldValue, float intrinsicNewValue, float specNewValue, int specMode) {
    // Example: intrinsic values of 100 and 200 give a factor of 0.5. A zero intrinsicNewValue
    // gives an infinite or NaN factor. measure's int cast turns that into Integer.MAX_VALUE or 0,
    // which are then bounded by the cap and the minimum of 1.
    final float factor = intrinsicOldValue / intrinsicNewValue;
    final float scaledValue = oldValue * factor;
    // Only an AT_MOST spec caps the result. measure never calls this with EXACTLY, and UNSPECIFIED
    // returns the raw scaled value.
    return specMode == MeasureSpec.AT_MOST ? Math.min(scaledValue, specNewValue) : scaledValue;
  }

  public static float clampUnit(float value) {
    // Clamps to the range 0..1: for example 1.3 becomes 1, -0.2 becomes 0 and 0.4 stays 0.4.
    return Math.max(0f, Math.min(1f, value));
  }
}
