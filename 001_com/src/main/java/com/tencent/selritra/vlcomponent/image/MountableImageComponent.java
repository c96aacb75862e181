/*
 * Declares an image component of mount type VIEW whose props are public fields, filled by its
 * builder and read by its lifecycle methods. The mount content is a VLImageView from
 * ImageBinder.createImageView, and measure, bind, preload and unbind all forward the props to
 * ImageBinder. isEquivalentTo compares every prop field, so a change in any of them makes two
 * instances differ. The builder writes straight into one component instance, and build returns
 * that instance after checking that the required URL was set.
 */
package com.tencent.selritra.vlcomponent.image;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.Size;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;

import java.util.BitSet;
import com.tencent.vectorlayout.vlcomponent.image.VLImageView;

public final class MountableImageComponent extends Component {
  /**
   * Intrinsic width given to measure; together with imageHeight it sets the aspect ratio when only
   * one spec side is exact.
   */
  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int imageWidth;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int imageHeight;

  /**
   * Compared with Float.compare in isEquivalentTo, so NaN equals NaN and 0.0 differs from -0.0.
   */
  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 0)
  public float focusX;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 0)
  public float focusY;

  /**
   * Passed to bindImage as the scale type; a value of 1 also makes it apply the clamped focusX and
   * focusY.
   */
  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int requestWidth;

  /**
   * Passed to bindImage and preloadImage as the shape type.
   */
  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int requestHeight;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int tintColor;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int blurRadius;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 13)
  public PointF offset;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int fallbackResId;

  @Prop(
      resType = ResType.DRAWABLE)
  @Comparable(
      type = 13)
  public Drawable placeholderDrawable;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int placeholderMode;

  @Prop(
      resType = ResType.DRAWABLE)
  @Comparable(
      type = 13)
  public Drawable loadingDrawable;

  /**
   * Given to ImageConfig as extra info, in both the bind and the preload path.
   */
  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 13)
  public String cacheKey;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 13)
  public String fallbackUrl;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 13)
  public PointF focusPoint;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int fadeDuration;

  @Prop(
      resType = ResType.DRAWABLE)
  @Comparable(
      type = 13)
  public Drawable errorDrawable;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int errorMode;

  @Prop(
      resType = ResType.DRAWABLE)
  @Comparable(
      type = 13)
  public Drawable emptyDrawable;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 3)
  public int emptyMode;

  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 13)
  public ColorFilter colorFilter;

  /**
   * The only required prop: the builder's imageUrl setter marks bit 0 of mRequired, which build
   * checks.
   */
  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 13)
  public String imageUrl;

  /**
   * Compared with equals, so a new listener object makes two components differ unless its class
   * overrides equals.
   */
  @Prop(
      resType = ResType.NONE)
  @Comparable(
      type = 13)
  public VLImageView.ImageLoadListener imageLoadListener;

  public MountableImageComponent() {
    super("MountableImage");
  }

  public static MountableImageBuilder create(ComponentContext context) {
    // Both style arguments are 0.
    return createWithSize(context, 0, 0);
  }

  public static MountableImageBuilder createWithSize(ComponentContext context, int defStyleAttr, int defStyleRes) {
    // The component is created first, and the builder then fills its fields in place.
    final MountableImageComponent lithoImageComponent = new MountableImageComponent();
    MountableImageBuilder builder = new MountableImageBuilder();
    MountableImageBuilder.initBuilder(builder, context, defStyleAttr, defStyleRes, lithoImageComponent);
    return builder;
  }

  @Override
  public ComponentLifecycle.MountType getMountType() {
    // With mount type VIEW, the object from onCreateMountContent is an Android view, here a
    // VLImageView.
    return ComponentLifecycle.MountType.VIEW;
  }

  @Override
  public Object onCreateMountContent(Context c) {
    return ImageBinder.createImageView(c);
  }

  @Override
  public void onMeasure(ComponentContext c, ComponentLayout layout, int widthSpec,
      int heightSpec, Size size) {
    // Only imageWidth, imageHeight and the listener affect measuring; the URL does not.
    ImageBinder.measure(c, layout, widthSpec, heightSpec, size, imageWidth, imageHeight, imageLoadListener);
  }

  @Override
  public void Q1(ComponentContext c, Object view) {
    // Delegates binding to ImageBinder; the view came from onCreateMountContent, so the cast to
    // VLImageView holds.
    ImageBinder.bindImage(c, (VLImageView) view, imageUrl, requestWidth, requestHeight, focusX, focusY, cacheKey, tintColor, blurRadius, offset, fallbackResId, placeholderDrawable, placeholderMode, loadingDrawable, fallbackUrl, focusPoint, fadeDuration, errorDrawable, errorMode, emptyDrawable, emptyMode, colorFilter, imageLoadListener);
  }

  @Override
  public void a2(ComponentContext c, Object view) {
    // Sends the same config fields as binding to ImageBinder.preloadImage, which hands them to
    // ResourcesPreLoader instead of the view.
    ImageBinder.preloadImage(c, (VLImageView) view, imageUrl, requestWidth, requestHeight, focusX, focusY, cacheKey);
  }

  @Override
  public boolean h1() {
    return true;
  }

  @Override
  public int h2() {
    return 30;
  }

  @Override
  public void g2(ComponentContext c, Object view) {
    // Delegates to unbindImage, which resets the view so it can be bound again with other props.
    ImageBinder.unbindImage(c, (VLImageView) view);
  }

  @Override
  public boolean K() {
    return true;
  }

  @Override
  public boolean L() {
    return false;
  }

  @Override
  public boolean isEquivalentTo(Component other) {
    // The identity and class checks come first so that the cast and field-by-field comparison
    // below are valid.
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    MountableImageComponent other_i = (MountableImageComponent) other;
    if (imageWidth != other_i.imageWidth) return false;
    if (imageHeight != other_i.imageHeight) return false;
    if (Float.compare(focusX, other_i.focusX) != 0) return false;
    if (Float.compare(focusY, other_i.focusY) != 0) return false;
    if (requestWidth != other_i.requestWidth) return false;
    if (requestHeight != other_i.requestHeight) return false;
    if (tintColor != other_i.tintColor) return false;
    if (blurRadius != other_i.blurRadius) return false;
    // Object props use a null-safe equals: two nulls match, and one null against a value does not.
    if (offset != null ? !offset.equals(other_i.offset) : other_i.offset != null) return false;
    if (fallbackResId != other_i.fallbackResId) return false;
    if (placeholderDrawable != null ? !placeholderDrawable.equals(other_i.placeholderDrawable) : other_i.placeholderDrawable != null) return false;
    if (placeholderMode != other_i.placeholderMode) return false;
    if (loadingDrawable != null ? !loadingDrawable.equals(other_i.loadingDrawable) : other_i.loadingDrawable != null) return false;
    if (cacheKey != null ? !cacheKey.equals(other_i.cacheKey) : other_i.cacheKey != null) return false;
    if (fallbackUrl != null ? !fallbackUrl.equals(other_i.fallbackUrl) : other_i.fallbackUrl != null) return false;
    if (focusPoint != null ? !focusPoint.equals(other_i.focusPoint) : other_i.focusPoint != null) return false;
    if (fadeDuration != other_i.fadeDuration) return false;
    if (errorDrawable != null ? !errorDrawable.equals(other_i.errorDrawable) : other_i.errorDrawable != null) return false;
    if (errorMode != other_i.errorMode) return false;
    if (emptyDrawable != null ? !emptyDrawable.equals(other_i.emptyDrawable) : other_i.emptyDrawable != null) return false;
    if (emptyMode != other_i.emptyMode) return false;
    if (colorFilter != null ? !colorFilter.equals(other_i.colorFilter) : other_i.colorFilter != null) return false;
    if (imageUrl != null ? !imageUrl.equals(other_i.imageUrl) : other_i.imageUrl != null) return false;
    // The listener is compared with its own equals, which is identity unless it is overridden.
    if (imageLoadListener != null ? !imageLoadListener.equals(other_i.imageLoadListener) : other_i.imageLoadListener != null) return false;
    return true;
  }

  public static final class MountableImageBuilder extends Component.Builder<MountableImageBuilder> {
    /**
     * The one component this builder writes into. build returns this object itself, so setters
     * called after build change the component already built.
     */
    public MountableImageComponent component;

    public ComponentContext componentContext;

    /**
     * The name at index 0 matches bit 0 of mRequired; checkArgs uses it to name a missing prop.
     */
    public final String[] REQUIRED_PROPS_NAMES = new String[] {
      "imgUrl"
    };

    public final int REQUIRED_PROPS_COUNT = 1;

    /**
     * Only bit 0 is used, and it is set by imageUrl.
     */
    public final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    public static void initBuilder(MountableImageBuilder builder, ComponentContext context,
        int defStyleAttr, int defStyleRes, MountableImageComponent lithoImageComponent) {
      builder.setUp(context, defStyleAttr, defStyleRes, lithoImageComponent);
    }

    public final void setUp(ComponentContext context,
        int defStyleAttr, int defStyleRes, MountableImageComponent lithoImageComponent) {
      super.init(context, defStyleAttr, defStyleRes, lithoImageComponent);
      component = lithoImageComponent;
      componentContext = context;
      // Clearing here means each set-up builder must have imageUrl called again before build.
      mRequired.clear();
    }

    @Override
    public void setComponent(Component component) {
      // The cast throws ClassCastException if a component of another type is passed.
      this.component = (MountableImageComponent) component;
    }

    public MountableImageBuilder imageWidth(int imageWidth) {
      component.imageWidth = imageWidth;
      return this;
    }

    public MountableImageBuilder imageHeight(int imageHeight) {
      component.imageHeight = imageHeight;
      return this;
    }

    public MountableImageBuilder focusX(float focusX) {
      component.focusX = focusX;
      return this;
    }

    public MountableImageBuilder focusY(float focusY) {
      component.focusY = focusY;
      return this;
    }

    public MountableImageBuilder requestWidth(int requestWidth) {
      component.requestWidth = requestWidth;
      return this;
    }

    public MountableImageBuilder requestHeight(int requestHeight) {
      component.requestHeight = requestHeight;
      return this;
    }

    public MountableImageBuilder tintColor(int tintColor) {
      component.tintColor = tintColor;
      return this;
    }

    public MountableImageBuilder blurRadius(int blurRadius) {
      component.blurRadius = blurRadius;
      return this;
    }

    public MountableImageBuilder cacheKey(String cacheKey) {
      component.cacheKey = cacheKey;
      return this;
    }

    public MountableImageBuilder fallbackUrl(String fallbackUrl) {
      component.fallbackUrl = fallbackUrl;
      return this;
    }

    public MountableImageBuilder imageUrl(String imageUrl) {
      component.imageUrl = imageUrl;
      // Calling this, even with null, marks the required prop as supplied.
      mRequired.set(0);
      return this;
    }

    public MountableImageBuilder imageLoadListener(VLImageView.ImageLoadListener imageLoadListener) {
      component.imageLoadListener = imageLoadListener;
      return this;
    }

    @Override
    public MountableImageBuilder getThis() {
      return this;
    }

    @Override
    public MountableImageComponent build() {
      // Reports a missing prop through checkArgs when imageUrl was never called since setUp.
      Component.Builder.checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return component;
    }
  }
}
